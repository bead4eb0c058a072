package cn.symedor.brivirel.newsolution.network.contacterapi;

import cn.symedor.brivirel.common.beans.DeleteMessageResultBean;
import cn.symedor.brivirel.common.beans.MessageLatestBean;
import cn.symedor.brivirel.common.beans.MessageResultBean;
import cn.symedor.brivirel.common.beans.NewContactRedPointResultBean;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.messagecontent.FriendVerifyMessage;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.Constant;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Client of the message server (Constant.BASE_URL_ZUES): conversation lists, conversation pages,
 * read marks and deletes. Requests run on the io scheduler; callers pick the thread they observe on.
 */
public class SymeDorZuesApi {

    private final ZuesService mZuesService;

    public SymeDorZuesApi(OkHttpClient client) {
        mZuesService = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL_ZUES)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(ZuesService.class);
    }

    /**
     * 会话列表
     */
    public Observable<MessageLatestBean> latestList(int clientID, int page, int count, String token) {
        LatestListBean bean = new LatestListBean();
        bean.clientID = String.valueOf(clientID);
        bean.page = page;
        bean.count = count;
        bean.token = token;
        return mZuesService.latestList(toBody(bean)).subscribeOn(Schedulers.io());
    }

    /**
     * 某个会话的消息
     */
    public Observable<MessageConversationTempBean> getConversation(String conversations, int page, int count, String token) {
        return mZuesService.getConversation(toBody(conversationBean(conversations, page, count, token)))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 新朋友(好友验证)会话的消息
     */
    public Observable<FriendVerifyMessage> getFriendConversation(String conversations, int page, int count, String token) {
        return mZuesService.getFriendConversation(toBody(conversationBean(conversations, page, count, token)))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 设置为已读
     */
    public Observable<MessageResultBean> messageRead(int clientID, List<String> messageIDs, List<String> conversations, String token) {
        return mZuesService.messageRead(toBody(messageListBean(String.valueOf(clientID), messageIDs, conversations, token)))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 删除会话或消息
     */
    public Observable<MessageResultBean> delMessage(int clientID, List<String> messageIDs, List<String> conversations, String token) {
        return mZuesService.delMessage(toBody(messageListBean(String.valueOf(clientID), messageIDs, conversations, token)))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 删除消息
     */
    public Observable<DeleteMessageResultBean> deleteMessage(String clientID, String token, List<String> messageIDs, List<String> conversations) {
        return mZuesService.deleteMessage(toBody(messageListBean(clientID, messageIDs, conversations, token)))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 新朋友的未读数
     */
    public Observable<NewContactRedPointResultBean> newContactRedPoint(String clientID) {
        ClientBean bean = new ClientBean();
        bean.clientID = clientID;
        return mZuesService.newContactRedPoint(toBody(bean)).subscribeOn(Schedulers.io());
    }

    private static RequestBody toBody(Object bean) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(bean));
    }

    private static ConversationBean conversationBean(String conversations, int page, int count, String token) {
        ConversationBean bean = new ConversationBean();
        bean.conversations = conversations;
        bean.page = page;
        bean.count = count;
        bean.token = token;
        return bean;
    }

    private static MessageListBean messageListBean(String clientID, List<String> messageIDs, List<String> conversations, String token) {
        MessageListBean bean = new MessageListBean();
        bean.clientID = clientID;
        bean.messageIDs = messageIDs;
        bean.conversations = conversations;
        bean.token = token;
        return bean;
    }

    interface ZuesService {
        @POST("message/latestlist")
        Observable<MessageLatestBean> latestList(@Body RequestBody body);

        @POST("message/conversation/get")
        Observable<MessageConversationTempBean> getConversation(@Body RequestBody body);

        @POST("message/conversation/get")
        Observable<FriendVerifyMessage> getFriendConversation(@Body RequestBody body);

        @POST("message/read")
        Observable<MessageResultBean> messageRead(@Body RequestBody body);

        @POST("message/del")
        Observable<MessageResultBean> delMessage(@Body RequestBody body);

        @POST("message/del")
        Observable<DeleteMessageResultBean> deleteMessage(@Body RequestBody body);

        @POST("message/contact/laster")
        Observable<NewContactRedPointResultBean> newContactRedPoint(@Body RequestBody body);
    }

    static class LatestListBean {
        String token;
        String clientID;
        int count;
        int page;
    }

    static class ConversationBean {
        String conversations;
        int page;
        int count;
        String token;
    }

    static class MessageListBean {
        String token;
        String clientID;
        List<String> messageIDs;
        List<String> conversations;
    }

    static class ClientBean {
        String clientID;
    }
}
