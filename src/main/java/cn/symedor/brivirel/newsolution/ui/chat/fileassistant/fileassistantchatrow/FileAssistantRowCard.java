/*
 * Chat row for a recommended business card message. It shows the card owner's name, a prefixed
 * client ID and an avatar. Once the first layout is done, it sizes a separator line relative to
 * the bubble.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fileassistant.fileassistantchatrow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean.FileAssistantBussinessCardMsg;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.FileAssistantMsgListAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;

/**
    * 功能描述     : 推荐名片
 */
public class FileAssistantRowCard extends FileAssistantBaseChatRow {

    private TextView mTvCardName;
    private TextView mTvJobeTitle;
    private TextView mTvClientId;
    private CircleImageView mCIvAvatar;
    private TextView mTvPercentage;
    private View mViewSeparated;
    private TextView percentageView;

    public FileAssistantRowCard(Context context, MessageExtBean message, int position, FileAssistantMsgListAdapter adapter,String currentClientID) {
        super(context, message, position, adapter,currentClientID);
    }

    @Override
    protected View onInflateView() {
        return inflater.inflate(R.layout.ease_row_sent_card, this);
    }

    @Override
    protected void onFindViewById() {
        mTvCardName = (TextView) findViewById(R.id.tv_card_name);
        mTvJobeTitle = (TextView) findViewById(R.id.tv_job_title);
        mTvClientId = (TextView) findViewById(R.id.tv_client_id);
        mCIvAvatar = (CircleImageView) findViewById(R.id.civ_avatar);
        mTvPercentage = (TextView) findViewById(R.id.tv_percentage);
        mViewSeparated = findViewById(R.id.view_separated);
        percentageView = (TextView) findViewById(R.id.percentage);
        // Widths are only known after layout, so the separator is sized from a global layout
        // callback instead of here.
        mViewSeparated.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Guards against re-running on later layout passes; the listener stays registered but
            // returns at once.
            boolean isInit = false;

            @Override
            public void onGlobalLayout() {
                if (isInit) {
                    return;
                }
                isInit = true;
                ViewGroup.LayoutParams layoutParams = mViewSeparated.getLayoutParams();
                // The separator becomes one fifth of the bubble width, truncated: a 301 px bubble
                // gives 60 px.
                layoutParams.width = (int) (bubbleLayout.getWidth() * 0.2);
                mViewSeparated.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    public void onSetUpView() {
        // Round-trips the content through JSON to convert it into a FileAssistantBussinessCardMsg.
        FileAssistantBussinessCardMsg cardMsg = GsonUtils.parseJson(GsonUtils.toJson(message.getContent()),FileAssistantBussinessCardMsg.class);
        mTvCardName.setText(cardMsg.getUserName());
        // Example: a client ID of 12345 is shown as ID：MM12345.
        String clientId = transformClientID(String.valueOf(cardMsg.getClientID()));
        mTvClientId.setText("ID：" +clientId);

        Glide.with(context).load(cardMsg.getImgURL())
                .apply(new RequestOptions().placeholder(R.drawable.ease_default_image).centerCrop())
                .into(mCIvAvatar);

        // The progress bar and percentage are hidden whenever this row is bound. Each is
        // null-checked because the layout may omit it.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (percentageView != null) {
            percentageView.setVisibility(View.GONE);
        }
    }

    /**
     * 给名片对方的ClientID加上显示前缀
     */
    private String transformClientID(String str) {
        return "MM"+str;
    }
}
