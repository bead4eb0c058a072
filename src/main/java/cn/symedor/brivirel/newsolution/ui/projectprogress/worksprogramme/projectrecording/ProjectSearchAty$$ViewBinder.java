/*
 * Binds the nine view fields of the search screen and clears them again on unbind. bind creates an
 * InnerUnbinder, whose constructor looks up each required view in the source through the Finder
 * and casts it to the field's type. The unbinder keeps the target so that unbind can null the same
 * nine fields. It then drops its own reference, which makes a second unbind call throw.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectrecording;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ProjectSearchAty$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectrecording.ProjectSearchAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectrecording.ProjectSearchAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so findRequiredViewAsType fails, naming the quoted field, when
      // the id is missing from the layout or the view has another class. A layout change that
      // drops or retypes one of these ids breaks binding here.
      target.rlytActivity = finder.findRequiredViewAsType(source, R.id.rlyt_activity, "field 'rlytActivity'", RelativeLayout.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.searchEdit = finder.findRequiredViewAsType(source, R.id.edit_search, "field 'searchEdit'", EditText.class);
      target.searchButton = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'searchButton'", TextView.class);
      target.tv_data_empty = finder.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tv_data_empty'", TextView.class);
      target.searchRecyclerview = finder.findRequiredViewAsType(source, R.id.searchRecyclerview, "field 'searchRecyclerview'", RecyclerView.class);
      target.rlytEditBox = finder.findRequiredViewAsType(source, R.id.rlytEditBox, "field 'rlytEditBox'", RelativeLayout.class);
      target.editInput = finder.findRequiredViewAsType(source, R.id.editInput, "field 'editInput'", EditText.class);
      target.sendBtn = finder.findRequiredViewAsType(source, R.id.btnSend, "field 'sendBtn'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of succeeding
      // quietly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlytActivity = null;
      target.rlytHeader = null;
      target.searchEdit = null;
      target.searchButton = null;
      target.tv_data_empty = null;
      target.searchRecyclerview = null;
      target.rlytEditBox = null;
      target.editInput = null;
      target.sendBtn = null;

      // Clearing the reference releases the activity and arms the repeated-unbind check above.
      this.target = null;
    }
  }
}
