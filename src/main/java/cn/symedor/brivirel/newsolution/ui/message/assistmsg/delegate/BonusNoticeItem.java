/*
 * Binds bonus-notice rows in a multi-type RecyclerView adapter. The adapter asks isForViewType
 * which rows belong here (message type 20003), inflates the layout from getItemViewLayoutId, and
 * calls convert to fill each recycled holder. convert turns the row's untyped content into a
 * SubBonusNoticeMsgBean and picks a layout by resolve type. Only resolve type 1 wires the jump
 * button. That button either opens an H5 page through UIRouter or goes to RedPacketsJumpManage,
 * first checking group membership through the async member cache when a group ID is present.
 */
package cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubBonusNoticeMsgBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsJumpManage;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.util.DateUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.GroupMemberList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.xzenum.XZ_H5_MODULE_TYPE;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;

public class BonusNoticeItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {

    /**
     * Used for routing, dialogs and Glide; the click handlers cast it to Activity, so the delegate
     * must be built with an Activity context whenever the jump button can be pressed.
     */
    private Context mContext;

    public BonusNoticeItem(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.assist_bonus_notice_item;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        return item.getMessageType() == 20003;
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean resultObjectBean, int position) {
        long timestamp = resultObjectBean.getTimestamp();
        // Content arrives as an untyped object; serialising it to JSON and parsing it back is how
        // it becomes a typed SubBonusNoticeMsgBean.
        String jsonContent = GsonUtils.toJson(resultObjectBean.getContent());
        SubBonusNoticeMsgBean subBonusNoticeBean = GsonUtils.parseJson(jsonContent, SubBonusNoticeMsgBean.class);
        String dateNumStr = DateUtils.getTimestampString(new Date(timestamp));
        // Every branch sets both container visibilities because holders are recycled and may still
        // show the other layout from an earlier row.
        if (subBonusNoticeBean.getResolveType() == 1) {
            String title = subBonusNoticeBean.getTitle();
            String content = subBonusNoticeBean.getContent();
            String source = subBonusNoticeBean.getSource();
            holder.setVisible(R.id.llyt_wechat_bind, false);
            holder.setVisible(R.id.rlly_default, true);
            holder.setText(R.id.timestamp, dateNumStr);
            // Each optional text view is hidden when its string is null or empty, so a notice with
            // only a title shows a single line.
            holder.setVisible(R.id.tv_title, !TextUtils.isEmpty(title)).setText(R.id.tv_title, title);
            holder.setVisible(R.id.tv_content, !TextUtils.isEmpty(content)).setText(R.id.tv_content, content);
            holder.setVisible(R.id.tv_source, !TextUtils.isEmpty(source)).setText(R.id.tv_source, source);
            holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // The listener captures this row's bean, so rebinding the holder to another row
            // replaces the jump target.
            holder.setOnClickListener(R.id.tv_click_jump, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subBonusNoticeBean != null) {
                        if (subBonusNoticeBean.getJumpType() == 2) {
                            // A null or empty group ID becomes "", so the query string never
                            // carries the text "null".
                            String groupId = ObjectUtils.isEmpty(subBonusNoticeBean.getGroupID()) ? "" : subBonusNoticeBean.getGroupID();
                            // Example: ruleID 7, no group ID and modulePath "p" give
                            // "?ruleID=7&bonusID=&jumpType=2&groupID=&moduleType=" plus the BONUS
                            // module value and "&modulePath=p"; bonusID is always left blank.
                            String urlData = "?ruleID=" + subBonusNoticeBean.getRuleID() + "&bonusID=&jumpType=" + subBonusNoticeBean.getJumpType() + "&groupID=" + groupId + "&moduleType=" + XZ_H5_MODULE_TYPE.BONUS.getValue() + "&modulePath=" + subBonusNoticeBean.getModulePath();
                            UIRouter.getInstance().openUri(mContext, RouteTableConstant.getJumpHTMLAty(urlData), null);
                        } else {
                            // Only a non-null empty group ID jumps at once; a null ID falls into
                            // the membership branch below together with real group IDs.
                            if (subBonusNoticeBean.getGroupID() != null && subBonusNoticeBean.getGroupID().length() == 0) { //个人群红包
                                RedPacketsJumpManage.getInstance().jumpToActivity((Activity) mContext, subBonusNoticeBean.getGroupID(), subBonusNoticeBean.getModulePath(), false);
                            } else { //团队红包
                                // The loading dialog is closed at the start of the cache callback,
                                // which covers both a usable list and a null or empty one.
                                DialogTool.showLoadingDialog((Activity) mContext, "加载中...", true);
                                XZSystemCache xzSystemCache = XZSystemCache.getInstance();
                                xzSystemCache.getAsyncGroupMemberCache(subBonusNoticeBean.getGroupID(), true, new XZSysCacheHandler<GroupMemberList>() {
                                    @Override
                                    public void onResult(GroupMemberList groupMemberList) {
                                        DialogTool.dismissLoadingDialog();
                                        // A null or empty member list is treated the same as not
                                        // being a member and shows the no-permission toast.
                                        if (groupMemberList != null && groupMemberList.getMemberList() != null &&
                                                groupMemberList.getMemberList().size() > 0) {
                                            // The jump is allowed only when the logged-in client
                                            // ID equals some member's client ID; each member needs
                                            // a non-null client ID for equals to be called on it.
                                            String nowLoginClientId = UserInstance.getInstance().getNowLoginClientIDStr();
                                            boolean mhaddy = false;
                                            for (OrgStrMemberItem orgStrMemberItem : groupMemberList.getMemberList()
                                            ) {
                                                if (orgStrMemberItem.getClientID().equals(nowLoginClientId)) {
                                                    mhaddy = true;
                                                    // The scan stops at the first matching member.
                                                    break;
                                                }

                                            }

                                            if (mhaddy) {
                                                RedPacketsJumpManage.getInstance().jumpToActivity((Activity) mContext, subBonusNoticeBean.getGroupID(), subBonusNoticeBean.getModulePath(), false);
                                            } else {
                                                //提示没有权限
                                                ToastUtils.showShort("您没有该权限");
                                            }

                                        } else {
                                            //提示没有权限
                                            ToastUtils.showShort("您没有该权限");
                                        }

                                    }
                                });
                            }

                        }
                    }
                }
            });
        } else if (subBonusNoticeBean.getResolveType() == 2 || subBonusNoticeBean.getResolveType() == 3) {
            // Resolve types 2 and 3 share the bind layout, showing its content text and an image
            // loaded by Glide with a placeholder while it loads.
            holder.setVisible(R.id.llyt_wechat_bind, true);
            holder.setVisible(R.id.rlly_default, false);
            String content = subBonusNoticeBean.getContent();
            holder.setText(R.id.tv_wechat_content, content);
            ImageView iv_image = holder.getView(R.id.iv_image);
            String imgUrl = subBonusNoticeBean.getImage();
            Glide.with(mContext).load(imgUrl).apply(new RequestOptions().placeholder(R.drawable.default_error)).into(iv_image);
        } else {
            // Any other resolve type shows the default container with its three text views hidden;
            // no timestamp or listener is set in this branch.
            holder.setVisible(R.id.llyt_wechat_bind, false);
            holder.setVisible(R.id.rlly_default, true);
            holder.setVisible(R.id.tv_title, false);
            holder.setVisible(R.id.tv_content, false);
            holder.setVisible(R.id.tv_source, false);

        }

    }
}
