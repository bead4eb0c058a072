/*
 * Shows the bitmaps held by BigPicBitMapUtils in a full-screen pager, with a top bar (back,
 * delete) and a bottom bar holding a "position/total" counter. A single tap on a picture fades
 * both bars out or back in. Delete first asks for confirmation in a dialog, then asks the pager to
 * drop the current page and shows the string it returns as the counter. Leaving by the back icon
 * or the system back key sets the shared holder to null. initListener and initComponent use the
 * bound view fields, so the views must already be bound when they run.
 */
package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.BigPicBitMapUtils;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.MatrixImageView;

import com.alrilin.shinelibrary.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * @description 查看大图界面
 **/
public class LookBigPicActivity extends BaseExtActivity implements View.OnClickListener, MatrixImageView.OnSingleTapListener {

    @BindView(R.id.vp_big_pic)
    ThumbnailBigPicViewPager vpBigPic;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.llyt_top)
    LinearLayout llytTop;
    @BindView(R.id.iv_pic_delete)
    ImageView ivPicDelete;
    @BindView(R.id.llyt_bottom)
    LinearLayout llytBottom;
    @BindView(R.id.tv_num_order)
    TextView tvNumOrder;
    @BindView(R.id.iv_none_photo)
    ImageView iv_none_photo;

    /**
     * Keeps the list reference returned by the holder. It must not be null when initComponent
     * runs, or addAll throws.
     */
    private ArrayList<Bitmap> bitMapList;
    /**
     * A separate list given to the pager adapter. addAll copies the bitmap references, so adding
     * to or removing from this list leaves the holder's list unchanged.
     */
    private ArrayList<Bitmap> picBigBitMapList = new ArrayList<Bitmap>();

    @Override
    public void setRootView(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, because Android rejects feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_look_bigpic);
    }

    @Override
    public void initListener() {
        super.initListener();
        ivBack.setOnClickListener(this);
        ivPicDelete.setOnClickListener(this);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        bitMapList = BigPicBitMapUtils.getBigPicBitMap();
        picBigBitMapList.addAll(bitMapList);
        vpBigPic.setOnSingleTapListener(this);
        vpBigPic.setOnPageChangeListener(bigPicOnPageChangeListener);
        ThumbnailBigPicViewPager.ViewPagerAdapter viewPagerAdapter = vpBigPic.new ViewPagerAdapter(LookBigPicActivity.this, picBigBitMapList);
        vpBigPic.setAdapter(viewPagerAdapter);
        // An index equal to the size is one past the end, and ViewPager clamps it to the last
        // page. With 3 pictures, item 3 becomes page 2, the third picture.
        vpBigPic.setCurrentItem(picBigBitMapList.size());
        // The counter is set here directly to match the clamped last page. For 3 pictures it reads
        // "3/3", and for an empty list "0/0".
        tvNumOrder.setText(picBigBitMapList.size() + "/" + String.valueOf(picBigBitMapList.size()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The holder is cleared before finishing, so the bitmaps are not kept after this
                // screen.
                BigPicBitMapUtils.setBigPicBitMap(null);
                finish();
                break;
            case R.id.iv_pic_delete:
                initDialog();
                break;
        }
    }

    private void initDialog() {
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams params = inputDialog.getWindow().getAttributes();
        params.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(params);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // The dialog takes 80% of the screen width. On a 1080-pixel-wide screen that is (int)
        // 864.0 = 864 pixels, with height wrapping the content.
        inputDialog.getWindow().setLayout((int) (screenWidth * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        LinearLayout llytPrompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tvTitle = (TextView) inputDialog.findViewById(R.id.tv_title);
        TextView tvPromptContext = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tv_cancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) inputDialog.findViewById(R.id.tv_ok);
        llytPrompt.setVisibility(View.VISIBLE);
        tvTitle.setText("删除");
        tvPromptContext.setText("确定从您设备中删除这张图片？");
        tv_ok.setText("删除");
        tv_ok.setTextColor(Color.parseColor("#ffe70212"));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                // The returned string becomes the counter text. An empty result clears the counter
                // and hides the bottom bar, and onSingleTap then keeps that bar hidden.
                String lastPath = vpBigPic.deleteCurrentPath();
                if (!lastPath.isEmpty()) {
                    tvNumOrder.setText(lastPath);
                } else {
                    tvNumOrder.setText("");
                    llytBottom.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // super runs first and the holder is cleared after it, the same end state as the back
        // icon.
        super.onBackPressed();
        BigPicBitMapUtils.setBigPicBitMap(null);
    }

    @Override
    public void onSingleTap() {
        // The top bar's visibility is the toggle state. The same animation object is started on
        // both bars so they fade together over 300 ms.
        if (llytTop.getVisibility() == View.VISIBLE) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(300);
            llytTop.startAnimation(alphaAnimation);
            llytBottom.startAnimation(alphaAnimation);
            llytTop.setVisibility(View.GONE);
            llytBottom.setVisibility(View.GONE);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(300);
            llytTop.startAnimation(alphaAnimation);
            llytBottom.startAnimation(alphaAnimation);
            llytTop.setVisibility(View.VISIBLE);
            // The bottom bar comes back only while the counter has text, so it stays hidden after
            // the last deletion emptied it.
            if (!tvNumOrder.getText().toString().trim().isEmpty())
                llytBottom.setVisibility(View.VISIBLE);
            else
                llytBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Only page selection matters here. The counter is 1-based over the current size of
     * picBigBitMapList, so page 0 of 4 shows "1/4".
     */
    private ViewPager.OnPageChangeListener bigPicOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int page) {
            // Without an adapter there is no total to show, so the counter is cleared.
            if (vpBigPic.getAdapter() != null) {
                tvNumOrder.setText(String.valueOf(page + 1) + "/" + String.valueOf(picBigBitMapList.size()));
            } else
                tvNumOrder.setText("");
        }
    };
}
