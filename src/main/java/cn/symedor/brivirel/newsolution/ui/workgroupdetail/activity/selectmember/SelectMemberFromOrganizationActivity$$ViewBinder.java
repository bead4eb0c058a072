/*
 * Wires each annotated view field of the member-picking activity to its view in the layout, and
 * clears those fields again when the binding ends. bind hands the target to an InnerUnbinder,
 * whose constructor finds every view by resource ID through the Finder and stores it, cast to the
 * field's type. unbind then nulls the same eight fields and drops the target. Binding must come
 * before the activity touches any of these fields.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.SearchEditText;

public class SelectMemberFromOrganizationActivity$$ViewBinder<T extends SelectMemberFromOrganizationActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SelectMemberFromOrganizationActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required, so a view that is absent or of another type fails the bind
            // at once; the quoted text names the field in the library's error message.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.rlvDepartmentName = finder.findRequiredViewAsType(source, R.id.rlv_department_name, "field 'rlvDepartmentName'", RecyclerView.class);
            target.lvOrganizationMember = finder.findRequiredViewAsType(source, R.id.lv_organization_member, "field 'lvOrganizationMember'", ListView.class);
            target.tvText = finder.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
            target.tvSelectNum = finder.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
            target.tvOk = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", Button.class);
            target.rlytSelect = finder.findRequiredViewAsType(source, R.id.rlyt_select, "field 'rlytSelect'", RelativeLayout.class);
            target.et_contact_search = finder.findRequiredViewAsType(source, R.id.et_contact_search, "field 'et_contact_search'", SearchEditText.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.tvTitle = null;
            target.rlvDepartmentName = null;
            target.lvOrganizationMember = null;
            target.tvText = null;
            target.tvSelectNum = null;
            target.tvOk = null;
            target.rlytSelect = null;
            target.et_contact_search = null;

            // Dropping the target marks this unbinder as used and stops it from keeping the
            // activity alive.
            this.target = null;
        }
    }
}
