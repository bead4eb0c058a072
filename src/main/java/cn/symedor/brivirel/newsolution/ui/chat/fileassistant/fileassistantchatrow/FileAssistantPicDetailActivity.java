/*
 * Full-screen picture browser. It reads a list of picture messages and a start index from the
 * launch extras and shows them in a FileAssistantPhotoView. A one-based page label such as 3/5 is
 * kept in step with the current page. The back button finishes the activity.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fileassistant.fileassistantchatrow;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean.FileAssistantPicMsg;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

import java.util.ArrayList;

/**
    * 功能描述     : 文件小助手照片详情
 */
public class FileAssistantPicDetailActivity extends BaseExtActivity implements View.OnClickListener {
    private FileAssistantPhotoView vpBigPic;
    private ImageView ivNonePhoto;
    private ImageView ivBack;
    private TextView tvNumOrder;

    /**
     * Replaced by initBundle with the list from the extras; the adapter keeps whatever list this
     * field holds when onCreate builds it.
     */
    private ArrayList<FileAssistantPicMsg> oldPicItemList = new ArrayList<>();
    /**
     * Zero-based when it arrives from the extras, then shifted to one-based in onCreate for the
     * label.
     */
    private int position;
    private FileAssistantPhotoView.ViewPagerAdapter viewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_assistant_pic_detail);
        vpBigPic = (FileAssistantPhotoView) findViewById(R.id.vp_big_pic);
        ivNonePhoto = (ImageView) findViewById(R.id.iv_none_photo);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvNumOrder = (TextView) findViewById(R.id.tv_num_order);
        ivBack.setOnClickListener(this);

        // Keeps up to three pages on each side of the current one alive, so nearby pictures are
        // not reloaded on every swipe.
        vpBigPic.setOffscreenPageLimit(3);
        vpBigPic.setOnPageChangeListener(bigPicOnPageChangeListener);
        // The adapter is an inner class of the pager, hence the qualified new.
        viewPagerAdapter = vpBigPic.new ViewPagerAdapter(this, oldPicItemList);
        vpBigPic.setAdapter(viewPagerAdapter);

        /**页码从1开始显示，所以position需要加1**/
        position = position+1;
        // Example: an extra of 2 becomes 3 above, so the pager opens page index 2 and the label
        // reads 3/N, where N is the list size.
        vpBigPic.setCurrentItem(position - 1);
        tvNumOrder.setText(position + "/" + String.valueOf(oldPicItemList.size()));
    }

    /**
     * 读取照片列表和当前选中照片的下标
     */
    @Override
    public void initBundle(Bundle extras) {
        super.initBundle(extras);
        oldPicItemList = (ArrayList<FileAssistantPicMsg>) extras.getSerializable("extra_photo_info_list");
        position = extras.getInt("extra_cur_position");
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {

    }

    /**
     * Keeps the label in step with swipes. onPageSelected gives a zero-based index, so page index
     * 0 shows 1/N.
     */
    private ViewPager.OnPageChangeListener bigPicOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // 没有适配器时清空页码
            if(vpBigPic.getAdapter()!= null) {
                tvNumOrder.setText(String.valueOf(position + 1) + "/" + String.valueOf(oldPicItemList.size()));
            }else{
                tvNumOrder.setText("");
            }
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
            default:
                break;

        }
    }

}
