/*
 * Lets the user pick message receivers and returns them to the caller as a list of
 * ContacterListBean under "mCheckList". It starts with a list of recent receiver groups loaded
 * from the server; tapping a group opens ChooseRecentPeopleActivity, the new-receiver row opens
 * SelectMemberFromContactActivity, and the to-self row posts a ChooseReceiverMessageEvent. The
 * contact picker is configured and read back through static state in SelectMemberManage, so the
 * setup in onClick and the read in onActivityResult belong to the same round trip. Receivers
 * already chosen by the caller arrive in selectList and are merged into the picker's result.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.adapter.RecentPeopleListAdapter;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.ChooseReceiverMessageEvent;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.MustarriveRecentPeopleRequestBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.MustarriveRecentPeopleResultBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.callback.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberFromContactActivity;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ChooseReceiverActivity extends BaseExtActivity implements View.OnClickListener, OnClickItemCallBack {
    /**
     * Request codes for the two sub-screens; onActivityResult tells their results apart by these
     * values.
     */
    public static final int REQUEST_CODE_SELECT_FROM_CONTACT = 11121;
    public static final int REQUEST_CODE_SELECT_RECENT_PEOPLE = 11122;
    /**
     * Mode from the caller's "RECEIVERTYPE_MEETSELF" extra; the to-self row compares it with
     * "meetself" and "self".
     */
    private String receivertype_meetself;
    @BindView(R.id.rl_new_receiver)
    RelativeLayout rlNewReceiver;
    @BindView(R.id.to_self)
    RelativeLayout toSelf;
    @BindView(R.id.rlv_recent_receive)
    RecyclerView rlvRecentReceive;
    /**
     * Receivers the caller had already chosen; it may be null, and each use below either checks
     * for null or empty or only passes it on.
     */
    private ArrayList<ContacterListBean> selectList;
    private RecentPeopleListAdapter recentPeopleListAdapter;


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_receiver);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        receivertype_meetself = bundle.getString("RECEIVERTYPE_MEETSELF");
        // If the caller supplied no "selectList" extra, getSerializable returns null and the field
        // stays null.
        selectList = (ArrayList<ContacterListBean>) bundle.getSerializable("selectList");

    }

    @Override
    public void initComponent() {
        super.initComponent();
        initView();
        // The view setup must come first so the adapter exists by the time the recent-people
        // response calls setData.
        initGetRecentPeopleData();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvRecentReceive.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvRecentReceive.setHasFixedSize(true);
        rlvRecentReceive.setItemAnimator(new DefaultItemAnimator());
        recentPeopleListAdapter = new RecentPeopleListAdapter(this);
        recentPeopleListAdapter.setOnClickListener(this);
        rlvRecentReceive.setAdapter(recentPeopleListAdapter);
        recentPeopleListAdapter.notifyDataSetChanged();
        rlNewReceiver.setOnClickListener(this);
        toSelf.setOnClickListener(this);
    }

    private void initGetRecentPeopleData() {
        // The loading dialog is dismissed when onResult runs or when building the request throws.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        String clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        MustarriveRecentPeopleRequestBean bean = new MustarriveRecentPeopleRequestBean();
        bean.setClientID(clientID);
        // The response handler parses the result into MustarriveRecentPeopleResultBean using this
        // type, which is what makes the cast in onResult match.
        Type type = JSONResponseHandler.makeSubEntityType(MustarriveRecentPeopleResultBean.class);
        XZPostBuilder postBuilder = new XZPostBuilder();
        try {
            postBuilder.addRequestURL("mustarrive/recent/people")
                    .addJsonData(bean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(boolean success, ReponseBean reponseBean) {
                            DialogTool.dismissLoadingDialog();
                            // Only a successful response with a non-null result object updates the
                            // list; otherwise the adapter keeps whatever data it already had.
                            if (success && (reponseBean != null)) {
                                MustarriveRecentPeopleResultBean recentPeopleResultBean = (MustarriveRecentPeopleResultBean) reponseBean.getResultObject();
                                if (recentPeopleResultBean != null) {
                                    // Each inner list is one recent group of members, and
                                    // onClickItemCallBack indexes this outer list by row position.
                                    ArrayList<ArrayList<OrgStrMemberItemTmp>> datalist = recentPeopleResultBean.getRecentList();
                                    recentPeopleListAdapter.setData(datalist);
                                }
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            DialogTool.dismissLoadingDialog();
            XLog.e("mustarrive/recent/people  接口 失败", e.getErrCode() + e.getErrMsg());
        }

    }

    /**
     * position indexes the adapter's outer list, so the tapped row's whole member group is sent to
     * ChooseRecentPeopleActivity together with the caller's selectList; that screen's result is
     * passed straight back in onActivityResult.
     */
    @Override
    public void onClickItemCallBack(int position) {
        ArrayList<ArrayList<OrgStrMemberItemTmp>> datas = recentPeopleListAdapter.getData();
        ArrayList<OrgStrMemberItemTmp> singledata = datas.get(position);

        Bundle bundle = new Bundle();
        bundle.putSerializable("memberItemList", singledata);
        bundle.putSerializable("selectList", selectList);
        IntentUtils.showActivityForResult(this, ChooseRecentPeopleActivity.class, REQUEST_CODE_SELECT_RECENT_PEOPLE, bundle);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_new_receiver:
                // The logged-in user's ID goes into the default selection, and the IDs from the
                // caller's selectList go into whiteIDList; blackIDList stays empty.
                String mySelfID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                ArrayList<String> defaultselectList = new ArrayList<>();
                defaultselectList.add(mySelfID);
                ArrayList<String> blackIDList = new ArrayList<>();
                ArrayList<String> whiteIDList = new ArrayList<>();
                if (selectList != null && selectList.size() > 0) {
                    for (ContacterListBean bean : selectList) {
                        whiteIDList.add(bean.getClientID());
                    }
                }
                // The picker gets no bundle; its configuration goes only through this static call,
                // made just before the activity is started.
                SelectMemberManage.setJumpSelectMemberData(mySelfID, "", "",
                        1, 1, 1, false, false, false,
                        0, whiteIDList, blackIDList, defaultselectList);
                IntentUtils.showActivityForResult(this, SelectMemberFromContactActivity.class, REQUEST_CODE_SELECT_FROM_CONTACT);

                break;
            case R.id.to_self:
                // In "meetself" mode the screen posts the event and also returns the user's own ID
                // as a one-item mCheckList with isSelectMySelf set; in "self" mode it only posts
                // the event, and any other value sets no result before finishing.
                if (receivertype_meetself.equals("meetself")) {
                    ChooseReceiverMessageEvent event = new ChooseReceiverMessageEvent("meetself");
                    EventBus.getDefault().post(event);

                    ArrayList<ContacterListBean> mCheckList = new ArrayList<>();
                    ContacterListBean bean = new ContacterListBean();
                    String MineClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                    bean.setClientID(MineClientID);   //只有我自己的clientID，但是没有名字
                    mCheckList.add(bean);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mCheckList", mCheckList);
                    Intent intent2 = new Intent();
                    intent2.putExtra("isSelectMySelf", true);  //是选择自己
                    intent2.putExtras(bundle);
                    setResult(RESULT_OK, intent2);
                } else if (receivertype_meetself.equals("self")) {
                    ChooseReceiverMessageEvent event = new ChooseReceiverMessageEvent("self");
                    EventBus.getDefault().post(event);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sub-screen is ignored and this screen stays open.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_FROM_CONTACT) {
                ArrayList<ContacterListBean> mCheckList = new ArrayList<>();
                // The picker's selection is read back from SelectMemberManage, the same static
                // holder configured in onClick, and each member is copied into a ContacterListBean
                // with its ID, name and image.
                ArrayList<OrgStrMemberItemTmp> memberItems = SelectMemberManage.getFilterSelectMemberList();

                if (memberItems != null && memberItems.size() > 0) {
                    for (OrgStrMemberItemTmp itemTmp : memberItems) {
                        ContacterListBean bean = new ContacterListBean();
                        String clientID = itemTmp.getClientID();
                        String imgUrl = itemTmp.getImg();
                        String username = itemTmp.getUserName();
                        bean.setClientID(clientID);
                        bean.setUserName(username);
                        bean.setImg(imgUrl);
                        mCheckList.add(bean);
                    }
                }


                // Earlier receivers are kept only if their ID is still in the picker's selected-ID
                // list and not already in mCheckList. Example: the picker returns A and B,
                // selectIDList holds A and C, and selectList holds A, C and D; A is skipped as a
                // duplicate, C is added and D is dropped, giving A, B, C.
                ArrayList<String> selectIDList = SelectMemberManage.getSelectedIDList();

                if (selectList != null && selectList.size() > 0) {
                    for (ContacterListBean bean : selectList) {
                        if (selectIDList.contains(bean.getClientID())) {
                            boolean isAdded = false;
                            for (ContacterListBean bean1 : mCheckList) {
                                if (bean1.getClientID().equals(bean.getClientID())) {
                                    isAdded = true;
                                }
                            }
                            if (!isAdded) {
                                mCheckList.add(bean);
                            }
                        }
                    }
                }
                //把从SelectMemberFromContactActivity 新选择的人群和之前选择的人群在Activity中做了合并
                Intent mIntent = new Intent();

                // Unlike the to-self branch, the list is put directly as a Serializable extra
                // rather than through a Bundle; both end up under the key "mCheckList".
                mIntent.putExtra("mCheckList", mCheckList);
                setResult(RESULT_OK, mIntent);
                finish();
            } else if (requestCode == REQUEST_CODE_SELECT_RECENT_PEOPLE) {
                // The recent-people screen's Intent is forwarded unchanged, so its extras define
                // what the caller receives.
                setResult(RESULT_OK, data);
                finish();
            } else if (requestCode == 1116) {
                ArrayList<ContacterListBean> mCheckList = new ArrayList<>();
                ContacterListBean bean = new ContacterListBean();
                String MineClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                bean.setClientID(MineClientID);   //只有我自己的clientID，但是没有名字
                mCheckList.add(bean);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mCheckList", mCheckList);
                Intent intent2 = new Intent();
                intent2.putExtras(bundle);
                setResult(RESULT_OK, intent2);
                finish();
            }

        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }
}
