/*
 * Binds the five annotated view fields of the group-selection activity. bind returns an unbinder
 * whose constructor looks up each required view by id in source through the Finder, cast to the
 * field's declared type. unbind later sets every field back to null and drops the target, so a
 * second unbind call throws.
 */
package cn.symedor.brivirel.newsolution.ui.chat;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.SideBar;

public class SelectorGroupChatActivity$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.chat.SelectorGroupChatActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new SelectorGroupChatActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.chat.SelectorGroupChatActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required, so a layout lacking one of these ids fails here instead of
            // leaving a null field. The quoted string names the field in that failure.
            target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
            target.llyt_listview = finder.findRequiredViewAsType(source, R.id.llyt_listview, "field 'llyt_listview'", LinearLayout.class);
            target.lv_listview = finder.findRequiredViewAsType(source, R.id.lv_listview, "field 'lv_listview'", ListView.class);
            target.sba_selector_contacts = finder.findRequiredViewAsType(source, R.id.sba_selector_contacts, "field 'sba_selector_contacts'", SideBar.class);
            target.tv_letter = finder.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tv_title = null;
            target.llyt_listview = null;
            target.lv_listview = null;
            target.sba_selector_contacts = null;
            target.tv_letter = null;

            // Clearing target marks the bindings as released, which makes a repeat unbind fail at
            // the null check above.
            this.target = null;
        }
    }
}
