/*
 * Full-screen camera screen that takes up to nine photos, can stamp each with date, weekday, time,
 * location and weather, and saves the batch under a chosen work module. Photos collect in
 * bitmapList: onTakePictureEnd adds them, the thumbnail button and the broadcast receiver share
 * the list through BigPicBitMapUtils, and saveToGallery writes them as JPEG files plus rows in a
 * SQLite table, then drops the saved ones from the list. A horizontal strip and a bottom sheet
 * control which modules appear, and the chosen and leftover module lists are cached per clientID
 * in ACache. Two chained HTTP requests, city code and then daily weather, fill the weather text
 * used by the watermark.
 */
package cn.symedor.brivirel.newsolution.ui.followphotograph;

import android.content.ContentValues;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.BtGetCityCodeBean;
import cn.symedor.brivirel.common.beans.BtGetCurrentBean;
import cn.symedor.brivirel.common.beans.CityWeatherBean;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.base.utils.BroadcastUtil;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.components.okhttp.HttpRequestCallback;
import cn.symedor.brivirel.newsolution.components.okhttp.Rest;
import cn.symedor.brivirel.newsolution.ui.barometer.DisplayUtil;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.BigPicBitMapUtils;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.CameraContainer;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.CameraSurfaceView;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.GalleryModuleImageUtils;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.GalleryOneDataListBean;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.GalleryResultBean;
import cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils.PhotoDataBase;
import cn.symedor.brivirel.newsolution.ui.followphotograph.runable.SaveImgQueueTask;
import cn.symedor.brivirel.newsolution.ui.snapshot.IrrelevantDBManage;

import com.hyphenate.util.DensityUtil;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.mmutils.threadpool.runnable.DefaultQueueRunnable;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

/**
 * The activity is its own listener for view clicks, capture results, both module adapters, the
 * module strip and HTTP responses, so the shared fields below are read and changed from all of
 * those callbacks.
 */
public class FollowPhotographActivity extends BaseExtActivity implements View.OnClickListener,
        CameraContainer.TakePictureListener, SelectModuleAdapter.SelectModuleListener, ModuleAdapter.OnRecyclerViewItemClickListener, MoreModuleAdapter.MoreModuleListener, HttpRequestCallback {

    /**
     * These fields are filled by the generated view binder by id, and each id must exist in the
     * bound layout or binding fails.
     */
    @BindView(R.id.llyt_title)
    RelativeLayout llyt_title;
    @BindView(R.id.fl_camera_container)
    CameraContainer fl_camera_container;
    @BindView(R.id.rlv_module)
    RecyclerView rlvModule;
    @BindView(R.id.iv_yellow_point_1)
    ImageView iv_yellow_point_1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_is_flash_lamp)
    ImageView ivIsFlashLamp;
    @BindView(R.id.iv_water_Mark)
    ImageView ivWaterMark;
    @BindView(R.id.tv_look_gallery)
    TextView tvLookGallery;
    @BindView(R.id.rlyt_iv_more_1)
    RelativeLayout rlytIvMore1;
    @BindView(R.id.llyt_take_item)
    LinearLayout llyt_take_item;
    @BindView(R.id.btn_take_photo)
    ImageView btnTakePhoto;
    @BindView(R.id.tv_complete)
    Button tvComplete;
    @BindView(R.id.pb_save)
    ProgressBar pb_save;
    @BindView(R.id.btn_thumbnail)
    ImageView btnThumbnail;
    @BindView(R.id.tv_pic_num)
    TextView tvPicNum;

    private LinearLayoutManager mLayoutManager;
    private ModuleAdapter mModuleAdapter;
    private BroadcastReceiver mReceiver;

    /**
     * Nine module titles. initComponent turns each into a GalleryOneDataListBean, and that list
     * becomes the default "my modules" when no cache exists for the client.
     */
    private String[] name = {"申请/审批", "施工日志", "工程进度", "质量", "安全", "工作汇报", "设备管理", "必达", "公告"};
    private ArrayList<GalleryOneDataListBean> changeModuleList;

    /**
     * Recreated on every initModuleDialog call, and onClick dismisses whichever instance was built
     * last when a module is chosen.
     */
    private InputDialog mInputDialog;//选择模块
    private MyGridView gv_select_module;//我的模块
    private MyGridView gv_more_module;//更多模块
    private TextView tv_no_text;//无数据状态提示

    private SelectModuleAdapter selectModuleAdapter;//我的模块适配器
    private MoreModuleAdapter moreModuleAdapter;//更多模块适配器
    private ArrayList<GalleryOneDataListBean> selectModuleList;//我的模块
    private ArrayList<GalleryOneDataListBean> moreModuleList;//更多模块

    private static DefaultQueueRunnable<SaveImgQueueTask> saveRunnable = new DefaultQueueRunnable<>(XZTaskExecutor.getInstance().getAllIOExecutor());

    private GalleryResultBean saveSelectModuleBean;//我的模块缓存
    private GalleryResultBean saveMoreModuleBean;//更多模块缓存

    private String moduleName;
    /**
     * Photos from this session in shooting order, newest last. Its size drives the nine-photo cap,
     * the count badge, and whether leaving the screen asks about saving.
     */
    private ArrayList<Bitmap> bitmapList = new ArrayList<>();

    /**
     * Toggled by iv_water_Mark and read when a capture arrives, so a toggle affects only photos
     * taken after it.
     */
    private boolean isAddWaterMark = true;//判断是否有水印
    private boolean selectLocation = false;//判断当前选择的天气、地理位置信息开关
    /**
     * Becomes true on the first onPause and stays true, so every later onResume calls
     * getLocationUtils, while initComponent makes that call only before any pause.
     */
    private boolean isAgainLocation = false;//判断是否重新获取定位

    /**
     * Set to 1 by the save-and-exit choice in showIsSaveDialog. saveToGallery then finishes the
     * activity, but only when every photo was written.
     */
    private int saveOut = 0;//0正常保存  1保存并退出
    private String clientID;//服务器所需要
    /**
     * Both IDs come from the launch bundle and key the module caches, the save directory and each
     * database row.
     */
    private String groupID;//拍摄图片需要参数

    /**
     * An empty value makes addWaterMark print 未知 in place of a place name.
     */
    private String locationPosition = "";//位置
    /**
     * Filled by the weather response as the condition, then a space, then min~max temperature, for
     * example "晴 12~20°C". While it is empty, addWaterMark skips the top-right weather text.
     */
    private String weatherTmpStr = "";//天气温度String

    @Override
    public void setRootView(Bundle savedInstanceState) {
        // Window features have to be requested before setContentView, so the no-title and
        // fullscreen settings come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_follow_photograph);
    }

    @Override
    public void initListener() {
        super.initListener();
        ivBack.setOnClickListener(this);
        ivIsFlashLamp.setOnClickListener(this);
        tvLookGallery.setOnClickListener(this);
        btnThumbnail.setOnClickListener(this);
        btnTakePhoto.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
        rlytIvMore1.setOnClickListener(this);
        ivWaterMark.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The thumbnail receiver is registered once here and unregistered in onDestroy.
        registerReceiver();
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing key leaves the ID null.
        groupID = bundle.getString("groupID");
        clientID = bundle.getString("clientID");

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records that the screen has been left, so the next onResume refreshes the location.
        isAgainLocation = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isAgainLocation) {
            getLocationUtils();
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // onResume skips its call until the first pause, so at startup this is the only location
        // call.
        if (!isAgainLocation) {
            getLocationUtils();
        }
        //把拍照标记重置为可拍照
        Remember.putBoolean("safeToTakePicture", true);

        //模块数据转换
        changeModuleList = new ArrayList<>();
        // The getImagePath result becomes both the stored title and the input to
        // changeModuleToNum, so each bean's number is derived from its stored title.
        for (String moduleName : name) {
            GalleryOneDataListBean moduleBean = new GalleryOneDataListBean();
            moduleBean.setModuleTitle(GalleryModuleImageUtils.getImagePath(moduleName));
            moduleBean.setModuleNum(GalleryModuleImageUtils.changeModuleToNum(GalleryModuleImageUtils.getImagePath(moduleName)));
            changeModuleList.add(moduleBean);
        }

        //初始化滚动选择模块
        mLayoutManager = new LinearLayoutManager(this);
        // Horizontal strip of modules under the yellow anchor point; onItemClick scrolls through
        // this same manager.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvModule.setLayoutManager(mLayoutManager);
        rlvModule.setHasFixedSize(true);
        rlvModule.setItemAnimator(new DefaultItemAnimator());


        // A cached "my modules" list for this clientID takes priority over the defaults. Without
        // one, all nine modules are used, wrapped in a new bean so that later edits can be saved
        // under the same key.
        saveSelectModuleBean = (GalleryResultBean) ACache.get(this).getAsObject("FollowPhotograph_SelectModule_" + clientID);
        if (saveSelectModuleBean != null) {
            selectModuleList = saveSelectModuleBean.getGalleryOneDataList();
        } else {
            selectModuleList = new ArrayList<>();
            selectModuleList.addAll(changeModuleList);
            saveSelectModuleBean = new GalleryResultBean();
            saveSelectModuleBean.setGalleryOneDataList(selectModuleList);
        }
        mModuleAdapter = new ModuleAdapter(this, selectModuleList);
        //默认选中质量模块
        ArrayList<String> moduleStringList = new ArrayList<>();
        for (GalleryOneDataListBean gldBean : selectModuleList) {
            moduleStringList.add(GalleryModuleImageUtils.moduleNameTransform(gldBean.getModuleTitle()));
        }
        String defaultTitle = "";
        // Default selection is 质量 when present, otherwise the middle entry, compared on names
        // after moduleNameTransform. For 9 entries middleNum is 9/2 = 4, the fifth. For 8 entries
        // it is 8/2 - 1 = 3, the earlier of the two middle entries.
        if (moduleStringList.contains("质量")) {
            mModuleAdapter.setSelectItem("质量");
            defaultTitle = "质量";
        } else {
            int middleNum = moduleStringList.size() / 2;
            //当size 是偶数时 默认选中中间是偶数的前一位
            if (moduleStringList.size() % 2 == 0) {
                middleNum--;
            }
            mModuleAdapter.setSelectItem(moduleStringList.get(middleNum));
            defaultTitle = moduleStringList.get(middleNum);
        }
        // Every assignment to moduleName stores the getImagePath form of a title, as onItemClick
        // does too.
        moduleName = GalleryModuleImageUtils.getImagePath(defaultTitle);
        mModuleAdapter.setOnItemClickListener(this);
        rlvModule.setAdapter(mModuleAdapter);
        mModuleAdapter.notifyDataSetChanged();


        //初始化显示缩略图
        initThumbnail();
    }

    /**
     * @param view     选中模块View
     * @param typeName 选中模块中文名
     * @param position 选中模块在recycleview中的位置
     */
    @Override
    public void onItemClick(TextView view, String typeName, int position) {
        //获取对应view位置
        int itemViewLeft = view.getLeft();
        int itemViewWidth = view.getMeasuredWidth();
        XLog.d("View测量：itemLeft = " + String.valueOf(itemViewLeft) + "     itemWidth = " + String.valueOf(itemViewWidth));

        //获取锚点位置
        int anchorPointLeft = iv_yellow_point_1.getLeft();
        int anchorPointWidth = iv_yellow_point_1.getMeasuredWidth();
        XLog.d("iv_yellow_point_1测量：pointLeft = " + String.valueOf(anchorPointLeft) + "     pointWidth = " + String.valueOf(anchorPointWidth));

        //计算锚点中心位置
        int anchorPointCenter = anchorPointLeft + anchorPointWidth / 2;
        //计算选中模块中心位置
        int itemCenter = itemViewLeft + itemViewWidth / 2;

        //把当前点击模块滚动到 iv_yellow_point_1 下
        if (itemCenter < anchorPointCenter) {
            // Both branches pass the positive distance between the two centers as the offset. For
            // example, an itemCenter of 300 against an anchorPointCenter of 540 passes 240. When
            // the centers already match, no scroll is made.
            mLayoutManager.scrollToPositionWithOffset(position, anchorPointCenter - itemCenter);
        } else if (itemCenter > anchorPointCenter) {
            mLayoutManager.scrollToPositionWithOffset(position, itemCenter - anchorPointCenter);
        }

        //设置当前选中模块
        mModuleAdapter.setSelectItem(typeName);
        // The adapter marks its selection by display name, while moduleName keeps the getImagePath
        // form.
        moduleName = GalleryModuleImageUtils.getImagePath(typeName);

    }

    /**
     * Syncs the preview button, the count badge and the Complete button with bitmapList. With
     * photos, the newest one is cut to a 213 by 213 thumbnail, and Complete turns opaque white and
     * clickable. With none, a default image shows, the badge hides, and Complete is drawn at 0x66
     * alpha and disabled.
     */
    private void initThumbnail() {
        if (bitmapList != null && bitmapList.size() > 0) {
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmapList.get(bitmapList.size()-1), 213, 213);
            btnThumbnail.setImageBitmap(thumbnail);
            btnThumbnail.setClickable(true);
            tvPicNum.setVisibility(View.VISIBLE);
            tvPicNum.setText(String.valueOf(bitmapList.size()));
            tvComplete.setTextColor(Color.parseColor("#FFFFFFFF"));
            tvComplete.setClickable(true);
        } else {
            tvPicNum.setVisibility(View.GONE);
            btnThumbnail.setImageResource(R.drawable.default_error);
            btnThumbnail.setClickable(false);
            tvComplete.setTextColor(Color.parseColor("#66FFFFFF"));
            tvComplete.setClickable(false);
        }
    }

    /**
     * Listens for com.union.camera_thumbnail_notify. On receipt it replaces bitmapList with the
     * list held by BigPicBitMapUtils, the holder filled just before LookBigPicActivity opens, then
     * refreshes the thumbnail area.
     */
    private void registerReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.union.camera_thumbnail_notify")) {
                    bitmapList = BigPicBitMapUtils.getBigPicBitMap();
                    initThumbnail();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.union.camera_thumbnail_notify");
        BroadcastUtil.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 拍照的回调方法中，要根据bitmap是否为null来判断当前拍照结果是否成功
     *
     * @param bitmap 照片文件
     */
    @Override
    public void onTakePictureEnd(Bitmap bitmap, Camera camera) {
        if (bitmap != null) {
            // The thumbnail is cut from the raw capture before any watermark is drawn, so the
            // preview button shows the photo without the stamp.
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, 213, 213);
            if (bitmapList != null && bitmapList.size() > 0) {
                // This is a second guard on the nine-photo cap besides onClick. A capture arriving
                // when nine are already stored is dropped, and only the shutter is re-enabled.
                if (bitmapList.size() >= 9) {
                    btnTakePhoto.setClickable(true);
                    return;
                }
                if (isAddWaterMark) {
                    //获取当前周几
                    String[] mWeeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
                    Calendar c = Calendar.getInstance();
                    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes
                    // mWeeks; a Monday gives index 1.
                    String mWay = mWeeks[c.get(Calendar.DAY_OF_WEEK) - 1];
                    //获取当前年月日
                    long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
                    Bitmap bM = addWaterMark(bitmap, DateUtils.getDate(DateUtils.getTimeInMillis() + dTimeStamp, DateUtils.FORMAT_YMD) + " " + mWay, DateUtils.getDate(DateUtils.getTimeInMillis() + dTimeStamp, DateUtils.FORMAT_HM));
                    // The watermarked result is a new bitmap, so the raw capture is recycled and
                    // only the stamped copy is kept.
                    bitmap.recycle();
                    bitmapList.add(bM);
                } else {
                    bitmapList.add(bitmap);
                }
                btnThumbnail.setImageBitmap(thumbnail);
                btnThumbnail.setClickable(true);
                tvPicNum.setVisibility(View.VISIBLE);
                tvPicNum.setText(String.valueOf(bitmapList.size()));
                tvComplete.setTextColor(Color.parseColor("#FFFFFFFF"));
                tvComplete.setClickable(true);
                btnTakePhoto.setClickable(true);

            } else {
                // Empty-list branch: the same stamping and UI update as above, without the cap
                // check, since the list holds nothing yet.
                if (isAddWaterMark) {
                    //获取当前周几
                    String[] mWeeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
                    Calendar c = Calendar.getInstance();
                    String mWay = mWeeks[c.get(Calendar.DAY_OF_WEEK) - 1];
                    //获取当前年月日
                    long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
                    Bitmap bM = addWaterMark(bitmap, DateUtils.getDate(DateUtils.getTimeInMillis() + dTimeStamp, DateUtils.FORMAT_YMD) + " " + mWay, DateUtils.getDate(DateUtils.getTimeInMillis() + dTimeStamp, DateUtils.FORMAT_HM));
                    bitmap.recycle();
                    bitmapList.add(bM);
                } else {
                    bitmapList.add(bitmap);
                }
                btnThumbnail.setImageBitmap(thumbnail);
                btnThumbnail.setClickable(true);
                tvPicNum.setVisibility(View.VISIBLE);
                tvPicNum.setText(String.valueOf(bitmapList.size()));
                tvComplete.setTextColor(Color.parseColor("#FFFFFFFF"));
                tvComplete.setClickable(true);
                btnTakePhoto.setClickable(true);
            }
        } else {
            // A null bitmap means no usable capture. The list stays unchanged and only the shutter
            // is re-enabled.
            ToastUtils.showShort("缩略图生成失败");
            btnTakePhoto.setClickable(true);
        }

        if (camera == null) {
            return;
        }
        // Restarting preview and re-arming safeToTakePicture let the next tap on btn_take_photo
        // shoot again. With no camera, both steps are skipped.
        camera.startPreview();
        Remember.putBoolean("safeToTakePicture", true);
    }

    /**
     * Returns a new ARGB_8888 copy of src with white text drawn on it. The weather goes at the top
     * right. Near the bottom center, the date is right-aligned to the left of a location icon, the
     * place name runs to its right in one or two lines, and the time sits above in larger text.
     * Spacing is built from a 10dp margin with 20sp and 36sp text, and src itself is only read.
     */
    private Bitmap addWaterMark(Bitmap src, String date, String time) {
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);// 创建一个新的和src长度宽度一样的位图
        Canvas cv = new Canvas(newBitmap);
        cv.drawBitmap(src, 0, 0, null);// 在0，0坐标开始画入src
        // A 10dp margin in pixels, used for both the right and bottom gaps and as the unit of
        // vertical spacing below.
        int leftandbottom = DisplayUtil.dip2px(this, 10);
        if (weatherTmpStr != null && !weatherTmpStr.isEmpty()) {
            Paint textPaint2 = new Paint();
            textPaint2.setColor(Color.WHITE);//设置文字颜色
            textPaint2.setAntiAlias(true);
            textPaint2.setStyle(Paint.Style.FILL);

            textPaint2.setTextSize(DisplayUtil.sp2px(this, 20));
            Rect boundsWeatherNum2 = new Rect();
            textPaint2.getTextBounds(weatherTmpStr, 0, weatherTmpStr.length(), boundsWeatherNum2);
            // Right alignment is done by hand: x is the image width minus the text width minus the
            // margin, and the baseline sits one text height plus the margin below the top.
            cv.drawText(weatherTmpStr, w - boundsWeatherNum2.width() - leftandbottom, boundsWeatherNum2.height() + leftandbottom, textPaint2);
        }
        //位置图标
        Bitmap bitmap = drawableToBitmap(getResources().getDrawable(R.drawable.ic_location_img));
        // The names are swapped: iconMinW holds the icon's height and iconMinH its width, and the
        // code below uses them that way.
        int iconMinW = bitmap.getHeight();
        int iconMinH = bitmap.getWidth();
        int sizeWeatherChar = DisplayUtil.sp2px(this, 20);
        String placeName = "";
        int numChar = 0;
        // If the place name contains any digit, placeName becomes a same-length run of one
        // repeated character. That run is used only to measure width and count lines, while the
        // real locationPosition is what gets drawn. Otherwise the name is measured and drawn as
        // is. An empty or null name becomes 未知.
        if (locationPosition != null && !locationPosition.isEmpty()) {

            for (int i = 0; i < locationPosition.length(); i++) {
                if (Character.isDigit(locationPosition.charAt(i))) {
                    numChar++;
                }
            }
            if (numChar > 0) {
                XLog.d("numChar: " + String.valueOf(numChar));

                for (int i = 0; i < locationPosition.length(); i++) {
                    placeName += "脉";
                }
            } else {
                placeName = locationPosition;
            }
        } else {
            placeName = "未知";
            numChar = 0;
        }

        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);//设置文字颜色
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(sizeWeatherChar);
        Rect boundsWeatherNum = new Rect();
        textPaint.getTextBounds(placeName, 0, placeName.length(), boundsWeatherNum);
        int width1 = boundsWeatherNum.width();
        XLog.d("width1: " + String.valueOf(width1));


        // ww is the room to the right of the icon. For example, width 1080, icon width 48 and
        // margin 30 give 540 - 24 - 30 = 486.
        int ww = w / 2 - iconMinH / 2 - leftandbottom;
        XLog.d("ww: " + String.valueOf(ww));
        int line = 1;
        float k1 = (float) width1;
        float k2 = (float) placeName.length();
        //单个字的宽度
        int wordLine = (int) (k1 / k2);
        float k3 = k1 % k2;
        //每行可容纳的字数
        int wordNum = (int) (ww / (k3 > 0 ? wordLine + 1.0F : (float) wordLine));
        if (placeName.length() >= wordNum) {
            int k = placeName.length() / wordNum;
            int w1 = placeName.length() % wordNum;
            line = w1 > 0 ? k + 1 : k;
        }

        XLog.d("line: " + String.valueOf(line));
        // The place text starts half a margin right of the icon's right edge, so the icon sits
        // between the date and the place.
        int editHy_X = w / 2 + iconMinH / 2 + leftandbottom / 2;
        int editHeight;
        int textHeight;
        int xiezi;
        // With one line, the name's baseline is one margin above the bottom, and editHeight gives
        // the date and icon that same baseline. The time baseline goes one text height plus three
        // margins above the bottom.
        if (line == 1) {
            if (numChar > 0) {
                cv.drawText(locationPosition, editHy_X, h - leftandbottom, textPaint);
            } else {
                cv.drawText(placeName, editHy_X, h - leftandbottom, textPaint);
            }
            editHeight = h - leftandbottom;

            xiezi = h - boundsWeatherNum.height();
            textHeight = xiezi - leftandbottom * 3;
        } else if (line == 2) {
            // With two lines, the first wordNum characters go one text height plus two margins
            // above the bottom, and the rest go 1.5 margins above it. When digits are present, the
            // real string is split at the same index.
            if (numChar > 0) {
                String s1 = locationPosition.substring(0, wordNum);
                textPaint.getTextBounds(s1, 0, s1.length(), boundsWeatherNum);
                cv.drawText(s1, editHy_X, h - leftandbottom * 2 - boundsWeatherNum.height(), textPaint);
                String s2 = locationPosition.substring(wordNum, locationPosition.length());
                textPaint.getTextBounds(s2, 0, s2.length(), boundsWeatherNum);
                cv.drawText(s2, editHy_X, h - leftandbottom * 3 / 2, textPaint);
            } else {
                String s1 = placeName.substring(0, wordNum);
                textPaint.getTextBounds(s1, 0, s1.length(), boundsWeatherNum);
                cv.drawText(s1, editHy_X, h - leftandbottom * 2 - boundsWeatherNum.height(), textPaint);
                String s2 = placeName.substring(wordNum, placeName.length());
                textPaint.getTextBounds(s2, 0, s2.length(), boundsWeatherNum);
                cv.drawText(s2, editHy_X, h - leftandbottom * 3 / 2, textPaint);
            }


            // The date and icon align with the upper of the two lines, and the time baseline moves
            // to four margins plus two text heights above the bottom. The branch for three or more
            // lines computes the same positions.
            editHeight = h - leftandbottom * 2 - boundsWeatherNum.height();

            xiezi = h - leftandbottom * 4;
            textHeight = xiezi - boundsWeatherNum.height() * 2;
        } else {
            editHeight = h - leftandbottom * 2 - boundsWeatherNum.height();

            xiezi = h - leftandbottom * 4;
            textHeight = xiezi - boundsWeatherNum.height() * 2;
        }
        int w2 = w / 2;
        int w3 = w2 - iconMinH / 2;


        Paint textPaint2 = new Paint();
        textPaint2.setColor(Color.WHITE);//设置文字颜色
        textPaint2.setAntiAlias(true);
        textPaint2.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint2.setTextAlign(Paint.Align.RIGHT);
        textPaint2.setTextSize(sizeWeatherChar);
        Rect boundsWeatherNum2 = new Rect();
        textPaint2.getTextBounds(placeName, 0, placeName.length(), boundsWeatherNum2);
        // With RIGHT alignment, the date ends half a margin left of w3, the icon's left edge.
        cv.drawText(date, w3 - leftandbottom / 2, editHeight, textPaint2);

        //画位置图标
        cv.drawBitmap(bitmap, w3, editHeight - iconMinW, null);

        //画时间
        Paint yourTextPaint = new Paint();
        yourTextPaint.setTextSize(DisplayUtil.sp2px(this, 36));//设置字体大小
        yourTextPaint.setColor(Color.WHITE);//设置文字颜色
        yourTextPaint.setAntiAlias(true);
        yourTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        yourTextPaint.setTextAlign(Paint.Align.CENTER);
        // A zero-width Rect at x = w/2 makes centerX the middle of the image, so with CENTER
        // alignment the time is centered horizontally.
        Rect bounds = new Rect(w2, 0, w2, 0);
        cv.drawText(time, bounds.centerX(), textHeight, yourTextPaint);

        cv.save(Canvas.ALL_SAVE_FLAG);// 保存
        cv.restore();// 存储
        return newBitmap;
    }

    /**
     * Renders a drawable at its intrinsic size into a new bitmap. It uses ARGB_8888 unless the
     * drawable reports itself as opaque, in which case RGB_565 is used.
     */
    public Bitmap drawableToBitmap(Drawable mDrawable) {
        Bitmap bitmap = Bitmap.createBitmap(mDrawable.getIntrinsicWidth(),
                mDrawable.getIntrinsicHeight(),
                mDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(),
                mDrawable.getIntrinsicHeight());
        mDrawable.draw(canvas);
        return bitmap;
    }

    /**
     * @param v 点击组件
     */
    @Override
    public void onClick(View v) {
        // bundle is built only for the gallery case, which passes groupID and clientID on.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.iv_back:
                // Unsaved photos open the keep-or-discard prompt instead of leaving the screen.
                if (bitmapList != null && bitmapList.size() > 0) {
                    //提示框
                    showIsSaveDialog();
                } else {
                    finish();
                }
                break;
            case R.id.iv_water_Mark:
                if (isAddWaterMark) {
                    ivWaterMark.setImageResource(R.drawable.ic_location_water_close);
                    isAddWaterMark = false;
                } else {
                    ivWaterMark.setImageResource(R.drawable.ic_location_water_open);
                    isAddWaterMark = true;
                }

                break;
            case R.id.iv_is_flash_lamp:
                // Only ON and OFF are toggled; any other flash mode leaves both the mode and the
                // icon unchanged.
                if (fl_camera_container.getFlashMode() == CameraSurfaceView.FlashMode.ON) {
                    fl_camera_container.setFlashMode(CameraSurfaceView.FlashMode.OFF);
                    ivIsFlashLamp.setImageResource(R.drawable.ic_camera_close);
                } else if (fl_camera_container.getFlashMode() == CameraSurfaceView.FlashMode.OFF) {
                    fl_camera_container.setFlashMode(CameraSurfaceView.FlashMode.ON);
                    ivIsFlashLamp.setImageResource(R.drawable.ic_camera_open);
                }
                break;
            case R.id.tv_look_gallery:
                bundle = new Bundle();
                bundle.putString("groupID", groupID);
                bundle.putString("clientID", clientID);
                IntentUtils.showActivity(this, LookGalleryActivity.class, bundle);
                break;
            case R.id.btn_thumbnail:
                //查看大图
                if (bitmapList.size() > 0) {
                    BigPicBitMapUtils.setBigPicBitMap(bitmapList);
                    IntentUtils.showActivity(this, LookBigPicActivity.class);
                }
                break;
            case R.id.btn_take_photo:
                //拍照
                if (bitmapList.size() >= 9) {
                    ToastUtils.showShort("最多可以拍9张");
                } else {
                    // The shutter is disabled first and re-enabled in onTakePictureEnd. The
                    // safeToTakePicture flag is cleared before the capture, so further taps do
                    // nothing until the callback sets it again.
                    btnTakePhoto.setClickable(false);
                    if (Remember.getBoolean("safeToTakePicture", false)) {
                        Remember.putBoolean("safeToTakePicture", false);
                        fl_camera_container.takePicture(this);
                    }
                }
                break;
            case R.id.rlyt_iv_more_1:
                initModuleAdjust();
                break;
            case R.id.tv_complete:
                if (bitmapList.size() > 0) {
                    //弹出模块对话框
                    initModuleDialog();
                }
                break;
            // The nine entries of the dialog built in initModuleDialog arrive here. The chosen
            // entry's resource name minus its first three characters becomes the module title, so
            // tv_quality gives quality.
            case R.id.tv_apply:
            case R.id.tv_constructionlog:
            case R.id.tv_progress:
            case R.id.tv_quality:
            case R.id.tv_safety:
            case R.id.tv_report:
            case R.id.tv_device:
            case R.id.tv_mustarrive:
            case R.id.tv_notice:
                mInputDialog.dismiss();
                saveToGallery(getResources().getResourceEntryName(v.getId()).substring(3));
                break;
        }

    }

    /**
     * Saves the photos taken as one album of the chosen module: files under
     * followphotograph/groupID/clientID, rows in the follow-up gallery's PhotoDataBase.
     */
    private void saveToGallery(final String moduleTitle) {
        // A snapshot of the list is what gets written, so photos taken while saving are neither
        // saved nor removed afterwards.
        final ArrayList<Bitmap> photos = new ArrayList<>(bitmapList);
        pb_save.setVisibility(View.VISIBLE);
        // File and database work runs on the shared IO executor, and the UI update comes back
        // through runOnUiThread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String dir = IrrelevantDBManage.getInstance().saveImgPath(FollowPhotographActivity.this, groupID, clientID);
                // The whole batch shares one currentTime, so for batch time T the files are
                // T_0.jpg, T_1.jpg and so on, and every row carries the same timestamp.
                long currentTime = System.currentTimeMillis();
                SQLiteDatabase db = PhotoDataBase.getInstances(FollowPhotographActivity.this, "followphotograph.db", "followphotograph").getWritableDatabase();
                final ArrayList<Bitmap> saved = new ArrayList<>();
                for (int i = 0; i < photos.size(); i++) {
                    String picName = currentTime + "_" + i;
                    File file = new File(dir, picName + ".jpg");
                    // Photos are written as JPEG at quality 100, and try-with-resources closes the
                    // stream. A failed write is logged and skipped, so that photo gets no row and
                    // stays in bitmapList.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        photos.get(i).compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } catch (IOException e) {
                        XLog.e("保存图片失败 " + e.getMessage());
                        continue;
                    }
                    ContentValues values = new ContentValues();
                    // dayTime is the batch time formatted with FORMAT_YMD, and picIndex keeps the
                    // photo's position within the batch.
                    values.put("dayTime", DateUtils.getDate(currentTime, DateUtils.FORMAT_YMD));
                    values.put("currentTime", currentTime);
                    values.put("picName", picName);
                    values.put("localPath", file.getAbsolutePath());
                    values.put("clientID", clientID);
                    values.put("groupID", groupID);
                    values.put("moduleTitle", moduleTitle);
                    values.put("picIndex", i);
                    db.insert("followphotograph", null, values);
                    saved.add(photos.get(i));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pb_save.setVisibility(View.GONE);
                        // Only the bitmaps that were written leave the list. On a partial failure
                        // the rest remain for another attempt, and the activity stays open even
                        // when saveOut is 1.
                        bitmapList.removeAll(saved);
                        initThumbnail();
                        if (saved.size() < photos.size()) {
                            ToastUtils.showShort("图片保存失败");
                            return;
                        }
                        ToastUtils.showShort("图片已保存");
                        if (saveOut == 1) {
                            finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * Prompt shown when leaving with photos. tv_cancel, relabelled as save-and-exit, sets saveOut
     * to 1 and opens the module chooser, so saveToGallery finishes the activity after a full save.
     * tv_ok discards the list and finishes. The window is 80% of screen width with 0.4 dim.
     */
    private void showIsSaveDialog() {
        final InputDialog vInputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        vInputDialog.show();
        vInputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        vInputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams params = vInputDialog.getWindow().getAttributes();
        params.dimAmount = (float) 0.4;
        vInputDialog.getWindow().setAttributes(params);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        vInputDialog.getWindow().setLayout((int) (screenWidth * 0.80), WindowManager.LayoutParams.WRAP_CONTENT);
        LinearLayout llyt_prompt = (LinearLayout) vInputDialog.findViewById(R.id.llyt_prompt);
        TextView tv_prompt_context = (TextView) vInputDialog.findViewById(R.id.tv_prompt_context);
        TextView tv_cancel = (TextView) vInputDialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) vInputDialog.findViewById(R.id.tv_ok);
        llyt_prompt.setVisibility(View.VISIBLE);
        tv_prompt_context.setText("您还有照片没保存，是否放弃保存？");
        tv_cancel.setText("保存并退出");
        tv_ok.setText("放弃");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vInputDialog.dismiss();
                saveOut = 1;
                initModuleDialog();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bitmapList.clear();
                vInputDialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here: with photos it opens the save prompt, and without them it
        // finishes directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (bitmapList != null && bitmapList.size() > 0) {
                showIsSaveDialog();
                return true;
            } else {
                finish();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Builds a fresh module chooser at 70% of screen width on each call and routes its nine
     * entries to onClick, which dismisses it and starts saveToGallery.
     */
    private void initModuleDialog() {
        mInputDialog = new InputDialog(this, R.layout.layout_module_list);
        mInputDialog.show();
        mInputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg_gallery);
        mInputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams params = mInputDialog.getWindow().getAttributes();
        params.dimAmount = (float) 0.4;
        mInputDialog.getWindow().setAttributes(params);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        mInputDialog.getWindow().setLayout((int) (screenWidth * 0.70), WindowManager.LayoutParams.WRAP_CONTENT);
        mInputDialog.findViewById(R.id.tv_apply).setOnClickListener(this);
        mInputDialog.findViewById(R.id.tv_constructionlog).setOnClickListener(this);
        mInputDialog.findViewById(R.id.tv_progress).setOnClickListener(this);
        mInputDialog.findViewById(R.id.tv_quality).setOnClickListener(this);
        mInputDialog.findViewById(R.id.tv_safety).setOnClickListener(this);
        mInputDialog.findViewById(R.id.tv_report).setOnClickListener(this);
        mInputDialog.findViewById(R.id.tv_device).setOnClickListener(this);
        mInputDialog.findViewById(R.id.tv_mustarrive).setOnClickListener(this);
        mInputDialog.findViewById(R.id.tv_notice).setOnClickListener(this);
    }


    /**
     * Bottom sheet for editing which modules appear in the strip, sized to full screen width and
     * screen height minus 45dp. It loads the "my modules" and "more modules" grids from this
     * clientID's ACache entries. The adapters call back into onSelectModule and onMoreModule,
     * which add the tapped module to the other list and store both lists.
     */
    private void initModuleAdjust() {
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        int statusHeight = DensityUtil.dip2px(this, 45);
        final InputDialog vInputDialog = new InputDialog(this, R.layout.layout_photograph_module);
        vInputDialog.show();
        Window window = vInputDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = (float) 0.4;
        //弹出框宽度为屏幕宽度
        params.width = screenWidth;
        //弹出框高度为屏幕高度减去45dp
        params.height = screenHeight - statusHeight;
        window.setAttributes(params);

        RelativeLayout rlyt_iv_down = (RelativeLayout) vInputDialog.findViewById(R.id.rlyt_iv_down);
        tv_no_text = (TextView) vInputDialog.findViewById(R.id.tv_no_text);
        gv_select_module = (MyGridView) vInputDialog.findViewById(R.id.gv_select_module);
        gv_more_module = (MyGridView) vInputDialog.findViewById(R.id.gv_more_module);
        //加载我的模块缓存数据
        saveSelectModuleBean = (GalleryResultBean) ACache.get(this).getAsObject("FollowPhotograph_SelectModule_" + clientID);
        if (saveSelectModuleBean != null) {
            selectModuleList = saveSelectModuleBean.getGalleryOneDataList();
        } else {
            selectModuleList = new ArrayList<>();
            selectModuleList.addAll(changeModuleList);
            saveSelectModuleBean = new GalleryResultBean();
            saveSelectModuleBean.setGalleryOneDataList(selectModuleList);
        }
        selectModuleAdapter = new SelectModuleAdapter(this, selectModuleList);
        selectModuleAdapter.setSelectModuleListener(this);
        gv_select_module.setAdapter(selectModuleAdapter);
        selectModuleAdapter.notifyDataSetChanged();


        //加载更多模块缓存数据
        saveMoreModuleBean = (GalleryResultBean) ACache.get(this).getAsObject("FollowPhotograph_MoreModule_" + clientID);
        if (saveMoreModuleBean != null) {
            moreModuleList = saveMoreModuleBean.getGalleryOneDataList();
        } else {
            moreModuleList = new ArrayList<>();
        }
        // With no stored extras, the empty-state text shows in place of the grid.
        if (moreModuleList != null && moreModuleList.size() > 0) {
            tv_no_text.setVisibility(View.GONE);
            gv_more_module.setVisibility(View.VISIBLE);
        } else {
            tv_no_text.setVisibility(View.VISIBLE);
            gv_more_module.setVisibility(View.GONE);
        }
        moreModuleAdapter = new MoreModuleAdapter(this, moreModuleList);
        moreModuleAdapter.setMoreModuleListener(this);
        gv_more_module.setAdapter(moreModuleAdapter);
        moreModuleAdapter.notifyDataSetChanged();


        rlyt_iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vInputDialog.dismiss();
            }
        });
    }

    /**
     * @param typeModule        选择的模块
     * @param selectModuleLists 选择模块之后的集合
     */
    @Override
    public void onSelectModule(GalleryOneDataListBean typeModule, ArrayList<GalleryOneDataListBean> selectModuleLists) {
        // Sorts by ascending moduleNum. The comparator never returns 0, and the same comparator is
        // used for every module list in this class.
        Collections.sort(selectModuleLists, new Comparator<GalleryOneDataListBean>() {
            @Override
            public int compare(GalleryOneDataListBean o1, GalleryOneDataListBean o2) {
                return (o2.getModuleNum() - o1.getModuleNum() > 0) ? -1 : 1;
            }
        });

        // The sheet grid and the main strip both get the new list, and the default selection is
        // then recomputed with the 质量-or-middle rule from initComponent.
        selectModuleAdapter.setData(selectModuleLists);//最新集合数据更新到adapter
        mModuleAdapter.setData(selectModuleLists);
        //默认选中质量模块
        ArrayList<String> moduleStringList = new ArrayList<>();
        for (GalleryOneDataListBean gldBean : selectModuleLists) {
            moduleStringList.add(GalleryModuleImageUtils.moduleNameTransform(gldBean.getModuleTitle()));
        }
        String defaultTitle = "";
        if (moduleStringList.contains("质量")) {
            defaultTitle = "质量";
            mModuleAdapter.setSelectItem(defaultTitle);
        } else {
            int middleNum = moduleStringList.size() / 2;
            //当size 是偶数时 默认选中中间是偶数的前一位
            if (moduleStringList.size() % 2 == 0) {
                middleNum--;
            }
            defaultTitle = moduleStringList.get(middleNum);
            mModuleAdapter.setSelectItem(defaultTitle);
        }

        moduleName = GalleryModuleImageUtils.getImagePath(defaultTitle);
        //更多模块里面不能有添加过的模块名称
        if (moreModuleList != null && moreModuleList.size() > 0) {
            for (GalleryOneDataListBean gldBean : moreModuleList) {
                if (gldBean.getModuleNum() == typeModule.getModuleNum()) {
                    moreModuleList.remove(gldBean);
                }
            }
            moreModuleList.add(typeModule);
        } else {
            moreModuleList.add(typeModule);
        }
        if (moreModuleList != null && moreModuleList.size() > 0) {
            tv_no_text.setVisibility(View.GONE);
            gv_more_module.setVisibility(View.VISIBLE);
            Collections.sort(moreModuleList, new Comparator<GalleryOneDataListBean>() {
                @Override
                public int compare(GalleryOneDataListBean o1, GalleryOneDataListBean o2) {
                    return (o2.getModuleNum() - o1.getModuleNum() > 0) ? -1 : 1;
                }
            });
            moreModuleAdapter.setData(moreModuleList);
        }


        // Both lists are written back under the per-client keys read by initComponent and
        // initModuleAdjust, so the next load of either view sees the edit.
        if (saveSelectModuleBean != null) {
            saveSelectModuleBean.setGalleryOneDataList(selectModuleLists);
        } else {
            saveSelectModuleBean = new GalleryResultBean();
            saveSelectModuleBean.setGalleryOneDataList(selectModuleLists);
        }
        ACache.get(this).put("FollowPhotograph_SelectModule_" + clientID, saveSelectModuleBean);
        if (saveMoreModuleBean != null) {
            saveMoreModuleBean.setGalleryOneDataList(moreModuleList);
        } else {
            saveMoreModuleBean = new GalleryResultBean();
            saveMoreModuleBean.setGalleryOneDataList(moreModuleList);
        }
        ACache.get(this).put("FollowPhotograph_MoreModule_" + clientID, saveMoreModuleBean);

    }

    /**
     * @param typeModule      当前点击更多模块
     * @param moreModuleLists 当前最新更多模块集合
     */
    @Override
    public void onMoreModule(GalleryOneDataListBean typeModule, ArrayList<GalleryOneDataListBean> moreModuleLists) {

        // Mirror of onSelectModule. The updated extras list is sorted and shown, or the
        // empty-state text appears when it is empty. typeModule is then appended to
        // selectModuleList after same-number entries are dropped.
        if (moreModuleLists != null && moreModuleLists.size() > 0) {
            tv_no_text.setVisibility(View.GONE);
            gv_more_module.setVisibility(View.VISIBLE);

            Collections.sort(moreModuleLists, new Comparator<GalleryOneDataListBean>() {
                @Override
                public int compare(GalleryOneDataListBean o1, GalleryOneDataListBean o2) {
                    return (o2.getModuleNum() - o1.getModuleNum() > 0) ? -1 : 1;
                }
            });

            moreModuleAdapter.setData(moreModuleLists);

        } else {
            tv_no_text.setVisibility(View.VISIBLE);
            gv_more_module.setVisibility(View.GONE);
        }

        //选择模块里面不能有添加过的模块名称
        if (selectModuleList != null && selectModuleList.size() > 0) {
            for (GalleryOneDataListBean gldBean : selectModuleList) {
                if (gldBean.getModuleNum() == typeModule.getModuleNum()) {
                    selectModuleList.remove(gldBean);
                }
            }
            selectModuleList.add(typeModule);
        } else {
            selectModuleList.add(typeModule);
        }

        Collections.sort(selectModuleList, new Comparator<GalleryOneDataListBean>() {
            @Override
            public int compare(GalleryOneDataListBean o1, GalleryOneDataListBean o2) {
                return (o2.getModuleNum() - o1.getModuleNum() > 0) ? -1 : 1;
            }
        });

        selectModuleAdapter.setData(selectModuleList);

        mModuleAdapter.setData(selectModuleList);
        //默认选中质量模块
        ArrayList<String> moduleStringList = new ArrayList<>();
        for (GalleryOneDataListBean gldBean : selectModuleList) {
            moduleStringList.add(GalleryModuleImageUtils.moduleNameTransform(gldBean.getModuleTitle()));
        }
        String defaultTitle = "";
        if (moduleStringList.contains("质量")) {
            defaultTitle = "质量";
            mModuleAdapter.setSelectItem(defaultTitle);
        } else {
            int middleNum = moduleStringList.size() / 2;
            //当size 是偶数时 默认选中中间是偶数的前一位
            if (moduleStringList.size() % 2 == 0) {
                middleNum--;
            }
            defaultTitle = moduleStringList.get(middleNum);
            mModuleAdapter.setSelectItem(defaultTitle);
        }
        moduleName = GalleryModuleImageUtils.getImagePath(defaultTitle);

        if (saveSelectModuleBean != null) {
            saveSelectModuleBean.setGalleryOneDataList(selectModuleList);
        } else {
            saveSelectModuleBean = new GalleryResultBean();
            saveSelectModuleBean.setGalleryOneDataList(selectModuleList);
        }
        // Stores the select list, and the moreModuleLists received from the adapter, under the
        // same keys onSelectModule uses.
        ACache.get(this).put("FollowPhotograph_SelectModule_" + clientID, saveSelectModuleBean);
        if (saveMoreModuleBean != null) {
            saveMoreModuleBean.setGalleryOneDataList(moreModuleLists);
        } else {
            saveMoreModuleBean = new GalleryResultBean();
            saveMoreModuleBean.setGalleryOneDataList(moreModuleLists);
        }
        ACache.get(this).put("FollowPhotograph_MoreModule_" + clientID, saveMoreModuleBean);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        bitmapList.clear();
    }

    private void getLocationUtils() {
    }


    /**
     * @param province 省
     * @param city     市
     * @param district 区或县
     */
    private void getBatCityCode(String province, String city, String district) {
        // Starts the weather chain by posting province, city and district to weather/citycode
        // under the tag 城市code; onResultSuccess continues from the response.
        BtGetCityCodeBean btGetCityCodeBean = new BtGetCityCodeBean();
        btGetCityCodeBean.setClientID(clientID);
        btGetCityCodeBean.setToken("token");
        btGetCityCodeBean.setProvince(province);
        btGetCityCodeBean.setCity(city);
        btGetCityCodeBean.setDistricts(district);
        Rest.API.post("weather/citycode", btGetCityCodeBean, BtGetCityCodeBean.class, "城市code", this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        bitmapList.clear();
        // Pairs with the registration made in onCreate.
        if (mReceiver != null) {
            BroadcastUtil.unregisterReceiver(mReceiver);
        }
    }

    /**
     * @param body       请求成功返回的信息主体
     * @param requestTag 请求标记标志
     */
    @Override
    public void onResultSuccess(Object body, String requestTag) {
        // Responses are told apart by the tag passed to Rest.API.post. A city-code result triggers
        // a weather/day request for today. A weather result sets weatherTmpStr, and a missing
        // level anywhere in that response resets it to empty.
        if ("城市code".equals(requestTag)) {
            BtGetCityCodeBean btGetCityCodeBean = (BtGetCityCodeBean) body;
            if (btGetCityCodeBean != null) {
                BtGetCityCodeBean.ResultObjectBean resultObject = btGetCityCodeBean.getResultObject();
                if (resultObject != null) {
                    String cityCode = resultObject.getCityCode();
                    //当前日期
                    Calendar calendar = Calendar.getInstance();
                    CityWeatherBean cityWeatherBean = new CityWeatherBean();
                    cityWeatherBean.setClientID(clientID);
                    cityWeatherBean.setToken("");
                    cityWeatherBean.setYear(String.valueOf(calendar.get(Calendar.YEAR)));
                    // Calendar months are zero-based, so one is added; March becomes 3.
                    cityWeatherBean.setMonth(String.valueOf(calendar.get(Calendar.MONTH) + 1));
                    cityWeatherBean.setDay(String.valueOf(calendar.get(Calendar.DATE)));
                    cityWeatherBean.setCityCode(cityCode);
                    Rest.API.post("weather/day", cityWeatherBean, BtGetCurrentBean.class, "获取天气", this);
                } else {
                    ToastUtils.showShort("当前所在地区的代码不匹配...");
                }

            } else {
                ToastUtils.showShort("当前所在地区的代码不匹配...");
            }
        } else if ("获取天气".equals(requestTag)) {
            BtGetCurrentBean btGetCurrentBean = (BtGetCurrentBean) body;
            if (btGetCurrentBean != null) {
                BtGetCurrentBean.ResultObjectBean resultObject = btGetCurrentBean.getResultObject();
                if (resultObject != null) {
                    BtGetCurrentBean.ResultObjectBean.WeatherBean weather = resultObject.getWeather();
                    if (weather != null) {
                        // Puts the condition label from getWeatherDay before the range. Condition
                        // 100 with 12 and 20 gives "晴 12~20°C".
                        weatherTmpStr = getWeatherDay(weather.getCondDay()) + " " + weather.getTmpMin() + "~" + weather.getTmpMax() + "°C";
                    } else {
                        weatherTmpStr = "";
                    }
                } else {
                    weatherTmpStr = "";
                }
            } else {
                weatherTmpStr = "";
            }
        }
    }

    /**
     * @param responseCode 请求错误码
     * @param message      请求异常提示信息
     * @param requestTag   请求标记标志
     */
    @Override
    public void onFailed(int responseCode, String message, String requestTag) {
        //请求失败
        if ("城市code".equals(requestTag)) {
            ToastUtils.showShort("获取当前所在地区的代码失败");
        } else if ("获取天气".equals(requestTag)) {
            ToastUtils.showShort("获取当前所在地区的天气失败");

        }
    }

    /**
     * Maps a numeric condition code to its label by switching on its decimal string. Codes not
     * listed, and 203, return 未知.
     */
    private String getWeatherDay(int condCode) {
        String condDay = "未知";
        switch (condCode + "") {
            case "100":
                condDay = "晴";
                break;
            case "200":
                condDay = "阴";
                break;
            case "201":
                condDay = "沙尘暴";
                break;
            case "202":
                condDay = "强沙尘暴";
                break;
            case "203":
                condDay = "未知";
                break;
            case "300":
                condDay = "雨";
                break;
            case "301":
                condDay = "阵雨";
                break;
            case "302":
                condDay = "强阵雨";
                break;
            case "303":
                condDay = "雷阵雨";
                break;
            case "304":
                condDay = "强雷阵雨";
                break;
            case "305":
                condDay = "雷阵雨伴有冰雹";
                break;
            case "306":
                condDay = "小雨";
                break;
            case "307":
                condDay = "中雨";
                break;
            case "308":
                condDay = "大雨";
                break;
            case "309":
                condDay = "极端降雨";
                break;
            case "310":
                condDay = "毛毛雨/细雨";
                break;
            case "311":
                condDay = "暴雨";
                break;
            case "312":
                condDay = "大暴雨";
                break;
            case "313":
                condDay = "特大暴雨";
                break;
            case "314":
                condDay = "阵雨";
                break;
            case "400":
                condDay = "雪";
                break;
            case "401":
                condDay = "小雪";
                break;
            case "402":
                condDay = "中雪";
                break;
            case "403":
                condDay = "大雪";
                break;
            case "404":
                condDay = "暴雪";
                break;
            case "405":
                condDay = "雨夹雪";
                break;
            case "406":
                condDay = "雨雪天气";
                break;
            case "407":
                condDay = "阵雨夹雪";
                break;
            case "408":
                condDay = "阵雪";
                break;
            case "500":
                condDay = "多云";
                break;
            case "501":
                condDay = "少云";
                break;
            case "502":
                condDay = "晴间多云";
                break;
            case "600":
                condDay = "风";
                break;
            case "601":
                condDay = "平静";
                break;
            case "602":
                condDay = "微风";
                break;
            case "603":
                condDay = "和风";
                break;
            case "604":
                condDay = "清风";
                break;
            case "605":
                condDay = "强风";
                break;
            case "606":
                condDay = "疾风";
                break;
            case "607":
                condDay = "大风";
                break;
            case "608":
                condDay = "烈风";
                break;
            case "609":
                condDay = "风暴";
                break;
            case "610":
                condDay = "狂暴风";
                break;
            case "611":
                condDay = "飓风";
                break;
            case "612":
                condDay = "龙卷风";
                break;
            case "613":
                condDay = "热带风暴";
                break;
            case "700":
                condDay = "雾";
                break;
            case "701":
                condDay = "薄雾";
                break;
            case "800":
                condDay = "霾";
                break;
            case "801":
                condDay = "扬沙";
                break;
            case "802":
                condDay = "浮尘";
                break;
        }
        return condDay;
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

}
