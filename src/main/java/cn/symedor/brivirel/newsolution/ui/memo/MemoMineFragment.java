/*
 * Shows the current user's memos in one group as a list with pull-to-refresh and load-more, hosted
 * in MemoMainActivity. Group and user ids are copied from that host in initComponent. onRefresh
 * and onLoadMore set the page number and call asyncRetrive, which requests that page of ten
 * through ProxyUtils. getData takes a reply and either replaces or appends rows depending on the
 * page, while baseShowMessage handles a failure by stepping the page back. Tapping a row opens
 * that memo's detail screen.
 */
package cn.symedor.brivirel.newsolution.ui.memo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.base.tools.ProxyUtils;
import cn.symedor.brivirel.common.service.entity.Memo;
import cn.symedor.brivirel.common.ui.widget.XListView;
import cn.symedor.brivirel.newsolution.base.BaseExtFragment;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseViewHolder;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.alrilin.shinelibrary.widget.CircleImageView;

import java.util.List;

public class MemoMineFragment extends BaseExtFragment implements XListView.IXListViewListener {

    @BindView(R.id.lv_memo_mine)
    XListView mLvMemoMine;

    private BaseQuickAdapter adapter;

    private String groupId;
    private String userId;
    /**
     * Zero-based page of the latest request; zero means the list is rebuilt from the top.
     */
    private int page = 0;

    @Override
    protected void asyncRetrive() {

        // Sends the user id and an empty keyword, whereas the search screen sends an empty user id
        // and the typed keyword.
        ProxyUtils.getHttpProxy().findMemoList(MemoMineFragment.this, groupId, page + "", "10", userId, "");
    }

    private void getData(Memo bean) {

        List<Memo.ResultObjectBean.PageBean> data = bean.getResultObject().getPage();

        // Page 0 replaces the rows and any later page appends them; for example, after onLoadMore
        // from page 1, the reply for page 2 is added below the rows already shown.
        if (page == 0) {
            adapter.pullRefresh(data);
        }else {
            adapter.pullLoad(data);
        }
        // The view is unbound once the tab is left; a late reply finds it null.
        if (mLvMemoMine != null) {
            mLvMemoMine.stopRefresh();
            mLvMemoMine.stopLoadMore();
        }

    }

    /**
     * The reply handler's failure path: a failed load-more gives its page back, so the next pull
     * asks for that page again.
     */
    @Override
    protected void baseShowMessage(String msg) {
        if (page > 0) {
            page--;
        }
        if (mLvMemoMine != null) {
            mLvMemoMine.stopRefresh();
            mLvMemoMine.stopLoadMore();
        }
        super.baseShowMessage(msg);
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_memo_mine, container, false);
    }

    @Override
    public void initComponent() {

        mLvMemoMine.setPullRefreshEnable(true);
        mLvMemoMine.setPullLoadEnable(true);
        mLvMemoMine.setXListViewListener(this);
        // Both casts tie this fragment to MemoMainActivity; with any other host they throw
        // ClassCastException.
        groupId = ((MemoMainActivity)getActivity()).getGroupId();
        userId = ((MemoMainActivity)getActivity()).getUserId_2();

        // The adapter is raw, so convert receives an Object and casts it to the memo page bean.
        adapter = new BaseQuickAdapter(getContext(), mLvMemoMine, R.layout.item_memo) {

            @Override
            public void convert(BaseViewHolder holder, Object item) {

                Memo.ResultObjectBean.PageBean bean ;
                bean = (Memo.ResultObjectBean.PageBean) item;
                holder.setText(R.id.tv_memo_user_name,bean.getClient().getUserName());
                holder.setText(R.id.tv_memo_time,bean.getCreateDate());
                holder.setText(R.id.tv_memo_content,bean.getContent());
                CircleImageView civAvatar = (CircleImageView) holder.getView(R.id.civ_avatar);
                ImageLoaderHelper.loadImage(MemoMineFragment.this.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(bean.getClient().getImg()),civAvatar);
            }
        };
        mLvMemoMine.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        mLvMemoMine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter index is one less than the list position, so position 1 reads item
                // 0.
                Memo.ResultObjectBean.PageBean listing = (Memo.ResultObjectBean.PageBean) adapter.getItem(position -1);
                Bundle bundle = new Bundle();
                bundle.putString("groupId", groupId);
                bundle.putString("memoId", listing.getMemoId());

                Intent intent = new Intent();
                intent.setClass(getContext(), MemoDetailActivity.class);
                intent.putExtras(bundle);
                MemoMineFragment.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {

        // Resetting to 0 makes the reply replace the list rather than append to it.
        page = 0;
        asyncRetrive();
    }

    @Override
    public void onLoadMore() {

        // The page moves before the request, and baseShowMessage moves it back if the request
        // fails: for example, 2 becomes 3 and then returns to 2.
        page = page + 1;
        asyncRetrive();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(Activity.RESULT_OK == resultCode) {

            switch(requestCode){

                case MemoMainActivity.REFRESH_MEMO_LIST:

                    onRefresh();

                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
