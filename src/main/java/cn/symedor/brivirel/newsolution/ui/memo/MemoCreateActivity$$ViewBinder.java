/*
 * Connects MemoCreateActivity's view fields to the widgets of an inflated layout and later clears
 * them again. bind creates an InnerUnbinder, whose constructor looks up each view by resource id
 * through the Finder and writes it into the matching field of the target. unbind sets those same
 * fields back to null. The fields are assigned directly from this class, so they must stay visible
 * to it. Each id here mirrors a @BindView annotation on the activity, so adding or renaming a
 * bound field means changing both places.
 */
package cn.symedor.brivirel.newsolution.ui.memo;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.CommonItem;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.common.ui.widget.MyGridViewDisableScroll;

public class MemoCreateActivity$$ViewBinder<T extends MemoCreateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups run inside the InnerUnbinder constructor, so every field is set by the time bind
    // returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MemoCreateActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards, which is what the guard in unbind
     * checks.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each findRequiredViewAsType call throws if the id is absent from source or the view is not
      // of the given class; the quoted field text appears only in that error message.
      target.mGvMemoUploadPhoto = finder.findRequiredViewAsType(source, R.id.gv_memo_upload_photo, "field 'mGvMemoUploadPhoto'", MyGridView.class);
      target.mGvSharePerson = finder.findRequiredViewAsType(source, R.id.gv_share_person, "field 'mGvSharePerson'", MyGridViewDisableScroll.class);
      target.mIvSharePersonSelect = finder.findRequiredViewAsType(source, R.id.iv_share_person_select, "field 'mIvSharePersonSelect'", ImageView.class);
      target.mTglBtnTimedReminder = finder.findRequiredViewAsType(source, R.id.tglBtn_timed_reminder, "field 'mTglBtnTimedReminder'", ToggleButton.class);
      target.mRlytTimedReminderDetail = finder.findRequiredViewAsType(source, R.id.rlyt_timed_reminder_detail, "field 'mRlytTimedReminderDetail'", RelativeLayout.class);
      target.mItemReminderTime = finder.findRequiredViewAsType(source, R.id.item_reminder_time, "field 'mItemReminderTime'", CommonItem.class);
      target.mRbtnAllOwner = finder.findRequiredViewAsType(source, R.id.rbtn_all_owner, "field 'mRbtnAllOwner'", RadioButton.class);
      target.mRbtnMySelf = finder.findRequiredViewAsType(source, R.id.rbtn_my_self, "field 'mRbtnMySelf'", RadioButton.class);
      target.mRbtnMsg = finder.findRequiredViewAsType(source, R.id.rbtn_msg, "field 'mRbtnMsg'", CheckBox.class);
      target.mRbtnSms = finder.findRequiredViewAsType(source, R.id.rbtn_sms, "field 'mRbtnSms'", CheckBox.class);
      target.mEditMemoContent = finder.findRequiredViewAsType(source, R.id.edit_memo_content, "field 'mEditMemoContent'", EditText.class);
      target.mBtnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
      // mSeparatedFive is declared as a plain View, so the untyped lookup is enough and no class
      // check is made.
      target.mSeparatedFive = finder.findRequiredView(source, R.id.separated_five, "field 'mSeparatedFive'");
      target.tvAccount = finder.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws here instead of silently succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mGvMemoUploadPhoto = null;
      target.mGvSharePerson = null;
      target.mIvSharePersonSelect = null;
      target.mTglBtnTimedReminder = null;
      target.mRlytTimedReminderDetail = null;
      target.mItemReminderTime = null;
      target.mRbtnAllOwner = null;
      target.mRbtnMySelf = null;
      target.mRbtnMsg = null;
      target.mRbtnSms = null;
      target.mEditMemoContent = null;
      target.mBtnSubmit = null;
      target.mSeparatedFive = null;
      target.tvAccount = null;

      // Releasing the target last lets the activity be collected and makes any later unbind hit
      // the guard above.
      this.target = null;
    }
  }
}
