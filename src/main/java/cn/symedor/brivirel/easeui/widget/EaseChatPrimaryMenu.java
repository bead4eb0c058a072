package cn.symedor.brivirel.easeui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;

/**
 * The default input bar: [voice|keyboard] [text box | hold-to-talk] [emoji] [more|send]. The send button stands
 * in for "more" while there is text; a muted member sees the reason in place of the text box.
 */
public class EaseChatPrimaryMenu extends EaseChatPrimaryMenuBase {
    private EditText editText;
    private TextView buttonSetModeVoice;
    private TextView buttonSetModeKeyboard;
    private TextView buttonPressToSpeak;
    private TextView faceButton;
    private TextView buttonMore;
    private TextView buttonSend;
    private TextView noSpeakView;
    private boolean faceChecked;
    private boolean isNoSpeak;

    public EaseChatPrimaryMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        build(context);
    }

    public EaseChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    public EaseChatPrimaryMenu(Context context) {
        super(context);
        build(context);
    }

    private TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 16, 16, 16);
        return view;
    }

    private void build(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        buttonSetModeVoice = button(context, "语音");
        buttonSetModeKeyboard = button(context, "键盘");
        editText = new EditText(context);
        buttonPressToSpeak = button(context, "按住 说话");
        faceButton = button(context, "表情");
        buttonMore = button(context, "+");
        buttonSend = button(context, "发送");
        noSpeakView = button(context, "");
        LinearLayout.LayoutParams grow = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        bar.addView(buttonSetModeVoice);
        bar.addView(buttonSetModeKeyboard);
        bar.addView(editText, grow);
        bar.addView(buttonPressToSpeak, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(noSpeakView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(faceButton);
        bar.addView(buttonMore);
        bar.addView(buttonSend);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        buttonSetModeKeyboard.setVisibility(GONE);
        buttonPressToSpeak.setVisibility(GONE);
        buttonSend.setVisibility(GONE);
        noSpeakView.setVisibility(GONE);

        buttonSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String content = editText.getText().toString();
                    listener.onSendBtnClicked(content);
                    editText.setText("");
                }
            }
        });
        buttonSetModeVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setModeVoice();
                showNormalFaceImage();
                if (listener != null) {
                    listener.onToggleVoiceBtnClicked();
                }
            }
        });
        buttonSetModeKeyboard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setModeKeyboard();
                showNormalFaceImage();
                if (listener != null) {
                    listener.onToggleVoiceBtnClicked();
                }
            }
        });
        buttonMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setModeKeyboard();
                showNormalFaceImage();
                if (listener != null) {
                    listener.onToggleExtendClicked();
                }
            }
        });
        faceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setModeKeyboard();
                faceChecked = !faceChecked;
                faceButton.setSelected(faceChecked);
                if (listener != null) {
                    listener.onToggleEmojiconClicked();
                }
            }
        });
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showNormalFaceImage();
                if (listener != null) {
                    listener.onEditTextClicked();
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean hasText = !TextUtils.isEmpty(s);
                buttonMore.setVisibility(hasText ? GONE : VISIBLE);
                buttonSend.setVisibility(hasText ? VISIBLE : GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        buttonPressToSpeak.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return listener != null && listener.onPressToSpeakBtnTouch(v, event);
            }
        });
    }

    /** Text input: the box (with the keyboard) instead of hold-to-talk. */
    public void setModeKeyboard() {
        if (isNoSpeak) {
            return;
        }
        editText.setVisibility(VISIBLE);
        buttonPressToSpeak.setVisibility(GONE);
        buttonSetModeKeyboard.setVisibility(GONE);
        buttonSetModeVoice.setVisibility(VISIBLE);
        editText.requestFocus();
        boolean hasText = !TextUtils.isEmpty(editText.getText());
        buttonMore.setVisibility(hasText ? GONE : VISIBLE);
        buttonSend.setVisibility(hasText ? VISIBLE : GONE);
    }

    protected void setModeVoice() {
        if (isNoSpeak) {
            return;
        }
        hideKeyboard();
        editText.setVisibility(GONE);
        buttonPressToSpeak.setVisibility(VISIBLE);
        buttonSetModeVoice.setVisibility(GONE);
        buttonSetModeKeyboard.setVisibility(VISIBLE);
        buttonSend.setVisibility(GONE);
        buttonMore.setVisibility(VISIBLE);
    }

    /** The emoji button back in its normal (unchecked) state. */
    public void showNormalFaceImage() {
        faceChecked = false;
        faceButton.setSelected(false);
    }

    @Override
    public void onExtendMenuContainerHide() {
        showNormalFaceImage();
    }

    @Override
    public void onEmojiconInputEvent(CharSequence emojiContent) {
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getEditableText().insert(start, EaseSmileUtils.getSmiledText(getContext(), emojiContent));
    }

    @Override
    public void onEmojiconDeleteEvent() {
        if (!TextUtils.isEmpty(editText.getText())) {
            editText.dispatchKeyEvent(new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL));
        }
    }

    @Override
    public void onTextInsert(CharSequence text) {
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getEditableText().insert(start, text);
        setModeKeyboard();
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    public void isShowButtonSetModeVoice(boolean show) {
        buttonSetModeVoice.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setIsNoSpeakTime(boolean isNoSpeak) {
        this.isNoSpeak = isNoSpeak;
        if (isNoSpeak) {
            hideKeyboard();
            editText.setVisibility(GONE);
            buttonPressToSpeak.setVisibility(GONE);
            noSpeakView.setVisibility(VISIBLE);
        } else {
            noSpeakView.setVisibility(GONE);
            setModeKeyboard();
        }
        buttonSetModeVoice.setEnabled(!isNoSpeak);
        faceButton.setEnabled(!isNoSpeak);
        buttonMore.setEnabled(!isNoSpeak);
    }

    @Override
    public void noSpeakTime(String text) {
        noSpeakView.setText(text);
    }

    @Override
    public void setRecording(boolean recording) {
        buttonPressToSpeak.setText(recording ? "松开 结束" : "按住 说话");
    }
}
