/*
 * Base for member-selection screens: its static launchers write the selection setup and any
 * forward or share payload into the shared static state of SelectMemberManage, then start
 * SelectMemberFromContactActivity for a result. Subclasses read that same shared state back:
 * setStatusView turns the current picks of people, departments and group chats into a status label
 * and enables or disables the confirm button, with this activity as its click listener.
 * sureHandler then reads the stored open type to decide whether to send an H5 share before
 * finishing with RESULT_OK. The shared data must be written before the screen opens, which both
 * launchers do.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.AllGroupDataResultBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.chat.forward.ForwardBean;
import cn.symedor.brivirel.newsolution.ui.chat.forward.MessageForwardHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class SelectMemberBaseActivity extends BaseExtActivity implements View.OnClickListener {




    /**
     * 以转发或者转发分享的形式
     * 调用获取多人的界面
     */
    public static void callActivityForForwardOrShared(Activity oMember, String stTitle,
                                                      int intOpenType, SelectMemberManage.ForwardInfo stObjInfo) {
        // Delegates with a request code of -1, so callers that don't need a specific request code
        // can use the shorter form.
        callActivityForForwardOrShared(oMember,stTitle,intOpenType,stObjInfo,-1);
    }

    public static void callActivityForForwardOrShared(Activity sector,String stTitle,int intOpenType,
                                                      SelectMemberManage.ForwardInfo stForwardInfo,int reqCode){
        //跳转页面数据
        SelectMemberManage.setJumpSelectMemberData(stTitle, "",//todo 修改跳转到多选界面部门的id
                "", 1,
                1, 1, true,
                false, true,
                0,
                new ArrayList<String>(),
                new ArrayList<String>(),
                new ArrayList<String>()
        );

        //将选择成员要执行的转发或者分享数据设置
        SelectMemberManage.setOpenType(intOpenType, stForwardInfo);


        IntentUtils.showActivityForResult(sector, SelectMemberFromContactActivity.class, reqCode);
    }

    /**
     * Plain multi-select launch: no open type or forward info is stored, and oSelectList is passed
     * as the second list of the jump data.
     */
    public static void callActivityForMultipleMember(Activity sector, String stTitle,
                                                     ArrayList<String> oSelectList,int requestCode) {
        //跳转页面数据
        SelectMemberManage.setJumpSelectMemberData(stTitle, "",//todo 修改跳转到多选界面部门的id
                "", 1,
                1, 1, false,
                false, false,
                0,
                new ArrayList<String>(),
                oSelectList,
                new ArrayList<String>()
        );

        IntentUtils.showActivityForResult(sector, SelectMemberFromContactActivity.class, requestCode);

    }



    protected void setStatusView(TextView tvStatus, Button btnSure){

        // All four collections come from the shared SelectMemberManage state, so this reflects
        // whatever the selection screens have recorded so far.
        ArrayList<String> oSelectedIDList = SelectMemberManage.getSelectedIDList();
        ArrayList<String> oSubDepIdList = SelectMemberManage.getSubDepIdList();
        HashMap<String, ArrayList<OrgStrMemberItemTmp>> myMap = SelectMemberManage.getSubDepMemberMap();
        HashMap<String, AllGroupDataResultBean.ResultObjectBean> groupChatMap = SelectMemberManage.getGroupChatMap();

        int iSelectedMember=0;
        // Adds up the members of every picked department; null or empty lists add nothing, so
        // lists of 3 and 2 give 5.
        for( Map.Entry<String, ArrayList<OrgStrMemberItemTmp>> subDepMap : myMap.entrySet()) {
            ArrayList<OrgStrMemberItemTmp> oSelectedMembers = subDepMap.getValue();
            if(oSelectedMembers!=null && oSelectedMembers.size()>0) {
                iSelectedMember += oSelectedMembers.size();
            }
        }

        int subCount = 0;
        if (oSubDepIdList!=null && oSubDepIdList.size()>0){
            subCount = oSubDepIdList.size();
        }

        int groupCount = 0;
        if (groupChatMap!=null && groupChatMap.size()>0){
            groupCount = groupChatMap.size();
        }

        // Four cases, keyed on whether individual IDs and departments are present. A group count,
        // when non-zero, replaces the text set just before it with a longer label.
        if (oSelectedIDList!=null && oSelectedIDList.size()>0){

            if (subCount == 0) {
                // Department members aren't counted here, since subCount is 0 in this branch.
                tvStatus.setText(String.valueOf(oSelectedIDList.size()) + "人");
                btnSure.setClickable(true);
                btnSure.setOnClickListener(this);
                btnSure.setBackgroundResource(R.drawable.select_shape_bg_green);

                if (groupCount>0) {
                    tvStatus.setText(String.valueOf(oSelectedIDList.size()) + "人（群" + groupCount + "个）");
                }
            }else {
                // Department members are added to the individually picked IDs, so 2 IDs plus
                // departments holding 3 members show "5人（部门1个）".
                tvStatus.setText((String.valueOf(oSelectedIDList.size()+iSelectedMember)+"人（部门"+String.valueOf(subCount) +"个）"));
                btnSure.setClickable(true);
                btnSure.setOnClickListener(this);
                btnSure.setBackgroundResource(R.drawable.select_shape_bg_green);

                if (groupCount>0) {
                    tvStatus.setText((String.valueOf(oSelectedIDList.size()+iSelectedMember)+"人（部门"+String.valueOf(subCount) +"个，群" + groupCount + "个）"));
                }
            }
        }else {
            // Nothing but group chats can be selected here. With no groups either, the label is
            // cleared and the button is greyed out and made unclickable.
            if (subCount == 0) {
                tvStatus.setText("");
                btnSure.setClickable(false);
                btnSure.setBackgroundResource(R.drawable.bg_button_gray);

                if (groupCount>0) {
                    // Picking only group chats still counts as a selection, so the button is
                    // turned back on.
                    tvStatus.setText("群" + groupCount + "个");
                    btnSure.setClickable(true);
                    btnSure.setOnClickListener(this);
                    btnSure.setBackgroundResource(R.drawable.select_shape_bg_green);
                }
            } else {
                // No individual IDs are picked, so the count comes only from department members.
                tvStatus.setText((String.valueOf(iSelectedMember) + "人（部门" + String.valueOf(subCount) + "个）"));
                btnSure.setClickable(true);
                btnSure.setOnClickListener(this);
                btnSure.setBackgroundResource(R.drawable.select_shape_bg_green);

                if (groupCount>0) {
                    tvStatus.setText(String.valueOf(iSelectedMember) + "人（部门" + String.valueOf(subCount) + "个，群" + groupCount + "个）");
                }
            }
        }
    }


    /**
     * 转发或分享成功后结束选择界面
     */
    protected void sureHandler() {
        // The open type was stored by callActivityForForwardOrShared; 0 is read back only if
        // nothing else was stored.
        int openType = SelectMemberManage.getOpenType();
        // 2：H5分享
        if(openType==2) {
            ArrayList<ForwardBean> forwardBeanList = MessageForwardHelper.getInstance().convertForwardToList(SelectMemberManage.getOpenType());
            // An empty target list sends nothing and leaves the screen open with no result set.
            if(forwardBeanList.size() > 0){
                SelectMemberManage.ForwardInfo stForwardInfo = SelectMemberManage.getForwardInfo();
                String shareData = stForwardInfo.shareDataStr;

                // The whole target list goes out in one call, along with the stored payload string
                // and module type.
                MessageForwardHelper.getInstance().sharedH5Message(forwardBeanList, shareData, stForwardInfo.moduleType);
                this.setResult(RESULT_OK);
                this.finish();
            }
        }else{
            // For every other open type the caller is expected to act on the RESULT_OK.
            this.setResult(RESULT_OK);
            this.finish();
        }
    }

    /**
     * 以h5形式转发消息
     * param:stForwardBean - 转发目标
     */
    private void h5Shared(ForwardBean stForwardBean){
        SelectMemberManage.ForwardInfo stForwardInfo = SelectMemberManage.getForwardInfo();
        String shareDataStr = stForwardInfo.shareDataStr;
        // Picks the share method from the stored module type, sending the same payload string to
        // the one target. A module type that matches no case sends nothing.
        switch (stForwardInfo.moduleType){
            case "planning"://规划
                MessageForwardHelper.getInstance().shareMessage(shareDataStr,stForwardBean);
                break;
            case "log"://日志
                MessageForwardHelper.getInstance().shareNewLogMessage(shareDataStr,stForwardBean);
                break;
            case "quality"://质量
                MessageForwardHelper.getInstance().shareNewQualityMessage(shareDataStr,stForwardBean);
                break;
            case "apply"://审批
                MessageForwardHelper.getInstance().shareNewApprovalMessage(shareDataStr,stForwardBean);
                break;
            case "helpSystem":// 帮助中心
                MessageForwardHelper.getInstance().shareHelpSystemMessage(shareDataStr,stForwardBean);
                break;
            case "serviceNumber":// 服务号消息
                MessageForwardHelper.getInstance().shareServiceNumberMessage(shareDataStr,stForwardBean);
                break;
            case "bonus":// 红包
                MessageForwardHelper.getInstance().shareBonusMessage(shareDataStr,stForwardBean);
        }
    }
}
