/*
 * Drives the main screen's four-tab navigation bar and keeps its badges and tab contents current.
 * The constructor hands the presenter to the view and registers two local broadcast receivers plus
 * a ChatController receiver; dispose unregisters all three, so each construction needs a matching
 * dispose. bindTabBarData builds the tab models, attaches them and the pager adapter, and installs
 * a page listener that refreshes whichever fragment becomes selected. The receivers read the same
 * model list and adapter, so they expect bindTabBarData to have run first. The listener and
 * receivers rely on the fixed tab order: messages, contacts, work, mine.
 */
package cn.symedor.brivirel.newsolution.ui.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.model.EaseAtMessageHelper;
import cn.symedor.brivirel.newsolution.base.chatextension.db.InviteMessgeDao;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.base.utils.RequestDelayedUtil;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.components.storage.AppGlobalDataStorage;
import cn.symedor.brivirel.newsolution.components.storage.AppTipRecordStorage;
import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;
import cn.symedor.brivirel.newsolution.ui.common.controller.ChatController;
import cn.symedor.brivirel.newsolution.ui.contact.ContactsFragment;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageFragment;
import cn.symedor.brivirel.newsolution.ui.mine.MineFragment;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.workgroup.BaseWorkGroupFragment;
import cn.symedor.brivirel.newsolution.ui.workgroup.LittleWorkGroupFragment;

import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.widget.navigationtabbar.NavigationTabBar;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

@PerActivity
public class MainPresenter implements MainContract.Presenter {
    /**
     * Tab models in display order: index 0 messages, 1 contacts, 2 work, 3 mine. The page listener
     * and MainReceiver address tabs by these indices, and TipHelper is handed models by them.
     */
    private ArrayList<NavigationTabBar.Model> mModelList = new ArrayList<>();
    /**
     * 自定义接收器
     */
    private MainReceiver mMainReceiver;
    /**
     * Kept in a field so dispose can unregister the same instance that initRegisterMainBroadcast
     * registered.
     */
    private MainReceiverMessage mMainReceiverMessage;
    private ChatController mChatController;
    private SymeDorApi mSymeDorApi;
    private Activity mActivity;
    /**
     * Unsubscribed in dispose only when set and still active.
     */
    private Subscription mSubscription;
    /**
     * Receives the tab index, 0 to 3, through setIsWorkGroup whenever a tab is shown.
     */
    private MainContract.View mMineView;
    /**
     * Null until bindTabBarData stores it; the page listener and both receivers fetch fragments
     * from it by position.
     */
    private MainPagerAdapter mMainPagerAdapter;
    private AppTipRecordStorage mAppTipRecordStorage;
    private AppGlobalDataStorage mAppGlobalDataStorage;
    private RequestDelayedUtil mRequestDelayedUtil;
    private SymeDorZuesApi mSymeDorZuesApi;

    /**
     * Both view parameters come from the same provider in the factory, so they are normally the
     * same object. The constructor registers broadcast receivers, and dispose unregisters them.
     */
    @Inject
    public MainPresenter(SymeDorApi symeDorApi, SymeDorZuesApi symeDorZuesApi, AppTipRecordStorage appTipRecordStorage,
                         AppGlobalDataStorage appGlobalDataStorage, MainContract.View mainViewAndMineView, MainContract.View mineView, Activity activity) {
        mSymeDorApi = symeDorApi;
        mAppTipRecordStorage = appTipRecordStorage;
        mAppGlobalDataStorage = appGlobalDataStorage;
        mMineView = mineView;
        mActivity = activity;
        // Only this view parameter gets setPresenter; the other is kept as mMineView.
        mainViewAndMineView.setPresenter(this);
        // Receivers are live from here on, though the adapter and tab models they use are set only
        // by bindTabBarData.
        initRegisterMainBroadcast();
        // The ChatController is kept so that dispose can unregister its receiver.
        mChatController = new ChatController(mActivity, new MyChatSyncLisener());
        mChatController.registerBroadcastReceiver();
    }

    /**
     * 绑定底部导航栏与ViewPager，并初始化各Tab的提示
     *
     * @param mainPagerAdapter
     * @param navigationTabBar
     * @param viewPager
     */
    public void bindTabBarData(MainPagerAdapter mainPagerAdapter, NavigationTabBar navigationTabBar, ViewPager viewPager) {
        // Must run before any broadcast reaches the receivers, since they read this adapter and
        // mModelList.
        mMainPagerAdapter = mainPagerAdapter;
        //设置导航条圆形点击区域
        navigationTabBar.setCornersRadius(100f);
        // Clearing first lets a repeat call rebuild exactly four models instead of appending
        // another four.
        mModelList.clear();
        mModelList.add(
                new NavigationTabBar.Model.Builder(
                        mActivity.getResources().getDrawable(R.drawable.tab_bar_message_selector),
                        R.color.transparent
                )
                        .title("消息")
                        .badgeTitle("")
                        .build()
        );
        mModelList.add(
                new NavigationTabBar.Model.Builder(
                        mActivity.getResources().getDrawable(R.drawable.tab_bar_contact_selector),
                        R.color.transparent
                )
                        .title("联系人")
                        .badgeTitle("")
                        .build()
        );
        mModelList.add(
                new NavigationTabBar.Model.Builder(
                        mActivity.getResources().getDrawable(R.drawable.tab_bar_work_selector),
                        R.color.transparent
                )
                        .title("工作")
                        .badgeTitle("")
                        .build()
        );
        mModelList.add(
                new NavigationTabBar.Model.Builder(
                        mActivity.getResources().getDrawable(R.drawable.tab_bar_me_selector),
                        R.color.transparent
                )
                        .title("我的")
                        .badgeTitle("")
                        .build()
        );
        // The adapter is set on the pager before setViewPager, which starts the bar on page 0, the
        // messages tab.
        viewPager.setAdapter(mMainPagerAdapter);
        navigationTabBar.setModels(mModelList);
        navigationTabBar.setViewPager(viewPager, 0);//MessageFragment
        SettingPrefUtil.setCurrentFragment(LittleWorkGroupFragment.class.getSimpleName());
        // Assumes the adapter's item 0 is a MessageFragment, or the cast fails. The first tab is
        // refreshed by hand here because the page listener is attached only further down.
        final MessageFragment messageFragment = (MessageFragment) mMainPagerAdapter.getItem(0);
        mMineView.setIsWorkGroup(0);
        messageFragment.refresh();//刷新消息列表

        //首次加载Tip
        SettingPrefUtil.setCurrentFragment(LittleWorkGroupFragment.class.getSimpleName());
        // TipHelper receives each model by index, so this must follow the four adds above.
        TipHelper.getInstance().setMessageTip(mModelList.get(0));
        TipHelper.getInstance().setContactTip(mModelList.get(1));
        TipHelper.getInstance().setProjectTip(mModelList.get(2));
        TipHelper.getInstance().setMineTip(mModelList.get(3));
        //进行导航动作
        navigationTabBar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case records the current fragment name, reports the index to the view and
                // refreshes that tab's fragment; positions outside 0 to 3 do nothing.
                switch (position) {
                    case 0:
                        SettingPrefUtil.setCurrentFragment(MessageFragment.class.getSimpleName());
                        // Opening the messages tab resets the stored message tip count to zero.
                        SettingPrefUtil.setMessageTip(0);
                        MessageFragment messageFragment = (MessageFragment) mMainPagerAdapter.getItem(position);
                        mMineView.setIsWorkGroup(0);
                        messageFragment.refresh();
                        break;
                    case 1:
                        SettingPrefUtil.setCurrentFragment(ContactsFragment.class.getSimpleName());
                        ContactsFragment contactFragment = (ContactsFragment) mMainPagerAdapter.getItem(position);
                        mMineView.setIsWorkGroup(1);
                        contactFragment.refresh();
                        break;
                    case 2:
                        SettingPrefUtil.setCurrentFragment(LittleWorkGroupFragment.class.getSimpleName());
                        // Cast to the base type, so any work group fragment subclass at position 2
                        // can be refreshed.
                        final BaseWorkGroupFragment workGroupFragment = (BaseWorkGroupFragment) mMainPagerAdapter.getItem(position);
                        mMineView.setIsWorkGroup(2);
                        workGroupFragment.refreshWorkGroup();
                        break;
                    case 3:
                        SettingPrefUtil.setCurrentFragment(MineFragment.class.getSimpleName());
                        MineFragment mineFragment = (MineFragment) mMainPagerAdapter.getItem(position);
                        mMineView.setIsWorkGroup(3);
                        mineFragment.refresh();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //将BadgeTitle清空
        for (int i = 0; i < mModelList.size(); i++) {
            mModelList.get(i).hideBadge();
        }

        //获取主界面联系人Tip
        final LoginUserBean loginUserBean = UserInstance.getInstance().getUserBean();
        // Without a logged-in user and client, the contact tip is left untouched and only an error
        // is logged.
        if ((loginUserBean != null)
                && (loginUserBean.getClient() != null)) {
            LoginUserBean.ClientBean userBean = loginUserBean.getClient();
            // The count is stored per client. For example, client ID 42 reads key
            // contactsUnreadNum42, falling back to 0 when nothing is stored.
            int contactsUnreadNum = Remember.getInt("contactsUnreadNum" + userBean.getClientID(), 0);
            // Setting 0 first clears the old value before the stored count is applied.
            TipHelper.getInstance().setContactTip(mActivity, 0); //clear data
            TipHelper.getInstance().setContactTip(mActivity, contactsUnreadNum);
        } else {
            XLog.e("获取用户信息失败");
        }
    }

    @Override
    public void dispose() {
        // The check skips a subscription that was never created or is already unsubscribed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mMainReceiver);
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mMainReceiverMessage);
        // Pairs with registerBroadcastReceiver in the constructor.
        mChatController.unregisterBroadcastReceiver();
    }

    /**
     * 注册广播
     */
    private void initRegisterMainBroadcast() {
        //作为消息主界面，MainActivity显示的数字
        IntentFilter intentFilter = new IntentFilter();
        // Registered with LocalBroadcastManager, so only intents sent through it with this action
        // reach MainReceiver.
        intentFilter.addAction(Constant.RECEIVER_BROADCAST_MAIN);

        mMainReceiver = new MainReceiver();
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mMainReceiver, intentFilter);

//信息聊天界面删除未读信息，MainActivity做相关工作
        IntentFilter intentMsgFilter = new IntentFilter();
        // Same local-only registration, for the message action handled by MainReceiverMessage.
        intentMsgFilter.addAction(Constant.RECEIVER_BROADCAST_MESSAGE);

        mMainReceiverMessage = new MainReceiverMessage();
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mMainReceiverMessage, intentMsgFilter);
    }

    /**
     * 刷新消息列表，或删除相关会话
     */
    public class MainReceiverMessage extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both extras are read up front; a missing message_data gives null, which the delete
            // branch checks.
            String operate_type = intent.getStringExtra("operate_type");
            ArrayList<MessageExtBean> messageExtBeans = (ArrayList<MessageExtBean>) intent.getSerializableExtra("message_data");
            // When StringUtils.checkEmpty reports operate_type as empty, the broadcast is ignored.
            if (StringUtils.checkEmpty(operate_type)) {
                return;
            }
            switch (operate_type) {
                case "message_tip":
                    MessageFragment messageFragment = (MessageFragment) mMainPagerAdapter.getItem(0);
                    messageFragment.refresh();
                    break;
                case "delete_message_tip":
                    MessageFragment messageFragment1 = (MessageFragment) mMainPagerAdapter.getItem(0);

                    // A null list skips all deletions and goes straight to the break.
                    if (messageExtBeans != null)
                        for (MessageExtBean messageExtBean : messageExtBeans) {
                            // The content is cast to a map and its groupID is turned into text.
                            // For example, a value 17 gives id "17", which serves as conversation
                            // id, at-me group key and invite record key.
                            String id = ((Map<String, Object>) messageExtBean.getContent()).get("groupID").toString();

                            EaseAtMessageHelper.get().removeAtMeGroup(id);//删除@相关联
                            // Anything thrown inside this block is printed and the loop moves on
                            // to the next bean, so one failing entry does not stop the rest.
                            try {
                                switch (messageExtBean.getMessageType()) {
                                    // For these listed types the conversation is deleted with the
                                    // flag set to true, then the message list is refreshed.
                                    case 2003:
                                    case 2004:
                                    case 3002:
                                    case 3003:
                                        EMClient.getInstance().chatManager().deleteConversation(id, true);
                                        messageFragment1.refresh();
                                        break;
                                    // This type also removes the conversation held under the
                                    // prefixed id, e.g. "GPAS_17" for id 17. It then sends a local
                                    // broadcast with the work group refresh action.
                                    case 2008:
                                        EMClient.getInstance().chatManager().deleteConversation(id, true);
                                        messageFragment1.deleteConvs("GPAS_" + id);
                                        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("com.union.refresh.workgroup.data"));
                                        break;
                                }

                                // Runs after the switch for every type, listed or not.
                                InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(mActivity);
                                inviteMessgeDao.deleteMessage(id);// 删除邀请信息

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    break;
            }
        }
    }


    /**
     * Receives chat changes passed on by the ChatController created in the constructor, and logs
     * each operation type.
     */
    private class MyChatSyncLisener implements ChatController.ChatSyncLisener {

        @Override
        public void chatChanged(Intent intent) {
            String action = intent.getAction();
            String operateType = intent.getStringExtra("operateType");
            Logger.d("#####chatChanged:" + operateType);
            switch (operateType) {
                case "onContactInvited":     //收到好友邀请
                    break;
                case "onContactAgreed": //收到同意好友确定请求
                    break;
                case "onContactAdded":  //增加了联系人
                    break;
                case "onContactDeleted": //被删除时回调
                    break;
                case "onUserRemoved": //已被群主移出群
                    break;
                case "onGroupDestroyed"://群组已解散
                    break;
                case "onApplicationReceived"://收到群申请
                    break;
                case "onApplicationAccept": //群申请通过
                case "onAutoAcceptInvitationFromGroup"://未认核群邀请
                    break;
            }
            if (action.equals("action_group_changed")) {

            }
        }
    }

    /**
     * 主页switch选中tab页面显示数字
     */
    public class MainReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String operate_type = intent.getStringExtra("operate_type");
            // Message and contact tips are re-applied on every broadcast, before the operate_type
            // check, so even a broadcast without a type updates tabs 0 and 1.
            TipHelper.getInstance().setMessageTip(mModelList.get(0));//这两个应该放在Fragment中，在消息列表刷新和联系人列表刷新中补充代码
            TipHelper.getInstance().setContactTip(mModelList.get(1));
            if (StringUtils.checkEmpty(operate_type)) {
                return;
            }
            switch (operate_type) {
                case "message_tip":
                    MessageFragment messageFragment = (MessageFragment) mMainPagerAdapter.getItem(0);
                    messageFragment.refresh();
                    break;
                case "work_group_tip":
                    //刷新。。。。工作圈的。。。
                    LittleWorkGroupFragment workGroupFragment = (LittleWorkGroupFragment) mMainPagerAdapter.getItem(2);
                    workGroupFragment.refreshWorkGroup();
                    break;
                case "mine_tip":
                    // The badge count is the number of child records stored under the key
                    // mine_tip.
                    int total = mAppTipRecordStorage.getChild(operate_type).size();
                    NavigationTabBar.Model mineModel = mModelList.get(3);

                    // Compares the text form of the count. For example, total 0 hides the badge,
                    // while total 3 shows badge text 3.
                    if ("0".equals(String.valueOf(total))) {
                        mineModel.hideBadge();
                    } else {
                        mineModel.showBadge();
                        mineModel.setBadgeTitle(String.valueOf(total));
                    }
                    break;
            }
        }
    }

    @Override
    public void checkVersionUpdate() {

    }
}
