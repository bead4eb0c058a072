/*
 * Shows the photos of one saved gallery entry in a grid and lets the user select some or all of
 * them and delete them from the photo database and the app's file storage. The bundle supplies the
 * module title, a timestamp and the photo list. initComponent builds the adapter over that list
 * with an all-false selection map keyed by grid position. The adapter then calls back through
 * isShowDetailCheckBox and isCanDeletePhoto as selection mode opens and checks change. photoList,
 * photoNameList and the adapter's selection map are shared state: the map's keys are positions in
 * photoList, so every path that shrinks the list rebuilds the map from it. After a deletion a
 * refresh broadcast is sent, and a receiver registered in onCreate handles the same action by
 * removing a named photo, resetting the grid, or finishing when no photos remain.
 */
package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.utils.BroadcastUtil;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.GalleryModuleImageUtils;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.PhotoDataBase;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.PhotoListBean;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GalleryDetailActivity extends BaseExtActivity implements View.OnClickListener,GalleryDetailAdapter.OnShowDetailCheckBoxListener {

    @BindView(R.id.tv_backtomain)
    ImageView tv_backtomain;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.iv_module)
    ImageView ivModule;
    @BindView(R.id.tv_moduleTitle)
    TextView tvModuleTitle;
    @BindView(R.id.tv_galleryTime)
    TextView tvGalleryTime;
    @BindView(R.id.gv_gallery_detail)
    MyGridView gvGalleryDetail;
    @BindView(R.id.tv_isAllSelect)
    TextView tvIsAllSelect;
    @BindView(R.id.tv_selectNum)
    TextView tvSelectNum;
    @BindView(R.id.iv_picDelete)
    ImageView ivPicDelete;
    @BindView(R.id.llyt_delete_gallery)
    RelativeLayout llytDeleteGallery;
    /**
     * App files directory; each photo's stored local path is appended to it to locate the image
     * file.
     */
    private String absolutePath;
    private PhotoDataBase photoDataBase;
    private String moduleTitle;
    /**
     * Gallery timestamp from the bundle, shown through DateUtils.getDate in the
     * year-month-day-hour-minute format.
     */
    private long currentTime;
    /**
     * Photos of this gallery, taken from the bundle; deletions remove entries from it in place, so
     * grid positions shift after each delete.
     */
    private ArrayList<PhotoListBean> photoList;
    private GalleryDetailAdapter galleryDetailAdapter;
    /**
     * Names of the currently selected photos, rebuilt from scratch by select-all and by
     * isCanDeletePhoto; while it is null or empty the delete click does nothing.
     */
    private ArrayList<String> photoNameList;
    private ProgressDialog mProgressDialog;
    /**
     * Kept so onDestroy can unregister the same instance that was registered.
     */
    private BroadcastReceiver mReceiver;

    @Override
    protected View getHeaderView() {
        // Header view handed to the base activity; the id must exist in the layout set by
        // setRootView.
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle arguments) {
        setContentView(R.layout.activity_gallery_detail);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // These keys must match the ones the launching screen puts into the bundle.
        moduleTitle = bundle.getString("moduleTitle");
        currentTime = bundle.getLong("currentTime");
        photoList = (ArrayList<PhotoListBean>) bundle.getSerializable("photoList");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the receiver lives as long as the activity.
        registerReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mReceiver stays null only if registerReceiver was never reached.
        if (mReceiver != null){
            BroadcastUtil.unregisterReceiver(mReceiver);
        }
    }

    private void registerReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                String picName = intent.getStringExtra("picName");
                // Only the gallery refresh action is handled. The deletion in initDialog sends it
                // without a picName extra; picName is then null, equals never matches, and only
                // the reset below runs.
                if (action.equals("com.union.gallery_all_list_notify")) {
                    if (photoList != null && photoList.size() > 0){
                        for (int i = 0; i < photoList.size(); i++){
                            if (photoList.get(i).getPicName().equals(picName)){
                                photoList.remove(i);
                            }
                        }
                    }
                    /**
                     * 刷新页面
                     */
                    if (photoList != null && photoList.size() > 0){
                        // Resets the grid to browsing mode: the new data, an all-false selection
                        // map sized to the new list, hidden check boxes, the select-all label
                        // restored and the delete icon disabled.
                        galleryDetailAdapter.setData(photoList);
                        //初始化CheckBox的状态
                        HashMap<Integer, Boolean> galleryHashMap = initDetailCheckBoxData(photoList,false);
                        galleryDetailAdapter.setGalleryHashMap(galleryHashMap);
                        galleryDetailAdapter.setIsShowDetailCheckBox(false);
                        tvIsAllSelect.setText("全选");
                        tvSelectNum.setText("");
                        ivPicDelete.setImageResource(R.drawable.ic_delete_pic_pressed);
                        ivPicDelete.setClickable(false);
                        ivPicDelete.setEnabled(false);
                        llytDeleteGallery.setVisibility(View.GONE);
                        btnCancel.setVisibility(View.GONE);
                    }else {
                        // With no photos left there is nothing to show, so the detail screen
                        // closes.
                        GalleryDetailActivity.this.finish();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        // Same action string as the broadcast sent after deletion in initDialog.
        filter.addAction("com.union.gallery_all_list_notify");
        BroadcastUtil.registerReceiver(mReceiver, filter);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mProgressDialog = new ProgressDialog(this);
        // Opens the photo database whose delete(picName) removes a photo's saved row.
        photoDataBase = PhotoDataBase.getInstances(this,"followphotograph.db","followphotograph");
        /**
         * 图片存储的本地路径
         */
        absolutePath = this.getFilesDir().getAbsolutePath();
        /**
         * 设置模块图标跟模块标题
         */
        GalleryModuleImageUtils.setModuleImage(ivModule,tvModuleTitle,moduleTitle);
        /**
         * 相册收藏的时间
         */
        tvGalleryTime.setText(DateUtils.getDate(currentTime,DateUtils.FORMAT_YMDHM));
        /**
         * 设置GridView
         */
        galleryDetailAdapter = new GalleryDetailAdapter(GalleryDetailActivity.this);
        galleryDetailAdapter.setShowCheckBoxListener(GalleryDetailActivity.this);
        // The selection map is built from the same list given to setData, one false entry per
        // position; three photos give {0=false, 1=false, 2=false}.
        galleryDetailAdapter.setData(photoList);
        //初始化CheckBox的状态
        HashMap<Integer, Boolean> galleryHashMap = initDetailCheckBoxData(photoList,false);
        galleryDetailAdapter.setGalleryHashMap(galleryHashMap);
        gvGalleryDetail.setAdapter(galleryDetailAdapter);
    }

    /**
     * 初始化CheckBox的状态
     * @param photoList         图片集合
     * @param b                 是否选中
     */
    private HashMap<Integer, Boolean> initDetailCheckBoxData(ArrayList<PhotoListBean> photoList, boolean b) {
        // Maps grid position to checked state. Keys are indices into the given list, so the map is
        // valid only for that list, and an empty list yields an empty map.
        HashMap<Integer, Boolean> detailHashMap = new HashMap<>();
        for (int i = 0; i < photoList.size(); i++){
            detailHashMap.put(i,b);
        }
        return detailHashMap;
    }

    @Override
    public void initListener() {
        super.initListener();
        // All four click targets go to onClick below, which switches on the view id.
        btnCancel.setOnClickListener(this);
        tvIsAllSelect.setOnClickListener(this);
        ivPicDelete.setOnClickListener(this);
        tv_backtomain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Leaves selection mode: when there are photos, check boxes are hidden and
                // unchecked; the count text, bottom delete bar and cancel button are cleared or
                // hidden either way.
                HashMap<Integer, Boolean> galleryHashMap;
                if (photoList != null && photoList.size() > 0){
                    /**
                     * 禁止CheckBox多选
                     */
                    galleryDetailAdapter.setIsShowDetailCheckBox(false);
                    /**
                     * 初始化CheckBox的状态
                     */
                    galleryHashMap =  initDetailCheckBoxData(photoList,false);
                    galleryDetailAdapter.setGalleryHashMap(galleryHashMap);
                }
                /**
                 * 重置已选择的图片数量
                 */
                tvSelectNum.setText("");
                /**
                 * 隐藏取消按钮
                 */
                llytDeleteGallery.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                break;
            case R.id.iv_picDelete:
                // Nothing happens unless a selection has been recorded, so the confirmation dialog
                // never shows a count of zero.
                if (photoNameList != null && photoNameList.size() > 0){
                    initDialog(photoNameList);
                }
                break;
            case R.id.tv_isAllSelect:
                HashMap<Integer, Boolean> galleryHashMap1;
                // The label text doubles as the toggle state. While it reads as select-all, this
                // branch checks every position and collects every photo name; otherwise everything
                // is unchecked. With 5 photos, select-all gives 5 true map entries, 5 names and a
                // shown count of 5, and the delete icon becomes active.
                if (tvIsAllSelect.getText().toString().trim().equals("全选")){
                    if (photoList != null && photoList.size() > 0){
                        galleryHashMap1 = initDetailCheckBoxData(photoList, true);
                        galleryDetailAdapter.setGalleryHashMap(galleryHashMap1);
                        tvIsAllSelect.setText("全不选");
                        photoNameList = new ArrayList<String>();
                        if (photoList != null && photoList.size() > 0){
                            for (PhotoListBean photoListBean : photoList){
                                photoNameList.add(photoListBean.getPicName());
                            }
                        }
                        tvSelectNum.setText("已选择 " + String.valueOf(photoNameList.size()) + " 张图片");
                        ivPicDelete.setImageResource(R.drawable.selector_pic_delete);
                        ivPicDelete.setClickable(true);
                        ivPicDelete.setEnabled(true);
                    }
                }else {
                    // Unchecks every position and returns the label, count text and delete icon to
                    // their unselected state.
                    if (photoList != null && photoList.size() > 0){
                        galleryHashMap1 = initDetailCheckBoxData(photoList, false);
                        galleryDetailAdapter.setGalleryHashMap(galleryHashMap1);
                        tvIsAllSelect.setText("全选");
                        tvSelectNum.setText("");
                        ivPicDelete.setImageResource(R.drawable.ic_delete_pic_pressed);
                        ivPicDelete.setClickable(false);
                        ivPicDelete.setEnabled(false);
                    }
                }
                break;
            case R.id.tv_backtomain:
                // Looks up a running MainActivity in the activity stack and asks it to handle the
                // return to the main screen; if none is found the click does nothing.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
        }
    }

    private void initDialog(final ArrayList<String> photoNameList) {
        // The prompt embeds the number of selected photos.
        String prompt = "确定从您设备中删除这" + String.valueOf(photoNameList.size()) + "张图片？";
        InputDialog nullInputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        nullInputDialog.show();
        nullInputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        nullInputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        //设置背景变暗程度
        WindowManager.LayoutParams params = nullInputDialog.getWindow().getAttributes();
        // Dims the content behind the dialog by 0.4 on the window manager's scale, where 0 is no
        // dimming and 1 is fully dark.
        params.dimAmount = 0.4f;
        nullInputDialog.getWindow().setAttributes(params);
        //设置Dialog中控件跟屏幕的比例
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // The dialog is 80 percent of the screen width; a 1080 px screen gives (int)(1080 * 0.8) =
        // 864 px, and the height follows the content.
        nullInputDialog.getWindow().setLayout((int) (screenWidth * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);

        LinearLayout llytPrompt = (LinearLayout) nullInputDialog.findViewById(R.id.llyt_prompt);
        TextView tv_title = (TextView) nullInputDialog.findViewById(R.id.tv_title);
        TextView tv_prompt_context = (TextView) nullInputDialog.findViewById(R.id.tv_prompt_context);
        TextView tv_cancel = (TextView) nullInputDialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) nullInputDialog.findViewById(R.id.tv_ok);

        // The shared prompt layout's prompt section is made visible, and its title, message and
        // confirm label are set for deletion.
        llytPrompt.setVisibility(View.VISIBLE);
        tv_title.setText("删除");
        tv_prompt_context.setText(prompt);
        tv_ok.setText("删除");
        tv_ok.setTextColor(Color.parseColor("#ffe70212"));

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nullInputDialog.dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The deletion then runs inside this click handler, between showing and dismissing
                // the progress dialog.
                nullInputDialog.dismiss();
                mProgressDialog.show();
                mProgressDialog.setMessage("删除中...");
                /**
                 * 删除图片
                 */
                for (String picName : photoNameList){
                    /**
                     * 删除数据库保存的数据和本地图片
                     */
                    for (int i = 0; i < photoList.size(); i++){
                        PhotoListBean photoListBean = photoList.get(i);
                        if (photoListBean.getPicName().equals(picName)){
                            photoDataBase.delete(picName);
                            // The file path is absolutePath joined directly to getLocalPath() with
                            // no separator added, so the stored local path has to begin with one.
                            String localPath = absolutePath + photoListBean.getLocalPath();
                            File file = new File(localPath);
                            if (file.exists()) {
                                file.delete();
                            }
                            photoList.remove(i);
                        }
                    }
                }
                /**
                 * 刷新之前的页面
                 */
                LocalBroadcastManager.getInstance(GalleryDetailActivity.this).sendBroadcast(new Intent("com.union.gallery_all_list_notify"));
                /**
                 * 刷新页面
                 */
                if (photoList != null && photoList.size() > 0){
                    galleryDetailAdapter.setData(photoList);
                    //初始化CheckBox的状态
                    HashMap<Integer, Boolean> galleryHashMap = initDetailCheckBoxData(photoList,false);
                    galleryDetailAdapter.setGalleryHashMap(galleryHashMap);
                    galleryDetailAdapter.setIsShowDetailCheckBox(false);
                    tvIsAllSelect.setText("全选");
                    tvSelectNum.setText("");
                    ivPicDelete.setImageResource(R.drawable.ic_delete_pic_pressed);
                    ivPicDelete.setClickable(false);
                    ivPicDelete.setEnabled(false);
                    llytDeleteGallery.setVisibility(View.GONE);
                    btnCancel.setVisibility(View.GONE);
                    mProgressDialog.dismiss();
                }else {
                    mProgressDialog.dismiss();
                    GalleryDetailActivity.this.finish();
                }
            }
        });
    }

    /**
     * Called by the adapter to switch check-box display. The bottom delete bar and cancel button
     * are shown and the delete icon disabled whatever the value of isShow.
     */
    @Override
    public void isShowDetailCheckBox(boolean isShow) {
        /**
         * 显示取消按钮
         */
        llytDeleteGallery.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.VISIBLE);
        ivPicDelete.setImageResource(R.drawable.ic_delete_pic_pressed);
        ivPicDelete.setClickable(false);
        ivPicDelete.setEnabled(false);

        galleryDetailAdapter.setIsShowDetailCheckBox(isShow);
    }

    @Override
    public void isCanDeletePhoto(HashMap<Integer, Boolean> isSelected) {
        // Rebuilds the selected names from the adapter's map each time a check changes. Each true
        // key is used as an index into photoList, so the map must come from the current list.
        // {0=true, 1=false, 2=true} over photos named A, B and C yields A and C, in the map's
        // iteration order.
        photoNameList = new ArrayList<String>();
        for (Map.Entry<Integer, Boolean> kv : isSelected.entrySet()) {
            if (kv.getValue()){
                if (photoList != null && photoList.size() > 0){
                    PhotoListBean picName = photoList.get(kv.getKey());
                    photoNameList.add(picName.getPicName());
                }
            }
        }
        // With any selection the label switches to its deselect form, so the next tap on it clears
        // all instead of selecting all, and the delete icon becomes active.
        if (photoNameList != null && photoNameList.size() > 0){
            tvSelectNum.setText("已选择 " + String.valueOf(photoNameList.size()) + " 张图片");
            tvIsAllSelect.setText("全不选");
            ivPicDelete.setImageResource(R.drawable.selector_pic_delete);
            ivPicDelete.setClickable(true);
            ivPicDelete.setEnabled(true);
        }else {
            tvSelectNum.setText("");
            tvIsAllSelect.setText("全选");
            ivPicDelete.setImageResource(R.drawable.ic_delete_pic_pressed);
            ivPicDelete.setClickable(false);
            ivPicDelete.setEnabled(false);
        }
    }
}
