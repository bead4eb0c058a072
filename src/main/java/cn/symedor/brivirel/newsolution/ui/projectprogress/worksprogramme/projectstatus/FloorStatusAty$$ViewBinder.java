/*
 * Binds the views of FloorStatusAty's layout to its fields and later releases them. bind hands the
 * work to InnerUnbinder: its constructor looks up each view by id in source, checks its type and
 * stores it on the target, and unbind sets the same fields to null and drops the target. Each
 * binding can be unbound only once.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectstatus;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class FloorStatusAty$$ViewBinder<T extends FloorStatusAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Every bind call creates a new InnerUnbinder, so each binding keeps its own unbind state.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity between bind and unbind; target is non-null exactly while the bindings are
   * live.
   */
  protected static class InnerUnbinder<T extends FloorStatusAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup here is required. A missing id, or a view of another class, makes
      // findRequiredViewAsType fail, and the quoted field name is used in that failure message.
      target.rlytActivity = finder.findRequiredViewAsType(source, R.id.rlyt_Activity, "field 'rlytActivity'", RelativeLayout.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.tv_backtomain = finder.findRequiredViewAsType(source, R.id.tv_backtomain, "field 'tv_backtomain'", ImageView.class);
      target.ibtn_progress = finder.findRequiredViewAsType(source, R.id.ibtn_progress, "field 'ibtn_progress'", ImageButton.class);
      target.rlytTab = finder.findRequiredViewAsType(source, R.id.rlyt_tab, "field 'rlytTab'", RelativeLayout.class);
      target.floorProgramme = finder.findRequiredViewAsType(source, R.id.rb_floor_programme, "field 'floorProgramme'", RadioGroup.class);
      target.floorAll = finder.findRequiredViewAsType(source, R.id.rb_floor_all, "field 'floorAll'", RadioButton.class);
      target.floorSubject = finder.findRequiredViewAsType(source, R.id.rb_floor_subject, "field 'floorSubject'", RadioButton.class);
      target.floorTwice = finder.findRequiredViewAsType(source, R.id.rb_floor_twice, "field 'floorTwice'", RadioButton.class);
      target.floorDecorate = finder.findRequiredViewAsType(source, R.id.rb_floor_decorate, "field 'floorDecorate'", RadioButton.class);
      target.llytSearch = finder.findRequiredViewAsType(source, R.id.llyt_search, "field 'llytSearch'", LinearLayout.class);
      target.rlytFtSearch = finder.findRequiredViewAsType(source, R.id.rlyt_ft_search, "field 'rlytFtSearch'", RelativeLayout.class);
      target.floorRecyclerView = finder.findRequiredViewAsType(source, R.id.floor_recyclerview, "field 'floorRecyclerView'", RecyclerView.class);
      target.btn_add_project = finder.findRequiredViewAsType(source, R.id.btn_add_project, "field 'btn_add_project'", Button.class);
      target.llyt_data_empty = finder.findRequiredViewAsType(source, R.id.llyt_data_empty, "field 'llyt_data_empty'", LinearLayout.class);
      target.rlytEditBox = finder.findRequiredViewAsType(source, R.id.rlytEditBox, "field 'rlytEditBox'", RelativeLayout.class);
      target.editInput = finder.findRequiredViewAsType(source, R.id.editInput, "field 'editInput'", EditText.class);
      target.btnSend = finder.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same unbinder finds target already null and throws instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlytActivity = null;
      target.rlytHeader = null;
      target.title = null;
      target.tv_backtomain = null;
      target.ibtn_progress = null;
      target.rlytTab = null;
      target.floorProgramme = null;
      target.floorAll = null;
      target.floorSubject = null;
      target.floorTwice = null;
      target.floorDecorate = null;
      target.llytSearch = null;
      target.rlytFtSearch = null;
      target.floorRecyclerView = null;
      target.btn_add_project = null;
      target.llyt_data_empty = null;
      target.rlytEditBox = null;
      target.editInput = null;
      target.btnSend = null;

      // Clearing target is what makes a repeated unbind reach the exception above. It also stops
      // this unbinder from holding the activity after its views are released.
      this.target = null;
    }
  }
}
