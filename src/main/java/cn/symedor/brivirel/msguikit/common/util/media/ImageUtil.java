package cn.symedor.brivirel.msguikit.common.util.media;

/**
 * Sizes of picture thumbnails in the message list.
 */
public class ImageUtil {

    /**
     * The size a picture of outWidth x outHeight is shown at: its own size when it fits between the minimum and
     * the maximum edge, else scaled (keeping its shape) so that its longer edge is the maximum or its shorter edge
     * the minimum.
     */
    public static ImageSize getThumbnailDisplaySize(int outWidth, int outHeight, int maxEdge, int minEdge) {
        if (outWidth <= 0 || outHeight <= 0) {
            return new ImageSize(minEdge, minEdge);
        }
        float width = outWidth;
        float height = outHeight;
        float longer = Math.max(width, height);
        if (longer > maxEdge) {
            float scale = maxEdge / longer;
            width *= scale;
            height *= scale;
        }
        float shorter = Math.min(width, height);
        if (shorter < minEdge) {
            float scale = minEdge / shorter;
            width = Math.min(maxEdge, width * scale);
            height = Math.min(maxEdge, height * scale);
        }
        return new ImageSize((int) width, (int) height);
    }

    public static class ImageSize {
        public int width;
        public int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
