/*
 * Lists the user's group chats and lets the user filter them by name. initComponent() wires up the
 * search box, then fetches the groups for the current client id on a background task. That task
 * keeps only groups whose type is not 1, sorts them, and shows them through initAdapter(). Two
 * lists are shared: responseGroupChatList holds the fetched result and is written only by the
 * task, while groupChatList holds the filtered subset that the search handlers rebuild from it.
 * Each call to initAdapter() installs a fresh adapter, and tapping a row opens that group's chat
 * session.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.utils.pinyin.CharacterParser;
import cn.symedor.brivirel.common.beans.AllGroupDataResultBean;
import cn.symedor.brivirel.msguikit.helper.XZSessionHelper;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.SImageView.SImageView;
import cn.symedor.brivirel.newsolution.widget.SImageView.range.WeChatLayoutManager;
import cn.symedor.brivirel.newsolution.widget.SearchEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luojilab.router.facade.annotation.RouteNode;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.mmutils.LogConfig;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.asynctask.OnTaskListener;
import com.welvotor.mmlib.mmutils.asynctask.XZAsyncTask;
import com.welvotor.mmlib.xlog.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RouteNode(path = "/contacts/mygroupchat", desc = "我的群组")
public class MyGroupChatActivity extends BaseExtActivity {
    private static Logger log = LogConfig.HTTP_LOG;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.et_group_chat_search)
    SearchEditText et_group_chat_search;
    @BindView(R.id.rlv_group_chat)
    RecyclerView rlv_group_chat;

    /**
     * Stays null until a response with status 0 arrives. After that it holds the type-filtered,
     * sorted groups, possibly none. Both search handlers read from it and never change it.
     */
    ArrayList<AllGroupDataResultBean.ResultObjectBean> responseGroupChatList;
    private String clientID;

    /**
     * Reused for every search: it is cleared and refilled, then passed to initAdapter(), so the
     * current adapter shows this very list object.
     */
    ArrayList<AllGroupDataResultBean.ResultObjectBean> groupChatList = new ArrayList<>();


    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_group_chat);
    }

    @Override
    public void initComponent() {
        super.initComponent();

        titleTv.setText("我的群组");
        // doInBackground reads this value, so it must be set before the task is started below.
        clientID = String.valueOf(getUser_2().getClientId());


        // Search button: the trimmed text is matched with String.contains, which is
        // case-sensitive. With groups "Dev team" and "Sales", searching "Dev" leaves only "Dev
        // team". Empty text, or no loaded groups, gives a toast instead and leaves the list as it
        // was.
        et_group_chat_search.setOnSearchClickListener(v -> {
            String search = et_group_chat_search.getText().toString().trim();
            if (!TextUtils.isEmpty(search)) {
                if (responseGroupChatList != null && responseGroupChatList.size() > 0) {
                    groupChatList.clear();
                    for (AllGroupDataResultBean.ResultObjectBean resultObjectBean : responseGroupChatList) {
                        String groupName = resultObjectBean.getGroupName();
                        if (groupName.contains(search) || groupName.equals(search)) {
                            groupChatList.add(resultObjectBean);
                        }
                    }
                    initAdapter(groupChatList);
                } else {
                    ToastUtils.showShort("暂时还没有群");
                }
            } else {
                ToastUtils.showShort("请输入搜索内容");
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
                // Clearing the box restores the full fetched list. Before a fetch succeeds,
                // responseGroupChatList is null, so the list shown becomes empty.
                if (s.length() == 0) {
                    groupChatList.clear();
                    if (responseGroupChatList != null) {
                        groupChatList.addAll(responseGroupChatList);
                    }
                    initAdapter(groupChatList);
                } else {
                    // Typing filters the list on each change. Text made only of spaces trims to
                    // "", and every name contains "", so all groups stay listed.
                    String search = s.toString().trim();
                    if (responseGroupChatList != null && responseGroupChatList.size() > 0) {
                        groupChatList.clear();
                        for (AllGroupDataResultBean.ResultObjectBean resultObjectBean : responseGroupChatList) {
                            String groupName = resultObjectBean.getGroupName();
                            if (groupName.contains(search) || groupName.equals(search)) {
                                groupChatList.add(resultObjectBean);
                            }
                        }
                        initAdapter(groupChatList);
                    } else {
                        ToastUtils.showShort("暂时还没有群");
                    }
                }
            }
        });
        // This same dialog is dismissed in onPostResult and is also handed to the task builder
        // through setDialog.
        Dialog loadingDialog = DialogTool.showLoadingDialog(this, "加载中...");
        new XZAsyncTask.Builder<>(getLifecycle(),
                new OnTaskListener<ArrayList<AllGroupDataResultBean.ResultObjectBean>>() {
                    public ArrayList<AllGroupDataResultBean.ResultObjectBean> doInBackground() {
                        ReponseBean goupChatInfo = OrganizationalStructureRequestManage.getInstance().getGoupChatInfo(clientID);
                        if (goupChatInfo != null) {
                            // Only status 0 counts as success, and only then is
                            // responseGroupChatList replaced by a new list. On failure the field
                            // keeps its old value, which is null on a first load.
                            if (goupChatInfo.getStatus() == 0) {
                                responseGroupChatList = new ArrayList<>();
                                // The payload is cast unchecked to a list of group beans. A null
                                // or empty payload leaves the new list empty.
                                ArrayList<AllGroupDataResultBean.ResultObjectBean> resultObject = (ArrayList<AllGroupDataResultBean.ResultObjectBean>) goupChatInfo.getResultObject();

                                if (resultObject != null && resultObject.size() > 0) {
                                    // Leave out select-people chats (type 1)
                                    for (AllGroupDataResultBean.ResultObjectBean resultObjectBean : resultObject) {
                                        // Because this filter runs before anything is stored,
                                        // neither the full list nor any search result ever
                                        // contains a type 1 group.
                                        if (resultObjectBean.getType() != 1) {
                                            responseGroupChatList.add(resultObjectBean);
                                        }
                                    }
                                    CharacterParser characterParser = CharacterParser.getInstance();
                                    // The order comes from String.compareTo on the strings that
                                    // CharacterParser.getSelling returns for the two group names,
                                    // so rows sort by those strings and not by the raw names.
                                    Collections.sort(responseGroupChatList, (lhs, rhs) -> characterParser.getSelling(lhs.getGroupName()).compareTo(characterParser.getSelling(rhs.getGroupName())));
                                }
                            } else {
                                log.i("获取群组信息失败={}", goupChatInfo.getInfo());
                            }
                        } else {
                            log.i("获取群组信息失败");
                        }
                        // Returns the field itself, which is still null if no successful response
                        // has arrived.
                        return responseGroupChatList;
                    }

                    @Override
                    public void onPostResult(ArrayList<AllGroupDataResultBean.ResultObjectBean> t) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // The task result is the shared responseGroupChatList, so the first
                        // display uses that list directly and not a copy in groupChatList.
                        initAdapter(t);
                    }
                }).setDialog(loadingDialog).start();

    }

    private void initAdapter(List<AllGroupDataResultBean.ResultObjectBean> t) {
        // Each call sets a new layout manager and a new adapter instead of updating the old ones,
        // so every search rebuilds the list view from scratch.
        rlv_group_chat.setLayoutManager(new LinearLayoutManager(this));
        rlv_group_chat.setHasFixedSize(true);
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<AllGroupDataResultBean.ResultObjectBean, BaseViewHolder>(R.layout.item_group_chat_list, t) {
            @Override
            protected void convert(BaseViewHolder helper, AllGroupDataResultBean.ResultObjectBean item) {
                RoundedImageView iv_img = helper.getView(R.id.iv_group_chat_img);
                SImageView sImageView = helper.getView(R.id.siv_main);
                // The label reads type 1 as "选人聊" and any other type as "全员". The row also shows
                // the group name and getGroupNumber() as text.
                helper.setText(R.id.tv_name, item.getGroupName())
                        .setText(R.id.tv_chat_type, item.getType() == 1 ? "选人聊" : "全员")
                        .setText(R.id.tv_num, String.valueOf(item.getGroupNumber()));
                ArrayList<String> groupImg = item.getGroupImg();

                if (groupImg != null && groupImg.size() > 0) {
                    // Two or more image URLs go to the composite SImageView, with the round image
                    // hidden. Exactly one URL goes to the round image view, with the composite
                    // hidden.
                    if (groupImg.size() > 1) {
                        iv_img.setVisibility(View.GONE);
                        sImageView.setVisibility(View.VISIBLE);
                        String[] strings = groupImg.toArray(new String[]{});
                        sImageView.setDisplayShape(2);
                        sImageView.setLayoutManager(new WeChatLayoutManager(mContext));
                        sImageView.setImageUrls(strings);

                    } else {
                        iv_img.setVisibility(View.VISIBLE);
                        sImageView.setVisibility(View.GONE);
                        // With a single image, the fallback drawable depends on the type: one
                        // drawable for type 1 groups and another for the rest. Both cases use the
                        // same loading drawable.
                        if (item.getType() == 1) {
                            ImageLoaderHelper.loadImage(MyGroupChatActivity.this,
                                    ImageSizeConvertHelper.getAvatarImageUrl(groupImg.get(0)), iv_img,
                                    ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_selectchatgroup_default, R.drawable.bg_image_loading));
                        } else {
                            ImageLoaderHelper.loadImage(MyGroupChatActivity.this,
                                    ImageSizeConvertHelper.getAvatarImageUrl(groupImg.get(0)), iv_img,
                                    ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_project_department_default, R.drawable.bg_image_loading));
                        }
                    }
                }
            }
        };
        rlv_group_chat.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked item is fetched from the adapter by position, and its group id opens a
            // chat session of type XZ_MSG_BTYPE.Group.
            AllGroupDataResultBean.ResultObjectBean resultObjectBean = (AllGroupDataResultBean.ResultObjectBean) adapter.getItem(position);
            XZSessionHelper.startGroupSession(MyGroupChatActivity.this, resultObjectBean.getGroupID(), XZ_MSG_BTYPE.Group);
        });
    }
}
