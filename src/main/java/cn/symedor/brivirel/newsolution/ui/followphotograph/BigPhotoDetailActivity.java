/*
 * Shows a full-screen pager of the photos passed in the start bundle, with a counter such as 2/5,
 * a back button and a delete button. initBundle reads the photo list and start position and builds
 * one bitmap per photo, and initComponent relies on both lists when it builds the pager's adapter.
 * The adapter keeps these same two lists, not copies, so a delete there shrinks the list this
 * activity counts. Deleting asks for confirmation in a dialog, then lets the pager remove the
 * current photo and show the new counter text. A single tap on an image fades the top and bottom
 * bars out or back in, and each page change rewrites the counter.
 */
package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.model.EaseImageCache;
import cn.symedor.brivirel.easeui.utils.EaseImageUtils;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.MatrixImageView;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.PhotoListBean;

import com.alrilin.shinelibrary.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * @description: 跟随拍照的大图详情页
 */
public class BigPhotoDetailActivity extends BaseExtActivity implements View.OnClickListener, MatrixImageView.OnSingleTapListener {
    @BindView(R.id.vp_big_pic)
    BigPhotoViewPager vpBigPic;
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
     * Zero-based index of the photo to show first, read from the bundle and shown one-based in the
     * counter.
     */
    private int position;
    private ArrayList<PhotoListBean> photoList;
    /**
     * Holds one bitmap per photoList entry at the same index; its size is the live photo count
     * after deletes.
     */
    private ArrayList<Bitmap> bitmapList;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        // The title feature has to be requested before setContentView, and the full-screen flag
        // lets the photo use the whole screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_big_photo_detail);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The bundle must carry the photo list as a serializable ArrayList under photoList;
        // position falls back to 0 when absent.
        photoList = (ArrayList<PhotoListBean>) bundle.getSerializable("photoList");
        position = bundle.getInt("position");
        bitmapList = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            PhotoListBean photoListBean = photoList.get(i);
            //优先取缓存中的图片，没有则按屏幕尺寸解码
            String localPath = photoListBean.getLocalPath();
            Bitmap bitmap = EaseImageCache.getInstance().get(localPath);
            if (bitmap == null) {
                bitmap = EaseImageUtils.decodeScaleImage(localPath, ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));
            }
            bitmapList.add(bitmap);
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();

        vpBigPic.setOnSingleTapListener(this);//添加点击触屏事件
        // The listener field is initialized when the activity is constructed, so it is ready here
        // even though it is declared further down.
        vpBigPic.setOnPageChangeListener(bigPicOnPageChangeListener);
        // PhotoPagerAdapter is an inner class of BigPhotoViewPager, so it is created through the
        // pager instance, which it uses for touch callbacks.
        BigPhotoViewPager.PhotoPagerAdapter photoPagerAdapter = vpBigPic.new PhotoPagerAdapter(this, photoList, bitmapList);
        vpBigPic.setAdapter(photoPagerAdapter);
        vpBigPic.setCurrentItem(position);
        // Sets the counter directly for the start page; e.g. position 2 with 5 bitmaps reads 3/5.
        tvNumOrder.setText(String.valueOf(position + 1) + "/" + String.valueOf(bitmapList.size()));
    }

    @Override
    public void initListener() {
        super.initListener();
        ivBack.setOnClickListener(this);
        ivPicDelete.setOnClickListener(this);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_pic_delete:
                initDialog();
                break;
        }
    }

    /**
     * Builds and shows the delete confirmation dialog, then styles its window after show: a 0.4
     * dim and a width of 80% of the screen, e.g. 864 px on a 1080 px wide screen, with wrapped
     * height.
     */
    private void initDialog() {
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams layoutParams = inputDialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(layoutParams);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        inputDialog.getWindow().setLayout((int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout llytPrompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tvTitle = (TextView) inputDialog.findViewById(R.id.tv_title);
        TextView tvPromptContext = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tvCancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) inputDialog.findViewById(R.id.tv_ok);
        llytPrompt.setVisibility(View.VISIBLE);
        String title = "删除";
        tvTitle.setText(title);
        String delectText = "确定从您设备中删除这张图片？";
        tvPromptContext.setText(delectText);
        // The confirm button reuses the title text.
        tvOk.setText(title);
        tvOk.setTextColor(Color.parseColor("#ffe70212"));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the delete runs.
                inputDialog.dismiss();
                String numberPage = vpBigPic.deleteCurrentPath();
                // An empty result means either the last photo was removed and the adapter finished
                // the activity, or the current bitmap was null and nothing was deleted; both cases
                // clear the counter and hide the bottom bar.
                if (!numberPage.isEmpty()) {
                    tvNumOrder.setText(numberPage);
                } else {
                    tvNumOrder.setText("");
                    llytBottom.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onSingleTap() {//触摸屏幕
        // The top bar's visibility decides the direction, and both bars share one 300 ms fade.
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
            String numberStr = tvNumOrder.getText().toString().trim();
            // The bottom bar comes back only while the counter has text, so once it has been
            // cleared after a delete the bar stays hidden.
            if (!numberStr.isEmpty()) {
                llytBottom.setVisibility(View.VISIBLE);
            } else {
                llytBottom.setVisibility(View.GONE);
            }

        }
    }

    /**
     * ViewPager滑动监听
     */
    private ViewPager.OnPageChangeListener bigPicOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (vpBigPic.getAdapter() != null) {
                // Uses the shared bitmapList size, so the total already reflects deletes; e.g.
                // selecting index 1 with 4 photos left shows 2/4.
                tvNumOrder.setText(String.valueOf(position + 1) + "/" + String.valueOf(bitmapList.size()));
            } else {
                tvNumOrder.setText("");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
