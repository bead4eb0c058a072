/*
 * Connects the activity's view fields to the views in its inflated layout, and later releases
 * them. bind returns an InnerUnbinder whose constructor looks up fourteen views by resource ID and
 * stores each one in the matching field of the target. Calling unbind on it sets those same fields
 * and the stored target to null, so it can run only once.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogrammeorder;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import com.alrilin.shinelibrary.widget.MyListView;
import cn.symedor.brivirel.newsolution.widget.MyGridView;

public class WorksProgrammeOrderAty$$ViewBinder<T extends WorksProgrammeOrderAty> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends WorksProgrammeOrderAty> implements Unbinder {
        protected T target;

        /**
         * Every lookup happens here, eagerly. The descriptive string is used only to name the
         * field in the error raised when no view has that ID or the view is not of the requested
         * class.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.rlytActivity = finder.findRequiredViewAsType(source, R.id.rlyt_Activity, "field 'rlytActivity'", RelativeLayout.class);
            target.title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
            target.publish = finder.findRequiredViewAsType(source, R.id.btn_publish, "field 'publish'", ImageView.class);
            target.gvProgrammeOrder = finder.findRequiredViewAsType(source, R.id.gv_programme_order, "field 'gvProgrammeOrder'", MyGridView.class);
            target.addOrder = finder.findRequiredViewAsType(source, R.id.add_order, "field 'addOrder'", ImageView.class);
            target.takePictures = finder.findRequiredViewAsType(source, R.id.gv_takePictures, "field 'takePictures'", MyGridView.class);
            target.lv_construction_order = finder.findRequiredViewAsType(source, R.id.lv_construction_order, "field 'lv_construction_order'", MyListView.class);
            target.type = finder.findRequiredViewAsType(source, R.id.constructionType, "field 'type'", TextView.class);
            target.processData = finder.findRequiredViewAsType(source, R.id.tv_process_data, "field 'processData'", TextView.class);
            target.progressBar = finder.findRequiredViewAsType(source, R.id.seekBar, "field 'progressBar'", SeekBar.class);
            target.summary = finder.findRequiredViewAsType(source, R.id.et_summary, "field 'summary'", EditText.class);
            target.rlytEditBox = finder.findRequiredViewAsType(source, R.id.rlytEditBox, "field 'rlytEditBox'", RelativeLayout.class);
            target.editInput = finder.findRequiredViewAsType(source, R.id.editInput, "field 'editInput'", EditText.class);
            target.btnOk = finder.findRequiredViewAsType(source, R.id.btnSend, "field 'btnOk'", Button.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target doubles as the bound flag: it is non-null from construction until the first
            // unbind, so a second call fails here instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            // Nulling these fields drops the activity's references to its views, so any code that
            // touches them after unbind will see null.
            target.rlytActivity = null;
            target.title = null;
            target.publish = null;
            target.gvProgrammeOrder = null;
            target.addOrder = null;
            target.takePictures = null;
            target.lv_construction_order = null;
            target.type = null;
            target.processData = null;
            target.progressBar = null;
            target.summary = null;
            target.rlytEditBox = null;
            target.editInput = null;
            target.btnOk = null;

            // This is cleared last, after the fields, so the guard above rejects any later call.
            this.target = null;
        }
    }
}
