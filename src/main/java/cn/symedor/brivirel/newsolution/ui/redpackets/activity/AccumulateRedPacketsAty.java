/*
 * Shows a group's accumulated red packet records and lets the user withdraw them once the total
 * reaches the target. initComponent builds the list in initView and then calls initData, so the
 * adapter exists before the request is sent. The request callback stores the response, fills the
 * header through initHeaderView and hands the records to the adapter. When the current amount is
 * at least the bonus amount, the bottom button opens a confirmation and then a password dialog
 * whose window follows the soft keyboard; the password goes to accountAccumulationGive. Error
 * statuses from either request either close the screen or open showExitDialog.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.CommonUtils;
import cn.symedor.brivirel.newsolution.ui.redpackets.adapter.AccumulateRedPacketsAdapter;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.AccumulateRedPacketsBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.AccumulationGiveBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsManage;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.WrapContentLinearLayoutManager;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;
import com.welvotor.mmlib.mmutils.Md5Utils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.mmutils.DoubleOperationUtils;
import com.welvotor.mmlib.mmutils.StatusBarFontUtil;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;

import java.lang.reflect.Method;
import java.util.ArrayList;

@RouteNode(path = "/AccumulateRedPacketsAty",desc="累积红包页面")
public class AccumulateRedPacketsAty extends BaseExtActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_home_message)
    ImageView ivHomeMessage;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.tv_accumulate)
    TextView tvAccumulate;
    @BindView(R.id.tv_load_text)
    TextView tvLoadText;
    @BindView(R.id.rlv_accumulate_list)
    RecyclerView rlvAccumulateList;
    @BindView(R.id.tv_withdrawal)
    TextView tvWithdrawal;

    /**
     * The last successful records response; initHeaderView reads the title and both amounts from
     * it.
     */
    private AccumulateRedPacketsBean accumulateRedPacketsBean;
    private Handler mUiHandler = new Handler();

    /**
     * Attributes of the password dialog's window, shared with that dialog's layout listener, which
     * rewrites y every time the visible frame changes.
     */
    private WindowManager.LayoutParams lp;
    private AccumulateRedPacketsAdapter redPacketsAdapter;
    /**
     * The password dialog created most recently; each call to showEnterPasswordDialog replaces it,
     * and the withdrawal callback dismisses it.
     */
    private Dialog mDialog;

    private ArrayList<AccumulateRedPacketsBean.RedPacketsBean> redPacketsList = new ArrayList<>();



    /**
     * These must be filled from intent extras before initComponent runs. groupID and cumulationID
     * choose the records to load, ruleID is sent only with the withdrawal, and isSingle equal to 1
     * switches the adapter's mode.
     */
    @Autowired String groupID;
    @Autowired String cumulationID;
    @Autowired int isSingle;
    @Autowired String ruleID;
    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_accumulate_redpackets);
    }

    @Override
    public void initComponent() {
        // The base setup runs first; the list is then built before initData so that
        // redPacketsAdapter is already set when the request is sent.
        super.initComponent();
        StatusBarFontUtil.setWindowStatusBarColor(this, R.color.red_packets_color);
        initView();
        initData();

    }

    /**
     * 初始化布局
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvAccumulateList.setLayoutManager(layoutManager);
        //设置上下滚动
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rlvAccumulateList.setHasFixedSize(true);
        rlvAccumulateList.setItemAnimator(new DefaultItemAnimator());
        rlvAccumulateList.setHasFixedSize(true);
      // This WrapContentLinearLayoutManager replaces the manager set above, so it is the one the
      // list keeps: vertical and not reversed.
      rlvAccumulateList.setLayoutManager(new WrapContentLinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        ((SimpleItemAnimator) rlvAccumulateList.getItemAnimator()).setSupportsChangeAnimations(false);

        // isSingle == 1 is passed to the adapter as a flag; the list stays empty until initData's
        // callback calls setData.
        redPacketsAdapter = new AccumulateRedPacketsAdapter(this, isSingle == 1);
        rlvAccumulateList.setAdapter(redPacketsAdapter);
        redPacketsAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The loading dialog is dismissed first thing in the callback, whatever the outcome.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        RedPacketsManage.getInstance().getRedPacketsAccumulateRecords(groupID, cumulationID, new RedPacketsManage.RedPacketsReqStatusCallBack<AccumulateRedPacketsBean>() {
            @Override
            public void onResult(boolean isSuccess, ReponseBean reponseBean, AccumulateRedPacketsBean data) {
                DialogTool.dismissLoadingDialog();
                // Both a success flag and a non-null body are needed; a success that carries no
                // data falls through to the error branch.
                if (isSuccess && data != null) {
                    accumulateRedPacketsBean = data;
                    initHeaderView();
                    redPacketsAdapter.setData(data.getAccumulationBonusList());
                    redPacketsAdapter.notifyDataSetChanged();
                }else{
                    // Status codes decide what happens. Bonus-ended or exit-group shows the
                    // server's info and closes the screen, validation failure opens
                    // showExitDialog, and any other status or a null response shows the generic
                    // failure toast.
                    if (reponseBean != null){
                        if(reponseBean.getStatus() == RedPacketsManage.REQ_BONUS_END_ERROR_CODE || reponseBean.getStatus() == RedPacketsManage.REQ_EXIT_GROUP_ERROR_CODE){
                            ToastUtils.showShort(reponseBean.getInfo());
                            AccumulateRedPacketsAty.this.finish();
                            return;
                        }else if(reponseBean.getStatus() == RedPacketsManage.REQ_VALIDATION_FAILS){
                           showExitDialog(reponseBean.getInfo());
                           return;
                        }
                    }
                    ToastUtils.showShort("数据请求失败...");
                }
            }
        });
    }

    private void initHeaderView() {
        // Returns early when there is no data or isAlive reports false; each view is also
        // null-checked before its text is set.
        if(accumulateRedPacketsBean == null || !isAlive())return;
        if(accumulateRedPacketsBean.getBonusTitle() != null && tvTitle != null){
            tvTitle.setText(accumulateRedPacketsBean.getBonusTitle());
        }

        if(accumulateRedPacketsBean.getCurrentAmount() != null&& tvAccumulate != null){
            tvAccumulate.setText(accumulateRedPacketsBean.getCurrentAmount());
        }
        if(accumulateRedPacketsBean.getBonusAmount() != null && tvLoadText !=null){
            tvLoadText.setText("满"+accumulateRedPacketsBean.getBonusAmount()+"元可提取");
        }
        // The comparison below needs both amounts as non-blank strings; if either is missing, the
        // withdrawal button keeps whatever text it has and gets no click listener.
        if(accumulateRedPacketsBean.getCurrentAmount() == null || accumulateRedPacketsBean.getCurrentAmount().trim().isEmpty()
                || accumulateRedPacketsBean.getBonusAmount() == null || accumulateRedPacketsBean.getBonusAmount().trim().isEmpty())return;
        // Both strings are parsed with Double.valueOf, so a non-numeric amount throws
        // NumberFormatException here.
        Double currentAmount = Double.valueOf(accumulateRedPacketsBean.getCurrentAmount());
        Double bonusAmount = Double.valueOf(accumulateRedPacketsBean.getBonusAmount());
        // Example: a current amount of 30.5 and a bonus of 50 give 19.5 from
        // DoubleOperationUtils.sub(50, 30.5), shown as the amount still needed. When the current
        // amount equals or exceeds the bonus, the button turns red and becomes clickable.
        if(currentAmount < bonusAmount){
            Double remaining = DoubleOperationUtils.sub(bonusAmount, currentAmount);
            if(tvWithdrawal != null){
                tvWithdrawal.setText("还需累积"+remaining+"元才可提取");
            }
        } else {
            if(tvWithdrawal != null){
                tvWithdrawal.setTextColor(getResources().getColor(R.color.red));
                tvWithdrawal.setText("提取到个人账户");

                tvWithdrawal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click posts showDialog to mUiHandler rather than calling it, so the
                        // confirmation opens after the current click handling returns.
                        mUiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                             showDialog();
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * 显示dialog
     */
    private void showDialog() {
        // The confirmation step before the password: only the positive button moves on, by posting
        // showEnterPasswordDialog to the handler, and the negative listener does nothing itself.
        new AlertDialog(this).builder()
                .setTitle("提示")
                .setMsg("确定后，您获得的累积红包将被提现到个人账户，是否确定继续提现操作")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         mUiHandler.post(new Runnable() {
                             @Override
                             public void run() {
                                 showEnterPasswordDialog();
                             }
                         });
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    /**
     * 显示输入密码dialog
     */
    private void showEnterPasswordDialog() {
        mDialog = new Dialog(this, R.style.ShareDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_enter_password_dialog, null);
        EditText etEnterPassword = root.findViewById(R.id.et_enter_password);
        ImageView ivClose = root.findViewById(R.id.iv_close);
        mDialog.setContentView(root);
        final Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_bottom_style);
        // lp is kept in a field so the layout listener below can move this same window; y starts
        // at -20, before any keyboard is shown.
        lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Measuring with 0 specs, which is MeasureSpec.UNSPECIFIED, gives the content's natural
        // height; that height becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 1f;
        dialogWindow.setAttributes(lp);
        mDialog.show();

        // Runs on every layout pass, so the dialog's y position is recomputed each time the
        // activity's visible frame changes as the keyboard opens or closes.
        etEnterPassword.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                AccumulateRedPacketsAty.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = AccumulateRedPacketsAty.this.getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;

                // Subtracting the navigation bar height makes y zero when only the bar separates
                // the frame bottom from the screen bottom. Example: a screen of 1920 with a
                // visible bottom of 1056 and a bar of 144 gives a difference of 864 and an lp.y of
                // 720, which lifts the bottom-anchored window by 720 pixels. With the keyboard
                // hidden, the bottom is 1776, the difference is 144 and y is 0.
                int buttonHight = getBackButtonHight();
                lp.y = heightDifference - buttonHight;
                dialogWindow.setAttributes(lp);
            }
        });

        etEnterPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME Go action is handled and consumed; other actions return false so
                // their default handling still runs. A password that is blank after trimming gives
                // a toast and keeps the dialog open.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    String password = etEnterPassword.getText().toString().trim();
                    if (password.length() > 0) {
                        if (CommonUtils.isShowSoftInput(AccumulateRedPacketsAty.this)) {
                            CommonUtils.hideSoftInput(AccumulateRedPacketsAty.this,etEnterPassword);
                        }
                        accountAccumulationGive(password);
                    } else {
                        ToastUtils.showShort("请输入密码");
                    }
                    return true;
                }
                return false;
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // Every way the dialog closes, including the close icon and the withdrawal callback,
        // passes through here to hide the keyboard.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideKeyboard();
            }
        });

        // showKeyboard focuses the field and then asks the input method to show; it is posted 100
        // ms after mDialog.show() instead of running inside this call.
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(etEnterPassword);
            }
        }, 100);
    }

    /**
     * 累积提现
     * @param password
     */
    private void accountAccumulationGive(String password) {
        // Sends groupID, ruleID and cumulationID, with the password passed through Md5Utils.encode
        // rather than as the raw text.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        RedPacketsManage.getInstance().accountAccumulationGive(groupID, ruleID, cumulationID, Md5Utils.encode(password), new RedPacketsManage.RedPacketsReqStatusCallBack<AccumulationGiveBean>() {
            @Override
            public void onResult(boolean isSuccess, ReponseBean reponseBean, AccumulationGiveBean data) {
                // The loading and password dialogs are both closed before the result is examined,
                // so every outcome returns the user to the list screen.
                DialogTool.dismissLoadingDialog();
                String msg = "提现失败...";
                mDialog.dismiss();
                // A returned body replaces the default message with its alert text whether or not
                // success is 1; only a success of 1 marks the button withdrawn, grey and not
                // clickable.
                if (isSuccess && data != null) {
                    if (data.getSuccess() == 1){//累积红包提现成功
                        mDialog.dismiss();
                        tvWithdrawal.setText("已提取");
                        tvWithdrawal.setTextColor(getResources().getColor(R.color.gray_dark));
                        tvWithdrawal.setClickable(false);
                    }
                    msg = data.getAlert();
                } else if (reponseBean != null) {
                    if(reponseBean.getStatus() == RedPacketsManage.REQ_BONUS_END_ERROR_CODE || reponseBean.getStatus() == RedPacketsManage.REQ_EXIT_GROUP_ERROR_CODE){
                        ToastUtils.showShort(reponseBean.getInfo());
                        AccumulateRedPacketsAty.this.finish();
                        return;
                    }else if(reponseBean.getStatus() == RedPacketsManage.REQ_VALIDATION_FAILS){
                        showExitDialog(reponseBean.getInfo());
                        return;
                    }
                }
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * 提示项目未购买施工计划，可通知管理员购买
     * @param message
     */
    private void showExitDialog(String message) {
        // A null or empty server message is replaced by the local default text.
        String msg = message;
        if(msg == null || msg.length() == 0){
            msg = "您的项目还未购买施工计划，购买后可立即提取。";
        }
        new AlertDialog(this).builder()
                .setMsg(msg)
                .setPositiveButton("通知管理员购买", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                           //通知管理员购买施工计划
                           String content = UserInstance.getInstance().getNowUserName()+ "请你购买施工计划";
                           // Opens the route built by
                           // RouteTableConstant.getJumpCreateMustArriveUri, with the current
                           // user's name placed in front of the request text.
                           UIRouter.getInstance().openUri(AccumulateRedPacketsAty.this,RouteTableConstant.getJumpCreateMustArriveUri(104, content,false),null);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 显示键盘
     * @param show
     */
    private void showKeyboard(boolean show) {
        // With no focused view, the input method is toggled with SHOW_FORCED; otherwise it is
        // shown for, or hidden from, the focused view's window.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            if (getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                imm.showSoftInput(getCurrentFocus(), 0);
            }
        } else {
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * Makes the field focusable, including in touch mode, and focused before the input method is
     * asked to show, so that showSoftInput is called for a view that holds focus.
     */
    public void showKeyboard(EditText view){
        if (view != null){
            view.setFocusable(true);//设置输入框可聚集
            view.setFocusableInTouchMode(true);//设置触摸聚焦
            view.requestFocus();//请求焦点
            view.requestFocus();//请求焦点
            InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Acts only when isSoftShowing reports the keyboard as up, and then toggles the input
        // method instead of hiding it from a particular window.
        if (isSoftShowing()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /**
     * 键盘是否显示
     */

    private boolean isSoftShowing() {
        //获取当前屏幕的大小
        int screenHeight = getWindow().getDecorView().getHeight();
        //得到屏幕可见的区域范围
        Rect rect = new Rect();
        // Example: a decor height of 1920 gives a threshold of 1280 in integer arithmetic; a
        // visible bottom of 1100 counts as the keyboard being shown, while 1776 does not.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        //可见区域底部低于屏幕高度的2/3时视为键盘已弹出
        return (screenHeight * 2 / 3 > rect.bottom);
    }


    @Override
    protected View getHeaderView() {
        // This screen gives the base class no header view.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    /**
     * 获取底部虚拟按键栏的高度
     *
     * @return
     */
    public int getBackButtonHight() {
        // Returns the system navigation_bar_height dimension in pixels when hasNavBar is true and
        // the framework defines it, otherwise 0; the password dialog's layout listener subtracts
        // this from the keyboard height.
        boolean hasNavBar = hasNavBar(this);
        int resourceId = 0;
        if (hasNavBar) {
            Resources rs = getResources();
            resourceId = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return rs.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    public boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        // The framework's config_showNavigationBar value is the default, and a system property may
        // override it: "1" forces no bar, "0" forces a bar, and any other value, including null,
        // keeps the default. When the framework resource does not exist, a device with no
        // permanent menu key is taken to have a bar.
        final int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = false;
        if (resourceId != 0) {
            hasNav = res.getBoolean(resourceId);
            String sNavBarOverride = getNavBarOverride();
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
        } else {
            // fallback
            hasNav = !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
        return hasNav;
    }

    //用反射读取系统属性 qemu.hw.mainkeys
    private String getNavBarOverride() {
        // Reads the property through SystemProperties.get by reflection on KitKat and later; below
        // that, or if any step throws, the result stays null and hasNavBar keeps the framework
        // value.
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return sNavBarOverride;
    }

}
