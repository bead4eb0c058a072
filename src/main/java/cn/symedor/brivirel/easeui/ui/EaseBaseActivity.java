package cn.symedor.brivirel.easeui.ui;

import android.support.v7.app.AppCompatActivity;

import cn.symedor.brivirel.easeui.controller.EaseUI;

/**
 * Base of the chat kit's screens: when one is shown, the new-message notification has been seen and goes away.
 */
public class EaseBaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        if (EaseUI.getInstance().getNotifier() != null) {
            EaseUI.getInstance().getNotifier().reset();
        }
    }
}
