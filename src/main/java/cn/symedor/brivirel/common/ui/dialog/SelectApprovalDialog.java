/*
 * A dialog offers a choice between two release actions and passes the choice to a caller-supplied
 * OnActionListener. Either button forwards its tap to that listener without closing the dialog. A
 * tap on the parent layout only dismisses it. The listener is read at click time, so it can be set
 * before or after the dialog is shown.
 */
package cn.symedor.brivirel.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.symedor.brivirel.R;

import java.util.List;

public class SelectApprovalDialog extends Dialog implements View.OnClickListener {
    /**
     * 成员变量
     */
    private Button mBtnWriteRelease;
    private Button mBtnTakePhotoRelease;
    private LinearLayout mLlytParent;

    private List<String> mDataList;
    private OnActionListener mActionListener;
    private Context mContext;

    public void setOnActionListener(OnActionListener actionListener) {
        mActionListener = actionListener;
    }

    public SelectApprovalDialog(Context context) {
        super(context, R.style.ShareDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_approval_select);
        findWidgets();
        initComponent();
        // Runs after findWidgets, because the button and layout fields are null until they are
        // looked up.
        initListener();
    }

    protected void findWidgets() {
        mBtnWriteRelease = (Button) findViewById(R.id.btn_write_release);
        mBtnTakePhotoRelease = (Button) findViewById(R.id.btn_take_photo_release);
        mLlytParent = (LinearLayout) findViewById(R.id.llyt_parent);
    }

    private void initListener() {
        mBtnWriteRelease.setOnClickListener(this);
        mBtnTakePhotoRelease.setOnClickListener(this);
        mLlytParent.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Neither button dismisses the dialog here; closing is left to the listener or to a tap on
        // the parent layout.
        switch (view.getId()) {
            case R.id.btn_take_photo_release:
                if (mActionListener != null) {
                    mActionListener.onTakePhotoRelease();
                }
                break;
            case R.id.btn_write_release:
                if (mActionListener != null) {
                    mActionListener.onWriteRelease();
                }
                break;
            case R.id.llyt_parent:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void initComponent() {

    }

    /**
     * Both callbacks take no arguments, so the listener learns only which button was pressed.
     */
    public interface OnActionListener {
        void onTakePhotoRelease();

        void onWriteRelease();
    }
}
