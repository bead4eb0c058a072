/*
 * Binds the activity's view fields to views looked up by id in a source, and routes clicks on the
 * cancel text and the confirm button to the activity's onViewClicked. bind creates an
 * InnerUnbinder, and its constructor does every lookup and sets both listeners. unbind reverses
 * this by nulling every bound field, removing the two listeners and dropping the target. unbind
 * can therefore succeed only once per bind.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class BatchBranchMoveChooseActivity$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.BatchBranchMoveChooseActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder keeps a reference to target until unbind is called.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.BatchBranchMoveChooseActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View tvCancleView;

    private View btnSureView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target=target;

      View view;
      // findRequiredViewAsType looks up the id in source and casts the view to the given class;
      // the quoted text names the field in the error raised when the view is missing.
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);

      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

      // The plain lookup is used here because this view is both a bound field and a click source;
      // the next line casts it to the field's type.
      view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
      target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
      tvCancleView=view;
      // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one tap does
      // not call onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });

      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);

      target.rvBranchsShow = finder.findRequiredViewAsType(source, R.id.rv_branchs_show, "field 'rvBranchsShow'", RecyclerView.class);

      target.tvLine = finder.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);

      target.rvBranchsChoose = finder.findRequiredViewAsType(source, R.id.rv_branchs_choose, "field 'rvBranchsChoose'", RecyclerView.class);

      target.tvChoosedNum = finder.findRequiredViewAsType(source, R.id.tv_choosed_num, "field 'tvChoosedNum'", TextView.class);

      target.rvChoosedBranchs = finder.findRequiredViewAsType(source, R.id.rv_choosed_branchs, "field 'rvChoosedBranchs'", RecyclerView.class);

      view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
      target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
      btnSureView=view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });

      target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call fails here, because the first call set target to null as its last step.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.ivBacktomain = null;
      target.tvTitle = null;
      target.tvCancle = null;
      target.rlytHeader = null;
      target.rvBranchsShow = null;
      target.tvLine = null;
      target.rvBranchsChoose = null;
      target.tvChoosedNum = null;
      target.rvChoosedBranchs = null;
      target.btnSure = null;
      target.rlBottom = null;

      // Removing the listener releases the anonymous listener's reference to target.
      tvCancleView.setOnClickListener(null);
      tvCancleView=null;
      btnSureView.setOnClickListener(null);
      btnSureView=null;

      this.target = null;
    }
  }
}
