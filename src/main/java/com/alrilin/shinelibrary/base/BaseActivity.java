/*
 * Abstract activity base that runs a fixed setup sequence in onCreate: injection, portrait lock,
 * layout through setRootView, then the IBase hooks init, initBundle, initComponent and
 * initListener, before it registers itself with the activity stack. Each lifecycle callback sends
 * its name to the shared logger. Back presses go to the system by default. Subclasses that return
 * false from processBackPressed get a double-press exit that calls doReturnBack when the second
 * press lands within two seconds of the first.
 */
package com.alrilin.shinelibrary.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.luojilab.component.componentlib.service.AutowiredService;
import com.brivirel.gintonic.utils.ActivityStack;
import com.orhanobut.logger.Logger;
import com.alrilin.shinelibrary.R;
import com.alrilin.shinelibrary.app.LoggerInfo;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.mmutils.ConstantManager;

public abstract class BaseActivity extends AppCompatActivity implements IBaseActivity{

    /**
     * Time of the last back press that started the exit window, in the same adjusted clock as
     * onBackPressed (system millis plus the ConstantManager offset); zero means no press has been
     * recorded yet.
     */
    private long mExitTimer = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AutowiredService.Factory.getInstance().create().autowire(this); //自动注入
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //设置屏幕方向为竖直
        // Runs before every IBase hook, so those hooks run after the subclass has installed its
        // layout.
        setRootView(savedInstanceState); //注入Activity布局
        init(); //初始化某些参数和标识等
        // getExtras returns null when the intent carries no extras, so initBundle implementations
        // must accept null.
        initBundle(getIntent().getExtras()); //获取bundle参数
        initComponent(); //初始化控件
        initListener(); //初始化事件监听
        LoggerInfo.getInstance().loggerInfo("onCreate");
        // Registration comes last, so an exception thrown by any hook above leaves this activity
        // out of the stack.
        ActivityStack.getInstance().addActivity(this); //将新增的activity添加到activity栈中
    }

    @Override
    protected void onStart() {
        super.onStart();
        LoggerInfo.getInstance().loggerInfo("onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoggerInfo.getInstance().loggerInfo("onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LoggerInfo.getInstance().loggerInfo("onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoggerInfo.getInstance().loggerInfo("onStop");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LoggerInfo.getInstance().loggerInfo("onRestart");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoggerInfo.getInstance().loggerInfo("onDestroy");
    }


    @Override
    public void onBackPressed() {
        // A true result, which is the default, hands the press to the system and skips the exit
        // timer entirely.
        if(processBackPressed()) {
            super.onBackPressed();
            return;
        }

        if(StringUtils.checkEmpty(getCloseWarning())){
            getResources().getString(R.string.close_warning_hint);
        }

        long currentDTime = ConstantManager.getInstance().getCurrentDTime();
        // Example: a first press at adjusted time 10000 with mExitTimer 0 gives 10000 > 2000, so
        // it only records 10000; a second press at 11500 gives 1500 and exits, while one at 12500
        // starts a new window instead.
        if (System.currentTimeMillis() + currentDTime - mExitTimer > 2000) {
            mExitTimer = currentDTime + System.currentTimeMillis();
        } else {
            doReturnBack();
        }
    }

    /**
     * describe： 退出应用
     */
    protected void doReturnBack() {
        // Exceptions from appExit are caught and logged, so a failed exit does not crash the back
        // press handler.
        try {
            ActivityStack.getInstance().appExit(getBaseContext());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e.getMessage());
        }
    }

    protected String getCloseWarning() {
        return null;
    }

    /**
     * Subclasses return false to opt into the double-press exit flow in onBackPressed.
     */
    protected boolean processBackPressed() {
        return true;
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
    }
}
