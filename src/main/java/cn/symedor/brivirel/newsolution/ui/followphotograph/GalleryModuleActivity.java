/*
 * Lists the saved photo albums of one module for the current client and group, and returns the
 * picked album to the caller as an activity result. initBundle reads moduleType, isCreate, groupID
 * and callbackId from the extras; initComponent then opens the local photo database, runs
 * initModuleData to group the module's rows into albums by capture time, newest first, and shows
 * either the list or the no-data image. Tapping an album finishes with callBackType 1 plus its
 * time, title and photos; the back button, the back key and the create button finish with
 * callBackType 0. A long press asks for confirmation, then deletes the album's files and database
 * rows.
 */
package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.GalleryListBean;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.GalleryModuleImageUtils;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.PhotoDataBase;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.PhotoListBean;

import com.alrilin.shinelibrary.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GalleryModuleActivity extends BaseExtActivity implements View.OnClickListener, GalleryModuleAdapter.OnItemClickListener {

    @BindView(R.id.ibtn_back)
    ImageButton ibtn_back;
    @BindView(R.id.tv_moduleTitle)
    TextView tvModuleTitle;
    @BindView(R.id.btn_create)
    Button btnCreate;
    @BindView(R.id.rlv_galleryModule)
    RecyclerView rlvGalleryModule;
    @BindView(R.id.rlyt_has_data)
    RelativeLayout rlyt_has_data;
    @BindView(R.id.iv_noData)
    ImageView ivNoData;

    private GalleryModuleAdapter galleryModuleAdapter;//模块adapter
    private ArrayList<GalleryListBean> galleryModuleList;//模块list
    private String clientID;//客户ID
    private String groupID;//分组ID
    private String moduleName;//模块名
    private boolean isCreate;//是否显示创建按钮
    /**
     * Opened in initComponent; used to read the module's rows and to delete an album by its time.
     */
    private PhotoDataBase photoDataBase;
    /**
     * Read from the extras and put back into every result intent this screen sets.
     */
    private String callbackId;
    /**
     * Each photo's stored localPath is appended to this prefix as is when its file is deleted.
     */
    private String absolutePath;//本地照片存储根路径
    private ProgressDialog mProgressDialog;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gallery_module);
    }

    @Override
    public void initListener() {
        super.initListener();
        ibtn_back.setOnClickListener(this);
        btnCreate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();

        // Both handled buttons set the same result, callBackType 0 with the callbackId, and close
        // the screen; only an album tap returns callBackType 1 with photo data.
        switch (v.getId()) {
            case R.id.ibtn_back:
                intent.putExtra("callBackType", 0);
                intent.putExtra("callbackId", callbackId);
                GalleryModuleActivity.this.setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.btn_create:
                intent.putExtra("callBackType", 0);
                intent.putExtra("callbackId", callbackId);
                GalleryModuleActivity.this.setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key sets the result and finishes; the event is still
        // passed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent();
            intent.putExtra("callBackType", 0);
            intent.putExtra("callbackId", callbackId);
            GalleryModuleActivity.this.setResult(RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initBundle(Bundle extras) {
        super.initBundle(extras);
        String moduleType = extras.getString("moduleType");//模块类型值
        isCreate = extras.getBoolean("isCreate");
        // moduleType must be a decimal integer string; Integer.valueOf throws
        // NumberFormatException for text or for a missing extra, which gives null.
        int moduleInt = Integer.valueOf(moduleType).intValue();
        // The index is shifted by one before conversion, e.g. moduleType "0" is looked up as
        // module 1.
        moduleName = GalleryModuleImageUtils.changeModuleNumToPinYin(moduleInt + 1);
        // The client id comes from the user held by InstanceManager, not from the extras.
        clientID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
        groupID = extras.getString("groupID");
        callbackId = extras.getString("callbackId");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mProgressDialog = new ProgressDialog(this);
        absolutePath = getFilesDir().getAbsolutePath();

        String moduleTitle = GalleryModuleImageUtils.moduleNameTransform(moduleName);
        tvModuleTitle.setText(moduleTitle);

        if (isCreate) {
            btnCreate.setVisibility(View.VISIBLE);
        } else {
            btnCreate.setVisibility(View.GONE);
        }

        // Must be opened before initModuleData below, which queries it.
        photoDataBase = PhotoDataBase.getInstances(this, "followphotograph.db", "followphotograph");

        //列表布局
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rlvGalleryModule.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvGalleryModule.setHasFixedSize(true);
        //设置item的动画
        rlvGalleryModule.setItemAnimator(new DefaultItemAnimator());
        galleryModuleAdapter = new GalleryModuleAdapter(this);
        galleryModuleAdapter.setOnItemClickListener(this);
        rlvGalleryModule.setAdapter(galleryModuleAdapter);
        galleryModuleAdapter.notifyDataSetChanged();


        mProgressDialog.setMessage("加载中...");
        // Shown and dismissed within this same call, since initModuleData runs synchronously here.
        mProgressDialog.show();

        //初始化数据库模块数据
        galleryModuleList = initModuleData(clientID, groupID, moduleName);
        // initModuleData returns null when there is no cursor or no rows, so null and empty both
        // lead to the no-data image.
        if (galleryModuleList != null && galleryModuleList.size() > 0) {
            rlyt_has_data.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.GONE);
            galleryModuleAdapter.setData(galleryModuleList);
            mProgressDialog.dismiss();
        } else {
            ivNoData.setVisibility(View.VISIBLE);
            rlyt_has_data.setVisibility(View.GONE);
            mProgressDialog.dismiss();
        }

    }

    //点击相册，将所选相册数据返回
    @Override
    public void onItemClickListener(ArrayList<GalleryListBean> galleryListBeanList, int position) {
        // The adapter passes its own list and index; the album's photo list goes into the result
        // as a Serializable ArrayList extra.
        GalleryListBean galleryListBean = galleryListBeanList.get(position);
        long currentTime = galleryListBean.getCurrentTime();
        String moduleTitle = galleryListBean.getModuleTitle();
        ArrayList<PhotoListBean> photoList = galleryListBean.getPhotoList();

        Intent intent = new Intent();
        intent.putExtra("callBackType", 1);
        intent.putExtra("moduleTime", currentTime);
        intent.putExtra("moduleTitle", moduleTitle);
        intent.putExtra("callbackId", callbackId);
        intent.putExtra("selectPhotoList", photoList);
        GalleryModuleActivity.this.setResult(RESULT_OK, intent);
        finish();
    }

    //长按touch
    @Override
    public void onItemLongClickListener(ArrayList<GalleryListBean> galleryListBeanList, int position) {
        initDialog(galleryListBeanList, position);
    }

    //删除相册
    private void initDialog(final ArrayList<GalleryListBean> galleryListBeanList, final int position) {

        GalleryListBean galleryListBean = galleryListBeanList.get(position);
        // Captured before the album is removed from the list, so the confirm handler can still
        // delete each file afterwards.
        final ArrayList<PhotoListBean> photoList = galleryListBean.getPhotoList();
        // The prompt carries the album's photo count, e.g. an album of 5 photos asks to delete
        // these 5 pictures.
        String dialogText = "确定从您设备中删除这" + String.valueOf(photoList.size()) + "个图片？";

        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        //设置dialog背景变暗程度
        WindowManager.LayoutParams lp = inputDialog.getWindow().getAttributes();
        // 0.4 dims the screen behind the dialog to 40%, between 0 for no dimming and 1 for fully
        // dark.
        lp.dimAmount = 0.4f;
        //重新设置dialog显示的宽高
        inputDialog.getWindow().setAttributes(lp);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Width is 80% of the screen, e.g. 864 px on a 1080 px wide screen, and height wraps the
        // content.
        inputDialog.getWindow().setLayout((int) (screenWidth * 0.80), LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout llyt_prompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tv_title = (TextView) inputDialog.findViewById(R.id.tv_title);
        TextView tv_prompt_context = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tv_cancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) inputDialog.findViewById(R.id.tv_ok);

        llyt_prompt.setVisibility(View.VISIBLE);
        tv_title.setText("删除");
        tv_prompt_context.setText(dialogText);
        tv_ok.setText("删除");
        tv_ok.setTextColor(Color.parseColor("#ffe70212"));

        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.dismiss();
            }
        });

        //取出galleryMoudleList该item删除，同时通过当前moduleList删除正式存储数据
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.dismiss();

                //取出当前moduleList中的photoname，将照片从手机中删除整个数据
                mProgressDialog.setMessage("删除中...");
                mProgressDialog.show();
                // Removes from the adapter's list in place and re-sets it; e.g. deleting index 2
                // of 3 leaves 2 albums, while deleting the only one shows the no-data image
                // instead.
                GalleryListBean galleryListBean = galleryListBeanList.remove(position);
                if (galleryListBeanList != null && galleryListBeanList.size() > 0) {
                    rlyt_has_data.setVisibility(View.VISIBLE);
                    ivNoData.setVisibility(View.GONE);
                    galleryModuleAdapter.setData(galleryListBeanList);
                } else {
                    ivNoData.setVisibility(View.VISIBLE);
                    rlyt_has_data.setVisibility(View.GONE);
                }

                // The removed album's time is the key its database rows share.
                long currentTime = galleryListBean.getCurrentTime();
                //在删除数据库数据前，清空本地文件夹下所有照片
                for (PhotoListBean listBean : photoList) {
                    // Files are deleted before the database rows, using the list captured when the
                    // dialog opened; a file that is already gone is skipped.
                    String localPath = listBean.getLocalPath();
                    String path = absolutePath + localPath;
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                }

                // Removes the album's rows by its shared capture time, the same value
                // initModuleData grouped them by.
                photoDataBase.delete(currentTime);
                // Deletion runs within the click handler, so the dialog closes only after the
                // files and rows are gone.
                mProgressDialog.dismiss();
            }
        });
    }

    //初始化数据，按拍照时间分组为相册
    private ArrayList<GalleryListBean> initModuleData(String clientID, String groupID, String moduleName) {

        // Two passes: the cursor loop turns each row into a PhotoListBean and records each
        // distinct currentTime in first-seen order, then one album is built per distinct time
        // holding every photo with that time.
        ArrayList<GalleryListBean> galleryListBeanList = new ArrayList<>();
        ArrayList<PhotoListBean> photoListBeanList = null;

        //查找数据库中表的所有数据,并记录
        Cursor cursor = photoDataBase.queryModule(new String[]{clientID, groupID, moduleName});
        photoListBeanList = new ArrayList<>();
        String dayTime;
        long currentTime;
        String picName;
        String localPath;
        String clientIDDB;
        String groupIDDB;
        String moduleTitle;
        int picIndex;

        //将数据装载到photoListBean中，将photoListBean装入以模块为第一层数据的galleryModel中
        if (cursor != null) {
            // Distinct capture times in first-seen order; contains keeps duplicates out.
            ArrayList<Long> timeList = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    //遍历Cursor对象，取出数据
                    //当前时间为根据时间为索引标识，该值取出后，赋值给galleryListBean
                    dayTime = cursor.getString(cursor.getColumnIndex("dayTime"));
                    // Rows that share this currentTime end up in the same album.
                    currentTime = cursor.getLong(cursor.getColumnIndex("currentTime"));
                    picName = cursor.getString(cursor.getColumnIndex("picName"));
                    localPath = cursor.getString(cursor.getColumnIndex("localPath"));
                    clientIDDB = cursor.getString(cursor.getColumnIndex("clientID"));
                    groupIDDB = cursor.getString(cursor.getColumnIndex("groupID"));
                    moduleTitle = cursor.getString(cursor.getColumnIndex("moduleTitle"));
                    picIndex = cursor.getInt(cursor.getColumnIndex("picIndex"));

                    PhotoListBean photoListBean = new PhotoListBean();
                    photoListBean.setDayTime(dayTime);
                    photoListBean.setCurrentTime(currentTime);
                    photoListBean.setPicName(picName);
                    photoListBean.setLocalPath(localPath);
                    photoListBean.setClientID(clientIDDB);
                    photoListBean.setGroupID(groupIDDB);
                    photoListBean.setModuleTitle(moduleTitle);
                    photoListBean.setPicIndex(picIndex);
                    photoListBeanList.add(photoListBean);
                    if (!timeList.contains(currentTime)) {
                        timeList.add(currentTime);
                    }

                } while (cursor.moveToNext());
            }
            // A cursor with no rows yields null rather than an empty list.
            if (photoListBeanList == null || photoListBeanList.size() <= 0) {
                return null;
            }

            // Example: rows with times 100, 200, 100 give timeList [100, 200] and two albums, the
            // first holding the first and third photos.
            for (long time : timeList) {
                GalleryListBean galleryListBean = new GalleryListBean();
                ArrayList<PhotoListBean> sameTimeList = new ArrayList<>();
                for (PhotoListBean photoListBean : photoListBeanList) {
                    long currentDBTime = photoListBean.getCurrentTime();
                    if (time == currentDBTime) {
                        sameTimeList.add(photoListBean);
                        // An album's time and title are copied from its matching photos, so the
                        // last match's title is the one kept.
                        galleryListBean.setCurrentTime(currentDBTime);
                        galleryListBean.setModuleTitle(photoListBean.getModuleTitle());
                    }
                }
                galleryListBean.setPhotoList(sameTimeList);
                galleryListBeanList.add(galleryListBean);
            }

            //将同一模块集合中的相册以拍照时间进行排序
            Collections.sort(galleryListBeanList, new Comparator<GalleryListBean>() {
                @Override
                public int compare(GalleryListBean o1, GalleryListBean o2) {
                    long subTime = o1.getCurrentTime() - o2.getCurrentTime();
                    if (subTime > 0) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            });

            return galleryListBeanList;
        }
        // A null cursor also yields null, which the caller treats as no data.
        return null;
    }
}
