/*
 * Searches a member list, passed in through the launch bundle, by name and shows the matches so
 * that a member can be opened or edited. setRootView inflates the layout and binds the views;
 * initBundle then reads the extras and calls initViews, which needs the bound RecyclerView, so the
 * root view must be set before the bundle is handled. The search button filters memberList into a
 * new list for the adapter. The adapter's two click callbacks look up the item by position in that
 * filtered list and open either a profile screen or the edit screen, passing along context taken
 * from the bundle.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.completeinfo.CompleteInfoActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemButtonCallBack;

import com.blankj.utilcode.util.ObjectUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;

import java.util.ArrayList;

public class SearchMemberActivity extends BaseExtActivity implements OnClickItemButtonCallBack {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.et_text)
    ClearEditText etText;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.rv_searchmember)
    RecyclerView rvSearchMember;
    @BindView(R.id.llyt_listview)
    LinearLayout llytListview;

    private String currentClientID;
    private int adminLevel;
    private int labour;
    private int companyType;

    private String projectDepartmentID;
    /**
     * Not read on this screen; it is forwarded unchanged to the edit screen and stays empty when
     * the bundle lacks it.
     */
    private ArrayList<String> branchAllNameList = new ArrayList<String>();

    private SearchMemberAdapter searchMemberListAdapter;

    /**
     * Source for every search; stays empty unless the bundle carries a non-empty list.
     */
    private ArrayList<OrgStrMemberItem> memberList = new ArrayList<OrgStrMemberItem>();

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_member);
        ButterKnife.bind(this);
    }

    @Override
    public void initBundle(Bundle parms) {
        super.initBundle(parms);
        // With a null bundle the fields keep their defaults (0, null, empty lists), and initViews
        // still runs.
        if(parms!=null) {
            adminLevel = parms.getInt("adminLevel");
            currentClientID = parms.getString("currentClientID");
            projectDepartmentID = parms.getString("projectDepartmentID");
            labour = parms.getInt("labour");
            ArrayList<OrgStrMemberItem> cacheLists = (ArrayList<OrgStrMemberItem>) parms.getSerializable("memberList");
            // ObjectUtils.isNotEmpty rejects both null and empty lists, so the empty default stays
            // in either case.
            if (ObjectUtils.isNotEmpty(cacheLists)) {
                memberList = cacheLists;
            }

            ArrayList<String> branchAllNameList = (ArrayList<String>)parms.getSerializable("branchAllNameList");
            if(branchAllNameList!=null) {
                this.branchAllNameList = branchAllNameList;
            }
        }

        // Runs after the extras are read so the adapter receives the final adminLevel.
        initViews();
    }

    private void initViews(){
        searchMemberListAdapter = new SearchMemberAdapter(this);
        LinearLayoutManager searchMemberLayoutManager = new LinearLayoutManager(this);
        rvSearchMember.setLayoutManager(searchMemberLayoutManager);
        searchMemberLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchMember.setHasFixedSize(true);
        //列表不闪动
        ((SimpleItemAnimator) rvSearchMember.getItemAnimator()).setSupportsChangeAnimations(false);
        rvSearchMember.setAdapter(searchMemberListAdapter);
        // Set before any rows exist; the adapter reads it on every bind to show or hide each row's
        // edit icon.
        searchMemberListAdapter.setAdminLevel(adminLevel);
        searchMemberListAdapter.setOnClickCallBack(this);
    }


    @Override
    protected View getHeaderView() {
        return null;
    }

    @OnClick({R.id.ibtn_back,R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.btn_search:
                String searchText = etText.getText().toString();
                // An empty query shows a toast prompting for input and returns, leaving the
                // previous results on screen.
                if (StringUtils.checkEmpty(searchText)) {
                    ToastUtils.showShort("请输入搜索内容");
                    return;
                }

                //按姓名在本地成员列表中搜索
                ArrayList<OrgStrMemberItem> tempListData = new ArrayList<OrgStrMemberItem>();
                // Matching is a case-sensitive substring test on the user name, and members with a
                // null name are skipped: the query "an" matches "Jan" but not "Anna".
                for (OrgStrMemberItem memberItem : memberList) {
                    String userName = memberItem.getUserName();
                    memberItem.getPhoneNum();
                    if (userName != null) {
                        if (userName.contains(searchText)) {
                            tempListData.add(memberItem);
                        }
                    }
                }
                // memberList itself is never narrowed, so each search filters the full list again,
                // and the adapter takes this new list as its data.
                searchMemberListAdapter.setDataList(tempListData);
                break;
        }
    }

    /**
     * position indexes the adapter's filtered list, not memberList. A member whose client ID
     * equals the current one opens CompleteInfoActivity with a title type; any other member opens
     * NewContactDetailAty with both IDs.
     */
    @Override
    public void onClickButtonTypeOne(int position) {
        Bundle bundle = new Bundle();
        ArrayList<OrgStrMemberItem> dataList = searchMemberListAdapter.getDataList();
        OrgStrMemberItem itemMember = dataList.get(position);
        String clientID = itemMember.getClientID();
        Class activity = NewContactDetailAty.class;
        if(clientID.equals(currentClientID)){
            bundle.putString("TITLE_TYPE", "个人资料");
            activity = CompleteInfoActivity.class;
        }else {
            bundle.putString("friendID", clientID);
            bundle.putString("clientID", currentClientID);
        }
        IntentUtils.showActivity(this, activity, bundle);
    }

    /**
     * Opens EditeMemberInfoActivity with the tapped member and the context it was given: client,
     * department, branch names and labour.
     */
    @Override
    public void onClickButtonTypeTwo(int position) {
        Bundle bundle = new Bundle();
        ArrayList<OrgStrMemberItem> dataList = searchMemberListAdapter.getDataList();
        OrgStrMemberItem itemMember = dataList.get(position);
        bundle.putString("currentClientID", currentClientID);
        bundle.putString("projectDepartmentID", projectDepartmentID);
        bundle.putSerializable("memberItem", itemMember);
        bundle.putSerializable("branchAllNameList", branchAllNameList);
        bundle.putInt("labour", labour);
        bundle.putInt("companyType", companyType);
        IntentUtils.showActivity(this, EditeMemberInfoActivity.class, bundle);
    }
}
