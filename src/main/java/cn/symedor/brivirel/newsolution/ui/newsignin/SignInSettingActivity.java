/*
 * Edits three sign-in settings for one group: whether photos may be picked from the album, whether
 * the location may be adjusted, and the adjustment range in meters. Starting values arrive in the
 * launch bundle. Each change from a toggle or from the distance picker updates the fields and at
 * once sends all six values through SignInSettingTask on an I/O thread, then reports the outcome
 * in a toast. Leaving by the back key or the back button returns the current three values to the
 * caller as RESULT_OK.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.CommonItem;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.ActionAdapter;
import cn.symedor.brivirel.newsolution.ui.newsignin.tasks.SignInSettingTask;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

/**
 * 设置界面
 */
public class SignInSettingActivity extends BaseExtActivity implements View.OnClickListener, ActionAdapter.IActionOnclick {
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.llyt_is_select_pic)
    LinearLayout llytIsSelectPic;
    @BindView(R.id.ci_is_select_pic)
    CommonItem ciIsSelectPic;
    @BindView(R.id.ci_is_location_adjust)
    CommonItem ciIsLocationAdjust;
    @BindView(R.id.rlyt_location_adjust)
    RelativeLayout rlytLocationAdjust;
    @BindView(R.id.tv_location_adjust_distance)
    TextView tvLocationAdjustDistance;
    private int resetAddress;//是否允许调整位置，0-不允许 1-允许
    private int allowAlbum;//是否允许从相册选取，0-不允许 1-允许

    private int rangeDistance;//位置调整范围（单位：米）
    private InputDialog mDialog;
    /**
     * These three IDs come only from the launch bundle and are passed unchanged with every update.
     * Any of them stays null if the bundle lacks its key.
     */
    private String clientID;
    private String groupID;
    private String settingID;
    /**
     * Created in initComponent and reused for every update. setSignInUpdate recreates it if it is
     * null.
     */
    private ProgressDialog progressDialog;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_signin_setting);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing key leaves its int at 0. With no extras, both switches therefore start off and
        // the range is 0. A null bundle leaves every field at its default.
        if (bundle != null) {
            this.clientID = bundle.getString("clientID");
            this.groupID = bundle.getString("groupID");
            this.settingID = bundle.getString("settingID");
            this.allowAlbum = bundle.getInt("allowAlbum");
            this.resetAddress = bundle.getInt("resetAddress");
            this.rangeDistance = bundle.getInt("rangeDistance");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        this.ibtnBack.setOnClickListener(this);
        this.ivBacktomain.setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        //是否从相册选取
        if (this.llytIsSelectPic.getVisibility() == View.VISIBLE) {
            if (allowAlbum == 0) {
                this.ciIsSelectPic.setCheck(false);
            } else {
                this.ciIsSelectPic.setCheck(true);
            }
            // Maps the switch back to 0 or 1 and saves at once, together with the other settings
            // as they stand now.
            this.ciIsSelectPic.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
                @Override
                public void valueChanged(boolean isCheck) {
                    if (isCheck) {
                        allowAlbum = 1;
                    } else {
                        allowAlbum = 0;
                    }
                    setSignInUpdate(clientID, groupID, settingID, allowAlbum, resetAddress, rangeDistance);
                }
            });
        }
        //是否允许调整位置
        if (this.resetAddress == 0) {
            this.ciIsLocationAdjust.setCheck(false);
            this.rlytLocationAdjust.setVisibility(View.GONE);
        } else {
            this.ciIsLocationAdjust.setCheck(true);
            this.rlytLocationAdjust.setVisibility(View.VISIBLE);
            this.rlytLocationAdjust.setOnClickListener(this);
            this.tvLocationAdjustDistance.setText(this.rangeDistance + "米");
        }
        this.ciIsLocationAdjust.setToggleButtonChangeListener(new CommonItem.IToggleButtonChangeListener() {
            @Override
            public void valueChanged(boolean isCheck) {
                if (isCheck) {
                    resetAddress = 1;
                } else {
                    resetAddress = 0;
                }
                // Repeats the initial show/hide logic. Switching on therefore reveals the range
                // row with the current rangeDistance and attaches its click listener, even if the
                // row started hidden.
                if (resetAddress == 0) {
                    rlytLocationAdjust.setVisibility(View.GONE);
                } else {
                    rlytLocationAdjust.setVisibility(View.VISIBLE);
                    rlytLocationAdjust.setOnClickListener(SignInSettingActivity.this);
                    tvLocationAdjustDistance.setText(rangeDistance + "米");
                }
                setSignInUpdate(clientID, groupID, settingID, allowAlbum, resetAddress, rangeDistance);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Builds the same result as the back button, so the hardware back key and the header
        // button both hand the edited values to the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("allowAlbum", allowAlbum);
            intent.putExtra("resetAddress", resetAddress);
            intent.putExtra("rangeDistance", rangeDistance);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                Intent intent = new Intent();
                intent.putExtra("allowAlbum", allowAlbum);
                intent.putExtra("resetAddress", resetAddress);
                intent.putExtra("rangeDistance", rangeDistance);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // This path sets no activity result of its own. It only asks MainActivity, if still on
            // the stack, to take over.
            case R.id.iv_backtomain: {
                // If MainActivity is no longer on the activity stack, nothing is done.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            }
            // Reachable only after the range row got this listener, which happens only when
            // adjustment was or became allowed.
            case R.id.rlyt_location_adjust:
                initDistanceDialog();
                break;
        }
    }

    private void initDistanceDialog() {
        // The first entry is a prompt label. The others are distances with the 米 suffix, which
        // onClickActionItem strips before parsing.
        String[] actionsName = new String[]{"请选择", "50米", "100米", "500米", "1000米", "1500米"};
        this.mDialog = new InputDialog(this, R.layout.layout_str_list);
        this.mDialog.show();
        this.mDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg_gallery);
        this.mDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams lp = this.mDialog.getWindow().getAttributes();
        // The dialog can be closed only by the cancel text or by choosing an item.
        this.mDialog.setCanceledOnTouchOutside(false);
        this.mDialog.setCancelable(false);
        lp.dimAmount = 0.4F;
        this.mDialog.getWindow().setAttributes(lp);
        int widthpix = ScreenUtils.getScreenWidth(this);
        // Width is 70% of the screen; for example, 1080 px gives (int)(1080 × 0.7) = 756 px.
        // Height wraps the list.
        this.mDialog.getWindow().setLayout((int) (((double) widthpix) * 0.7D), ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView mRlv = (RecyclerView) this.mDialog.findViewById(R.id.rlv_vacation);
        TextView tvCancel = (TextView) this.mDialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        LinearLayoutManager mLlm = new LinearLayoutManager(this);
        mRlv.setLayoutManager(mLlm);
        mLlm.setOrientation(LinearLayoutManager.VERTICAL);
        mRlv.setHasFixedSize(true);
        mRlv.setItemAnimator(new DefaultItemAnimator());
        // Taps on entries come back through onClickActionItem, because this activity is registered
        // as the adapter's callback below.
        ActionAdapter adapter = new ActionAdapter(this, actionsName);
        mRlv.setAdapter(adapter);
        adapter.setIAction(this);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickActionItem(String action) {
        this.mDialog.dismiss();
        this.tvLocationAdjustDistance.setText(action);
        // Stripping the suffix turns a label such as "500米" into 500. The label itself is
        // displayed as it is.
        this.rangeDistance = Integer.valueOf(action.replace("米", ""));
        setSignInUpdate(clientID, groupID, settingID, allowAlbum, resetAddress, rangeDistance);
    }

    /**
     * 设置考勤开关变更
     *
     * @param clientID     clientID
     * @param groupID      groupID
     * @param settingID    settingID
     * @param allowAlbum   是否允许从相册选取，0-不允许 1-允许
     * @param resetAddress 是否允许调整位置，0-不允许 1-允许
     * @param rangeDistance 位置调整范围（单位：米）
     */
    private void setSignInUpdate(final String clientID, final String groupID, final String settingID, final int allowAlbum, final int resetAddress, final int rangeDistance) {
        // The parameters are copies of the field values at call time, so a toggle made during a
        // slow request does not change what this request sends.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        // The dialog is shown before the background work starts. It is dismissed on the UI thread
        // in both the result path and the exception path.
        progressDialog.show();
        progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The task is built and resolved on the shared I/O executor, off the main
                    // thread. The UI is touched only inside runOnUiThread.
                    ReponseBean result = new SignInSettingTask(clientID, groupID, settingID, allowAlbum, resetAddress, rangeDistance).getResultObject();
                    final int status = result.getStatus();
                    result.getInfo();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            String showStr = "请求失败,请稍后再试";
                            // Only status 0 counts as success. Any other status shows the same
                            // failure text as the exception path.
                            if (status == 0) {
                                showStr = "设置成功";
                            }
                            ToastUtils.showShort(showStr);
                        }
                    });
                } catch (XZMessageException e) {
                    // A XZMessageException from the task ends in the failure toast. The dialog is
                    // still dismissed, so the screen is not left covered.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            ToastUtils.showShort("请求失败,请稍后再试");
                        }
                    });
                    e.printStackTrace();
                }
            }
        });
    }
}
