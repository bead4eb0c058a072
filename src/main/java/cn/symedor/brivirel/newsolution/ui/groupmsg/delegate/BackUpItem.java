/*
 * Renders backup (备注) messages about a floor of a project building in the project item layout.
 * Tapping the logo opens the building progress list for that group. convert caches the parsed
 * SubMsgBackUp on the item and writes the building, floor and note text. It then hides the
 * progress bar and colours the note's fixed prefix gray and the rest black.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgBackUp;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.ui.projectprogress.buildinglist.ProjectProgressBuildingListActivity;

import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.Map;

public class BackUpItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
  private Context mContext;
  /**
   * Created once per delegate from resource colours and applied to every row's note text.
   */
  private final ForegroundColorSpan blackSpan;
  private final ForegroundColorSpan graySpan;
  public BackUpItem(Context context) {
    mContext = context;
    blackSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_black));
    graySpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_project));
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.groupbiz_item_project;
  }

  @Override
  public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
    boolean can = false;
    switch (item.getMessageType()) {
      case MessageConstant.FunctionMsg.BACK_UP:
        can = true;
        break;
    }
    return can;
  }

  @Override public void convert(ViewHolder holder, MessageConversationTempBean.ResultObjectBean s, int position) {
    SubMsgBackUp content;
    // A Map is converted on first bind and cached on the item, so later binds take the instanceof
    // path.
    if (s.getContent() instanceof SubMsgBackUp) {
      content = (SubMsgBackUp) s.getContent();
    } else {
      content = GsonUtils.parseJson(GsonUtils.toJson((Map) s.getContent()), SubMsgBackUp.class);
      s.setContent(content);
    }
    long timestamp = s.getTimestamp();
    holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(timestamp)));
    holder.setText(R.id.tv_title_name, "备注");
    // A layer of 基础 or 0 is shown as the foundation, and any other value as a floor. For example,
    // buildingName A with layer 3 gives A 3层. layer must not be null.
    holder.setText(R.id.tv_floor , content.layer.equals("基础")? content.buildingName + " 基础" : (content.layer.equals("0") ? content.buildingName + " 基础" : content.buildingName + " " + content.layer +"层"));
    holder.setVisible(R.id.rlyt_progress_bar, false);
    // An empty or null detail is shown as 无.
    holder.setText(R.id.tv_desc, TextUtils.isEmpty(content.detail) ? "备注内容：无" : "备注内容：" + content.detail);
    TextView tv_desc = (TextView) holder.getView(R.id.tv_desc);
    // 5 is the length of the 备注内容： prefix, so only that prefix is gray.
    setTextColor(tv_desc,5,tv_desc.getText().toString().trim());

    holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
      @Override public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", content.groupID);
        bundle.putInt("progress", 0);
        // The client id comes from saved settings, not from the message.
        bundle.putString("clientId",String.valueOf(SettingPrefUtil.getClientId()));
        IntentUtils.showActivity(mContext, ProjectProgressBuildingListActivity.class, bundle);
      }
    });
  }

  /**
   * 按分隔位置设置字体颜色：之前为灰色，之后为黑色
   *
   * @param tv: 控件
   * @param topNum: 分隔位置
   * @param des: 内容
   */
  private void setTextColor(TextView tv, int topNum, String des) {
    SpannableStringBuilder sp = new SpannableStringBuilder(tv.getText().toString());
    sp.setSpan(graySpan, 0, topNum, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // The black span runs from the split point to the trimmed text length. For example, 备注内容：无 has
    // length 6, so gray covers 0–5 and black covers 5–6.
    sp.setSpan(blackSpan, topNum, des.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tv.setText(sp);
  }
}
