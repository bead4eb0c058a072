package cn.symedor.brivirel.easeui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * The input bar of a chat (text box, voice, emoji and "more" buttons). EaseChatInputMenu talks to it through
 * these methods and hears its buttons through EaseChatPrimaryMenuListener.
 */
public abstract class EaseChatPrimaryMenuBase extends RelativeLayout {
    protected EaseChatPrimaryMenuListener listener;
    protected Activity activity;
    protected InputMethodManager inputManager;

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EaseChatPrimaryMenuBase(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void setChatPrimaryMenuListener(EaseChatPrimaryMenuListener listener) {
        this.listener = listener;
    }

    public void hideKeyboard() {
        if (activity != null && activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && activity.getCurrentFocus() != null && inputManager != null) {
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showKeyboard() {
        getEditText().requestFocus();
        if (inputManager != null) {
            inputManager.showSoftInput(getEditText(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** The "more" panel has closed. */
    public abstract void onExtendMenuContainerHide();

    /** An emoji was picked: its text goes into the box at the cursor. */
    public abstract void onEmojiconInputEvent(CharSequence emojiContent);

    /** The emoji panel's delete key: deletes the character (or emoji) before the cursor. */
    public abstract void onEmojiconDeleteEvent();

    /** Puts text into the box at the cursor (an @-mention, a quoted text). */
    public abstract void onTextInsert(CharSequence text);

    public abstract EditText getEditText();

    /** Shows or hides the button that switches to voice input. */
    public abstract void isShowButtonSetModeVoice(boolean show);

    /** While the user is muted in a group, the bar shows why (the text) instead of taking input. */
    public abstract void setIsNoSpeakTime(boolean isNoSpeak);

    public abstract void noSpeakTime(String text);

    /** A voice message is being recorded. */
    public abstract void setRecording(boolean recording);

    public interface EaseChatPrimaryMenuListener {
        void onSendBtnClicked(String content);

        void onToggleVoiceBtnClicked();

        void onToggleExtendClicked();

        void onToggleEmojiconClicked();

        void onEditTextClicked();

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
    }
}
