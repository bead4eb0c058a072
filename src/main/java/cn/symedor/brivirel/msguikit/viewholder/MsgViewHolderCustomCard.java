/*
 * Renders a chat message as a card made of a coloured theme line, a title, an icon, a content
 * line, an optional sub-line and an optional bottom row, and fills them according to the message's
 * type. The adapter inflates the layout from getContentResId, and inflateContentView caches the
 * six views once. bindContentView then reads the message's extension bean and casts its content to
 * the bean that the type carries. It resets every view to a neutral state and overrides only what
 * the chosen type needs. Titles that depend on a user's name are filled later from an asynchronous
 * user-cache lookup.
 */
package cn.symedor.brivirel.msguikit.viewholder;

import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubBonusShareBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionPlan;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileOrFolderShareMcloud;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgHelpSystem;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgOrgStrProjectDepartmentBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgUserLevel;
import cn.symedor.brivirel.msguikit.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.welvotor.mmlib.beans.jsmsgbean.MsgServiceNumBean;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.TextShowUtil;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;

/**
 * 自定义卡片消息ViewHolder
 */
public class MsgViewHolderCustomCard extends MsgViewHolderBase {
    /**
     * Views cached once by inflateContentView and rewritten on every bind; the sub-line is shown
     * only by the file case and three of the plan cases, and the bottom row only by the four plan
     * cases.
     */
    private TextView mTitle;
    private ImageView mIvImage;
    private TextView mTvContent;
    private View themeLine;
    /**
     * Despite the name, this bottom row carries task count, progress, responsible person or
     * comment date depending on the plan type.
     */
    private TextView  mTvTime;
    private TextView  tvsubContent;

    public MsgViewHolderCustomCard(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // The layout must contain every id looked up in inflateContentView.
        return R.layout.nim_message_item_custom_card;
    }

    @Override
    protected void inflateContentView() {
        themeLine = findViewById(R.id.theme_line);
        mTitle = (TextView) findViewById(R.id.tv_card_title);
        mIvImage = (ImageView) findViewById(R.id.iv_card_image);
        mTvContent = (TextView) findViewById(R.id.tv_card_content);
        tvsubContent = (TextView) findViewById(R.id.tv_card_subcontent);
        mTvTime = (TextView) findViewById(R.id.tv_card_time);
    }

    @Override
    protected void bindContentView() {

        final MessageExtBean xzMsgBean = message.getXzMsgBean();
        // Identity snapshot of the message bound now; the cache callbacks compare it with the
        // holder's current message field.
        final Object boundMessage = message;
        // A type with no case below leaves the card in the reset state that follows.
        XZ_MSG_TYPE type = XZ_MSG_TYPE.valueOf(xzMsgBean.getMessageType());

        // Defaults are restored first because holders are recycled; without this a previous card's
        // title and content text, three-line content, hidden image or visible time row would leak
        // into the next card.
        mTitle.setText("");
        mTvContent.setText("");
        mTvContent.setLines(1);
        themeLine.setVisibility(View.VISIBLE);
        themeLine.setBackgroundColor(context.getResources().getColor(R.color.white));
        mIvImage.setVisibility(View.VISIBLE);
        tvsubContent.setVisibility(View.GONE);
        mTvTime.setVisibility(View.GONE);
        switch (type) {
            case GROUP_INVITE_JOIN:
                // The invite card puts the bean's content in the title, a fixed invitation
                // sentence over three lines in the body, a green theme line and the launcher icon.
                SubMsgOrgStrProjectDepartmentBean groupInviteJoinTitle = (SubMsgOrgStrProjectDepartmentBean)xzMsgBean.getContent();
                themeLine.setBackgroundColor(context.getResources().getColor(R.color.theme_green));
                mTitle.setText(groupInviteJoinTitle.getContent());
                mTvContent.setText("我们都在用脉门，沟通找人都非常的方便，赶紧用起来");
                mTvContent.setLines(3);
                mIvImage.setImageResource(R.drawable.ic_launcher);
                break;
            case GROUP_INVITE_JOIN_BONUS:
                SubMsgOrgStrProjectDepartmentBean inviteJoinBonus = (SubMsgOrgStrProjectDepartmentBean)xzMsgBean.getContent();
                // The bonus invite hides the theme line and shows the bean's additional content as
                // a three-line body.
                themeLine.setVisibility(View.GONE);
                mTitle.setText(inviteJoinBonus.getContent());
                mTvContent.setText(inviteJoinBonus.getAddContent());
                mTvContent.setLines(3);
                mIvImage.setImageResource(R.drawable.icon_bonus_msg);
                break;
            case FILE_SHARE_MCLOUD:
                final SubMsgFileOrFolderShareMcloud fileOrFolderMcloudInfo =
                        (SubMsgFileOrFolderShareMcloud)xzMsgBean.getContent();
                // The date is used only in the dated file name below, for example name "plan" and
                // suffix "pdf" give "plan_<yyyy.MM.dd>.pdf"; folders show the bare name instead.
                String datestr =  DateUtils.getDate(fileOrFolderMcloudInfo.getTimestamp(), "yyyy.MM.dd");

                String filePathTitle = fileOrFolderMcloudInfo.getFileName()+"_"+datestr+"."+fileOrFolderMcloudInfo.getSuffix();

                // The creator id is dereferenced here, so it must be non-null; a match with the
                // current client gives a fixed title without any lookup.
                if (fileOrFolderMcloudInfo.getCreateClientID().equals(getCurrentClientId())){
                    mTitle.setText("我分享了文件");
                }else {
                    // The sharer name arrives asynchronously; if the holder has been rebound to
                    // another message by then, this callback leaves its title alone.
                    mTitle.setText("");
                    XZSystemCache.getInstance().getAsyncUserCache(fileOrFolderMcloudInfo.getCreateClientID(),
                            false, new XZSysCacheHandler<UserDetailItem>() {
                                @Override
                                public void onResult(UserDetailItem result) {
                                    if (boundMessage != message) {
                                        return;
                                    }
                                    String name = "";
                                    // On a null cache result the title is left empty.
                                    if (result != null){
                                        name = result.getUserName();
                                        mTitle.setText(name+"分享了文件");
                                    }
                                }
                            });
                }
                // isDir equal to 1 selects the folder icon and bare name; any other value is
                // treated as a file, with its type icon and dated name; both show the size in the
                // sub-line.
                if(fileOrFolderMcloudInfo.isDir==1){
                    mIvImage.setImageResource(R.drawable.ic_maipan_folder);
                    mTvContent.setText(fileOrFolderMcloudInfo.getFileName());
                    // The stored size is multiplied by 1000 and truncated to whole bytes before
                    // formatting, so 2.5 becomes 2500 bytes and 2.0004 becomes 2000.
                    String fileSize = Formatter.formatFileSize(context,(long)(fileOrFolderMcloudInfo.getFileSize() * 1000.0));
                    tvsubContent.setText(fileSize);
                    tvsubContent.setVisibility(View.VISIBLE);
                }else {
                    mIvImage.setImageResource(fileOrFolderMcloudInfo.getFileImage());
                    mTvContent.setText(filePathTitle);
                    String fileSize = Formatter.formatFileSize(context,(long)(fileOrFolderMcloudInfo.getFileSize() * 1000.0));
                    tvsubContent.setText(fileSize);
                    tvsubContent.setVisibility(View.VISIBLE);
                }
                break;
            case CONSTRUCTION_PLAN_POST:
                SubMsgConstructionPlan planMsgModel = (SubMsgConstructionPlan)xzMsgBean.getContent();
                themeLine.setBackgroundColor(context.getResources().getColor(R.color.construction_plan));
                // Plan type 0 builds the title from the publisher's name and the plan type text
                // once the user cache answers; any other type uses the plan's own title at once.
                if (planMsgModel.type == 0){
                    mTitle.setText("");
                    XZSystemCache.getInstance().getAsyncUserCache(planMsgModel.getClientID(),
                            false, new XZSysCacheHandler<UserDetailItem>() {
                                @Override
                                public void onResult(UserDetailItem userDetailItem) {
                                    if (boundMessage != message) {
                                        return;
                                    }
                                    // Unlike the file case, this callback always writes the title,
                                    // using an empty name when the lookup returns null or the user
                                    // has no name.
                                    String name = "";
                                    if (userDetailItem != null){
                                        name = userDetailItem.getUserName();
                                    }
                                    if(name ==null){
                                        name = "";
                                    }
                                    mTitle.setText("施工计划:"+name+"发布的"+planMsgModel.getPlanTypeStr());
                                }
                            });
                }else {
                    mTitle.setText(planMsgModel.getTitle());
                }
                mTvContent.setText("计划名称:" + planMsgModel.getPlanName());
                // Start and end are both formatted as yyyy/MM/dd and joined by a hyphen in the
                // sub-line.
                String planendTime =  DateUtils.getDate(planMsgModel.getEndTime(), "yyyy/MM/dd");
                String planstartTime =  DateUtils.getDate(planMsgModel.getStartTime(), "yyyy/MM/dd");
                TextShowUtil.setText(tvsubContent,"计划周期:"+planstartTime+"-"+planendTime,true);
                // For a posted plan the bottom row holds the total task count.
                mTvTime.setText("任务数量:" + planMsgModel.getAllTaskNum());
                mIvImage.setImageResource(R.drawable.ic_construction_plan_logo);
                tvsubContent.setVisibility(View.VISIBLE);
                mTvTime.setVisibility(View.VISIBLE);
                break;
            case CONSTRUCTION_PLAN_ITEM:
                // A plan-item card has no icon: the image view is hidden and the text rows carry
                // location, item or sub-item, and progress.
                SubMsgConstructionPlan planMsgItem = (SubMsgConstructionPlan)xzMsgBean.getContent();
                themeLine.setBackgroundColor(context.getResources().getColor(R.color.construction_plan));
                mTitle.setText("施工计划");
                TextShowUtil.setText(mTvContent,"施工位置:" + planMsgItem.getLocationName(),true);
                // A non-empty item id selects the item name line; otherwise the sub-item name is
                // shown. A null item id counts as empty.
                if (planMsgItem.getItemID() != null && planMsgItem.getItemID().length() >0 ){
                    TextShowUtil.setText(tvsubContent,"分部分项:"+planMsgItem.getItemName(),true);
                }else {
                    TextShowUtil.setText(tvsubContent,"子项:"+planMsgItem.getSubItemName(),true);
                }
                // Progress is appended with a percent sign, so 40 shows as "进度:40%".
                mTvTime.setText("进度:" + planMsgItem.getProgress()+"%");
                mIvImage.setVisibility(View.GONE);
                tvsubContent.setVisibility(View.VISIBLE);
                mTvTime.setVisibility(View.VISIBLE);
                break;
            case CONSTRUCTION_PLAN_FORWARD:
                SubMsgConstructionPlan planMsgTurn = (SubMsgConstructionPlan)xzMsgBean.getContent();
                themeLine.setBackgroundColor(context.getResources().getColor(R.color.construction_plan));
                String taskname ;
                // The task name is the item name when non-empty, otherwise the sub-item name; it
                // is concatenated directly after the location in the title.
                if (planMsgTurn.getItemName() != null && planMsgTurn.getItemName().length() >0){
                    taskname =  planMsgTurn.getItemName();
                }else {
                    taskname =  planMsgTurn.getSubItemName();
                }
                mTitle.setText("施工计划:"+planMsgTurn.getLocationName()+taskname+"的"+"[施工计划]");
                mTvContent.setText("进度:" + planMsgTurn.getProgress()+"%");
                String endTime =  DateUtils.getDate(planMsgTurn.getItemEndTime(), "yyyy/MM/dd");
                String startTime =  DateUtils.getDate(planMsgTurn.getItemStartTime(), "yyyy/MM/dd");
                // The span runs from the start date to the end date.
                tvsubContent.setText("时间:"+ startTime +"-"+endTime);
                // The bottom row shows the bean's notice string after the responsible-person
                // label.
                mTvTime.setText("负责人:" + planMsgTurn.getNoticeStr());
                tvsubContent.setVisibility(View.VISIBLE);
                mTvTime.setVisibility(View.VISIBLE);
                mIvImage.setImageResource(R.drawable.ic_construction_plan_logo);
                break;
            case CONSTRUCTION_PLAN_COMMENT:
                SubMsgConstructionPlan planMsgComment = (SubMsgConstructionPlan)xzMsgBean.getContent();
                themeLine.setBackgroundColor(context.getResources().getColor(R.color.construction_plan));
                // The title comes from the message's detail string rather than from the plan bean.
                String planTitlt = xzMsgBean.getShowDetailStr();
                // The forward prefix is four characters long, so substring(4) drops exactly it:
                // "[转发]abc" becomes "abc"; a null detail string is passed to setText unchanged.
                if (planTitlt != null && planTitlt.startsWith("[转发]")){
                    planTitlt=  planTitlt.substring(4,xzMsgBean.getShowDetailStr().length());
                }
                mTitle.setText(planTitlt);
                mIvImage.setImageResource(R.drawable.ic_construction_plan_logo);
                mTvContent.setText("评论内容:"+planMsgComment.getCommentDetails());
                // Comment text gets two lines, between the one-line default and the three lines
                // used by other cards.
                mTvContent.setLines(2);
                // The comment date uses yyyy-MM-dd, unlike the slash format of the other plan
                // cards.
                String commentTime =  DateUtils.getDate(planMsgComment.getTimestamp(), "yyyy-MM-dd");
                mTvTime.setText("评论时间:"+commentTime);
                mTvTime.setVisibility(View.VISIBLE);
                break;
            case HELP_SYSTEM:
                // A help card keeps the white theme line and shows the bean's title and a
                // three-line body.
                SubMsgHelpSystem subMsgHelpSystem = (SubMsgHelpSystem)xzMsgBean.getContent();
                mTitle.setText(subMsgHelpSystem.getTitle());
                mTvContent.setText(subMsgHelpSystem.getContent());
                mTvContent.setLines(3);
                mIvImage.setImageResource(R.drawable.ic_help_system);
                break;
            case RED_PACKETS_SHARE:
                // Shared red packets hide the theme line, as the bonus invite does.
                themeLine.setVisibility(View.GONE);
                SubBonusShareBean subBonusShareBean = (SubBonusShareBean)xzMsgBean.getContent();
                String bonusTitle = subBonusShareBean.getTitle();
                String bonContent = subBonusShareBean.getContent();
                // Title and content are only written when non-empty, so an empty field stays as
                // cleared above.
                if (!TextUtils.isEmpty(bonusTitle)) {
                    mTitle.setText(bonusTitle);
                }
                if (!TextUtils.isEmpty(bonContent)) {
                    mTvContent.setText(bonContent);
                    mTvContent.setLines(3);
                }
                mIvImage.setImageResource(R.drawable.icon_bonus_msg);
                break;
            case USER_LEVEL:
                // A level card carries only a title; its content line stays as cleared above.
                SubMsgUserLevel subMsgUserLevel = (SubMsgUserLevel)xzMsgBean.getContent();
                // Only the title and the level icon are set.
                mTitle.setText(subMsgUserLevel.getTitle());
                mIvImage.setImageResource(R.drawable.ic_group_level);
                break;
            case SERVICE_NUMBER_SHARE:
                // Follows the red packet pattern of writing title and body only when non-empty,
                // but keeps the white theme line visible.
                MsgServiceNumBean serviceNumBean = (MsgServiceNumBean) xzMsgBean.getContent();
                String serviceTitle = serviceNumBean.getTitle();
                String serviceContent = serviceNumBean.getContent();
                if (!TextUtils.isEmpty(serviceTitle)) {
                    mTitle.setText(serviceTitle);
                }
                if (!TextUtils.isEmpty(serviceContent)) {
                    mTvContent.setText(serviceContent);
                    mTvContent.setLines(3);
                }
                mIvImage.setImageResource(R.drawable.ic_service_num_avatar);
                break;
        }
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

}
