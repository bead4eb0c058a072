/*
 * Connects UnloginDetailActivity's view fields to the views found in a layout source through
 * ButterKnife's Finder, and sends clicks on four of them to the activity's onViewClicked. bind
 * creates an InnerUnbinder whose constructor does every lookup and listener setup at once. The
 * unbinder keeps the target and the four clickable views so that unbind can later null the
 * target's fields and detach those listeners. unbind works only once per unbinder, because it
 * clears the target reference it checks.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import cn.symedor.brivirel.R;

public class UnloginDetailActivity$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.UnloginDetailActivity> implements butterknife.internal.ViewBinder<T> {
  @Override
  public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    // Each call makes a fresh unbinder, so every bind has its own record of the clickable views to
    // release.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.UnloginDetailActivity> implements butterknife.Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Kept so unbind can remove the export button's click listener; the other three view fields do
     * the same for the start-time row, the end-time row and the notice button.
     */
    private android.view.View view2131299491;

    private android.view.View view2131298427;

    private android.view.View view2131298425;

    private android.view.View view2131296521;

    protected InnerUnbinder(final T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails instead of returning null when source lacks the id or the
      // view has another type, so a layout missing any of these ids stops binding here.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", android.widget.TextView.class);
      view2131299491 = finder.findRequiredView(source, R.id.tv_export, "field 'tvExport' and method 'onViewClicked'");
      target.tvExport = finder.castView(view2131299491, R.id.tv_export, "field 'tvExport'");
      ((android.view.View)view2131299491).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
      target.tvStartTimeStr = finder.findRequiredViewAsType(source, R.id.tv_start_time_str, "field 'tvStartTimeStr'", android.widget.TextView.class);
      view2131298427 = finder.findRequiredView(source, R.id.rl_time_start, "field 'rlTimeStart' and method 'onViewClicked'");
      target.rlTimeStart = finder.castView(view2131298427, R.id.rl_time_start, "field 'rlTimeStart'");
      ((android.view.View)view2131298427).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
      target.tvEndTimeStr = finder.findRequiredViewAsType(source, R.id.tv_end_time_str, "field 'tvEndTimeStr'", android.widget.TextView.class);
      view2131298425 = finder.findRequiredView(source, R.id.rl_time_end, "field 'rlTimeEnd' and method 'onViewClicked'");
      target.rlTimeEnd = finder.castView(view2131298425, R.id.rl_time_end, "field 'rlTimeEnd'");
      ((android.view.View)view2131298425).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
      target.llytCount = finder.findRequiredViewAsType(source, R.id.llyt_count, "field 'llytCount'", android.widget.LinearLayout.class);
      target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", android.widget.TextView.class);
      target.tvNoLoginMember = finder.findRequiredViewAsType(source, R.id.tv_no_login_member, "field 'tvNoLoginMember'", android.widget.TextView.class);
      target.rvMembers = finder.findRequiredViewAsType(source, R.id.rv_members, "field 'rvMembers'", android.support.v7.widget.RecyclerView.class);
      view2131296521 = finder.findRequiredView(source, R.id.btn_notice, "field 'btnNotice' and method 'onViewClicked'");
      target.btnNotice = finder.castView(view2131296521, R.id.btn_notice, "field 'btnNotice'");
      ((android.view.View)view2131296521).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise reach the already-nulled view fields
      // below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.tvExport = null;
      target.tvStartTimeStr = null;
      target.rlTimeStart = null;
      target.tvEndTimeStr = null;
      target.rlTimeEnd = null;
      target.llytCount = null;
      target.tvCount = null;
      target.tvNoLoginMember = null;
      target.rvMembers = null;
      target.btnNotice = null;

      // Listeners are detached before the references are dropped, so the views no longer hold
      // callbacks into the activity.
      view2131299491.setOnClickListener(null);
      view2131299491 = null;
      view2131298427.setOnClickListener(null);
      view2131298427 = null;
      view2131298425.setOnClickListener(null);
      view2131298425 = null;
      view2131296521.setOnClickListener(null);
      view2131296521 = null;

      // Clearing target last makes any later unbind call throw at the check above.
      this.target = null;
    }
  }
}
