/*
 * Hosts the file assistant chat screen by adding a FileAssistantFrt to R.id.container and handing
 * it all intent extras. The conversation ID and the live instance are kept in static fields, so
 * other code can read them while the screen is open. Back presses, activity results and permission
 * results are passed on to the fragment. The detail button opens FileAssistantDetailAty with the
 * conversation and client IDs, and every pause marks the conversation's messages as read.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fileassistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.ui.EaseChatFragment;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.hyphenate.util.EasyUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;

public class FileAssistantAty extends BaseExtActivity {
    /**
     * When a result with this request code comes back as RESULT_OK, onActivityResult finishes the
     * screen.
     */
    private static final int DELETE_REQUEST_CODE = 1001;
    private EaseChatFragment chatFragment;
    private String toChatID;
    public FileAssistantFrt fragmentInstance;
    /**
     * Static, so it holds the ID from whichever instance ran initBundle last; onPause reads it.
     */
    public static String conversationID;
    /**
     * Reset to false each time initComponent runs.
     */
    public static boolean delete = false;
    ImageButton ivDetail;

    /**
     * Set in initComponent and cleared in onDestroy, so it is null when no instance is alive.
     */
    public static FileAssistantAty activityInstance;

    public FileAssistantFrt getFragmentInstance() {
        return fragmentInstance;
    }

    public void setFragmentInstance(FileAssistantFrt fragmentInstance) {
        this.fragmentInstance = fragmentInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initBundle(Bundle bd) {
        super.initBundle(bd);
        toChatID = bd.getString("conversationID");
        // Copied into the static field that onPause uses to mark messages read.
        conversationID = toChatID;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        delete = false;

        activityInstance = this;
        chatFragment = new FileAssistantFrt();

        //pass parameters to chat fragment
        chatFragment.setArguments(getIntent().getExtras());
        // The fragment gets the same extras this activity read, including "conversationID".
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    protected void onPause() {
        // Runs before super.onPause, so the conversation is marked read every time the screen
        // leaves the foreground.
        MessageListManager.getInstance().readOneChatAllMessageWithConversation(conversationID);
        super.onPause();
    }

    @Override
    public void initListener() {
        // ivDetail is only assigned in setRootView, so that must run before this, or this throws a
        // NullPointerException.
        ivDetail.setOnClickListener(new OnMyClickListener());
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    private class OnMyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_detail:
                    // String.valueOf turns a numeric client ID into its decimal text, which is the
                    // form the detail screen expects.
                    String clientID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
                    Bundle bd = new Bundle();
                    // The capital-C key "ConversationID" is the key
                    // FileAssistantDetailAty.initBundle reads.
                    bd.putString("ConversationID", toChatID);
                    bd.putString("clientID", clientID);
                    IntentUtils.showActivity(FileAssistantAty.this, FileAssistantDetailAty.class, bd);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
    }

    @Override
    public void onBackPressed() {
        // The fragment handles back first; super.onBackPressed is not called, so this method does
        // not finish the activity itself.
        chatFragment.onBackPressed();
        // When this is the only activity in the task, MainActivity is started.
        if (EasyUtils.isSingleActivity(this)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onBackClick(View view) {
        // The header back button finishes directly, skipping the fragment's back handling and the
        // MainActivity check.
        finish();
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        // Fresco is initialised before the layout is inflated.
        Fresco.initialize(this);
        setContentView(R.layout.activity_file_assistant_aty);
        ivDetail = (ImageButton) findViewById(R.id.iv_detail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment sees the result first, even when the delete code then finishes the screen.
        chatFragment.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == DELETE_REQUEST_CODE) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        chatFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
