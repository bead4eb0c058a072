/*
 * Runs the withdrawal page where the user types an amount and starts a withdrawal. On every
 * resume, initData fetches the withdraw-check info, which supplies the available balance and the
 * exchange flag. Field listeners validate the amount against that info. The withdraw button checks
 * binding through isBindWX and then routes either to the choose-way page or to a bind prompt. A
 * password bottom sheet (showEnterPasswordDialog) sends the MD5 of the password to withdrawal,
 * which routes to a result page. Keyboard helpers use the visible display frame and the
 * navigation-bar height to detect the keyboard and to place the dialog above it.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import android.widget.Button;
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
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.WithdeawalRepBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.WithdrawCheckInfoBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsManage;
import cn.symedor.brivirel.newsolution.ui.webview.JumpJsWebViewHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.ClientIDRequestBean;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;
import com.welvotor.mmlib.mmutils.Md5Utils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;

import java.lang.reflect.Method;
import java.math.BigDecimal;

/**
 * Des:提现
 */
@RouteNode(desc = "提现页面", path = "/WithdrawalActivity")
public class WithdrawalActivity extends BaseExtActivity {
    @BindView(R.id.iv_home_message)
    ImageView ivHomeMessage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.tv_symbol)
    TextView tvSymbol;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.tv_withdrawal)
    TextView tvWithdrawal;
    @BindView(R.id.tv_withdrawal_all)
    TextView tvWithdrawalAll;
    @BindView(R.id.btn_withdrawal)
    Button btnWithdrawal;

    /**
     * The password dialog, rebuilt on each showEnterPasswordDialog call; withdrawal's callback
     * dismisses it, so that callback expects the dialog to have been shown first.
     */
    private Dialog mDialog;
    /**
     * Window attributes of the password dialog, kept so the global-layout listener can move the
     * same object and re-apply it.
     */
    private WindowManager.LayoutParams lp;
    /**
     * Stays null until the first successful check arrives; the button and text handlers return
     * early while it is null.
     */
    private WithdrawCheckInfoBean withdrawCheckInfoBean;
    Handler mUiHandler = new Handler();
    /**
     * Copied from the check info; only the value 1 lets the withdraw button go on.
     */
    private int exchange;
    /**
     * Text of the amount field just before each edit, which onTextChanged restores when a third
     * decimal digit is typed.
     */
    private String discountStr; //获取改变之前的值
    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdrawal);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // initListListener uses the bound views directly, so initComponent must run after binding
        // has filled them.
        initView();
        initListListener();
    }

    private void initView() {
        // The 500 ms delay gives the window time to attach before the keyboard is requested; the
        // null check covers views already cleared by then.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (etAmount != null) {
                    InputMethodManager imm = (InputMethodManager) etAmount.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etAmount, 0);
                }
            }

        }, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps the balance current after returning from the routed
        // pages.
        initData();
    }

    private void initData() {
        RedPacketsManage.getInstance().accountWithdrawCheck("", new RedPacketsManage.RedPacketsReqCallBack<WithdrawCheckInfoBean>() {
            @Override
            public void onResult(boolean success, WithdrawCheckInfoBean withdrawCheckInfoBean1) {
                if (success && withdrawCheckInfoBean1 != null) {
                    withdrawCheckInfoBean = withdrawCheckInfoBean1;
                    BigDecimal exchangeAmount = new BigDecimal(withdrawCheckInfoBean.getExchangeAmount());
                    // Clamps a zero or negative balance to "0", so "-3.50" becomes "0", and every
                    // later check compares against zero.
                    if (exchangeAmount.compareTo(BigDecimal.ZERO) <= 0) {
                        withdrawCheckInfoBean.setExchangeAmount("0");
                    }
                    exchange = withdrawCheckInfoBean1.getExchange();
                    if (tvWithdrawal != null && withdrawCheckInfoBean.getExchangeAmount() != null) {
                        tvWithdrawal.setText("可提现金额¥" + withdrawCheckInfoBean.getExchangeAmount());
                    }
                }else{
                    ToastUtils.showShort("网络错误");
                    // Without check info the page cannot validate anything, so a failed or empty
                    // reply closes it.
                    finish();
                }
            }
        });
    }

    private void initListListener() {
        btnWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = String.valueOf(etAmount.getText());//提现金额
                if(s!=null&& s.length()>0){
                    if (CommonUtils.isShowSoftInput(WithdrawalActivity.this)) {
                        hideKeyboard();
                    }
                    // Only these four literal spellings are rejected as zero; any other text goes
                    // on to the exchange and limit checks.
                    if(s.equals("0") || s.equals("0.0") || s.equals("0.00") || s.equals("0.")){
                        ToastUtils.showShort("输入金额不能为0");
                        return;
                    }
                    if (exchange == 1) {
                        if (withdrawCheckInfoBean == null) {
                            return;
                        }
                        Double amount = Double.valueOf(withdrawCheckInfoBean.getExchangeAmount());
                        // With an available "50.00", an input of "60" shows the over-limit toast,
                        // while "20" goes on to isBindWX.
                        if (Double.valueOf(s) > amount) {
                            ToastUtils.showShort("超过可提现额度");
                            return;
                        }else{
                            isBindWX();
                        }
                    } else {
                        ToastUtils.showShort("暂时不能提现");
                        return;
                    }
                }
            }
        });
        tvWithdrawalAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (withdrawCheckInfoBean == null) {
                    return;
                }
                etAmount.setText(withdrawCheckInfoBean.getExchangeAmount());
                // Moves the cursor to the end of the filled-in balance so the user can keep typing
                // there.
                etAmount.setSelection(etAmount.getText().toString().length());
            }
        });
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                discountStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (String.valueOf(etAmount.getText()).equals(".")) {
                    // A lone "." becomes "0.". Calling setText inside the watcher runs the watcher
                    // again, which then sees "0." and passes through.
                    etAmount.setText("0.");
                    try {
                        String ed = etAmount.getText().toString().trim();
                        etAmount.setSelection(ed.length());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                String str = s.toString().trim();
                if (TextUtils.isEmpty(str))
                    return;
                Double shopPrice = 0.0;
                // Holds input to two decimals. For example, "12.34" followed by "5" gives the
                // fraction "345", of length 3, so the text reverts to the "12.34" captured in
                // beforeTextChanged.
                if (str.contains(".")) {
                    String[] split = str.split("\\.");
                    if (split.length > 1) {
                        String zhengshu = split[1];
                        if (!TextUtils.isEmpty(zhengshu)) {
                            if (zhengshu.length() == 3) {
                                etAmount.setText(discountStr);
                                try {
                                    String ed = etAmount.getText().toString().trim();
                                    etAmount.setSelection(ed.length());
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                            }

                        }

                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs after onTextChanged, so it sees text that has already been corrected.
                if (etAmount.getText().length() > 0) {
                    if (withdrawCheckInfoBean == null) {
                        return;
                    }
                    try {
                        Double amount = Double.valueOf(withdrawCheckInfoBean.getExchangeAmount());
                        // An over-limit amount turns the hint red and returns before touching the
                        // button, which keeps whatever state an earlier edit gave it; the click
                        // handler re-checks the limit anyway.
                        if (Double.valueOf(String.valueOf(etAmount.getText())) > amount) {
                            if (tvWithdrawal != null) {
                                tvWithdrawal.setText("金额已超过可提现限制");
                                tvWithdrawal.setTextColor(getResources().getColor(R.color.red));
                                return;
                            }
                        } else {
                            if (tvWithdrawal != null && withdrawCheckInfoBean.getExchangeAmount() != null) {
                                tvWithdrawal.setText("可提现金额¥" + withdrawCheckInfoBean.getExchangeAmount());
                                tvWithdrawal.setTextColor(getResources().getColor(R.color.gray_color));
                            }
                            // A valid amount within the limit enables the button and switches it
                            // to the selected background.
                            btnWithdrawal.setClickable(true);
                            btnWithdrawal.setBackground(getResources().getDrawable(R.drawable.bg_btn_withdraw_select));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else {
                    // An empty field disables the button and restores the grey balance hint.
                    btnWithdrawal.setClickable(false);
                    btnWithdrawal.setBackground(getResources().getDrawable(R.drawable.bg_btn_withdraw_defult));
                    if (tvWithdrawal != null && withdrawCheckInfoBean != null
                            && withdrawCheckInfoBean.getExchangeAmount() != null) {
                        tvWithdrawal.setText("可提现金额¥" + withdrawCheckInfoBean.getExchangeAmount());
                        tvWithdrawal.setTextColor(getResources().getColor(R.color.gray_color));
                    }
                }
            }
        });
    }

    /**
     * Builds a bottom-anchored password sheet that spans the screen width, shows it, then follows
     * the keyboard height.
     */
    private void showEnterPasswordDialog() {
        mDialog = new Dialog(WithdrawalActivity.this, R.style.ShareDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.layout_enter_password_dialog, null);
        final EditText etEnterPassword = root.findViewById(R.id.et_enter_password);
        ImageView ivClose = root.findViewById(R.id.iv_close);
        mDialog.setContentView(root);
        final Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_bottom_style);
        lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Measure specs of 0 are UNSPECIFIED, so the measured height is the layout's natural
        // height, which becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 1f;
        dialogWindow.setAttributes(lp);
        mDialog.show();

        etEnterPassword.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                WithdrawalActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = WithdrawalActivity.this.getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                int backButtonHight = getBackButtonHight();
                lp.y = heightDifference - backButtonHight;
                dialogWindow.setAttributes(lp);
            }
        });
        etEnterPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Go action submits. An empty password is consumed with a toast, so the
                // editor action goes no further.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    String trim = etEnterPassword.getText().toString().trim();
                    if (trim.length() > 0) {
                        if (CommonUtils.isShowSoftInput(WithdrawalActivity.this)) {
                            CommonUtils.hideSoftInput(WithdrawalActivity.this, etEnterPassword);
                        }
                        withdrawal(trim);
                        handled = true;
                    } else {
                        ToastUtils.showShort("请输入密码");
                        return true;
                    }
                }
                return handled;
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
               // Closing the sheet by any route also closes the keyboard it opened.
               hideKeyboard();
            }
        });
        // The 200 ms delay lets the dialog window take focus before the keyboard is requested for
        // its field.
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(etEnterPassword);
            }
        }, 200);
    }

    /**
     * 提现
     * @param trim
     */
    private void withdrawal(String trim) {
        // The amount is sent as the raw field text, and the password is sent only as its MD5.
        String amount = String.valueOf(etAmount.getText());
        RedPacketsManage.getInstance().
                accountWithdraw("", amount, 1, Md5Utils.encode(trim), new RedPacketsManage.RedPacketsReqCallBack<WithdeawalRepBean>() {
                    @Override
                    public void onResult(boolean success, WithdeawalRepBean bean) {
                        mDialog.dismiss();
                        if (success && bean != null) {
                            // Routes to the result page only when success and showCode are both 1
                            // and codeInfo exists; it passes the take code and QR code and then
                            // closes this page.
                            if (bean.getSuccess() == 1 && bean.getShowCode()==1&&bean.getCodeInfo()!=null) {
                                mDialog.dismiss();
                                UIRouter.getInstance()
                                        .openUri(WithdrawalActivity.this, RouteTableConstant.getJumpWithdrawalNewAty(bean.getCodeInfo().getTakeCode(),bean.getCodeInfo().getQrCode()), null);
                                finish();
                                return;
                            }
                            // Any other successful reply shows the alert text from the server.
                            ToastUtils.showShort(bean.getAlert());
                        }else{
                            ToastUtils.showShort("提现失败");
                        }
                    }
                });
    }

    /**
     * 判断是否绑定微信公众号
     */
    private void isBindWX() {
        // Shows a loading dialog, which the response callback dismisses on every outcome.
        DialogTool.showLoadingDialog(WithdrawalActivity.this, "加载中...", true);
        ClientIDRequestBean clientIDRequestBean = new ClientIDRequestBean();
        clientIDRequestBean.setClientID(UserInstance.getInstance().getNowLoginClientIDStr());
        try {
            new XZPostBuilder().addJsonData(clientIDRequestBean)
                    .addRequestURL("qrcode/isBind/wx")
                    .asyncRequest(new JSONResponseHandler(JSONResponseHandler.makeSubEntityType(Integer.class)) {
                        @Override
                        public void onResult(boolean isSucc, ReponseBean response) {
                            DialogTool.dismissLoadingDialog();
                            if (isSucc) {
                                // Only status 0 with a result of 1 counts as bound. A failed
                                // request, a non-zero status and a result of 0 all lead to the
                                // bind prompt.
                                if (response.getStatus() == 0) {
                                    int result = (int) response.getResultObject();//0.未绑定  1.已绑定
                                    if (result == 1) {// 已绑定微信公众号
                                        String s = String.valueOf(etAmount.getText());//提现金额
                                        UIRouter.getInstance()
                                                .openUri(WithdrawalActivity.this, RouteTableConstant.getJumpChooseWithdrawalWayAty(s), null);
                                        // This page closes after routing, so the next page owns
                                        // the flow and the amount passed to it.
                                        finish();
                                    } else {
                                        showDialog();
                                    }
                                } else {
                                    showDialog();
                                }
                            } else {
                                showDialog();
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }

    }

    /**
     * 去绑定微信公众号提示框
     */
    private void showDialog() {
        // The positive button opens the binding page for the logged-in client ID; the negative
        // button only closes the prompt.
        new AlertDialog(WithdrawalActivity.this).builder()
                .setTitle("提示")
                .setMsg("您还未绑定脉门公众号，绑定后即可提现到微信中，点击下方按钮去绑定吧。")
                .setPositiveButton("去绑定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String clientID = UserInstance.getInstance().getNowLoginClientIDStr();
                        JumpJsWebViewHelper.jumpServiceNumber(WithdrawalActivity.this,clientID,"");
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }


    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * With no focused view, opening falls back to a forced toggle. Closing does nothing unless
     * some view has focus.
     */
    private void showKeyboard(boolean isOpen) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isOpen) {
            // 显示键盘
            if (getCurrentFocus() == null) {
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                inputManager.showSoftInput(getCurrentFocus(), 0);
            }
        } else {
            // 隐藏键盘
            if (getCurrentFocus() != null) {
                inputManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    /**
     * Makes the field focusable in touch mode before requesting focus, because showSoftInput acts
     * only on a focused view.
     */
    public void showKeyboard(EditText content) {
        if (null != content) {
            content.setFocusable(true);
            content.setFocusableInTouchMode(true);
            content.requestFocus();
            content.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(content, InputMethodManager.SHOW_IMPLICIT);
        }

    }
    private void hideKeyboard() {
        // Toggling would open a keyboard that is closed, so isSoftShowing gates the call and it
        // runs only while one appears to be open.
        if (isSoftShowing()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
        }
    }
    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Treats the keyboard as open when the visible bottom lies above two thirds of the decor
        // height. For example, a height of 1800 gives a threshold of 1200, so a bottom of 1000
        // counts as open.
        return screenHeight*2/3 > rect.bottom;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Returns the platform's navigation_bar_height in pixels when a navigation bar is reported,
     * and 0 when there is no bar or no such resource.
     */
    public int getBackButtonHight() {
        int sbar = 0;//底部虚拟按钮栏高度
        if (hasNavBar(this)) {
            Resources rs = getResources();
            int id = rs.getIdentifier("navigation_bar_height",
                    "dimen", "android");
            if (id > 0) {
                sbar = rs.getDimensionPixelSize(id);
            }
        }
        return sbar;
    }
    /**
     * Reads the platform config_showNavigationBar flag and applies the override property, where
     * "1" forces no bar and "0" forces a bar. Without the flag, it assumes a bar whenever there is
     * no permanent menu key.
     */
    public boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }
    /**
     * Reads the hidden SystemProperties.get through reflection on API 19 and up. Any failure is
     * swallowed and yields null, which hasNavBar treats as no override.
     */
    private String getNavBarOverride() {
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= 19) {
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
