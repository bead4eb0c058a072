/*
 * Shows a general two-button prompt from the dialog_common layout: a title, then a bold message or
 * an embedded custom view, and left and right buttons. The constructors store their arguments and
 * call createView(), and getView() later fills the layout from those fields. Any button whose
 * label is empty is hidden. A click closes the dialog and then reports the chosen side through
 * Listener.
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

public class CommonDialog extends RLDialog {

    private Context context;
    private CharSequence title;
    private CharSequence msg;
    private String leftBtnStr;
    private String rightBtnStr;
    /**
     * Click handlers call this unguarded, so it has to be non-null for any button that stays
     * visible.
     */
    private Listener listener;
    private TextView prompt_context;
    private TextView btn_right;
    private TextView btn_left;
    /**
     * Assigned only by the View constructor; a non-null value hides prompt_context and is shown
     * instead.
     */
    private View mView;
    private int linkify = -1;

    public interface Listener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * No message is set here. mView must not belong to another parent, since addView on ll1 throws
     * IllegalStateException for an attached view.
     */
    public CommonDialog(Context context, String title, View mView, String leftBtnStr, String rightBtnStr, Listener listener) {
        super(context);
        this.title = title;
        this.leftBtnStr = leftBtnStr;
        this.rightBtnStr = rightBtnStr;
        this.listener = listener;
        this.context = context;
        this.mView = mView;
        createView();
        // Called after createView(); an outside tap leaves the dialog open, so the buttons are how
        // it is closed.
        setCanceledOnTouchOutside(false);
    }


    public CommonDialog(Context context, String title, CharSequence msg, int linkify, String leftBtnStr, String rightBtnStr, Listener listener) {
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
    public CommonDialog(Context context, String title, CharSequence msg, String rightBtnStr, Listener listener) {
        super(context);
        this.title = title;
        this.msg = msg;
        // The left label is left null, so the left button's visibility depends on how
        // StringUtils.checkEmpty treats null.
        this.rightBtnStr = rightBtnStr;
        this.listener = listener;
        this.context = context;
        createView();
        setCanceledOnTouchOutside(false);
    }

    public CommonDialog(Context context, String title, CharSequence msg, String leftBtnStr, String rightBtnStr, Listener listener) {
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
        // A null root means the layout's own root layout_ attributes are dropped by the inflater.
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        TextView text_title = (TextView) view.findViewById(R.id.prompt);
        text_title.setText(title);
        prompt_context = (TextView) view.findViewById(R.id.prompt_context);
        Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        prompt_context.setTypeface(typeface);
        // The embedded view takes the full width and height of ll1, and the text prompt is set to
        // GONE; setText(msg) still runs on it afterwards.
        if(mView!=null){
            LinearLayout ll1 = (LinearLayout)view.findViewById(R.id.ll1);
            prompt_context.setVisibility(View.GONE);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            ll1.addView(mView,params1);
        }
        prompt_context.setText(msg);
        btn_left = (TextView) view.findViewById(R.id.btn_left);
        // Only checkEmpty decides the left button's visibility; the right one is tested again with
        // TextUtils.isEmpty below.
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
        // dismiss() runs before the callback, so the dialog is gone even if onLeftClick throws.
        btn_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonDialog.this.dismiss();
                listener.onLeftClick();
            }
        });

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog.this.dismiss();
                listener.onRightClick();
            }
        });
        // Repeats the emptiness test on the right label with TextUtils.isEmpty, which is true for
        // null or zero length, so an absent label always ends with the button hidden.
        if (TextUtils.isEmpty(rightBtnStr)) {
            btn_right.setVisibility(View.GONE);
        }
        return view;
    }
}
