/*
 * Renders device-management post and reminder messages in one layout with two sections: a
 * single-device card for posts and a device list for reminders. convert normalises the content
 * into a SubMsgDeviceManage bean and stops if that fails. Otherwise it sets the time and hands off
 * to setDeviceOneInfo or setDeviceListInfo; each of these shows its own section and hides the
 * other, because holders are recycled between both kinds of message. A logo tap opens the local
 * device page in MainWebViewActivity. Label and value colours come from two spans built once in
 * the constructor and reused across binds.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.SubMsgDeviceManage;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionLog;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DeviceManagePostItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    private Context mContext;
    public static String EXTRA_URL = "WebViewLoadUrl";
    /**
     * Value colour (black) and label colour (gray), resolved once from resources.
     */
    private final ForegroundColorSpan blackSpan;
    private final ForegroundColorSpan graySpan;
    private List<SubMsgConstructionLog.ConLogLocationBean> mConLogLocationList;

    public DeviceManagePostItem(Context mContext) {
        this.mContext = mContext;

        blackSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_black));
        graySpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_project));
        mConLogLocationList = new ArrayList<>();

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_devicemanagepost;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // Both the post type and the reminder type map to this delegate; convert later tells them
        // apart.
        switch (item.getMessageType()) {
            case MessageConstant.DeviceManagerType.DEVICEMANAGER_POST:
            case MessageConstant.DeviceManagerType.DEVICEMANAGER_REMIND:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean resultObjectBean, int position) {
        SubMsgDeviceManage subMsg;
        // A Map content is round-tripped through JSON into the bean and written back, so the next
        // bind of the same item takes the cast branch.
        if (resultObjectBean.getContent() instanceof SubMsgDeviceManage) {
            subMsg = (SubMsgDeviceManage) resultObjectBean.getContent();
        } else {
            subMsg = GsonUtils.parseJson(GsonUtils.toJson((Map) resultObjectBean.getContent()), SubMsgDeviceManage.class);
            resultObjectBean.setContent(subMsg);
        }

        // If conversion yields null, convert returns without touching any view or setting the
        // click listener.
        if (subMsg == null) {
            subMsg = new SubMsgDeviceManage();
            return;
        }

        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(resultObjectBean.getTimestamp())));
        // Only the post type gets the single-device card. Any other type reaching this point,
        // which isForViewType limits to the reminder type, gets the list.
        if (resultObjectBean.getMessageType() == MessageConstant.DeviceManagerType.DEVICEMANAGER_POST) {
            //单个设备信息
            setDeviceOneInfo(holder, resultObjectBean, subMsg);
        } else {
            //设备列表信息
            setDeviceListInfo(holder, resultObjectBean, subMsg);
        }
        final SubMsgDeviceManage finalSubMsg = subMsg;
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filesPath = mContext.getFilesDir().getAbsolutePath();

                Intent intent = new Intent(mContext, MainWebViewActivity.class);
                String url = "";
                File file = new File(filesPath + "/device");
                // Without the device directory, the activity starts with no extras. Otherwise no
                // particular device is selected (empty deviceID, status 0).
                if (file.exists()) {
                    url = filesPath + "/device/index.html";
                    intent.putExtra(EXTRA_URL, url);
                    intent.putExtra("groupID", finalSubMsg.getGroupID());
                    intent.putExtra("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                    intent.putExtra("deviceID", "");
                    intent.putExtra("status", 0);
                    intent.putExtra("isLocation", false);
                }
                mContext.startActivity(intent);

            }
        });


    }

    /**
     * Fills the single-device card with the number, the name, the model ("（无）" when empty), and an
     * info line and badge that depend on the status.
     */
    private void setDeviceOneInfo(ViewHolder holder, MessageConversationTempBean.ResultObjectBean resultObjectBean, SubMsgDeviceManage subMsg) {
        holder.setVisible(R.id.llyt_device_one, true);
        holder.setVisible(R.id.llyt_device_list, false);
        holder.setText(R.id.tv_title, subMsg.getTitle());
        holder.setText(R.id.tv_device_num, "设备编号：" + subMsg.getShowNum());
        holder.setText(R.id.tv_device_name, "设备名称：" + subMsg.getDeviceName());
        holder.setText(R.id.tv_device_mode, "规格型号：" + (subMsg.getDeviceModel().isEmpty() ? "（无）" : subMsg.getDeviceModel()));

        // Status 1 and 2 show the device description with an orange "pending inspection" or blue
        // "pending maintenance" badge. Status 3 and 8 show the fault description with a red
        // "pending repair" or green "repaired" badge. Any other value shows the description and
        // hides the badge.
        switch (subMsg.getStatus()) {
            case 1:
                holder.setText(R.id.tv_device_info, "设备说明：" + (subMsg.getDeviceInfo().isEmpty() ? "（无）" : subMsg.getDeviceInfo()));
                holder.setVisible(R.id.tv_status, true);
                holder.setText(R.id.tv_status, "待巡检");
                holder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.theme_orange_color));
                break;
            case 2:
                holder.setText(R.id.tv_device_info, "设备说明：" + (subMsg.getDeviceInfo().isEmpty() ? "（无）" : subMsg.getDeviceInfo()));
                holder.setVisible(R.id.tv_status, true);
                holder.setText(R.id.tv_status, "待保养");
                holder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.theme_blue));
                break;
            case 3:
                holder.setText(R.id.tv_device_info, "故障说明：" + subMsg.getBreakdownDes());
                holder.setVisible(R.id.tv_status, true);
                holder.setText(R.id.tv_status, "待维修");
                holder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.theme_red));
                break;
            case 8:
                holder.setText(R.id.tv_device_info, "故障说明：" + subMsg.getBreakdownDes());
                holder.setVisible(R.id.tv_status, true);
                holder.setText(R.id.tv_status, "已维修");
                holder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.theme_green));
                break;
            default:
                holder.setText(R.id.tv_device_info, "设备说明：" + (subMsg.getDeviceInfo().isEmpty() ? "（无）" : subMsg.getDeviceInfo()));
                holder.setVisible(R.id.tv_status, false);
                break;

        }
        TextView tvDeviceNum = (TextView) holder.getView(R.id.tv_device_num);
        TextView tvDeviceName = (TextView) holder.getView(R.id.tv_device_name);
        TextView tvDeviceMode = (TextView) holder.getView(R.id.tv_device_mode);
        TextView tvDeviceInfo = (TextView) holder.getView(R.id.tv_device_info);

        // Every label in this card is five characters long, such as "设备编号：" or "故障说明：", so offset
        // 5 grays the whole label including its colon and leaves the value black.
        setTextColor(tvDeviceNum, 5, tvDeviceNum.getText().toString());
        setTextColor(tvDeviceName, 5, tvDeviceName.getText().toString());
        setTextColor(tvDeviceMode, 5, tvDeviceMode.getText().toString());
        setTextColor(tvDeviceInfo, 5, tvDeviceInfo.getText().toString());
    }

    /**
     * Fills the reminder section with the title, up to three device lines built as new TextViews,
     * and a reminder sentence chosen by query type.
     */
    private void setDeviceListInfo(ViewHolder holder, MessageConversationTempBean.ResultObjectBean resultObjectBean, SubMsgDeviceManage subMsg) {
        holder.setVisible(R.id.llyt_device_one, false);
        holder.setVisible(R.id.llyt_device_list, true);

        holder.setText(R.id.tv_device_title, subMsg.getTitle());

        LinearLayout llInfo = (LinearLayout) holder.getView(R.id.llyt_device_list_info);
        // Lines are created on each bind, so the container is emptied first; otherwise a recycled
        // row would stack old entries.
        llInfo.removeAllViews();
        ArrayList<SubMsgDeviceManage.DeviceInfoBean> infoList = subMsg.getInfoList();
        if (infoList != null && infoList.size() > 0) {
            List<SubMsgDeviceManage.DeviceInfoBean> tempList = new ArrayList<>();
            // At most three devices are listed. With five entries, the first three are added and
            // the more indicator is shown; with three or fewer, all are added and it is hidden. A
            // null or empty list adds nothing and leaves the more indicator as it was.
            if (infoList.size() > 3) {
                holder.setVisible(R.id.tv_more, true);
                tempList.addAll(infoList.subList(0, 3));
            } else {
                tempList.addAll(infoList);
                holder.setVisible(R.id.tv_more, false);
            }

            for (int i = 0; i < tempList.size(); i++) {
                SubMsgDeviceManage.DeviceInfoBean bean = tempList.get(i);
                TextView tv = new TextView(mContext);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
                // The first line keeps default layout parameters. Each later line gets a 4dp top
                // margin to separate it from the one above.
                if (i > 0) {
                    LinearLayout.LayoutParams parh = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    parh.setMargins(0, SizeUtils.dp2px(4f), 0, 0);
                    tv.setLayoutParams(parh);
                }
                // Each line shows the device name followed by its number in full-width
                // parentheses.
                tv.setText(bean.deviceName + "（编号：" + bean.showNum + "）");
                llInfo.addView(tv);

            }
        }
        int queryType = subMsg.getQueryType();
        // Query type 1 shows an inspection reminder and 2 a maintenance reminder; any other value
        // hides the line.
        if (queryType == 1) {
            holder.setVisible(R.id.tv_remind_info, true);
            holder.setText(R.id.tv_remind_info, "请按照巡检日期尽快进行设备巡检！");
        } else if (queryType == 2) {
            holder.setVisible(R.id.tv_remind_info, true);
            holder.setText(R.id.tv_remind_info, "请按照保养日期尽快进行设备保养！");
        } else {
            holder.setVisible(R.id.tv_remind_info, false);
        }

    }


    /**
     * Applies gray over [0, position) and black over [position, content.length()). content is the
     * view's own text, so the black span reaches the end, and the text must be at least position
     * characters long.
     */
    private void setTextColor(TextView textView, int position, String content) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(textView.getText().toString());
        ssb.setSpan(graySpan, 0, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(blackSpan, position, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
    }

}
