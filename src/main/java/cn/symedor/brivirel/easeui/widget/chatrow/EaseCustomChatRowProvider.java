package cn.symedor.brivirel.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * Lets a chat screen show some messages with rows of its own; the message list asks it first and falls back to
 * its own rows when the provider answers 0 / null.
 */
public interface EaseCustomChatRowProvider {
    /** How many row types the provider brings. */
    int getCustomChatRowTypeCount();

    /** The provider's row type of the message (from 1 up), or 0 when it has no row for it. */
    int getCustomChatRowType(EMMessage message);

    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
