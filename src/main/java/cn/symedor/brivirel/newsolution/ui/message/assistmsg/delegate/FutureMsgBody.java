/*
 * Lays out the image part of a future-style message inside an existing view. A caller builds it
 * with the root view, calls inflateContentView once to look up the child views into fields, and
 * then calls bindContentView. bindContentView reads only the first image model and switches
 * between a full-width large image (with or without a white border) and a small image beside text,
 * placed left or right. The calls must come in that order, since bindContentView uses the fields
 * that inflateContentView fills.
 */
package cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubFutureMsgBean;
import cn.symedor.brivirel.newsolution.ui.common.ColorUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrilin.shinelibrary.utils.ScreenUtils;

import java.util.ArrayList;

public class FutureMsgBody {
    private ImageView ivImgHasWhite;
    private ImageView ivSmallImg;
    private ImageView ivSmallImgR;
    private ImageView ivImg;
    private Context mContext;
    private RelativeLayout rllyTextImg;
    private LinearLayout llytTextImg;
    private TextView tvContentR;
    private TextView tvContent;
    private View view;

    public FutureMsgBody(Context context, View view) {
        mContext = context;
        this.view = view;
    }

    /**
     * Looks ids up only under the wrapped view, so every id must exist in the layout that view was
     * inflated from.
     */
    private <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    /**
     * Names the layout resource that holds the ids looked up in inflateContentView.
     */
    public int getHeaderContentResId() {
        return R.layout.future_msg_body;
    }

    public void inflateContentView() {
        tvContent = findViewById(R.id.tv_content);
        ivSmallImg = findViewById(R.id.iv_img_small);
        tvContentR = findViewById(R.id.tv_content_right);
        ivSmallImgR = findViewById(R.id.iv_img_small_right);
        ivImgHasWhite = findViewById(R.id.iv_img_hasWhite);
        ivImg = findViewById(R.id.iv_img);
        llytTextImg = findViewById(R.id.llyt_text_img);
        rllyTextImg = findViewById(R.id.rlly_text_img_right);

    }

    /**
     * An empty list leaves every view as it was; image part types other than 0 and 1 likewise
     * change nothing.
     */
    public void bindContentView(ArrayList<SubFutureMsgBean.XZFutureImgModel> imgdata) {
        if (imgdata.size() > 0) {
            SubFutureMsgBean.XZFutureImgModel imgModel = imgdata.get(0);
            // The large-image case hides both text rows and sets only the visible image's height
            // from the screen width, leaving its width to the layout.
            if (imgModel.getImagePartType() == 0) {//大图
                llytTextImg.setVisibility(View.GONE);
                rllyTextImg.setVisibility(View.GONE);
                int fullWidth = ScreenUtils.getScreenWidth(mContext);//屏幕宽度
                // 120 is subtracted on each side; for a screen width of 1080 this gives 840.
                int matchWidth = fullWidth - 120 - 120;
                if (imgModel.getHasWhite() != 0) {
                    // Example: 840 - 20 = 820, and 820 * 128 / 255 with integer division gives
                    // 411.
                    int showHas = matchWidth - 20;//带白边图片比无白边要小 原图比例是255：128
                    int matchHeight = showHas * 128 / 255;
                    ViewGroup.LayoutParams layoutParams = ivImgHasWhite.getLayoutParams();
                    layoutParams.height = matchHeight;
                    ivImgHasWhite.setLayoutParams(layoutParams);
                    ivImgHasWhite.setVisibility(View.VISIBLE);
                    ivImg.setVisibility(View.GONE);
                    Glide.with(mContext).load(imgModel.getImgUrl()).apply(new RequestOptions().placeholder(R.drawable.ic_img_fail_big)).into(ivImgHasWhite);
                } else {
                    // Example: 840 * 128 / 255 gives 421 after integer division, so the borderless
                    // image comes out slightly taller than the bordered one.
                    int matchHeight = matchWidth * 128 / 255;
                    ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();
                    layoutParams.height = matchHeight;
                    ivImg.setLayoutParams(layoutParams);
                    ivImgHasWhite.setVisibility(View.GONE);
                    ivImg.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(imgModel.getImgUrl()).apply(new RequestOptions().placeholder(R.drawable.ic_img_fail_big)).into(ivImg);
                }
            } else if (imgModel.getImagePartType() == 1) {//小图
                ivImgHasWhite.setVisibility(View.GONE);
                ivImg.setVisibility(View.GONE);
                int position = imgModel.getImagePosition();
                // Position 1 puts the image on the left; any other value, including 0, uses the
                // right-hand row.
                if (position == 1) {//图片在左  文字在右
                    rllyTextImg.setVisibility(View.GONE);
                    llytTextImg.setVisibility(View.VISIBLE);
                    tvContent.setText(imgModel.getImageWord());
                    // The handled colour string goes straight to Color.parseColor, which throws
                    // IllegalArgumentException for a string it cannot parse.
                    String colorStr = ColorUtils.handleColorStr(imgModel.getWordColor());
                    tvContent.setTextColor(Color.parseColor(colorStr));
                    tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, imgModel.fetchWordSize());//设置单位为sp 不支持像素
                    // Text beyond lineLimit lines is cut off with an ellipsis at the end.
                    tvContent.setMaxLines(imgModel.getLineLimit());
                    tvContent.setEllipsize(TextUtils.TruncateAt.END);
                    ViewGroup.LayoutParams layoutParams = ivSmallImg.getLayoutParams();
                    // The small image takes both its height and its width from the model rather
                    // than from the layout.
                    layoutParams.height = imgModel.fetchImageHeight();
                    layoutParams.width = imgModel.fetchImageWidth();
                    ivSmallImg.setLayoutParams(layoutParams);
                    Glide.with(mContext).load(imgModel.getImgUrl()).apply(new RequestOptions().placeholder(R.drawable.ic_img_fail_small)).into(ivSmallImg);
                } else {//图片在右 文字在左
                    llytTextImg.setVisibility(View.GONE);
                    rllyTextImg.setVisibility(View.VISIBLE);
                    tvContentR.setText(imgModel.getImageWord());
                    String colorStr = ColorUtils.handleColorStr(imgModel.getWordColor());
                    tvContentR.setTextColor(Color.parseColor(colorStr));
                    tvContentR.setTextSize(TypedValue.COMPLEX_UNIT_SP, imgModel.fetchWordSize());//设置单位为sp 不支持像素
                    tvContentR.setMaxLines(imgModel.getLineLimit());
                    tvContentR.setEllipsize(TextUtils.TruncateAt.END);
                    ViewGroup.LayoutParams layoutParams = ivSmallImgR.getLayoutParams();
                    layoutParams.height = imgModel.fetchImageHeight();
                    layoutParams.width = imgModel.fetchImageWidth();
                    ivSmallImgR.setLayoutParams(layoutParams);
                    Glide.with(mContext).load(imgModel.getImgUrl()).apply(new RequestOptions().placeholder(R.drawable.ic_img_fail_small)).into(ivSmallImgR);
                }
            }

        }
    }
}
