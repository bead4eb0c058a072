/*
 * Lists the current client's group chats so the user can pick some, filters them by name, and
 * stores the picks in SelectMemberManage. initComponent injects the API before building the list
 * and starting the load. The load fills responseGroupChatList as the unfiltered source and copies
 * it into groupChatList, the list the adapter shows. Search and text edits rebuild groupChatList
 * from that source, and refreshUI swaps between the list and the empty text. In multi-choice mode,
 * item clicks copy the adapter's choice map into SelectMemberManage and refresh the count and
 * confirm button; the confirm button calls sureHandler.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.AllGroupDataResultBean;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.contact.contactitem.AllMemChatAdapter;
import cn.symedor.brivirel.newsolution.ui.contact.contactitem.DaggerSelectHasGroupComponent;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.SearchEditText;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.VersionUIConfig;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class SelectGroupChatActivity extends SelectMemberBaseActivity implements AllMemChatAdapter.IActionOnclick {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlyt_search)
    RelativeLayout rlytSearch;
    @BindView(R.id.rlv_group_chat)
    RecyclerView rvGroupChat;
    @BindView(R.id.tv_no_group_chat)
    TextView tvNoGroupChat;
    @BindView(R.id.et_contact_search)
    SearchEditText et_group_chat_search;
    @BindView(R.id.rlyt_select)
    RelativeLayout rlytSelect;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.tv_ok)
    Button btnOk;

    private AllMemChatAdapter adapter;

    /**
     * The adapter keeps this exact instance, so it is always cleared and refilled in place, never
     * reassigned.
     */
    private ArrayList<AllGroupDataResultBean.ResultObjectBean> groupChatList = new ArrayList<>();
    /**
     * Unfiltered groups from the last good response; every filter starts again from this list.
     */
    private ArrayList<AllGroupDataResultBean.ResultObjectBean> responseGroupChatList = new ArrayList<>();
    @Inject
    SymeDorApi mSymeDorApi;

    private String clientID;

    /**
     * No extras are passed; the screen reads the client and choice state from SelectMemberManage.
     */
    public static void callActivity(Activity from, int requestCode) {
        Intent intent = new Intent(from, SelectGroupChatActivity.class);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_group_chat);
        // Must follow setContentView so the bound ids exist in the view tree.
        ButterKnife.bind(this);
    }

    @Override
    public void initBundle(Bundle extras) {
        super.initBundle(extras);
        // initView and initData read clientID, so this must run before initComponent.
        clientID = SelectMemberManage.getCurrentClientID();
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Injection comes first because initData calls mSymeDorApi.
        DaggerSelectHasGroupComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        initView();
        initData();
    }

    private void initView() {
        int choiceType = SelectMemberManage.getContactChoiceType();
        rvGroupChat.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AllMemChatAdapter(this, clientID, groupChatList);
        rvGroupChat.setAdapter(adapter);
        // Giving the adapter the stored map shows groups chosen earlier as already checked.
        adapter.setChoice(choiceType, SelectMemberManage.getGroupChatMap());
        adapter.setIAction(this);
        // the selection bar is hidden in single choice mode (type 0)
        findViewById(R.id.rlyt_select).setVisibility(choiceType == 0 ? View.GONE : View.VISIBLE);
        btnOk.setOnClickListener(this);

        // The search button runs the same case-sensitive substring filter as typing, but first
        // reports an empty query.
        et_group_chat_search.setOnSearchClickListener(view -> {
            String searchStr = et_group_chat_search.getText().toString().trim();
            if (TextUtils.isEmpty(searchStr)) {
                ToastUtils.showShort("请输入搜索内容");
            } else if (responseGroupChatList == null || responseGroupChatList.size() <= 0) {
                ToastUtils.showShort("暂时还没有群");
            } else {
                groupChatList.clear();
                for (AllGroupDataResultBean.ResultObjectBean bean : responseGroupChatList) {
                    String name = bean.getGroupName();
                    if (name.contains(searchStr) || name.equals(searchStr)) {
                        groupChatList.add(bean);
                    }
                }
                refreshUI("暂无信息！");
            }
        });
        et_group_chat_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text restores the full list instead of filtering on an empty
                // string.
                if (s.length() == 0) {
                    groupChatList.clear();
                    if (responseGroupChatList != null) {
                        groupChatList.addAll(responseGroupChatList);
                    }
                    refreshUI("暂时还没有群");
                } else {
                    String searchStr = s.toString().trim();
                    // With no groups loaded, only a toast appears and the shown list is left as it
                    // was.
                    if (responseGroupChatList == null || responseGroupChatList.size() <= 0) {
                        ToastUtils.showShort("暂时还没有群");
                    } else {
                        groupChatList.clear();
                        for (AllGroupDataResultBean.ResultObjectBean bean : responseGroupChatList) {
                            String name = bean.getGroupName();
                            if (name.contains(searchStr) || name.equals(searchStr)) {
                                groupChatList.add(bean);
                            }
                        }
                        refreshUI("暂无信息！");
                    }
                }
            }

        });
    }

    private void initData() {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        // The result arrives on the main thread. An empty or null result ends the load after
        // hiding the dialog, so the list and empty text keep their earlier state.
        mSymeDorApi.allGroupData(clientID).observeOn(AndroidSchedulers.mainThread()).subscribe(allGroupDataBean -> {
            DialogTool.dismissLoadingDialog();
            if (allGroupDataBean == null || allGroupDataBean.getResultObject() ==null || allGroupDataBean.getResultObject().size() <= 0) {
                return;
            }
            groupChatList.clear();
            // In this mode, groups of type 1 are left out of the source list; otherwise the
            // response list itself becomes the source. In both cases groupChatList holds a
            // separate copy.
            if (VersionUIConfig.isLittleUIChange) {
                responseGroupChatList = new ArrayList<>();
                for (AllGroupDataResultBean.ResultObjectBean resultObjectBean : allGroupDataBean.getResultObject()) {
                    if (resultObjectBean.getType() != 1) {
                        responseGroupChatList.add(resultObjectBean);
                    }
                }
                groupChatList.addAll(responseGroupChatList);
            } else {
                responseGroupChatList = allGroupDataBean.getResultObject();
                groupChatList.addAll(allGroupDataBean.getResultObject());
            }
            refreshUI("暂无信息！");
        }, throwable -> {
            DialogTool.dismissLoadingDialog();
            baseShowMessage("请求失败,请稍后再试");
        });
    }

    /**
     * The empty text is set every time but shown only when the adapter has no items. For example,
     * a filter that matches nothing shows desc.
     */
    private void refreshUI(String desc) {
        tvNoGroupChat.setText(desc);
        if (rvGroupChat.getAdapter() != null) {
            rvGroupChat.getAdapter().notifyDataSetChanged();
            if (rvGroupChat.getAdapter().getItemCount() > 0) {
                tvNoGroupChat.setVisibility(View.GONE);
            } else {
                tvNoGroupChat.setVisibility(View.VISIBLE);
            }
        } else {
            tvNoGroupChat.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void clickItem(AllGroupDataResultBean.ResultObjectBean item, AllMemChatAdapter.AllMemChatHolder holder) {
        // In single choice mode (type 0), clicks change nothing here.
        if (SelectMemberManage.getContactChoiceType() == 0) {
            return;
        }

        if (adapter != null && adapter.getChoiceMap() != null) {
            // Stores the adapter's whole choice map so the shared selection matches what is
            // checked on screen.
            SelectMemberManage.setGroupChatMap(adapter.getChoiceMap());
        }
        setStatusView(tvSelectNum, btnOk);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the count and confirm button from the shared selection each time the screen is
        // shown.
        setStatusView(tvSelectNum, btnOk);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                sureHandler();
                break;
        }
    }
}
