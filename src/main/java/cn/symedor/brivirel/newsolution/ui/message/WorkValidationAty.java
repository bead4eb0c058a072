/*
 * A screen on BaseExtActivity that holds a list view and a title view. initBundle reads an int
 * operate type and a conversation id from the bundle. initComponent injects the two API clients
 * through WorkValidationComponent, and getHeaderView returns the header from the layout.
 * getViewMessageInfoList keeps the message list of a detail response only when that list has
 * entries.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.service.entity.MsgDetail;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;

import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * desc：团队验证的界面
 */

public class WorkValidationAty extends BaseExtActivity {

    /**
     * Bundle key that initBundle reads into msgType; callers must store an int under it.
     */
    public static final String EXTRA_OPERATE_TYPE = "operate_type";
    public static final String TRANS_DISBAND_VALUE = "解散工作组";
    public static final String TRANS_APPLY_FRIEND_VALUE = "好友申请列表";
    private Subscription mSubscription;
    private int msgType;
    private String mConversationId;


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_workvalidation);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Bundle.getInt returns 0 when the key is absent, so a missing operate type reads as 0. A
        // missing "conversation_id" leaves mConversationId null.
        msgType = bundle.getInt(EXTRA_OPERATE_TYPE);
        mConversationId = bundle.getString("conversation_id");
    }

    @Inject
    SymeDorApi mSymeDorApi;
    @Inject
    SymeDorZuesApi mSymeDorZuesApi;
    /**
     * Both views are set by the view binder, so they are null before binding and after unbind.
     */
    @BindView(R.id.xlv_listView)
    ListView mListView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    public void initComponent() {
        // Injection must run first, because the requests here use mSymeDorZuesApi.
        DaggerWorkValidationComponent.builder().
                applicationComponent(getApplicationComponent())
                .build().inject(this);
        super.initComponent();

    }

    @Override
    protected View getHeaderView() {
        // Looks up the header in the layout set by setRootView, so setRootView must have run
        // first.
        return findViewById(R.id.rlyt_header);
    }


    /**
     * 获取验证消息详情
     */
    private void getMessageList() {
        mSubscription = mSymeDorZuesApi.getConversation(mConversationId, 0, 100, "")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<MessageConversationTempBean, Boolean>() {
                    @Override
                    public Boolean call(MessageConversationTempBean messageConversationTempBean) {
                        boolean result = false;
                        if (messageConversationTempBean == null) {
                            return result;
                        }
                        if (messageConversationTempBean.getStatus() == 0) {
                            result = true;
                        }
                        if (!result) {
                            baseShowMessage(messageConversationTempBean.getInfo());
                        }
                        return result;
                    }
                })
                .subscribe(new Action1<MessageConversationTempBean>() {
                    @Override
                    public void call(MessageConversationTempBean messageConversationTempBean) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    private List<MsgDetail.ResultObjectBean.MessageInfoListBean> messageInfoList;

    /**
     * Protected so subclasses can pass in a detail response. The response and its result object
     * must be non-null, or the first check throws NullPointerException.
     */
    protected void getViewMessageInfoList(MsgDetail messageDetail) {
        // A null or empty list shows a toast and returns, so messageInfoList keeps its earlier
        // value, which is null if nothing has been stored yet.
        if (messageDetail.getResultObject().getMessageInfoList() == null || messageDetail.getResultObject().getMessageInfoList().size() == 0) {
            ToastUtils.showShort("暂无消息详情");
            return;
        }
        // Stores the response's own list object, not a copy, so later changes to that list show up
        // here.
        messageInfoList = messageDetail.getResultObject().getMessageInfoList();
    }

    private void getResult(BaseBean messageResultBean) {
        if (messageResultBean.getStatus() == 0) {
            ToastUtils.showShort("消息处理成功");
            asyncRetrive();
        } else {
            ToastUtils.showShort("消息处理失败");
        }
    }

    private List<MessageConversationTempBean.ResultObjectBean> mMessageInfoList = new ArrayList<>();
    private BaseQuickAdapter<MessageConversationTempBean.ResultObjectBean> baseQuickAdapter;
}
