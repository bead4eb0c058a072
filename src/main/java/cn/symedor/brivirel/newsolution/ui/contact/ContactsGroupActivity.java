/*
 * Lets the user pick one contact as the target of an action chosen by the caller: forwarding a
 * chat message, sharing module data, sending a local image, sharing a cloud file link, or sending
 * a file. The contact can come from a pinyin-sorted personal list or from members of expandable
 * groups. initBundle reads openType, and that value picks which extras are read and which dialog
 * opens when a contact is tapped. initComponent injects the API, shows a loading dialog and loads
 * the list from the network, or offline from the ACache entry "GroupContactsCache"; initMemberData
 * then builds the list through settingData. Forward, link and file confirmations return the target
 * in a result Intent, share and invite confirmations send through MessageForwardHelper directly,
 * and results from the search and group pickers are passed back up in onActivityResult.
 */
package cn.symedor.brivirel.newsolution.ui.contact;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.utils.pinyin.CharacterParser;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.common.beans.ContacterListResultBean;
import cn.symedor.brivirel.common.beans.GroupListBean;
import cn.symedor.brivirel.common.beans.GroupMemListBean;
import cn.symedor.brivirel.common.beans.GroupMemberListResultBean;
import cn.symedor.brivirel.common.ui.widget.ContactComparatorBean;
import cn.symedor.brivirel.common.ui.widget.SideBar;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewApproval;
import cn.symedor.brivirel.easeui.ui.PhotoInfo;
import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.chat.forward.ForwardBean;
import cn.symedor.brivirel.newsolution.ui.chat.forward.MessageForwardHelper;
import cn.symedor.brivirel.newsolution.ui.contact.contactitem.SelectHasGroupActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.searchcommon.SearchCommonActivity;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.ImageUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 直接跳转通讯录 Activity
 */
public class ContactsGroupActivity extends BaseExtActivity implements View.OnClickListener {
    /**
     * Bundle key for the local image path. initBundle reads it for openType 3, it is passed on to
     * the search and group pickers, and the path is returned under it when that image is sent.
     */
    public static final String KEY_IMAGE_PATH = "key_image_path";

    /**
     * These six views are filled by ContactsGroupActivity$$ViewBinder; they are null before
     * binding and again after unbind.
     */
    @BindView(R.id.llyt_contacts_search)
    LinearLayout llyt_contacts_search;
    @BindView(R.id.elv_project_contacts)
    ExpandableListView elv_project_contacts;
    @BindView(R.id.tv_contact_letter)
    TextView tv_contact_letter;
    @BindView(R.id.iv_data_empty)
    ImageView iv_data_empty;
    @BindView(R.id.sba_contacts_selector)
    SideBar sba_contacts_selector;
    @BindView(R.id.rlyt_select)
    LinearLayout rlyt_select;

    /**
     * Injected by the Dagger component in initComponent; obtainContacterList calls it, so
     * injection must happen before the request starts.
     */
    @Inject
    SymeDorApi mSymeDorApi;

    /**
     * Row of the list header inflated in initComponent, not of the activity layout, so it is
     * looked up by hand; initListener dereferences it and therefore relies on initComponent having
     * run first.
     */
    private RelativeLayout rlyt_select_group_chat;

    /**
     * Both lists are taken from mResultBean in initMemberData. groupList also sets the index split
     * in the expand listener: positions below its size are groups and the rest are contacts.
     */
    private ArrayList<ContacterListBean> contacterList;
    private ArrayList<GroupListBean> groupList;

    /**
     * Holds the same contact objects as contacterList, with sort letters filled in and ordered by
     * mContactComparatorBean; settingData clears it first so a second call does not add each
     * contact twice.
     */
    private ArrayList<ContacterListBean> contacterListSort = new ArrayList<>();

    /**
     * Set only for openType 5. When it is present, a picked user is checked against that
     * department's member list before the send dialog opens.
     */
    private String groupID;
    /**
     * Last contact response, either fresh or read from "GroupContactsCache"; null makes
     * initMemberData show only the empty image.
     */
    private ContacterListResultBean mResultBean;
    private CharacterParser characterParser;
    private ContactComparatorBean mContactComparatorBean;
    private ContactsGroupAdapter mContactsGroupAdapter;

    private String fileShowText;
    /**
     * Id of the logged-in user from UserInstance, sent as the parameter of the contact list
     * request.
     */
    private String clientID;
    private String clientId;

    /**
     * Child count of the expanded group; the letter bar adds it to its scroll position to skip
     * past that group's members.
     */
    private int memCount;

    /**
     * Used for openType 1 searches and group picks; a RESULT_OK from either is passed straight
     * back to this screen's caller.
     */
    private static final int REQUEST_CODE_SELECTOR = 32;
    /**
     * Used for openType 2; on RESULT_OK this screen only finishes and passes no data on.
     */
    private static final int REQUEST_CODE_JS = 10145;


    //消息转发所需数据
    private String forwardString;
    /**
     * forwardType picks the preview in initForwardingDialog: 1 is an image message, 2 or 3 text,
     * and 4 a file image from forwardFileImg. An openType 3 tap overwrites it with 10 for a local
     * image.
     */
    private String forwardMsgId;
    private int forwardType;

    private String forwardFileImg;

    /**
     * Values 1 to 5 are handled. Any other value, including the 0 that comes back when the key is
     * missing, leaves the header rows inert and makes list taps only log.
     */
    private int openType; //表示 通过哪个入口跳转过来
    private String imagePath;
    private String linksShareText;
    private String shareDataStr;
    private String moduleType;

    @Override
    protected View getHeaderView() {
        // Header view handed to the base class, taken from this activity's own layout.
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_contacts_group);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        // The bundle carries the launch parameters and is dereferenced, so it must not be null;
        // openType decides which other keys are read, and the keys of the other modes stay null.
        super.initBundle(savedInstanceState);
        clientId = String.valueOf(getUser_2().getClientId());
        // Bundle.getInt yields 0 for a missing key, so a bundle without "openType" reaches the
        // final else and only logs.
        openType = savedInstanceState.getInt("openType");
        if (openType == 1) {
            forwardMsgId = savedInstanceState.getString("forwardMsgId");
            forwardString = savedInstanceState.getString("forwardString");
            forwardType = savedInstanceState.getInt("forwardType");
            // forwardFileImg is read only for forwardType 4, the one preview case in
            // initForwardingDialog that uses it.
            if (forwardType == 4) {
                forwardFileImg = savedInstanceState.getString("forwardFileImg");
            }
        } else if (openType == 2) {
            moduleType = savedInstanceState.getString("type");
            shareDataStr = savedInstanceState.getString("shareDataStr");
        } else if (openType == 3) {
            // This path is later decoded for the preview and returned under KEY_IMAGE_PATH when
            // sent.
            imagePath = savedInstanceState.getString(KEY_IMAGE_PATH);
        } else if (openType == 4) {///获取文件分享对话框的文字
            linksShareText = savedInstanceState.getString("linksShareText");
        } else if (openType == 5) {////跳到选择联系人列表 发给群成员用
            groupID = savedInstanceState.getString("groupID");
        } else {
            XLog.i("其他类型跳转过来");
        }
    }

    @Override
    public void initListener() {
        // Only the search row and the header's group row get click listeners here; taps on list
        // rows are wired in settingData.
        super.initListener();
        llyt_contacts_search.setOnClickListener(this);
        rlyt_select_group_chat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle sendBundle;
        Class<?> nextToActivityName;
        // Both rows hand the current mode's extras to the next screen so it can finish the same
        // action, and the onClickType or itemOnClickType it receives always equals openType. With
        // openType outside 1 to 5, neither row launches anything.
        switch (v.getId()) {
            case R.id.llyt_contacts_search://搜索
                sendBundle = new Bundle();
                // searchType 1 is sent for every mode, before the mode's own extras are added.
                sendBundle.putInt("searchType", 1);
                if (openType == 1) {
                    sendBundle.putInt("onClickType",1);
                    sendBundle.putString("forwardMsgId", forwardMsgId);
                    sendBundle.putString("forwardString", forwardString);
                    sendBundle.putInt("forwardType", forwardType);
                    if(forwardType == 4){
                        sendBundle.putString("forwardFileImg",forwardFileImg);
                    }
                    nextToActivityName = SearchCommonActivity.class;
                    IntentUtils.showActivityForResult(ContactsGroupActivity.this, nextToActivityName, REQUEST_CODE_SELECTOR, sendBundle);
                } else if (openType == 2) {
                    sendBundle.putString("type", moduleType);
                    sendBundle.putString("shareDataStr", shareDataStr);
                    sendBundle.putInt("onClickType",2);
                    nextToActivityName = SearchCommonActivity.class;
                    IntentUtils.showActivityForResult(ContactsGroupActivity.this, nextToActivityName, REQUEST_CODE_JS, sendBundle);
                } else if (openType == 3) {
                    sendBundle.putString(KEY_IMAGE_PATH, imagePath);
                    sendBundle.putInt("onClickType",3);
                    nextToActivityName = SearchCommonActivity.class;
                    // The plain codes here and below (10000, 12301, 12302) all differ from
                    // REQUEST_CODE_JS, so whichever branch of onActivityResult they reach, a
                    // RESULT_OK is passed back with its data.
                    IntentUtils.showActivityForResult(ContactsGroupActivity.this, nextToActivityName, 10000, sendBundle);
                } else if (openType == 4) {
                    sendBundle.putString("linksShareText", linksShareText);
                    sendBundle.putInt("onClickType",4);
                    nextToActivityName = SearchCommonActivity.class;
                    IntentUtils.showActivityForResult(ContactsGroupActivity.this, nextToActivityName, Constant.REQUEST_CODE_FILE_SHARE_CONTACT, sendBundle);
                }else if (openType == 5){
                    sendBundle.putInt("onClickType",5);
                    sendBundle.putString("groupID",groupID);
                    nextToActivityName = SearchCommonActivity.class;
                    IntentUtils.showActivityForResult(ContactsGroupActivity.this, nextToActivityName, Constant.REQUEST_CODE_FILE_SEND_CONTACT, sendBundle);
                }
                break;
            case R.id.rlyt_select_group_chat://从群里选好友
                Bundle sendBundle3;
                Class<?> nextToActivityName3;
                if (openType == 1) {
                    sendBundle3 = new Bundle();
                    sendBundle3.putString("forwardMsgId", forwardMsgId);
                    sendBundle3.putString("forwardString", forwardString);
                    sendBundle3.putInt("forwardType", forwardType);
                    sendBundle3.putInt("itemOnClickType",1);
                    if(forwardType == 4){
                        sendBundle3.putString("forwardFileImg",forwardFileImg);
                    }
                    nextToActivityName3 = SelectHasGroupActivity.class;
                    IntentUtils.showActivityForResult(ContactsGroupActivity.this, nextToActivityName3, REQUEST_CODE_SELECTOR, sendBundle3);
                } else if (openType == 2) {
                    sendBundle3 = new Bundle();
                    sendBundle3.putString("type", moduleType);
                    sendBundle3.putString("shareDataStr", shareDataStr);
                    sendBundle3.putInt("itemOnClickType",2);
                    nextToActivityName3 = SelectHasGroupActivity.class;
                    IntentUtils.showActivityForResult(ContactsGroupActivity.this, nextToActivityName3, REQUEST_CODE_JS, sendBundle3);
                } else if (openType == 3) {
                    sendBundle3 = new Bundle();
                    sendBundle3.putString(KEY_IMAGE_PATH, imagePath);
                    sendBundle3.putInt("itemOnClickType",3);
                    nextToActivityName3 = SelectHasGroupActivity.class;
                    IntentUtils.showActivityForResult(ContactsGroupActivity.this, nextToActivityName3, 10000, sendBundle3);
                } else if (openType == 4) {
                    sendBundle3 = new Bundle();
                    sendBundle3.putString("linksShareText", linksShareText);
                    sendBundle3.putInt("itemOnClickType",4);
                    nextToActivityName3 = SelectHasGroupActivity.class;
                    IntentUtils.showActivityForResult(ContactsGroupActivity.this, nextToActivityName3, 12301, sendBundle3);
                }else if (openType == 5){
                    sendBundle3 = new Bundle();
                    sendBundle3.putInt("itemOnClickType",5);
                    sendBundle3.putString("groupID",groupID);
                    nextToActivityName3 = SelectHasGroupActivity.class;
                    IntentUtils.showActivityForResult(ContactsGroupActivity.this, nextToActivityName3, 12302, sendBundle3);
                }

                break;

        }
    }

    @Override
    public void initComponent() {
        // Injection runs before super.initComponent and before any request, since
        // obtainContacterList uses mSymeDorApi.
        DaggerContactsGroupComponent.builder().applicationComponent(getApplicationComponent())
                .build().inject(this);

        super.initComponent();
        clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        // The selection bar stays hidden in every mode.
        rlyt_select.setVisibility(View.GONE);

        characterParser = CharacterParser.getInstance();
        mContactComparatorBean = new ContactComparatorBean();

        // While a letter is being touched on the SideBar, it is shown in tv_contact_letter.
        sba_contacts_selector.setTextView(tv_contact_letter);

        // The header holding the pick-from-group row is added here, before settingData sets the
        // adapter. It takes flat position 0, which is why the letter bar adds 1 to its computed
        // position.
        View view = View.inflate(this, R.layout.activity_contacts_group_head_item, null);
        rlyt_select_group_chat = (RelativeLayout) view.findViewById(R.id.rlyt_select_group_chat);

        elv_project_contacts.addHeaderView(view);
        // The loading dialog is dismissed in initMemberData, or in the filter when the reply is
        // refused.
        DialogTool.showLoadingDialog(this, "加载中...");

        // Offline, the last cached response is shown instead; if nothing was ever cached,
        // mResultBean stays null and only the empty image appears.
        if (NetUtil.isHasNet(this)) {
            obtainContacterList(clientID);
        } else {
            mResultBean = (ContacterListResultBean) ACache.get(UnionApplication.getContext()).getAsObject("GroupContactsCache");
            initMemberData();
        }

    }


    /**
     * 获得联系人列表
     */
    private void obtainContacterList(String clientID) {

        // The reply is observed on the main thread because the filter and both actions touch
        // dialogs and views. The filter lets through only replies with status 0, so the success
        // action never sees a failed reply; failures are handled inside the filter itself.
        Observable<ContacterListResultBean> observable = mSymeDorApi.contacterList(clientID);
        observable.observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ContacterListResultBean, Boolean>() {
                    @Override
                    public Boolean call(ContacterListResultBean resultBean) {
                        boolean requetSuccess = false;
                        // A null reply only closes the loading dialog. No cache fallback runs and
                        // initMemberData is not called, so neither the list nor the empty image is
                        // updated.
                        if (resultBean == null) {
                            DialogTool.dismissLoadingDialog();
                            return requetSuccess;
                        }
                        if (resultBean.getStatus() == 0) {
                            requetSuccess = true;
                        }
                        // Example: status 1 leaves requetSuccess false. The message shows, the
                        // cached response is loaded if present, the list is built from it, and
                        // returning false keeps the reply from reaching the success action.
                        if (!requetSuccess) {
                            DialogTool.dismissLoadingDialog();
                            baseShowMessage("获取联系人数据失败");
                            ContacterListResultBean cacheResultBean = (ContacterListResultBean) ACache.get(UnionApplication.getContext()).getAsObject("GroupContactsCache");
                            // If the cache is empty, mResultBean keeps its current value; on the
                            // first load that value is null, so initMemberData shows the empty
                            // image.
                            if (cacheResultBean != null) {
                                mResultBean = cacheResultBean;
                            }
                            initMemberData();
                        }
                        return requetSuccess;
                    }
                })
                .subscribe(new Action1<ContacterListResultBean>() {
                    @Override
                    public void call(ContacterListResultBean resultBean) {
                        //存入缓存
                        ACache.get(ContactsGroupActivity.this).put("GroupContactsCache", resultBean);
                        mResultBean = resultBean;
                        //联系人列表
                        ArrayList<ContacterListBean> contacterList = mResultBean.getResultObject().getContacterList();
                        //群组列表
                        ArrayList<GroupListBean> groupList = mResultBean.getResultObject().getGroupList();
                        //遍历联系人列表
                        if (contacterList != null && contacterList.size() > 0) {
                            // Each contact is also cached on its own under "clientID_" plus its
                            // id, so it can be looked up by id.
                            for (int i = 0; i < contacterList.size(); i++) {
                                ContacterListBean contacterBean = contacterList.get(i);
                                String clientID = contacterBean.getClientID();
                                ACache.get(ContactsGroupActivity.this).put("clientID_" + clientID, contacterBean);
                            }
                        }
                        //遍历群组列表
                        if (groupList != null && groupList.size() > 0) {
                            for (int i = 0; i < groupList.size(); i++) {
                                GroupListBean group = groupList.get(i);
                                String groupID = group.getGroupID();
                                ArrayList<GroupMemListBean> groupMemberList = group.getGroupMemberList();
                                // Each group's member list is cached wrapped in a GroupBean under
                                // "groupID_" plus the group id.
                                GroupMemberListResultBean.ResultObjectBean.GroupBean groupBean = new GroupMemberListResultBean.ResultObjectBean.GroupBean();
                                groupBean.setGroupMemList(groupMemberList);
                                ACache.get(ContactsGroupActivity.this).put("groupID_" + groupID, groupBean);
                                //遍历群成员
                                for (GroupMemListBean groupMember : groupMemberList) {
                                    String clientID = groupMember.getClientID();
                                    ContacterListBean contacterBean = new ContacterListBean();

                                    contacterBean.setClientID(clientID);
                                    contacterBean.setUserName(groupMember.getUserName());
                                    contacterBean.setImg(groupMember.getImg());
                                    ACache.get(ContactsGroupActivity.this).put("clientID_" + clientID, contacterBean);
                                }

                            }
                        }
                        // The list is built only after every cache write has been made.
                        initMemberData();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // On a network error, the cached response, if any, replaces mResultBean.
                        baseShowMessage("请求失败,请稍后再试");
                        ContacterListResultBean resultBean = (ContacterListResultBean) ACache.get(UnionApplication.getContext()).getAsObject("GroupContactsCache");
                        if (resultBean != null) {
                            mResultBean = resultBean;
                        }
                        // Views are touched only while the activity is alive; otherwise the cached
                        // bean is kept but nothing is shown.
                        if (ContactsGroupActivity.this != null && ContactsGroupActivity.this.isAlive()) {
                            initMemberData();
                        }

                    }
                });


    }

    private void initMemberData() {
        // The loading dialog shown in initComponent is closed here, on every path that builds the
        // list.
        DialogTool.dismissLoadingDialog();
        if (mResultBean != null) {
            ContacterListResultBean.ResultObjectBean resultObjectBean = mResultBean.getResultObject();
            if (resultObjectBean != null) {
                contacterList = resultObjectBean.getContacterList();
                groupList = resultObjectBean.getGroupList();
                // One non-empty list is enough. Example: no contacts but two groups hides the
                // empty image, and settingData builds a list of just those two groups.
                if ((contacterList != null && contacterList.size() != 0)
                        ||
                        (groupList != null && groupList.size() != 0)) {
                    //有联系人情况下
                    iv_data_empty.setVisibility(View.GONE);
                    settingData();
                } else {
                    iv_data_empty.setVisibility(View.VISIBLE);
                }
            } else { //不存在联系人 显示空数据
                iv_data_empty.setVisibility(View.VISIBLE);
            }
        } else { //不存在联系人 显示空数据
            iv_data_empty.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 给列表赋值
     */
    private void settingData() {

        contacterListSort.clear();
        //排序
        if (contacterList != null && contacterList.size() > 0) {
            for (int i = 0; i < contacterList.size(); i++) {
                String userName = contacterList.get(i).getUserName();
                if (!TextUtils.isEmpty(userName)) {
                    // The sort letter is the upper-cased first character of the name's pinyin from
                    // CharacterParser. Only A to Z is kept; any other character, or an empty name,
                    // becomes "#". Example: pinyin starting with "z" gives "Z".
                    String pinyin = characterParser.getSelling(userName);
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        contacterList.get(i).setSortLetters(sortString.toUpperCase());
                    } else {
                        contacterList.get(i).setSortLetters("#");
                    }
                } else {
                    contacterList.get(i).setSortLetters("#");
                }
                // Every contact is added whether or not it has a name, so contacterListSort ends
                // with as many entries as contacterList.
                contacterListSort.add(contacterList.get(i));
            }

            // ContactComparatorBean decides the final order, and the letter bar's positions are
            // indexes into this sorted list.
            Collections.sort(contacterListSort, mContactComparatorBean);

        }


        // A new adapter is built on each call, from groupList (which may be null or empty) and the
        // sorted contacts.
        mContactsGroupAdapter = new ContactsGroupAdapter(ContactsGroupActivity.this, groupList, contacterListSort);
        elv_project_contacts.setAdapter(mContactsGroupAdapter);

        mContactsGroupAdapter.notifyDataSetChanged();

        //去掉默认带的箭头
        elv_project_contacts.setGroupIndicator(null);

        //群组只展开一个；点击联系人项时弹出对应对话框
        elv_project_contacts.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Contacts are shown as group rows without children, so expanding one is how a contact
            // tap arrives, while real group rows keep only one group open. Example: with 3 groups,
            // position 5 is contacterListSort index 2.
            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupList != null && groupList.size() > 0) {
                    int count = groupList.size();
                    if (contacterListSort != null && contacterListSort.size() > 0) {
                        // Positions below the group count are real groups; the others are contacts
                        // offset by that count.
                        if (groupPosition < count) {
                            //通讯录一级列表展开一个，其它的都默认折叠
                            for (int i = 0; i < count; i++) {
                                if (groupPosition != i) {
                                    elv_project_contacts.collapseGroup(i);
                                }
                            }
                        } else {
                            // The contact row is collapsed at once. If it stayed expanded, the
                            // next tap would collapse it without firing an expand event, and no
                            // dialog would open.
                            elv_project_contacts.collapseGroup(groupPosition);
                            ContacterListBean mContacter = contacterListSort.get(groupPosition - count);

                            String clientID = mContacter.getClientID();
                            String img = mContacter.getImg();
                            String name = mContacter.getUserName();

                            if (openType == 1) {
                                initForwardingDialog(2, clientID, img, name);
                            } else if (openType == 2) {
                                    // moduleType must be set for openType 2, since equals is
                                    // called on it.
                                    if (moduleType.equals("apply")) {
                                        SubMsgNewApproval subMsgNewApproval = GsonUtils.parseJson(shareDataStr, SubMsgNewApproval.class);
                                        // An approval of type 1 gets the invite-to-fill dialog;
                                        // any other approval, or a null parse result, gets the
                                        // plain share dialog.
                                        if (subMsgNewApproval != null && subMsgNewApproval.getType() == 1) {
                                            String title = "确定邀请同事填写" + subMsgNewApproval.getModelName() + "?";
                                            String meg = "同事可以直接从你的分享填写该申请(暂时只支持分享给同一项目部的人)";
                                            initShowApplyInviteFillDIalog(mContacter,null,title,meg);
                                        } else {
                                            initShareDialog(mContacter,null);
                                        }
                                    } else {
                                        initShareDialog(mContacter,null);
                                    }

                            } else if (openType == 3) {
                                // Setting 10 makes initForwardingDialog preview and return the
                                // local image instead of a message.
                                forwardType = 10;
                                initForwardingDialog(2, clientID, img, name);
                            } else if (openType == 4) {
                                initFileLinksShareDialog(2, clientID, img, name);
                            }else if (openType == 5){


                                // Without a department id the send dialog opens directly; with
                                // one, membership is checked first.
                                if (groupID == null || groupID.isEmpty()){
                                    initFileSendDialog(clientID,name);
                                }else {
                                    vertifyTargetUserIsMember(clientID,name);
                                }

                            } else {
                                XLog.i("其他类型跳转过来");
                            }
                        }
                    } else {
                        // With groups but no contacts every position is a group, so only the
                        // collapse-the-others rule applies.
                        for (int i = 0; i < count; i++) {
                            if (groupPosition != i) {
                                elv_project_contacts.collapseGroup(i);
                            }
                        }
                    }
                } else {
                    // Without groups, the expanded position is a contact index as it stands.
                    if (contacterListSort != null && contacterListSort.size() > 0) {
                        elv_project_contacts.collapseGroup(groupPosition);
                        ContacterListBean mContacter = contacterListSort.get(groupPosition);

                        String clientID = mContacter.getClientID();
                        String img = mContacter.getImg();
                        String name = mContacter.getUserName();
                        if (openType == 1) {
                            initForwardingDialog(2, clientID, img, name);
                        } else if (openType == 2) {
                            if (moduleType.equals("apply")) {
                                SubMsgNewApproval subMsgNewApproval = GsonUtils.parseJson(shareDataStr, SubMsgNewApproval.class);
                                if (subMsgNewApproval != null && subMsgNewApproval.getType() == 1) {
                                    String title = "确定邀请同事填写" + subMsgNewApproval.getModelName() + "?";
                                    String meg = "同事可以直接从你的分享填写该申请(暂时只支持分享给同一项目部的人)";
                                    initShowApplyInviteFillDIalog(mContacter,null,title,meg);
                                } else {
                                    initShareDialog(mContacter,null);
                                }
                            } else {
                                initShareDialog(mContacter,null);
                            }

                        } else if (openType == 3) {
                            forwardType = 10;
                            initForwardingDialog(2, clientID, img, name);
                        } else if (openType == 4) {
                            initFileLinksShareDialog(2, clientID, img, name);
                        } else if (openType == 5){
                            if (groupID == null || groupID.isEmpty()){
                                initFileSendDialog(clientID,name);
                            }else {
                                vertifyTargetUserIsMember(clientID,name);
                            }
                        } else {
                            XLog.i("其他类型跳转过来");
                        }
                    }
                }

            }
        });
        //子选项的监听事件
        elv_project_contacts.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            // Children exist only under real groups, so groupPosition indexes groupList directly
            // and childPosition indexes that group's member list. Returning true marks the click
            // as handled.
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Member taps go through the same mode switch as contact taps, but for openType 2
                // they pass the member bean instead of a contact bean.
                GroupMemListBean groupMem = groupList.get(groupPosition).getGroupMemberList().get(childPosition);

                String clientID = groupMem.getClientID();
                String img = groupMem.getImg();
                String name = groupMem.getUserName();

                if (openType == 1) {
                    initForwardingDialog(2, clientID, img, name);
                } else if (openType == 2) {
                    if (moduleType.equals("apply")) {
                        SubMsgNewApproval subMsgNewApproval = GsonUtils.parseJson(shareDataStr, SubMsgNewApproval.class);
                        if (subMsgNewApproval != null && subMsgNewApproval.getType() == 1) {
                            String title = "确定邀请同事填写" + subMsgNewApproval.getModelName() + "?";
                            String meg = "同事可以直接从你的分享填写该申请(暂时只支持分享给同一项目部的人)";
                            initShowApplyInviteFillDIalog(null,groupMem,title,meg);
                        } else {
                            initShareDialog(null,groupMem);
                        }
                    } else {
                        initShareDialog(null,groupMem);
                    }

                } else if (openType == 3) {
                    forwardType = 10;
                    initForwardingDialog(2, clientID, img, name);
                } else if (openType == 4) {
                    initFileLinksShareDialog(2, clientID, img, name);
                } else if (openType == 5){
                    if ((groupID == null || groupID.isEmpty())){
                        initFileSendDialog(clientID,name);
                    } else {
                        vertifyTargetUserIsMember(clientID,name);
                    }
                } else {
                    XLog.i("其他类型跳转过来");
                }
                return true;
            }
        });
        //点击右侧字母导航的监听
        sba_contacts_selector.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            // Maps the touched letter to a flat list position: the header row, then every group
            // row, then the expanded group's children, then the contact index. Example: 3 groups,
            // an expanded group of 4 members and a letter first found at contact 2 give 2 + 3 + 4
            // = 9, and a selection of 10. Nothing happens when there are no contacts.
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (contacterListSort != null && contacterListSort.size() > 0) {
                    // The adapter gives the first sorted contact with that letter, or -1 when no
                    // contact has it.
                    int position = mContactsGroupAdapter.getPositionForSection(s.charAt(0));
                    if (groupList != null && groupList.size() > 0) {
                        int count = groupList.size();
                        //记录展开的Group
                        for (int i = 0; i < count; i++) {
                            if (elv_project_contacts.isGroupExpanded(i)) {
                                //获得展开项的Child个数
                                int childCount = groupList.get(i).getGroupMemberList().size();
                                memCount = childCount;
                            }
                        }
                        if (position != -1) {
                            int newPostion = position + groupList.size() + memCount;
                            elv_project_contacts.setSelection(newPostion + 1);
                        } else {
                            // "↑" scrolls to the top, where the header row sits; any other letter
                            // with no contacts leaves the list where it is.
                            if (s.equals("↑")) {
                                elv_project_contacts.setSelection(0);
                            } else {
                                return;
                            }
                        }
                    } else {
                        if (position != -1) {
                            // Without groups, the position is used without the group or header
                            // offset.
                            elv_project_contacts.setSelection(position);
                        } else {
                            if (s.equals("↑")) {
                                elv_project_contacts.setSelection(0);
                            } else {
                                return;
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * One of the two beans is expected, and the contact bean wins when both are passed. Confirming
     * sends the approval data straight through MessageForwardHelper with empty message fields,
     * then finishes without setting a result.
     */
    private void initShowApplyInviteFillDIalog(final ContacterListBean contacterListBean,final GroupMemListBean groupMemListBean,String title,String msg){
        AlertDialog dialog = new AlertDialog(this).builder()
                .setTitle(title)
                .setMsg(msg);
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForwardBean forwardBean = new ForwardBean();

                if(contacterListBean != null){
                    forwardBean.setForwardtoName(contacterListBean.getUserName());
                    forwardBean.setForwardToId(contacterListBean.getClientID());
                }else {
                    if(groupMemListBean != null){
                        forwardBean.setForwardtoName(groupMemListBean.getUserName());
                        forwardBean.setForwardToId(groupMemListBean.getClientID());

                    }
                }


                forwardBean.setForwardingLeaveMsg("");
                forwardBean.setForwardString("");
                forwardBean.setForwardMsgId("");

                MessageForwardHelper.getInstance().shareNewApprovalMessage(shareDataStr, forwardBean);
                ToastUtils.showShort("邀请成功");
                finish();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }



    /**
     * The department member list for groupID is read on an IO thread, and the dialogs are opened
     * back on the UI thread. A listed user gets the send dialog and an unlisted one gets the
     * notice dialog; a null or empty list only logs an error and opens nothing.
     */
    private void vertifyTargetUserIsMember(final String userClientID,final String userName) {

        //读取组织架构缓存
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The logged-in user's id is passed along with groupID to select the cached member
                // list.
                String myID =  String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                //获取部门成员列表
                final ArrayList<OrgStrMemberItem> projectMemberList = OrgStrCacheManage.getInstance().getDepartmentProjectMemberList(groupID, myID,false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (projectMemberList != null) {
                            ArrayList<String> courseClientIDList = new ArrayList<>();
                            for (OrgStrMemberItem item : projectMemberList) {
                                courseClientIDList.add(item.getClientID());
                            }
                            if (courseClientIDList != null && courseClientIDList.size() > 0) {
                                if (courseClientIDList.contains(userClientID)) {
                                    initFileSendDialog(userClientID,userName);
                                } else {
                                    initFileNoSendDialog();
                                }
                            } else {
                                XLog.e("从联系人缓存中获取数据 有误...");
                            }
                        } else {
                            XLog.e("从联系人缓存中获取数据 失败...");
                        }
                    }
                });
            }
        });
    }

    /**
     * 目标联系人不在项目部成员中时的提示对话框
     */
    private void initFileNoSendDialog(){
        // Only tv_cancel can close this notice, because touches outside and Back are both disabled
        // below.
        final InputDialog dialog = new InputDialog(this,R.layout.layout_str_list);
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg_gallery);
        dialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        lp.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(lp);

        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Width is 70 percent of the screen and height -2 is WRAP_CONTENT; a 1080 px wide screen
        // gives 756 px.
        dialog.getWindow().setLayout((int) (((double) screenWidth) * 0.7D), -2);


        RecyclerView mRecyclerView = (RecyclerView) dialog.findViewById(R.id.rlv_vacation);
        TextView mTvText = (TextView) dialog.findViewById(R.id.tv_text);
        TextView mTvLine = (TextView) dialog.findViewById(R.id.tv_line);
        TextView mTvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);

        // The list layout is reused as a plain message by hiding its list and showing its text and
        // divider.
        mRecyclerView.setVisibility(View.GONE);
        mTvText.setVisibility(View.VISIBLE);
        mTvLine.setVisibility(View.VISIBLE);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }



    /**
     * 确定发送选中联系人 弹窗
     *
     * @param userName 联系人名称
     */
    private void initFileSendDialog(final String userClientID, final String userName) {
        // On confirm, the picked user goes back to the caller as sendFileToId and sendFileToName
        // with RESULT_OK. Unlike the notice dialog, this one stays cancellable.
        final InputDialog dialog = new InputDialog(this, R.layout.dialog_has_prompt);
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        dialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(lp);

        int screenWidth = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setLayout((int) (((double) screenWidth) * 0.7D), -2);


        LinearLayout mLLytPrompt = (LinearLayout) dialog.findViewById(R.id.llyt_prompt);
        TextView mTvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView mTvPromptContext = (TextView) dialog.findViewById(R.id.tv_prompt_context);
        TextView mTvCancle = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView mTvOk = (TextView) dialog.findViewById(R.id.tv_ok);

        mLLytPrompt.setVisibility(View.VISIBLE);
        mTvTitle.setText("确定发送给：");
        mTvPromptContext.setText(userName);

        mTvOk.setText("确定");

        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("sendFileToId", userClientID);
                bundle.putString("sendFileToName", userName);
                // Type 0 is the same value that the forward and link-share paths return for a
                // single contact.
                bundle.putInt("sendFileToType", 0);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();

            }
        });
    }


    /**
     * 分享内容发送 给 单个联系人  对话框
     */
    private void initShareDialog(final ContacterListBean bean, final GroupMemListBean memListBean) {

        // Confirming sends the module data itself through MessageForwardHelper, chosen by
        // moduleType, and finishes without setting a result.
        final InputDialog dialog = new InputDialog(this, R.layout.dialog_has_prompt);
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        dialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(lp);
        int screenWidth = ScreenUtils.getScreenWidth(this);

        dialog.getWindow().setLayout((int) (((double) screenWidth) * 0.7D), -2);

        LinearLayout mLLytPrompt = (LinearLayout) dialog.findViewById(R.id.llyt_prompt);
        TextView mTvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView mTvPromptContext = (TextView) dialog.findViewById(R.id.tv_prompt_context);
        TextView mTvCancle = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView mTvOk = (TextView) dialog.findViewById(R.id.tv_ok);

        mLLytPrompt.setVisibility(View.VISIBLE);
        mTvTitle.setText("分享");
        mTvPromptContext.setText("确定发送？");

        mTvOk.setTextColor(Color.parseColor("#ff00ba0e"));
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                ForwardBean forwardBean = new ForwardBean();

                // The contact bean is preferred and the member bean used otherwise; with neither,
                // the target fields stay unset.
                if (bean != null) {
                    forwardBean.setForwardtoName(bean.getUserName());
                    forwardBean.setForwardToId(bean.getClientID());
                } else if (memListBean != null) {
                    forwardBean.setForwardtoName(memListBean.getUserName());
                    forwardBean.setForwardToId(memListBean.getClientID());
                }

                forwardBean.setForwardingToType(0);
                forwardBean.setForwardingLeaveMsg("");
                forwardBean.setForwardString("");
                forwardBean.setForwardMsgId("");

                // A moduleType that is not listed skips the send, while the toast and finish below
                // still run.
                switch (moduleType) {
                    case "log"://日志
                        MessageForwardHelper.getInstance().shareNewLogMessage(shareDataStr, forwardBean);
                        break;
                    case "quality"://质量
                        MessageForwardHelper.getInstance().shareNewQualityMessage(shareDataStr, forwardBean);
                        break;
                    case "apply"://审批
                        MessageForwardHelper.getInstance().shareNewApprovalMessage(shareDataStr, forwardBean);
                        break;
                    case "helpSystem"://求助帮助
                        MessageForwardHelper.getInstance().shareHelpSystemMessage(shareDataStr, forwardBean);
                        break;
                    case "planning"://计划
                        MessageForwardHelper.getInstance().shareMessage(shareDataStr, forwardBean);
                        break;
                    case "serviceNumber"://服务号
                        MessageForwardHelper.getInstance().shareServiceNumberMessage(shareDataStr, forwardBean);
                        break;
                    default:
                        break;
                }
                ToastUtils.showShort("分享成功");
                finish();
            }
        });

    }

    /**
     * 项目云端文件分享 对话框
     */
    private void initFileLinksShareDialog(int chatType, final String chatId, final String header, final String chatName) {
        // The preview is always linksShareText. chatType 1 shows the department icon and any other
        // value loads the avatar; the callers in this class pass 2.
        final InputDialog inputDialog = new InputDialog(ContactsGroupActivity.this, R.layout.layout_forwarding_dialog);
        inputDialog.show();

        final EditText editForwardingText;

        RoundedImageView mSelectImg = (RoundedImageView) inputDialog.findViewById(R.id.iv_select_img);
        TextView mSelectTitle = (TextView) inputDialog.findViewById(R.id.tv_select_title);

        RoundedImageView mForwardingImg = (RoundedImageView) inputDialog.findViewById(R.id.iv_forwarding_img);
        final TextView mForwardingText = (TextView) inputDialog.findViewById(R.id.tv_forwarding_text);
        editForwardingText = (EditText) inputDialog.findViewById(R.id.editForwardingText);

        final TextView mCancle = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        final TextView mSend = (TextView) inputDialog.findViewById(R.id.tv_send);

        if (chatType == 1) {
            mSelectImg.setImageResource(R.drawable.ic_project_department_default);
        } else {
            String headerImage = ImageSizeConvertHelper.getAvatarImageUrl(header);

            ImageLoaderHelper.loadImage(ContactsGroupActivity.this, headerImage, mSelectImg,
                    ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,
                            R.drawable.bg_image_loading));
        }

        mSelectTitle.setText(chatName);
        mForwardingImg.setVisibility(View.GONE);
        mForwardingText.setVisibility(View.VISIBLE);
        mForwardingText.setText(linksShareText);

        // With outside touches off and Back consumed by keylistener, only Cancel and Send close
        // this dialog.
        inputDialog.setCanceledOnTouchOutside(false);
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);

        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);

        WindowManager.LayoutParams lp = inputDialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(lp);
        int screenWidth = ScreenUtils.getScreenWidth(ContactsGroupActivity.this);

        // 80 percent of the screen width, for example 864 px on a 1080 px screen.
        inputDialog.getWindow().setLayout((int) (((double) screenWidth) * 0.8D), -2);


        inputDialog.setOnKeyListener(keylistener);

        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                inputDialog.dismiss();

            }
        });
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                inputDialog.dismiss();
                //把分享信息返回给上一页
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Trimmed leave message; it is empty if nothing was typed.
                String leaveMegStr = editForwardingText.getText().toString().trim();

                // The picked target and the optional leave message go back to the caller instead
                // of being sent here.
                bundle.putString("linksShareToId", chatId);
                bundle.putString("linksShareToName", chatName);
                bundle.putString("linksShareText", linksShareText);
                bundle.putInt("linksShareToType", 0);
                bundle.putString("linksShareLeaveMsg", leaveMegStr);

                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();

            }
        });
    }


    /**
     * 对话框按键监听
     */
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        //拦截Back键按下事件
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Back arrives with repeat count 0 for both its press and its release, so both are
            // consumed and a single Back never closes the dialog; held-down repeats fall to the
            // default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {

                return true;
            } else {
                return false; // 默认返回 false
            }

        }
    };

    /**
     * 转发对话框
     *
     * @param chatType 2 好友 1 群聊
     */
    private void initForwardingDialog(int chatType, final String chatId, final String header, final String chatName) {
        // The preview depends on forwardType, and Send returns a different set of extras for the
        // local image (10) than for a message; the trimmed leave message is added in both cases. A
        // forwardType with no case leaves both preview views as the layout defines them.
        final InputDialog inputDialog = new InputDialog(ContactsGroupActivity.this, R.layout.layout_forwarding_dialog);
        inputDialog.show();

        final EditText editForwardingText;

        RoundedImageView mSelectImg = (RoundedImageView) inputDialog.findViewById(R.id.iv_select_img);
        TextView mSelectTitle = (TextView) inputDialog.findViewById(R.id.tv_select_title);

        RoundedImageView mForwardingImg = (RoundedImageView) inputDialog.findViewById(R.id.iv_forwarding_img);
        final TextView mForwardingText = (TextView) inputDialog.findViewById(R.id.tv_forwarding_text);
        editForwardingText = (EditText) inputDialog.findViewById(R.id.editForwardingText);

        final TextView mCancle = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        final TextView mSend = (TextView) inputDialog.findViewById(R.id.tv_send);

        if (chatType == 1) {
            mSelectImg.setImageResource(R.drawable.ic_project_department_default);
        } else {
            String headerImage = ImageSizeConvertHelper.getAvatarImageUrl(header);

            ImageLoaderHelper.loadImage(ContactsGroupActivity.this, headerImage, mSelectImg,
                    ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,
                            R.drawable.bg_image_loading));
        }

        mSelectTitle.setText(chatName);

        switch (forwardType) {
            case 1:
                // Case 1 looks up the message by forwardMsgId in the chat SDK and casts its body
                // to an image body on tap, so it expects an image message.
                final EMMessage forwardMsg = EMClient.getInstance().chatManager().getMessage(forwardMsgId);

                mForwardingImg.setVisibility(View.VISIBLE);
                mForwardingText.setVisibility(View.GONE);

                ShowImageUtils.handleImageViewShow(ContactsGroupActivity.this, forwardMsg, mForwardingImg);

                mForwardingImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        EMImageMessageBody imgBody = (EMImageMessageBody) forwardMsg.getBody();

                        PhotoInfo photoInfo = new PhotoInfo();

                        photoInfo.setLocalPath(imgBody.getLocalUrl());
                        photoInfo.setRemoteURL(imgBody.getRemoteUrl());
                        photoInfo.setSecret(imgBody.getSecret());

                        Bundle sendBundle = new Bundle();

                        sendBundle.putInt("imgType", 0);
                        sendBundle.putSerializable("photoInfo", photoInfo);

                        IntentUtils.showActivity(ContactsGroupActivity.this, ShowZoomPicActivity.class, sendBundle);//显示大图页面
                        overridePendingTransition(R.anim.bigpic_enter_anim, 0);

                    }
                });
                break;
            // Case 2 falls through to 3; both show forwardString as text with emoji spans, and a
            // tap opens it zoomed.
            case 2:
                //文字
            case 3:

                mForwardingImg.setVisibility(View.GONE);
                mForwardingText.setVisibility(View.VISIBLE);

                mForwardingText.setText(EaseSmileUtils.getSmiledText(ContactsGroupActivity.this, forwardString), TextView.BufferType.SPANNABLE);

                mForwardingText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle = new Bundle();
                        bundle.putString("forwardString", forwardString);
                        IntentUtils.showActivity(ContactsGroupActivity.this, ShowZoomTextActivity.class, bundle);
                    }
                });
                break;
            case 4:
                mForwardingImg.setVisibility(View.VISIBLE);
                mForwardingText.setVisibility(View.GONE);

                if (this != null) {
                    // The file image is loaded sized to 108 dp, and a tap opens it zoomed with
                    // imgType 1.
                    ImageLoaderHelper.loadImage(this, forwardFileImg, mForwardingImg, new RequestOptions().override(SizeUtils.dp2px(108)));
                }

                mForwardingImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle sendBundle = new Bundle();

                        sendBundle.putInt("imgType", 1);
                        sendBundle.putString("forwardFileImg", forwardFileImg);

                        IntentUtils.showActivity(ContactsGroupActivity.this, ShowZoomPicActivity.class, sendBundle);//显示大图页面
                        overridePendingTransition(R.anim.bigpic_enter_anim, 0);

                    }
                });
                break;
            case 10:
                mForwardingImg.setVisibility(View.VISIBLE);
                mForwardingText.setVisibility(View.GONE);

                // The local file is decoded scaled to 108 dp on each side before it is shown.
                Bitmap accessBit = ImageUtils.decodeScaleImage(imagePath, ScreenUtils.dp2px(ContactsGroupActivity.this, 108), ScreenUtils.dp2px(ContactsGroupActivity.this, 108));

                mForwardingImg.setImageBitmap(accessBit);
                break;
        }

        inputDialog.setCanceledOnTouchOutside(false);
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);

        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);

        WindowManager.LayoutParams lp = inputDialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(lp);
        int screenWidth = ScreenUtils.getScreenWidth(ContactsGroupActivity.this);

        inputDialog.getWindow().setLayout((int) (((double) screenWidth) * 0.8D), -2);

        inputDialog.setOnKeyListener(keylistener);

        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                inputDialog.dismiss();

            }
        });
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                inputDialog.dismiss();
                //把转发信息返回给上一页
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                String leaveMegStr = editForwardingText.getText().toString().trim();
                // For the local image, the caller gets the path, chatType 1, toId and userName;
                // every other type returns the message fields with forwardingToType 0.
                if (forwardType == 10) {
                    bundle.putString(KEY_IMAGE_PATH, imagePath);
                    bundle.putInt("chatType", 1);
                    bundle.putString("toId", chatId);
                    bundle.putString("userName", chatName);
                } else {
                    bundle.putString("forwardString", forwardString);
                    bundle.putString("forwardMsgId", forwardMsgId);
                    bundle.putInt("forwardingToType", 0);
                    bundle.putString("forwardToId", chatId);
                    bundle.putString("forwardtoName", chatName);
                }

                bundle.putString("forwardingLeaveMsg", leaveMegStr);

                intent.putExtras(bundle);
                ContactsGroupActivity.this.setResult(RESULT_OK, intent);
                ContactsGroupActivity.this.finish();

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled child leaves the user on this list.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECTOR) {
                setResult(RESULT_OK, data);
                finish();
            }else if (requestCode == REQUEST_CODE_JS){
                finish();
            }else if (requestCode == Constant.REQUEST_CODE_FILE_SHARE_CONTACT){
                setResult(RESULT_OK,data);
                finish();
            }else if (requestCode == Constant.REQUEST_CODE_FILE_SEND_CONTACT){
                setResult(RESULT_OK,data);
                finish();
            }else {
                setResult(RESULT_OK,data);
                finish();
            }
        }
    }


}
