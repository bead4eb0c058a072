package cn.symedor.brivirel.newsolution.ui.messagelist;

import cn.symedor.brivirel.newsolution.base.IBasePresenter;
import cn.symedor.brivirel.newsolution.base.IBaseView;
import cn.symedor.brivirel.newsolution.db.entity.MessageData;

import java.util.List;

/**
 * Contract between the message list and its presenter.
 */
public interface MessageContract {
    interface View extends IBaseView<Presenter> {
        /**
         * Hands over the presenter's list, which it keeps filling.
         */
        void initMessageList(List<MessageData> messageDataList);

        void refreshMessageList(List<MessageData> messageDataList);
    }

    interface Presenter extends IBasePresenter {
        void loadMessageList();

        void loadAllConversationList();

        void messageItemClick(int position);

        void deleteMessage(MessageData messageData);

        void deleteConvs(String conversationId);

        String getConvsByGroupID(String businessID);
    }
}
