/*
 * ButterKnife binder that attaches MemoDetailActivity's views to its fields. bind creates an
 * InnerUnbinder, and its constructor looks up each view by resource id in source and stores it in
 * the matching package-visible field of the activity. unbind later sets the same fields and the
 * target reference back to null. The fields are usable only between these two calls, and unbind
 * may run only once.
 */
package cn.symedor.brivirel.newsolution.ui.memo;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.CommonItem;
import cn.symedor.brivirel.common.ui.widget.MyGridViewDisableScroll;

import com.alrilin.shinelibrary.widget.CircleImageView;

public class MemoDetailActivity$$ViewBinder<T extends MemoDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // source is the root the Finder searches, typically the activity itself or an inflated view.
    // The returned Unbinder is the only handle for clearing the bindings later.
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MemoDetailActivity> implements Unbinder {
    /**
     * Holds the activity from construction until unbind. A null value marks the bindings as
     * already cleared.
     */
    protected T target;

    /**
     * Each lookup runs in the constructor, so every bound field is set before bind returns.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws, naming the quoted field, if the id is absent from source or
      // the view is not of the given class. A layout missing any of these ids therefore fails at
      // bind time instead of leaving a null field.
      target.mCIvAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCIvAvatar'", CircleImageView.class);
      target.mTvMemoUserName = finder.findRequiredViewAsType(source, R.id.tv_memo_user_name, "field 'mTvMemoUserName'", TextView.class);
      target.mTvMemoContent = finder.findRequiredViewAsType(source, R.id.tv_memo_content, "field 'mTvMemoContent'", TextView.class);
      target.mGvMemoUploadPhoto = finder.findRequiredViewAsType(source, R.id.gv_memo_upload_photo, "field 'mGvMemoUploadPhoto'", GridView.class);
      target.mGvSharePerson = finder.findRequiredViewAsType(source, R.id.gv_share_person, "field 'mGvSharePerson'", MyGridViewDisableScroll.class);
      target.mItemReminderTime = finder.findRequiredViewAsType(source, R.id.item_reminder_time, "field 'mItemReminderTime'", CommonItem.class);
      target.mRbtnAllOwner = finder.findRequiredViewAsType(source, R.id.rbtn_all_owner, "field 'mRbtnAllOwner'", RadioButton.class);
      target.mRbtnMySelf = finder.findRequiredViewAsType(source, R.id.rbtn_my_self, "field 'mRbtnMySelf'", RadioButton.class);
      target.mRbtnMsg = finder.findRequiredViewAsType(source, R.id.rbtn_msg, "field 'mRbtnMsg'", RadioButton.class);
      target.mRbtnSms = finder.findRequiredViewAsType(source, R.id.rbtn_sms, "field 'mRbtnSms'", RadioButton.class);
      target.mIvMemoDel = finder.findRequiredViewAsType(source, R.id.iv_memo_del, "field 'mIvMemoDel'", ImageView.class);
      target.mIvMemoEdit = finder.findRequiredViewAsType(source, R.id.iv_memo_edit, "field 'mIvMemoEdit'", ImageView.class);
      target.mRlytReminderPerson = finder.findRequiredViewAsType(source, R.id.rlyt_reminder_person, "field 'mRlytReminderPerson'", RelativeLayout.class);
      target.mRlytReminderWay = finder.findRequiredViewAsType(source, R.id.rlyt_reminder_way, "field 'mRlytReminderWay'", RelativeLayout.class);
      target.mRlytTimedReminderDetail = finder.findRequiredViewAsType(source, R.id.rlyt_timed_reminder_detail, "field 'mRlytTimedReminderDetail'", RelativeLayout.class);
      // This field is declared as a plain View, so findRequiredView is used with no cast or type
      // check; only presence is enforced.
      target.mViewLineThree = finder.findRequiredView(source, R.id.view_line_three, "field 'mViewLineThree'");
      target.mRlytBottomOperate = finder.findRequiredViewAsType(source, R.id.rlyt_bottom_operate, "field 'mRlytBottomOperate'", RelativeLayout.class);
      target.mIvDottedLine = finder.findRequiredView(source, R.id.iv_dotted_line, "field 'mIvDottedLine'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call lands here, because the first one nulled this.target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCIvAvatar = null;
      target.mTvMemoUserName = null;
      target.mTvMemoContent = null;
      target.mGvMemoUploadPhoto = null;
      target.mGvSharePerson = null;
      target.mItemReminderTime = null;
      target.mRbtnAllOwner = null;
      target.mRbtnMySelf = null;
      target.mRbtnMsg = null;
      target.mRbtnSms = null;
      target.mIvMemoDel = null;
      target.mIvMemoEdit = null;
      target.mRlytReminderPerson = null;
      target.mRlytReminderWay = null;
      target.mRlytTimedReminderDetail = null;
      target.mViewLineThree = null;
      target.mRlytBottomOperate = null;
      target.mIvDottedLine = null;

      // Dropping the reference releases the activity and arms the already-cleared check above.
      this.target = null;
    }
  }
}
