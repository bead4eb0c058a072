/*
 * Shows the messages of one conversation in a list and marks them read on the server.
 * initComponent injects the API clients, sets an adapter that shows each message's "content"
 * entry, and then calls getMessageList. When that response has status 0 and at least one entry,
 * the entries go into mMessageInfoList and the adapter, and read then reports every loaded message
 * ID as read. A failed request shows an on-screen message. The conversation id comes from the
 * bundle in initBundle, and the settings button opens ServiceDetailActivity.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.MessageResultBean;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseViewHolder;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;

import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * desc：系统消息的界面
 */

public class SystemMessageAty extends BaseExtActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

    /**
     * Holds only the request started most recently. getMessageList sets it, read replaces it from
     * getMessageList's success path, and onDestroy unsubscribes whatever is stored at that point.
     */
    private Subscription mSubscription;
    private BaseQuickAdapter<MessageConversationTempBean.ResultObjectBean> baseQuickAdapter;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Both API fields are filled by SystemMessageComponent's inject, which runs at the start of
     * initComponent.
     */
    @Inject
    SymeDorApi mSymeDorApi;
    @Inject
    SymeDorZuesApi mSymeDorZuesApi;

    /**
     * Set by the view binder, so it is null until binding has run and again after unbind.
     */
    @BindView(R.id.xlv_listView)
    ListView mListView;


    @Override
    public void initListener() {
        super.initListener();
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_systemmessage);
    }

    @Override
    public void initComponent() {
        // Injection has to come before getMessageList below and the read it starts, because both
        // use mSymeDorZuesApi.
        DaggerSystemMessageComponent.builder().
                applicationComponent(getApplicationComponent())
                .build().inject(this);
        super.initComponent();
        // The adapter exists before getMessageList is called, so the success callback always has
        // an adapter to pass the list to.
        baseQuickAdapter = new BaseQuickAdapter<MessageConversationTempBean.ResultObjectBean>(this,R.layout.item_systemmessage) {
            @Override
            public void convert(BaseViewHolder holder, MessageConversationTempBean.ResultObjectBean item) {
                // Each item's content must be a Map that has a "content" key. Any other type
                // throws ClassCastException, and a missing key throws NullPointerException on
                // toString.
                holder.setText(R.id.tv_name,((Map) item.getContent()).get("content").toString());
            }
        };
        mListView.setAdapter(baseQuickAdapter);
        getMessageList();
    }

    /**
     * Called through the debounced listener that the view binder puts on the settings button.
     */
    @OnClick(R.id.system_setting_btn)
    void goSysSettingPage(){
        Intent intent = new Intent(SystemMessageAty.this,ServiceDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // If "conversation_id" is absent, the id is null. getMessageList and read send whatever
        // value is here, so they only see the bundle's id if this runs before initComponent.
        mConversationId = bundle.getString("conversation_id");
    }

    @Override
    protected View getHeaderView() {
        // Looks up the header in the layout set by setRootView, so setRootView must have run
        // first.
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onDestroy() {
        //解除订阅
        if(mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * 清空数据
     */
    private void clearData() {
        ArrayList<String> groupIds = new ArrayList<>();
        groupIds.add(mConversationId);
        ArrayList<String> messages = new ArrayList<>();
        for (MessageConversationTempBean.ResultObjectBean item : mMessageInfoList) {
            messages.add(item.getMessageID());
        }
        deleteMsg(messages,groupIds);
    }

    /**
     * 删除消息
     */
    private void deleteMsg(ArrayList<String> messageIds, ArrayList<String> groupIds) {
        mSubscription = mSymeDorZuesApi.delMessage(getUser_2().getClientId(), messageIds, groupIds, "")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<MessageResultBean, Boolean>() {
                    @Override
                    public Boolean call(MessageResultBean messageResultBean) {
                        boolean result = false;
                        if(messageResultBean == null){
                            return result;
                        }
                        if(messageResultBean.getStatus() == 0){
                            result = true;
                        }
                        if(!result){
                            baseShowMessage(messageResultBean.getInfo());
                        }
                        return result;
                    }
                }).subscribe(new Action1<MessageResultBean>() {
                    @Override
                    public void call(MessageResultBean messageResultBean) {
                        baseShowMessage(messageResultBean.getInfo());
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * Holds the messages of the last response that had at least one entry. read takes its message
     * IDs from this list.
     */
    private List<MessageConversationTempBean.ResultObjectBean> mMessageInfoList = new ArrayList<>();
    private String mConversationId;

    /**
     * 获取消息列表
     */
    private void getMessageList(){
        // Asks for the conversation with the fixed arguments 0 and 100. Results move to the main
        // thread before the filter, so the filter can show messages and the subscriber can update
        // the adapter.
        mSubscription = mSymeDorZuesApi.getConversation(mConversationId,0 , 100, "")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<MessageConversationTempBean, Boolean>() {
                    @Override
                    public Boolean call(MessageConversationTempBean messageConversationTempBean) {
                        boolean result = false;
                        if(messageConversationTempBean == null){
                            return result;
                        }
                        if(messageConversationTempBean.getStatus() == 0){
                            result = true;
                        }
                        if(!result){
                            baseShowMessage(messageConversationTempBean.getInfo());
                        }
                        return result;
                    }
                })
                .subscribe(new Action1<MessageConversationTempBean>() {
                    @Override
                    public void call(MessageConversationTempBean messageConversationTempBean) {
                        List<MessageConversationTempBean.ResultObjectBean> data = messageConversationTempBean.getResultObject();
                        // A missing or empty list only shows a toast. The earlier entries stay on
                        // screen and read is not called.
                        if(data == null || data.size() == 0) {
                            ToastUtils.showShort("暂无消息详情");
                            return;
                        }
                        // Clearing and then calling addAll replaces the contents but keeps the
                        // same list object, which is what setDatas receives each time.
                        mMessageInfoList.clear();
                        mMessageInfoList.addAll(data);
                        baseQuickAdapter.setDatas(mMessageInfoList);
                        // Runs only after the list holds the new messages, because read takes its
                        // IDs from mMessageInfoList.
                        read();//设置已读
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * 设置消息已阅读
     */
    private void read(){
        // Sends one group, the current conversation, plus every loaded message ID in list order.
        // With loaded IDs "a" and "b", the request carries ["a", "b"] and [mConversationId].
        ArrayList<String> groupIds = new ArrayList<>();
        groupIds.add(mConversationId);
        ArrayList<String> messages = new ArrayList<>();
        for (MessageConversationTempBean.ResultObjectBean item : mMessageInfoList) {
            messages.add(item.getMessageID());
        }
        mSubscription = mSymeDorZuesApi.messageRead(getUser_2().getClientId(), messages, groupIds, "")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<MessageResultBean, Boolean>() {
                    // Uses the same check as getMessageList: a non-zero status shows the server's
                    // info text, and a null response is dropped without a message.
                    @Override
                    public Boolean call(MessageResultBean messageResultBean) {
                        boolean result = false;
                        if(messageResultBean == null){
                            return result;
                        }
                        if(messageResultBean.getStatus() == 0){
                            result = true;
                        }
                        if(!result){
                            baseShowMessage(messageResultBean.getInfo());
                        }
                        return result;
                    }
                }).subscribe(new Action1<MessageResultBean>() {
            @Override
            public void call(MessageResultBean messageResultBean) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any error from the request shows the same fixed retry message.
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }

}
