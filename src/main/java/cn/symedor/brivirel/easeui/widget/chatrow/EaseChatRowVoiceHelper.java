package cn.symedor.brivirel.easeui.widget.chatrow;

/**
 * The voice message of a chat row that plays now; VoiceMsgPlayAutoChangeManage holds the one that plays, so
 * that starting another voice message stops it.
 */
public class EaseChatRowVoiceHelper {
}
