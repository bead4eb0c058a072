/*
 * Shows one building's works programme as two tabs, a recording fragment and a status fragment,
 * which a radio group swaps inside a FrameLayout. initBundle reads the ids and floor counts and
 * lowers the group's stored unread count. initComponent then injects the API, shows the recording
 * tab and asks the server for the progress list. An empty list, or a tap on the new-building
 * button, leads to an admin check. Its answer opens the detail screen, offers to add a programme,
 * or offers to apply for the admin role.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.GroupAdminInfoResultBean;
import cn.symedor.brivirel.common.beans.WorksProgrammeListResultBean;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.injector.HasComponent;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.dialog.AddProgrammeDialog;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectrecording.ProjectRecordingFt;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectstatus.ProjectStatusFt;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogrammedetail.WorksProgrammeDetailAty;

import com.alrilin.shinelibrary.utils.IntentUtils;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class WorksProgrammeAty extends BaseExtActivity implements HasComponent<WorksProgrammeListComponent>, View.OnClickListener {
    @BindView(R.id.llyt_worksprogramme)
    LinearLayout llytWorksprogramme;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.btn_new_building)
    Button newBuilding;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_RadioGroup_programme)
    RadioGroup rb_programme;
    @BindView(R.id.rb_RadioButton_recording)
    RadioButton radioButtonRecording;
    @BindView(R.id.rb_RadioButton_status)
    RadioButton radioButtonStatus;
    @BindView(R.id.programme_info)
    FrameLayout programme_info;

    /**
     * Both tab fragments are made once in initComponent and reused on every tab switch, so each
     * switch puts the same instance back into the container.
     */
    private ProjectRecordingFt recordingFt;
    private ProjectStatusFt statusFt;
    private FragmentTransaction beginTransaction;
    private Bundle bundle;
    private String mClientId;
    private String mGroupId;
    private String mBuildingID;
    private String buildName;
    /**
     * Floor counts above and below ground, passed on to the status tab and the detail screen; a
     * missing extra reads as 0.
     */
    private int groundNumber;
    private int undergroundNumber;

    /**
     * Progress permission from the last admin check; 1 is treated as admin and any other value as
     * not.
     */
    private int progressAdmin;

    @Inject
    SymeDorApi mSymeDorApi;
    private WorksProgrammeListComponent mWorksProgrammeListComponent;
    /** The progress list and admin check requests, dropped when the screen is destroyed. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_worksprogramme);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        this.mClientId = bundle.getString("clientId");
        this.mGroupId = bundle.getString("groupId");
        this.mBuildingID = bundle.getString("buildingID");
        this.buildName = bundle.getString("buildName");
        this.groundNumber = bundle.getInt("groundNumber");
        this.undergroundNumber = bundle.getInt("undergroundNumber");
        // Worked example for the update below: a stored count of 5 and an unreadNum extra of 3
        // leaves 2, while an extra of 7 leaves 0; the counter is kept per group under a key built
        // from mGroupId.
        int unread_count = bundle.getInt("unreadNum");
        String key = "Progress_unread_" + mGroupId;
        int unreadNum = Remember.getInt(key, 0);

        // subtract the unread items being opened now, never going below zero
        unreadNum = unreadNum - unread_count < 0 ? 0 : unreadNum - unread_count;

        Remember.putInt(key, unreadNum);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only the new-building button is routed to onClick; tab changes go through the radio
        // group listener set in initComponent.
        newBuilding.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_new_building:
                // Type 0 marks the button path, where an admin is sent straight to the detail
                // screen instead of the add-programme dialog.
                checkGroupAdminInfo(mClientId, mGroupId, 0);
                break;
        }
    }

    @Override
    public void initComponent() {
        recordingFt = ProjectRecordingFt.newInstance();
        statusFt = ProjectStatusFt.newInstance();

        // The component must inject mSymeDorApi before showProgressList below uses it;
        // getComponent() returns null until this runs.
        mWorksProgrammeListComponent = DaggerWorksProgrammeListComponent.builder().applicationComponent(getApplicationComponent()).build();
        mWorksProgrammeListComponent.inject(this);

        super.initComponent();

        tvTitle.setText(buildName);
        // The check is set before the listener is attached, so it fires no tab switch; the
        // explicit transaction below adds the first fragment instead.
        radioButtonRecording.setChecked(true);
        beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.programme_info, recordingFt);
        bundle = new Bundle();
        bundle.putString("clientId", mClientId);
        bundle.putString("groupId", mGroupId);
        bundle.putString("buildingID", mBuildingID);
        recordingFt.setArguments(bundle);
        beginTransaction.commit();
        rb_programme.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {

                    case R.id.rb_RadioButton_recording:
                        // Each switch opens a new transaction and a new Bundle and replaces
                        // whatever fragment is in programme_info.
                        beginTransaction = getSupportFragmentManager().beginTransaction();
                        beginTransaction.replace(R.id.programme_info, recordingFt);
                        bundle = new Bundle();
                        bundle.putString("clientId", mClientId);
                        bundle.putString("groupId", mGroupId);
                        bundle.putString("buildingID", mBuildingID);
                        recordingFt.setArguments(bundle);
                        beginTransaction.commit();
                        break;
                    // The status fragment gets the same three ids plus the building name and both
                    // floor counts, which the recording fragment never receives.
                    case R.id.rb_RadioButton_status:
                        beginTransaction = getSupportFragmentManager().beginTransaction();
                        beginTransaction.replace(R.id.programme_info, statusFt);
                        bundle = new Bundle();
                        bundle.putString("clientId", mClientId);
                        bundle.putString("groupId", mGroupId);
                        bundle.putString("buildingID", mBuildingID);
                        bundle.putString("buildName", buildName);
                        bundle.putInt("groundNumber", groundNumber);
                        bundle.putInt("undergroundNumber", undergroundNumber);
                        statusFt.setArguments(bundle);
                        beginTransaction.commit();
                        break;
                }

            }
        });
        // Asks for this building's progress list; only an empty list leads further, to
        // checkGroupAdminInfo with type 1.
        showProgressList(mClientId, mBuildingID);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing drops pending list and admin-check replies, so their callbacks do not run
        // against a destroyed screen.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from another screen selects the recording tab again. If status was showing,
        // this check change fires the group listener and swaps the fragment; otherwise nothing
        // changes.
        radioButtonRecording.setChecked(true);
    }

    /**
     * Asks the server for the user's permissions in this group and acts on the progress flag. Type
     * 1 comes from an empty progress list and gives an admin the add-programme dialog. Any other
     * type, such as 0 from the button, opens the detail screen for an admin. Non-admins get the
     * apply-for-admin dialog either way.
     */
    private void checkGroupAdminInfo(String clientId, String groupId, int type) {
        subscriptions.add(mSymeDorApi.groupAdminInfo(clientId, groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<GroupAdminInfoResultBean, Boolean>() {
                    @Override
                    public Boolean call(GroupAdminInfoResultBean groupAdminInfoResultBean) {
                        // A null reply is dropped silently, and a reply with non-zero status shows
                        // its info text and is dropped, so the subscriber only sees status 0.
                        if (groupAdminInfoResultBean == null) {
                            return false;
                        }
                        boolean result = groupAdminInfoResultBean.getStatus() == 0;
                        if (!result) {
                            baseShowMessage(groupAdminInfoResultBean.getInfo());
                        }
                        return result;
                    }
                })
                .subscribe(new Action1<GroupAdminInfoResultBean>() {
                    @Override
                    public void call(GroupAdminInfoResultBean bean) {
                        progressAdmin = bean.getResultObject().getPermission().getProgress();
                        if (type == 1) {
                            if (progressAdmin == 1) {
                                initDialog();
                                return;
                            } else {
                                initPermissionDialog("您还不是工程进度管理员,\r\n是否要申请成为管理员?");
                                return;
                            }
                        }
                        if (progressAdmin == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("clientId", mClientId);
                            bundle.putString("groupId", mGroupId);
                            bundle.putString("buildingID", mBuildingID);
                            bundle.putString("buildName", buildName);
                            bundle.putInt("groundNumber", groundNumber);
                            bundle.putInt("undergroundNumber", undergroundNumber);
                            // jumpLayer is sent empty, the same as from the add-programme dialog.
                            bundle.putString("jumpLayer", "");
                            IntentUtils.showActivity(WorksProgrammeAty.this, WorksProgrammeDetailAty.class, bundle);
                        } else {
                            initPermissionDialog("您还不是工程进度管理员,\r\n是否要申请成为管理员?");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parse errors end the stream with a generic failure message,
                        // and the screen stays as it is.
                        baseShowMessage("请求失败,请稍后再试");

                    }
                }));
    }

    /**
     * Sends an admin application for the group with the fixed value 1. Status 0 shows a waiting
     * message; a non-zero status shows the server's info text instead.
     */
    private void applyGroupPermission(String clientId, String groupId) {
        mSymeDorApi.groupPermissionApply(clientId, groupId, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean groupAdminInfoResultBean) {
                        if (groupAdminInfoResultBean == null) {
                            return false;
                        }
                        boolean result = groupAdminInfoResultBean.getStatus() == 0;
                        if (!result) {
                            baseShowMessage(groupAdminInfoResultBean.getInfo());
                        }
                        return result;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean bean) {
                        baseShowMessage("申请成功，请等待管理员通过!");

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");

                    }
                });
    }

    /**
     * The filter works as in checkGroupAdminInfo. A non-empty result list ends the flow with no
     * further action. An empty one triggers the type-1 admin check, which takes mGroupId from the
     * field because only the client and building ids are parameters.
     */
    private void showProgressList(String clientId, String buildingId) {
        subscriptions.add(mSymeDorApi.progressList(clientId, buildingId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<WorksProgrammeListResultBean, Boolean>() {
                    @Override
                    public Boolean call(WorksProgrammeListResultBean groupAdminInfoResultBean) {
                        if (groupAdminInfoResultBean == null) {
                            return false;
                        }
                        boolean result = groupAdminInfoResultBean.getStatus() == 0;
                        if (!result) {
                            baseShowMessage(groupAdminInfoResultBean.getInfo());
                        }
                        return result;
                    }
                })
                .subscribe(new Action1<WorksProgrammeListResultBean>() {
                    @Override
                    public void call(WorksProgrammeListResultBean bean) {
                        if (bean.getResultObject().size() > 0) {
                            return;
                        }
                        checkGroupAdminInfo(clientId, mGroupId, 1);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");

                    }
                }));
    }

    /**
     * Offered only to an admin when the list is empty: confirm opens the detail screen with the
     * building's data, and cancel closes this screen.
     */
    private void initDialog() {
        new AddProgrammeDialog(this, "提示", "暂无信息，添加工程进度？", "取消", "确认", new AddProgrammeDialog.Listener() {
            @Override
            public void onRightClick() {
                Bundle bundle = new Bundle();
                bundle.putString("clientId", mClientId);
                bundle.putString("groupId", mGroupId);
                bundle.putString("buildingID", mBuildingID);
                bundle.putString("buildName", buildName);
                bundle.putInt("groundNumber", groundNumber);
                bundle.putInt("undergroundNumber", undergroundNumber);
                bundle.putString("jumpLayer", "");
                IntentUtils.showActivity(WorksProgrammeAty.this, WorksProgrammeDetailAty.class, bundle);
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        }).show();
    }

    /**
     * Shown to non-admins: confirm sends an admin application through applyGroupPermission and
     * leaves the screen open, and cancel closes this screen.
     */
    private void initPermissionDialog(String tip) {
        new AddProgrammeDialog(this, "提示", tip, "取消", "确认", new AddProgrammeDialog.Listener() {
            @Override
            public void onRightClick() {

                applyGroupPermission(mClientId, mGroupId);

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        }).show();
    }

    @Override
    public WorksProgrammeListComponent getComponent() {
        return mWorksProgrammeListComponent;
    }

}
