/*
 * Builds a message dialog on top of BaseDialog. The constructor inflates dialog_info, and
 * chainable setters fill in the title, message, custom content and either one or two buttons.
 * build calls the base class's createView and turns off dismissal on outside touch, and getView
 * supplies the inflated view. Button taps go to the Listener, and no handler here dismisses the
 * dialog.
 */
package com.alrilin.shinelibrary.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrilin.shinelibrary.R;

public class MessageDialog extends BaseDialog {
    private View mDialogView;
    private Context mContext;
    private TextView mTvMessage;
    private Listener mListener;

    public MessageDialog(Context context, Listener listener) {
        super(context);
        // Inflated without a parent, and every later findViewById searches this view.
        mDialogView = getLayoutInflater().inflate(R.layout.dialog_info, null);
        mTvMessage = ((TextView) mDialogView.findViewById(R.id.tv_message));
        this.mListener = listener;
        mContext = context;
    }

    public View getDialogView() {
        return mDialogView;
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public MessageDialog setTitle(String title) {
        TextView tvTitle = (TextView) mDialogView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        return this;
    }

    /**
     * 设置消息内容
     *
     * @param message
     */
    public MessageDialog setMessage(String message) {
        mTvMessage.setText(message);
        return this;
    }

    /**
     * 2个按钮
     */
    public MessageDialog setTwoButton(String textLeft, String textRight) {
        // This shows the two-button row and hides the single-button row, so whichever of
        // setTwoButton and setSingleButton runs last decides the layout.
        Button btnLeft = (Button) mDialogView.findViewById(R.id.btn_left);
        btnLeft.setText(textLeft);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onLeftClick();
                }
            }
        });
        Button btnRight = (Button) mDialogView.findViewById(R.id.btn_right);
        btnRight.setText(textRight);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRightClick();
                }
            }
        });
        View llytTwoButton = mDialogView.findViewById(R.id.llyt_two_button);
        View llytOneButton = mDialogView.findViewById(R.id.llyt_one_button);
        llytTwoButton.setVisibility(View.VISIBLE);
        llytOneButton.setVisibility(View.GONE);
        return this;
    }

    /**
     * 单个按钮
     *
     * @param text
     */
    public MessageDialog setSingleButton(String text) {
        Button btnCenter = (Button) mDialogView.findViewById(R.id.btn_center);
        btnCenter.setText(text);
        btnCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The single button reports through onRightClick, so listeners handle it as
                    // the right-hand action.
                    mListener.onRightClick();
                }
            }
        });
        View llytTwoButton = mDialogView.findViewById(R.id.llyt_two_button);
        View llytOneButton = mDialogView.findViewById(R.id.llyt_one_button);
        llytTwoButton.setVisibility(View.GONE);
        llytOneButton.setVisibility(View.VISIBLE);
        return this;
    }

    public MessageDialog setCustomView(View view) {
        // The custom view is added to the info frame and the plain message text is hidden; each
        // call adds another child.
        FrameLayout flyt = (FrameLayout) mDialogView.findViewById(R.id.flyt_info);
        flyt.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTvMessage.setVisibility(View.GONE);
        return this;
    }

    public void build() {
        super.createView();
        // Touches outside the dialog do not close it, so it closes only when code calls for it.
        super.setCanceledOnTouchOutside(false);
    }
    @Override
    protected View getView() {
        return mDialogView;
    }

    /**
     * Callbacks for the button taps; the dialog does not close itself after either one.
     */
    public interface Listener {
        void onLeftClick();

        void onRightClick();
    }
}
