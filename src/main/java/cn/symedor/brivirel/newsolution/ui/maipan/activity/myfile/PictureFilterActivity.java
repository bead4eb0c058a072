/*
 * Shows a list of files passed in the launch bundle as a four-column grid, keeping only those
 * whose mapped file type equals the requested filterType, with the newest update time first.
 * initComponent depends on initBundle having already filled filterFileList and the other extras.
 * It filters into fileList, wires the adapter, then shows either the empty-data text or the grid.
 * A tapped picture sends the whole filtered, sorted fileList and the tapped position to
 * PicDetailActivity, and the back icon calls onKeyBack2MainActivity on the MainActivity found on
 * the activity stack.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity.myfile;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.PicDetailActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.ListAdapterItemBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FileInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.MaipanFileNameManage;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PictureFilterActivity extends BaseExtActivity implements View.OnClickListener, PictureFilterAdapter.IAction {
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_filter_text)
    TextView tvFilterText;
    @BindView(R.id.llyt_filter_img)
    LinearLayout llyt_filter_img;
    @BindView(R.id.rlv_filter_img)
    RecyclerView rlv_filter_img;
    @BindView(R.id.tv_data_empty)
    TextView tvDataEmpty;
    private int columNum = 4;
    /**
     * Full list from the bundle; fileList below holds only the entries that pass the type filter.
     */
    private ArrayList<ListAdapterItemBean> filterFileList;
    private int filterType;
    private int folderType;
    private PictureFilterAdapter pictureFilterAdapter;
    private ArrayList<ListAdapterItemBean> fileList;
    private String groupID = "";
    private String clientID = "";
    /**
     * Public because PictureFilterAdapter reads it on every bind. It starts empty, and it becomes
     * null when the bundle exists but has no rootFolderID key, as Bundle.getString returns null
     * then.
     */
    public String rootFolderID = "";
    private String titleText;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_picture_filter);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            filterFileList = (ArrayList<ListAdapterItemBean>) bundle.getSerializable("filterFileList");
            // Bundle.getInt yields 0 for a missing key, so an absent filterType keeps only items
            // whose mapped type is 0.
            filterType = bundle.getInt("filterType");
            folderType = bundle.getInt("folderType");
            rootFolderID = bundle.getString("rootFolderID");
            groupID = bundle.getString("groupID");
            clientID = bundle.getString("clientID");
            titleText = bundle.getString("titleText");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        ivBacktomain.setOnClickListener(this);

        fileList = new ArrayList<ListAdapterItemBean>();
        for (ListAdapterItemBean bean : filterFileList) {
            FileInfoBean infoBean = bean.getFileInfoBean();
            String suffix = infoBean.getSuffix();
            // Two steps of mapping: the suffix gives a raw file type, and transformFileType turns
            // that into the value compared with filterType. Items that don't match are only
            // logged, not kept.
            int fileType = MaipanFileNameManage.getInstance().getFileType(suffix);
            int newestType = MaipanFileNameManage.getInstance().transformFileType(fileType);
            //将筛选后的图片列表单独进行显示
            if (filterType == newestType) {
                fileList.add(bean);
            } else {
                XLog.e("文件类型不匹配...");
            }
        }
        //图片显示网格布局
        GridLayoutManager layoutmanager = new GridLayoutManager(PictureFilterActivity.this, columNum);
        rlv_filter_img.setLayoutManager(layoutmanager);
        // Tells RecyclerView that adapter changes never resize the view itself, so it can skip a
        // full relayout on updates.
        rlv_filter_img.setHasFixedSize(true);
        rlv_filter_img.setItemAnimator(new DefaultItemAnimator());
        pictureFilterAdapter = new PictureFilterAdapter(this);
        pictureFilterAdapter.setIAction(this);
        rlv_filter_img.setAdapter(pictureFilterAdapter);
        pictureFilterAdapter.notifyDataSetChanged();
        // An empty result shows the empty-data text and hides the grid container. setData is then
        // never called, so the adapter keeps a null list and reports zero items.
        if (null == fileList || fileList.isEmpty()) {
            tvDataEmpty.setVisibility(View.VISIBLE);
            llyt_filter_img.setVisibility(View.GONE);
        } else {
            tvDataEmpty.setVisibility(View.GONE);
            llyt_filter_img.setVisibility(View.VISIBLE);
            Collections.sort(fileList, new Comparator<ListAdapterItemBean>() {
                @Override
                public int compare(ListAdapterItemBean bean1, ListAdapterItemBean bean2) {
                    FileInfoBean infoBean = bean1.getFileInfoBean();
                    FileInfoBean infoBean2 = bean2.getFileInfoBean();
                    // The long difference is mapped to -1, 0 or 1 rather than narrowed to int, so
                    // it keeps its sign. Times 200 and 100 give l = 100 and a result of -1, so the
                    // item updated at 200 comes first. Equal times give 0 and keep their order,
                    // since Collections.sort is stable.
                    long l = infoBean.getUpdateTime() - infoBean2.getUpdateTime();
                    int compareInt = l > 0 ? -1 : (l < 0 ? 1 : 0);
                    return compareInt;
                }
            });

            // The adapter receives this same sorted list, so tap positions match indexes into
            // fileList.
            pictureFilterAdapter.setData(fileList);
        }

        // If the bundle had no titleText, string concatenation puts the text "null" here.
        tvFilterText.setText("“"+titleText+"”" + "中的所有图片");
        tvTitle.setText(titleText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // If MainActivity is no longer on the activity stack, nothing is done.
            case R.id.iv_backtomain:
                MainActivity mainActivity = (MainActivity) (ActivityStack.getInstance().getActivityByClass(MainActivity.class));
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 点击图片文件时
     *
     * @param holder
     * @param position
     * @param infoBean
     */
    @Override
    public void onClickPictureFileItem(PictureFilterAdapter.PictureFilterHolder holder, int position, FileInfoBean infoBean) {
        // position indexes fileList, which the adapter shows in the same order, so the detail
        // screen can start at the picture that was tapped.
        Bundle bundle = new Bundle();
        bundle.putSerializable("fileList", fileList);
        bundle.putInt("position", position);
        IntentUtils.showActivity(PictureFilterActivity.this, PicDetailActivity.class, bundle);
    }

    @Override
    protected View getHeaderView() {
        // Returning null gives BaseExtActivity no header view for this screen.
        return null;
    }
}
