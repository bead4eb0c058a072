/*
 * Searches contacts by text, pages the results into a list and keeps a per-user search history;
 * picking a contact either opens a detail screen or ends the activity with a result for
 * forwarding, sharing, sending an image, sharing a link or sending a file. initBundle reads
 * searchType, onClickType and the extras for each mode, and initComponent then builds the list,
 * the history labels and the listeners. searchContact queries on an IO thread and posts the
 * response to handler, which calls setDataToUI; that sets the footer state, merges rows through
 * setAdapterData and records the text through saveSearchHistoryLabel. The scroll listener, handler
 * and setDataToUI all read and write currentPage and totalPage. onItemClickCallBack opens a
 * confirm dialog chosen by onClickType, and confirming sets RESULT_OK and finishes.
 */
package cn.symedor.brivirel.newsolution.ui.searchcommon;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.GroupMemListBean;
import cn.symedor.brivirel.common.beans.GroupMemberListResultBean;
import cn.symedor.brivirel.common.beans.SearchHistoryLabelBean;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.easeui.ui.PhotoInfo;
import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.chat.forward.ForwardBean;
import cn.symedor.brivirel.newsolution.ui.chat.forward.MessageForwardHelper;
import cn.symedor.brivirel.newsolution.ui.completeinfo.CompleteInfoActivity;
import cn.symedor.brivirel.newsolution.ui.contact.ShowImageUtils;
import cn.symedor.brivirel.newsolution.ui.contact.ShowZoomPicActivity;
import cn.symedor.brivirel.newsolution.ui.contact.ShowZoomTextActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.CommonUtils;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.ZFlowLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.ImageUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.util.ArrayList;
import java.util.Collections;

public class SearchCommonActivity extends BaseExtActivity implements OnClickItemCallBack {
    /**
     * Key for the image path in both directions: it is read from the incoming bundle for
     * onClickType 3 and written into the result bundle when an image is sent.
     */
    public static final String KEY_IMAGE_PATH = "key_image_path";
    /**
     * The what code of the messages that searchContact posts to handler; handleMessage acts on no
     * other code.
     */
    public static final int QUERY_CONTACTS_MESSAGE_CODE = 1;
    @BindView(R.id.et_text)
    ClearEditText et_text;//输入框
    @BindView(R.id.iv_delete_text)
    ImageView iv_delete_text;// 删除输入框的值
    @BindView(R.id.btn_search)
    Button btn_search;// 搜索按钮
    @BindView(R.id.llyt_search_text)
    LinearLayout llyt_search_text;// 搜索结果的布局
    @BindView(R.id.llyt_item_type)
    LinearLayout llyt_item_type;// 是否显示联系人的布局
    @BindView(R.id.tv_item_type)
    TextView tv_item_type;// 联系人TextView
    @BindView(R.id.rlv_search)
    RecyclerView rlv_search;// 显示搜索结果的列表
    @BindView(R.id.llyt_content_prompt)
    LinearLayout llyt_content_prompt;// 显示系统提示一些文本的布局
    @BindView(R.id.iv_content_prompt)
    ImageView iv_content_prompt;// 提示图片
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;// 没有数据的显示
    @BindView(R.id.llyt_lately_sreach)
    LinearLayout llyt_lately_sreach;// 最近搜索一行
    @BindView(R.id.tv_lately_sreach)
    TextView tv_lately_sreach;// 最近搜索内容
    @BindView(R.id.search_history_label)
    ZFlowLayout search_history_label;// 搜索历史标签
    @BindView(R.id.iv_delete_history)
    ImageView iv_delete_history;// 历史删除按钮

    /**
     * The logged-in client id as text. It is part of the history key "contactLabel_" + id, and it
     * is compared with a result's id to choose between the profile screen and contact details.
     */
    private String currentClientID;
    /*
    *  搜索  searchType  1           联系人搜索
    *  点击  onClickType 1 转发、2 分享、3 图片发送、4 关联链接分享、5 文件发送
    * */
    private int searchType, onClickType;
    /**
     * pageOne is the first page number. currentPage is the last page requested or received, and
     * pageSize is the row count sent with each query. totalPage comes from the server and starts
     * at 0, so before the first response currentPage 1 >= 0 and load-more stays blocked.
     */
    private int pageOne = 1, currentPage = 1, pageSize = 20, totalPage;
    /**
     * Rows gathered across every loaded page; cleared when a page-one response arrives.
     */
    private ArrayList<OrgStrMemberItemTmp> allApplyBeenList;
    private SearchContactAdapter searchContactAdapter;
    private LayoutInflater mInflater;
    // intent传递的数据
    private String forwardString;
    private String imagePath;
    private String forwardMsgId, forwardFileImg;
    private int forwardType;// 文件类型
    private String shareDataStr;// 分享界面的分享参数
    private String moduleType;// 来源模块类型
    private String linksShareText;// 要分享的关联链接
    private String groupID;// 文件发送时用于校验成员的群ID
    /**
     * Created while the activity is constructed, so it is tied to the main looper and
     * handleMessage can update views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case QUERY_CONTACTS_MESSAGE_CODE:
                    DialogTool.dismissLoadingDialog();
                    // msg.obj carries the response bean and msg.arg1 the page that was requested.
                    ReponseBean bean = (ReponseBean) msg.obj;
                    if (bean.getStatus() == 0) {
                        setDataToUI(bean);
                    } else {
                        // 请求数据失败
                        if (msg.arg1 > pageOne) {
                            currentPage = msg.arg1 - 1;
                            searchContactAdapter.changeMoreStatus(0);
                        }
                        // Shows the prompt area again after a failed request, whichever page it
                        // was for.
                        llyt_content_prompt.setVisibility(View.VISIBLE);
                        ToastUtils.showShort("请求失败,请稍后再试");
                    }
                    break;
            }
        }
    };
    /**
     * Consumes back-key events whose repeat count is 0, so the forwarding and link dialogs that
     * use this listener do not close on back. Every other key returns false and gets the dialog's
     * default handling.
     */
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                // 监控/拦截/屏蔽返回键
                return true;
            }
            return false;
        }
    };

    @Override
    protected View getHeaderView() {
        // Hands the base class the header view found in this activity's layout.
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_common);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Read once, when the bundle is processed; every later query and history key uses this
        // value.
        currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        // Missing ints read as 0. A searchType other than 1 turns off searching and history, and
        // an onClickType outside 1–5 makes an item click open contact details.
        searchType = bundle.getInt("searchType");
        onClickType = bundle.getInt("onClickType");

        // Each mode reads only its own extras; fields for the other modes stay null.
        if (onClickType == 1) {
            forwardMsgId = bundle.getString("forwardMsgId");
            forwardString = bundle.getString("forwardString");
            forwardType = bundle.getInt("forwardType");
            // forwardFileImg is read only for forwardType 4, the only preview case in
            // initForwardingDialog that shows it.
            if (forwardType == 4) {
                forwardFileImg = bundle.getString("forwardFileImg");
            }
        } else if (onClickType == 2) {
            moduleType = bundle.getString("type");
            shareDataStr = bundle.getString("shareDataStr");
        } else if (onClickType == 3) {
            // For image sends, onItemClickCallBack later sets forwardType to 10 so that the dialog
            // previews this local path.
            imagePath = bundle.getString(KEY_IMAGE_PATH);
        } else if (onClickType == 4) {
            linksShareText = bundle.getString("linksShareText");
        } else if (onClickType == 5) {
            // Optional. When it is empty or absent, a file send skips the group membership check.
            groupID = bundle.getString("groupID");
        }

    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Created before the listeners are attached, because setAdapterData appends to it on the
        // first response.
        allApplyBeenList = new ArrayList<>();

        // initView must run first: it creates mInflater and the adapter, which
        // initSearchHistoryLabel and the load-more listener rely on.
        initView();
        initSearchHistoryLabel();
        initEditListener();
        initLoadMoreListener();
        initViewListener();
    }

    private void initView() {
        mInflater = LayoutInflater.from(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlv_search.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_search.setHasFixedSize(true);
        rlv_search.setItemAnimator(new DefaultItemAnimator());
        searchContactAdapter = new SearchContactAdapter(this);
        // The activity receives item clicks through onItemClickCallBack, which indexes the
        // adapter's data by position.
        searchContactAdapter.setOnClickItemListener(this);
        rlv_search.setAdapter(searchContactAdapter);
        searchContactAdapter.notifyDataSetChanged();
    }

    private void initEditListener() {
        et_text.addTextChangedListener(new TextWatcher() {// 监听edittext是否有变化
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only emptying the field (or leaving only spaces) acts here: it hides the results
                // and the no-data text and rebuilds the history labels. Typing text never starts a
                // search.
                String searchText = et_text.getText().toString().trim();
                if (searchText == null || searchText.isEmpty()) {
                    llyt_search_text.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.GONE);
                    initSearchHistoryLabel();
                }
            }
        });
        et_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action runs the same logic as the search button. It
                // returns true, consuming the action, for every searchType.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (CommonUtils.isShowSoftInput(SearchCommonActivity.this)) {
                        CommonUtils.hideSoftInput(SearchCommonActivity.this, et_text);
                    }
                    String searchText = et_text.getText().toString().trim();
                    if (searchType == 1) {
                        if (searchText.isEmpty() || searchText == null) {
                            ToastUtils.showShort("请输入搜索内容");
                        } else {
                            // The loading dialog is dismissed either by handler when a response
                            // arrives or in searchContact when the query returns null.
                            DialogTool.showLoadingDialog(SearchCommonActivity.this, "加载中...", true);
                            // A new search always starts at pageOne, and that response clears the
                            // accumulated rows.
                            searchContact(searchText, pageOne);
                        }
                    } else {
                        return true;
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 加载更多
     */
    private void initLoadMoreListener() {
        rlv_search.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated in onScrolled and read in onScrollStateChanged, so it holds the last
            // position seen while the list moved.
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                String editStr = et_text.getText().toString().trim();
                // No paging while the field is empty, even if results are still on screen.
                if (TextUtils.isEmpty(editStr)) {
                    return;
                }

                // Stops once the server's page count is reached. For example, with totalPage 3 and
                // page 3 shown, no further request is made.
                if (currentPage >= totalPage) {
                    return;
                }

                // A request happens only when scrolling settles with the last adapter position
                // visible. For example, with 21 items the last visible index must be 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == searchContactAdapter.getItemCount()) {// 滑动到底部

                    // Load status 2 means loading has ended and 1 that a page is still loading, so no
                    // further page is requested.
                    if (searchContactAdapter.getLoadStatus() == 2 || searchContactAdapter.getLoadStatus() == 1) {
                        return;
                    }
                    // Status 1 is set before the request, so further idle events return at the
                    // check above until the response changes the status.
                    searchContactAdapter.changeMoreStatus(1);// 正在加载状态
                    // Advanced before the response arrives; handler or searchContact move it back
                    // if the request fails.
                    currentPage = currentPage + 1;
                    searchContact(editStr, currentPage);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                String s = et_text.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The cast relies on the LinearLayoutManager installed in initView.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void initViewListener() {
        /* 搜索按钮 */
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.isShowSoftInput(SearchCommonActivity.this)) {
                    CommonUtils.hideSoftInput(SearchCommonActivity.this, et_text);
                }
                String searchText = et_text.getText().toString().trim();
                // Only contact search is wired up; any other searchType makes the button do
                // nothing beyond hiding the keyboard.
                if (searchType == 1) {
                    if (searchText.isEmpty() || searchText == null) {
                        ToastUtils.showShort("请输入搜索内容");
                    } else {
                        DialogTool.showLoadingDialog(SearchCommonActivity.this, "加载中...", true);
                        searchContact(searchText, pageOne);
                    }
                } else {
                    return;
                }
            }
        });


        iv_delete_history.setOnClickListener(new View.OnClickListener() {// 历史标签删除
            @Override
            public void onClick(View view) {
                if (searchType == 1) {
                    // History is deleted only for contact search, and the labels are rebuilt
                    // afterwards, which hides the recent-search row because nothing is stored.
                    XZKVStore.getInstance().delete("contactLabel_" + currentClientID);
                }
                initSearchHistoryLabel();
            }
        });
    }

    /**
     * 初始化搜索历史标签
     */
    private void initSearchHistoryLabel() {
        // The whole method does nothing unless searchType is 1.
        if (searchType == 1) {// 通讯录搜索
            SearchHistoryLabelBean bean;
            ArrayList<String> labelList;
            // Showing the prompt area here is undone by setDataToUI when results arrive.
            llyt_content_prompt.setVisibility(View.VISIBLE);
            String labelJsonStr = XZKVStore.getInstance().get("contactLabel_" + currentClientID);
            if (!TextUtils.isEmpty(labelJsonStr)) {
                bean = GsonUtils.parseJson(labelJsonStr, SearchHistoryLabelBean.class);
                if (bean != null) {
                    labelList = bean.getLabelList();
                    if (labelList != null && labelList.size() > 0) {
                        llyt_lately_sreach.setVisibility(View.VISIBLE);
                        tv_lately_sreach.setText("最近搜索");
                        ArrayList<String> labelList_new = new ArrayList<>();
                        // The stored list runs from oldest to newest because
                        // saveSearchHistoryLabel appends each search at the end, so the last 12
                        // entries are the newest. With 15 entries, subList(3, 15) keeps indices 3
                        // to 14.
                        if (labelList.size() > 12) {// 显示最近的12条数据
                            labelList_new.addAll(labelList.subList(labelList.size() - 12, labelList.size()));
                        } else {
                            labelList_new.addAll(labelList);
                        }
                        initLabelView(labelList_new);
                        // Returning here keeps the recent row visible; the line below hides it
                        // only when there is no stored JSON, the parse gives null, or the list is
                        // empty.
                        return;
                    }
                }
            }
            llyt_lately_sreach.setVisibility(View.GONE);
        }
    }

    /**
     * 添加标签view
     */
    private void initLabelView(ArrayList<String> labelList) {
        // Reverses so the newest label comes first. The list passed in is the copy built in
        // initSearchHistoryLabel, so the stored order is unchanged.
        Collections.reverse(labelList);
        search_history_label.removeAllViews();
        for (int i = 0; i < labelList.size(); i++) {
            // Inflated without attaching, so the flow layout's parameters apply, and then added
            // explicitly below.
            final TextView textView = (TextView) mInflater.inflate(R.layout.tv_search_common_lable, search_history_label, false);
            textView.setText(labelList.get(i));
            // Copied into a final local so that each click listener searches its own label.
            final String label = textView.getText().toString();
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Setting the text fires afterTextChanged, but the text is not empty, so
                    // nothing is hidden; the cursor is then moved to the end.
                    et_text.setText(label);
                    et_text.setSelection(label.length());
                    if (searchType == 1) {
                        DialogTool.showLoadingDialog(SearchCommonActivity.this, "加载中...", true);
                        // Clicking a label always searches from the first page, like the button.
                        searchContact(label, pageOne);
                    } else {
                        return;
                    }
                }
            });
            search_history_label.addView(textView);
        }
    }

    /* 搜索联系人 */
    private void searchContact(final String editStr, final int page) {
        // The query runs on the IO executor; views are changed only through handler, apart from
        // the dialog dismissal below.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Blocking call with the field pageSize of 20; a null return means no response was
                // obtained.
                ReponseBean bean = OrganizationalStructureRequestManage.getInstance().queryContacts(currentClientID, editStr, page, pageSize);
                if (bean != null) {
                    if (handler == null) {
                        return;
                    }
                    Message msg = Message.obtain();
                    msg.obj = bean;
                    msg.what = QUERY_CONTACTS_MESSAGE_CODE;
                    // arg1 carries the page so that handleMessage can roll currentPage back if the
                    // response status is not 0.
                    msg.arg1 = page;
                    handler.sendMessage(msg);
                } else {
                    // A null response posts no message, so setDataToUI does not run. For pages
                    // after the first, the rollback of currentPage and the footer reset are posted
                    // to handler's thread.
                    DialogTool.dismissLoadingDialog();
                    XLog.e("notSpeakInfo网络请求失败");
                    if (page > pageOne) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                currentPage = page - 1;
                                searchContactAdapter.changeMoreStatus(0);
                            }
                        });
                    }
                }
            }
        });
    }

    private void setDataToUI(ReponseBean bean) {
        // Adopts the server's paging, which overwrites the currentPage set by the scroll listener.
        ContacterQueryResponseBean contacterQueryResponseBean = (ContacterQueryResponseBean) bean.getResultObject();
        totalPage = contacterQueryResponseBean.getTotalPage();
        currentPage = contacterQueryResponseBean.getCurrentPage();
        // The local pageSize is the server's page size and is used only for the end-of-list test
        // below.
        int pageSize = contacterQueryResponseBean.getPageSize();
        int totalCount = contacterQueryResponseBean.getTotalCount();
        ArrayList<OrgStrMemberItemTmp> orgStrMemberItemTmps = contacterQueryResponseBean.getDataList();

        // Any completed response with status 0 hides the prompt, whether or not it contains rows.
        llyt_content_prompt.setVisibility(View.GONE);

        if (orgStrMemberItemTmps != null && orgStrMemberItemTmps.size() > 0) {
            llyt_search_text.setVisibility(View.VISIBLE);
            llyt_item_type.setVisibility(View.VISIBLE);
            tv_item_type.setText("联系人");
            tv_no_data.setVisibility(View.GONE);

            // Footer status 0 means more can be loaded. When page one holds everything the status
            // is 3, and a later page that reaches the end gets 2. With pageSize 20 and totalCount
            // 45, page 1 gives 20 < 45, so 0, and page 3 gives 60 ≥ 45, so 2. With totalCount 15,
            // page 1 gives 20 ≥ 15, so 3.
            if (currentPage == pageOne) {
                if (pageSize * currentPage < totalCount) {
                    searchContactAdapter.changeMoreStatus(0);// 上拉更新状态
                } else {
                    searchContactAdapter.changeMoreStatus(3);
                }
            } else {
                if (pageSize * currentPage < totalCount) {
                    searchContactAdapter.changeMoreStatus(0);// 上拉更新状态
                } else {
                    searchContactAdapter.changeMoreStatus(2);// 加载结束状态
                }
            }
            // History is written only when the search returned rows, so searches with no results
            // never enter it.
            setAdapterData(orgStrMemberItemTmps);
            saveSearchHistoryLabel();
        } else {
            // An empty response leaves allApplyBeenList and the adapter as they were and only
            // swaps the visible area for the no-data text.
            llyt_search_text.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
        }
    }

    private void setAdapterData(ArrayList<OrgStrMemberItemTmp> data) {
        // Uses the currentPage just taken from the response: page one replaces the rows and later
        // pages append to them.
        if (currentPage == pageOne) {
            allApplyBeenList.clear();
        }
        allApplyBeenList.addAll(data);
        // The same list instance is handed to the adapter each time.
        searchContactAdapter.setData(allApplyBeenList);
    }

    /**
     * 保存搜索历史标签
     */
    private void saveSearchHistoryLabel() {
        // Records the field's current text when the response arrives.
        String searchText = et_text.getText().toString().trim();
        ArrayList<String> labelList = new ArrayList<>();
        ArrayList<String> labelList_old;
        SearchHistoryLabelBean bean;
        String jsonStr_old = XZKVStore.getInstance().get("contactLabel_" + currentClientID);
        if (!TextUtils.isEmpty(jsonStr_old)) {
            bean = GsonUtils.parseJson(jsonStr_old, SearchHistoryLabelBean.class);
            if (bean != null) {
                labelList_old = bean.getLabelList();
                if (labelList_old != null && labelList_old.size() > 0) {
                    labelList.addAll(labelList_old);
                }
            }
        }

        // An earlier equal entry is removed before appending, so the entry moves to the newest
        // end. For example, [a, b, c] followed by a search for b becomes [a, c, b]. The stored
        // list is not trimmed; only the display keeps 12.
        if (labelList.contains(searchText)) {
            labelList.remove(searchText);
        }
        labelList.add(searchText);

        SearchHistoryLabelBean searchHistoryLabelBean = new SearchHistoryLabelBean();
        searchHistoryLabelBean.setLabelList(labelList);
        String jsonStr = GsonUtils.toJson(searchHistoryLabelBean);
        // Stored per client id, so each logged-in user has a separate history.
        XZKVStore.getInstance().insertOrUpdate("contactLabel_" + currentClientID, jsonStr);
    }


    /**
     * @Description: 不在群内时的提示框
     */
    private void initFileNoSendDialog() {
        // Notice shown when the chosen contact is not in the file's group. Back and outside
        // touches are disabled, so only the cancel view closes it, and no result is set.
        final InputDialog mDialog = new InputDialog(this, R.layout.layout_str_list);
        mDialog.show();
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg_gallery);
        mDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        layoutParams.dimAmount = 0.4f;
        mDialog.getWindow().setAttributes(layoutParams);
        int width = ScreenUtils.getScreenWidth(SearchCommonActivity.this);
        // Width is 70% of the screen, and height wraps the content.
        mDialog.getWindow().setLayout((int) (width * 0.7), WindowManager.LayoutParams.WRAP_CONTENT);
        RecyclerView rlv_vacation = (RecyclerView) mDialog.findViewById(R.id.rlv_vacation);
        TextView tv_text = (TextView) mDialog.findViewById(R.id.tv_text);
        TextView tv_line = (TextView) mDialog.findViewById(R.id.tv_line);
        TextView tv_cancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
        tv_text.setVisibility(View.VISIBLE);
        tv_line.setVisibility(View.VISIBLE);
        rlv_vacation.setVisibility(View.GONE);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * @Description: 文件发送确认框
     */
    private void initFileSendDialog(final String friendId, final String friendName) {
        // Confirms a file send. Confirming returns the recipient's id and name with type 0 and
        // finishes.
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams layoutParams = inputDialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(layoutParams);
        int width = ScreenUtils.getScreenWidth(SearchCommonActivity.this);
        inputDialog.getWindow().setLayout((int) (width * 0.7), WindowManager.LayoutParams.WRAP_CONTENT);
        LinearLayout llyt_prompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tv_title = (TextView) inputDialog.findViewById(R.id.tv_title);
        TextView tv_prompt_context = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tv_cancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) inputDialog.findViewById(R.id.tv_ok);
        llyt_prompt.setVisibility(View.VISIBLE);
        // The title asks for confirmation of the recipient, whose name is shown below it.
        tv_title.setText("确定发送给：");
        tv_prompt_context.setText(friendName);
        tv_ok.setText("确定");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.dismiss();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("sendFileToId", friendId);
                bundle.putString("sendFileToName", friendName);
                bundle.putInt("sendFileToType", 0);
                intent.putExtras(bundle);
                // The caller reads sendFileToId, sendFileToName and sendFileToType from this
                // result.
                setResult(Activity.RESULT_OK, intent);
                SearchCommonActivity.this.finish();
            }
        });
    }

    /**
     * Confirms a share. Confirming builds a ForwardBean for the contact and passes it with
     * shareDataStr to the MessageForwardHelper method chosen by moduleType, then finishes with
     * RESULT_OK.
     */
    private void initShareDialog(final String leaveMsgFriendId, final String friendName) {
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams layoutParams = inputDialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(layoutParams);
        int width = ScreenUtils.getScreenWidth(SearchCommonActivity.this);
        inputDialog.getWindow().setLayout((int) (width * 0.7), WindowManager.LayoutParams.WRAP_CONTENT);
        LinearLayout llyt_prompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tv_title = (TextView) inputDialog.findViewById(R.id.tv_title);
        TextView tv_prompt_context = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tv_cancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) inputDialog.findViewById(R.id.tv_ok);
        llyt_prompt.setVisibility(View.VISIBLE);
        tv_title.setText("分享");
        tv_prompt_context.setText("确定发送？");
        tv_ok.setTextColor(Color.parseColor("#ff00ba0e"));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.dismiss();
                ForwardBean forwardBean = new ForwardBean();
                forwardBean.setForwardToId(leaveMsgFriendId);// 获取到好友转发的FriendId
                forwardBean.setForwardtoName(friendName);// 获取到好友转发的FriendName
                // Target type 0 matches the type used for contacts in the other result bundles.
                // The leave message, text and message id are blank because only shareDataStr is
                // sent.
                forwardBean.setForwardingToType(0);
                forwardBean.setForwardingLeaveMsg("");// 获取到好友留言信息
                forwardBean.setForwardString("");// 文字
                forwardBean.setForwardMsgId("");// 获取到文字转发的MsgId
                int type;
                // Maps the source module name to a number. An unlisted name gives -1, which
                // reaches the default branch below and calls no share method; the success toast
                // and result follow in every case.
                switch (moduleType) {
                    case "planning":
                        type = 0;
                        break;
                    case "log":
                        type = 1;
                        break;
                    case "quality":
                        type = 2;
                        break;
                    case "apply":
                        type = 3;
                        break;
                    case "helpSystem":
                        type = 4;
                        break;
                    case "serviceNumber":
                        type = 5;
                        break;
                    default:
                        type = -1;
                        break;
                }
                switch (type) {
                    case 0:
                        MessageForwardHelper.getInstance().shareMessage(shareDataStr, forwardBean);
                        break;
                    case 1:// 日志类
                        MessageForwardHelper.getInstance().shareNewLogMessage(shareDataStr, forwardBean);
                        break;
                    case 2:// 质量类
                        MessageForwardHelper.getInstance().shareNewQualityMessage(shareDataStr, forwardBean);
                        break;
                    case 3:// 审批类
                        MessageForwardHelper.getInstance().shareNewApprovalMessage(shareDataStr, forwardBean);
                        break;
                    case 4:// 帮助中心
                        MessageForwardHelper.getInstance().shareHelpSystemMessage(shareDataStr, forwardBean);
                        break;
                    case 5:// 服务号
                        MessageForwardHelper.getInstance().shareServiceNumberMessage(shareDataStr, forwardBean);
                        break;
                    default:

                        break;
                }
                // The toast is shown right after the helper call returns, with no check of any
                // outcome.
                ToastUtils.showShort("分享成功");
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                SearchCommonActivity.this.finish();
            }
        });
    }

    /**
     * @Description: 关联链接转发弹出框
     */
    private void initFileLinksShareDialog(int type, final String friendId, String img, final String friendName) {
        // Confirms a link share. It shows the recipient's avatar and name and the link text.
        // Sending returns the id, name, link, type 0 and the trimmed leave message.
        final InputDialog inputDialog = new InputDialog(this, R.layout.layout_forwarding_dialog);
        inputDialog.show();
        RoundedImageView iv_select_img = (RoundedImageView) inputDialog.findViewById(R.id.iv_select_img);
        TextView tv_select_title = (TextView) inputDialog.findViewById(R.id.tv_select_title);
        RoundedImageView iv_forwarding_img = (RoundedImageView) inputDialog.findViewById(R.id.iv_forwarding_img);
        TextView tv_forwarding_text = (TextView) inputDialog.findViewById(R.id.tv_forwarding_text);
        final EditText editForwardingText = (EditText) inputDialog.findViewById(R.id.editForwardingText);
        TextView tv_cancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tv_send = (TextView) inputDialog.findViewById(R.id.tv_send);
        // Type 1 shows the project default avatar; the callers shown here pass 2, so the avatar is
        // loaded from img.
        if (type == 1) {// 项目头像
            iv_select_img.setImageResource(R.drawable.ic_project_department_default);//设置圆形imageview默认显示
        } else {
            // 设置用户头像
            ImageLoaderHelper.loadImage(
                    this,
                    ImageSizeConvertHelper.getAvatarImageUrl(img),
                    iv_select_img,
                    ImageLoaderHelper.getRoundDefaultOptions(
                            R.drawable.ic_user_default_avatar,
                            R.drawable.bg_image_loading));
        }
        tv_select_title.setText(friendName);

        iv_forwarding_img.setVisibility(View.GONE);
        tv_forwarding_text.setVisibility(View.VISIBLE);
        tv_forwarding_text.setText(linksShareText);

        // Outside touches are ignored and keylistener swallows back, so only cancel or send closes
        // the dialog.
        inputDialog.setCanceledOnTouchOutside(false);
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams layoutParams = inputDialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(layoutParams);
        int width = ScreenUtils.getScreenWidth(SearchCommonActivity.this);
        // This dialog is 80% of the screen width, wider than the 70% confirm dialogs.
        inputDialog.getWindow().setLayout((int) (width * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        inputDialog.setOnKeyListener(keylistener);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                // Trimmed, and may be empty when the user typed nothing.
                String leaveMeg = editForwardingText.getText().toString().trim();

                bundle.putString("linksShareToId", friendId);
                bundle.putString("linksShareToName", friendName);
                bundle.putString("linksShareText", linksShareText);
                bundle.putInt("linksShareToType", 0);
                bundle.putString("linksShareLeaveMsg", leaveMeg);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                SearchCommonActivity.this.finish();
            }
        });
    }

    /**
     * @Description: 转发弹出框
     */
    private void initForwardingDialog(int type, final String friendId, String img, final String friendName) {
        // Confirms a forward or an image send. It previews the content according to forwardType,
        // and sending returns a bundle whose keys depend on forwardType.
        final InputDialog inputDialog = new InputDialog(this, R.layout.layout_forwarding_dialog);
        inputDialog.show();
        RoundedImageView iv_select_img = (RoundedImageView) inputDialog.findViewById(R.id.iv_select_img);
        TextView tv_select_title = (TextView) inputDialog.findViewById(R.id.tv_select_title);
        RoundedImageView iv_forwarding_img = (RoundedImageView) inputDialog.findViewById(R.id.iv_forwarding_img);
        TextView tv_forwarding_text = (TextView) inputDialog.findViewById(R.id.tv_forwarding_text);
        final EditText editForwardingText = (EditText) inputDialog.findViewById(R.id.editForwardingText);
        TextView tv_cancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tv_send = (TextView) inputDialog.findViewById(R.id.tv_send);
        if (type == 1) {// 项目头像
            iv_select_img.setImageResource(R.drawable.ic_project_department_default);//设置圆形imageview默认显示
        } else {
            // 设置用户头像
            ImageLoaderHelper.loadImage(
                    this,
                    ImageSizeConvertHelper.getAvatarImageUrl(img),
                    iv_select_img,
                    ImageLoaderHelper.getRoundDefaultOptions(
                            R.drawable.ic_user_default_avatar,
                            R.drawable.bg_image_loading));
        }
        tv_select_title.setText(friendName);

        /* 显示要转发的文件 */
        final EMMessage forward_msg = EMClient.getInstance().chatManager().getMessage(forwardMsgId);// 要转发的消息
        // 1 previews the message's image, 2 and 3 its text with smileys, 4 a file thumbnail, and
        // 10 the local image. Any other value leaves both views as the layout defines them.
        switch (forwardType) {
            case 1:
                iv_forwarding_img.setVisibility(View.VISIBLE);
                tv_forwarding_text.setVisibility(View.GONE);
                ShowImageUtils.handleImageViewShow(this, forward_msg, iv_forwarding_img);
                iv_forwarding_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The body is cast to an image body, which matches the message only in
                        // case 1.
                        EMImageMessageBody emImageMessageBody = (EMImageMessageBody) forward_msg.getBody();
                        PhotoInfo info = new PhotoInfo();
                        info.setLocalPath(emImageMessageBody.getLocalUrl());
                        info.setRemoteURL(emImageMessageBody.getRemoteUrl());
                        info.setSecret(emImageMessageBody.getSecret());
                        Bundle bundle = new Bundle();
                        bundle.putInt("imgType", 0);
                        bundle.putSerializable("photoInfo", info);
                        // Tapping the preview opens the full-size viewer; imgType 0 tells it to
                        // read photoInfo.
                        IntentUtils.showActivity(SearchCommonActivity.this, ShowZoomPicActivity.class, bundle);
                        overridePendingTransition(R.anim.bigpic_enter_anim, 0);
                    }
                });
                break;
            case 2:
            case 3:
                iv_forwarding_img.setVisibility(View.GONE);
                tv_forwarding_text.setVisibility(View.VISIBLE);
                tv_forwarding_text.setText(EaseSmileUtils.getSmiledText(
                        this,
                        forwardString),
                        TextView.BufferType.SPANNABLE);
                tv_forwarding_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("forwardString", forwardString);
                        IntentUtils.showActivity(SearchCommonActivity.this, ShowZoomTextActivity.class, bundle);
                    }
                });
                break;
            case 4:
                iv_forwarding_img.setVisibility(View.VISIBLE);
                tv_forwarding_text.setVisibility(View.GONE);
                if (this != null) {
                    // The thumbnail is loaded at 108 dp; tapping it opens the viewer with imgType
                    // 1 and the same path.
                    ImageLoaderHelper.loadImage(
                            this,
                            forwardFileImg,
                            iv_forwarding_img, new RequestOptions()
                                    .override(SizeUtils.dp2px(108)));
                }
                iv_forwarding_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("imgType", 1);
                        bundle.putString("forwardFileImg", forwardFileImg);
                        IntentUtils.showActivity(SearchCommonActivity.this, ShowZoomPicActivity.class, bundle);
                        overridePendingTransition(R.anim.bigpic_enter_anim, 0);
                    }
                });
                break;
            case 10:
                iv_forwarding_img.setVisibility(View.VISIBLE);
                tv_forwarding_text.setVisibility(View.GONE);
                // 显示要发送的图片
                iv_forwarding_img.setImageBitmap(ImageUtils.decodeScaleImage(imagePath, ScreenUtils.dp2px(this, 108), ScreenUtils.dp2px(this, 108)));
                break;
        }

        inputDialog.setCanceledOnTouchOutside(false);
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams layoutParams = inputDialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(layoutParams);
        int width = ScreenUtils.getScreenWidth(SearchCommonActivity.this);
        inputDialog.getWindow().setLayout((int) (width * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        inputDialog.setOnKeyListener(keylistener);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                String leaveMeg = editForwardingText.getText().toString().trim();
                // forwardType 10 is set only by onItemClickCallBack for image sends and yields the
                // image-send keys; every other type yields the forward keys. The leave message is
                // added in both cases.
                if (forwardType == 10) {
                    bundle.putString(KEY_IMAGE_PATH, imagePath);
                    bundle.putInt("chatType", 1);
                    bundle.putString("toId", friendId);
                    bundle.putString("userName", friendName);
                } else {
                    bundle.putString("forwardString", forwardString);
                    bundle.putString("forwardMsgId", forwardMsgId);
                    bundle.putString("forwardToId", friendId);
                    bundle.putString("forwardtoName", friendName);
                    bundle.putInt("forwardingToType", 0);
                }
                bundle.putString("forwardingLeaveMsg", leaveMeg);

                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                SearchCommonActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child consumed hide the keyboard, and the event is always reported as
        // handled.
        if (CommonUtils.isShowSoftInput(SearchCommonActivity.this)) {
            CommonUtils.hideSoftInput(SearchCommonActivity.this, et_text);
        }
        return true;
    }

    @Override
    public void onItemClickCallBack(int postion) {
        // The position indexes the adapter's data, which is the allApplyBeenList passed in
        // setAdapterData.
        ArrayList<OrgStrMemberItemTmp> searchContactList = searchContactAdapter.getData();
        String clientID = searchContactList.get(postion).getClientID();
        String img = searchContactList.get(postion).getImg();
        String name = searchContactList.get(postion).getUserName();
        // The mode from initBundle chooses the dialog; 0 or any unlisted value falls through to
        // the contact screens at the end.
        if (onClickType == 1) {
            initForwardingDialog(2, clientID, img, name);
        } else if (onClickType == 2) {
            initShareDialog(clientID, name);
        } else if (onClickType == 3) {
            // Forces the image-send path in initForwardingDialog. The value stays 10 for the rest
            // of this activity.
            forwardType = 10;
            initForwardingDialog(2, clientID, img, name);
        } else if (onClickType == 4) {
            initFileLinksShareDialog(2, clientID, img, name);
        } else if (onClickType == 5) {
            String friendId = String.valueOf(searchContactList.get(postion).getClientID());
            String friendName = searchContactList.get(postion).getUserName();
            if (groupID != null && !groupID.isEmpty()) {
                // The group cached under "groupID_" + groupID supplies the member ids, and the
                // file is offered only if the chosen contact's id is among them.
                GroupMemberListResultBean.ResultObjectBean.GroupBean groupBean = (GroupMemberListResultBean.ResultObjectBean.GroupBean) ACache.get(this).getAsObject("groupID_" + groupID);
                if (groupBean != null) {
                    ArrayList<GroupMemListBean> groupMemListBeans = groupBean.getGroupMemList();
                    ArrayList<String> groupIDList = new ArrayList<>();
                    for (GroupMemListBean groupMemListBean : groupMemListBeans) {
                        groupIDList.add(groupMemListBean.getClientID());
                    }
                    // A cached group with no members logs an error and opens no dialog, as does a
                    // missing cache entry.
                    if (groupIDList != null && groupIDList.size() > 0) {
                        if (groupIDList.contains(friendId)) {
                            initFileSendDialog(friendId, friendName);
                        } else {
                            initFileNoSendDialog();
                        }
                    } else {
                        XLog.e("从联系人缓存中获取数据 有误...");
                    }
                } else {
                    XLog.e("从联系人缓存中获取数据 失败...");
                }
            } else {
                // Without a group id the file can go to any contact, and the confirm dialog opens
                // directly.
                initFileSendDialog(friendId, friendName);
            }
        } else {
            // 进入到联系人
            Bundle bundle = new Bundle();
            Class<?> cls;
            // Choosing one's own entry opens the profile screen; any other contact opens details
            // with both the friend's id and the current id.
            if (clientID.equals(currentClientID)) {
                bundle.putString("TITLE_TYPE", "个人资料");
                cls = CompleteInfoActivity.class;
            } else {
                bundle.putString("friendID", clientID);
                bundle.putString("clientID", currentClientID);
                cls = NewContactDetailAty.class;
            }
            IntentUtils.showActivity(this, cls, bundle);
        }
    }

    /* 插入distpatchTouchEvent————解决点击outterView隐藏软件盘 */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every down event, a focused EditText loses focus and the keyboard hides if the touch
        // lands outside it. The event is still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Window coordinates of the view are compared with the event's coordinates. The
            // inequalities are strict, so a view at left 0 with width 100 counts only x values
            // strictly between 0 and 100 as inside.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                // Clearing focus when the touch is outside keeps the field from holding the
                // keyboard once it is hidden.
                v.clearFocus();// 失去焦点
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditView上，和用户用轨迹球选择其他的焦点
        return false;
    }

    /**
     * 多种隐藏软件盘方法的其中一种
     */
    private void hideKeyboard(IBinder token) {
        // A null token, such as when no view has focus, leaves the keyboard untouched.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with the forced flag.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
