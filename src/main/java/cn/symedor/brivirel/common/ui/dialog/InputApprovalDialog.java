/*
 * Collects an approval remark and hands it to an OnActionListener as either a final or a forwarded
 * action. onCreate inflates the layout, then finds the widgets, styles their backgrounds and wires
 * clicks, in that order because the later steps use the fields set by findWidgets. Both action
 * buttons run the same length check: on success the dialog closes and the listener gets the text,
 * otherwise a toast shows the error and the dialog stays open. Tapping the outer layout closes the
 * dialog without notifying anyone.
 */
package cn.symedor.brivirel.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.symedor.brivirel.R;

import java.util.List;

public class InputApprovalDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private EditText mEditApprovalSuggestion;
    private Button mBtnFinal;
    private Button mBtnForwarded;
    private View mLlytBase;
    private View mLlytParent;
    private List<String> mDataList;
    private OnActionListener mOnActionListener;

    public void setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    public InputApprovalDialog(Context context) {
        super(context, R.style.ShareDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_approval);
        findWidgets();
        initComponent();
        initListener();
    }

    protected void findWidgets() {
        mEditApprovalSuggestion = (EditText) findViewById(R.id.edit_approval_suggestion);
        mBtnFinal = (Button) findViewById(R.id.btn_final);
        mBtnForwarded = (Button) findViewById(R.id.btn_forwarded);
        mLlytBase = findViewById(R.id.llyt_base);
        mLlytParent = findViewById(R.id.llyt_parent);
    }

    public void setmBtnForwarded(Button mBtnForwarded) {
        this.mBtnForwarded = mBtnForwarded;
    }

    /**
     * Null until onCreate has run findWidgets.
     */
    public Button getBtnForwarded() {
        return mBtnForwarded;
    }

    private void initComponent() {
        int colorRes = mContext.getResources().getColor(R.color.gray);
        int editColorRes = mContext.getResources().getColor(R.color.gray);
        // The cast requires the layout backgrounds to be GradientDrawable shapes. A dash width of
        // 0 draws a solid 6-pixel stroke, so the gap of 9 has no visible effect.
        GradientDrawable baseDrawable = (GradientDrawable) mLlytBase.getBackground();
        baseDrawable.setStroke(6, colorRes, 0, 9);
        GradientDrawable editDrawable = (GradientDrawable) mEditApprovalSuggestion.getBackground();
        editDrawable.setStroke(6, editColorRes, 0, 9);
    }

    private void initListener() {
        mBtnFinal.setOnClickListener(this);
        mBtnForwarded.setOnClickListener(this);
        mLlytParent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_final:
                String report = checkData();
                if ("".equals(report)) {
                    // The dialog is dismissed before the callback runs, but the EditText is still
                    // readable, so the listener receives the entered text.
                    dismiss();
                    if (mOnActionListener != null) {
                        mOnActionListener.onFinal(mEditApprovalSuggestion.getText().toString());
                    }
                } else {
                    Toast.makeText(mContext, report, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_forwarded:
                String report1 = checkData();
                if ("".equals(report1)) {
                    dismiss();
                    if (mOnActionListener != null) {
                        mOnActionListener.onForwarded(mEditApprovalSuggestion.getText().toString());
                    }
                } else {
                    Toast.makeText(mContext, report1, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llyt_parent:
                dismiss();
                break;
        }
    }

    /**
     * Returns "" when the remark is 50 characters or fewer, otherwise the message to toast; for
     * example 51 characters returns the message and blocks the action.
     */
    private String checkData() {
        String report = "";
        if (mEditApprovalSuggestion.getText().toString().length() > 50) {
            report = "输入不能大于50字符";
            return report;
        }
        return report;
    }

    public interface OnActionListener {
        void onFinal(String suggestion);

        void onForwarded(String suggestion);
    }
}
