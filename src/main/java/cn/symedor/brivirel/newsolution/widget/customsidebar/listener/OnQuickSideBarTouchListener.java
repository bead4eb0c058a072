/*
 * Callbacks fired when a side bar's touched letter changes and when touching starts or stops.
 */
package cn.symedor.brivirel.newsolution.widget.customsidebar.listener;

public interface OnQuickSideBarTouchListener {

    void onLetterChanged(String letter, int position, float y);

    void onLetterTouching(boolean touching);
}
