/*
 * Fills the eight view fields of a department row holder by finding each view by id in a source
 * object, and clears them again on unbind. bind does no lookups itself. It builds an InnerUnbinder
 * whose constructor does them, so the holder is fully populated when bind returns. The returned
 * Unbinder is then the handle for clearing the fields later. Each lookup passes the field's name
 * so that a missing or wrongly typed view is reported by that name.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class DepartmentMemberAdapter$DepViewHolder$$ViewBinder<T extends DepartmentMemberAdapter.DepViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // A required view that is missing or of the wrong type throws from the constructor, so the
        // failure surfaces from bind itself.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends DepartmentMemberAdapter.DepViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            // The holder is stored before the lookups so that unbind later clears the same
            // instance.
            this.target = target;

            target.rlytItem = finder.findRequiredViewAsType(source, R.id.rlyt_item, "field 'rlytItem'", RelativeLayout.class);
            target.rlytItemSelect = finder.findRequiredViewAsType(source, R.id.rlyt_item_select, "field 'rlytItemSelect'", RelativeLayout.class);
            target.cbDep = finder.findRequiredViewAsType(source, R.id.cb_dep, "field 'cbDep'", CheckBox.class);
            target.tvDepName = finder.findRequiredViewAsType(source, R.id.tv_dep_name, "field 'tvDepName'", TextView.class);
            target.tvMemberSize = finder.findRequiredViewAsType(source, R.id.tv_member_size, "field 'tvMemberSize'", TextView.class);
            target.llytLower = finder.findRequiredViewAsType(source, R.id.llyt_lower, "field 'llytLower'", LinearLayout.class);
            target.ivLower = finder.findRequiredViewAsType(source, R.id.iv_lower, "field 'ivLower'", ImageView.class);
            target.tvLowerText = finder.findRequiredViewAsType(source, R.id.tv_lower_text, "field 'tvLowerText'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target becomes null at the end of the first unbind, so a second call fails here
            // instead of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.rlytItem = null;
            target.rlytItemSelect = null;
            target.cbDep = null;
            target.tvDepName = null;
            target.tvMemberSize = null;
            target.llytLower = null;
            target.ivLower = null;
            target.tvLowerText = null;

            // Dropping the reference makes the unbinder single-use and stops it from keeping the
            // holder reachable.
            this.target = null;
        }
    }
}
