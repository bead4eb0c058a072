/*
 * Binds the views in a NewDialogActivity's layout to its view fields, and later clears them. bind
 * creates an InnerUnbinder, and its constructor does all the work: it looks up each view by
 * resource id in source through the Finder, casts it to the field's declared widget type and
 * stores it on the target. The returned Unbinder's unbind sets the same fields to null and drops
 * its own reference to the target. Each binding can be unbound once, because a second call throws.
 */
package cn.symedor.brivirel.newsolution.ui.workgroup;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class NewDialogActivity$$ViewBinder<T extends NewDialogActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup happens eagerly in the InnerUnbinder constructor, so all listed fields are set
    // by the time bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewDialogActivity> implements Unbinder {
    /**
     * Holds the activity until unbind runs. Afterwards it is null, which is how a repeated unbind
     * is detected.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails instead of returning null when the id is missing from source or
      // the view is not of the given class. The quoted field name is only the description used for
      // that failure. Any field added here must also be cleared in unbind.
      target.btnCustomizeDateRange = finder.findRequiredViewAsType(source, R.id.btn_customize_date_range, "field 'btnCustomizeDateRange'", Button.class);
      target.btnConnect = finder.findRequiredViewAsType(source, R.id.btn_connect, "field 'btnConnect'", Button.class);
      target.btnDisConnect = finder.findRequiredViewAsType(source, R.id.btn_dis_connect, "field 'btnDisConnect'", Button.class);
      target.btnSend = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
      target.btnContactSingle = finder.findRequiredViewAsType(source, R.id.btn_contact_single, "field 'btnContactSingle'", Button.class);
      target.btnContactMultiple = finder.findRequiredViewAsType(source, R.id.btn_contact_multiple, "field 'btnContactMultiple'", Button.class);
      target.btnGroupSingle = finder.findRequiredViewAsType(source, R.id.btn_group_single, "field 'btnGroupSingle'", Button.class);
      target.btnGroupMultiple = finder.findRequiredViewAsType(source, R.id.btn_group_multiple, "field 'btnGroupMultiple'", Button.class);
      target.btn_text_1 = finder.findRequiredViewAsType(source, R.id.btn_text_1, "field 'btn_text_1'", Button.class);
      target.btn_text_2 = finder.findRequiredViewAsType(source, R.id.btn_text_2, "field 'btn_text_2'", Button.class);
      target.btn_text_3 = finder.findRequiredViewAsType(source, R.id.btn_text_3, "field 'btn_text_3'", Button.class);
      target.btn_text_4 = finder.findRequiredViewAsType(source, R.id.btn_text_4, "field 'btn_text_4'", Button.class);
      target.btn_text_5 = finder.findRequiredViewAsType(source, R.id.btn_text_5, "field 'btn_text_5'", Button.class);
      target.btn_text_6 = finder.findRequiredViewAsType(source, R.id.btn_text_6, "field 'btn_text_6'", Button.class);
      target.btn_text_7 = finder.findRequiredViewAsType(source, R.id.btn_text_7, "field 'btn_text_7'", Button.class);
      target.scan_qrCode = finder.findRequiredViewAsType(source, R.id.scan_qrCode, "field 'scan_qrCode'", Button.class);
      target.addContact = finder.findRequiredViewAsType(source, R.id.add_contact, "field 'addContact'", Button.class);
      // The four text fields feed the contact-adding case in the activity's onClick, which reads
      // their text.
      target.etStartNum = finder.findRequiredViewAsType(source, R.id.et_start_num, "field 'etStartNum'", EditText.class);
      target.etNameEnd = finder.findRequiredViewAsType(source, R.id.et_name_end, "field 'etNameEnd'", EditText.class);
      target.etStartName = finder.findRequiredViewAsType(source, R.id.et_start_name, "field 'etStartName'", EditText.class);
      target.etNum = finder.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.btnText8 = finder.findRequiredViewAsType(source, R.id.btn_text_8, "field 'btnText8'", Button.class);
      target.rltyRecord = finder.findRequiredViewAsType(source, R.id.rlty_record, "field 'rltyRecord'", RelativeLayout.class);
      target.ivRecordIocn = finder.findRequiredViewAsType(source, R.id.iv_record_iocn, "field 'ivRecordIocn'", ImageView.class);
      target.tvRecordTitle = finder.findRequiredViewAsType(source, R.id.tv_record_title, "field 'tvRecordTitle'", TextView.class);
      target.ivRecord = finder.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
      target.ivPlay = finder.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
      target.ivRecordDelete = finder.findRequiredViewAsType(source, R.id.iv_record_delete, "field 'ivRecordDelete'", ImageView.class);
      target.mmkvBtn = finder.findRequiredViewAsType(source, R.id.mmkvBtn, "field 'mmkvBtn'", Button.class);
      target.kvStoreBtn = finder.findRequiredViewAsType(source, R.id.kvStoreBtn, "field 'kvStoreBtn'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this point the activity's view fields are null, so any activity code that still
      // touches them fails with a NullPointerException.
      target.btnCustomizeDateRange = null;
      target.btnConnect = null;
      target.btnDisConnect = null;
      target.btnSend = null;
      target.btnContactSingle = null;
      target.btnContactMultiple = null;
      target.btnGroupSingle = null;
      target.btnGroupMultiple = null;
      target.btn_text_1 = null;
      target.btn_text_2 = null;
      target.btn_text_3 = null;
      target.btn_text_4 = null;
      target.btn_text_5 = null;
      target.btn_text_6 = null;
      target.btn_text_7 = null;
      target.scan_qrCode = null;
      target.addContact = null;
      target.etStartNum = null;
      target.etNameEnd = null;
      target.etStartName = null;
      target.etNum = null;
      target.ibtnBack = null;
      target.tvTitle = null;
      target.rlytHeader = null;
      target.btnText8 = null;
      target.rltyRecord = null;
      target.ivRecordIocn = null;
      target.tvRecordTitle = null;
      target.ivRecord = null;
      target.ivPlay = null;
      target.ivRecordDelete = null;
      target.mmkvBtn = null;
      target.kvStoreBtn = null;

      // Marks the binding as cleared, so the check above fires on any later call.
      this.target = null;
    }
  }
}
