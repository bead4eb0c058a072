/*
 * One-to-one chat screen. The launch intent carries a Single session, and the base onCreate builds
 * an XZSingleMessageFragment from the intent extras with "type" fixed to Single. Every onResume
 * marks the screen as resumed and fetches the peer's user record asynchronously from
 * XZSystemCache. The title becomes the peer's remark, or the user name when the remark is null or
 * empty. The ivGroup button opens the peer's contact detail screen unless the fragment is
 * recording.
 */
package cn.symedor.brivirel.msguikit.business.actions.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.msguikit.api.session.SessionCustomization;
import cn.symedor.brivirel.msguikit.bean.XZMessage;
import cn.symedor.brivirel.msguikit.bean.XZSession;
import cn.symedor.brivirel.msguikit.fragment.XZBaseMessageFragment;
import cn.symedor.brivirel.msguikit.fragment.XZSingleMessageFragment;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;

/**
 * 单聊界面
 * <p/>
 */
public class SingleMessageActivity extends BaseMessageActivity {

    /**
     * Set to true in onResume and back to false in onStop, so it is true only while the screen is
     * between those two calls.
     */
    private boolean isResume = false;
    /**
     * The name last shown as the title. It stays null until a lookup returns a non-null user
     * record.
     */
    public String userName;


    /**
     * The session id goes under "account" and, as a single session, under "session", the only
     * extra the base class reads the session from. The anchor is added only when given.
     */
    public static void start(Context context, String sessionId, SessionCustomization customization, XZMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", sessionId);
        intent.putExtra("session", new XZSession(sessionId, XZ_MSG_BTYPE.Single));
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, SingleMessageActivity.class);
        // An existing instance in the task is brought forward and given this intent instead of
        // being recreated, and every activity above it is closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Carries only the session, with no flags and no customization, so the base onActivityResult
     * has no customization to notify.
     */
    public static void start(Context context, XZSession session) {
        Intent intent = new Intent();
        intent.putExtra("session", session);
        intent.setClass(context, SingleMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ivGroup is available here because the base onCreate looks it up before this line runs.
        ivGroup.setOnClickListener(new OnMyClickListener());
    }

    private class OnMyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivGroup:
                    // A tap during a recording is ignored, so the detail screen never opens over
                    // an active recording.
                    if (messageFragment.isRecording()) {
                        return;
                    }
                    switch (session.getSessionType()) {
                        case Single: {
                            String nowLoginClientIDStr = UserInstance.getInstance().getNowLoginClientIDStr();
                            Bundle bundle = new Bundle();
                            // For a single chat the session id is the peer's id and is sent as
                            // "friendID". "clientID" is the logged-in user's own id.
                            bundle.putString("friendID", session.getSessionId());
                            bundle.putString("clientID", nowLoginClientIDStr);
                            IntentUtils.showActivity(SingleMessageActivity.this, NewContactDetailAty.class, bundle);
                            break;
                        }
                        case Group:        //大群

                            break;
                        case SubGroup:      //子群

                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();

        isResume = true;
        // The user record is fetched on every resume, so the title follows the cached record each
        // time the screen returns to the foreground.
        getUserCache();
    }

    @Override
    protected void onStop() {
        super.onStop();

        isResume = false;
    }

    private void getUserCache() {
        XZSystemCache xzChatCache = XZSystemCache.getInstance();
        // A null result leaves both the title and userName unchanged.
        xzChatCache.getAsyncUserCache(session.getSessionId(), true, new XZSysCacheHandler<UserDetailItem>() {
            @Override
            public void onResult(UserDetailItem data) {
                if (data != null) {
                    // An empty or null remark falls back to the user name. For example, remark ""
                    // with user name "Ann" gives "Ann", while remark "Team lead" gives "Team
                    // lead".
                    userName = (data.getRemark() == null || data.getRemark().length() == 0) ? data.getUserName() : data.getRemark();
                    if (tv_title != null) {
                        tv_title.setText(userName);
                    }
                }
            }
        });
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        Fresco.initialize(this);
    }


    @Override
    protected boolean enableSensor() {
        return true;
    }

    @Override
    protected XZBaseMessageFragment fragment() {
        Bundle arguments = getIntent().getExtras();
        // The type is fixed to Single whatever the session says, unlike the group screen, which
        // copies the session's own type.
        XZ_MSG_BTYPE type = XZ_MSG_BTYPE.Single;
        arguments.putSerializable("type", type);
        XZBaseMessageFragment fragment = new XZSingleMessageFragment();
        fragment.setArguments(arguments);
        // The fragment goes into R.id.container, which must exist in activity_private_chat_aty,
        // because switchContent replaces the contents of that container.
        fragment.setContainerId(R.id.container);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_private_chat_aty;
    }

    @Override
    protected void  initToolBar() {

    }

    @Override
    public void onBackPressed() {
        // Uses the base back handling only: MainActivity opens with the first-tab extra and the
        // fragment is told about the press. No backToClass applies here.
        super.onBackPressed();
    }

    @Override
    public void initBundle(Bundle bundle) {

    }

    @Override
    public void initComponent() {

    }

    @Override
    public void init() {

    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected View getHeaderView() {
        return null;
    }
}
