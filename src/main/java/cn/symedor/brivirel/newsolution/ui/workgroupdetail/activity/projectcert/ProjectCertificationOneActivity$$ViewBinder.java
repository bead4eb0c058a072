/*
 * Binds the first certification form's four input fields, the next button and the help button into
 * the target's fields. Only the help button gets a listener here, which calls jumpHelpSystem. The
 * other click handlers are set by the activity itself. unbind nulls every bound field, detaches
 * the help listener and clears the target, so it works exactly once.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.projectcert;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ProjectCertificationOneActivity$$ViewBinder<T extends ProjectCertificationOneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectCertificationOneActivity> implements Unbinder {
    protected T target;

    private View ibtnHelpSystemView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with the quoted field name if the id is absent from the
      // layout or has a different view type.
      target.editConstructionUnit = finder.findRequiredViewAsType(source, R.id.editConstructionUnit, "field 'editConstructionUnit'", EditText.class);
      target.editConstructionArea = finder.findRequiredViewAsType(source, R.id.editConstructionArea, "field 'editConstructionArea'", EditText.class);
      target.editProjectCosts = finder.findRequiredViewAsType(source, R.id.editProjectCosts, "field 'editProjectCosts'", EditText.class);
      target.editStartDate = finder.findRequiredViewAsType(source, R.id.editStartDate, "field 'editStartDate'", EditText.class);
      target.tvNextOne = finder.findRequiredViewAsType(source, R.id.tv_next_one, "field 'tvNextOne'", TextView.class);
      // Found once as a View so this instance can fill the field and also be kept for removing its
      // listener in unbind.
      View view = finder.findRequiredView(source, R.id.ibtn_help_system, "field 'ibtnHelpSystem' and method 'jumpHelpSystem'");
      target.ibtnHelpSystem = (ImageButton) finder.castView(view, R.id.ibtn_help_system, "field 'ibtnHelpSystem'");
      ibtnHelpSystemView = view;
      // The debouncing listener filters rapid repeated taps before calling jumpHelpSystem.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.jumpHelpSystem();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws here, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.editConstructionUnit = null;
      target.editConstructionArea = null;
      target.editProjectCosts = null;
      target.editStartDate = null;
      target.tvNextOne = null;
      target.ibtnHelpSystem = null;

      // Detaching the listener drops the anonymous class's hold on target, so the activity is not
      // kept alive by the view.
      ibtnHelpSystemView.setOnClickListener(null);
      ibtnHelpSystemView = null;

      this.target = null;
    }
  }
}
