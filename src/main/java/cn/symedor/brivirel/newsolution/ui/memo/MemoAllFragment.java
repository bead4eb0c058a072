/*
 * Shows one group's memos in a paged pull-to-refresh list and opens a memo's detail screen on tap.
 * initComponent reads the group id from the hosting MemoMainActivity and wires the list, its
 * adapter and the click handler. onRefresh and onLoadMore set the shared page counter, then
 * asyncRetrive asks for 10 memos of that page. getData uses the same counter to choose between
 * replacing and appending. Coming back from the detail screen with RESULT_OK reloads from page 0.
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

/**
 *
 * @desc: 备忘录首页全部备忘录页
 */
public class MemoAllFragment extends BaseExtFragment implements XListView.IXListViewListener {

    @BindView(R.id.lv_memo_all)
    XListView mLvMemoAll;

    private String groupId;
    /**
     * Zero-based page index sent with each request; 0 means a full reload and higher values
     * append.
     */
    private int page = 0;

    private BaseQuickAdapter adapter;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_memo_all, container, false);
    }

    @Override
    public void initComponent() {
        // The cast assumes the host is MemoMainActivity; any other host throws ClassCastException
        // here.
        groupId = ((MemoMainActivity) getActivity()).getGroupId();

        mLvMemoAll.setPullLoadEnable(true);
        mLvMemoAll.setPullRefreshEnable(true);
        mLvMemoAll.setXListViewListener(this);

        // Each row shows the author's name, creation date, content and round avatar, so every
        // item's getClient() must be non-null.
        adapter = new BaseQuickAdapter<Memo.ResultObjectBean.PageBean>(getContext(), mLvMemoAll, R.layout.item_memo) {
            @Override
            public void convert(BaseViewHolder viewHolder, Memo.ResultObjectBean.PageBean item) {
                viewHolder.setText(R.id.tv_memo_user_name, item.getClient().getUserName());
                viewHolder.setText(R.id.tv_memo_time, item.getCreateDate());
                viewHolder.setText(R.id.tv_memo_content, item.getContent());

                CircleImageView civAvatar = (CircleImageView) viewHolder.getView(R.id.civ_avatar);
                ImageLoaderHelper.loadImage(MemoAllFragment.this.getContext(),
                        ImageSizeConvertHelper.getAvatarImageUrl(item.getClient().getImg()),
                        civAvatar);
            }
        };

        mLvMemoAll.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        mLvMemoAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The code treats position 0 as the list's header row, so position - 1 is the
                // adapter index; tapping the first memo gives position 1 and item 0.
                Memo.ResultObjectBean.PageBean pageBean = (Memo.ResultObjectBean.PageBean) adapter.getItem(position - 1);
                Bundle bundle = new Bundle();
                bundle.putString("groupId", groupId);
                bundle.putString("memoId", pageBean.getMemoId());
                Intent intent = new Intent();
                intent.setClass(getContext(), MemoDetailActivity.class);
                intent.putExtras(bundle);
                // This request code lets onActivityResult recognise the return from the detail
                // screen.
                startActivityForResult(intent, MemoMainActivity.REFRESH_MEMO_LIST);
            }
        });
    }

    @Override
    protected void asyncRetrive() {
        // The page number and page size 10 are sent as strings, with this fragment passed as the
        // callback target.
        ProxyUtils.getHttpProxy().findMemoList(this, groupId, page + "", "10");
    }

    /**
     * 业务处理
     *
     * @param memo
     */
    protected void getData(Memo memo) {
        List<Memo.ResultObjectBean.PageBean> data = memo.getResultObject().getPage();
        // Page 0 replaces the adapter's contents and later pages append; after two load-mores page
        // is 2, and its 10 memos go after the first 20.
        if (page == 0) {
            adapter.pullRefresh(data);
        } else {
            adapter.pullLoad(data);
        }
        // The view is unbound once the tab is left; a late reply finds it null.
        if (mLvMemoAll != null) {
            mLvMemoAll.stopRefresh();
            mLvMemoAll.stopLoadMore();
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
        if (mLvMemoAll != null) {
            mLvMemoAll.stopRefresh();
            mLvMemoAll.stopLoadMore();
        }
        super.baseShowMessage(msg);
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes getData replace the list rather than append to it.
        page = 0;
        asyncRetrive();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent; baseShowMessage rolls it back when the
        // load fails.
        page++;
        asyncRetrive();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the detail screen reloads the list; a cancelled return
        // keeps the current rows.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == MemoMainActivity.REFRESH_MEMO_LIST) {
                onRefresh();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
