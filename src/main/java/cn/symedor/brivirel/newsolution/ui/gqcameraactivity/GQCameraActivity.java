/*
 * Runs a continuous-shooting camera screen that lets the user take up to maxNum photos, review
 * them in a horizontal thumbnail strip and return them on confirm. Each shot goes through
 * cameraContainer.takePicture to onTakePictureEnd, which restarts the preview, rotates the image
 * on some devices, makes a square thumbnail and saves the full image through GQCameraManager.
 * photoList, thumbnailList and the adapter's rvArray are kept parallel, so index i in each refers
 * to the same shot. Confirm passes photoList to the manager before finishing; cancel and back
 * finish without reporting.
 */
package cn.symedor.brivirel.newsolution.ui.gqcameraactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.CameraContainer;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.CameraSurfaceView;
import cn.symedor.brivirel.newsolution.ui.snapshot.PhotoDetailActivity;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotItemListBean;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotPicItemBean;

import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

/**
 * 自定义连拍相机
 * <p>
 * <p>
 * 并且支持类似微信拍视频下方一排可以预览的照片,还可删除
 * 已经拍好的照片的列表
 */
@RouteNode(path = "/GQCameraActivity", desc = "连拍相机")
public class GQCameraActivity extends BaseExtActivity implements View.OnClickListener, CameraContainer.TakePictureListener {

    @BindView(R.id.iv_home_message)
    ImageView ivHomeMessage;   //返回

    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;  //存储预览照片的列表

    @BindView(R.id.fl_camera_container)
    CameraContainer cameraContainer;  //自定义的CameraSurfaceView

    @BindView(R.id.iv_is_flash_lamp)
    ImageView ivIsFlashLamp;   //是否打开闪光灯

    @BindView(R.id.iv_water_Mark)
    ImageView ivWaterMark; //是否显示水印

    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;  //拍照按钮

    @BindView(R.id.btn_cancel_camera)
    Button cancelBtn;  //取消按钮

    @BindView(R.id.btn_confirm)
    Button confirmBtn;  //确认按钮

    /**
     * Filled from the intent by router injection; if the extra is missing it stays 0, and
     * takePhoto then refuses every shot because 0 >= 0.
     */
    @Autowired
    int maxNum;  //控制可拍照片的最大数目

    private RVPopAdapter rvPopAdapter;

    private boolean isAddWaterMark = true;  //水印默认是打开的状态 type:Boolean

    private OnRVLogoClickListener onRVLogoClickListener;

    //存储已经拍摄的照片的缩略图(截取之后的图片)
    private ArrayList thumbnailList = new ArrayList();

    //一次拍摄获取的照片 ==  缩略图结果集
    private ArrayList<GQCameraManager.PhotoModel> photoList = new ArrayList<>();

    public static int REQUEST_CODE = 111;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gq_camera);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        initView();
        initClickListener();
    }


    private void initView() {
        //注意LayoutManager和orientation的值
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPhotos.setLayoutManager(linearLayoutManager);
        rvPopAdapter = new RVPopAdapter();
        rvPhotos.setAdapter(rvPopAdapter);
        rvPhotos.smoothScrollToPosition(0);
    }

    private void initClickListener() {
        ivWaterMark.setOnClickListener(this);  //水印
        ivIsFlashLamp.setOnClickListener(this); //闪光灯
        // One listener instance is shared by every thumbnail and close view; it tells items apart
        // by view id and by the position stored in the view tag.
        onRVLogoClickListener = new OnRVLogoClickListener();
    }


    @OnClick(R.id.iv_take_photo)
    void takePhoto() {
        // With maxNum 9 and nine photos kept, a tap only shows the limit toast; removing a
        // thumbnail frees a slot again.
        if (photoList.size() >= maxNum) {
            ToastUtils.showShort("最多可拍" + maxNum + "张");
            return;
        }
        // The button stays disabled until onTakePictureEnd is called for this shot.
        ivTakePhoto.setEnabled(false);
        cameraContainer.takePicture(this);

    }

    //取消拍照
    @OnClick(R.id.btn_cancel_camera)
    void cancelTakePhoto() {
        finish();
    }

    //确认拍照
    @OnClick(R.id.btn_confirm)
    void confirmTakePhoto() {
        GQCameraManager.getInstance().completeTakePhoto(photoList);
        finish();
    }

    @OnClick(R.id.iv_home_message)
    void back() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_is_flash_lamp: //是否打开闪光灯
                // Only ON and OFF are swapped; any other flash mode leaves both the mode and the
                // icon unchanged.
                if (cameraContainer.getFlashMode() == CameraSurfaceView.FlashMode.ON) {
                    cameraContainer.setFlashMode(CameraSurfaceView.FlashMode.OFF);
                    ivIsFlashLamp.setImageResource(R.drawable.ic_camera_close);
                } else if (cameraContainer.getFlashMode() == CameraSurfaceView.FlashMode.OFF) {
                    cameraContainer.setFlashMode(CameraSurfaceView.FlashMode.ON);
                    ivIsFlashLamp.setImageResource(R.drawable.ic_camera_open);
                }
                break;
            case R.id.iv_water_Mark://是否打开了水印
                // The flag is flipped first, so the icon chosen below reflects the new state.
                isAddWaterMark = !isAddWaterMark;
                if (isAddWaterMark) {
                    ivWaterMark.setImageResource(R.drawable.ic_location_water_open);
                } else {
                    ivWaterMark.setImageResource(R.drawable.ic_location_water_close);
                }
                break;
        }
    }


    @Override
    public void onTakePictureEnd(Bitmap bitmap, Camera camera) {
        // A null bitmap skips saving, but the preview restarts and the button is re-enabled.
        if (bitmap == null) {
            XLog.e("随手拍拍照回调的bitmap对象为空");
            ToastUtils.showShort("拍照失败");
            // The null check is needed because this callback can also be given a null camera.
            if (camera != null) {
                camera.startPreview();
            }
            ivTakePhoto.setEnabled(true);
            return;
        }
        if (camera != null) {
            // With the Camera API, preview stops after a picture is taken, so it must be restarted
            // before the next takePicture can capture a new frame.
            camera.startPreview();
            XLog.e("camera is reset");
            ivTakePhoto.setEnabled(true);
            XLog.e("camera is resetok");

            //获取手机厂商和型号
            String BRAND = android.os.Build.BRAND;
            String Model = Build.MODEL;
            //针对小米和三星进行旋转90度
            if (BRAND.equals("samsung")) {
                bitmap = rotateToDegrees(bitmap, 90f);
            } else if (BRAND.equals("xiaomi") && Model.equals("Redmi 5 Plus")) {
                bitmap = rotateToDegrees(bitmap, 90f);
            }
            //此处是将图片压缩,截取为正方形,在显示在预览的列表中
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, 213, 213);

            // If either file write fails, the returned model has null paths, yet it is still added
            // and counted toward maxNum.
            GQCameraManager.PhotoModel photoModel = GQCameraManager.getInstance().savePhoto(bitmap);

            //每次拍完照片将其放入拍照结果集中(自定义bean)方便返回出去
            photoList.add(photoModel);

            //将其压缩后的缩略图放入预览列表中
            thumbnailList.add(thumbnail);
            // The adapter list is replaced wholesale from thumbnailList rather than appended to,
            // so both stay the same length and order.
            rvPopAdapter.rvArray.clear();
            rvPopAdapter.rvArray.addAll(thumbnailList);
            rvPopAdapter.notifyDataSetChanged();

        } else {
            // Without a camera the shot is dropped: nothing is saved or listed, only the button
            // comes back.
            XLog.e("camera is missed");
            ivTakePhoto.setEnabled(true);
        }
    }

    /**
     * Rotates with a Matrix and lets createBitmap place the rotated result in a new bitmap with
     * filtering on; the input bitmap is left as it was.
     */
    public static Bitmap rotateToDegrees(Bitmap bm, float degree) {
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setRotate(degree);
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }


    @Override
    protected View getHeaderView() {
        return null;
    }


    //预览列表的点击:查看大图或移除
    private class OnRVLogoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // The tag holds the adapter position set when the item was bound, which is also the
            // index into photoList and thumbnailList.
            int position = (int) view.getTag();
            switch (id) {
                case R.id.iv_logo://显示大图
                    Intent intent = new Intent();
                    intent.setClass(GQCameraActivity.this, PhotoDetailActivity.class);
                    // The detail screen receives the tapped index plus a JSON list of every kept
                    // photo, so it can page from that photo across the whole set.
                    intent.putExtra("position", position);
                    intent.putExtra("hasBottomView", false);
                    //获取所有原始路径 传输进去
                    ArrayList<SnapShotPicItemBean> arrayList = new ArrayList<>();
                    for (GQCameraManager.PhotoModel bean : photoList) {
                        SnapShotPicItemBean picItemBean = new SnapShotPicItemBean();
                        // Each entry points at the photo's DCIM copy rather than its private copy.
                        picItemBean.setLocalPath(bean.getSysDCIMPath());
                        picItemBean.setPhotoName(bean.getPhotoName());
                        arrayList.add(picItemBean);
                    }
                    SnapShotItemListBean snapShotItemListBean = new SnapShotItemListBean();
                    snapShotItemListBean.setPicItemList(arrayList);
                    snapShotItemListBean.setModuleType(0);
                    String json = GsonUtils.toJson(snapShotItemListBean);
                    intent.putExtra("json", json);
                    startActivityForResult(intent, 9998);
                    break;
                case R.id.tv_close://移除
                    // Removing the same index from all three lists keeps them aligned;
                    // notifyDataSetChanged rebinds every row so the remaining tags are renumbered
                    // from 0.
                    rvPopAdapter.rvArray.remove(position);
                    photoList.remove(position);
                    thumbnailList.remove(position);
                    rvPopAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    static class RVPopViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivLogo;
        private TextView tvClose;

        public RVPopViewHolder(View itemView) {
            super(itemView);
            ivLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tvClose = (TextView) itemView.findViewById(R.id.tv_close);
        }

    }

    private class RVPopAdapter extends RecyclerView.Adapter {
        public ArrayList<Bitmap> rvArray = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = View.inflate(GQCameraActivity.this, R.layout.inflate_gq_camera, null);
            RVPopViewHolder viewHolder = new RVPopViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            final RVPopViewHolder holder = (RVPopViewHolder) viewHolder;
            Bitmap bitmap = rvArray.get(i);
            holder.ivLogo.setImageBitmap(bitmap);
            // Both child views carry the row index in their tag for the shared click listener.
            holder.tvClose.setTag(i);
            holder.tvClose.setOnClickListener(onRVLogoClickListener);
            holder.ivLogo.setTag(i);
            holder.ivLogo.setOnClickListener(onRVLogoClickListener);
        }

        @Override
        public int getItemCount() {
            return rvArray.size();
        }
    }
}
