/*
 * Shows a list of project groups and acts on the one the user taps. Callers configure a launch
 * through OpenNev's chained setters and start, which writes the extras that initBundle reads back
 * by the same keys. initComponent shows the group list passed in; if that list is empty, it loads
 * the user's groups from the cache, and if none exist it shows a toast and closes. The adapter
 * reports taps to OnClickListener. There, fromType 0 sends the user on by jumpType (an H5 page, a
 * permission check, or a direct jump), while any other fromType sets a result and opens the
 * invite-member flow.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.redpackets.adapter.ChooseGroupAdapter;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.ChooseGroupRepBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsJumpManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.brivirel.gintonic.utils.ActivityStack;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.xzenum.XZ_H5_MODULE_TYPE;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 选择项目群的页面
public class ChooseGroupAty extends BaseExtActivity implements ChooseGroupAdapter.ItemOnClickListerner {
    /**
     * Raw list of ChooseGroupRepBean.GroupInfoBean entries: taken from the launch extras, or
     * filled from the cache in initComponent.
     */
    private List groupList;
    @BindView(R.id.xlv_listView)
    ListView xlvListView;
    /**
     * Selects the route for the next page and which toast showToast picks. When read from a bundle
     * it is empty rather than null if the extra is absent or null.
     */
    private String modulePath;
    private String ruleID;
    /**
     * Only values 2 and 4 get their own branches in OnClickListener; every other value takes the
     * direct jump.
     */
    private int jumpType;
    private int fromType = 0; //红包模块传0，否则选群后邀请成员入群
    /**
     * Only matters together with jumpType 4, where true sends the user to the H5 page instead of
     * the permission check.
     */
    private boolean isJumpDetail;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    private ChooseGroupAdapter chooseGroupAdapter;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_home_message)
    ImageView ivHomeMessage;
    /**
     * Bound to the main looper, so the delayed toast and finish run on the UI thread whatever
     * thread the cache callback uses.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Entry point for launching this page: chain the setters on the returned builder, then call
     * one of its start methods.
     */
    public static OpenNev ofNev() {
        return new OpenNev();
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_group);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // With a null bundle every field keeps its declared default, so fromType stays 0 and the
        // red-packet branch is used.
        if (null != bundle) {
            groupList = (List) bundle.getSerializable("groupList");
            modulePath = bundle.getString("modulePath", "");
            ruleID = bundle.getString("ruleID");
            jumpType = bundle.getInt("jumpType");
            fromType = bundle.getInt("fromType");
            isJumpDetail = bundle.getBoolean("isJumpDetail");
        }
    }

    @Override
    public void onBackClick(View v) {
        super.onBackClick(v);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        chooseGroupAdapter = new ChooseGroupAdapter(this);
        xlvListView.setAdapter(chooseGroupAdapter);
        // setData takes an ArrayList, hence the cast; OpenNev always packs an ArrayList.
        if (groupList != null && groupList.size() != 0 ) {
            chooseGroupAdapter.setData((ArrayList) groupList, this);
            chooseGroupAdapter.notifyDataSetChanged();
        } else {
            // Starts a fresh list that the asynchronous cache callback fills; until then the
            // adapter shows nothing.
            groupList = new ArrayList();
            String selfID = UserInstance.getInstance().getNowLoginClientIDStr();
            XZSystemCache.getInstance().getAsyncGroupListCache(selfID, true, new XZSysCacheHandler<GroupList>() {
                @Override
                public void onResult(GroupList result) {
                    // Each cached group becomes a bean with only its ID and name copied and
                    // selected set to 1.
                    if (result != null && result.getGroupList().size() > 0) {
                        for (GroupListItem item : result.getGroupList()) {
                            ChooseGroupRepBean.GroupInfoBean bean = new ChooseGroupRepBean.GroupInfoBean();
                            bean.setGroupID(item.getGroupID());
                            bean.setGroupName(item.getGroupName());
                            bean.setSelected(1);
                            groupList.add(bean);
                        }
                        chooseGroupAdapter.setData((ArrayList) groupList, ChooseGroupAty.this);
                        chooseGroupAdapter.notifyDataSetChanged();
                    } else {
                        // No groups at all: after 500 ms the page explains why through showToast
                        // and closes, so the user is not left on an empty list.
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showToast();
                                ChooseGroupAty.this.finish();
                            }
                        }, 500);
                    }
                }
            });
        }
    }

    @OnClick(R.id.btn_sure)
    void toComplete() {

    }

    @Override
    public void OnClickListener(ChooseGroupRepBean.GroupInfoBean bean) {
        if (fromType == 0) {
            if (bean != null) {
                // Builds the H5 query by hand with bonusID left empty and a blank groupID sent as
                // "". For example, ruleID r1, jumpType 2 and group g9 give
                // ?ruleID=r1&bonusID=&jumpType=2&groupID=g9&moduleType=<BONUS
                // value>&modulePath=<modulePath>.
                if (jumpType == 2 || (jumpType == 4 && isJumpDetail)) {
                    String groupID = ObjectUtils.isEmpty(bean.getGroupID()) ? "" : bean.getGroupID();
                    String url =
                            "?ruleID=" + ruleID + "&bonusID=" + "" + "&jumpType=" + jumpType + "&groupID=" + groupID + "&moduleType=" + XZ_H5_MODULE_TYPE.BONUS.getValue() + "&modulePath=" + modulePath;
                    UIRouter.getInstance().openUri(ChooseGroupAty.this, RouteTableConstant.getJumpHTMLAty(url), null);
                    finish();
                } else if (jumpType == 4) {
                    // checkType is 1 only for the random-check add path and 2 for every other
                    // path. The loading dialog shown next is dismissed first thing in the
                    // callback, on every outcome.
                    int checkType = modulePath.equals("/work/quality/addRandom") ? 1 : 2;
                    DialogTool.showLoadingDialog(ChooseGroupAty.this, "加载中...", true);
                    RedPacketsManage.getInstance().PermissionToCheck(bean.getGroupID(), checkType, new RedPacketsManage.PermissionToCheckCallBack() {
                        @Override
                        public void onResult(boolean isSuccess, boolean isPermission) {
                            DialogTool.dismissLoadingDialog();
                            // A failed request and a missing permission each show their own toast;
                            // this branch never calls finish, so the user can pick another group.
                            if (isSuccess) {
                                if (isPermission) {
                                    RedPacketsJumpManage.getInstance().jumpToActivity(ChooseGroupAty.this, bean.getGroupID(), modulePath, false);
                                } else {
                                    ToastUtils.showShort("抱歉，您在该项目无新建随机检查权限");
                                }
                            } else {
                                ToastUtils.showShort("获取权限失败");
                            }
                        }
                    });

                } else {
                    // Jumps directly, passing true where the permission branch passes false, and
                    // leaves this page open.
                    RedPacketsJumpManage.getInstance().jumpToActivity(ChooseGroupAty.this, bean.getGroupID(), modulePath, true);
                }
            }
        } else {
            if (bean != null) {
                // The result is set before branching, so a caller that used the requestCode start
                // receives success 1 and the groupID on both paths below.
                Intent intent = new Intent();
                intent.putExtra("success", 1);
                intent.putExtra("groupID", bean.getGroupID());
                setResult(Activity.RESULT_OK, intent);
                // No module path: opens the generic invite page for the group.
                if (modulePath == null || modulePath.length() == 0) {
                    String jumpPath = RouteTableConstant.getJumpInviteMemberAddGroupAty(bean.getGroupID());
                    UIRouter.getInstance().openUri(ChooseGroupAty.this, jumpPath, null);
                    finish();
                } else {
                    try {
                        // Otherwise starts the invite from the activity at position count minus 2
                        // in the stack, rather than from this page, which finishes right after.
                        Activity activity = ActivityStack.getActivityStack().get(ActivityStack.getInstance().getCount() - 2);
                        RedPacketsJumpManage.getInstance().jumpToInviteMemberAddGroup(activity, bean.getGroupID(), modulePath, new UMShareListener() {
                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                // After a share completes, this local broadcast tells listeners
                                // that users were added.
                                Intent intent = new Intent("com.union.bouns.add.user.result");
                                LocalBroadcastManager.getInstance(UnionApplication.getContext()).sendBroadcast(intent);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        });
                    } catch (Exception e) {
                        // Any exception from the stack lookup or the jump is only printed; the
                        // finish below still runs.
                        e.printStackTrace();
                    }
                    finish();
                }
            }
        }

    }


    /**
     * 针对跳转页面，吐司的内容
     */
    private void showToast() {
        // Exact path matches are checked first, then the planning prefix. For example,
        // /work/planning/urge gets the join-a-project text and /work/planning/other gets the
        // no-plans-to-update text. Any unmatched path also gets the join-a-project text.
        if (modulePath == null) {
            return;
        }
        String message;
        if (modulePath.equals(RedPacketsRuleManage.SET_SUBMANAGER_PATH)) {
            message = "您未在项目部担任主管理员";
        } else if (modulePath.equals(RedPacketsRuleManage.ACTIVE_MEMBER_PATH)) {
            message = "您所在的项目部暂无未激活人员";
        } else if (modulePath.contains("/work/planning")) {
            if (modulePath.contains("/urge")|| modulePath.contains("/createPlan")) {
                message = "您还未加入任何项目，请先创建/加入项目";
            }else {
                message = "您没有负责的施工计划需要更新进度";
            }
        } else {
            message = "您还未加入任何项目，请先创建/加入项目";
        }
        ToastUtils.showShort(message);
    }


    /**
     * Builder whose fields mirror the extras that initBundle reads; unset fields go out as null, 0
     * or false.
     */
    public static class OpenNev {
        private String modulePath;
        private String ruleID;
        private int jumpType;
        private boolean isJumpDetail;
        private int fromType = 0;
        private List groupList;

        {
            // The list is never null, so start always sends one. An empty list makes initComponent
            // fall back to the cache.
            groupList = new ArrayList();
        }

         public OpenNev() {
        }

         public OpenNev setModulePath(String mPath) {
            this.modulePath = mPath;
            return this;
        }

         public OpenNev setGroupList(List glist) {
            // Appends instead of replacing, so repeated calls add up. A null glist makes addAll
            // throw NullPointerException.
            this.groupList.addAll(glist);
            return this;

        }
         public OpenNev setRuleID(String rID) {
            this.ruleID = rID;
            return this;
        }

         public OpenNev setJumpType(int jType) {
            this.jumpType = jType;
            return this;
        }
         public OpenNev setFromType(int fType) {
            this.fromType = fType;
            return this;
        }

         public OpenNev setJumpDetail(boolean isJump){
            this.isJumpDetail = isJump;
            return this;
        }

            /**
         * 开启列表界面
         */
         public void start(Activity from) {
            // Plain launch: any result that OnClickListener sets when fromType is not 0 reaches no
            // caller.
            Intent intent = new Intent(from, ChooseGroupAty.class);
            intent.putExtra("modulePath", modulePath);
            intent.putExtra("ruleID", ruleID);
            intent.putExtra("jumpType", jumpType);
            intent.putExtra("fromType", fromType);
            intent.putExtra("isJumpDetail",isJumpDetail);
            intent.putExtra("groupList", (Serializable) groupList);

            from.startActivity(intent);
        }

             /**
             * 开启列表界面
             */
         public void start(Activity from, Integer requestCode) {
            Intent intent = new Intent(from, ChooseGroupAty.class);
            intent.putExtra("modulePath", modulePath);
            intent.putExtra("ruleID", ruleID);
            intent.putExtra("jumpType", jumpType);
            intent.putExtra("fromType", fromType);
            intent.putExtra("isJumpDetail", isJumpDetail);
            intent.putExtra("groupList", (Serializable) groupList);
            // Use this variant when the caller needs the success and groupID extras back.
            // requestCode is unboxed here, so null throws NullPointerException.
            from.startActivityForResult(intent, requestCode);
        }
    }


}
