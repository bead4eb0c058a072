/*
 * Binds the member-editing screen's views to the activity's fields through ButterKnife and routes
 * clicks to its single click handler. bind returns an InnerUnbinder, whose constructor looks up
 * each required view by resource id and assigns it to the matching activity field. For the five
 * clickable views it also installs a debouncing listener that forwards to onViewClicked. The
 * unbinder keeps its own reference to each clicked view so unbind can detach the listeners after
 * clearing the activity's fields. bind must run first, and each unbinder can be unbound only once.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;

/**
 * Holds no state; each bind call builds a new InnerUnbinder, which does every lookup at once in
 * its constructor.
 */
public class EditeMemberInfoActivity$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.EditeMemberInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the bindings for one activity instance; target stays non-null from construction until
   * unbind, and that is how a repeated unbind is detected.
   */
  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.EditeMemberInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Kept references to the views that received click listeners, one per clickable id; only
     * unbind uses them, to detach those listeners.
     */
    private View view2131297075;

    private View view2131299518;

    private View view2131298319;

    private View view2131298389;

    private View view2131296453;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is absent from the layout, and the description string
      // names the field and method in that error; castView then converts the view to the field's
      // declared type.
      view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack' and method 'onViewClicked'");
      target.ibtnBack = finder.castView(view, R.id.ibtn_back, "field 'ibtnBack'");
      view2131297075 = view;
      // Rapid repeated clicks are dropped by the debouncing listener, so a double tap reaches
      // onViewClicked once; the view is passed through so onViewClicked can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views without a click handler are looked up and cast in one step; a view of the wrong type
      // throws here rather than leaving the field null.
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
      target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
      view2131299518 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvNameView = finder.findRequiredViewAsType(source, R.id.tv_name_view, "field 'tvNameView'", TextView.class);
      target.rlName = finder.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
      target.tvPhoneNum = finder.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
      target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", ClearEditText.class);
      target.rlPhoneNum = finder.findRequiredViewAsType(source, R.id.rl_phone_num, "field 'rlPhoneNum'", RelativeLayout.class);
      target.tvJobNum = finder.findRequiredViewAsType(source, R.id.tv_job_num, "field 'tvJobNum'", TextView.class);
      target.etJobNum = finder.findRequiredViewAsType(source, R.id.et_job_num, "field 'etJobNum'", ClearEditText.class);
      target.rlJobNum = finder.findRequiredViewAsType(source, R.id.rl_job_num, "field 'rlJobNum'", RelativeLayout.class);
      target.tvEmail = finder.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
      target.etEmail = finder.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", ClearEditText.class);
      target.rlEmail = finder.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
      target.tvBranchName = finder.findRequiredViewAsType(source, R.id.tv_branch_name, "field 'tvBranchName'", TextView.class);
      target.tvBranchNames = finder.findRequiredViewAsType(source, R.id.tv_branch_names, "field 'tvBranchNames'", TextView.class);
      // rl_branch is cast to the type the activity declares for rlBranch, a LinearLayout, so the
      // layout's view with this id must be compatible with it.
      view = finder.findRequiredView(source, R.id.rl_branch, "field 'rlBranch' and method 'onViewClicked'");
      target.rlBranch = finder.castView(view, R.id.rl_branch, "field 'rlBranch'");
      view2131298319 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvPosition = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
      target.tvPositionName = finder.findRequiredViewAsType(source, R.id.tv_position_name, "field 'tvPositionName'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_position, "field 'rlPosition' and method 'onViewClicked'");
      target.rlPosition = finder.castView(view, R.id.rl_position, "field 'rlPosition'");
      view2131298389 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The dismissal button also forwards to onViewClicked; which action runs is decided there by
      // id, not here.
      view = finder.findRequiredView(source, R.id.btn_dimission, "field 'btnDimission' and method 'onViewClicked'");
      target.btnDimission = finder.castView(view, R.id.btn_dimission, "field 'btnDimission'");
      view2131296453 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every bound field is nulled so the activity no longer refers to its views after teardown;
      // code that reads these fields afterwards sees null.
      target.ibtnBack = null;
      target.ivBacktomain = null;
      target.tvTitle = null;
      target.tvFinish = null;
      target.rlytHeader = null;
      target.tvName = null;
      target.tvNameView = null;
      target.rlName = null;
      target.tvPhoneNum = null;
      target.etPhoneNum = null;
      target.rlPhoneNum = null;
      target.tvJobNum = null;
      target.etJobNum = null;
      target.rlJobNum = null;
      target.tvEmail = null;
      target.etEmail = null;
      target.rlEmail = null;
      target.tvBranchName = null;
      target.tvBranchNames = null;
      target.rlBranch = null;
      target.tvPosition = null;
      target.tvPositionName = null;
      target.rlPosition = null;
      target.btnDimission = null;

      // Listeners are detached before the references are dropped; otherwise the views would keep
      // the anonymous listeners, which capture the target.
      view2131297075.setOnClickListener(null);
      view2131297075 = null;
      view2131299518.setOnClickListener(null);
      view2131299518 = null;
      view2131298319.setOnClickListener(null);
      view2131298319 = null;
      view2131298389.setOnClickListener(null);
      view2131298389 = null;
      view2131296453.setOnClickListener(null);
      view2131296453 = null;

      // Clearing target last marks this unbinder as spent for the check at the top.
      this.target = null;
    }
  }
}
