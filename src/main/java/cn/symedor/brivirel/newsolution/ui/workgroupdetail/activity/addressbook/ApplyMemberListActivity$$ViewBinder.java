/*
 * Finds four views of an ApplyMemberListActivity by resource id, stores them in the activity's
 * fields, and later clears those fields. bind does all the lookups inside the InnerUnbinder
 * constructor, so the fields are set when bind returns. The returned object must later be unbound
 * once, which nulls them again.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ApplyMemberListActivity$$ViewBinder<T extends ApplyMemberListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned unbinder is the only handle for clearing these bindings, so the caller has
        // to keep it.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ApplyMemberListActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // A required lookup fails when the id is absent or holds another view type. The quoted
            // text names the field in that failure.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvAllMemberAlreadyActivation = finder.findRequiredViewAsType(source, R.id.tv_all_member_already_activation, "field 'tvAllMemberAlreadyActivation'", TextView.class);
            target.srlApplyMemberList = finder.findRequiredViewAsType(source, R.id.srl_apply_member_list, "field 'srlApplyMemberList'", SwipeRefreshLayout.class);
            target.rlvApplyMemberList = finder.findRequiredViewAsType(source, R.id.rlv_apply_member_list, "field 'rlvApplyMemberList'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws instead of silently
            // passing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvTitle = null;
            target.tvAllMemberAlreadyActivation = null;
            target.srlApplyMemberList = null;
            target.rlvApplyMemberList = null;

            // Dropping the target reference releases the activity and arms the guard above.
            this.target = null;
        }
    }
}
