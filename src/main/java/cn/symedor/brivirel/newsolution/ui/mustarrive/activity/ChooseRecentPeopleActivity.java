/*
 * Shows a list of recent members, all selected at the start, and returns the picked ones merged
 * with an earlier selection. initBundle reads memberItemList and selectList from the incoming
 * bundle; initComponent then runs initView before initData, because initData fills the adapter and
 * uses the comparator that initView creates. Taps on list items come back through
 * onClickItemCallBack, which keeps the "all" checkbox and the count/OK button in step with the
 * adapter's selected IDs. onClick either flips every row on or off, or builds a list deduplicated
 * by clientID and finishes with RESULT_OK.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.utils.pinyin.CharacterParser;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.adapter.ChooseRecentPeopleAdapter;
import cn.symedor.brivirel.newsolution.ui.mustarrive.callback.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.GroupMemberComparatorBean;

import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 选择最近人员
 */

public class ChooseRecentPeopleActivity extends BaseExtActivity implements View.OnClickListener, OnClickItemCallBack {

    @BindView(R.id.cb_check_all_member)
    CheckBox cbCheckAllMember;
    @BindView(R.id.rlyt_item_all_member)
    RelativeLayout rlytItemAllMember;
    @BindView(R.id.rlv_recent_receive_member)
    RecyclerView rlvRecentReceiveMember;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.tv_ok)
    Button tvOk;

    /**
     * Must be set by initBundle before initData runs, since initData iterates it without a null
     * check.
     */
    private ArrayList<OrgStrMemberItemTmp> memberItemList;
    private ChooseRecentPeopleAdapter chooseRecentPeopleAdapter;
    private GroupMemberComparatorBean comparatorBean;
    private CharacterParser characterParser;
    private ArrayList<OrgStrMemberItemTmp> memberSortList;
    /**
     * Every clientID in input order, handed to the adapter whenever "all" is switched on.
     */
    private ArrayList<String> allSelectClientIDList;
    /**
     * Keyed by position in memberItemList, with true for every key; allNoSelectClientIDMap has the
     * same keys, all false.
     */
    private HashMap<Integer, Boolean> allSelectClientIDMap;
    private HashMap<Integer, Boolean> allNoSelectClientIDMap;
    /**
     * Contacts chosen before this screen opened; they are placed first in the result so they win
     * on duplicate IDs.
     */
    private ArrayList<ContacterListBean> selectList;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_recent_people);
    }

    @Override
    public void initBundle(Bundle mSavedInstance) {
        super.initBundle(mSavedInstance);
        if (mSavedInstance != null) {
            memberItemList = (ArrayList<OrgStrMemberItemTmp>) mSavedInstance.getSerializable("memberItemList");
            selectList = (ArrayList<ContacterListBean>) mSavedInstance.getSerializable("selectList");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();

        initView();
        initData();

    }

    /**
     * Sets up the list, the adapter and its item callback, the pinyin parser and the sort
     * comparator, all of which initData depends on.
     */
    private void initView() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rlvRecentReceiveMember.setLayoutManager(mLayoutManager);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvRecentReceiveMember.setHasFixedSize(true);
        rlvRecentReceiveMember.setItemAnimator(new DefaultItemAnimator());

        chooseRecentPeopleAdapter = new ChooseRecentPeopleAdapter(this);
        chooseRecentPeopleAdapter.setOnClickListener(this);
        rlvRecentReceiveMember.setAdapter(chooseRecentPeopleAdapter);
        chooseRecentPeopleAdapter.notifyDataSetChanged();

        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        // Used by initData to order members by the sort letter it assigns.
        comparatorBean = new GroupMemberComparatorBean();

        // The whole "all" row takes the click, not just the checkbox, and onClick toggles from the
        // checkbox's current state.
        rlytItemAllMember.setOnClickListener(this);

    }

    /**
     * Builds the starting state, with every member selected, and the sorted list shown by the
     * adapter.
     */
    private void initData() {

        ArrayList<String> selectClientIDList = new ArrayList<>();
        allSelectClientIDList = new ArrayList<>();
        memberSortList = new ArrayList<>();

        HashMap<Integer, Boolean> selectClientIDMap = new HashMap<>(16);
        allSelectClientIDMap = new HashMap<>(16);
        allNoSelectClientIDMap = new HashMap<>(16);

        // Each member is added to both ID lists and all three maps under the same index i, so all
        // of them have the same size.
        for (int i = 0; i < memberItemList.size(); i++) {

            OrgStrMemberItemTmp strMemberItemTmp = memberItemList.get(i);

            String clientID = strMemberItemTmp.getClientID();
            String username = strMemberItemTmp.getUserName();

            selectClientIDList.add(clientID);
            allSelectClientIDList.add(clientID);

            selectClientIDMap.put(i, true);
            allSelectClientIDMap.put(i, true);
            allNoSelectClientIDMap.put(i, false);

            // If no parser is available, the member still counts in the ID lists but is left out
            // of memberSortList and so is not shown.
            if (characterParser != null) {

                // Members with an empty name, or whose pinyin does not start with a letter, are
                // grouped under "#"; a name whose pinyin is "zhangsan" gets "Z".
                String pinyinName = "#";                 //首位
                if (!TextUtils.isEmpty(username)) {

                    //汉字转换成拼音
                    String pinyin = characterParser.getSelling(username);
                    //截取首位字母
                    String sortString = pinyin.substring(0, 1).toUpperCase();

                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        pinyinName = sortString.toUpperCase();
                    }
                }
                strMemberItemTmp.setSortLetters(pinyinName);
                memberSortList.add(strMemberItemTmp);
            }

        }

        //根据a-z进行排序源数据
        Collections.sort(memberSortList, comparatorBean);

        // Matches the initial state, in which every member is selected.
        cbCheckAllMember.setChecked(true);

        setOkButtonUi(selectClientIDList);

        // The selection is given to the adapter before setData so that rows are drawn with it
        // already applied.
        chooseRecentPeopleAdapter.setSelectClientIDList(selectClientIDList);
        chooseRecentPeopleAdapter.setSelectClientIDMap(selectClientIDMap);
        chooseRecentPeopleAdapter.setData(memberSortList);

    }

    /**
     * The type argument is not used; only the adapter's current selection matters here.
     */
    @Override
    public void onClickItemCallBack(int type) {

        ArrayList<String> selectClientIDList = chooseRecentPeopleAdapter.getSelectClientIDList();

        // Compares counts only: with 5 members shown and 4 selected IDs, the checkbox is cleared;
        // with 5 of 5 it is set.
        if (memberSortList.size() == selectClientIDList.size()) {
            cbCheckAllMember.setChecked(true);
        } else {
            cbCheckAllMember.setChecked(false);
        }

        setOkButtonUi(selectClientIDList);

    }

    /**
     * A non-empty list shows its count, for example 3 IDs gives "3人", and makes OK green and
     * clickable; a null or empty list blanks the count and greys OK out.
     */
    private void setOkButtonUi(ArrayList<String> selectClientIDList) {

        if (selectClientIDList != null && selectClientIDList.size() > 0) {

            tvSelectNum.setText(String.valueOf(selectClientIDList.size()) + "人");

            tvOk.setClickable(true);
            tvOk.setBackgroundResource(R.drawable.select_shape_bg_green);
            // The listener is attached here, so OK only responds once at least one person has been
            // selected.
            tvOk.setOnClickListener(this);

        } else {

            tvSelectNum.setText("");

            tvOk.setClickable(false);
            tvOk.setBackgroundResource(R.drawable.bg_button_gray);

        }


    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rlyt_item_all_member:

                // A checked box means everything is selected, so this click clears the selection;
                // otherwise it selects everything.
                if (cbCheckAllMember.isChecked()) {

                    // A fresh empty list is passed so that allSelectClientIDList is left untouched
                    // for the next "select all".
                    chooseRecentPeopleAdapter.setSelectClientIDList(new ArrayList<String>());
                    chooseRecentPeopleAdapter.setSelectClientIDMap(allNoSelectClientIDMap);
                    chooseRecentPeopleAdapter.notifyDataSetChanged();

                    setOkButtonUi(new ArrayList<String>());

                    cbCheckAllMember.setChecked(false);

                } else {

                    chooseRecentPeopleAdapter.setSelectClientIDList(allSelectClientIDList);
                    chooseRecentPeopleAdapter.setSelectClientIDMap(allSelectClientIDMap);
                    chooseRecentPeopleAdapter.notifyDataSetChanged();

                    setOkButtonUi(allSelectClientIDList);

                    cbCheckAllMember.setChecked(true);

                }

                break;
            // Merges the earlier selection with the members ticked now, then returns the result to
            // the caller.
            case R.id.tv_ok:

                ArrayList<String> oldModifyCheckContactList = chooseRecentPeopleAdapter.getSelectClientIDList();

                ArrayList<ContacterListBean> mCheckList = new ArrayList<>();

                //添加已选中的人员
                if (selectList != null && selectList.size() > 0) {
                    mCheckList.addAll(selectList);
                }

                // Walks the sorted list, so new picks are added in sort-letter order after the
                // earlier selection.
                for (OrgStrMemberItemTmp aMemberItemListC : memberSortList) {

                    String clientID = aMemberItemListC.getClientID();
                    String userImg = aMemberItemListC.getImg();
                    String username = aMemberItemListC.getUserName();
                    String userAccount = aMemberItemListC.getLoginName();

                    if (oldModifyCheckContactList.contains(clientID)) {

                        ContacterListBean contacterListBean = new ContacterListBean();
                        contacterListBean.setClientID(clientID);
                        contacterListBean.setUserName(username);
                        contacterListBean.setImg(userImg);
                        // Only id, name, image and login name are carried into the result bean.
                        contacterListBean.setLoginName(userAccount);

                        mCheckList.add(contacterListBean);

                    }

                }

                ArrayList<ContacterListBean> resultCheckList = new ArrayList<>();
                ArrayList<String> contactIDList = new ArrayList<>();

                // Keeps the first bean for each clientID; with earlier picks A and ticked A, B,
                // the result is A (the earlier bean) followed by B.
                for (ContacterListBean contacterListBean : mCheckList) {

                    String contactID = contacterListBean.getClientID();

                    if (!contactIDList.contains(contactID)) {

                        contactIDList.add(contactID);
                        resultCheckList.add(contacterListBean);

                    }

                }

                Intent intent4 = new Intent();
                // The caller reads the result under the key "mCheckList".
                intent4.putExtra("mCheckList", resultCheckList);

                setResult(RESULT_OK, intent4);
                finish();

                break;
        }

    }
}
