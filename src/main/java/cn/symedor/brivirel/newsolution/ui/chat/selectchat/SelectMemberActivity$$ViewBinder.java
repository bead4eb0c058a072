/*
 * Butter Knife view binder that fills the eight view fields of SelectMemberActivity from its
 * layout and later clears them. bind creates an InnerUnbinder, whose constructor does every
 * lookup, and unbind on that object nulls the same fields and drops the target so the bindings can
 * be cleared only once.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selectchat;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class SelectMemberActivity$$ViewBinder<T extends SelectMemberActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The Unbinder returned here is the only handle for clearing the bindings, so the caller
        // must keep it and call unbind once.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SelectMemberActivity> implements Unbinder {
        protected T target;

        /**
         * Binding happens in the constructor, so all eight fields are set by the time bind
         * returns.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required: findRequiredViewAsType throws if the ID is absent from
            // source or the view is not of the given class, and the quoted field name is used in
            // that error message.
            target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
            target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
            target.rlvMember = finder.findRequiredViewAsType(source, R.id.rlv_member, "field 'rlvMember'", RecyclerView.class);
            target.tvText = finder.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
            target.tvSelectMemberNum = finder.findRequiredViewAsType(source, R.id.tv_select_member_num, "field 'tvSelectMemberNum'", TextView.class);
            target.btnOk = finder.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
            target.rlytSelectMember = finder.findRequiredViewAsType(source, R.id.rlyt_select_member, "field 'rlytSelectMember'", RelativeLayout.class);
            target.llytContactsSearch = finder.findRequiredViewAsType(source, R.id.llyt_contacts_search, "field 'llytContactsSearch'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call finds target already null and throws instead of quietly doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.title = null;
            target.rlytHeader = null;
            target.rlvMember = null;
            target.tvText = null;
            target.tvSelectMemberNum = null;
            target.btnOk = null;
            target.rlytSelectMember = null;
            target.llytContactsSearch = null;

            // Clearing the reference last is what makes the null check above trip on a repeated
            // call.
            this.target = null;
        }
    }
}
