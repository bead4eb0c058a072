/*
 * Holds a title and an optional drawable for one item, resolving either from resources through a
 * Context when given resource ids. The title-only constructor leaves the drawable null, and
 * setItemTv swaps the title without touching the drawable.
 */
package cn.symedor.brivirel.newsolution.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * ActionItem 行为item
 *
 */
public class ActionItem {
    public Drawable mDrawable;
    public CharSequence mTitle;

    public ActionItem(Context mContext, CharSequence mTitle, int drawableId) {
        this.mTitle = mTitle;
        this.mDrawable = mContext.getResources().getDrawable(drawableId);
    }

    /**
     * Both the title and the drawable are looked up immediately, so the Context is used only
     * during construction and is not kept.
     */
    public ActionItem(Context mContext, int titleId, int drawableId) {
        this.mTitle = mContext.getResources().getText(titleId);
        this.mDrawable = mContext.getResources().getDrawable(drawableId);
    }

    public ActionItem(CharSequence mTitle) {
        this.mDrawable = null;
        this.mTitle = mTitle;
    }

    public ActionItem(Drawable mDrawable, CharSequence mTitle) {
        this.mDrawable = mDrawable;
        this.mTitle = mTitle;
    }

    public void setItemTv(CharSequence chars) {
        this.mTitle = chars;
    }
}
