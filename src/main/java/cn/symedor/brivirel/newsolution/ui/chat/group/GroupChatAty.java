package cn.symedor.brivirel.newsolution.ui.chat.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.chat.fullchat.FullChatDetailActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.hyphenate.util.EasyUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.AllGroupChatItem;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;

/**
 * 群聊窗口: the whole-group chat of a work group (conversation_id is its all-chat group id),
 * hosting GroupChatFrt. Started with current_id, conversation_id and groupID.
 */
public class GroupChatAty extends BaseExtActivity {

    private GroupChatFrt chatFragment;
    private String conversationID;
    private String currentClientID;
    private String groupID;
    /** The group chat's name, shown as the title and used by the fragment for what it sends. */
    public String title;

    ImageButton ivGroup;
    TextView tv_title;
    public ImageView ivWaterMark;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_chat_aty);
        ivGroup = (ImageButton) findViewById(R.id.ivGroup);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ivWaterMark = (ImageView) findViewById(R.id.iv_water_mark);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        currentClientID = savedInstanceState.getString("current_id");
        conversationID = savedInstanceState.getString("conversation_id");
        groupID = savedInstanceState.getString("groupID");
        title = savedInstanceState.getString("conversation_name");
        if (title == null) {
            AllGroupChatItem item = XZSystemCache.getInstance().getSyncAllGroupChatCacheMaybeNull(conversationID);
            title = item == null ? "" : item.getGroupChatName();
        }
        tv_title.setText(title);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        chatFragment = new GroupChatFrt();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        // The fragment needs the group chat's details (its admin, whether everyone may be @-ed) for the @ picker.
        XZSystemCache.getInstance().getAsyncAllGroupChatCache(conversationID, false, new XZSysCacheHandler<AllGroupChatItem>() {
            @Override
            public void onResult(AllGroupChatItem item) {
                if (item != null && item.getGroupChatName() != null && isAlive()) {
                    setTitle(item.getGroupChatName());
                    chatFragment.setGroupChatDetailInfo(item);
                }
            }
        });
    }

    @Override
    public void initListener() {
        ivGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("currentClientID", currentClientID);
                bundle.putString("conversationID", conversationID);
                bundle.putString("projectDepartmentID", groupID);
                IntentUtils.showActivity(GroupChatAty.this, FullChatDetailActivity.class, bundle);
            }
        });
    }

    /** Shows a new name of the group chat (set when it is renamed). */
    public void setTitle(String title) {
        this.title = title;
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    public String getConversationID() {
        return conversationID;
    }

    public String getCurrentClientID() {
        return currentClientID;
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void onBackPressed() {
        if (chatFragment != null) {
            chatFragment.onBackPressed();
        }
        if (EasyUtils.isSingleActivity(this)) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (chatFragment != null) {
            chatFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (chatFragment != null) {
            chatFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
