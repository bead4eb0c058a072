/*
 * Holds the video part of a sub-message as a Gson-mapped bean; each field names the JSON key it
 * reads and writes, and since the fields are public they can be set directly as well as through
 * the setters. equals and hashCode work over the same five fields declared here and both treat the
 * floating values by bit pattern, so objects that compare equal also hash alike in sets and maps;
 * toString prints the same five values through the getters.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMsgVideo extends SubMsgBaseBean {

    @Expose
    @SerializedName(value = "thumbnailUrl")
    public String thumbnailUrl;//视频封面
    @Expose
    @SerializedName(value = "videoSize")
    public double videoSize;//视频大小

    @Expose
    @SerializedName(value = "thumbnailHeight")
    public float thumbnailHeight;//视频高
    @Expose
    @SerializedName(value = "thumbnailWidth")
    public float thumbnailWidth;//视频宽
    @Expose
    @SerializedName(value = "length")
    public double length;//视频时长

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setVideoSize(double videoSize) {
        this.videoSize = videoSize;
    }

    public void setThumbnailHeight(float thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public void setThumbnailWidth(float thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public void setLength(double length) {
        this.length = length;
    }

    @Override
    public String toString() {
        return "SubMsgVideo(thumbnailUrl=" + this.getThumbnailUrl() + ", videoSize=" + this.getVideoSize() + ", thumbnailHeight=" + this.getThumbnailHeight() + ", thumbnailWidth=" + this.getThumbnailWidth() + ", length=" + this.getLength() + ")";
    }

    /**
     * equals calls this on the other object, so a subclass that overrides it to demand its own
     * type keeps equality symmetric with plain SubMsgVideo objects.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SubMsgVideo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SubMsgVideo)) return false;
        final SubMsgVideo other = (SubMsgVideo) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$thumbnailUrl = this.getThumbnailUrl();
        final Object other$thumbnailUrl = other.getThumbnailUrl();
        if (this$thumbnailUrl == null ? other$thumbnailUrl != null : !this$thumbnailUrl.equals(other$thumbnailUrl))
            return false;
        // Double.compare and Float.compare count NaN as equal to NaN and 0.0 as different from
        // -0.0, which matches the bit-based hashing below.
        if (Double.compare(this.getVideoSize(), other.getVideoSize()) != 0) return false;
        if (Float.compare(this.getThumbnailHeight(), other.getThumbnailHeight()) != 0) return false;
        if (Float.compare(this.getThumbnailWidth(), other.getThumbnailWidth()) != 0) return false;
        if (Double.compare(this.getLength(), other.getLength()) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and folds in each field as result*59+value, using 43 for a null URL; a
        // double's 64 bits shrink to 32 by XOR of the high and low halves. With a null URL and all
        // numbers zero the result runs 1, 102, 6018, 355062, 20948658, 1235970822.
        final int PRIME = 59;
        int result = 1;
        final Object $thumbnailUrl = this.getThumbnailUrl();
        result = result * PRIME + ($thumbnailUrl == null ? 43 : $thumbnailUrl.hashCode());
        final long $videoSize = Double.doubleToLongBits(this.getVideoSize());
        result = result * PRIME + (int) ($videoSize >>> 32 ^ $videoSize);
        result = result * PRIME + Float.floatToIntBits(this.getThumbnailHeight());
        result = result * PRIME + Float.floatToIntBits(this.getThumbnailWidth());
        final long $length = Double.doubleToLongBits(this.getLength());
        result = result * PRIME + (int) ($length >>> 32 ^ $length);
        return result;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public double getVideoSize() {
        return this.videoSize;
    }

    public float getThumbnailHeight() {
        return this.thumbnailHeight;
    }

    public float getThumbnailWidth() {
        return this.thumbnailWidth;
    }

    public double getLength() {
        return this.length;
    }
}
