/*
 * Screen for inviting one contact into groups picked from a list. initBundle reads the contact's
 * nick name and client id, asyncRetrive asks the HTTP proxy for the group list, and
 * friendGroupList fills a check-box list with the result. Tapping save joins the ticked group ids
 * with commas and calls groupInvite. groupInvite posts the invitation through the injected
 * SymeDorApi and closes the screen on success. The request's subscription is kept so that
 * onDestroy can cancel it if the screen is closed first.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.base.tools.ProxyUtils;
import cn.symedor.brivirel.common.service.entity.GroupBaseBean;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class InvitedJoinAty extends BaseExtActivity{
    @BindView(R.id.xlv_listView)
    ListView mListView;
    @BindView(R.id.tv_save)
    TextView mSave;
    @BindView(R.id.tv_name)
    TextView mName;
    private InvitedJoinAdapter adapter;
    private BaseQuickAdapter baseQuickAdapter;
    private String userName;
    private int clientId;
    private int userId;
    private String groupIds;
    private Subscription mSubscription;
    @Inject
    SymeDorApi mSymeDorApi;

    @Override
    protected void asyncRetrive() {
        // clientId is the logged-in user's id and userId is the contact's id from the bundle; both
        // are sent as strings.
        ProxyUtils.getHttpProxy().friendGroupList(this,clientId+"",String.valueOf(userId));
    }
    protected void friendGroupList(GroupBaseBean groupBaseBean){
        // A new adapter is made on each call, so any earlier ticks are dropped when the list is
        // loaded again.
        adapter = new InvitedJoinAdapter(this,groupBaseBean.getResultObject().getGroupList());
        mListView.setAdapter(adapter);
    }
    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invitedjoin);
    }

    @Override
    public void initComponent() {
        // Injection happens before the base setup so that mSymeDorApi is set from then on.
        DaggerInvitedJoinComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
        super.initComponent();
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        clientId = getUser_2().getClientId();
        // The bundle should carry nick_name and client_id. If client_id is absent, getInt returns
        // 0.
        userName = bundle.getString("nick_name");
        userId = bundle.getInt("client_id");
        mName.setText(userName);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initListener() {
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save does nothing until the group list has arrived and the adapter exists.
                if (adapter == null) {
                    return;
                }
                Map<String, Boolean> map =  adapter.getCheckMap();
                // An empty map means no box was ever touched. A map that holds only false entries
                // is caught by the length check below.
                if(map.size() == 0){
                    ToastUtils.showShort("你还未选择内容");
                    return;
                }
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                    if (entry.getValue()) {
                        sb.append(entry.getKey());
                        sb.append(",");
                    }
                }
                // Trims the trailing comma, so "12,34," becomes "12,34". If no entry is true, the
                // builder stays empty and nothing is sent.
                if(sb.length() == 0){
                    ToastUtils.showShort("你还未选择内容");
                    return;
                }
                // The group ids come out in HashMap iteration order, not in list order.
                if(sb.toString().endsWith(",") && !sb.toString().equals("")){
                    groupIds = sb.substring(0,sb.length() - 1).toString();
                }
                ArrayList<Integer> ids = new ArrayList<>();
                // Only one contact is invited per request: the list holds just the userId read
                // from the bundle.
                ids.add(userId);
                groupInvite(ids,groupIds);
            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the pending callbacks, so no toast or finish() runs after the
        // activity is destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
    /**
     * 把联系人加入群组
     * @param contact_ids 联系人id列表(自己的联系人)
     * @param group_id 要加入群的id
     */
    private void groupInvite( ArrayList<Integer> contact_ids,String group_id) {
        // Joins the contact ids with commas; for example [7, 9] gives "7,9". An empty list leaves
        // ids as "" instead of taking a substring of length -1.
        StringBuilder sb = new StringBuilder();
        for (Integer id:contact_ids){
            sb.append(id.intValue());
            sb.append(",");
        }
        String ids = "";
        if (sb.length() != 0) {
            ids = sb.subSequence(0,sb.length()-1).toString();
        }
        // Results are observed on the main thread because the callbacks show toasts and finish the
        // activity.
        mSubscription = mSymeDorApi.groupInvite(
                clientId,
                ids,
                group_id,0)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean baseBean) {
                        // A null body or any status other than 0 stops the item here, so the
                        // success callback runs only for status 0. Any other status shows the
                        // server's info text instead.
                        if (baseBean == null) return false;
                        boolean isOk = (baseBean.getStatus() == 0);
                        if (!isOk) {
                            baseShowMessage(baseBean.getInfo());
                        }
                        return isOk;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        ToastUtils.showShort("邀请好友成功");
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A request or parsing error ends the stream here; it shows a generic
                        // message and leaves the screen open.
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }
}
