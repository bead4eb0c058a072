/*
 * Shows the current user's own feedback entries in a paged, pull-to-refresh list. Each row has its
 * text, time, an image grid, a link to details and a delete button. asyncRetrive asks for page
 * start for this clientId, and findOpinionList puts the returned page into the adapter through
 * pullRefresh when start is 0 and through pullLoad otherwise. Refresh and a successful delete
 * reset start to 0, and load-more raises it by one. Tapping an image opens a photo viewer at that
 * position, and the back button returns RESULT_OK before closing.
 */
package cn.symedor.brivirel.newsolution.ui.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.base.tools.ProxyUtils;
import cn.symedor.brivirel.common.service.entity.FeedbackBean;
import cn.symedor.brivirel.common.ui.dialog.ContactDialog;
import cn.symedor.brivirel.common.ui.widget.NineImageView;
import cn.symedor.brivirel.common.ui.widget.XListView;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseViewHolder;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyFeedBackListAty extends BaseExtActivity implements XListView.IXListViewListener,View.OnClickListener,NineImageView.OnClick {
    @BindView(R.id.listView)
    XListView listView;
    @BindView(R.id.ibtn_back)
    ImageButton ibtn_back;

    /**
     * Filled by findOpinionList, through pullRefresh for page 0 and through pullLoad for later
     * pages.
     */
    private BaseQuickAdapter<FeedbackBean.Page> adapter;
    private int clientId;
    /**
     * Page index sent with each request; the value 0 also makes findOpinionList choose pullRefresh
     * over pullLoad.
     */
    private int start = 0;
    /**
     * Holds the latest delete confirmation so its left button can dismiss it; each delete tap
     * creates a new dialog.
     */
    private ContactDialog mContactDialog;
    @Override
    public void initListener() {
        listView.setXListViewListener(this);

    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_feedback);
    }



    @Override
    public void initComponent() {
        super.initComponent();
        // clientId is read once here and sent with every list request.
        clientId = getUser_2().getClientId();
        ibtn_back.setOnClickListener(this);
        adapter = new BaseQuickAdapter<FeedbackBean.Page>(this, listView, R.layout.item_my_feedback) {

            @Override
            public void convert(final BaseViewHolder holder,final FeedbackBean.Page item) {
                // getPosition()+1 is added as numbers before the string join, so the row at
                // position 4 shows "5".
                holder.setText(R.id.tvNum, getPosition()+1+"");
                holder.setText(R.id.tvContent, item.getContent());
                holder.setText(R.id.tv_time, item.getCreateDate());
                ArrayList<String>  imageList = new ArrayList<>();
                NineImageView imageGrid = (NineImageView) holder.getView(R.id.gv_GridView);
                LinearLayout listLayout = (LinearLayout) holder.getView(R.id.lv_listview);
                // Each image record passes its path through listAdd, which drops empty paths, so
                // the grid receives only non-empty entries, or an empty list when the row has no
                // images.
                for (int j = 0; j< item.getImgList().size(); j++){

                    imageList.addAll(listAdd(item.getImgList().get(j).getImg()));


                }
                imageGrid.setImageList(imageList,R.drawable.default_error,R.drawable.default_error);
                imageGrid.setOnClick(MyFeedBackListAty.this);
                //点击LinearLayout跳转到详情页
                listLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The whole image record list goes to the detail screen together with the
                        // id as a string; the cast requires the list that getImgList returns to be
                        // Serializable at run time.
                        bundle.putSerializable("list",(Serializable)item.getImgList());
                        bundle.putString("opinionId",item.getOpinionId()+"");

                        IntentUtils.showActivity(MyFeedBackListAty.this,FeedBackDetailAty.class,bundle);
                    }
                });



                holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContactDialog = new ContactDialog(MyFeedBackListAty.this, "提示", "是否删除该反馈？", "否", "是", new ContactDialog.Listener() {
                            @Override
                            public void onRightClick() {
                                // The list is not changed here; deleteOpinion reloads it from page
                                // 0 when it receives a status of 0.
                                ProxyUtils.getHttpProxy().deleteOpinion(MyFeedBackListAty.this ,item.getOpinionId()+"");//删除意见反馈


                            }

                            @Override
                            public void onLeftClick() {
                                if (null != mContactDialog) {
                                    mContactDialog.dismiss();
                                }
                            }
                        });
                        mContactDialog.show();
                    }
                });
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }
    /**
     * Returns a one-element list for a non-empty path and an empty list for "", so rows skip blank
     * image entries.
     */
    private List<String> listAdd(String spath){

        List<String> list = new ArrayList<>();
        if (!spath.isEmpty()){
            list.add(spath);
        }
        return list;
    }
    protected void deleteOpinion(BaseBean baseBean){
        // Status 0 means the delete succeeded. The list is then fetched again from the first page.
        if (baseBean.getStatus() ==0){//删除成功
            ToastUtils.showShort("反馈删除成功");
            start = 0;
            asyncRetrive();

        }else{
            ToastUtils.showShort("删除失败");
        }

    }
    @Override
    protected void asyncRetrive() {
        // Asks for 10 entries per page for clientId, starting at page index start.
        ProxyUtils.getHttpProxy().findOpinionList(this,clientId+"", start + "","10","0");
    }

    protected void findOpinionList(FeedbackBean response) {
        // A start of 0 marks a fresh load after a refresh or a delete; any later page is added
        // through pullLoad.
        if (start == 0) {
            adapter.pullRefresh(response.getResultObject().getPage());
        } else {
            adapter.pullLoad(response.getResultObject().getPage());
        }
    }

    @Override
    public void onRefresh() {
        start = 0;
        asyncRetrive();
    }

    @Override
    public void onLoadMore() {
        // start is raised before the request, so the first load-more asks for page 1 after the
        // initial page 0.
        start++;
        asyncRetrive();
    }


    @Override
    public void callBack(ArrayList<String> urls, int pos) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", urls);
        bundle.putInt("pos", pos);
        IntentUtils.showActivity(this, PhotoActivity.class, bundle);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ibtn_back:
                Intent intent = new Intent();
                // Returns RESULT_OK with an empty intent before closing.
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
