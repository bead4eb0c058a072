/*
 * Builds a confirm-style dialog from the dialog_add_programme layout: a title, then either a bold
 * text message or a caller-supplied view, and up to two buttons. Each constructor copies its
 * arguments into fields, calls createView(), and then stops taps outside the window from closing
 * the dialog. getView() reads those fields to fill the inflated layout. A button with an empty
 * label is hidden. Clicking a visible button dismisses the dialog first and then calls the
 * matching Listener method.
 */
package cn.symedor.brivirel.newsolution.ui.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

public class AddProgrammeDialog extends RLDialog {

    /**
     * Used only to get a LayoutInflater in getView().
     */
    private Context context;
    private CharSequence title;
    private CharSequence msg;
    private String leftBtnStr;
    private String rightBtnStr;
    /**
     * Must be non-null whenever a button is visible, because both click handlers call it without a
     * check.
     */
    private Listener listener;
    private TextView prompt_context;
    private TextView btn_right;
    private TextView btn_left;
    /**
     * Only the View constructor assigns this; when set it takes the place of the message text.
     */
    private View mView;
    private int linkify = -1;

    public interface Listener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * getView() adds mView to ll1, and Android's addView throws IllegalStateException for a view
     * that already has a parent, so pass a detached view; msg stays null on this path.
     */
    public AddProgrammeDialog(Context context, String title, View mView, String leftBtnStr, String rightBtnStr, Listener listener) {
        super(context);
        this.title = title;
        this.leftBtnStr = leftBtnStr;
        this.rightBtnStr = rightBtnStr;
        this.listener = listener;
        this.context = context;
        this.mView = mView;
        createView();
        // Runs after createView(), so taps outside the window never close this dialog; its own
        // buttons are the shown way out.
        setCanceledOnTouchOutside(false);
    }


    public AddProgrammeDialog(Context context, String title, CharSequence msg, int linkify, String leftBtnStr, String rightBtnStr, Listener listener) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.linkify = linkify;
        this.leftBtnStr = leftBtnStr;
        this.rightBtnStr = rightBtnStr;
        this.listener = listener;
        this.context = context;
        createView();
        setCanceledOnTouchOutside(false);
    }

    /*
    *
    * 添加一个按钮
    */
    public AddProgrammeDialog(Context context, String title, CharSequence msg, String rightBtnStr, Listener listener) {
        super(context);
        this.title = title;
        this.msg = msg;
        // leftBtnStr is never assigned here, so getView() hands null to checkEmpty and to the left
        // button's setText.
        this.rightBtnStr = rightBtnStr;
        this.listener = listener;
        this.context = context;
        createView();
        setCanceledOnTouchOutside(false);
    }

    public AddProgrammeDialog(Context context, String title, CharSequence msg, String leftBtnStr, String rightBtnStr, Listener listener) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.leftBtnStr = leftBtnStr;
        this.rightBtnStr = rightBtnStr;
        this.listener = listener;
        this.context = context;
        createView();
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected View getView() {
        // The layout is inflated with no parent, so layout_ attributes on its root element are not
        // applied.
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_programme, null);
        TextView text_title = (TextView) view.findViewById(R.id.prompt);
        text_title.setText(title);
        prompt_context = (TextView) view.findViewById(R.id.prompt_context);
        Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        prompt_context.setTypeface(typeface);
        // With a custom view, the text prompt is hidden and mView fills ll1 with MATCH_PARENT in
        // both directions; msg is still set on the hidden TextView below.
        if(mView!=null){
            LinearLayout ll1 = (LinearLayout)view.findViewById(R.id.ll1);
            prompt_context.setVisibility(View.GONE);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            ll1.addView(mView,params1);
        }
        prompt_context.setText(msg);
        btn_left = (TextView) view.findViewById(R.id.btn_left);
        // The left button is hidden only through StringUtils.checkEmpty, whereas the right button
        // gets a second test with TextUtils.isEmpty further down.
        if (StringUtils.checkEmpty(leftBtnStr)) {
            btn_left.setVisibility(View.GONE);
        }
        btn_left.setText(leftBtnStr);
        if (linkify == -1) {
            btn_right = (TextView) view.findViewById(R.id.btn_right);
        } else {
            btn_right = (TextView) view.findViewById(R.id.btn_right);
        }
        btn_right.setText(rightBtnStr);
        if (StringUtils.checkEmpty(rightBtnStr)) {
            btn_right.setVisibility(View.GONE);
        }
        // Dismissing before the callback means the dialog is already closed even if the listener
        // method throws.
        btn_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AddProgrammeDialog.this.dismiss();
                listener.onLeftClick();
            }
        });

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddProgrammeDialog.this.dismiss();
                listener.onRightClick();
            }
        });
        // TextUtils.isEmpty is true for null or zero length, so a missing right label hides the
        // button whatever checkEmpty returned above.
        if (TextUtils.isEmpty(rightBtnStr)) {
            btn_right.setVisibility(View.GONE);
        }
        return view;
    }
}
