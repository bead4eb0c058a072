/*
 * Shows a camera preview for quick snapshots, with a horizontal strip of eight module logos to
 * pick from. The user takes a photo, which can be stamped with a date and time watermark and is
 * saved under the chosen module and the group passed in the Intent. The module index in
 * currentModulePositionChoose drives the logo button, the thumbnail query and the save call, and
 * currentChoosed drives the strip's check mark. The index is saved to preferences when the user
 * goes back and in onDestroy, and restored in onCreate. Taking a photo disables the shutter until
 * CameraContainer calls onTakePictureEnd, which restarts the preview, rotates the image on some
 * devices, shows a thumbnail and hands the bitmap to IrrelevantDBManage.
 */
package cn.symedor.brivirel.newsolution.ui.snapshot;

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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.CameraContainer;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.CameraSurfaceView;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotPicItemBean;
import cn.symedor.brivirel.newsolution.ui.webview.JSMethodName;
import cn.symedor.brivirel.newsolution.ui.webview.JumpJsWebViewHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.Calendar;

public class SnapShotCameraActivity extends BaseExtActivity implements View.OnClickListener, CameraContainer.TakePictureListener, CameraContainer.HideModeChooseListener {

    private ImageView ivBack,ivWaterMark,ivIsFlashLamp,ivTakePhoto,ivModulesLogo, ivPhoto, ivModulesLogoChoose;
    private RelativeLayout rlChooseMiss, rlPhoto, rlPop, rlModules;
    private RecyclerView rvPop;
    /**
     * Logo ids copied from logoResID with repeats dropped. It is the strip's source list, and
     * rvArray is refilled from it.
     */
    private ArrayList<Integer> resIDsArrayList;
    private RVPopAdapter rvPopAdapter;
    /**
     * Index of the module that new photos are saved under and that the thumbnail is looked up by.
     * It is persisted under SNAP_SHOT_CAMERA_MODULE.
     */
    private int currentModulePositionChoose;
    private CameraContainer cameraContainer;
    private ImageButton ibtnHelpSystem;
    private boolean  isShowChooseUI;//是否显示了选择模块的ui
    /**
     * Module names indexed the same way as logoResID. A tapped strip position picks its toast text
     * from here, so both arrays need the same order and length.
     */
    public static String[] chooseModulePath={"质量","安全","工程进度","日志","设备管理","审批","必达","公告"};
    private String SNAP_SHOT_CAMERA_MODULE="lastSnapShotChooseModule";
    private int[] logoResID={R.drawable.iv_quality_logo,R.drawable.iv_safe_logo,R.drawable.iv_consprogress_logo,
            R.drawable.iv_new_log_snap_logo,R.drawable.iv_dev_logo,R.drawable.iv_appr_logo,R.drawable.iv_mustarr_logo,R.drawable.iv_noti_logo_};
    /**
     * Strip position shown as selected. It is set together with currentModulePositionChoose, so
     * both hold the same value after onCreate and after each logo tap.
     */
    private int  currentChoosed=-1;
    private boolean isAddWaterMark=true;//是否加水印水印  默认加
    /**
     * Last captured image, watermarked or not, that is passed to the database save.
     */
    private Bitmap bitmap;//加水印的bitmap
    private String  groupID;
    private OnRVLogoClickListener onRVLogoClickListener;
    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If inflating the layout throws, the activity finishes at once with RESULT_OK and an
        // empty Intent, skipping all setup below.
        try {
            setContentView(R.layout.activity_snap_shot_camera);
        }catch (Exception e){
            setResult(RESULT_OK ,new Intent());
            finish();return;
        }
        groupID=getIntent().getStringExtra("groupID");
        // Must run before initRVParams, which copies resIDsArrayList into the adapter.
        initResID();
        //开启gps定位工具
        SnapShotManage.getInstance().getLocationUtils(this);
        ivBack=(ImageView)this.findViewById(R.id.iv_back);
        cameraContainer=(CameraContainer)this.findViewById(R.id.fl_camera_container);
        ivWaterMark=(ImageView)this.findViewById(R.id.iv_water_Mark);
        ivIsFlashLamp=(ImageView)this.findViewById(R.id.iv_is_flash_lamp);
        rlChooseMiss=(RelativeLayout)this.findViewById(R.id.rl_choose_miss);
        rlPhoto=(RelativeLayout)this.findViewById(R.id.rl_photo);
        rlPop=(RelativeLayout)this.findViewById(R.id.rl_pop);
        rlModules=(RelativeLayout)this.findViewById(R.id.rl_modules);
        ivTakePhoto=(ImageView)this.findViewById(R.id.iv_take_photo);
        ivModulesLogoChoose=(ImageView)this.findViewById(R.id.iv_moduleslogo_choose);
        ivPhoto=(ImageView) this.findViewById(R.id.iv_photo);
        ivModulesLogo=(ImageView) this.findViewById(R.id.iv_moduleslogo);
        // Restores the module picked in an earlier session. -1 means nothing is stored, so index 0
        // is used; a stored 3 shows logoResID[3] and selects position 3.
        int i = PreferencesUtils.getInt(this, SNAP_SHOT_CAMERA_MODULE, -1);
        //显示上次选择的模块logo
        if(i!=-1){
            ivModulesLogo.setImageResource(logoResID[i]);
            currentModulePositionChoose=i;
        }else {

            ivModulesLogo.setImageResource(logoResID[0]);
            currentModulePositionChoose=0;

        }
        currentChoosed=currentModulePositionChoose;
        rvPop=(RecyclerView) this.findViewById(R.id.rv_pop);

        //设置监听
        rlChooseMiss.setOnClickListener(this);
        rlPhoto.setOnClickListener(this);
        rlModules.setOnClickListener(this);


        ivTakePhoto.setOnClickListener(this);
        ivIsFlashLamp.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivWaterMark.setOnClickListener(this);

        cameraContainer.setHideModeChooseListener(this);

        // Created before the adapter is attached, so every bound strip item gets a non-null
        // listener.
        onRVLogoClickListener = new OnRVLogoClickListener();

        //帮助系统页面
        ibtnHelpSystem = (ImageButton) findViewById(R.id.ibtn_help_system);
        // Opens the help pages with the logged-in client id and this group. The button is hidden
        // when VersionUIConfig.isUseHelp is false.
        ibtnHelpSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int nowLoginClientID = UserInstance.getInstance().getNowLoginClientID();
                JumpJsWebViewHelper.jumpHelpSystem(SnapShotCameraActivity.this, String.valueOf(nowLoginClientID), groupID,  "", "classifyDetail", JSMethodName.HELP_SYSTEM_MODULE_INDEX.INDEX_FOLLOW_PHOTOGRAPH.getValue(), "");
            }
        });
        if (!VersionUIConfig.isUseHelp) {
            ibtnHelpSystem.setVisibility(View.GONE);
        }

        //初始化recyclerView参数  只在初始化调用一次  然后调用数据改变的接口就行
        initRVParams();

        //初始化ivPhoto数据
        initIVPhoto();
    }

    /**
     * 初始化ivPhoto数据
     */
    private void initIVPhoto() {
        try {
            // Looks up the newest saved picture for this group and module, passing the module
            // index as a string. A SnapShotException is only logged and leaves ivPhoto unchanged.
            SnapShotPicItemBean previousOnePic=IrrelevantDBManage.getInstance().getLastModulePic(groupID,String.valueOf(currentModulePositionChoose));
                if(previousOnePic!=null&&previousOnePic.getLocalPath()!=null){
                    // Loads the local file with a centre crop, showing default_error while it
                    // loads.
                    Glide.with(this)
                            .load("file:///"+previousOnePic.getLocalPath()+ "?imageView/1/w/100/h/100")
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.default_error)
                                    .centerCrop())
                            .into(ivPhoto);
                }else{
                    XLog.e("查询随手拍当期模块目前没有数据");
                    ivPhoto.setImageResource(R.drawable.default_error);
                }
        } catch (SnapShotException e) {
            XLog.e("查询随手拍当期模块的最后一条数据出错"+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 初始化recyclerView参数
     */
    private void initRVParams(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置为横向列表  默认是纵向的
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rvPop.setLayoutManager(linearLayoutManager);
        rvPopAdapter = new RVPopAdapter();

        // The list is refilled rather than replaced because rvArray is the adapter's own list,
        // which the logo click handler also clears and refills.
        rvPopAdapter.rvArray.clear();
        rvPopAdapter.rvArray.addAll(resIDsArrayList);
        rvPop.setAdapter(rvPopAdapter);
        // Scrolls the strip so the restored selection is in view.
        rvPop.smoothScrollToPosition(currentChoosed);
    }


    /**
     * 初始化resID
     */
    private void initResID() {
        resIDsArrayList=new ArrayList<>();
        for(int index=0;index<logoResID.length;index++){
            int i = logoResID[index];

            // Keeps the first occurrence of each id. The eight ids in logoResID are distinct
            // resources, so all eight are kept in order.
            if(!resIDsArrayList.contains(i))
                resIDsArrayList.add(i);

        }

    }

    @Override
    public void onClick(View v) {
        //点击事件
        switch (v.getId()){
            case R.id.iv_back://返回
                // Saves the module index before finishing; onDestroy saves it again.
                PreferencesUtils.putInt(UnionApplication.getContext(), SNAP_SHOT_CAMERA_MODULE, currentModulePositionChoose);
                finish();
                break;


            case R.id.iv_is_flash_lamp:///闪光灯
                // Toggles only between ON and OFF. Any other flash mode leaves both the mode and
                // the icon unchanged.
                if(cameraContainer.getFlashMode()==CameraSurfaceView.FlashMode.ON){
                    cameraContainer.setFlashMode(CameraSurfaceView.FlashMode.OFF);
                    ivIsFlashLamp.setImageResource(R.drawable.ic_camera_close);
                }else  if(cameraContainer.getFlashMode()==CameraSurfaceView.FlashMode.OFF){
                    cameraContainer.setFlashMode(CameraSurfaceView.FlashMode.ON);
                    ivIsFlashLamp.setImageResource(R.drawable.ic_camera_open);
                }
                break;

            case R.id.iv_take_photo://拍照
                // Stays disabled while a capture is running. Every branch of onTakePictureEnd
                // enables it again.
                ivTakePhoto.setEnabled(false);
                cameraContainer.takePicture(this);
                break;

            case R.id.iv_water_Mark://水印
                // Only affects later captures, since onTakePictureEnd reads the flag.
                if(isAddWaterMark){
                    ivWaterMark.setImageResource(R.drawable.ic_location_water_close);
                    isAddWaterMark=false;
                }else {
                    ivWaterMark.setImageResource(R.drawable.ic_location_water_open);
                    isAddWaterMark=true;
                }
                break;

            case R.id.rl_choose_miss://点击关闭模块选择
                hideChooseModulesUI();
                break;

            case R.id.rl_modules:////点击显示上滑弹出模块选择菜单
                // The flag lets hideModeChooseListener know the popup is open.
                isShowChooseUI=true;
                rlPop.setVisibility(View.VISIBLE);
                rlModules.setVisibility(View.INVISIBLE);
                rlChooseMiss.setVisibility(View.VISIBLE);
                break;

            case R.id.rl_photo://点击查看图集
                Intent intent = new Intent();
                intent.putExtra("groupID",groupID);
                intent.setClass(this,SnapShotAtlasActivity.class);
                // Request code 9996 is matched in onActivityResult to reload the thumbnail.
                startActivityForResult(intent,9996);
                break;
        }
    }


    @Override
    public void hideModeChooseListener() {
        //触发隐藏模块选择ui的回调
            if(isShowChooseUI){
                // Called from CameraContainer. It does nothing unless the popup was opened through
                // rl_modules.
                hideChooseModulesUI();
            }
    }

    /**
     * Closes the popup and its dismiss area, shows the logo button again and sets its image to the
     * module picked in the strip, which a logo tap alone does not do.
     */
    private void hideChooseModulesUI() {//隐藏模块选择ui  显示出模块logo
        isShowChooseUI=false;
        rlChooseMiss.setVisibility(View.GONE);
        rlPop.setVisibility(View.GONE);
        rlModules.setVisibility(View.VISIBLE);

        // -1 falls back to the first logo, as onCreate does.
        if(currentModulePositionChoose==-1){
            ivModulesLogo.setImageResource(logoResID[0]);
        }else {
            ivModulesLogo.setImageResource(logoResID[currentModulePositionChoose]);
        }
    }


    /**
     * Feeds the horizontal strip of module logos. Positions line up with logoResID and
     * chooseModulePath.
     */
    private class RVPopAdapter extends RecyclerView.Adapter{

        public ArrayList<Integer> rvArray = new ArrayList();


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(SnapShotCameraActivity.this, R.layout.inflate_snapshot_camera, null);

            return new RVPopViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RVPopViewHolder rvHolder = (RVPopViewHolder) holder;
            int resID= rvArray.get(position);
            rvHolder.ivLogo.setImageResource(resID);
            // The position is stored as a tag, and OnRVLogoClickListener reads it back as the
            // module index.
            rvHolder.ivLogo.setTag(position);
            rvHolder.ivLogo.setOnClickListener(onRVLogoClickListener);
            // Only the item at currentChoosed shows the check mark; every other item hides it,
            // which matters when views are reused.
            if(currentChoosed==position){
                rvHolder.iv_module_choosed.setVisibility(View.VISIBLE);
            }else {
                rvHolder.iv_module_choosed.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return rvArray.size();
        }

    }


    static class RVPopViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivLogo,iv_module_choosed;

        public RVPopViewHolder(View itemView) {
            super(itemView);
            ivLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
            iv_module_choosed = (ImageView) itemView.findViewById(R.id.iv_module_choosed);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Persists the module so the next onCreate restores it.
        PreferencesUtils.putInt(UnionApplication.getContext(), SNAP_SHOT_CAMERA_MODULE, currentModulePositionChoose);
    }

    @Override
    public void onTakePictureEnd(Bitmap bm, Camera c) {

        // A null bitmap means the capture failed. Nothing is saved, but the preview restarts and
        // the shutter button is enabled again.
        if(bm==null){
            XLog.e("随手拍拍照回调的bitmap对象为空");
            ToastUtils.showShort("拍照失败");
            if(c!=null){
                c.startPreview();
            }
            ivTakePhoto.setEnabled(true);
            return;
        }
        // With a camera, the preview restarts and the shutter is enabled before the bitmap is
        // processed. Without one, only the shutter is enabled again and nothing is saved.
        if(c!=null){
            c.startPreview();
            XLog.e("camera is reset");
            ivTakePhoto.setEnabled(true);
            XLog.e("camera is resetok");
            // Rotates by 90 degrees for one brand, and for one exact model of another brand,
            // matched on Build.BRAND and Build.MODEL. A 4000x3000 capture becomes 3000x4000.
            String brand = Build.BRAND;
            String model = Build.MODEL;
            if (brand.equals("samsung")) {//三星手机适配
                //三星设备避开这个bug
                bm=rotateToDegrees(bm, 90);

            }else if(brand.equals("xiaomi")&&model.equals("Redmi 5 Plus")){
                bm=rotateToDegrees(bm, 90);
            }

            // The 213x213 centre-cropped thumbnail is taken from the image before watermarking, so
            // ivPhoto never shows the stamp.
            Bitmap thumBitmap = ThumbnailUtils.extractThumbnail(bm, 213, 213);
            if(isAddWaterMark){
                String xingqi="";
                String dateLine="";
                // Calendar numbers days from 1 for Sunday to 7 for Saturday. A Wednesday gives 4
                // and takes the fourth label.
                Calendar c1 = Calendar.getInstance();
                switch (c1.get(Calendar.DAY_OF_WEEK)) {
                    case 1:
                        xingqi="星期日";break;
                    case 2:
                        xingqi="星期一";break;
                    case 3:
                        xingqi="星期二";break;
                    case 4:
                        xingqi="星期三";break;
                    case 5:
                        xingqi="星期四";break;
                    case 6:
                        xingqi="星期五";break;
                    case 7:
                        xingqi="星期六";break;
                }

                // The stored dTimeStamp offset is added to the device clock. An offset of 60000 ms
                // makes the stamp read one minute later than the device time.
                long dTime = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");

                String date = DateUtils.getDate(dTime + DateUtils.getTimeInMillis(), DateUtils.FORMAT_YMD);
                date=date+" "+xingqi;

                String time = DateUtils.getDate(dTime + DateUtils.getTimeInMillis(), DateUtils.FORMAT_HM);

                // bm is recycled right after this call, so only the returned bitmap is used from
                // here on.
                Bitmap bitmap = SnapShotManage.getInstance().addWaterMark(bm, date, time, SnapShotCameraActivity.this);
                this.bitmap=bitmap;
                bm.recycle();
            }else {
                // Without a watermark, the captured bitmap itself is kept.
                this.bitmap=bm;
            }
            // The kept image is then saved under currentModulePositionChoose and groupID.
            ivPhoto.setImageBitmap(thumBitmap);
                //保存到本地数据库
                IrrelevantDBManage.getInstance().saveImgData(currentModulePositionChoose,groupID,this,bitmap);

            }else {
                XLog.e("camera is missed");
                ivTakePhoto.setEnabled(true);
            }

    }
    //实现纠正三星 厂商手机拍的照片旋转90°的bug
    public static Bitmap rotateToDegrees(Bitmap bitmap, float degrees) {
        // Builds a new filtered bitmap rotated by the given degrees over the full source size. The
        // input bitmap is left as it is.
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    @Override
    public void setRootView(Bundle savedInstanceState) {


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the atlas screen reloads the thumbnail, so it shows the
        // newest saved picture again.
        if(resultCode==RESULT_OK&&requestCode==9996){
            //初始化ivPhoto数据
            initIVPhoto();
        }
    }

    /**
     * Tapping a logo shows its module name, makes it the save target and moves the check mark. The
     * logo button image changes only when the popup closes.
     */
    private class OnRVLogoClickListener implements  View.OnClickListener{

        @Override
        public void onClick(View v) {
            //选择模块的动作实现  更新ui
             int tag = (int) v.getTag();
            currentChoosed=tag;
            ToastUtils.showShort(chooseModulePath[tag]);
            currentModulePositionChoose=tag;


            // Clearing and refilling rvArray, with a notify after each step, makes every visible
            // item rebind and moves the check mark to the new currentChoosed.
            rvPopAdapter.rvArray.clear();
            rvPopAdapter.notifyDataSetChanged();
            rvPopAdapter.rvArray.addAll(resIDsArrayList);
            rvPopAdapter.notifyDataSetChanged();

        }
    }
}
