/*
 * Lets the user browse the device's pictures and videos, either all together or one folder at a
 * time, choose items, and confirm or preview the choice. Loading runs in two stages. The picture
 * callback stores the pictures and restarts loader 0 for videos. The video callback then calls
 * initData, which merges both lists and builds the grid list, the folder popup list and the
 * per-folder maps. The chosen list, the open type and the item list pass to the preview screen
 * through the AlbumEditeManage singleton, so onResume reads the chosen list back from it.
 * Confirming here, or an OK from the preview, returns RESULT_OK.
 */
package cn.symedor.brivirel.newsolution.ui.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.controller.AlbumEditeManage;
import cn.symedor.brivirel.easeui.controller.AlbumItemBean;
import cn.symedor.brivirel.newsolution.ui.album.callback.PicResourceLoadCallBack;
import cn.symedor.brivirel.newsolution.ui.album.callback.PopItemClickCallBack;
import cn.symedor.brivirel.newsolution.ui.album.callback.VideoResourceLoadCallBack;
import cn.symedor.brivirel.newsolution.ui.album.callback.impl.AlbumClickCallBack;
import cn.symedor.brivirel.newsolution.ui.album.itembean.AlbumConstant;
import cn.symedor.brivirel.newsolution.ui.album.picturecontroler.PictureEditActivity;
import cn.symedor.brivirel.newsolution.util.ScreenUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 *
 * 识图选择相册
 */
public class IdentifyAlbumActivity extends Activity implements View.OnClickListener, PicResourceLoadCallBack, VideoResourceLoadCallBack, PopItemClickCallBack {


    /**
     * Pieces joined by setViewClickable and the finish toast into button labels and a count
     * message.
     */
    public static final String FINISH = "完成";
    public static final String LEFTBRACKET = "(";
    public static final String RIGHTBRACKET = ")";
    public static final String PICTURECOUNTSTR = "张照片";
    private ImageView ivBack;
    private Button btnFinish;
    private RecyclerView rvAlbum;
    private IdentyfyAlbumAdapter identyfyAlbumAdapter;
    public final static int SPAN_COUNT = 3;
    private AlbumClickCallBack albumClickCallBack;

    /**
     * Every picture and video, newest first; it backs the unfiltered grid and is what popup row 0
     * restores.
     */
    private ArrayList<AlbumItemBean> albumItemBeenAllList;
    private PopupWindow mPopupWindow;
    private TextView tvMore;
    private PopAdapter popAdapter;
    private RelativeLayout rlytBootom;
    private ArrayList<AlbumItemBean> newPicList;
    private ArrayList<AlbumItemBean> newVideoList;
    /**
     * Maps a popup key to that key's items, keyed by local path. AlbumSortUtils supplies the
     * folder-name keys, and initData adds the two fixed keys for all media and all videos. Because
     * items are keyed by path, a file appears once per map.
     */
    private HashMap<String, HashMap<String, AlbumItemBean>> categoryList;
    private TextView tvPreview;
    /**
     * Created while the activity is constructed, so work posted to it runs on that thread's
     * looper.
     */
    private Handler refreshUIHandler = new Handler();
    /**
     * Set only after initData's posted block has wired the adapters, so onResume does not sync
     * until there is data.
     */
    private boolean isInited;
    /**
     * Videos only, newest first, shown when popup row 1 is picked while any video exists.
     */
    private ArrayList<AlbumItemBean> videoItemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_album);
        initViews();
        initDateLoader();
    }

    private void initDateLoader() {
        // Starts the picture stage; its callback restarts loader 0 for videos, so both stages use
        // one loader id.
        ResourseLoadManage resourseLoadManage = new ResourseLoadManage(this, this, null, 3);
        getLoaderManager().initLoader(0, null, resourseLoadManage);
    }

    private void initViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        btnFinish = (Button) findViewById(R.id.btn_finish);
        rvAlbum = (RecyclerView) findViewById(R.id.rv_album);
        tvMore = (TextView) findViewById(R.id.tv_more);

        tvPreview = (TextView) findViewById(R.id.tv_preview);
        rlytBootom = (RelativeLayout) findViewById(R.id.rlyt_bottom);

        ivBack.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        tvPreview.setOnClickListener(this);

        setViewClickable(0);
        initAdapter();
        initPopUpWindow();

    }

    private void initPopUpWindow() {

        View inflate = LayoutInflater.from(this).inflate(R.layout.inflate_album_popupwindow, null, false);
        // Full width and 300 dp tall; the false argument makes the popup not focusable.
        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(this, 300), false);

        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);

        // A background is set so the outside-touch setting above can dismiss the popup on platform
        // versions that need one.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        RecyclerView rlytPop = (RecyclerView) inflate.findViewById(R.id.rv_album_pop);
        popAdapter = new PopAdapter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlytPop.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//默认为VERTICAL
        rlytPop.setAdapter(popAdapter);


        popAdapter.setPopItemClickCallBack(this);

    }

    private void initAdapter() {
        identyfyAlbumAdapter = new IdentyfyAlbumAdapter(this);
        // Category mode makes video cells hide their selection marker, because the adapter shows
        // it only in the all-open mode.
        identyfyAlbumAdapter.setOpenType(AlbumConstant.CATEGORY_OPEN);
        AlbumEditeManage.getInstance().setVideoEditeAccessType(AlbumConstant.EDITE_TYPE_VIDEO_REFUSE);
        rvAlbum.setLayoutManager(new StaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));
        rvAlbum.setAdapter(identyfyAlbumAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {

        // Runs once both loaders have delivered, so newPicList and newVideoList must both be set
        // by then.
        albumItemBeenAllList = new ArrayList<>();
        albumItemBeenAllList.addAll(newPicList);
        albumItemBeenAllList.addAll(newVideoList);

        AlbumSortUtils.sortByTimeStampDESC(albumItemBeenAllList);
        // The full sorted list is published to the shared manager before any folder is picked.
        AlbumEditeManage.getInstance().setAlbumItemList(albumItemBeenAllList);
        final ArrayList<AlbumItemBean> popList = AlbumSortUtils.getPopList(albumItemBeenAllList);

        categoryList = AlbumSortUtils.getCategoryList(popList, albumItemBeenAllList);

        HashMap<String, AlbumItemBean> hashMap = new HashMap<>();
        HashMap<String, AlbumItemBean> videoHashMap = new HashMap<>();

        // Row 0 takes the newest item overall as the cover of the all-media row; nothing is
        // inserted for an empty library.
        if (ObjectUtils.isNotEmpty(albumItemBeenAllList)) {
            popList.add(0, albumItemBeenAllList.get(0));
        }
        for (AlbumItemBean albumItemBean : albumItemBeenAllList) {

            hashMap.put(albumItemBean.getResLocalPath(), albumItemBean);

            if(albumItemBean.getType()==AlbumConstant.ALBUM_RES_TYPE_VIDEO){
                videoHashMap.put(albumItemBean.getResLocalPath(), albumItemBean);

            }
        }

        categoryList.put(PopAdapter.ALLPIC_VIDEO, hashMap);
        categoryList.put(PopAdapter.ALLVIDEO, videoHashMap);

        // HashMap iteration order is unspecified, so the video list is rebuilt from the map and
        // sorted again.
        Set<Map.Entry<String, AlbumItemBean>> entries = videoHashMap.entrySet();
        videoItemList = new ArrayList<>();
        for (Map.Entry<String, AlbumItemBean> entry:entries) {
            videoItemList.add(entry.getValue());
        }
        AlbumSortUtils.sortByTimeStampDESC(videoItemList);
        // The all-videos row is inserted at row 1, with the newest video as cover, only when a
        // video exists. Otherwise row 1 is whatever follows the all-media row, which is why
        // onPopItemClick also checks videoItemList.
        if (ObjectUtils.isNotEmpty(videoItemList)) {
            popList.add(1, videoItemList.get(0));
        }

        // Adapter, popup and click-callback updates are posted so they run on the handler's
        // looper; isInited is set last in the same block.
        refreshUIHandler.post(new Runnable() {
            @Override
            public void run() {
                identyfyAlbumAdapter.setAlbumList(albumItemBeenAllList);
                popAdapter.setBeanArrayList(popList);
                popAdapter.notifyDataSetChanged();

                // A fresh AlbumClickCallBack drives the grid's cell and marker clicks; it gets the
                // same list so positions map to the same items.
                albumClickCallBack = new AlbumClickCallBack(identyfyAlbumAdapter);
                identyfyAlbumAdapter.setOnItemClickCallBack(albumClickCallBack);

                albumClickCallBack.setAlbumList(albumItemBeenAllList);

                isInited=true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isInited) {

            // The preview screen may have changed the selection through the shared manager. On
            // each return, the grid's chosen list and the button labels are refreshed from it.
            ArrayList<AlbumItemBean> choosedList = AlbumEditeManage.getInstance().getChoosedList();

            identyfyAlbumAdapter.setChoosedArrayList(choosedList);
            identyfyAlbumAdapter.notifyDataSetChanged();
            setViewClickable(choosedList.size());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_finish:
                ArrayList<AlbumItemBean> choosedArrayList = identyfyAlbumAdapter.getChoosedArrayList();
                // The adapter's chosen list becomes the manager's send list. For three items the
                // toast joins HASHCHOOSED_STR, 3 and PICTURECOUNTSTR.
                AlbumEditeManage.getInstance().setSendList(choosedArrayList);
                ToastUtils.showShort(HASHCHOOSED_STR + choosedArrayList.size() + PICTURECOUNTSTR);


                setResult(RESULT_OK);
                finish();
                break;

            case R.id.tv_more:
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    // Anchored to the bottom bar with a y offset equal to the bar's height, so the
                    // popup opens just above the bar; a second tap dismisses it.
                    mPopupWindow.showAtLocation(rlytBootom, Gravity.BOTTOM, 0, rlytBootom.getHeight());
                }

                break;

            case R.id.tv_preview:  //预览

                int opentype1 = identyfyAlbumAdapter.getOpentype();

                // The open type and chosen list go through the manager because the Intent below
                // carries no extras; the OK result is handled in onActivityResult.
                AlbumEditeManage.getInstance().setOpenType(opentype1);
                ArrayList<AlbumItemBean> choosedArrayList1 = identyfyAlbumAdapter.getChoosedArrayList();
                AlbumEditeManage.getInstance().setChoosedList(choosedArrayList1);
                startActivityForResult(new Intent(this, PictureEditActivity.class), AlbumConstant.EDITE_REQUEST_CODE);
                break;
        }
    }

    public static final String PREVIEW = "预览";
    public static final String HASHCHOOSED_STR = "已选择";

    /**
     * Shows the chosen count on the finish and preview buttons. A count of 1 or more enables both;
     * 0 or less resets them to plain, unclickable labels.
     */
    public void setViewClickable(int hashChoosedSize) {
        if (hashChoosedSize >= 1) {
            // File.separator is "/" on Android, so 2 chosen gives 完成(2/9) and 预览(2).
            btnFinish.setText(FINISH + LEFTBRACKET + hashChoosedSize + File.separator + 9 + RIGHTBRACKET);

            tvPreview.setText(PREVIEW + LEFTBRACKET + hashChoosedSize + RIGHTBRACKET);

            btnFinish.setClickable(true);
            tvPreview.setClickable(true);

            btnFinish.setSelected(true);
            tvPreview.setSelected(true);
        } else {
            btnFinish.setText(FINISH);

            tvPreview.setText(PREVIEW);

            btnFinish.setClickable(false);
            tvPreview.setClickable(false);

            btnFinish.setSelected(false);
            tvPreview.setSelected(false);

        }
    }


    @Override
    public void onPictureLoadFinished(ArrayList<AlbumItemBean> picAlbumItemBeanList) {
        // The pictures are copied into a new list. Loader 0 is then restarted with a manager that
        // carries only the video callback.
        newPicList = new ArrayList<>();
        newPicList.addAll(picAlbumItemBeanList);

        //加载视频
        ResourseLoadManage resourseLoadManage = new ResourseLoadManage(this, null, this, 4);
        // restartLoader discards the picture loader held under id 0 and creates a new one from the
        // video manager.
        getLoaderManager().restartLoader(0,null , resourseLoadManage);
    }

    @Override
    public void onVideoLoadFinished(ArrayList<AlbumItemBean> videoSet) {
        newVideoList = new ArrayList<>();
        newVideoList.addAll(videoSet);
        //初始化数据
        initData();
    }

    @Override
    public void onPopItemClick(int position) {
        // The clicked row's item supplies a path, and that path's parent folder name is both the
        // categoryList key and the new title. For rows 0 and 1 this is just the cover file's
        // folder.
        ArrayList<AlbumItemBean> beanArrayList = popAdapter.getBeanArrayList();
        AlbumItemBean albumItemBean = beanArrayList.get(position);
        String resLocalPath = albumItemBean.getResLocalPath();

        File file = new File(resLocalPath);
        File parentFile = file.getParentFile();

        String name = parentFile.getName();
        ArrayList<AlbumItemBean> albumItemArrayList = new ArrayList<>();

        // Position 0 is the fixed "all" entry built in initData, and position 1 is "all videos"
        // when a video exists. Other positions look up their folder's map.
        if (position==0) {

            albumItemArrayList.addAll(albumItemBeenAllList);

        } else if (position==1 && ObjectUtils.isNotEmpty(videoItemList)) {

            albumItemArrayList.addAll(videoItemList);

        }else {
            // A folder name missing from categoryList leaves the grid empty.
            if (categoryList.containsKey(name)) {

                HashMap<String, AlbumItemBean> stringAlbumItemBeanHashMap = categoryList.get(name);

                Set<Map.Entry<String, AlbumItemBean>> entries = stringAlbumItemBeanHashMap.entrySet();
                for (Map.Entry<String, AlbumItemBean> entry : entries) {
                    AlbumItemBean value = entry.getValue();
                    albumItemArrayList.add(value);
                }
            }
        }

        // setAlbumList keeps this list by reference, so the sort that follows also reorders the
        // grid's data. The same list goes to the click callback and the manager so positions
        // agree.
        tvMore.setText(name);
        identyfyAlbumAdapter.setAlbumList(albumItemArrayList);

        AlbumSortUtils.sortByTimeStampDESC(albumItemArrayList);
        albumClickCallBack.setAlbumList(albumItemArrayList);
        AlbumEditeManage.getInstance().setAlbumItemList(albumItemArrayList);

        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only an OK from the preview request closes this screen and passes OK to its caller; a
        // cancel leaves the picker open.
        if (resultCode == RESULT_OK) {

            if (requestCode==AlbumConstant.EDITE_REQUEST_CODE) {

                setResult(RESULT_OK);
        finish();
            }
        }
    }
}
