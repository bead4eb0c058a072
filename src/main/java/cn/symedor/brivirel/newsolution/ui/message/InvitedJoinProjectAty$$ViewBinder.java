/*
 * Connects the activity's view fields to the views in its layout through Butter Knife, and clears
 * them again on unbind. bind creates an InnerUnbinder whose constructor looks up six views by id
 * and assigns them to the target. unbind sets those same six fields to null and can run only once.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class InvitedJoinProjectAty$$ViewBinder<T extends InvitedJoinProjectAty> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends InvitedJoinProjectAty> implements Unbinder {

        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required: findRequiredViewAsType fails if the id is absent from the
            // source or the view is not of the given class, and it names the field in the error
            // message.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.btnMemberMoreOk = finder.findRequiredViewAsType(source, R.id.btn_member_more_ok, "field 'btnMemberMoreOk'", TextView.class);
            target.rlytTitle = finder.findRequiredViewAsType(source, R.id.rlyt_title, "field 'rlytTitle'", LinearLayout.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.rlv_member = finder.findRequiredViewAsType(source, R.id.rlv_member, "field 'rlv_member'", ListView.class);
            target.ivDataEmpty = finder.findRequiredViewAsType(source, R.id.iv_data_empty, "field 'ivDataEmpty'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call throws, because the first call sets target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvTitle = null;
            target.btnMemberMoreOk = null;
            target.rlytTitle = null;
            target.tvName = null;
            target.rlv_member = null;
            target.ivDataEmpty = null;

            this.target = null;
        }
    }

}
