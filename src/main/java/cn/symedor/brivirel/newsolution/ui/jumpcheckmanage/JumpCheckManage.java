/*
 * Checks whether the logged-in user belongs to a group and reports the answer through a callback.
 * checkGroupMember shows a loading dialog, fetches the group's member list asynchronously from the
 * system cache, then compares each member's client ID with the current login client ID.
 */
package cn.symedor.brivirel.newsolution.ui.jumpcheckmanage;

import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.blankj.utilcode.util.ObjectUtils;
import com.brivirel.gintonic.utils.ActivityStack;
import com.welvotor.mmlib.beans.organizationbean.GroupMemberList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;

public class JumpCheckManage {

    /**
     * Volatile so the unlocked read in getInstance sees a fully built instance.
     */
    private static volatile JumpCheckManage instance = null;

    /**
     * The next getInstance call after this builds a new instance.
     */
    public static void clearSingleTon(){
        instance = null;
    }

    public JumpCheckManage() {
    }

    public static JumpCheckManage getInstance() {
        if (instance == null) {
            synchronized (JumpCheckManage.class) {
                if (instance == null) {
                    instance = new JumpCheckManage();
                }
            }
        }

        return instance;
    }

    public interface CheckCallBack{
        void CkeckRelust(boolean isInjoin);
    }


    public void checkGroupMember(String groupCode, CheckCallBack checkCallBack){
        if (ObjectUtils.isEmpty(groupCode)){
            // An empty group code is answered true at once, with no dialog or lookup.
            checkCallBack.CkeckRelust(true);
            return;
        }
        try {
            DialogTool.showLoadingDialog(ActivityStack.getInstance().getCurrentActivity(), "加载中...", true);

            XZSystemCache.getInstance().getAsyncGroupMemberCache(groupCode, true, new XZSysCacheHandler<GroupMemberList>() {
                @Override
                public void onResult(GroupMemberList bean) {
                    DialogTool.dismissLoadingDialog();
                    boolean isMember = false;
                    // A null result or an empty member list means not a member.
                    if(bean == null || bean.getMemberList().size() <= 0){
                        isMember = false;
                    }else {

                        String nowLoginClientIDStr = UserInstance.getInstance().getNowLoginClientIDStr();
                        for (OrgStrMemberItem orgStrMemberItem : bean.getMemberList()){

                            // The loop stops at the first matching client ID.
                            if (orgStrMemberItem.getClientID().equals(nowLoginClientIDStr)){
                                isMember = true;
                                break;
                            }

                        }
                    }

                    checkCallBack.CkeckRelust(isMember);
                }
            });

        } catch (Exception e) {
            // An exception from the dialog or cache call is only printed, and the callback is not
            // called here.
            e.printStackTrace();
        }

    }


}
