/*
 * Chat row that shows a location message: a place name, a detail line and an image loaded from a
 * URL, drawn in the sent-location layout.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fileassistant.fileassistantchatrow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean.FileAssistantLocationMsg;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.FileAssistantMsgListAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrilin.shinelibrary.utils.GsonUtils;

/**
    * 功能描述     : 文件小助手的位置消息显示状态类
 */
public class FileAssistantLocation extends FileAssistantBaseChatRow {
    private TextView locationView;
    private TextView tvLocationDetail;
    private ImageView ivLocation;
    private TextView percentageView;

    public FileAssistantLocation(Context context, MessageExtBean message, int position, FileAssistantMsgListAdapter adapter,String currentCliendID) {
        super(context, message, position, adapter,currentCliendID);
    }

    @Override
    protected View onInflateView() {
        // Inflates into this row itself. This is called from the base constructor, so only base
        // fields are ready here.
        return inflater.inflate(R.layout.ease_row_send_mlocation, this);
    }

    @Override
    protected void onFindViewById() {
        locationView = (TextView) findViewById(R.id.tv_location);
        tvLocationDetail = (TextView) findViewById(R.id.tv_location_detail);
        ivLocation = (ImageView) findViewById(R.id.iv_location);
        percentageView = (TextView) findViewById(R.id.percentage);

    }

    @Override
    protected void onSetUpView() {
        // The content object is serialized to JSON and parsed back, converting whatever form
        // getContent returns into a FileAssistantLocationMsg.
        FileAssistantLocationMsg locationMsg = GsonUtils.parseJson(GsonUtils.toJson(message.getContent()), FileAssistantLocationMsg.class);
        locationView.setText(locationMsg.getLocationStr());
        tvLocationDetail.setText(locationMsg.getSubLocationStr());
        Glide.with(context).load(locationMsg.getImgURL())
                .apply(new RequestOptions().placeholder(R.drawable.ease_default_image).centerCrop())
                .into(ivLocation);

        // The progress bar and percentage are hidden on every bind. Each is null-checked because
        // the layout may lack it.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (percentageView != null) {
            percentageView.setVisibility(View.GONE);
        }
    }

    /**
     * Empty, so a bubble click that the listener declines has no further effect.
     */
    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onUpdateView() {

    }
}
