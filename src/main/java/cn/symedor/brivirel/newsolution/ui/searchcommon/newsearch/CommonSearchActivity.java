/*
 * Runs a generic search screen whose row layout, row binding, search logic and item handling come
 * from an ISearch subclass chosen at launch. OpenNev packs the options into an Intent. initBundle
 * reads them back and builds the ISearch by reflection, passing this activity as the ISearchAct
 * through which it reads the lists. initComponent then builds the list, history labels and input
 * listeners, all calling that ISearch, so initBundle must run first. Results fill searchList
 * through a SearchListener. In select mode 1 taps toggle alreadySelectList and the confirm button
 * hands over the selection; otherwise a tap hands over one item.
 */
package cn.symedor.brivirel.newsolution.ui.searchcommon.newsearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.SearchHistoryLabelBean;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.contact.DividerDecoration;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.CommonUtils;
import cn.symedor.brivirel.newsolution.widget.ZFlowLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.hydra.utils.collocation.Preconditions;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能/用途：通用搜索页面
 */

public class CommonSearchActivity extends BaseExtActivity implements ISearchAct {

    @BindView(R.id.et_text)
    ClearEditText seachEdit;
    @BindView(R.id.llyt_item_type)
    LinearLayout itemTypeLayout;
    @BindView(R.id.tv_item_type)
    TextView itemTypeTV;

    @BindView(R.id.rlv_search)
    RecyclerView searchRv;

    @BindView(R.id.llyt_search_text)
    LinearLayout llyt_search_text;

    @BindView(R.id.llyt_lately_sreach)
    LinearLayout latelySearchLayout;
    @BindView(R.id.tv_lately_sreach)
    TextView latelySearchTv;
    @BindView(R.id.iv_delete_history)
    ImageView deleteHisIv;

    @BindView(R.id.search_history_label)
    ZFlowLayout hisLabelLayout;

    @BindView(R.id.llyt_content_prompt)
    LinearLayout cotentPromptLayout;
    @BindView(R.id.iv_content_prompt)
    ImageView cotentPromptIv;

    @BindView(R.id.tv_no_data)
    TextView emptTv;

    @BindView(R.id.layout_select)
    RelativeLayout selectLayout;
    @BindView(R.id.tv_select_propt)
    TextView selectProptTv;
    @BindView(R.id.btn_sure)
    Button sureBtn;

    /**
     * Backing list of the adapter built in initRv; it is cleared and refilled in place so the
     * adapter keeps seeing the same list.
     */
    private List searchList = new ArrayList();

    /**
     * 1 means multi-select with a confirm button; any other value, including the default 0 from
     * OpenNev, makes a tap pass a single item straight to itemClick.
     */
    private int selectMode;
    private List list;
    private List alreadySelectList;
    private List noSelectList;
    private boolean isShowPrompt;//是否显示描述带图片提示
    private boolean isShowHis;//是否显示搜索历史
    private String listTopLable;

    /**
     * Built in initBundle from the class name given at launch; nearly every step of the screen
     * delegates to it.
     */
    private ISearch search;
    /**
     * Part of the history storage key, so each logged-in client sees its own search history.
     */
    private String currentClientID;

    /**
     * Entry point for callers: chain the OpenNev setters, then call start.
     */
    public static CommonSearchActivity.OpenNev ofNev() {
        return new CommonSearchActivity.OpenNev();
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common_search);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // Keys read here match those written in OpenNev.start; absent booleans and ints come back
        // as false and 0.
        String searchName = savedInstanceState.getString("searchName");
        selectMode = savedInstanceState.getInt("selectMode");
        list = (List) savedInstanceState.getSerializable("list");
        alreadySelectList = (List) savedInstanceState.getSerializable("alreadySelectList");
        noSelectList = (List) savedInstanceState.getSerializable("noSelectList");
        isShowPrompt = savedInstanceState.getBoolean("isShowPrompt");
        isShowHis = savedInstanceState.getBoolean("isShowHis");
        listTopLable = savedInstanceState.getString("listTopLable");

        try {
            // The named class must have a public constructor taking one ISearchAct; this activity
            // is passed in so the search logic can read the lists kept here.
            search = (ISearch) Class.forName(searchName).getConstructor(ISearchAct.class).newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Missing selection lists become empty ones so the click and bottom-bar code can call
        // contains, add and size on them.
        if (alreadySelectList == null) {
            alreadySelectList = new ArrayList();
        }
        if (noSelectList == null) {
            noSelectList = new ArrayList();
        }

    }

    @Override
    public void initComponent() {
        super.initComponent();

        // Read before initDefView, which builds the history key from it.
        currentClientID = UserInstance.getInstance().getNowLoginClientIDStr();

        initRv();
        initDefView();
        initEditListener();
        // Sets the initial confirm button look and count from any preselected items.
        refreshBottomUI();
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    private void initRv() {

        searchRv.setLayoutManager(new LinearLayoutManager(this));
        searchRv.addItemDecoration(new DividerDecoration(this));
        // The row layout and per-row binding both come from the ISearch, so the same adapter
        // serves every search type.
        BaseQuickAdapter adapter = new BaseQuickAdapter<Object, BaseViewHolder>(search.getLayoutId(), searchList) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                search.bindItem(helper, item);
            }
        };
        searchRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object t = adapter.getItem(position);

                if (selectMode == 1) {
                    // Membership uses the items' equals, so a preselected object passed at launch
                    // matches a result only if the two compare equal; tapping a selected item
                    // removes it, tapping any other adds it.
                    if (alreadySelectList.contains(t)) {
                        alreadySelectList.remove(t);
                    } else {
                        alreadySelectList.add(t);
                    }
                    // The whole list is redrawn so bindItem can show the new selected state on
                    // each row.
                    adapter.notifyDataSetChanged();
                    refreshBottomUI();
                } else {
                    // Single-pick mode wraps the tapped item in a one-element list so itemClick
                    // gets the same shape as the multi-select confirm path.
                    List objectList = new ArrayList();
                    objectList.add(t);
                    search.itemClick(CommonSearchActivity.this, objectList);
                }

            }
        });
    }


    private void initDefView() {

        // Restores the idle view: the history block starts hidden and is shown only when stored
        // history parses to a non-empty label list.
        if (isShowHis) {
            cotentPromptLayout.setVisibility(View.VISIBLE);
            latelySearchLayout.setVisibility(View.GONE);
            // History is a JSON SearchHistoryLabelBean under a key made per search type and per
            // client; an empty or missing value leaves the history block hidden.
            String jsonStr = XZKVStore.getInstance().get(getHistoryKey());
            if (!TextUtils.isEmpty(jsonStr)) {
                SearchHistoryLabelBean hisBean = GsonUtils.parseJson(jsonStr, SearchHistoryLabelBean.class);
                if (hisBean != null) {
                    ArrayList<String> allCheckedLabell = hisBean.getLabelList();
                    if (allCheckedLabell != null && allCheckedLabell.size() > 0) {
                        latelySearchLayout.setVisibility(View.VISIBLE);
                        latelySearchTv.setText("最近搜索");
                        // 只显示最后的12条历史记录
                        ArrayList<String> temp_browser_selectlabel = new ArrayList<>();
                        // Keeps the last 12 labels: with 15 stored, subList(3, 15) keeps entries 3
                        // to 14.
                        if (allCheckedLabell.size() > 12) {
                            temp_browser_selectlabel.addAll(allCheckedLabell.subList(allCheckedLabell.size() - 12, allCheckedLabell.size()));
                        } else {
                            temp_browser_selectlabel.addAll(allCheckedLabell);
                        }
                        initLabelView(temp_browser_selectlabel);
                    }
                }
            }

        }

        if (isShowPrompt) {
            cotentPromptLayout.setVisibility(View.VISIBLE);
            cotentPromptIv.setVisibility(View.VISIBLE);
        }
        // Lets the search type take hold of the empty-result view; the default ISearch ignores it.
        search.setEmptTv(emptTv);

        // The prompt image is set even when it stays hidden.
        cotentPromptIv.setBackgroundResource(search.getPromptyImgId());
    }

    @NonNull
    private String getHistoryKey() {
        // For example, a tag of "contact" and client id "42" give the key
        // "contactcontactLabel_42".
        return search.getTag() + "contactLabel_" + currentClientID;
    }

    private void initLabelView(ArrayList<String> allCheckedLabell) {

        // Reversal puts the latest stored label first; it changes the list passed in, which is the
        // caller's copy of at most 12 items, not the parsed history.
        Collections.reverse(allCheckedLabell);

        // Old labels are removed first since initDefView can run many times, for instance each
        // time the input is cleared.
        hisLabelLayout.removeAllViews();
        LayoutInflater mInflater = LayoutInflater.from(this);
        for (int i = 0; i < allCheckedLabell.size(); i++) {
            TextView labelView = (TextView) mInflater.inflate(R.layout.tv_search_common_lable, hisLabelLayout, false);
            labelView.setText(allCheckedLabell.get(i));
            // The text is captured in a final local so each label's listener searches for its own
            // text.
            final String str = labelView.getText().toString();
            labelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Moves the cursor to the end of the label text before searching.
                    seachEdit.setText(str);
                    seachEdit.setSelection(str.length());
                    searchClick();
                }
            });
            hisLabelLayout.addView(labelView);
        }

    }

    private void initEditListener() {
        seachEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = seachEdit.getText().toString().trim();
                // Only input that is empty after trimming resets the screen: results, empty notice
                // and type label are hidden, and the idle history and prompt view is rebuilt.
                // Typing alone never starts a search.
                if (content == null || content.isEmpty()) {
                    emptTv.setVisibility(View.GONE);
                    itemTypeLayout.setVisibility(View.GONE);
                    searchList.clear();
                    searchRv.getAdapter().notifyDataSetChanged();
                    initDefView();
                }
            }
        });
        seachEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action runs the same search as the button and returns true
                // to mark the action as handled; other actions are left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    if (CommonUtils.isShowSoftInput(CommonSearchActivity.this)) {
                        CommonUtils.hideSoftInput(CommonSearchActivity.this, seachEdit);
                    }
                    searchClick();
                    return true;
                }
                return false;
            }
        });
    }


    @OnClick(R.id.btn_search)
    void searchClick() {

        // Whitespace-only input counts as empty and shows a toast instead of searching.
        if (TextUtils.isEmpty(seachEdit.getText().toString().trim())) {
            ToastUtils.showShort("请输入搜索内容");
            return;
        }

        //隐藏软键盘
        if (CommonUtils.isShowSoftInput(CommonSearchActivity.this)) {
            CommonUtils.hideSoftInput(CommonSearchActivity.this, seachEdit);
        }

        final String content = seachEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            // The ISearch decides when result is called; the callback replaces searchList rather
            // than adding to it.
            search.search(content, new SearchListener() {
                @Override
                public void result(List tList) {
                    searchList.clear();
                    // A null or empty result still clears the old rows and ends up in the empty
                    // branch below.
                    if (!ObjectUtils.isEmpty(tList)) {
                        searchList.addAll(tList);
                    }
                    cotentPromptLayout.setVisibility(View.GONE);
                    searchRv.getAdapter().notifyDataSetChanged();

                    // With no results the empty notice shows and the selection bar hides; with
                    // results the bar appears only in select mode 1, and the type label only when
                    // a non-empty listTopLable was given.
                    if (searchList.size() == 0) {
                        emptTv.setVisibility(View.VISIBLE);
                        selectLayout.setVisibility(View.GONE);
                    } else {
                        if (selectMode == 1) {
                            selectLayout.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(listTopLable)) {
                            itemTypeLayout.setVisibility(View.VISIBLE);
                            itemTypeTV.setText(listTopLable);
                        }
                    }

                }
            });
        }


    }

    @OnClick(R.id.iv_delete_history)
    void deleteHisClick() {
        // Removes the stored history for this search type and client, then rebuilds the idle view,
        // which now finds nothing stored and keeps the history block hidden.
        XZKVStore.getInstance().delete(getHistoryKey());
        initDefView();
    }


    @OnClick(R.id.btn_sure)
    void sureClick() {
        // Nothing happens on an empty selection; otherwise the list object held here is passed to
        // itemClick.
        if (alreadySelectList.size() > 0) {
            search.itemClick(CommonSearchActivity.this, alreadySelectList);
        }
    }


    private void refreshBottomUI() {
        int unselectPeopleCount = 0;
        // The button turns green and the count is the selection size only when something is
        // selected; e.g. 3 selected items give convertPromtText(3), which by default reads 已选择：3人.
        // With none it turns gray and the count is 0.
        if (alreadySelectList != null && alreadySelectList.size() > 0) {
            sureBtn.setBackgroundResource(R.drawable.select_shape_bg_green);
            unselectPeopleCount = alreadySelectList.size();
        } else {
            sureBtn.setBackgroundResource(R.drawable.bg_button_gray);
        }

        selectProptTv.setText(search.convertPromtText(unselectPeopleCount));
    }

    /**
     * These three getters are how the ISearch built in initBundle reads the launch lists through
     * its ISearchAct reference.
     */
    @Override
    public List getList() {
        return list;
    }

    @Override
    public List getAlreadySelectList() {
        return alreadySelectList;
    }

    @Override
    public List getNoSelectList() {
        return noSelectList;
    }


    /**
     * Builder for the launch Intent; each setter returns this for chaining, and setSearchName must
     * be called before start.
     */
    public static class OpenNev {

        private String searchName;
        private int selectMode = 0;
        private List list;
        private List alreadySelectList;
        private List noSelectList;
        private boolean isShowPrompt;//是否显示描述带图片提示
        private boolean isShowHis;//是否显示搜索历史
        private String listTopLable;

        public OpenNev setSearchName(Class<? extends ISearch> clazz) {
            this.searchName = clazz.getName();
            return this;
        }

        public OpenNev setList(List list) {
            this.list = list;
            return this;
        }

        /**
         * 是否显示描述带图片提示
         */
        public OpenNev setShowPrompt(boolean isShowPrompt) {
            this.isShowPrompt = isShowPrompt;
            return this;
        }

        /**
         * 是否显示搜索历史
         */
        public OpenNev setShowHis(boolean isShowHis) {
            this.isShowHis = isShowHis;
            return this;
        }

        /**
         * 如果没有搜索列表title则不显示
         */
        public OpenNev setListTopLable(String listTopLable) {
            this.listTopLable = listTopLable;
            return this;
        }

        public OpenNev setSelectMode(int selectMode) {
            this.selectMode = selectMode;
            return this;
        }

        public OpenNev setAlreadySelectList(List alreadySelectList) {
            this.alreadySelectList = alreadySelectList;
            return this;
        }

        public OpenNev setNoSelectList(List noSelectList) {
            this.noSelectList = noSelectList;
            return this;
        }

        public void start(Activity activity, int requestCode) {

            // Without a search class name the activity could not build its ISearch, so start fails
            // here first.
            Preconditions.checkNotNull(searchName);

            Intent intent = new Intent(activity, CommonSearchActivity.class);
            intent.putExtra("searchName", searchName);
            intent.putExtra("selectMode", selectMode);
            // These casts need the given lists to be Serializable, such as ArrayList; a null list
            // passes through as null.
            intent.putExtra("list", (Serializable) list);
            intent.putExtra("isShowPrompt", isShowPrompt);
            intent.putExtra("isShowHis", isShowHis);
            intent.putExtra("listTopLable", listTopLable);
            intent.putExtra("alreadySelectList", (Serializable) alreadySelectList);
            intent.putExtra("noSelectList", (Serializable) noSelectList);
            // Started for a result, so the caller gets its request code back with any result.
            activity.startActivityForResult(intent, requestCode);

        }
    }


}
