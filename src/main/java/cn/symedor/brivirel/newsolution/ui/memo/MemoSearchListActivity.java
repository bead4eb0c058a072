/*
 * Searches one group's memos by keyword and lists the matches, with pull-to-refresh and load-more.
 * The group id comes from the launching intent. A tap on the search control checks the box, shows
 * the keyword, enables load-more and searches from start 0. Every request reads the box's current
 * text. getData takes a reply and either replaces or appends rows depending on start, and
 * baseShowMessage handles a failure. A tapped row opens its detail screen, and a successful result
 * from that screen reruns the search from the top.
 */
package cn.symedor.brivirel.newsolution.ui.memo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.base.tools.ProxyUtils;
import cn.symedor.brivirel.common.service.entity.Memo;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.common.ui.widget.XListView;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseViewHolder;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;

import com.alrilin.shinelibrary.utils.ToastUtils;

public class MemoSearchListActivity extends BaseExtActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

    @BindView(R.id.xlv_listView)
    XListView mListView;

    @BindView(R.id.iv_searchss)
    TextView mSearch;

    @BindView(R.id.tv_keyword)
    TextView mKeyword;

    @BindView(R.id.et_search)
    ClearEditText mContent;

    private BaseQuickAdapter<Memo.ResultObjectBean.PageBean> peopleAdapter;
    /**
     * Zero-based page index sent with each request; zero means the list is rebuilt.
     */
    private int start = 0;   //加载记号
    private String mGroupId;  //创建的当前群id
    private int clientId;

    @BindView(R.id.tv_type)
    TextView tvType;

    @Override
    public void initListener() {

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blank or spaces-only input shows a short prompt and sends nothing.
                if (TextUtils.isEmpty(mContent.getText().toString().trim())) {

                    ToastUtils.showShort("请输入搜索内容");
                    return;
                }
                // Load-more starts disabled in initComponent and is turned on only once a search
                // is made.
                MemoSearchListActivity.this.mListView.setPullLoadEnable(true);
                mKeyword.setText(mContent.getText().toString().trim());
                start = 0;
                search();
            }
        });

        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(this);
    }

    private void search() {

        // Sends an empty user id, the trimmed box text and a page size of ten. The text is read
        // again on each call, so a load-more after the box is edited uses the new text.
        ProxyUtils.getHttpProxy().findMemoList(MemoSearchListActivity.this, mGroupId,
                start + "", "10", "", mContent.getText().toString().trim());
    }

    protected void getData(Memo memo) {

        // Start 0 replaces the rows through pullRefresh and any higher start appends them; for
        // example, the reply for start 1 goes below the first page.
        if (start == 0) {
            mListView.closePullLoadMore(10);
            peopleAdapter.pullRefresh(memo.getResultObject().getPage());
        } else {

            peopleAdapter.pullLoad(memo.getResultObject().getPage());
            // The view is unbound once the screen is destroyed; a late reply finds it null.
            if (mListView != null) {
                mListView.stopLoadMore();
            }
        }

    }

    /**
     * The reply handler's failure path: a failed load-more gives its page back, so the next pull
     * asks for that page again.
     */
    @Override
    public void baseShowMessage(String msg) {
        if (start > 0) {
            start--;
        }
        if (mListView != null) {
            mListView.stopRefresh();
            mListView.stopLoadMore();
        }
        super.baseShowMessage(msg);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_memo_search_list);
    }

    @Override
    public void initComponent() {
        super.initComponent();

        mListView.setPullLoadEnable(false);

        // The group id comes from the bundle MemoMainActivity builds when its search box is
        // tapped.
        mGroupId = this.getIntent().getExtras().getString("groupId");
        clientId = this.getUser_2().getClientId();

        // The typed adapter hands convert a page bean directly, so no cast is needed.
        peopleAdapter = new BaseQuickAdapter<Memo.ResultObjectBean.PageBean>(this, mListView, R.layout.item_memo) {

            @Override
            public void convert(BaseViewHolder holder, Memo.ResultObjectBean.PageBean item) {

                holder.setText(R.id.tv_memo_user_name, item.getClient().getUserName());
                holder.setText(R.id.tv_memo_time, item.getCreateDate());
                holder.setText(R.id.tv_memo_content, item.getContent());
                holder.setImageByUrl(R.id.civ_avatar, ImageSizeConvertHelper.getAvatarImageUrl(item.getClient().getImg()));

            }
        };
        mListView.setAdapter(peopleAdapter);
        tvType.setText("相关的备忘");

    }

    @Override
    protected View getHeaderView() {
        return this.findViewById(R.id.rlyt_header);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // getItemAtPosition resolves the list position itself, so no offset is applied here.
        Memo.ResultObjectBean.PageBean listing = (Memo.ResultObjectBean.PageBean)parent.getItemAtPosition(position);

        Bundle bundle = new Bundle();
        // The detail screen gets the memo's own group id from the row, not mGroupId.
        bundle.putString("groupId",listing.getGroupId());
        bundle.putString("memoId",listing.getMemoId());

        Intent intent = new Intent();
        intent.setClass(this, MemoDetailActivity.class);
        intent.putExtras(bundle);
        // Started for a result, so a RESULT_OK return reruns the search through onRefresh.
        this.startActivityForResult(intent,MemoMainActivity.REFRESH_MEMO_LIST);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(Activity.RESULT_OK == resultCode) {

            switch(requestCode){

                case MemoMainActivity.REFRESH_MEMO_LIST:
                    //布局刷新
                    onRefresh();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {

        start = 0;
        search();

    }

    @Override
    public void onLoadMore() {

        // The page moves before the request, and baseShowMessage moves it back if the request
        // fails: for example, 1 becomes 2 and then returns to 1.
        start = start + 1;
        search();
    }
}
