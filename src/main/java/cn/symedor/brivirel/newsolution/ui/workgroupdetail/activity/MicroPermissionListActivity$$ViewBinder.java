/*
 * Binds three views of the permission-list activity by resource id into the activity's fields, and
 * clears them again on unbind. bind creates an InnerUnbinder whose constructor does all the
 * lookups at once, and unbind nulls those fields and the target.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class MicroPermissionListActivity$$ViewBinder<T extends MicroPermissionListActivity>
implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups happen in the InnerUnbinder constructor, so the returned object is already
        // bound.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MicroPermissionListActivity> implements Unbinder {
        protected T target;

        /**
         * Each lookup is required: Butter Knife fails here if the id is missing from source,
         * naming the field from the description string.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.ibtnBack = finder.findRequiredViewAsType(
                    source,
                    R.id.ibtn_back,
                    "field 'ibtnBack'",
                    ImageButton.class
            );
            target.tvSave = finder.findRequiredViewAsType(
                    source,
                    R.id.tv_save,
                    "field 'tvSave'",
                    Button.class
            );
            target.lvPermissionsList = finder.findRequiredViewAsType(
                    source,
                    R.id.lv_permissions_list,
                    "field 'lvPermissionsList'",
                    ListView.class
            );
        }

        @Override
        public void unbind() {
            // A second unbind throws, because the first one nulled target.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            T t = this.target;
            t.ibtnBack = null;
            t.tvSave = null;
            t.lvPermissionsList = null;
            // Dropping target also makes this unbinder unusable for any further unbind.
            this.target = null;
        }
    }
}
