/*
 * Full-screen image browser. initBundle turns the incoming bundle into an ordered list of picture
 * items and a start index, and onCreate hands both to a paging McloudPhotoView. A "current/total"
 * counter is then kept in step with the selected page. The list either arrives ready-made with its
 * index, or is assembled from a map keyed by file id and sorted the way the previous screen was.
 * In that second case the start index is found by matching the requested file id.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.ListAdapterItemBean;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.SortUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PicDetailActivity extends BaseExtActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView tvNumOrder;

    private McloudPhotoView vpBigPic;
    private ImageView ivNonePhoto;

    private ArrayList<ListAdapterItemBean> oldPicItemList = new ArrayList<>();
    private int position;

    private McloudPhotoView.ViewPagerAdapter viewPagerAdapter;

    @Override
    public void setRootView(Bundle savedInstanceState) {
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // The bundle is read without a null check, so this screen needs one to start.
        int lastActivitySortType = savedInstanceState.getInt("my_file_sort");
        long fileID = savedInstanceState.getLong("key");
        int position = savedInstanceState.getInt("position", -1);
        // A position of -1 means none was sent, which switches to building the list from the map
        // below.
        if (position != -1) {
            this.position = position;
            oldPicItemList.clear();
            ArrayList<ListAdapterItemBean> list = (ArrayList<ListAdapterItemBean>) savedInstanceState.getSerializable("fileList");
            oldPicItemList.addAll(list);
        } else {
            ListAdapterItemBean detailBean = null;
            HashMap<Long, ListAdapterItemBean> picMap = (HashMap<Long, ListAdapterItemBean>) savedInstanceState.getSerializable("picMap");
            // HashMap iteration order is unspecified, so the list only gets a stable order when a
            // sort type of 1 or 2 is given.
            for (Map.Entry<Long,ListAdapterItemBean> itemBean : picMap.entrySet()) {
                Long key = itemBean.getKey();
                ListAdapterItemBean listAdapterItemBean = itemBean.getValue();
                oldPicItemList.add(listAdapterItemBean);
                // key is unboxed for this comparison, so the ids are compared by value.
                if (key == fileID){
                    detailBean = listAdapterItemBean;
                }
            }
            if (lastActivitySortType == 1) {
                SortUtils.sortListBy(oldPicItemList, 65);
            } else if (lastActivitySortType == 2) {
                SortUtils.sortListBy(oldPicItemList, 66);
            }
            // With no matching id, position stays 0 and the first picture is shown.
            if (detailBean != null) {
                this.position = oldPicItemList.indexOf(detailBean);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_detail);
        vpBigPic = (McloudPhotoView) findViewById(R.id.vp_big_pic);
        ivNonePhoto = (ImageView) findViewById(R.id.iv_none_photo);

        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvNumOrder = (TextView) findViewById(R.id.tv_num_order);

        ivBack.setOnClickListener(this);

        vpBigPic.setOffscreenPageLimit(3);
        vpBigPic.setOnPageChangeListener(bigPicOnPageChangeListener);
        // vpBigPic.new creates the inner adapter bound to this particular view and sharing
        // oldPicItemList, so the list must be filled by this point.
        viewPagerAdapter = vpBigPic.new ViewPagerAdapter(this, oldPicItemList);
        vpBigPic.setAdapter(viewPagerAdapter);
        // The post-increment shows page position and then makes position 1-based for the label.
        // For example, a start index of 2 shows the third picture and "3/10" for ten items.
        vpBigPic.setCurrentItem(position++);
        tvNumOrder.setText(position+"/"+oldPicItemList.size());

    }


    private ViewPager.OnPageChangeListener bigPicOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (vpBigPic.getAdapter() != null) {
                // Pages are 0-based, so page 0 shows "1/N"; without an adapter the counter is
                // blanked.
                tvNumOrder.setText(String.valueOf(position + 1) + "/" + String.valueOf(oldPicItemList.size()));

            } else
                tvNumOrder.setText("");
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }
}
