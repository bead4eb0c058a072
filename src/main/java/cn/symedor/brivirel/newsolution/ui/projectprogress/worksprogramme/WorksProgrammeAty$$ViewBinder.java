/*
 * Binds the eight views of the works-programme screen into the activity's fields and clears them
 * again. bind creates an InnerUnbinder whose constructor looks up each view by id in source and
 * casts it to that field's widget type. The returned Unbinder's unbind then nulls those same
 * fields, so it is meant to be called once, after the views are no longer used.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class WorksProgrammeAty$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.WorksProgrammeAty> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.WorksProgrammeAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when an id is missing from source or the view has another
      // type, so the layout must hold all eight ids with these widget types; the quoted field name
      // is used only in that failure message.
      target.llytWorksprogramme = finder.findRequiredViewAsType(source, R.id.llyt_worksprogramme, "field 'llytWorksprogramme'", LinearLayout.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.newBuilding = finder.findRequiredViewAsType(source, R.id.btn_new_building, "field 'newBuilding'", Button.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.rb_programme = finder.findRequiredViewAsType(source, R.id.rb_RadioGroup_programme, "field 'rb_programme'", RadioGroup.class);
      target.radioButtonRecording = finder.findRequiredViewAsType(source, R.id.rb_RadioButton_recording, "field 'radioButtonRecording'", RadioButton.class);
      target.radioButtonStatus = finder.findRequiredViewAsType(source, R.id.rb_RadioButton_status, "field 'radioButtonStatus'", RadioButton.class);
      target.programme_info = finder.findRequiredViewAsType(source, R.id.programme_info, "field 'programme_info'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is cleared at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llytWorksprogramme = null;
      target.rlytHeader = null;
      target.newBuilding = null;
      target.tvTitle = null;
      target.rb_programme = null;
      target.radioButtonRecording = null;
      target.radioButtonStatus = null;
      target.programme_info = null;

      this.target = null;
    }
  }
}
