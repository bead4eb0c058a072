/*
 * Binds the organization screen's views for ButterKnife. InnerUnbinder's constructor finds each
 * required view in source, stores it in the matching field of the target activity, and gives six
 * of them a debounced click listener that calls target.onViewClicked. Those six clickable views
 * are also kept in private fields so unbind can detach their listeners later. unbind must run at
 * most once after binding; it clears the activity's view fields, removes the listeners and drops
 * the target.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.operate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

/**
 * ButterKnife calls this with the activity as target. All the work happens in the InnerUnbinder
 * constructor, and the returned object is what later releases the bindings.
 */
public class OrganizationOperateActivity$$ViewBinder<T extends OrganizationOperateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind; a null target marks the bindings as already
   * released.
   */
  protected static class InnerUnbinder<T extends OrganizationOperateActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these six fields keeps one view that was given a click listener, so unbind can
     * detach it; nothing else reads them.
     */
    private View view2131299822;

    private View view2131298400;

    private View view2131299224;

    private View view2131299221;

    private View view2131299312;

    private View view2131299223;

    /**
     * A view missing from the layout, or of the wrong class, makes the finder throw with the
     * quoted field description, so the layout must contain every id listed here.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.llytContactsSearch = finder.findRequiredViewAsType(source, R.id.llyt_contacts_search, "field 'llytContactsSearch'", LinearLayout.class);
      // Clickable views are fetched untyped, cast afterwards and remembered before their listener
      // is set; the same pattern repeats for each of the six clickable ids.
      view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
      target.rlSearch = (RelativeLayout) finder.castView(view, R.id.rl_search, "field 'rlSearch'");
      view2131298400 = view;
      // Debouncing drops a second click that arrives before the first one's handling ends, so a
      // fast double tap opens one screen. Every listener passes its view to the same
      // onViewClicked, which tells them apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rvBranchs = finder.findRequiredViewAsType(source, R.id.rv_branchs, "field 'rvBranchs'", RecyclerView.class);
      target.rlBranchs = finder.findRequiredViewAsType(source, R.id.rl_branchs, "field 'rlBranchs'", RelativeLayout.class);
      target.rvOrgstrData = finder.findRequiredViewAsType(source, R.id.rv_orgstr_data, "field 'rvOrgstrData'", RecyclerView.class);
      target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'onViewClicked'");
      target.tvOperation = (TextView) finder.castView(view, R.id.tv_operation, "field 'tvOperation'");
      view2131299822 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_add_member, "field 'tvAddMember' and method 'onViewClicked'");
      target.tvAddMember = (TextView) finder.castView(view, R.id.tv_add_member, "field 'tvAddMember'");
      view2131299224 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_add_branch, "field 'tvAddBranch' and method 'onViewClicked'");
      target.tvAddBranch = (TextView) finder.castView(view, R.id.tv_add_branch, "field 'tvAddBranch'");
      view2131299221 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_add_labour, "field 'tvAddLabour' and method 'onViewClicked'");
      target.tvAddLabour = (TextView) finder.castView(view, R.id.tv_add_labour, "field 'tvAddLabour'");
      view2131299223 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_branch_setttings, "field 'tvBranchSetttings' and method 'onViewClicked'");
      target.tvBranchSetttings = (TextView) finder.castView(view, R.id.tv_branch_setttings, "field 'tvBranchSetttings'");
      view2131299312 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivWaterMark = finder.findRequiredViewAsType(source, R.id.iv_water_Mark, "field 'ivWaterMark'", ImageView.class);
      target.ivRedPackets = finder.findRequiredViewAsType(source, R.id.iv_benefit_redpackets, "field 'ivRedPackets'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here instead of working on views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.ibtnBack = null;
      target.tvTitle = null;
      target.rlytHeader = null;
      target.llytContactsSearch = null;
      target.rlSearch = null;
      target.rvBranchs = null;
      target.rlBranchs = null;
      target.rvOrgstrData = null;
      target.rlBottom = null;
      target.tvOperation = null;
      target.tvAddMember = null;
      target.tvAddBranch = null;
      target.tvAddLabour = null;
      target.tvBranchSetttings = null;
      target.ivWaterMark = null;
      target.ivRedPackets = null;

      // Listeners are removed before the references are dropped, so the views no longer hold
      // callbacks into the activity.
      view2131298400.setOnClickListener(null);
      view2131298400 = null;
      view2131299822.setOnClickListener(null);
      view2131299822 = null;
      view2131299224.setOnClickListener(null);
      view2131299224 = null;
      view2131299221.setOnClickListener(null);
      view2131299221 = null;
      view2131299223.setOnClickListener(null);
      view2131299223 = null;
      view2131299312.setOnClickListener(null);
      view2131299312 = null;

      this.target = null;
    }
  }
}
