/*
 * Renders a chat row summarising a construction log post, showing title, time and up to two work
 * locations with gray labels and black values, and opens the local construction page on a logo
 * tap. convert first obtains a SubMsgConstructionLog. It casts the content when an earlier bind
 * already stored the parsed bean, and otherwise reparses the raw content and writes the result
 * back, so later binds skip the Gson round trip. It then copies at most two locations into the
 * shared mConLogLocationList and switches on that count to fill or hide the second block, calling
 * setTextColor after each text is set. Both color spans are built once in the constructor and
 * reused for every row.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionLog;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;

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

public class ConstructionLogPostItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {
    private Context mContext;

    public ConstructionLogPostItem(Context context) {
        mContext = context;
        // Colors are resolved from resources once here rather than on each bind.
        blackSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_black));
        graySpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_project));
        mConLogLocationList = new ArrayList<>();
    }

    private final ForegroundColorSpan blackSpan;
    private final ForegroundColorSpan graySpan;
    /**
     * Scratch list, cleared at the start of each convert call; it holds only the locations of the
     * row being bound, never more than two.
     */
    private List<SubMsgConstructionLog.ConLogLocationBean> mConLogLocationList;

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        return item.getMessageType() == MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_POST;
    }

    @Override
    public void convert(final ViewHolder holder, MessageConversationTempBean.ResultObjectBean resultObjectBean, int position) {
        final SubMsgConstructionLog content;
        // Takes the cast path when a previous bind already replaced the raw content with the
        // parsed bean.
        if (resultObjectBean.getContent() instanceof SubMsgConstructionLog){
            content = (SubMsgConstructionLog) resultObjectBean.getContent();
        }else {
            //直接将后台返回的json数据映射到实体类上
            content  = GsonUtils.parseJson(GsonUtils.toJson((Map) resultObjectBean.getContent()), SubMsgConstructionLog.class);
            // Stores the parsed bean on the message so the next bind of the same item takes the
            // instanceof branch.
            resultObjectBean.setContent(content);
        }

        // Hides the plain text view and shows the post block on every bind of this type, since a
        // recycled view may carry either state.
        holder.setVisible(R.id.tv_common_text,false);
        holder.setVisible(R.id.rlyt_construction_log_post,true);
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(resultObjectBean.getTimestamp())));
        holder.setText(R.id.name_tv, content.title);

        List<SubMsgConstructionLog.ConLogLocationBean> beans = content.conlogLocationList;
        mConLogLocationList.clear();
        // Trims to the first two locations; for example, four locations yield only parts one and
        // two here, and the rest are not displayed.
        if (beans.size() > 2) {
            beans = beans.subList(0, 2);
            mConLogLocationList.addAll(beans);
        } else {
            mConLogLocationList.addAll(beans);
        }
        //1-需要约束显示个数 2-设置文本的灰度颜色不同

        switch (mConLogLocationList.size()) {
            // With no locations the second block is hidden and the first block's texts are
            // blanked, but the first position and content views themselves stay visible.
            case 0:
                holder.setVisible(R.id.llyt_position_two, false);
                holder.setVisible(R.id.tv_location_details_one, false);
                holder.setText(R.id.tv_position_details_one, "");
                holder.setText(R.id.tv_content_details_one, "");
                break;
            case 1:
                holder.setVisible(R.id.llyt_position_two, false);

                SubMsgConstructionLog.ConLogLocationBean oneBean = mConLogLocationList.get(0);
                String positionString = "部位一：" + oneBean.locationName;
                TextView positionTV = holder.getView(R.id.tv_position_details_one);
                positionTV.setText(positionString);
                // The label 部位一： is four characters, so gray covers indices 0 to 4; for example,
                // 部位一：A栋 grays the label and blackens the two characters after it.
                setTextColor(positionTV,4,positionString);

                // An empty detail location hides its line entirely instead of showing a bare
                // label.
                if (oneBean.detailLocation.isEmpty()) {
                    holder.setVisible(R.id.tv_location_details_one, false);
                } else {
                    holder.setVisible(R.id.tv_location_details_one, true);
                    String locationDetailsString = "具体位置：" + oneBean.detailLocation;
                    TextView locationDetailsTV = holder.getView(R.id.tv_location_details_one);
                    locationDetailsTV.setText(locationDetailsString);
                    // This label is five characters long, hence a gray length of 5.
                    setTextColor(locationDetailsTV,5,locationDetailsString);
                }

                String contontString ;
                // Empty construction content still shows the line, with a fixed placeholder after
                // the label.
                if (oneBean.detail.isEmpty()) {
                    contontString = "施工内容：无";
                } else {
                    contontString = "施工内容：" + oneBean.detail;
                }
                TextView contontDetailsTV = holder.getView(R.id.tv_content_details_one);
                contontDetailsTV.setText(contontString);
                setTextColor(contontDetailsTV,5,contontString);

                break;
            case 2:
                // With two locations both blocks are shown; the first is filled exactly as in the
                // single-location case and the second goes into the matching views of the second
                // block.
                holder.setVisible(R.id.llyt_position_two, true);

                SubMsgConstructionLog.ConLogLocationBean firstBean = mConLogLocationList.get(0);

                String firstPositionString = "部位一：" + firstBean.locationName;
                TextView firstPositionTV =  holder.getView(R.id.tv_position_details_one);
                firstPositionTV.setText(firstPositionString);
                setTextColor(firstPositionTV,4,firstPositionString);

                if (firstBean.detailLocation.isEmpty()) {
                    holder.setVisible(R.id.tv_location_details_one, false);
                } else {
                    holder.setVisible(R.id.tv_location_details_one, true);
                    String firstLocationDetailsString =  "具体位置：" + firstBean.detailLocation;
                    TextView firstLocationTV = holder.getView(R.id.tv_location_details_one);
                    firstLocationTV.setText(firstLocationDetailsString);
                    setTextColor(firstLocationTV,5,firstLocationDetailsString);
                }

                String firstContontString;
                if (firstBean.detail.isEmpty()) {
                    firstContontString = "施工内容：无";
                } else {
                    firstContontString = "施工内容：" + firstBean.detail;
                }
                TextView supportDetailsTV = holder.getView(R.id.tv_content_details_one);
                supportDetailsTV.setText(firstContontString);
                setTextColor(supportDetailsTV,5,firstContontString);

                SubMsgConstructionLog.ConLogLocationBean secondBean = mConLogLocationList.get(1);
                String secondPositionString = "部位二：" + secondBean.locationName;
                TextView secondPositionTV = holder.getView(R.id.tv_position_details_two);
                secondPositionTV.setText(secondPositionString);
                setTextColor(secondPositionTV,4,secondPositionString);

                if (secondBean.detailLocation.isEmpty()) {
                    holder.setVisible(R.id.tv_location_details_two, false);
                } else {
                    holder.setVisible(R.id.tv_location_details_two, true);
                    String locationDetailsString =  "具体位置：" + secondBean.detailLocation;
                    TextView locationDetailsTV = holder.getView(R.id.tv_location_details_two);
                    locationDetailsTV.setText(locationDetailsString);
                    setTextColor(locationDetailsTV,5,locationDetailsString);
                }
                String contentDetalisString ;
                if (secondBean.detail.isEmpty()) {
                    contentDetalisString = "施工内容：无";
                } else {
                    contentDetalisString = "施工内容：" + secondBean.detail;
                }
                TextView contentDetailsTV = holder.getView(R.id.tv_content_details_two);
                contentDetailsTV.setText(contentDetalisString);
                setTextColor(contentDetailsTV,5,contentDetalisString);

                break;
        }

        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    String path = mContext.getFilesDir().getAbsolutePath();
                    Intent intent = new Intent(mContext, MainWebViewActivity.class);
                    File file = new File(path + "/construction");
                    // The page path and the group and client IDs are taken from the parsed
                    // message, not from the logged-in user, and are attached only when the
                    // construction folder exists under the app's files directory.
                    if (file.exists()) {
                        String url = path + "/construction/index.html";
                        intent.putExtra(EXTRA_URL, url);
                        intent.putExtra("groupID", content.groupID);
                        intent.putExtra("cityCode", "");
                        intent.putExtra("clientID", content.clientID);
                        intent.putExtra("constructionLogID", "");
                        intent.putExtra("isLocation", false);

                    }
                    mContext.startActivity(intent);

            }
        });
    }

    //设置标题的灰色部分颜色
    private void setTextColor(TextView textView,int grayLenth,String content){
        // Precondition: the view must already hold content, because spans are applied to the
        // view's current text while the end index is taken from content. grayLenth must not exceed
        // that length, or setSpan throws.
        String text = textView.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        // Example: 具体位置：3层 with a gray length of 5 gets gray on indices 0 to 5 and black on 5 to
        // 7.
        builder.setSpan(graySpan,0,grayLenth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(blackSpan,grayLenth,content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.groupbiz_item_constructionlogpost;
    }

    /**
     * Intent extra key for the local page path.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";


}
