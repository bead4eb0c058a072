/*
 * Lets the user view and edit one permission role of a shared cloud folder: managers
 * (attributesType 1), view/upload members (2) or view-only members (3). initBundle reads the role,
 * the current user's clientID, the creator's id, the share id and the permission bean.
 * initComponent copies the bean's three role lists into adminList, uploadList and previewList and
 * shows the chosen role's ids through MemberLimitSetAdapter. Adding goes through the member picker
 * and returns in onActivityResult; deleting goes through tv_manage, the adapter's selection
 * callback and a confirmation dialog. Both edits change the local lists, send
 * sharePermissionUpdate on an IO thread and redraw with setListData, and leaving the screen
 * returns the edited lists as JSON in the result intent.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.common.ui.widget.SideBar;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.bean.MemberLimitSetBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudRequestManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudSharePermissionRepBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberBaseActivity;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;

/**
 * 设置共享文件夹成员权限的界面
 */
public class MemberLimitSetActivity extends BaseExtActivity implements View.OnClickListener, MemberLimitSetAdapter.IAction {
    //属性类型，1.管理者，2.查看/上传者，3.查看者
    private int attributesType;
    /**
     * Created once in initComponent; setListData swaps its data and onClickSelectItem receives its
     * selection callbacks.
     */
    private MemberLimitSetAdapter memberLimitSetAdapter;
    /**
     * Holds the list currently shown together with the creator id. It is replaced by a new
     * instance after each delete or add, so later reads see the latest list.
     */
    private MemberLimitSetBean memberLimitSetBean;
    /**
     * Creator of the shared folder. It is compared with clientID to decide what the current user
     * may edit, and add and onActivityResult call equals on it directly, so it must not be null.
     */
    private String createClientID;
    /**
     * The current user's id, sent as the requester in every sharePermissionUpdate call.
     */
    private String clientID;
    private String shareID;
    /**
     * Permission bean passed in by the caller. The three role lists are read from it once at start
     * and written back into it only when the screen is left.
     */
    private McloudSharePermissionRepBean mcloudSharePermissionRepBean;
    //共同文件夹的成员
    private ArrayList<String> clientIDList = new ArrayList<>();
    /**
     * Working copies of the three role lists. Add and delete edit these, and they are what gets
     * sent to the server and returned to the caller.
     */
    private ArrayList<String> adminList = new ArrayList<>();
    private ArrayList<String> uploadList = new ArrayList<>();
    private ArrayList<String> previewList = new ArrayList<>();
    //删除的成员
    private ArrayList<String> delAdminList = new ArrayList<>();
    /**
     * Ids removed from each role in the latest delete. Only the list for the current
     * attributesType is ever filled, and onActivityResult empties all three so that an add sends
     * no removals.
     */
    private ArrayList<String> delUploadList = new ArrayList<>();
    private ArrayList<String> delPreviewList = new ArrayList<>();
    //选中的成员
    private ArrayList<String> mSelectMemberClientIDList;
    //选择联系人
    private ArrayList<String> clientIDListTemp = new ArrayList<>();

    /**
     * Package-private so that MemberLimitSetActivity$$ViewBinder, in the same package, can assign
     * these fields directly.
     */
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_manage)
    Button tvManage;
    @BindView(R.id.tv_cancel)
    Button tvCancel;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.llyt_add_select)
    LinearLayout llytAddSelect;
    @BindView(R.id.rlv_member_list)
    RecyclerView rlvMemberList;
    @BindView(R.id.llyt_has_member)
    LinearLayout llytHasMember;
    @BindView(R.id.rlyt_no_member)
    LinearLayout rlytNoMember;
    @BindView(R.id.tv_select_member_num)
    TextView tvSelectMemberNum;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.llyt_delete_member)
    LinearLayout llytDeleteMember;
    @BindView(R.id.tv_member_letter)
    TextView tvMemberLetter;
    @BindView(R.id.sba_member_selector)
    SideBar sbaMemberSelector;

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_member_limit_set);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        attributesType = bundle.getInt("attributesType");
        clientID = bundle.getString("clientID");
        shareID = bundle.getString("shareID");
        createClientID = bundle.getString("createClientID");
        mcloudSharePermissionRepBean = (McloudSharePermissionRepBean) bundle.getSerializable("mcloudSharePermissionRepBean");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        ivBacktomain.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvAllSelect.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        ibtnBack.setOnClickListener(this);
        // The list is emptied first so that running this again does not append the same ids a
        // second time.
        clientIDList.clear();
        memberLimitSetBean = new MemberLimitSetBean();
        // The title and the ids shown both follow attributesType. Any other value shows a toast
        // and leaves the list empty, which setListData then displays as the no-member state.
        if (attributesType == 1) {
            tvTitle.setText("谁可以管理");
            clientIDList.addAll(mcloudSharePermissionRepBean.getAdmin());
            memberLimitSetBean.setClientIDList(clientIDList);
        } else if (attributesType == 2) {
            tvTitle.setText("谁可以查看/上传");
            clientIDList.addAll(mcloudSharePermissionRepBean.getOnlyUpload());
            memberLimitSetBean.setClientIDList(clientIDList);
        } else if (attributesType == 3) {
            tvTitle.setText("谁可以查看");
            clientIDList.addAll(mcloudSharePermissionRepBean.getOnlyPreview());
            memberLimitSetBean.setClientIDList(clientIDList);
        } else {
            ToastUtils.showShort("不识别的属性");
        }

        // All three roles are copied, whatever the current type, because both add and delete can
        // move or remove ids across roles and send all three lists.
        adminList.clear();
        adminList.addAll(mcloudSharePermissionRepBean.getAdmin());
        uploadList.clear();
        uploadList.addAll(mcloudSharePermissionRepBean.getOnlyUpload());
        previewList.clear();
        previewList.addAll(mcloudSharePermissionRepBean.getOnlyPreview());
        memberLimitSetBean.setCreateClientID(createClientID);
        tvAdd.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvManage.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlvMemberList.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvMemberList.setHasFixedSize(true);
        rlvMemberList.setItemAnimator(new DefaultItemAnimator());
        memberLimitSetAdapter = new MemberLimitSetAdapter(this, memberLimitSetBean);
        memberLimitSetAdapter.setIAction(this);
        rlvMemberList.setAdapter(memberLimitSetAdapter);
        memberLimitSetAdapter.notifyDataSetChanged();

        // Only the folder's creator may add or manage managers. For the other two roles, add and
        // manage are shown to everyone who reaches this screen.
        if (attributesType == 1) {
            if (clientID != null && clientID.equals(createClientID)) {
                llytAddSelect.setVisibility(View.VISIBLE);
                tvManage.setVisibility(View.VISIBLE);
            } else {
                llytAddSelect.setVisibility(View.GONE);
                tvManage.setVisibility(View.GONE);
            }
        } else if (attributesType == 2) {
            llytAddSelect.setVisibility(View.VISIBLE);
            tvManage.setVisibility(View.VISIBLE);
        } else if (attributesType == 3) {
            llytAddSelect.setVisibility(View.VISIBLE);
            tvManage.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showShort("不识别的属性");
        }
        setListData(memberLimitSetBean);
    }

    /**
     * 设置成员列表
     *
     * @param memberLimitSetBean
     */
    private void setListData(MemberLimitSetBean memberLimitSetBean) {
        // An empty list shows the no-member view and greys out and disables the manage button, so
        // selection mode cannot be entered.
        if (memberLimitSetBean.getClientIDList().size() == 0) {
            rlytNoMember.setVisibility(View.VISIBLE);
            llytHasMember.setVisibility(View.GONE);
            sbaMemberSelector.setVisibility(View.GONE);
            tvManage.setClickable(false);
            tvManage.setTextColor(getResources().getColor(R.color.text_gray));
        } else if (memberLimitSetBean.getClientIDList().size() == 1 && attributesType == 1) {
            rlytNoMember.setVisibility(View.GONE);
            llytHasMember.setVisibility(View.VISIBLE);
            sbaMemberSelector.setVisibility(View.GONE);
            tvManage.setClickable(false);
            tvManage.setTextColor(getResources().getColor(R.color.text_gray));
            memberLimitSetAdapter.setData(memberLimitSetBean);
            memberLimitSetAdapter.setIsSelect(false);
        } else {
            // The adapter gets a fresh bean that wraps the same list and creator id. Selection
            // mode is always switched off when the data is reloaded.
            ArrayList<String> arrayList = memberLimitSetBean.getClientIDList();
            if (arrayList != null && arrayList.size() > 0) {
                rlytNoMember.setVisibility(View.GONE);
                llytHasMember.setVisibility(View.VISIBLE);
                sbaMemberSelector.setVisibility(View.VISIBLE);
                tvManage.setClickable(true);
                tvManage.setTextColor(Color.WHITE);
                String createClientID = memberLimitSetBean.getCreateClientID();
                MemberLimitSetBean memberLimitSetBeanTmp = new MemberLimitSetBean();
                memberLimitSetBeanTmp.setClientIDList(arrayList);
                memberLimitSetBeanTmp.setCreateClientID(createClientID);
                memberLimitSetAdapter.setData(memberLimitSetBeanTmp);
                memberLimitSetAdapter.setIsSelect(false);
            } else {
                rlytNoMember.setVisibility(View.VISIBLE);
                llytHasMember.setVisibility(View.GONE);
                sbaMemberSelector.setVisibility(View.GONE);
                tvManage.setClickable(false);
                tvManage.setTextColor(getResources().getColor(R.color.text_gray));
            }
        }

    }

    @Override
    public void onClick(View v) {
        // ibtn_back returns the working lists to the caller with RESULT_OK, in the same way as
        // onBackPressed, so changes made here reach the caller only through this result.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ibtn_back:
                Intent intent = new Intent();
                mcloudSharePermissionRepBean.setAdmin(adminList);
                mcloudSharePermissionRepBean.setOnlyPreview(previewList);
                mcloudSharePermissionRepBean.setOnlyUpload(uploadList);
                intent.putExtra("mcloudSharePermissionRepBean", GsonUtils.toJson(mcloudSharePermissionRepBean));
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_backtomain:
                // Hands control to MainActivity if it is still on the activity stack; otherwise
                // the tap does nothing.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            case R.id.tv_add:
                //添加成员
                ArrayList<String> idTemp = new ArrayList<>();
                // idTemp collects the ids handed to the picker as already chosen. Example for type
                // 3 when the user is not the creator: with previewList [D, E] and admins [A, B],
                // idTemp becomes [D, E, A, B]. Only the preview ids are checked for duplicates;
                // the admins are appended as they are.
                if (attributesType == 1) {
                    if (createClientID.equals(clientID)) {
                        idTemp.add(clientID);
                    } else {
                        ArrayList<String> arrayList = adminList;
                        for (int i = 0; i < arrayList.size(); i++) {
                            String s = arrayList.get(i);
                            if (!idTemp.contains(s)) {
                                idTemp.add(s);
                            }
                        }
                    }
                } else if (attributesType == 2) {
                    // For the view/upload role, a non-creator passes admins plus upload members.
                    // The creator passes itself plus the upload members.
                    if (!createClientID.equals(clientID)) {
                        idTemp.addAll(mcloudSharePermissionRepBean.getAdmin());
                        ArrayList<String> uploadListTmp = uploadList;
                        for (int i = 0; i < uploadListTmp.size(); i++) {
                            String s = uploadListTmp.get(i);
                            if (!idTemp.contains(s)) {
                                idTemp.add(s);
                            }
                        }
                    } else {
                        idTemp.add(clientID);
                        idTemp.addAll(uploadList);
                    }
                } else if (attributesType == 3) {
                    if (createClientID.equals(clientID)) {
                        idTemp.add(clientID);
                        idTemp.addAll(previewList);
                    } else {
                        ArrayList<String> arrayList = previewList;
                        for (int i = 0; i < arrayList.size(); i++) {
                            String s = arrayList.get(i);
                            if (!idTemp.contains(s)) {
                                idTemp.add(s);
                            }
                        }
                        idTemp.addAll(mcloudSharePermissionRepBean.getAdmin());
                    }
                } else {
                    ToastUtils.showShort("不识别的属性");
                }
                ArrayList<ContacterListBean> editList = new ArrayList<>();
                ArrayList<String> editIDList = new ArrayList<>();
                // Null or empty ids are skipped. Only editIDList reaches the picker, and the
                // picked members come back in onActivityResult under
                // REQUEST_CODE_MEMBER_LIMIT_SET.
                if (idTemp != null && idTemp.size() > 0) {
                    for (String clientID : idTemp) {
                        if (clientID == null || clientID.isEmpty()) {
                            continue;
                        }
                        ContacterListBean contacterListBean = new ContacterListBean();
                        contacterListBean.setClientID(clientID);
                        editList.add(contacterListBean);
                        editIDList.add(clientID);
                    }
                }
                bundle.putInt("selectType", 5);
                bundle.putSerializable("selectList", editList);
                SelectMemberBaseActivity.callActivityForMultipleMember(MemberLimitSetActivity.this, clientID, editIDList, Constant.REQUEST_CODE_MEMBER_LIMIT_SET);
                break;
            case R.id.tv_all_select:
                // Flips the selected state first and then reads it back, so the label and the
                // adapter's all-select flag always match the new state.
                tvAllSelect.setSelected(!tvAllSelect.isSelected());
                if (tvAllSelect.isSelected()) {
                    tvAllSelect.setText("全不选");
                    memberLimitSetAdapter.setIsAllSelect(true);
                } else {
                    tvAllSelect.setText("全选");
                    memberLimitSetAdapter.setIsAllSelect(false);
                }
                break;
            case R.id.tv_cancel:
                // Leaves selection mode and restores the add and manage controls, the reverse of
                // tv_manage.
                memberLimitSetAdapter.setIsSelect(false);
                tvManage.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                tvAllSelect.setVisibility(View.GONE);
                tvAdd.setVisibility(View.VISIBLE);
                llytDeleteMember.setVisibility(View.GONE);
                break;
            case R.id.tv_delete:
                deleteMemberDialog();
                break;
            case R.id.tv_manage:
                // Enters selection mode and reads any selection the adapter already holds. The
                // delete button is enabled only if at least one member is selected, and that list
                // becomes the one deleteShareMember removes.
                memberLimitSetAdapter.setIsSelect(true);
                tvManage.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                tvAllSelect.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.GONE);
                llytDeleteMember.setVisibility(View.VISIBLE);
                ArrayList<String> arrayList = memberLimitSetAdapter.getSelectMemberClientIDList();
                if (arrayList != null && arrayList.size() > 0) {
                    mSelectMemberClientIDList = arrayList;
                    tvDelete.setClickable(true);
                    tvDelete.setBackgroundResource(R.drawable.select_shape_button_bg_green);
                    tvSelectMemberNum.setText("已选择：" + String.valueOf(arrayList.size()) + "人");
                } else {
                    tvDelete.setClickable(false);
                    tvDelete.setBackgroundResource(R.drawable.shape_bg_button_gray);
                    tvSelectMemberNum.setText("已选择：");
                }

                break;
            default:
                break;
        }
    }

    /**
     * 删除指定成员的弹窗
     */
    private void deleteMemberDialog() {
        // The dialog is shown before its window is styled; the background, dim of 0.4 and size are
        // then applied to the live window.
        InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams layoutParams = inputDialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.4F;
        inputDialog.getWindow().setAttributes(layoutParams);
        int ScreenWidth = ScreenUtils.getScreenWidth(ToastUtils.mContext);
        // The dialog is 80% of the screen width, for example (int)(1080 * 0.8) = 864 px on a 1080
        // px screen, and its height wraps its content.
        inputDialog.getWindow().setLayout((int) (ScreenWidth * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout llyt_prompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tv_prompt_context = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tv_cancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) inputDialog.findViewById(R.id.tv_ok);
        llyt_prompt.setVisibility(View.GONE);
        tv_prompt_context.setText(" 确定删除共享文件夹成员？");
        tv_ok.setText("确定");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the delete starts, so it is gone while the request runs
                // in the background.
                inputDialog.dismiss();
                deleteShareMember();
            }
        });
    }

    /**
     * 删除共享文件夹成员
     */
    private void deleteShareMember() {
        // Relies on mSelectMemberClientIDList, which stays null until tv_manage or
        // onClickSelectItem stores a non-empty selection. The selected ids are removed from the
        // list backing the current view.
        final ArrayList<String> arrayList = memberLimitSetBean.getClientIDList();
        final String createClientID = memberLimitSetBean.getCreateClientID();
        for (String s : mSelectMemberClientIDList) {
            if (arrayList.contains(s)) {
                arrayList.remove(s);
            }
        }
        // Only the current role's delete list is replaced, so the request reports removals for
        // that role alone.
        if (attributesType == 1) {
            delAdminList.clear();
            delAdminList.addAll(mSelectMemberClientIDList);
        } else if (attributesType == 2) {
            delUploadList.clear();
            delUploadList.addAll(mSelectMemberClientIDList);
        } else if (attributesType == 3) {
            delPreviewList.clear();
            delPreviewList.addAll(mSelectMemberClientIDList);
        } else {
            ToastUtils.showShort("不识别的属性");
        }
        // Removing all three delete lists keeps the working lists in step with the removals sent
        // to the server.
        adminList.removeAll(delAdminList);
        previewList.removeAll(delPreviewList);
        uploadList.removeAll(delUploadList);
        // The update request runs off the UI thread, and the view is updated afterwards through
        // runOnUiThread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                McloudRequestManage.getInstance().
                        sharePermissionUpdate(MemberLimitSetActivity.this, clientID, shareID, adminList, previewList, uploadList,
                                delAdminList, delPreviewList, delUploadList);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The controls leave selection mode only while the activity is alive. The
                        // list rebuild below runs either way, with the list that has the deleted
                        // ids removed.
                        if (MemberLimitSetActivity.this != null && isAlive()) {
                            tvManage.setVisibility(View.VISIBLE);
                            tvCancel.setVisibility(View.GONE);
                            tvAllSelect.setVisibility(View.GONE);
                            tvAdd.setVisibility(View.VISIBLE);
                            llytDeleteMember.setVisibility(View.GONE);
                        }
                        memberLimitSetBean = new MemberLimitSetBean();
                        memberLimitSetBean.setClientIDList(arrayList);
                        memberLimitSetBean.setCreateClientID(createClientID);
                        setListData(memberLimitSetBean);
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == Constant.REQUEST_CODE_MEMBER_LIMIT_SET) {
            ArrayList<OrgStrMemberItemTmp> arrayList = SelectMemberManage.getFilterSelectMemberList();
            if (arrayList != null && arrayList.size() > 0) {
                // This local list hides the field of the same name. It merges the ids already
                // shown with the newly picked ones and drops duplicates.
                ArrayList<String> clientIDListTemp = new ArrayList<>();
                ArrayList<String> clientIDListTmp = memberLimitSetBean.getClientIDList();
                String createClientIDTmp = memberLimitSetBean.getCreateClientID();
                if (clientIDListTmp != null && clientIDListTmp.size() > 0) {
                    clientIDListTemp.addAll(clientIDListTmp);
                    for (OrgStrMemberItemTmp orgStrMemberItemTmp : arrayList) {
                        String clientIDTmp = orgStrMemberItemTmp.getClientID();
                        if (!clientIDListTemp.contains(clientIDTmp)) {
                            clientIDListTemp.add(clientIDTmp);
                        }
                    }
                } else {
                    for (OrgStrMemberItemTmp orgStrMemberItemTmp : arrayList) {
                        String clientIDTmp = orgStrMemberItemTmp.getClientID();
                        if (!clientIDListTemp.contains(clientIDTmp)) {
                            clientIDListTemp.add(clientIDTmp);
                        }
                    }
                }
                ArrayList<String> clientIDListt = this.clientIDListTemp;
                clientIDListt.clear();
                // Each merged id is taken out of the other roles and added to clientIDList if no
                // role holds it. Example for type 2 with creator A as current user, admins [A, B],
                // upload [C] and preview [D]: picking B and D gives merged [C, B, D]. B is removed
                // from the admins, D from preview, and both are added, so uploadList becomes [C,
                // B, D] and the admins become [A].
                for (int i = 0; i < clientIDListTemp.size(); i++) {
                    String clientID = clientIDListTemp.get(i);
                    if (attributesType == 1) {
                        // When the creator is the current user, picked managers other than the
                        // creator lose their manager role. Picked ids are always taken out of
                        // upload and preview, so each id ends up in the manager list only.
                        if (createClientIDTmp.equals(this.clientID)) {
                            if (adminList.contains(clientID) && !this.clientID.equals(clientID)) {
                                adminList.remove(clientID);
                            }
                        }
                        if (uploadList.contains(clientID)) {
                            uploadList.remove(clientID);
                        }
                        if (previewList.contains(clientID)) {
                            previewList.remove(clientID);
                        }

                        if (!this.clientIDList.contains(clientID) && !adminList.contains(clientID)
                                && !previewList.contains(clientID) && !uploadList.contains(clientID)) {
                            this.clientIDList.add(clientID);
                        }

                    } else if (attributesType == 2) {
                        if (createClientIDTmp.equals(this.clientID)) {
                            if (adminList.contains(clientID) && !createClientIDTmp.equals(clientID)) {
                                adminList.remove(clientID);
                            }

                        }
                        if (previewList.contains(clientID)) {
                            previewList.remove(clientID);
                        }

                        if (!this.clientIDList.contains(clientID) && !adminList.contains(clientID)
                                && !previewList.contains(clientID) && !uploadList.contains(clientID)) {
                            this.clientIDList.add(clientID);
                        }
                    } else if (attributesType == 3) {
                        // The view-only role removes managers only when the creator is acting. It
                        // removes upload members only when the current user is a manager.
                        if (createClientIDTmp.equals(this.clientID)) {
                            if (!this.clientID.equals(clientID) && adminList.contains(clientID)) {
                                adminList.remove(clientID);
                            }
                        }
                        if (adminList.contains(this.clientID)) {
                            if (uploadList.contains(clientID)) {
                                uploadList.remove(clientID);
                            }
                        }

                        if (!this.clientIDList.contains(clientID) && !adminList.contains(clientID)
                                && !previewList.contains(clientID) && !uploadList.contains(clientID)) {
                            this.clientIDList.add(clientID);
                        }
                    }
                }
                // The current role's list is replaced by the merged clientIDList, which is only
                // ever added to here and so keeps every member shown before.
                if (attributesType == 1) {
                    adminList.clear();
                    adminList.addAll(this.clientIDList);
                } else if (attributesType == 2) {
                    uploadList.clear();
                    uploadList.addAll(this.clientIDList);
                } else if (attributesType == 3) {
                    previewList.clear();
                    previewList.addAll(this.clientIDList);
                } else {
                    ToastUtils.showShort("不识别的属性");
                }
                // With the delete lists emptied, this request sends the full role lists and
                // reports no removals.
                delAdminList.clear();
                delPreviewList.clear();
                delUploadList.clear();
                baseShowProgress("", false);
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        McloudRequestManage.getInstance().
                                sharePermissionUpdate(MemberLimitSetActivity.this, clientID, shareID, adminList, previewList, uploadList,
                                        delAdminList, delPreviewList, delUploadList);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The progress indicator is hidden and the list redrawn only if
                                // the activity is still alive; otherwise the result is dropped
                                // from the view.
                                if (MemberLimitSetActivity.this != null && isAlive()) {
                                    baseHideProgress();
                                    memberLimitSetBean = new MemberLimitSetBean();
                                    memberLimitSetBean.setClientIDList(clientIDList);
                                    memberLimitSetBean.setCreateClientID(createClientIDTmp);
                                    setListData(memberLimitSetBean);
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public void onClickSelectItem(ArrayList<String> addArrayList, ArrayList<String> selectMemberClientIDList) {
        if (selectMemberClientIDList != null && selectMemberClientIDList.size() > 0) {
            mSelectMemberClientIDList = selectMemberClientIDList;
            tvDelete.setClickable(true);
            tvDelete.setBackgroundResource(R.drawable.select_shape_button_bg_green);
            tvSelectMemberNum.setText("已选择：" + String.valueOf(selectMemberClientIDList.size()) + "人");
        } else {
            tvDelete.setClickable(false);
            tvDelete.setBackgroundResource(R.drawable.shape_bg_button_gray);
            tvSelectMemberNum.setText("已选择：");
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        mcloudSharePermissionRepBean.setAdmin(adminList);
        mcloudSharePermissionRepBean.setOnlyPreview(previewList);
        mcloudSharePermissionRepBean.setOnlyUpload(uploadList);
        intent.putExtra("mcloudSharePermissionRepBean", GsonUtils.toJson(mcloudSharePermissionRepBean));
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

}
