package cn.symedor.brivirel.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.symedor.brivirel.easeui.domain.EaseEmojicon;

/**
 * The expression panel of the input menu; what the user picks there is told to its listener.
 */
public class EaseEmojiconMenuBase extends LinearLayout {
    protected EaseEmojiconMenuListener listener;

    public EaseEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseEmojiconMenuBase(Context context) {
        super(context);
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }

    public interface EaseEmojiconMenuListener {
        /** An expression was picked (a small emoji, a big expression or a GIF). */
        void onExpressionClicked(EaseEmojicon emojicon);

        /** The delete key of the panel. */
        void onDeleteImageClicked();
    }
}
