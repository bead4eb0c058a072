/*
 * Binds fourteen view fields of AtSelectorActivity to views looked up by id in the given source,
 * and clears them again later. bind only creates an InnerUnbinder, whose constructor runs every
 * lookup at once with findRequiredViewAsType, so each id must exist in source with the stated view
 * type. The returned Unbinder keeps the target until unbind sets each of those fields back to null
 * and then drops its own reference, so calling unbind a second time throws IllegalStateException.
 */
package cn.symedor.brivirel.newsolution.ui.chat;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.SideBar;

public class AtSelectorActivity$$ViewBinder<T extends AtSelectorActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the activity between bind and unbind; a null target is how unbind tells that the
     * bindings were already cleared.
     */
    protected static class InnerUnbinder<T extends AtSelectorActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each quoted field description is the text Butter Knife puts in its error when a
            // required view is absent or cannot be cast to the given class.
            target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
            target.llyt_listview = finder.findRequiredViewAsType(source, R.id.llyt_listview, "field 'llyt_listview'", LinearLayout.class);
            target.lv_listview = finder.findRequiredViewAsType(source, R.id.lv_listview, "field 'lv_listview'", ListView.class);
            target.sba_selector_contacts = finder.findRequiredViewAsType(source, R.id.sba_selector_contacts, "field 'sba_selector_contacts'", SideBar.class);
            target.tv_letter = finder.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
            target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
            target.rlAtAll = finder.findRequiredViewAsType(source, R.id.rl_atall, "field 'rlAtAll'", RelativeLayout.class);
            target.tvAllNum = finder.findRequiredViewAsType(source, R.id.tv_allnum, "field 'tvAllNum'", TextView.class);
            target.rlReceiverNum = finder.findRequiredViewAsType(source, R.id.rl_receiver_num, "field 'rlReceiverNum'", RelativeLayout.class);
            target.tvChoosedNum = finder.findRequiredViewAsType(source, R.id.tv_choosednum, "field 'tvChoosedNum'", TextView.class);
            target.tvSure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
            target.ibtnback = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnback'", ImageButton.class);
            // The tv_backtomain id is cast to ImageView, the type the activity declares for this
            // field, so the layout must use an ImageView subtype there.
            target.tvBackToMain = finder.findRequiredViewAsType(source, R.id.tv_backtomain, "field 'tvBackToMain'", ImageView.class);
            target.rlSearch = finder.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            // Reads the field into a local so the null check and the clearing below act on the
            // same reference.
            T target = this.target;
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");

            target.tv_title = null;
            target.llyt_listview = null;
            target.lv_listview = null;
            target.sba_selector_contacts = null;
            target.tv_letter = null;
            target.tvMore = null;
            target.rlAtAll = null;
            target.tvAllNum = null;
            target.rlReceiverNum = null;
            target.tvChoosedNum = null;
            target.tvSure = null;
            target.ibtnback = null;
            target.tvBackToMain = null;
            target.rlSearch = null;

            // Clearing the reference last makes a repeated unbind fail at the null check instead
            // of nulling the fields again.
            this.target = null;
        }
    }
}
