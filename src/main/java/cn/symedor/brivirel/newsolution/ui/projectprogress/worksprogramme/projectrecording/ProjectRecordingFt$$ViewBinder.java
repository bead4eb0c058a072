/*
 * Binds the eight view fields of a ProjectRecordingFt by looking up each view id in the source
 * through the Finder, and clears them again on unbind. bind only creates an InnerUnbinder, whose
 * constructor does every lookup. The returned Unbinder keeps the target until unbind sets all
 * fields and its own reference to null, so a second unbind call throws IllegalStateException.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectrecording;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ProjectRecordingFt$$ViewBinder<T extends ProjectRecordingFt> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectRecordingFt> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // ButterKnife's findRequiredViewAsType fails when the id is absent or the view has another
      // type, and the quoted field name is used in that error; the target fields must stay
      // non-private for these direct assignments.
      target.relyRecording = finder.findRequiredViewAsType(source, R.id.rely_recording, "field 'relyRecording'", RelativeLayout.class);
      target.llytSearch = finder.findRequiredViewAsType(source, R.id.llyt_search, "field 'llytSearch'", LinearLayout.class);
      target.ftSearch = finder.findRequiredViewAsType(source, R.id.rlyt_ft_search, "field 'ftSearch'", RelativeLayout.class);
      target.recordingRecyclerView = finder.findRequiredViewAsType(source, R.id.search_layer_recyclerview, "field 'recordingRecyclerView'", RecyclerView.class);
      target.dataEmpty = finder.findRequiredViewAsType(source, R.id.iv_data_empty, "field 'dataEmpty'", ImageView.class);
      target.rlytEditBox = finder.findRequiredViewAsType(source, R.id.rlytEditBox, "field 'rlytEditBox'", RelativeLayout.class);
      target.editInput = finder.findRequiredViewAsType(source, R.id.editInput, "field 'editInput'", EditText.class);
      target.sendBtn = finder.findRequiredViewAsType(source, R.id.btnSend, "field 'sendBtn'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.relyRecording = null;
      target.llytSearch = null;
      target.ftSearch = null;
      target.recordingRecyclerView = null;
      target.dataEmpty = null;
      target.rlytEditBox = null;
      target.editInput = null;
      target.sendBtn = null;

      // Dropping the target reference lets the fragment be collected and makes a repeated unbind
      // hit the check above.
      this.target = null;
    }
  }
}
