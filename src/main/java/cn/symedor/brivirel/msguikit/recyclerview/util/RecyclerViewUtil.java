/*
 * Turns RecyclerView change animations on or off, acting only when the view's item animator is a
 * SimpleItemAnimator.
 */
package cn.symedor.brivirel.msguikit.recyclerview.util;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

public class RecyclerViewUtil {

    public static void changeItemAnimation(RecyclerView recyclerView, boolean isOpen) {
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Any other animator type, or none, is left untouched.
        if (itemAnimator instanceof SimpleItemAnimator) {
            SimpleItemAnimator animator = (SimpleItemAnimator) itemAnimator;
            animator.setSupportsChangeAnimations(isOpen);
        }
    }
}
