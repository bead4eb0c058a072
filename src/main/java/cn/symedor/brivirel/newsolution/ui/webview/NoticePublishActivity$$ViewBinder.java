/*
 * Attaches the six widgets of NoticePublishActivity to its fields and detaches them again. bind
 * creates an InnerUnbinder, and its constructor looks up each view by id in the source through the
 * Finder and assigns it to the matching activity field. The returned unbind nulls those fields and
 * then the stored target, so calling unbind a second time throws.
 */
package cn.symedor.brivirel.newsolution.ui.webview;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.CommonItem;

public class NoticePublishActivity$$ViewBinder<T extends NoticePublishActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target only between binding and unbinding; a null target is what marks the bindings
   * as cleared.
   */
  protected static class InnerUnbinder<T extends NoticePublishActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup casts the found view to the given class, and the quoted string names
      // the field in the error raised when the view cannot be bound.
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.rlytSendNoticeRange = finder.findRequiredViewAsType(source, R.id.rlyt_send_notice_range, "field 'rlytSendNoticeRange'", RelativeLayout.class);
      target.tvSendMemberNum = finder.findRequiredViewAsType(source, R.id.tv_send_member_num, "field 'tvSendMemberNum'", TextView.class);
      target.ciNoticeMustArrive = finder.findRequiredViewAsType(source, R.id.ci_notice_must_arrive, "field 'ciNoticeMustArrive'", CommonItem.class);
      target.btnPublish = finder.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.tvTitle = null;
      target.rlytSendNoticeRange = null;
      target.tvSendMemberNum = null;
      target.ciNoticeMustArrive = null;
      target.btnPublish = null;

      // Cleared last, after the fields, so a repeated unbind reaches the null check above.
      this.target = null;
    }
  }
}
