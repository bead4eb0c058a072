/*
 * Fills the nine view fields of a member row holder, including the rounded avatar image, by
 * finding each view by id in a source object, and nulls them again on unbind. bind only constructs
 * an InnerUnbinder, whose constructor does every lookup in order. The holder is therefore
 * populated when bind returns, and the returned Unbinder is what later clears it. The field name
 * string given with each lookup identifies which view was missing or had the wrong type.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

import com.alrilin.shinelibrary.widget.RoundedImageView;

public class DepartmentMemberAdapter$MemViewHolder$$ViewBinder<T extends DepartmentMemberAdapter.MemViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Lookup failures throw out of the constructor, so they surface from bind directly.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends DepartmentMemberAdapter.MemViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            // The holder is stored first so that unbind can clear exactly the instance that was
            // filled here.
            this.target = target;

            target.rlytItem = finder.findRequiredViewAsType(source, R.id.rlyt_item, "field 'rlytItem'", RelativeLayout.class);
            target.rlytLineHigh = finder.findRequiredViewAsType(source, R.id.rlyt_line_High, "field 'rlytLineHigh'", RelativeLayout.class);
            target.cbMember = finder.findRequiredViewAsType(source, R.id.cb_member, "field 'cbMember'", CheckBox.class);
            target.rivUserImg = finder.findRequiredViewAsType(source, R.id.riv_user_img, "field 'rivUserImg'", RoundedImageView.class);
            target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
            target.llytAdminLevel = finder.findRequiredViewAsType(source, R.id.llyt_admin_level, "field 'llytAdminLevel'", LinearLayout.class);
            target.tvAdmin = finder.findRequiredViewAsType(source, R.id.tv_admin, "field 'tvAdmin'", TextView.class);
            target.tvLord = finder.findRequiredViewAsType(source, R.id.tv_lord, "field 'tvLord'", TextView.class);
            target.tvInfo = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The first unbind nulls target at its end, so calling unbind twice fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.rlytItem = null;
            target.rlytLineHigh = null;
            target.cbMember = null;
            target.rivUserImg = null;
            target.tvUserName = null;
            target.llytAdminLevel = null;
            target.tvAdmin = null;
            target.tvLord = null;
            target.tvInfo = null;

            // Clearing the reference makes this unbinder single-use and releases the holder.
            this.target = null;
        }
    }
}
