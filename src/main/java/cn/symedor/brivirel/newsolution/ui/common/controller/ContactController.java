/*
 * Relays DemoHelper's contact and blacklist sync results to a ContactAllSyncListener on the
 * activity's UI thread. The constructor adds its listeners to the DemoHelper singleton right away,
 * and they stay attached until removeAllListener runs. Each callback posts a Runnable through
 * runOnUiThread, which null-checks the target listener before calling it.
 */
package cn.symedor.brivirel.newsolution.ui.common.controller;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.base.chatextension.DemoHelper;

public class ContactController {
    private Activity mActivity;
    private ContactAllSyncListener mContactAllSyncListener;
    private ContactSyncListener mContactSyncListener;
    private BlackListSyncListener mBlackListSyncListener;
    private ContactInfoSyncListener mContactInfoSyncListener;

    /**
     * Registration happens here, so building two controllers attaches two sets of listeners.
     */
    public ContactController(Activity activity, ContactAllSyncListener contactAllSyncListener) {
        this.mActivity = activity;
        this.mContactAllSyncListener = contactAllSyncListener;

        // 通讯录同步
        mContactSyncListener = new ContactSyncListener();
        DemoHelper.getInstance().addSyncContactListener(mContactSyncListener);
        // 黑名单同步
        mBlackListSyncListener = new BlackListSyncListener();
        DemoHelper.getInstance().addSyncBlackListListener(mBlackListSyncListener);
        // 联系人信息同步
        mContactInfoSyncListener = new ContactInfoSyncListener();
    }

    /**
     * Removes the same objects that were added and nulls the fields, so repeated calls do nothing.
     */
    public void removeAllListener() {
        if (mContactSyncListener != null) {
            DemoHelper.getInstance().removeSyncContactListener(mContactSyncListener);
            mContactSyncListener = null;
        }
        if (mBlackListSyncListener != null) {
            DemoHelper.getInstance().removeSyncBlackListListener(mBlackListSyncListener);
            mBlackListSyncListener = null;
        }
        // This one is not added to DemoHelper in the constructor, so only the reference is
        // dropped.
        if (mContactInfoSyncListener != null) {
            mContactInfoSyncListener = null;
        }
    }

    class ContactSyncListener implements DemoHelper.DataSyncListener {
        @Override
        public void onSyncComplete(final boolean success) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mContactAllSyncListener != null){
                        mContactAllSyncListener.contactSync(success);
                    }

                    boolean groupSynced = success;
                }
            });
        }
    }

    class BlackListSyncListener implements DemoHelper.DataSyncListener {
        @Override
        public void onSyncComplete(boolean success) {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mContactAllSyncListener != null){
                        // The success flag is not passed on; the listener only learns that a
                        // blacklist sync finished.
                        mContactAllSyncListener.blackListSync();
                    }
                }
            });
        }
    }

    class ContactInfoSyncListener implements DemoHelper.DataSyncListener {
        @Override
        public void onSyncComplete(final boolean success) {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mContactAllSyncListener != null){
                        mContactAllSyncListener.contactInfoSync(success);
                    }
                }
            });
        }
    }

    public interface ContactAllSyncListener {
        void blackListSync();

        void contactSync(boolean success);

        void contactInfoSync(boolean success);
    }

}
