/*
 * Base chat screen that subclasses specialise with a layout, a toolbar setup and a message
 * fragment. onCreate inflates the layout, reads the session and customization from the launching
 * intent, and puts the subclass's fragment into its container. It then registers the conversation
 * with the shared XZConversationMsgHandler, and onDestroy clears that handler's data. Back presses
 * and toolbar back clicks reopen MainActivity with the "toMainTab1" extra set. Activity results go
 * to the fragment and the customization, and permission results go to the fragment. The abstract
 * hooks run inside this onCreate, before a subclass's own onCreate body, so they cannot depend on
 * fields that body sets.
 */
package cn.symedor.brivirel.msguikit.business.actions.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.messagemanger.XZConversationMsgHandler;
import cn.symedor.brivirel.msguikit.api.session.SessionCustomization;
import cn.symedor.brivirel.msguikit.bean.XZSession;
import cn.symedor.brivirel.msguikit.fragment.TFragment;
import cn.symedor.brivirel.msguikit.fragment.XZBaseMessageFragment;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;

/**
 * 消息聊天界面基类。
 * <p/>
 */
public abstract class BaseMessageActivity extends BaseExtActivity {

    /**
     * Filled from the "session" extra. onCreate dereferences it to register the conversation, so
     * every launch must carry that extra.
     */
    protected XZSession            session;       // 聊天对象
    protected XZBaseMessageFragment messageFragment;
    /**
     * Comes from the "customization" extra and is null when the screen is opened with a session
     * only; onActivityResult checks for that.
     */
    private SessionCustomization customization;

    // 标题栏
    protected TextView  tv_title;
    protected ImageButton ivGroup;                // 自定义按钮
    protected int       msgUnreadNumber;
    // 生命周期
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());

        // initToolBar runs before parseIntent, so session and customization are still null inside
        // it. fragment() runs afterwards and may read session.
        initToolBar();
        parseIntent();
        // Looked up only after setContentView, so subclasses can set text and listeners on these
        // views once super.onCreate returns.
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        ivGroup = (ImageButton) this.findViewById(R.id.ivGroup);
        messageFragment = (XZBaseMessageFragment) switchContent(fragment());
        // The registration is keyed by the session's id and type and is paired with the
        // cleanConversationData call in onDestroy.
        XZConversationMsgHandler.getInstance().registerConversation(this, session.getSessionId(), session.getSessionType());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XZConversationMsgHandler.getInstance().cleanConversationData();
    }

    // 返回键逻辑分发
    @Override
    public void onBackPressed() {
        // MainActivity is started before the fragment is told about the back press, and
        // super.onBackPressed is not called here. The activity is therefore only left through the
        // flags on that intent or through a subclass.
        toMain1Tab();
        if (messageFragment != null) {
            messageFragment.onBackPressed();
        }
    }

    @Override
    public void onBackClick(View v) {
        // While the fragment reports an active recording, the click is dropped entirely and the
        // screen stays open.
        if (messageFragment.isRecording()) {
            return;
        }
        toMain1Tab();
        super.onBackClick(v);
    }

    private void toMain1Tab() {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it, this
        // chat included, are finished and the existing MainActivity receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("toMainTab1", true);
        this.startActivity(intent);
    }

    /**
     * 将结果分发到fragment与customization
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (messageFragment != null) {
            // The fragment receives every result first. The customization is then also given this
            // activity so that it can act on the same result.
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    private void parseIntent() {
        customization = (SessionCustomization) getIntent().getSerializableExtra("customization");
        session = (XZSession) getIntent().getSerializableExtra("session");
    }

    public TFragment switchContent(TFragment fragment) {
        // A plain content switch adds nothing to the back stack, so Back does not return to the
        // fragment being replaced.
        return switchContent(fragment, false);
    }

    /**
     * 切换内容区域
     */
    protected TFragment switchContent(TFragment fragment, boolean addBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment currently sits in the target container before adding
        // the new one.
        transaction.replace(fragment.getContainerId(), fragment);
        if (addBackStack) {
            transaction.addToBackStack(null);
        }
        try {
            // commitAllowingStateLoss lets the switch proceed even after the state has been saved,
            // and any exception is swallowed. The fragment is returned either way, so callers get
            // it even if the commit did not happen.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // ignore
        }
        return fragment;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (messageFragment != null) {
            messageFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 显示/隐藏软键盘
     */
    protected void showKeyboard(boolean isShow) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow) {
            // showSoftInput needs a view, so with nothing focused the keyboard is forced open
            // through toggleSoftInput instead. Hiding needs a focused window token, so with no
            // focus it does nothing.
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
     * 延时打开软键盘
     */
    protected void showKeyboardDelayed(final View view) {
        if (view != null) {
            view.requestFocus();
        }
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 200 ms the keyboard opens only if the requested view still has focus, or
                // if no view was given. If focus has moved away in the meantime, nothing is shown.
                if (view == null || view.isFocused()) {
                    showKeyboard(true);
                }
            }
        }, 200);
    }

    // View初始化

    protected abstract void initToolBar();

    protected abstract boolean enableSensor();

    protected abstract int getContentViewId();

    protected abstract XZBaseMessageFragment fragment();

    @Override
    public void initListener() {
    }

    /**
     * Handler
     */
    private static Handler handler;

    protected final Handler getHandler() {
        // Created lazily on the main looper. Because the field is static, one Handler is shared by
        // every instance of every subclass.
        if (handler == null) {
            handler = new Handler(getMainLooper());
        }
        return handler;
    }

    private SensorEventListener sensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] its = event.values;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
}
