/*
 * Hosts the chat fragment for one private conversation and sets the title and header action around
 * it. initBundle reads the ids and the name from a bundle and shows the name, which is then
 * replaced by the user name from the async user cache. initComponent attaches the fragment with
 * the intent's extras. Back presses, activity results and permission results are forwarded to the
 * fragment. conversationID, activityInstance and delete are static, so every instance shares them
 * and other classes can read them; onResume closes the screen whenever delete is set.
 */
package cn.symedor.brivirel.newsolution.ui.chat.single;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.ui.EaseChatFragment;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.completeinfo.CompleteInfoActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.hyphenate.util.EasyUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;

/**
 * 单聊窗口
 */
public class PrivateChatAty extends BaseExtActivity {
    /**
     * Request code whose RESULT_OK result closes this screen in onActivityResult.
     */
    private static final int DELETE_REQUEST_CODE = 1001;
    private EaseChatFragment chatFragment;
    /**
     * Being static, it holds the id of the most recently opened conversation; onNewIntent compares
     * it with the incoming userId.
     */
    public static String conversationID;
    private String conversationName;
    /**
     * Set in initComponent and cleared in onDestroy.
     */
    public static PrivateChatAty activityInstance;
    public static boolean delete;

    @BindView(R.id.ivGroup)
    ImageButton ivGroup;
    @BindView(R.id.tv_title)
    TextView tv_title;

    public String userName;
    private String currentClientID;
    //从新开联系人详情页跳过来
    public static Boolean fromNewContactDetailAct = false;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        // Fresco is initialized before the layout is inflated.
        Fresco.initialize(this);
        setContentView(R.layout.activity_private_chat_aty);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (delete) {
            finish();
        }
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // savedInstanceState must be non-null here, because every value is read from it.
        currentClientID = savedInstanceState.getString("current_id");
        conversationID = savedInstanceState.getString("conversation_id");
        conversationName = savedInstanceState.getString("conversation_name");
        fromNewContactDetailAct =savedInstanceState.getBoolean("newContactDetailAct");
        tv_title.setText(conversationName);

        // The lookup is async: the title shows conversationName first and changes when the cache
        // answers.
        getUserCache(conversationID);
    }

    private void getUserCache(String userId) {
        XZSystemCache.getInstance().getAsyncUserCache(userId, true, new XZSysCacheHandler<UserDetailItem>() {
            @Override
            public void onResult(UserDetailItem detailItem) {
                // A null item leaves the title as conversationName.
                if (detailItem != null) {
                    userName = detailItem.getUserName();
                    if (tv_title != null) {
                        tv_title.setText(userName);
                    }

                }
            }
        });
    }


    @Override
    public void initComponent() {
        super.initComponent();
        // A new instance clears the static flag, so a value left set earlier does not make
        // onResume close it.
        delete = false;
        activityInstance = this;
        /*创建会话Fragment*/
        chatFragment = PrivateChatFrt.getInstance(getContactStorage());
        // The fragment receives the intent's extras as its arguments.
        chatFragment.setArguments(getIntent().getExtras());
        /*显示会话Fragment*/
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    public void initListener() {
        // 绑定点击事件
        ivGroup.setOnClickListener(new OnMyClickListener());

    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String to = intent.getStringExtra("userId");
        // For the same conversation the intent is handled normally; for another id, or a null
        // userId, this screen closes and the intent opens a fresh one.
        if (conversationID.equals(to)) {
            super.onNewIntent(intent);
        } else {

            finish();
            // 不是同一个会话，重新打开
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        if (chatFragment != null) {
            chatFragment.onBackPressed();
        }
        // If this is the only activity in the task, MainActivity is started so the user lands on
        // the main screen.
        if (EasyUtils.isSingleActivity(this)) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    public String getToChatUsername() {
        return conversationID;
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the fragment first, so it sees every result; then a RESULT_OK for
        // DELETE_REQUEST_CODE closes this screen.
        if (chatFragment != null) {
            chatFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == DELETE_REQUEST_CODE) {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (chatFragment != null) {
            chatFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public String getConversationID() {
        return conversationID;
    }

    private class OnMyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.ivGroup:
                    // The user's own conversation opens the profile page; any other opens the
                    // contact detail for conversationID and passes the current client id.
                    if(conversationID.equals(currentClientID)){
                        bundle.putString("TITLE_TYPE", "个人资料");
                        IntentUtils.showActivity(PrivateChatAty.this, CompleteInfoActivity.class,bundle);
                    }else{
                        bundle.putString("friendID", conversationID);
                        bundle.putString("clientID", currentClientID);
                        IntentUtils.showActivity(PrivateChatAty.this, NewContactDetailAty.class,bundle);
                    }
                    break;
            }
        }
    }
}
