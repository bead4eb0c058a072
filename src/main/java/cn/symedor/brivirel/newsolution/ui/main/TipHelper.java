/*
 * Keeps one process-wide holder of the four bottom-tab models (message, contact, project, mine)
 * and rewrites their badges. Tabs are registered through the one-argument setters. The
 * two-argument setters then change badges and dereference those models, so registration must come
 * first. Message and contact badges show a count capped at "99+". Project and mine badges are only
 * shown or hidden, titled "0". getMessageTipNum reads the message badge title back.
 */
package cn.symedor.brivirel.newsolution.ui.main;

import android.app.Activity;

import com.alrilin.shinelibrary.widget.navigationtabbar.NavigationTabBar;

public class TipHelper {


    private NavigationTabBar.Model mMessageTip;//消息item.
    private NavigationTabBar.Model mContactTip;//通讯录item.
    private NavigationTabBar.Model mProjectTip;//项目item.
    private NavigationTabBar.Model mineTip;//我的item.


    private static TipHelper mInstance;

    /**
     * Lazily creates the shared instance on its first call.
     */
    public static TipHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TipHelper();
        }
        return mInstance;
    }

    public void setMessageTip(NavigationTabBar.Model messageTip) {
        mMessageTip = messageTip;
    }

    public void setContactTip(NavigationTabBar.Model contactTip) {
        mContactTip = contactTip;
    }

    public void setProjectTip(NavigationTabBar.Model projectTip) {
        mProjectTip = projectTip;
    }

    public void setMineTip(NavigationTabBar.Model mineTip) {
        this.mineTip = mineTip;
    }




    /**
     * 获取未读的消息数
     * */
    public String getMessageTipNum(){
        // A missing model or a "0" title yields "", so callers get an empty string instead of "0".
        if(mMessageTip==null || mMessageTip.getBadgeTitle().equals("0") ){
            return "";
        }
        return mMessageTip.getBadgeTitle();
    }

    /**
     * 设置消息图标的未读数
     */
    public void setMessageTip(Activity context, int numbers) {
        // Resets to hidden and blank first, so zero or negative counts leave no badge; for example
        // 150 shows "99+" and 7 shows "7".
        mMessageTip.hideBadge();
        mMessageTip.setBadgeTitle("");
        if(numbers >0){
            mMessageTip.showBadge();
            if(numbers>99){
                mMessageTip.setBadgeTitle("99+");
            }else{
                mMessageTip.setBadgeTitle(String.valueOf(numbers));
            }

        }
    }

    /**
     * 设置通讯录图标的未读数
     */
    public void setContactTip(Activity context, int numbers) {
        mContactTip.hideBadge();
        mContactTip.setBadgeTitle("");
        if(numbers >0){
            mContactTip.showBadge();
            if(numbers>99){
                mContactTip.setBadgeTitle("99+");
            }else{
                mContactTip.setBadgeTitle(String.valueOf(numbers));
            }

        }
    }

    /**
     * 显示或清空项目图标
     */
    public void setProjectTip(Activity context, int numbers) {
        // Only whether the count is positive matters; a badge titled "0" is shown, never the count
        // itself.
        if(numbers <=0){
            mProjectTip.hideBadge();
            mProjectTip.setBadgeTitle("");
        }else{
            mProjectTip.showBadge();
            mProjectTip.setBadgeTitle("0");
        }
    }

    /**
     * 显示或清空我的图标
     */
    public void setMineTip(Activity context, int numbers) {
        if(numbers <=0){
            mineTip.hideBadge();
            mineTip.setBadgeTitle("");
        }else{
            mineTip.showBadge();
            mineTip.setBadgeTitle("0");
        }
    }

}
