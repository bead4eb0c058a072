// Stand-in for kareluo intensify's IntensifyImage (me.kareluo.intensify.image, not served): its listener type.
package me.kareluo.intensify.image;

public interface IntensifyImage {
    interface OnSingleTapListener {
        void onSingleTap(boolean inside);
    }
}
