/*
 * Looks up ten views of the gallery screen by resource id and stores each one in the matching
 * field of a LookGalleryActivity, then clears those same fields on unbind. bind only creates an
 * InnerUnbinder, whose constructor does every lookup, and the returned Unbinder is the handle the
 * caller keeps to undo them later.
 */
package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class LookGalleryActivity$$ViewBinder<T extends LookGalleryActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LookGalleryActivity> implements Unbinder {
        protected T target;

        /**
         * Each lookup is required: a missing id or a view of another widget type makes the Finder
         * fail here, with the quoted field name in its message. The layout must therefore declare
         * all ten ids with exactly these types. The target is kept so unbind can reach the same
         * activity.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.tv_backtomain = finder.findRequiredViewAsType(source, R.id.tv_backtomain, "field 'tv_backtomain'", ImageView.class);//返回主页
            target.btnCancel = finder.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);//取消
            target.llyt_saving = finder.findRequiredViewAsType(source, R.id.llyt_saving, "field 'llyt_saving'", LinearLayout.class);
            target.iv_no_data = finder.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);//无数据
            target.rlyt_has_data = finder.findRequiredViewAsType(source, R.id.rlyt_has_data, "field 'rlyt_has_data'", RelativeLayout.class);//有数据
            target.rlvGallery = finder.findRequiredViewAsType(source, R.id.rlv_gallery, "field 'rlvGallery'", RecyclerView.class);//图库列表
            target.llyt_delete_gallery = finder.findRequiredViewAsType(source, R.id.llyt_delete_gallery, "field 'llyt_delete_gallery'", RelativeLayout.class);
            target.tv_isAllSelect = finder.findRequiredViewAsType(source, R.id.tv_isAllSelect, "field 'tv_isAllSelect'", TextView.class);
            target.tv_selectNum = finder.findRequiredViewAsType(source, R.id.tv_selectNum, "field 'tv_selectNum'", TextView.class);
            target.iv_picDelete = finder.findRequiredViewAsType(source, R.id.iv_picDelete, "field 'iv_picDelete'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran once, so a second call throws instead of
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tv_backtomain = null;
            target.btnCancel = null;
            target.llyt_saving = null;
            target.iv_no_data = null;
            target.rlyt_has_data = null;
            target.rlvGallery = null;
            target.llyt_delete_gallery = null;
            target.tv_isAllSelect = null;
            target.tv_selectNum = null;
            target.iv_picDelete = null;

            // Clearing the target last marks this unbinder as spent and drops its reference to the
            // activity.
            this.target = null;
        }
    }
}
