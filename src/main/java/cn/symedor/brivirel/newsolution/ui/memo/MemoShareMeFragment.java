/*
 * Shows memos shared with the current user in a list that pages through pull-to-refresh and
 * load-more. initComponent reads groupId and userId from the host activity and sets up an adapter
 * that draws each memo's author, time, content and avatar. onRefresh and onLoadMore set page and
 * call asyncRetrive. getData takes a reply and either replaces or appends rows, while
 * baseShowMessage handles failure. Tapping a row opens MemoDetailActivity for that memo.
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
 * 分享给我的备忘录
 */
public class MemoShareMeFragment extends BaseExtFragment implements XListView.IXListViewListener {


	@BindView(R.id.lv_memo_share_me)
	XListView mLvMemoShareMe;
	private String            groupId;
	private String            userId;//用户id


	private BaseQuickAdapter
			adapter;


	@Override
	public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_memo_share_me, container, false);
	}

	@Override
	public void initComponent() {
		mLvMemoShareMe.setPullLoadEnable(true);
		mLvMemoShareMe.setPullRefreshEnable(true);
		mLvMemoShareMe.setXListViewListener(this);
		// The host must be a MemoMainActivity, otherwise this cast throws.
		groupId = ((MemoMainActivity) getActivity()).getGroupId();
		userId = ((MemoMainActivity) getActivity()).getUserId_2();

		adapter = new BaseQuickAdapter(getContext(), mLvMemoShareMe, R.layout.item_memo) {
			@Override
			public void convert(BaseViewHolder holder, Object data) {

				// Every row must hold a PageBean. getClient must return non-null for the name and
				// avatar lines to work.
				Memo.ResultObjectBean.PageBean nbean = (Memo.ResultObjectBean.PageBean) data;
				holder.setText(R.id.tv_memo_user_name, nbean.getClient().getUserName());        //备忘录发布人
				holder.setText(R.id.tv_memo_time, nbean.getCreateDate());                        //备忘录创建时间
				holder.setText(R.id.tv_memo_content, nbean.getContent());                        //备忘录详情
				CircleImageView view = (CircleImageView) holder.getView(R.id.civ_avatar);
				ImageLoaderHelper.loadImage(MemoShareMeFragment.this.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(nbean.getClient().getImg()), view);
			}
		};

		mLvMemoShareMe.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		mLvMemoShareMe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The click position is shifted down by one to get the adapter index of the tapped
				// memo.
				Memo.ResultObjectBean.PageBean bean = (Memo.ResultObjectBean.PageBean) adapter.getItem(i - 1);
				Bundle bundle = new Bundle();
				bundle.putString("groupId", groupId);
				bundle.putString("memoId", bean.getMemoId());
				Intent intent = new Intent();
				intent.setClass(getContext(), MemoDetailActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	/**
	 * A value of 0 means the next reply replaces the list. Any higher value makes the reply
	 * append.
	 */
	private int page = 0;

	@Override
	protected void asyncRetrive() {
		// The request asks for the current page with size 10.
		ProxyUtils.getHttpProxy().
				findShareMemoList(this,
						groupId,
						"" + page,
						"" + 10,
						userId);
	}


	private void getData(Memo memo) {
		List<Memo.ResultObjectBean.PageBean> mPage = memo.getResultObject().getPage();
		// page chooses between refresh and load-more. Page 0 replaces the rows, while page 2, for
		// example, appends to them.
		if (page == 0) {
			adapter.pullRefresh(mPage);
		} else {
			adapter.pullLoad(mPage);
		}
		// The view is unbound once the tab is left; a late reply finds it null.
		if (mLvMemoShareMe != null) {
			mLvMemoShareMe.stopRefresh();
			mLvMemoShareMe.stopLoadMore();
		}
	}

	/**
	 * The reply handler's failure path: a failed load-more gives its page back, so the next pull
	 * asks for that page again.
	 */
	@Override
	protected void baseShowMessage(String msg) {
		// If page is 3 after a failed load-more, it goes back to 2. A failed refresh stays at 0.
		if (page > 0) {
			page--;
		}
		if (mLvMemoShareMe != null) {
			mLvMemoShareMe.stopRefresh();
			mLvMemoShareMe.stopLoadMore();
		}
		super.baseShowMessage(msg);
	}



	@Override
	public void onRefresh() {
		// Resetting to 0 makes getData replace the rows instead of appending.
		page = 0;
		asyncRetrive();
	}

	@Override
	public void onLoadMore() {
		// page is incremented before the request, and baseShowMessage rolls it back on failure.
		++page;
		asyncRetrive();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Success of the REFRESH_MEMO_LIST request triggers a reload.
		if (Activity.RESULT_OK == resultCode && requestCode == MemoMainActivity.REFRESH_MEMO_LIST) {
			onRefresh();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
