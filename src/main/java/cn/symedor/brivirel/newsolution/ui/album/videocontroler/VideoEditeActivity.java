/*
 * Shows the album's videos one per page in a ViewPager, opens on the item that was clicked, and
 * returns the video on screen as the item to send. The AlbumEditeManage singleton supplies the
 * full item list and the clicked item, and it receives the send list. initViews binds the views
 * and shows the bottom bar only when the video edit access type allows it, then initViewPager
 * filters, sorts and loads the videos. Page changes keep the "position/total" counter current. The
 * finish button checks the file size before it hands the video back with RESULT_OK.
 */
package cn.symedor.brivirel.newsolution.ui.album.videocontroler;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.controller.AlbumEditeManage;
import cn.symedor.brivirel.easeui.controller.AlbumItemBean;
import cn.symedor.brivirel.newsolution.ui.album.AlbumSortUtils;
import cn.symedor.brivirel.newsolution.ui.album.callback.impl.VideoEditePlayClickCallBack;
import cn.symedor.brivirel.newsolution.ui.album.itembean.AlbumConstant;

import com.alrilin.shinelibrary.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

public class VideoEditeActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ImageView ivBack;

    private TextView tvVideoCount;

    private Button btnFinish;

    private ViewPager vpVideo;

    private VideoViewPagerAdapter videoViewPagerAdapter;

    private ArrayList<AlbumItemBean> videoList;

    private TextView tvEdite;

    /**
     * Upper size limit in bytes for sending, checked against File.length() in onClick: 1024 * 1024
     * * 4 = 4,194,304 bytes.
     */
    public static final int CONVERSDION_OF_MB_B_SYSTEMS = 1024 * 1024 * 4;

    private RelativeLayout rlytBootom;
    public VideoEditeActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_edite);
        initViews();
    }

    private void initViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvVideoCount = (TextView) findViewById(R.id.tv_video_count);
        btnFinish = (Button) findViewById(R.id.btn_finish);
        vpVideo = (ViewPager) findViewById(R.id.vp_video);
        tvEdite= (TextView) findViewById(R.id.tv_more);
        rlytBootom= (RelativeLayout) findViewById(R.id.rlyt_bottom);
        int accessVideoType=AlbumEditeManage.getInstance().getVideoEditeAccessType();
        // The bottom bar is VISIBLE only when the access type equals EDITE_TYPE_VIDEO_ALLOW; any
        // other value makes it GONE, so it takes no layout space.
        boolean accessEidte= accessVideoType==AlbumConstant.EDITE_TYPE_VIDEO_ALLOW;
        rlytBootom.setVisibility(accessEidte?View.VISIBLE:View.GONE);

        ivBack.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        tvEdite.setOnClickListener(this);
        btnFinish.setSelected(true);
        initViewPager();
    }


    private void initViewPager() {
        // The adapter is attached while still empty; setAlbumItemBeanArrayList later calls
        // notifyDataSetChanged to build the pages.
        videoViewPagerAdapter = new VideoViewPagerAdapter(this);
        vpVideo.setAdapter(videoViewPagerAdapter);

        ArrayList<AlbumItemBean> dataList = AlbumEditeManage.getInstance().getAlbumItemList();
        videoList = new ArrayList<>();
        // Only items of the video type are copied, so page indexes count videos only and not every
        // album item.
        for (int i = 0; i < dataList.size(); i++) {
            AlbumItemBean itemBeen = dataList.get(i);
            // 类型 1 为视频
            if (itemBeen.getType() == AlbumConstant.ALBUM_RES_TYPE_VIDEO) {
                videoList.add(itemBeen);
            }
        }
        //排序
        AlbumSortUtils.sortByTimeStampDESC(videoList);
        // The adapter keeps this same list reference, so a pager position indexes videoList
        // directly, which onClick relies on.
        videoViewPagerAdapter.setAlbumItemBeanArrayList(videoList);
        AlbumItemBean infoBean=AlbumEditeManage.getInstance().getCurrentClickItem();
        String currentClickPaths=infoBean.getResLocalPath();
        // Matching is by local path. If nothing matches, the pager stays on page 0 and the counter
        // text is not set until the user changes page.
        int currentIndex = getCurrentItemPosition(currentClickPaths);
        if (currentIndex != -1) {
            vpVideo.setCurrentItem(currentIndex);
            // The counter is 1-based: index 2 of 5 videos shows "3/5".
            setCurrentIndexOfAll(currentIndex+1);
        }
        // Up to 5 pages on each side of the current one stay alive, so each of them is inflated
        // and has its image loaded.
        vpVideo.setOffscreenPageLimit(5);
        videoViewPagerAdapter.setOnPlayClickCallBack(new VideoEditePlayClickCallBack(this,videoViewPagerAdapter));
        // The listener is added after setCurrentItem, so the first jump does not reach
        // onPageSelected; that is why setCurrentIndexOfAll is called directly above.
        vpVideo.addOnPageChangeListener(this);
    }

    private void setCurrentIndexOfAll(int index) {
        String text = index+"/"+videoList.size();
        tvVideoCount.setText(text);
    }

    /**
     * Linear search that returns the first item whose path equals resPath, or -1; if paths repeat,
     * the earliest one wins.
     */
    private int getCurrentItemPosition(String resPath) {
        for (int i = 0; i < videoList.size(); i++) {
            AlbumItemBean itemBeen = videoList.get(i);
            if (itemBeen.getResLocalPath().equals( resPath)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_finish:
                // The current page index is used as an index into videoList, which is valid
                // because the adapter shares that list.
                int currentItemPosition=vpVideo.getCurrentItem();
                AlbumItemBean itemBean=videoList.get(currentItemPosition);
                //检测视频大小，是否可以发送
                File target=new File( itemBean.getResLocalPath());
                // A 5,242,880-byte file exceeds 4,194,304, so it shows the toast and the screen
                // stays open without setting a result.
                if (target.length()> CONVERSDION_OF_MB_B_SYSTEMS){
                    ToastUtils.showShort("暂不支持过大文件的发送");
                    break;
                }
                //包含点击的视频
                ArrayList<AlbumItemBean> sendList=new ArrayList<>();
                sendList.add(itemBean);
                AlbumEditeManage.getInstance().setSendList(sendList);
                ToastUtils.showShort("视频"+itemBean.getResLocalPath());
                // The result carries no Intent data; the caller has to read the chosen video from
                // AlbumEditeManage's send list.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_more:
                // The edit entry only shows a toast here and opens nothing.
                ToastUtils.showShort("视频暂时未开启编辑功能");
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // ViewPager positions are 0-based, so one is added for the counter.
        setCurrentIndexOfAll(position+1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
