/*
 * Binds the project certification screen's two text views and help button into the target's
 * fields, and routes help button clicks to jumpHelpSystem. bind builds an InnerUnbinder, whose
 * constructor does the lookups and keeps the help button view. unbind reverses this: it nulls the
 * fields, detaches the click listener and drops the target.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.projectcert;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ProjectCertificationActivity$$ViewBinder<T extends ProjectCertificationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectCertificationActivity> implements Unbinder {
    protected T target;

    private View ibtnHelpSystemView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvModify = finder.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
      target.tvOk = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
      // The help button is looked up once as a plain View so the same instance can be cast into
      // the field and also kept for unbind.
      View view = finder.findRequiredView(source, R.id.ibtn_help_system, "field 'ibtnHelpSystem' and method 'jumpHelpSystem'");
      target.ibtnHelpSystem = (ImageButton) finder.castView(view, R.id.ibtn_help_system, "field 'ibtnHelpSystem'");
      ibtnHelpSystemView = view;
      // The debouncing listener filters rapid repeated clicks, so a quick double tap opens the
      // help page only once.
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
      // A second unbind call reaches this check with a null target and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvModify = null;
      target.tvOk = null;
      target.ibtnHelpSystem = null;

      // Removing the listener stops the view from keeping the activity reachable after unbinding.
      ibtnHelpSystemView.setOnClickListener(null);
      ibtnHelpSystemView = null;

      this.target = null;
    }
  }
}
