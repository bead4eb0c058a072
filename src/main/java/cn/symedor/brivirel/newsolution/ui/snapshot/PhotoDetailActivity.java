/*
 * Shows a list of snapshot photos, passed as JSON in the intent, in a swipeable pager and keeps a
 * "current/total" label in sync. It opens at the intent's index. Delete asks for confirmation,
 * removes the page from the pager at once, and on the IO executor deletes the database row through
 * IrrelevantDBManage.deletePicList and the image file; on success it notifies any registered
 * listener on the main thread. Graffiti opens GraffitiActivity with request code 9999. The bean it
 * returns is put at the front of the list and later handed back as a "json" result when the user
 * leaves with back. onResume registers this activity with SnapShotModuleActivity when one is on
 * the activity stack.
 */
package cn.symedor.brivirel.newsolution.ui.snapshot;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.ui.graffiti.GraffitiActivity;
import cn.symedor.brivirel.newsolution.ui.graffiti.GraffitiParams;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotItemListBean;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotPicItemBean;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.util.ArrayList;

/**
 * 大图界面  并有左右滑动
 */

public class PhotoDetailActivity extends BaseExtActivity implements View.OnClickListener {

    /**
     * An inner class of PhotoDetailViewPager, so it is created through vpBigPic.new with the pager
     * as its outer instance.
     */
    private PhotoDetailViewPager.ViewPagerAdapter viewPagerAdapter;

    private PhotoDetailViewPager vpBigPic;//大图ViewPager
    private ArrayList<SnapShotPicItemBean> picBigBitMapList = new ArrayList<>();
    private ImageView ivBack; //返回
    private ImageView ivPicDelete; //删除
    private TextView ivPicGraffiti; //涂鸦
    private TextView tvNumOrder;//序号变化
    private RelativeLayout llytBottom;
    private LinearLayout llytTop;

    private int position;
    /**
     * Passed to the adapter; this activity reads it by pager index for delete and graffiti and
     * inserts graffiti results at index 0.
     */
    private ArrayList<SnapShotPicItemBean> picItemList;
    private ImageView ivNonePhoto;
    /**
     * Read from the "hasBottomView" extra, default true; when false the delete/graffiti bar is
     * hidden.
     */
    private boolean hasBottomView;
    private String groupID;
    /**
     * Set only by a graffiti result; while non-null, both back paths return it to the caller as
     * JSON.
     */
    private SnapShotPicItemBean snapShotPicItemBean;
    //记录被删除的数据
    private ArrayList<SnapShotPicItemBean> deletedList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        vpBigPic = (PhotoDetailViewPager) findViewById(R.id.vp_big_pic);
        ivNonePhoto = (ImageView) findViewById(R.id.iv_none_photo);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivPicDelete = (ImageView) findViewById(R.id.iv_pic_delete);
        ivPicGraffiti = (TextView) findViewById(R.id.iv_pic_graffiti);
        tvNumOrder = (TextView) findViewById(R.id.tv_num_order);
        llytBottom = (RelativeLayout) findViewById(R.id.llyt_bottom);

        ivBack.setOnClickListener(this);
        ivPicDelete.setOnClickListener(this);
        ivPicGraffiti.setOnClickListener(this);

        hasBottomView = getIntent().getBooleanExtra("hasBottomView",true);
        groupID = getIntent().getStringExtra("groupID");
        //获取图片路径集合
        String json = getIntent().getStringExtra("json");
        //位置
        position = getIntent().getIntExtra("position", 1);

        SnapShotItemListBean snapShotItemListBean = GsonUtils.parseJson(json, SnapShotItemListBean.class);
        snapShotItemListBean.getModuleType();
        picItemList = snapShotItemListBean.getPicItemList();

        //ViewPager 左右滑动
        vpBigPic.setOffscreenPageLimit(3);
        vpBigPic.setOnPageChangeListener(bigPicOnPageChangeListener);
        viewPagerAdapter = vpBigPic.new ViewPagerAdapter(PhotoDetailActivity.this,picItemList);
        vpBigPic.setAdapter(viewPagerAdapter);
        // The intent's position is a zero-based index. Adding one gives the label number, so pager
        // item = position - 1. For example, index 2 of 5 opens item 2 labelled "3/5".
        position = position + 1;
        vpBigPic.setCurrentItem(position - 1);//设置当前位置
        tvNumOrder.setText(position  + "/" + String.valueOf(picItemList.size()));
        // The bar stays visible unless hasBottomView is false.
        llytBottom.setVisibility(hasBottomView ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lookup goes through ActivityStack, so registration only happens when a
        // SnapShotModuleActivity is currently on the stack.
        SnapShotModuleActivity snapShotModuleActivity = (SnapShotModuleActivity) ActivityStack.getInstance().getActivityByClass(SnapShotModuleActivity.class);
        if (snapShotModuleActivity != null) {
            snapShotModuleActivity.setPhotoDetaileActivity(PhotoDetailActivity.this);
        }
    }

    private void initDialog() {
        final InputDialog inputDialog = new InputDialog(PhotoDetailActivity.this, R.layout.dialog_has_prompt);
        inputDialog.show();
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams lp = inputDialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(lp);
        int screenWidth = ScreenUtils.getScreenWidth(PhotoDetailActivity.this);
        // The dialog width is 80% of the screen, e.g. 1080 px gives 864 px; its height wraps the
        // content.
        inputDialog.getWindow().setLayout((int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout llytPrompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tvTitle = (TextView) inputDialog.findViewById(R.id.tv_title);
        TextView tvPromptContext = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tvCancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) inputDialog.findViewById(R.id.tv_ok);

        llytPrompt.setVisibility(View.VISIBLE);
        tvTitle.setText("删除");
        tvPromptContext.setText("确定从您设备中删除这张图片？");
        tvOk.setText("删除");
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
                inputDialog.dismiss();
                // The current item is read before deleteCurrentPath changes the pager, so the
                // captured bean is the photo the user confirmed.
                int currentItem = vpBigPic.getCurrentItem();
                final SnapShotPicItemBean snapShotPicItemBean = picItemList.get(currentItem);
                // The database and file work runs off the main thread; the pager update below does
                // not wait for it.
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        deletePicItem(snapShotPicItemBean);
                    }
                });
                // "finish" closes the screen with noData=true. Any other non-empty string becomes
                // the counter label. An empty string clears the label and hides the bottom bar.
                String result = vpBigPic.deleteCurrentPath();
                if (result.equals("finish")) {
                    Intent intent = new Intent();
                    intent.putExtra("noData", true);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    if (!result.isEmpty()){
                        tvNumOrder.setText(result);
                    } else {
                        tvNumOrder.setText("");
                        llytBottom.setVisibility(View.GONE);
                    }
                    viewPagerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Runs on the IO executor, so every UI change inside it is posted with runOnUiThread.
     */
    private void deletePicItem(final SnapShotPicItemBean snapShotPicItemBean) {
        ArrayList<SnapShotPicItemBean> list = new ArrayList<>();
        list.add(snapShotPicItemBean);
        deletedList.add(snapShotPicItemBean);
        try {
            boolean status = IrrelevantDBManage.getInstance().deletePicList(list);
            String localPath = snapShotPicItemBean.getLocalPath();
            File file = new File(localPath);
            // The image file is removed whether or not the database delete succeeded.
            if (file.exists()) {
                file.delete();
            }
            if (status) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("删除成功");
                        // The listener is called only on success and on the main thread.
                        if (listener != null)
                            listener.onDeletedPicItem(snapShotPicItemBean);
                    }
                });
            } else {
                XLog.e("从随手拍数据库删除数据失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("删除数据出错");
                    }
                });
            }
        } catch (SnapShotException e) {
            XLog.e("从随手拍数据库删除数据失败" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {

    }

    //页面监听
    private ViewPager.OnPageChangeListener bigPicOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (vpBigPic.getAdapter() != null) {
                // Label is page index plus one over the list size, e.g. page 0 of 4 shows "1/4".
                tvNumOrder.setText(String.valueOf(position + 1) + "/" + String.valueOf(picItemList.size()));
            } else {
                tvNumOrder.setText("");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back returns the last graffiti result, if any; otherwise no result is set before
                // finishing.
                if (snapShotPicItemBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("json", GsonUtils.toJson(snapShotPicItemBean));
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.iv_pic_delete:
                initDialog();
                break;
            case R.id.iv_pic_graffiti:
                int currentItem = vpBigPic.getCurrentItem();
                final SnapShotPicItemBean snapShotPicItemBean = picItemList.get(currentItem);
                GraffitiParams params = new GraffitiParams();
                params.mImagePath = snapShotPicItemBean.getLocalPath();
                params.editModuleType = snapShotPicItemBean.getType();
                // These values are passed to GraffitiParams as they stand.
                params.fromSnapSHot = -1;
                params.groupID = snapShotPicItemBean.getGroupID();
                params.mAmplifierScale = 0f;
                // The request code 9999 is the one onActivityResult checks.
                GraffitiActivity.startActivityForResult(PhotoDetailActivity.this, params, 9999);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match before the returned JSON is parsed.
        if (resultCode == RESULT_OK && requestCode == 9999) {
            String json = data.getStringExtra("json");
            snapShotPicItemBean = GsonUtils.parseJson(json, SnapShotPicItemBean.class);
            // The edited photo goes to the front and the pager jumps to it; it is also remembered
            // for the result returned on back.
            picItemList.add(0, snapShotPicItemBean);
            viewPagerAdapter.notifyDataSetChanged();
            vpBigPic.setCurrentItem(0);
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back button so the system back key also returns the graffiti result.
        if (snapShotPicItemBean != null) {
            Intent intent = new Intent();
            intent.putExtra("json", GsonUtils.toJson(snapShotPicItemBean));
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    private OnDeletedPicItemListner listener;

    public void setOnOnDeletedPicItemListner(OnDeletedPicItemListner listner) {
        this.listener = listner;
    }

    /**
     * Called on the main thread after the database row for a confirmed delete was removed
     * successfully.
     */
    public interface OnDeletedPicItemListner {
        void onDeletedPicItem(SnapShotPicItemBean snapShotPicItemBean);
    }
}
