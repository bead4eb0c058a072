/*
 * Renders a chat row for a newly posted construction log, showing its timestamp, title and up to
 * four detail lines, and opens the local construction web page on a logo tap. convert reparses the
 * message content into SubMsgNewLog, then walks four fixed slots and hands each one to the private
 * setText helper. That helper maps a slot index to its TextView and sets text and visibility
 * together. Because rows are recycled, every slot is rewritten on each bind, so detail lines from
 * a previously bound message never stay visible.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewLog;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;

import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class ConstructionLogNewPostItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    private Context mContext;

    public ConstructionLogNewPostItem(Context context) {
        mContext = context;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // Selection depends only on the new-post type constant.
        return item.getMessageType() == MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_NEW_POST;
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean resultObjectBean, int position) {
        final SubMsgNewLog subMsgNewLog = GsonUtils.parseJson(GsonUtils.toJson(resultObjectBean.getContent()), SubMsgNewLog.class);
        // Forces the post container visible on every bind, so its state never depends on how the
        // recycled view was last used.
        holder.setVisible(R.id.rlyt_construction_log_post,true);
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(resultObjectBean.getTimestamp())));
        holder.setText(R.id.tv_title, subMsgNewLog.getTitle());

        ArrayList<String> detailList = subMsgNewLog.getDetailList();
        if (detailList == null) {
            detailList = new ArrayList<String>();
        }
        // With a null detail list, the four detail views are cleared and hidden like an empty list.
        if (detailList!=null){
            // All four slots are written every time. Example: a list of two entries fills slots 0
            // and 1 and hides slots 2 and 3 with empty text; entries past the fourth are never
            // shown.
            for(int i=0;i<=3;i++){
                if(i<detailList.size()){
                    setText(i,detailList.get(i),holder,true);
                }else {
                    setText(i,"",holder,false);
                }
            }
        }


        // The tap does nothing without the dist folder; otherwise index.html opens with the user
        // ID, the group ID and the module type, and the other keys are sent empty.
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = mContext.getFilesDir().getAbsolutePath();
                Intent intent = new Intent(mContext, MainWebViewActivity.class);
                File file = new File(path + "/dist");
                if (file.exists()) {
                    String url = path + "/dist/index.html";
                    intent.putExtra(EXTRA_URL, url);
                    intent.putExtra("clientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID())); //个人ID
                    intent.putExtra("groupID", subMsgNewLog.getGroupID());       //服务号对应的GroupID

                    intent.putExtra("cityCode", ""); //城市区域码
                    intent.putExtra("modelType", "CONSTRUCTION");//跳转模块类型

                    intent.putExtra("path", "");
                    intent.putExtra("detailID", "");
                    intent.putExtra("modelID", "");
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Maps slots 0 to 3 onto the four detail views and applies text and visibility as a pair; any
     * other index falls through the switch and changes nothing.
     */
    private void setText(int i,String text,ViewHolder holder,boolean isvisble) {

        switch (i){

            case  0:

                holder.setText(R.id.tv_details_one, text);
                holder.setVisible(R.id.tv_details_one,isvisble);
                break;
            case  1:
                holder.setText(R.id.tv_details_two, text);
                holder.setVisible(R.id.tv_details_two,isvisble);
                break;
            case  2:
                holder.setText(R.id.tv_details_three, text);
                holder.setVisible(R.id.tv_details_three,isvisble);

                break;
            case  3:

                holder.setText(R.id.tv_details_four, text);
                holder.setVisible(R.id.tv_details_four,isvisble);

                break;

        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_constructionlog_new_post;
    }

    /**
     * Intent extra key for the local page path.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";


}
