/*
 * Binds the views of a SelectMemberActivity to its fields and later releases them, following the
 * usual ButterKnife view binder pattern. bind creates an unbinder that looks up each view by id,
 * and that unbinder's unbind clears the same fields.
 */
package cn.symedor.brivirel.newsolution.ui.webview;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.SideBar;

public class SelectMemberActivity$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.webview.SelectMemberActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target only between binding and unbind, and the unbinder drops its own reference
   * when it releases the views.
   */
  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.webview.SelectMemberActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: if the id is missing from source or the view has another type,
      // the finder throws, and the message names the field given here.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.btnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
      target.rlvRectifyMember = finder.findRequiredViewAsType(source, R.id.rlv_rectify_member, "field 'rlvRectifyMember'", RecyclerView.class);
      target.ivDataEmpty = finder.findRequiredViewAsType(source, R.id.iv_data_empty, "field 'ivDataEmpty'", ImageView.class);
      target.tvMemberLetter = finder.findRequiredViewAsType(source, R.id.tv_member_letter, "field 'tvMemberLetter'", TextView.class);
      target.sbaMemberSelector = finder.findRequiredViewAsType(source, R.id.sba_member_selector, "field 'sbaMemberSelector'", SideBar.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Unbinding works only once: target is set to null at the end, so a second call reaches this
      // check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.btnSubmit = null;
      target.rlvRectifyMember = null;
      target.ivDataEmpty = null;
      target.tvMemberLetter = null;
      target.sbaMemberSelector = null;

      this.target = null;
    }
  }
}
