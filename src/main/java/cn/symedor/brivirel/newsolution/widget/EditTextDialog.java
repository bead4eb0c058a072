/*
 * Builds a modal dialog with an optional title, one text input and up to two buttons. The nested
 * Builder collects the text, hint, maximum length, theme and listeners. Its create method makes
 * the dialog, copies the listeners in and calls bind, which inflates the layout, sizes it,
 * attaches the views and applies the builder values. One shared click handler serves both buttons
 * and can dismiss the dialog afterwards.
 */
package cn.symedor.brivirel.newsolution.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;

import com.blankj.utilcode.util.ScreenUtils;

public class EditTextDialog extends Dialog {

    @BindView(R.id.dialog_title)
    TextView titleTv;
    @BindView(R.id.dialog_edit)
    EditText editTv;

    @BindView(R.id.posBtn)
    Button posBtn;
    @BindView(R.id.negBtn)
    Button negBtn;

    private PositiveClickListener positiveClickListener;
    private DialogInterface.OnClickListener negativeClickListener;
    private Context context;
    //点击按钮后是否自动销毁Dialog
    private boolean click2Dissmiss = false;

    /**
     * Both constructors only store the context; no views are attached until bind runs, so the
     * bound fields stay null until then.
     */
    protected EditTextDialog(Context context) {
        super(context);
        this.context = context;
    }
    protected EditTextDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setPositiveClickListener(PositiveClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
    }

    public void setNegativeClickListener(DialogInterface.OnClickListener negativeClickListener) {
        this.negativeClickListener = negativeClickListener;
    }
    /**
     * Builder never sets this, so buttons leave the dialog open unless this is called on the
     * created dialog.
     */
    public void setClick2Dissmiss(boolean click2Dissmiss) {
        this.click2Dissmiss = click2Dissmiss;
    }

    /**
     * The layout must be inflated and set as content before ButterKnife.bind, because the fields
     * are looked up in it and every later line dereferences them.
     */
    private EditTextDialog bind(Builder builder) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_edittext_alert, null);
        setContentView(layout);
        setLayoutParams(layout);

        ButterKnife.bind(this, layout);

        // A null or empty title hides the title view instead of showing a blank line.
        if (TextUtils.isEmpty(builder.title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(builder.title);
        }
        editTv.setText(builder.editText);
        editTv.setHint(builder.editHint);
        // Replaces any existing filters with one length cap; the builder default is 20 characters.
        editTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(builder.editMaxLength)});

        // A button is shown and wired only when it is given text; without text it keeps the
        // layout's own visibility and gets no click handler.
        if (!TextUtils.isEmpty(builder.positiveText)) {
            posBtn.setText(builder.positiveText);
            posBtn.setVisibility(View.VISIBLE);
            posBtn.setOnClickListener(buttonClickHandler);
        }
        if (!TextUtils.isEmpty(builder.negativeText)) {
            negBtn.setText(builder.negativeText);
            negBtn.setVisibility(View.VISIBLE);
            negBtn.setOnClickListener(buttonClickHandler);
        }
        return this;
    }

    /**
     * Width is 85% of the shorter screen side, so it is the same in portrait and landscape. For a
     * 1080 by 1920 screen, minWH is 1080 and the width is (int) 918.0 = 918 pixels; height wraps
     * the content.
     */
    private void setLayoutParams(View view) {
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        int minWH = (screenWidth > screenHeight) ? screenHeight : screenWidth;
        int dialogWidth = (int)(0.85 * minWH);
        int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams lParams = new FrameLayout.LayoutParams(dialogWidth, dialogHeight);
        view.setLayoutParams(lParams);
    }

    private View.OnClickListener buttonClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.posBtn) {
                // Input that is empty or whitespace-only is ignored: the listener is not called,
                // though the dialog may still be dismissed below.
                if (positiveClickListener != null
                        && editTv.getText().toString().trim().length()>0) {
                    positiveClickListener.onClick(EditTextDialog.this,
                            editTv.getText().toString().trim());
                }
            }else if(v.getId() == R.id.negBtn) {
                if(negativeClickListener!=null) {
                    negativeClickListener.onClick(EditTextDialog.this,
                            android.R.id.button2);
                }
            }
            // Runs after either button's listener, so a listener still sees the dialog open when
            // it is called.
            if (click2Dissmiss) {
                dismiss();
            }
        }
    };

    /**
     * Setters return the builder for chaining. Only create reads the collected values, so later
     * changes do not affect a dialog already made.
     */
    public static class Builder {
        private Context context;
        private int dialogTheme = R.style.dialogViewStyle;

        private String title;
        private String editText;
        private String editHint;
        private int editMaxLength = 20;
        private String positiveText;
        private PositiveClickListener positiveClickListener;
        private String negativeText;
        private DialogInterface.OnClickListener negativeClickListener;

        public Builder(Context context) {
            this.context = context;
        }
        public Builder(Context context, int theme) {
            this.context = context;
            this.dialogTheme = theme;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveText(String text, PositiveClickListener listener) {
            positiveText = text;
            positiveClickListener = listener;
            return this;
        }

        public Builder setNegativeText(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeClickListener = listener;
            return this;
        }

        public Builder setEditText(String editText) {
            this.editText = editText;
            return this;
        }
        public Builder setEditHint(String editHint) {
            this.editHint = editHint;
            return this;
        }
        public Builder setEditMaxLength(int editMaxLength) {
            this.editMaxLength = editMaxLength;
            return this;
        }
        public Builder setDialogTheme(int dialogTheme) {
            this.dialogTheme = dialogTheme;
            return this;
        }

        public EditTextDialog create() {
            EditTextDialog dialog = null;
            // A theme of -1 selects the constructor without a theme id; the default theme uses the
            // themed constructor.
            if (dialogTheme != -1) {
                dialog = new EditTextDialog(context, dialogTheme);
            } else {
                dialog = new EditTextDialog(context);
            }
            dialog.setNegativeClickListener(negativeClickListener);
            dialog.setPositiveClickListener(positiveClickListener);
            return dialog.bind(this);
        }

        /**
         * Builds a fresh dialog on each call and shows it without returning it, so the caller
         * cannot dismiss it later or set click2Dissmiss.
         */
        public void show() {
            create().show();
        }
    }

    /**
     * Receives the dialog and its trimmed, non-empty input.
     */
    public interface PositiveClickListener {
        public void onClick(EditTextDialog dialog, String editMsg);
    }
}
