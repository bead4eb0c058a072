/*
 * Binds the activity's four views and two click handlers when bind runs, and undoes that in
 * unbind. bind creates an InnerUnbinder whose constructor looks up each required view in the
 * source through the Finder, stores it on the target, and attaches debounced listeners that call
 * the target's help and submit methods. The two clickable views are also kept in fields, so unbind
 * can remove their listeners after the target's fields are nulled.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class CompanyCreateActivity$$ViewBinder<T extends CompanyCreateActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CompanyCreateActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the help button view after binding, because the target field is nulled first in unbind
     * and the listener still has to be detached from this view.
     */
    private View view2131297078;

    private View view2131296577;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.ibtn_help_system, "field 'ibtnHelpSystem' and method 'onClickIbtnHelpSystem'");
      target.ibtnHelpSystem = (ImageButton) finder.castView(view, R.id.ibtn_help_system, "field 'ibtnHelpSystem'");
      view2131297078 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickIbtnHelpSystem();
        }
      });
      target.lvMember = finder.findRequiredViewAsType(source, R.id.lv_member, "field 'lvMember'", ListView.class);
      view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickBtnSubmit'");
      target.btnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
      view2131296577 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBtnSubmit();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // unbind sets target to null at its end, so a second call fails here with an
      // IllegalStateException before any field is touched.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.ibtnHelpSystem = null;
      target.lvMember = null;
      target.btnSubmit = null;

      view2131297078.setOnClickListener(null);
      view2131297078 = null;
      view2131296577.setOnClickListener(null);
      view2131296577 = null;

      this.target = null;
    }
  }
}
