/*
 * Renders one kind of message-list row in a RecyclerView adapter: items whose message type is
 * 21000 get a card with a timestamp, sender name and icon, an optional coloured top bar, and four
 * sections (header, body, footer and buttons). convert turns the item's content into a
 * SubFutureMsgBean by writing it to JSON and parsing it back. It then rebuilds each section's
 * views inside its container, and refresh binds the bean's data to the section helpers. The
 * container and section fields are overwritten on every convert call, so refresh only sees the
 * sections created by the latest call.
 */
package cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubFutureMsgBean;
import cn.symedor.brivirel.newsolution.ui.common.ColorUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class FutureMsgCradItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {

    private Context mContext;
    private FrameLayout headerContainer;
    private FrameLayout bodyContainer;
    private FrameLayout footerContainer;
    private FrameLayout btnViewContainer;
    private FutureMsgHeader msgHeader;
    private FutureMsgBody msgBody;

    /**
     * The footer reuses the header helper class, so it shows the same ten-row layout filled with
     * the bean's footer rows.
     */
    private FutureMsgHeader msgFooter;

    private FutureMsgBtnView msgBtnView;
    public FutureMsgCradItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_future_msg;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        return item.getMessageType() == 21000;
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean item, int position) {
        long lmsgTime = item.getTimestamp();
        // The content object is written to JSON and read back as SubFutureMsgBean, which gives
        // typed access to whatever shape getContent returns.
        String msgJson= GsonUtils.toJson(item.getContent());

        SubFutureMsgBean subBean= GsonUtils.parseJson(msgJson,SubFutureMsgBean.class);

        String msgDate = DateUtils.getTimestampString(new Date(lmsgTime));
        holder.setText(R.id.timestamp,msgDate);
        holder.setText(R.id.msgPushName,subBean.fromName);
        holder.setImageResource(R.id.msgIcon,getPushIcon(subBean));

        // The top bar shows only when the top-line colour string is non-empty. The string goes
        // through ColorUtils.handleColorStr first, and Color.parseColor throws
        // IllegalArgumentException if the result is not a colour it understands.
        if (subBean.getTopLine()!=null&&subBean.getTopLine().length()>0) {
            holder.setVisible(R.id.v_top_line, true);
            holder.setBackgroundColor(R.id.v_top_line, Color.parseColor(ColorUtils.handleColorStr(subBean.getTopLine())));
        } else {
            holder.setVisible(R.id.v_top_line, false);
        }

        headerContainer = holder.getView(R.id.future_msg_header);
        bodyContainer = holder.getView(R.id.future_msg_body);
        footerContainer = holder.getView(R.id.future_msg_footer);
        btnViewContainer = holder.getView(R.id.future_msg_btn_view);

        // Recycled rows still hold the views inflated by an earlier convert, so each container is
        // emptied before a fresh layout goes in; otherwise the layouts would stack up inside it.
        if (headerContainer.getChildCount() > 0) {
            headerContainer.removeAllViews();
        }

        // A new helper is made on every bind and given the container, because its view lookups
        // search only inside that container.
        msgHeader = new FutureMsgHeader(mContext,headerContainer);

        // Passing the container as root makes View.inflate attach the inflated layout to it.
        View.inflate(holder.getConvertView().getContext(), msgHeader.getHeaderContentResId(), headerContainer);

        if (bodyContainer.getChildCount() > 0) {
            bodyContainer.removeAllViews();
        }

        msgBody = new FutureMsgBody(mContext,bodyContainer);

        View.inflate(holder.getConvertView().getContext(), msgBody.getHeaderContentResId(), bodyContainer);

        if (footerContainer.getChildCount() > 0) {
            footerContainer.removeAllViews();
        }

        msgFooter = new FutureMsgHeader(mContext,footerContainer);

        View.inflate(holder.getConvertView().getContext(), msgFooter.getHeaderContentResId(), footerContainer);

        if (btnViewContainer.getChildCount() > 0) {
            btnViewContainer.removeAllViews();
        }

        msgBtnView = new FutureMsgBtnView(mContext,btnViewContainer);

        View.inflate(holder.getConvertView().getContext(), msgBtnView.getHeaderContentResId(), btnViewContainer);

        // inflateContentView looks up child views inside each container, so it must run after all
        // the View.inflate calls above; run earlier, its lookups would find nothing.
        msgHeader.inflateContentView();

        msgBody.inflateContentView();

        msgFooter.inflateContentView();

        msgBtnView.inflateContentView();

        refresh(subBean);
    }

    /**
     * Uses the section fields assigned in convert; called before any convert, the helpers are
     * still null.
     */
    private void refresh(SubFutureMsgBean subFutureMsgBean) {

        msgHeader.bindContentView(subFutureMsgBean.getHeader());
        msgBody.bindContentView(subFutureMsgBean.getBody());
        msgFooter.bindContentView(subFutureMsgBean.getFooter());
        msgBtnView.bindContentView(subFutureMsgBean);
    }

    /**
     * Maps the sender id to an icon resource, for example fromID "9992" gives ic_notice_logo. A
     * null bean, a null fromID or any id not listed gets ic_assist. A non-null fromID must be a
     * decimal integer string, since Integer.parseInt throws NumberFormatException otherwise.
     */
    public int getPushIcon(SubFutureMsgBean subMsgModel){

        if (subMsgModel!=null){
            if (subMsgModel.fromID==null){
                return R.drawable.ic_assist;
            }

            switch (Integer.parseInt(subMsgModel.fromID)){
                case 9978:
                    return R.drawable.ic_safety_logo;
                case 9979:
                    return R.drawable.ic_sys_service;
                case 9984:
                    return R.drawable.ic_construction_plan_logo;
                case 9985:
                    return R.drawable.ic_device_manage_logo;
                case 9989:
                    return R.drawable.ic_construction_logo;
                case 9992:
                    return R.drawable.ic_notice_logo;
                case 9993:
                    return R.drawable.ic_quality_logo;
                case 9994:
                    return R.drawable.ic_sign_in;
                case 9995:
                    return R.drawable.ic_memo_logo;
                case 9996:
                    return R.drawable.ic_project_progress_logo;
                case 9997:
                    return R.drawable.ic_approval_logo;
                case 9998:
                    return R.drawable.ic_service_weather;
                case 10000:
                    return R.drawable.ic_assist;
                default:
                    return R.drawable.ic_assist;
            }
        }
        return R.drawable.ic_assist;
    }
    /**
     * Parses a JSON object string with a Gson whose deserializer for TreeMap<String, Object>
     * copies each top-level entry into a TreeMap. Keys therefore come back in sorted order, and
     * values stay as unconverted JsonElement objects. For instance {"b":1,"a":2} yields a map that
     * iterates a and then b.
     */
    private TreeMap double2Int(String msgObjectContent) {
      Gson  mGson = new GsonBuilder()
                .registerTypeAdapter(
                        new TypeToken<TreeMap<String, Object>>() {
                        }.getType(),
                        new JsonDeserializer<TreeMap<String, Object>>() {
                            @Override
                            public TreeMap<String, Object> deserialize(
                                    JsonElement json, Type typeOfT,JsonDeserializationContext context) throws JsonParseException {
                                TreeMap<String, Object> treeMap = new TreeMap<>();
                                // getAsJsonObject throws IllegalStateException when the top-level
                                // JSON is not an object, such as an array.
                                JsonObject jsonObject = json.getAsJsonObject();
                                Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
                                for (Map.Entry<String, JsonElement> entry : entrySet){
                                    treeMap.put(entry.getKey(),entry.getValue());
                                }
                                return treeMap;
                            }
                        })
                .create();
        return mGson.fromJson(msgObjectContent,new TypeToken<TreeMap<String,Object>>(){}.getType());
    }

}
