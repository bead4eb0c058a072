/*
 * Detail screen for one feedback entry. initComponent reads the opinion id and an image list from
 * the intent, loads the user's avatar and attaches an empty reply adapter to the list view.
 * asyncRetrive asks the HTTP proxy for the entry by that id. findOpinion then fills in the time
 * and content and replaces the replies. The jump button closes both the feedback list screen and
 * this screen.
 */
package cn.symedor.brivirel.newsolution.ui.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.base.tools.ProxyUtils;
import cn.symedor.brivirel.common.service.entity.FeedBackListBean;
import cn.symedor.brivirel.common.service.entity.FeedbackBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseViewHolder;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 反馈详情
 */
public class FeedBackDetailAty extends BaseExtActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.tv_count)
    TextView mContent;
    @BindView(R.id.iv_imge)
    CircleImageView mImge;
    private BaseQuickAdapter<FeedBackListBean.ReplyList> Adapter;
    private String opinionId;

    @OnClick(R.id.tv_jump_feed_back_list)
    void tvJumpFeedBackList() {
        // The feedback list screen is finished through the activity stack before this screen
        // closes, so the user does not land back on the list.
        ActivityStack.getInstance().finishActivity(MyFeedBackListAty.class);
        finish();
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feed_back_detail_aty);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        opinionId = getIntent().getStringExtra("opinionId");//记录id
        // The "list" extra must be present and hold FeedbackBean.ImgList items. Otherwise the loop
        // below throws.
        List list = (List) getIntent().getSerializableExtra("list");
        List<String> stringList = new ArrayList<>();
        for (final FeedbackBean.ImgList imgList : (List<FeedbackBean.ImgList>) list) {
            stringList.add(imgList.getImg());
        }
        //网络加载头像
        ImageLoaderHelper.loadImage(this, ImageSizeConvertHelper.getAvatarImageUrl(getUser_2().getImg()), mImge);

        // Each reply row uses the panel_feedback_right layout and a fixed avatar drawable, not an
        // image taken from the reply.
        Adapter = new BaseQuickAdapter<FeedBackListBean.ReplyList>(FeedBackDetailAty.this, R.layout.panel_feedback_right) {
            @Override
            public void convert(BaseViewHolder helper, FeedBackListBean.ReplyList item) {
                helper.setText(R.id.tv_content, item.getContent());
                helper.setImageResource(R.id.iv_imge, R.drawable.ic_symedor_avatar);
            }
        };
        listView.setAdapter(Adapter);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void asyncRetrive() {
        // The request uses the opinionId read in initComponent.
        ProxyUtils.getHttpProxy().findOpinion(FeedBackDetailAty.this, opinionId);//反馈详情
    }

    /**
     * Every value is read through getResultObject().getOpinion(). The reply list replaces the
     * adapter's data and is then redrawn.
     */
    protected void findOpinion(FeedBackListBean opinion) {
        mTime.setText(opinion.getResultObject().getOpinion().getCreateDate());//时间
        mContent.setText(opinion.getResultObject().getOpinion().getContent());//内容
        Adapter.setDatas(opinion.getResultObject().getOpinion().getReplyList());
        Adapter.notifyDataSetChanged();
    }
}
