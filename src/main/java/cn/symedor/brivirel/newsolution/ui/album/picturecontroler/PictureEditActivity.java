/*
 * Shows album items in a full-screen pager with a strip of chosen items below it. From there the
 * user can add or remove the shown item from the selection, open it in GraffitiActivity, and
 * finish with a send list. Shared state lives in the AlbumEditeManage singleton. Setup reads the
 * chosen list and the clicked item from it, builds picList from its album list (every item for
 * ALL_OPEN, pictures only otherwise), sorts picList newest first and stores it back as the current
 * original list. Pager and strip are kept in step by onPageSelected, onItemSelected and
 * onChooseButtonClicked, which all match items by local path. Every resume after the first reloads
 * both adapters from the singleton. Finishing stores the send list there and sets RESULT_OK.
 */
package cn.symedor.brivirel.newsolution.ui.album.picturecontroler;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.controller.AlbumEditeManage;
import cn.symedor.brivirel.easeui.controller.AlbumItemBean;
import cn.symedor.brivirel.newsolution.ui.album.AlbumSortUtils;
import cn.symedor.brivirel.newsolution.ui.album.callback.PhotoViewClickListener;
import cn.symedor.brivirel.newsolution.ui.album.callback.impl.ItemSelectedCallBack;
import cn.symedor.brivirel.newsolution.ui.album.itembean.AlbumConstant;
import cn.symedor.brivirel.newsolution.ui.graffiti.GraffitiActivity;
import cn.symedor.brivirel.newsolution.ui.graffiti.GraffitiParams;

import com.blankj.utilcode.util.ObjectUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 图片视频编辑
 */
public class PictureEditActivity extends Activity implements View.OnClickListener, ItemSelectedCallBack, ViewPager.OnPageChangeListener, PhotoViewClickListener {

    private ImageView ivBack;
    private ImageView ivChooseOrDelete;

    private RecyclerView rvEditePicsShow;
    private TextView tvPicCount;
    private Button btnFinish;
    private ViewPager vpPic;

    private PicViewPagerAdapter picViewPagerAdapter;
    private PicEditeShowListAdapter picEditeShowListAdapter;

    //所有图片,视频集合
    private ArrayList<AlbumItemBean> picList;
    //选中的图片,视频集合
    private ArrayList<AlbumItemBean> choosedList;

    /**
     * Toggled by each tap on the photo; true while the title, the bottom bar and the chosen strip
     * are hidden.
     */
    private boolean isShowFullScreen = false;
    private TextView tvEdite;
    private RelativeLayout rlytEditePicsShow;
    private RelativeLayout rlytBottom;
    private RelativeLayout rlytChoose;
    private RelativeLayout rlytTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_picture_edit);
        //初始化
        initViews();
    }

    /**
     * initRecyclerView must run before initViewPager and setRVPicsVisibility, because both read
     * choosedList and initViewPager also highlights through picEditeShowListAdapter.
     */
    private void initViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivChooseOrDelete = (ImageView) findViewById(R.id.iv_choose_or_delete);
        tvPicCount = (TextView) findViewById(R.id.tv_video_count);
        btnFinish = (Button) findViewById(R.id.btn_finish);
        vpPic = (ViewPager) findViewById(R.id.vp_video);
        tvEdite = (TextView) findViewById(R.id.tv_more);
        //所有需要隐藏的控件
        rlytEditePicsShow = (RelativeLayout) findViewById(R.id.rlyt_editpics_show);
        rlytBottom = (RelativeLayout) findViewById(R.id.rlyt_bottom);
        rlytChoose = (RelativeLayout) findViewById(R.id.rlyt_choose);
        rlytTitle = (RelativeLayout) findViewById(R.id.rlyt_title);
        //编辑的图片视频集合
        rvEditePicsShow = (RecyclerView) findViewById(R.id.rv_editpics_show);

        //完成按钮突出显示
        btnFinish.setSelected(true);

        ivBack.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        tvEdite.setOnClickListener(this);
        rlytChoose.setOnClickListener(this);

        //初始化recyclerview
        initRecyclerView();
        //初始化viewpager
        initViewPager();
        //设置选中列表的显示状态
        setRVPicsVisibility();
        // The button label starts from the size of the chosen list as loaded from the singleton.
        int i = choosedList.size();
        setBtnFinishState(i);
    }

    /**
     * 按钮数量显示
     *
     * @param i
     */
    public void setBtnFinishState(int i) {

        // For example, 3 chosen items give "完成(3/9)" and 0 gives plain "完成". The 9 is written out
        // here and has the same value as ALBUM_RES_CHOOSE_NUM_MAX.
        if (i > 0) {
            btnFinish.setText("完成(" + i + "/" + 9 + ")");
        } else {
            btnFinish.setText("完成");
        }
    }

    private void setRVPicsVisibility() {

        //有选中才会显示
        boolean b = choosedList.size() > 0;
        // The strip is hidden whenever nothing is chosen, for example right after the last item is
        // removed.
        rlytEditePicsShow.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化
     */
    private void initRecyclerView() {
        //适配器
        picEditeShowListAdapter = new PicEditeShowListAdapter(this);
        //设置数据
        choosedList = AlbumEditeManage.getInstance().getChoosedList();
        // choosedList and the strip adapter now share one list object, so the later adds, removes
        // and sorts in onChooseButtonClicked reach the strip on the next notify.
        AlbumSortUtils.sortByTimeStampDESC(choosedList);
        picEditeShowListAdapter.setItemBeanArrayList(choosedList);
        //当前点击的item,设置高亮
        AlbumItemBean currentClickItem = AlbumEditeManage.getInstance().getCurrentClickItem();
        // The clicked item may be null, for example after onDestroy cleared it; the strip then
        // highlights nothing until a page is selected.
        picEditeShowListAdapter.setCurrentItem(currentClickItem);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvEditePicsShow.setLayoutManager(manager);
        //设置适配器
        rvEditePicsShow.setAdapter(picEditeShowListAdapter);
        //设置监听
        picEditeShowListAdapter.setOnPicEditeShowListClick(this);
    }


    private void initViewPager() {
        //适配器
        picViewPagerAdapter = new PicViewPagerAdapter(this);
        //设置适配器
        vpPic.setAdapter(picViewPagerAdapter);

        //数据
        picList = new ArrayList<>();
        ArrayList<AlbumItemBean> albumItemList = AlbumEditeManage.getInstance().getAlbumItemList();

        // Any other open type keeps only ALBUM_RES_TYPE_PIC items. For example, an album of [pic,
        // video, pic] becomes [pic, pic], so pager positions no longer match album positions.
        boolean b = AlbumEditeManage.getInstance().getOpenType() == AlbumConstant.ALL_OPEN;
        if (b) {
            //能编辑所有的,类型不用过滤
            picList.addAll(albumItemList);
        } else {
            //视频不能编辑,注意这里是get type == 0的时候是images,视频是1
            for (int i = 0; i < albumItemList.size(); i++) {
                AlbumItemBean albumItemBean = albumItemList.get(i);
                if (albumItemBean.getType() == AlbumConstant.ALBUM_RES_TYPE_PIC) {
                    picList.add(albumItemBean);
                }
            }
        }

        //按时间戳倒序
        AlbumSortUtils.sortByTimeStampDESC(picList);
        //给当前列表一份现成
        AlbumEditeManage.getInstance().setCurrentOrgList(picList);
        // onResume later reloads the pager from getCurrentOrgList, which was set to picList just
        // above.
        picViewPagerAdapter.setAlbumItemBeanArrayList(picList);
        //缓存界别
        vpPic.setOffscreenPageLimit(5);
        // The listener is registered before setCurrentItem below, so moving off page 0 there
        // already runs onPageSelected. A -1 position is clamped to 0 by the ViewPager.
        vpPic.addOnPageChangeListener(this);

        //当前点中的item的滑动,锁定在满屏集合的指定位置
        int currentSelectedPostionInAllList = getCurrentSelectedPostionInAllList(AlbumEditeManage.getInstance().getCurrentClickItem());
        //设置当前滚动位置
        vpPic.setCurrentItem(currentSelectedPostionInAllList);

        //viewPager上的index指示器
        setCurrentIndexOfAll(currentSelectedPostionInAllList + 1);
        //设置点击事件
        picViewPagerAdapter.setOnPhotoClickListener(this);
        // The check icon and highlight are worked out only when something is chosen; with an empty
        // selection the icon keeps its layout default.
        if (choosedList.size() > 0) {
            //当前点中的item,需要设置它的选中标识
            int currentItem = vpPic.getCurrentItem();
            AlbumItemBean currentClickItem1 = picList.get(currentItem);
            // The check icon is set when the shown item is anywhere in the selection.
            boolean b1 = false;
            // Checks whether the item on screen is anywhere in the selection, comparing local
            // paths.
            for (AlbumItemBean chosenItem : choosedList) {
                if (currentClickItem1.getResLocalPath().equals(chosenItem.getResLocalPath())) {
                    b1 = true;
                    break;
                }
            }
            if (b1) {
                ivChooseOrDelete.setSelected(true);
                picEditeShowListAdapter.setCurrentItem(currentClickItem1);
            } else {
                ivChooseOrDelete.setSelected(false);
            }
            picEditeShowListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 表示全部列表中的index
     *
     * @param index
     */
    private void setCurrentIndexOfAll(int index) {
        // Callers pass a 1-based index, so page 2 of 10 items reads "3/10".
        String indexTag = index + "/" + picList.size();
        tvPicCount.setText(indexTag);
    }

    //是第一次进来,还是从编辑界面返回
    private boolean isInited;

    /**
     * The first onResume comes straight after onCreate, where initViews has already loaded
     * everything, so it is skipped. Each later resume, such as coming back from GraffitiActivity,
     * reloads from the singleton.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isInited) {
            isInited = true;
            return;
        }
        //记录当前的滚动位置
        int currentItem = vpPic.getCurrentItem();
        //刷新
        ArrayList<AlbumItemBean> currentOrgList = AlbumEditeManage.getInstance().getCurrentOrgList();
        // Rebuilds every page (see POSITION_NONE in the adapter) so an edited image is decoded
        // again. The page saved just before is then re-applied and looked up in the new list,
        // which assumes the list still reaches that index.
        picViewPagerAdapter.setAlbumItemBeanArrayList(currentOrgList);
        vpPic.setCurrentItem(currentItem);
        //当前位置的item
        AlbumItemBean albumItemBean = currentOrgList.get(currentItem);
        //RV刷新
        ArrayList<AlbumItemBean> choosedList = AlbumEditeManage.getInstance().getChoosedList();
        picEditeShowListAdapter.setItemBeanArrayList(choosedList);
        //高亮当前的item
        picEditeShowListAdapter.setCurrentItem(albumItemBean);
        picEditeShowListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlyt_choose:
                //选中与取消
                onChooseButtonClicked();
                break;
            case R.id.iv_back:
                finish();
                break;
            // Opens GraffitiActivity on the path of the page on screen, with EDITE_REQUEST_CODE
            // (1000) as both the request code and newCameraType. No onActivityResult handling
            // exists here; the result shows up through the reload in onResume.
            case R.id.tv_more:
                //编辑当前图片
                int currentItem = vpPic.getCurrentItem();
                PicViewPagerAdapter picViewPagerAdapter = this.picViewPagerAdapter;
                AlbumItemBean currentClickItem = picViewPagerAdapter.getAlbumItemBeanArrayList().get(currentItem);
                String resLocalPath = currentClickItem.getResLocalPath();
                //跳转涂鸦异步结果
                GraffitiParams graffitiParams = new GraffitiParams();
                graffitiParams.mImagePath = resLocalPath;
                //刚进来就是0
                graffitiParams.mAmplifierScale = 0;
                graffitiParams.newCameraType = AlbumConstant.EDITE_REQUEST_CODE;
                //图片编辑
                GraffitiActivity.startActivityForResult(this, graffitiParams,
                        AlbumConstant.EDITE_REQUEST_CODE);
                break;
            // With a non-empty selection the whole chosen list is sent; otherwise only the item on
            // screen is sent, wrapped in a one-item list.
            case R.id.btn_finish:

                //群发列表
                ArrayList<AlbumItemBean> currentChoosedList = new ArrayList<>();

                //编辑列表发送
                if (!ObjectUtils.isEmpty(choosedList)) {

                    for (AlbumItemBean albumItemBean : choosedList) {
                        Log.e("Album", "发送:" + albumItemBean.getResLocalPath());
                    }
                    ToastUtils.showShort("发送" + choosedList.size() + "张图片");
                    //数据
                    AlbumEditeManage.getInstance().setSendList(choosedList);
                    // setResult comes before finish so that the caller receives RESULT_OK together
                    // with the send list in AlbumEditeManage.
                    setResult(RESULT_OK);
                    finish();
                    // Leaves the switch so that the single-item path below does not run as well.
                    break;
                }

                //没有编辑列表的时候,直接发送当前图片/视频
                int currentItem1 = vpPic.getCurrentItem();
                PicViewPagerAdapter adapter = this.picViewPagerAdapter;
                AlbumItemBean albumItemBean = adapter.getAlbumItemBeanArrayList().get(currentItem1);
                String resLocalPath1 = albumItemBean.getResLocalPath();
                ToastUtils.showShort("发送图片：" + resLocalPath1);

                //赋值当前发送的图片
                currentChoosedList.add(albumItemBean);
                //数据
                AlbumEditeManage.getInstance().setSendList(currentChoosedList);

                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Toggles the item on screen in or out of the selection, taking the check icon's current state
     * as the truth.
     */
    private void onChooseButtonClicked() {

        //当前是否被选中
        boolean _selected = ivChooseOrDelete.isSelected();
        //需要编辑的对象
        int currentItem = vpPic.getCurrentItem();
        //对象
        AlbumItemBean currentClickItem = picList.get(currentItem);
        String resLocalPath = currentClickItem.getResLocalPath();
        //编辑集合
        if (_selected) {
            // Looks up the chosen entry with the same path. The loop has no break, so if a path
            // appears twice the last match is the one removed.
            int currentItem1 = -1;
            for (int j = 0; j < choosedList.size(); j++) {
                AlbumItemBean albumItemBean1 = choosedList.get(j);
                if (albumItemBean1.getResLocalPath().equals(resLocalPath)) {
                    currentItem1 = j;
                }
            }
            // currentItem1 is an int, so this calls List.remove(int) and removes by index, not by
            // object.
            choosedList.remove(currentItem1);
            //取消选中后重新排序
            AlbumSortUtils.sortByTimeStampDESC(choosedList);
            //重置
            picEditeShowListAdapter.setItemBeanArrayList(choosedList);

        } else {

            // For example, with 9 already chosen, a tenth add only shows the toast and returns
            // before the icon, strip or count change.
            boolean b = choosedList.size() >= AlbumConstant.ALBUM_RES_CHOOSE_NUM_MAX;
            if (b) {
                //土司提示
                ToastUtils.showShort("你最多只能选择" + AlbumConstant.ALBUM_RES_CHOOSE_NUM_MAX + "个图片或者视频");
                return;
            }
            //选中
            choosedList.add(currentClickItem);
            //选中后,重新根据时间戳排序
            AlbumSortUtils.sortByTimeStampDESC(choosedList);
        }

        //设置当前高亮的item
        picEditeShowListAdapter.setCurrentItem(currentClickItem);
        //同步选中集合
        AlbumEditeManage.getInstance().setChoosedList(choosedList);

        // The strip's visibility, contents, the icon and the button count are all refreshed after
        // the singleton is synced, so they reflect the same list.
        setRVPicsVisibility();
        picEditeShowListAdapter.notifyDataSetChanged();
        // The icon flips to the new state; the over-limit path returned earlier and leaves it
        // unchanged.
        ivChooseOrDelete.setSelected(!_selected);
        int i = choosedList.size();
        setBtnFinishState(i);
    }

    //图片列表中的选中事件
    @Override
    public void onItemSelected(AlbumItemBean itemBean) {

        //根据bean获取它在所有集合里面的index,锁定后viewpager更新对象
        int currentSelectedPostionInAllList = getCurrentSelectedPostionInAllList(itemBean);

        // -1 means the tapped strip item is not in picList, for example a chosen video when only
        // pictures are shown; the pager then stays where it is.
        if (currentSelectedPostionInAllList == -1) {
            return;
        }
        // Moving the page triggers onPageSelected, which repaints the strip and the check icon.
        vpPic.setCurrentItem(currentSelectedPostionInAllList);
    }

    /**
     * 获取传递的item在所有集合列表中的position ,-1表示error
     *
     * @param itemBean
     * @return
     */
    private int getCurrentSelectedPostionInAllList(AlbumItemBean itemBean) {
        // A null item falls back to the first chosen item, or to position 0 when nothing is
        // chosen. Otherwise picList is searched by path and -1 is returned on a miss. For example,
        // picList paths [a, b, c] and item path c give 2.
        int currentPosition = 0;
        if (itemBean == null) {

            int size = choosedList.size();
            if (size <= 0) {
                //没有选中的,默认第一个
                return currentPosition;
            }
            itemBean = choosedList.get(0);
        }

        //选中item媒体指向的本地路径
        String oraigin = itemBean.getResLocalPath();
        for (int i = 0; i < picList.size(); i++) {
            AlbumItemBean albumItemBean = picList.get(i);
            //对象所指向的本地路径
            String curretnoraigin = albumItemBean.getResLocalPath();
            if (oraigin.equals(curretnoraigin)) {
                //锁定对象
                currentPosition = i;
                return currentPosition;
            }
        }
        //都找不到
        return -1;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    //viewpager 滑动监听
    @Override
    public void onPageSelected(int position) {
        //index
        setCurrentIndexOfAll(position + 1);
        AlbumItemBean albumItemBean = picList.get(position);
        int type = albumItemBean.getType();
        String resLocalPath = albumItemBean.getResLocalPath();

        //是否编辑列表中已经有了此部分图片
        boolean chooseHasAlready = false;
        int currentPositionInChoose = -1;
        //循环查找,找到了标记,打破循环
        for (int j = 0; j < choosedList.size(); j++) {
            AlbumItemBean albumItemBean1 = choosedList.get(j);
            if (resLocalPath.equals(albumItemBean1.getResLocalPath())) {
                //指向同一个图片
                chooseHasAlready = true;
                //点中的lock
                currentPositionInChoose = j;
                break;
            }
        }
        // Both branches move the highlight to the page's item, even when it is not chosen; only a
        // chosen item also scrolls the strip to its position.
        if (chooseHasAlready) {
            picEditeShowListAdapter.setCurrentItem(albumItemBean);
            //与编辑列表对比后,同步recyclerview媒体列表滚动
            rvEditePicsShow.scrollToPosition(currentPositionInChoose);
        } else {
            picEditeShowListAdapter.setCurrentItem(albumItemBean);
        }

        //刷新列表
        picEditeShowListAdapter.notifyDataSetChanged();
        // The check icon shows whether the page's path is in the selection.
        ivChooseOrDelete.setSelected(chooseHasAlready);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 点击切换全屏,隐藏或显示所有控件
     */
    @Override
    public void onPhotoViewClick() {
        // On the way back out of full screen, the strip only reappears if the adapter's list is
        // non-empty, matching setRVPicsVisibility.
        isShowFullScreen = !isShowFullScreen;
        if (isShowFullScreen) {
            rlytEditePicsShow.setVisibility(View.GONE);
            rlytBottom.setVisibility(View.GONE);
            rlytTitle.setVisibility(View.GONE);
        } else {
            if (ObjectUtils.isNotEmpty(picEditeShowListAdapter.getItemBeanArrayList())) {
                rlytEditePicsShow.setVisibility(View.VISIBLE);
            } else {
                rlytEditePicsShow.setVisibility(View.GONE);
            }
            rlytBottom.setVisibility(View.VISIBLE);
            rlytTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清空当前点击的item
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing the clicked item means the next opening falls back, in
        // getCurrentSelectedPostionInAllList, to the first chosen item or to page 0.
        AlbumEditeManage.getInstance().setCurrentClickItem(null);
    }
}
