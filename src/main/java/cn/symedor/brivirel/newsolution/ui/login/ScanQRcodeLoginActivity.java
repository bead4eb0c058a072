/*
 * Confirms a QR-code login for the UDID passed in the launching intent. The back and cancel
 * buttons just close the screen. The login button shows a progress dialog and runs a
 * ScanQRCodeLoginTask on an IO executor, using the current user's client id. The task's numeric
 * result is then handed back to the UI thread, turned into a toast, and the activity finishes.
 */
package cn.symedor.brivirel.newsolution.ui.login;

import android.os.Bundle;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

public class ScanQRcodeLoginActivity extends BaseExtActivity implements View.OnClickListener {
    /**
     * Read from the "UDID" intent extra in onCreate and passed unchanged to the login task; it is
     * null if the extra is absent.
     */
    private String udid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        udid = getIntent().getStringExtra("UDID");
        setContentView(R.layout.activity_scanqrcode_login);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.bt_cancle).setOnClickListener(this);
        findViewById(R.id.bt_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_cancle:
                finish();
                break;

            case R.id.bt_login:
                // The progress dialog is hidden again on both the result path and the exception
                // path below.
                baseShowProgress("",false);
                // The blocking login request runs on the shared IO executor so the main thread is
                // not held; results come back through runOnUiThread.
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {

                        Integer clientId = InstanceManager.getInstance().getUser().getClientId();

                        // String.valueOf on the Integer turns a null client id into the text
                        // "null" rather than throwing.
                        ScanQRCodeLoginTask scanQRCodeLoginTask = new ScanQRCodeLoginTask(udid, String.valueOf(clientId));

                        try {
                            // Blocking call; if it throws XZMessageException, the UI callback
                            // below is never posted.
                            int scanQRCodeLoginTaskCovResult = scanQRCodeLoginTask.getScanQRCodeLoginTaskCovResult();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    baseHideProgress();
                                    // Codes map to toasts: 0 is login success, -1 is login
                                    // failure, 12003 is an expired QR code, 10000 is a poor
                                    // network, and any other value is a generic request failure.
                                    if(scanQRCodeLoginTaskCovResult == 0){
                                        ToastUtils.showShort("登陆成功");
                                    }else if(scanQRCodeLoginTaskCovResult == -1){
                                        ToastUtils.showShort("登陆失败");
                                    }else if(scanQRCodeLoginTaskCovResult == 12003){
                                        ToastUtils.showShort("二维码已失效");
                                    }else if(scanQRCodeLoginTaskCovResult == 10000){
                                        ToastUtils.showShort("网络环境不佳，请求失败");
                                    }else{
                                        ToastUtils.showShort("请求失败");
                                    }
                                    // Reached for every returned code, so the screen closes
                                    // whether the login succeeded or not.
                                    finish();
                                }
                            });
                        } catch (final XZMessageException e) {
                            // On this path the activity stays open, no toast is shown, and the
                            // user can press login again.
                            XLog.e("请求扫码登陆接口失败，请检查数据是否正确"+e.getMessage());
                            baseHideProgress();
                            e.printStackTrace();
                        }


                    }
                });
                break;
        }
    }

    /**
     * No header view is supplied to the base activity.
     */
    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * Left empty because the layout is already set in onCreate.
     */
    @Override
    public void setRootView(Bundle savedInstanceState) {

    }
}
