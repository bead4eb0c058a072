/*
 * Connects the annotated view fields of MemoSelecteDateActivity to views in a layout, and later
 * clears them. bind creates an InnerUnbinder, and that constructor does every lookup at once. The
 * returned Unbinder is the only handle that can undo the lookups, and it must be unbound exactly
 * once.
 */
package cn.symedor.brivirel.newsolution.ui.memo;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.CommonItem;

public class MemoSelecteDateActivity$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.memo.MemoSelecteDateActivity> implements ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    /**
     * Holds the target between bind and unbind. A null target means the bindings were already
     * cleared.
     */
    protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.memo.MemoSelecteDateActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup throws an exception naming the field if the id is absent from source or
            // the view is not of the requested class. So one missing view stops the whole binding.
            target.mItemReminderTime = finder.findRequiredViewAsType(source, R.id.item_reminder_time, "field 'mItemReminderTime'", CommonItem.class);
            target.tv_hour = finder.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
            target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
            target.mIvLeft = finder.findRequiredViewAsType(source, R.id.iv_Left, "field 'mIvLeft'", ImageView.class);
            target.mIvRight = finder.findRequiredViewAsType(source, R.id.iv_Right, "field 'mIvRight'", ImageView.class);
            target.mBtnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
            target.mDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A second unbind call fails here, because the first call nulled target below.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling every field releases the views while the activity object itself lives on.
            // Code that touches these fields after unbind sees null.
            target.mItemReminderTime = null;
            target.tv_hour = null;
            target.viewPager = null;
            target.mIvLeft = null;
            target.mIvRight = null;
            target.mBtnSubmit = null;
            target.mDate = null;

            this.target = null;
        }
    }
}
