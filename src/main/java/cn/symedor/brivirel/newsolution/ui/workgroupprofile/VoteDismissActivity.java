/*
 * Shows a pending dismissal vote for a project department and posts the user's agree or reject
 * vote. The four IDs arrive as Intent extras or bundle keys, and initComponent then posts
 * group/dismiss/info. Every request reports back to this activity's onResultSuccess or onFailed,
 * told apart only by the tag string passed to Rest.API.post. The info reply fills the vote counts
 * and decides whether the vote buttons, a result picture or a cancelled notice appears, and a
 * successful vote closes the page.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupprofile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.AddContactBean;
import cn.symedor.brivirel.common.beans.GroupBaseBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.components.okhttp.HttpRequestCallback;
import cn.symedor.brivirel.newsolution.components.okhttp.Rest;

import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;
import com.alrilin.shinelibrary.utils.ToastUtils;

@RouteNode(path = "/VoteDismissActivity", desc = "项目部解散投票页面")
public class VoteDismissActivity extends BaseExtActivity implements HttpRequestCallback, View.OnClickListener {
    @BindView(R.id.iv_dissolution)
    ImageView iv_dissolution;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.tv_dissolution_reason)
    TextView tv_dissolution_reason;
    @BindView(R.id.tv_total_people)
    TextView tv_total_people;
    @BindView(R.id.tv_agree_people)
    TextView tv_agree_people;
    @BindView(R.id.tv_against_people)
    TextView tv_against_people;
    @BindView(R.id.btn_agree)
    Button btn_agree;
    @BindView(R.id.btn_against)
    Button btn_against;
    @BindView(R.id.im_pic)
    ImageView im_pic;
    @BindView(R.id.linear_agree)
    LinearLayout linear_agree;
    /**
     * Filled from the launching Intent's extras by the router's injector, and overwritten by
     * initBundle when a bundle is present.
     */
    @Autowired
    String groupID;
    @Autowired
    String requestID;
    @Autowired
    String dismissID;
    @Autowired
    String messageID;
    private HttpRequestCallback mHttpRequestCallback;
    private Context mContext;
    /**
     * Taken from getUser_2() in initBundle and sent as a decimal string, for example 1001 becomes
     * "1001".
     */
    private int clientId;


    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vote_dismiss);


    }

    @Override
    public void initListener() {
        super.initListener();
        btn_agree.setOnClickListener(this);
        btn_against.setOnClickListener(this);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mHttpRequestCallback = this;
        mContext = this;
        getDissolveInfo();
    }


    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        clientId = getUser_2().getClientId();
        // A bundle, when given, replaces all four IDs, and any key it lacks becomes null even if
        // an extra supplied it.
        if (bundle != null) {
            groupID = bundle.getString("groupID");
            requestID = bundle.getString("requestID");
            dismissID = bundle.getString("dismissID");
            messageID = bundle.getString("messageID");
        }
    }




    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_agree:
                getAgree();
                break;
            case R.id.btn_against:
                getNotAgree();
                break;

        }


    }
    /**
     * 解散不同意
     */
    private void getNotAgree() {
        // Reject and agree build the same five-field request and differ only in endpoint and tag;
        // both parse the reply as GroupBaseBean.
        AddContactBean addContactBean=new AddContactBean();
        addContactBean.setClientID(clientId+"");
        addContactBean.setGroupID(groupID);
        addContactBean.setMessageID(messageID);
        addContactBean.setRequestID(requestID);
        addContactBean.setDismissID(dismissID);
        Rest.API.post("group/dismiss/reject",addContactBean, GroupBaseBean.class,"不同意",this);
    }


    /**
     * 解散同意
     */
    private void getAgree() {
        AddContactBean addContactBean=new AddContactBean();
        addContactBean.setClientID(clientId+"");
        addContactBean.setGroupID(groupID);
        addContactBean.setMessageID(messageID);
        addContactBean.setRequestID(requestID);
        addContactBean.setDismissID(dismissID);
        Rest.API.post("group/dismiss/agree",addContactBean, GroupBaseBean.class,"同意",this);
    }

    /**
     * 解散信息
     */
    private void getDissolveInfo() {
        // The info request sends no messageID or requestID, and parses the reply as
        // AddContactBean, whose getResultObject carries the status fields.
        AddContactBean addContactBean=new AddContactBean();
        addContactBean.setClientID(clientId+"");
        addContactBean.setGroupID(groupID);
        addContactBean.setDismissID(dismissID);

        Rest.API.post("group/dismiss/info",addContactBean, AddContactBean.class,"信息",this);
    }


    @Override
    public void onResultSuccess(Object result, String tag) {
        // Returns before touching any view when isAlive() is false.
        if (!isAlive()) return;
        if ("信息".equals(tag)){
            AddContactBean bean = (AddContactBean) result;
            AddContactBean resultObject = bean.getResultObject();
            int status = resultObject.getStatus();
            int dismissStatus = resultObject.getDismissStatus();
            // Status 1 shows the vote buttons, 2 hides them and shows the agree picture, and 3
            // shows the disagree picture; any other value leaves visibility unchanged.
            switch (status) {
                case 1:
                    linear_agree.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    linear_agree.setVisibility(View.GONE);
                    im_pic.setVisibility(View.VISIBLE);
                    im_pic.setImageResource(R.drawable.ic_agree_pic);
                    break;
                case 3:
                    linear_agree.setVisibility(View.GONE);
                    im_pic.setVisibility(View.VISIBLE);
                    im_pic.setImageResource(R.drawable.ic_not_agree);
                    break;
            }
            // Checked after status, so it overrides it: for example, status 1 with dismissStatus 2
            // hides the buttons that case 1 just showed and shows the failed picture instead.
            if (dismissStatus==2){
                linear_agree.setVisibility(View.GONE);
                im_pic.setVisibility(View.VISIBLE);
                im_pic.setImageResource(R.drawable.ic_dissolve_fail);
            }
            // Checked last, so a cancelled application wins over both earlier checks: the row is
            // shown again, but only the disabled, relabelled agree button remains visible and the
            // picture is hidden.
            if (resultObject.getCancelApply()==1){
                im_pic.setVisibility(View.GONE);
                btn_agree.setEnabled(false);
                linear_agree.setVisibility(View.VISIBLE);
                btn_against.setVisibility(View.GONE);
                btn_agree.setText("此次申请已取消");
            }
            tv_group_name.setText("解散："+resultObject.getGroupName());
            tv_dissolution_reason.setText(resultObject.getDismissMsg());
            // The counts are ints shown through string concatenation, for example 12 shows as
            // "12".
            tv_total_people.setText(resultObject.getAllNum()+"");
            tv_agree_people.setText(resultObject.getAgree()+"");
            tv_against_people.setText(resultObject.getDisAgree()+"");
        }else if ("同意".equals(tag)){
           finish();
        }else if ("不同意".equals(tag)){
            finish();
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, String tag) {
        // Only the info tag has a fallback message for an empty errorMsg; the vote tags show
        // errorMsg as given.
        if ("信息".equals(tag)){
            if (TextUtils.isEmpty(errorMsg)) {
                ToastUtils.showShort("获取项目部解散信息失败");
            } else {
                ToastUtils.showShort(errorMsg);
            }
        }else if ("同意".equals(tag)){
            ToastUtils.showShort(errorMsg);
        }else if ("不同意".equals(tag)){
           ToastUtils.showShort(errorMsg);
        }

    }
}
