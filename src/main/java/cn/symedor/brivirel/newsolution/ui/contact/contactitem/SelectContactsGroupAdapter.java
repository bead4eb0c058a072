/*
 * Runs a picker in an expandable list where teams and single contacts share the top level.
 * Positions below groupList's size are team rows, whose children are members. Later positions are
 * contact rows from contacterListSort. Selection is kept in two index-keyed boolean stores:
 * mGroupHashMap for contacts, and one map per team in checkGroupList, both seeded in the
 * constructor from preset id lists. Each row click toggles one person, copies the new state to
 * every entry with the same clientID, recounts through getCheckList, repaints the host's count
 * label and buttons, and calls notifyDataSetChanged. The buttons forward their clicks to the
 * IActionOnclick given to setIAction.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.common.beans.GroupListBean;
import cn.symedor.brivirel.common.beans.GroupMemListBean;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Team rows come first and contact rows after them at the top level. getGroupCount,
 * getChildrenCount and the index offset in getGroupView must therefore agree whenever either list
 * changes.
 */
public class SelectContactsGroupAdapter extends BaseExpandableListAdapter {

    /**
     * Used to get drawables and colors and to build the inflater; the adapter keeps it for its
     * whole lifetime.
     */
    private Context mContext;

    /**
     * Teams, each with a member list. When non-empty they take the first top-level positions. Each
     * team's member list must line up, index for index, with its map in checkGroupList.
     */
    private ArrayList<GroupListBean> groupList;
    /**
     * Contacts shown after the teams. The letter headers assume that entries sharing a first sort
     * letter sit next to each other, because getPositionForSection returns only the first index
     * with that letter.
     */
    private ArrayList<ContacterListBean> contacterListSort;

    /**
     * Checked state per contact, keyed by index in contacterListSort. It has one entry per
     * contact, and click handlers rely on that when they loop j below its size and index
     * contacterListSort with j. It stays null when contacterListSort is null or empty.
     */
    private HashMap<Integer, Boolean> mGroupHashMap;    //这是一级标题的Map
    /**
     * Map being filled for one team during construction. Once the constructor finishes it refers
     * to the map of the last team added to checkGroupList.
     */
    private HashMap<Integer, Boolean> mChildHashMap;   //子标题的Map

    /**
     * One map per team, in groupList order, from member index to checked state. It stays null when
     * groupList is null or empty, so code that reads it first checks groupList or runs only for
     * team children.
     */
    private List<HashMap<Integer, Boolean>> checkGroupList;    //一级标题的List

    private LayoutInflater mLayoutInflater;

    /**
     * Picks the selection rule. For 0, 1, 2 and 5, ids in clientIDList are drawn locked and left
     * out of the count. For any other value only the logged-in user is locked, and every checked
     * person is counted.
     */
    private int selectType;

    /**
     * Count label owned by the host screen. It is rewritten with the count followed by "人", or
     * cleared when the count is zero.
     */
    private TextView tv_select_num;

    /**
     * Clickable area around the count; it is enabled and wired only while the count is non-zero.
     */
    private LinearLayout llyt_select_btn;

    /**
     * Confirm button; its background switches between the green and the gray drawable as the count
     * moves between non-zero and zero.
     */
    private TextView tv_ok;

    /**
     * clientIDList holds ids already in place and selectList holds ids picked earlier; both end up
     * preselected. The three host views are written to at once, so they must already exist when
     * the adapter is built.
     */
    public SelectContactsGroupAdapter(Context mContext, int selectType, ArrayList<GroupListBean> groupList, ArrayList<ContacterListBean> contacterListSort, ArrayList<String> clientIDList, ArrayList<String> selectList, TextView tv_select_num, LinearLayout llyt_select_btn, TextView tv_ok) {
        this.mContext = mContext;
        this.selectType = selectType;
        this.groupList = groupList;
        this.contacterListSort = contacterListSort;
        this.clientIDList = clientIDList;
        this.selectList = selectList;
        this.tv_select_num = tv_select_num;
        this.llyt_select_btn = llyt_select_btn;
        this.tv_ok = tv_ok;

        // One inflater shared by getGroupView and getChildView for every row they create.
        mLayoutInflater = LayoutInflater.from(this.mContext);

        // Union of the two id lists, built by plain concatenation, so an id found in both appears
        // twice. Only membership tests and the size-based count below use it.
        ArrayList<String> clientIDS = new ArrayList<>();

        if (clientIDList != null && clientIDList.size() > 0) {
            clientIDS.addAll(clientIDList);
        }

        if (selectList != null && selectList.size() > 0) {
            clientIDS.addAll(selectList);
        }

        // Seeds one entry per contact index so that later get(i) calls return a Boolean for every
        // row. For example, ids [a] and contacts [a, b] give {0=true, 1=false}.
        if (contacterListSort != null && contacterListSort.size() > 0) {
            mGroupHashMap = new HashMap<Integer, Boolean>(16);
            for (int i = 0; i < contacterListSort.size(); i++) {

                String clientID = contacterListSort.get(i).getClientID();

                // clientIDS is created above and never null. The empty check only marks the row
                // unchecked without searching.
                if (clientIDS == null || clientIDS.size() <= 0) {
                    mGroupHashMap.put(i, false);
                } else if (clientIDS.contains(clientID)) {
                    mGroupHashMap.put(i, true);
                } else {
                    mGroupHashMap.put(i, false);
                }

            }
        }

        // Builds one map per team in groupList order, keyed by member index. A clientID found in
        // two teams is checked in both, so duplicates agree from the start.
        if (groupList != null && groupList.size() > 0) {
            checkGroupList = new ArrayList<>();
            for (int i = 0; i < groupList.size(); i++) {

                mChildHashMap = new HashMap<Integer, Boolean>(16);
                for (int j = 0; j < groupList.get(i).getGroupMemberList().size(); j++) {

                    String clientID = groupList.get(i).getGroupMemberList().get(j).getClientID();

                    if (clientIDS == null || clientIDS.size() <= 0) {
                        mChildHashMap.put(j, false);
                    } else if (clientIDS.contains(clientID)) {
                        mChildHashMap.put(j, true);
                    } else {
                        mChildHashMap.put(j, false);
                    }

                }
                // The map is added only after every member index is filled, so its size equals
                // that team's member count. Later loops bound by map size depend on this.
                checkGroupList.add(mChildHashMap);
            }
        }

        // Sets the starting count and button state before any click happens, using the same green
        // or gray styles the click handlers apply later.
        if (clientIDS != null && clientIDS.size() > 0) {
            switch (selectType) {
                // 这几种类型下，clientIDList中已有的成员不计入选择人数
                case 0:
                case 1:
                case 2:
                case 5:
                    // Because clientIDS is clientIDList followed by selectList, the difference
                    // equals selectList's size. With 3 preset ids and 2 picked ids, 5 - 3 = 2,
                    // shown as "2人". With nothing newly picked the bar stays gray and unclickable.
                    int size = clientIDS.size() - clientIDList.size();
                    if (size != 0) {
                        tv_select_num.setText(String.valueOf(size) + "人");
                        llyt_select_btn.setClickable(true);
                        tv_ok.setClickable(true);
                        tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.select_shape_button_bg_green));
                        // The listeners look up action only when clicked, so setIAction may be
                        // called after the constructor has run.
                        llyt_select_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (action != null) {
                                    action.clickSelectBtn();
                                }
                            }
                        });
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (action != null) {
                                    action.clickOkBtn();
                                }
                            }
                        });
                    } else {
                        tv_select_num.setText("");
                        llyt_select_btn.setClickable(false);
                        tv_ok.setClickable(false);
                        tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_button_gray));
                    }
                    break;
                default:
                    // Every preselected entry is counted here, preset ids included. For example, 3
                    // preset ids and 2 picked ids show "5人".
                    int size1 = clientIDS.size();
                    if (size1 != 0) {
                        tv_select_num.setText(String.valueOf(size1) + "人");
                        llyt_select_btn.setClickable(true);
                        tv_ok.setClickable(true);
                        tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.select_shape_button_bg_green));
                        llyt_select_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (action != null) {
                                    action.clickSelectBtn();
                                }
                            }
                        });
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (action != null) {
                                    action.clickOkBtn();
                                }
                            }
                        });
                    } else {
                        tv_select_num.setText("");
                        llyt_select_btn.setClickable(false);
                        tv_ok.setClickable(false);
                        tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_button_gray));
                    }
                    break;
            }
        } else {
            tv_select_num.setText("");
            llyt_select_btn.setClickable(false);
            tv_ok.setClickable(false);
            tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_button_gray));
        }


    }

    /**
     * Returns the live list, not a copy. Changing it changes what rows show and what getCheckList
     * reports.
     */
    public List<HashMap<Integer, Boolean>> getCheckGroupList() {
        return checkGroupList;
    }

    /**
     * A replacement must still hold one map per team, in groupList order, with an entry for every
     * member index. Otherwise getChildView and the click loops read missing keys.
     */
    public void setCheckGroupList(List<HashMap<Integer, Boolean>> checkGroupList) {
        this.checkGroupList = checkGroupList;
    }

    /**
     * Returns the live contact map that rows and getCheckList read. The same index rules apply to
     * a replacement passed to the setter below.
     */
    public HashMap<Integer, Boolean> getmGroupHashMap() {
        return mGroupHashMap;
    }

    public void setmGroupHashMap(HashMap<Integer, Boolean> mGroupHashMap) {
        this.mGroupHashMap = mGroupHashMap;
    }

    /**
     * Preset ids. In types 0, 1, 2 and 5 their rows are locked and they are subtracted from the
     * count; in the other types they are only preselected.
     */
    private ArrayList<String> clientIDList;
    /**
     * Ids picked earlier. They are read only in the constructor, to preselect rows.
     */
    private ArrayList<String> selectList;

    // 获取选中的联系人（按clientID去重）
    public ArrayList<ContacterListBean> getCheckList() {

        // Makes new ContacterListBean copies holding id, name and image for each checked entry,
        // teams first and then contacts. Ids go into a parallel list at the same indices so the
        // dedup step can pair them.
        ArrayList<String> checkIdList = new ArrayList<>();  //选择的联系人id
        ArrayList<ContacterListBean> checkContactList = new ArrayList<>();   //选择的联系人

        if (groupList != null && groupList.size() > 0) {
            // The map at index j pairs with groupList.get(j), so its integer keys index that
            // team's member list.
            List<HashMap<Integer, Boolean>> checkListleft = getCheckGroupList();
            ContacterListBean bean;
            for (int j = 0; j < checkListleft.size(); j++) {
                Iterator iter = checkListleft.get(j).entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    Boolean val = (Boolean) entry.getValue();

                    // Each value is unboxed. The constructor and click handlers store only true or
                    // false.
                    if (val) {
                        int key = (int) entry.getKey();
                        bean = new ContacterListBean();
                        bean.setClientID(groupList.get(j).getGroupMemberList().get(key).getClientID());
                        bean.setUserName(groupList.get(j).getGroupMemberList().get(key).getUserName());
                        bean.setImg(groupList.get(j).getGroupMemberList().get(key).getImg());
                        checkContactList.add(bean);
                        checkIdList.add(groupList.get(j).getGroupMemberList().get(key).getClientID());
                    }
                }
            }
        }

        // Contact entries are added after all team entries. If one person is checked both as a
        // member and as a contact, the team copy comes first and is the one kept.
        if (contacterListSort != null && contacterListSort.size() > 0) {
            ContacterListBean bean;
            Iterator iterRight = getmGroupHashMap().entrySet().iterator();
            while (iterRight.hasNext()) {
                Map.Entry entry = (Map.Entry) iterRight.next();
                Boolean val = (Boolean) entry.getValue();
                if (val) {
                    int key = (int) entry.getKey();
                    bean = new ContacterListBean();
                    bean.setClientID(contacterListSort.get(key).getClientID());
                    bean.setUserName(contacterListSort.get(key).getUserName());
                    bean.setImg(contacterListSort.get(key).getImg());
                    checkContactList.add(bean);
                    checkIdList.add(contacterListSort.get(key).getClientID());
                }
            }
        }

        // Keeps the first bean for each clientID. For example, ids [x, y, x] keep beans 0 and 1.
        // Searching a list for each entry makes this quadratic in the number of checked entries.
        ArrayList<ContacterListBean> endCheckContactList = new ArrayList<>();
        ArrayList<String> endCheckIdList = new ArrayList<>();
        for (int i = 0; i < checkIdList.size(); i++) {
            if (!endCheckIdList.contains(checkIdList.get(i))) {
                endCheckContactList.add(checkContactList.get(i));
                endCheckIdList.add(checkIdList.get(i));
            }
        }
        return endCheckContactList;
    }

    // 统计选中且不在给定id列表中的联系人数
    private int countCheckedNotIn(ArrayList<String> ids) {
        // Counts the distinct checked people whose id is not in ids, so preset members do not
        // inflate the total. Checked [a, b, c] with ids [a] gives 2. Each call rebuilds the whole
        // checked list through getCheckList.
        int count = 0;
        for (ContacterListBean bean : getCheckList()) {
            if (!ids.contains(bean.getClientID())) {
                count++;
            }
        }
        return count;
    }


    /**
     * The top-level count is teams plus contacts. For example, 2 teams and 10 contacts give 12
     * rows: positions 0 and 1 are teams, 2 to 11 are contacts. Either list may be null or empty.
     */
    @Override
    public int getGroupCount() {
        if (contacterListSort != null && contacterListSort.size() > 0) {
            if (groupList != null && groupList.size() > 0) {
                return contacterListSort.size() + groupList.size();
            }
            return contacterListSort.size();
        }
        if (groupList != null && groupList.size() > 0) {
            return groupList.size();
        }
        return 0;
    }

    /**
     * Only team rows have children. A position at or past groupList's size is a contact row, which
     * reports 0 and so never expands. When there are no contacts, every position is a team index.
     */
    @Override
    public int getChildrenCount(int i) {
        if (contacterListSort != null && contacterListSort.size() > 0) {
            if (groupList != null && groupList.size() > 0) {
                if (i < groupList.size()) {
                    return groupList.get(i).getGroupMemberList().size();
                }
                return 0;
            }
            return 0;
        }
        if (groupList != null && groupList.size() > 0) {
            return groupList.get(i).getGroupMemberList().size();
        }
        return 0;
    }

    /**
     * No item objects are handed out; the row views read straight from the lists by position.
     */
    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Builds one top-level row. A team shows its image, name and expand arrow; a contact shows
     * avatar, name, letter header and checkbox. Views are recycled, so each branch resets the
     * title, checkbox, arrow and icon visibility for its row kind instead of trusting the layout
     * defaults.
     */
    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder groupViewHolder;
        if (view == null) {
            groupViewHolder = new GroupViewHolder();
            view = mLayoutInflater.inflate(R.layout.item_group_contact_new, viewGroup, false);
            groupViewHolder.rlyt_title = view.findViewById(R.id.rlyt_title);
            groupViewHolder.rlyt_project_department = view.findViewById(R.id.rlyt_project_department);
            groupViewHolder.tv_letter = view.findViewById(R.id.tv_letter);
            groupViewHolder.iv_project_department = view.findViewById(R.id.iv_project_department);
            groupViewHolder.iv_legalize = view.findViewById(R.id.iv_legalize);
            groupViewHolder.iv_item_manage = view.findViewById(R.id.iv_item_manage);
            groupViewHolder.iv_open_close = view.findViewById(R.id.iv_open_close);
            groupViewHolder.tv_project_department = view.findViewById(R.id.tv_project_department);
            groupViewHolder.check_contacts = view.findViewById(R.id.check_contacts);
            view.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) view.getTag();
        }

        // With teams present, a position below groupList's size is a team and any other position
        // is a contact shifted by the number of teams.
        if (groupList != null && groupList.size() > 0) {
            if (i < groupList.size()) {

                // The container stays unclickable on team rows, so the row's own click handler
                // does not take taps meant for the team.
                groupViewHolder.rlyt_project_department.setClickable(false);
                groupViewHolder.check_contacts.setVisibility(View.GONE);
                groupViewHolder.iv_item_manage.setVisibility(View.VISIBLE);
                groupViewHolder.iv_open_close.setVisibility(View.VISIBLE);

                // Only the first team row shows the header strip, so all teams sit under one
                // heading.
                if (i == 0) {
                    groupViewHolder.rlyt_title.setVisibility(View.VISIBLE);
                    groupViewHolder.tv_letter.setText("团队");
                } else {
                    groupViewHolder.rlyt_title.setVisibility(View.GONE);
                }

                String img = groupList.get(i).getGroupImg();
                String userName = groupList.get(i).getGroupName();

                ImageLoaderHelper.loadImage(groupViewHolder.iv_project_department.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(img),
                        groupViewHolder.iv_project_department, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_project_department_default, R.drawable.bg_image_loading));

                groupViewHolder.tv_project_department.setText(userName);
                groupViewHolder.iv_legalize.setVisibility(View.GONE);
                // b is the expanded flag passed in by the list, so the arrow image follows the
                // team's open or closed state.
                if (b) {
                    groupViewHolder.iv_open_close.setBackgroundResource(R.drawable.icon_project_open);
                } else {
                    groupViewHolder.iv_open_close.setBackgroundResource(R.drawable.icon_project_close);
                }
                // iv_item_manage is made visible earlier in this branch and hidden again here, so
                // team rows end up without it.
                groupViewHolder.iv_item_manage.setVisibility(View.GONE);
            } else {
                groupViewHolder.rlyt_project_department.setClickable(true);
                groupViewHolder.rlyt_title.setVisibility(View.VISIBLE);
                groupViewHolder.iv_legalize.setVisibility(View.GONE);
                groupViewHolder.iv_item_manage.setVisibility(View.GONE);
                groupViewHolder.check_contacts.setVisibility(View.VISIBLE);
                groupViewHolder.check_contacts.setEnabled(true);
                groupViewHolder.iv_open_close.setVisibility(View.GONE);
                // Turns a list position into a contact index. With 2 teams, position 5 is contact
                // 3.
                int groupPosition = i - groupList.size();

                String img = contacterListSort.get(groupPosition).getImg();
                String userName = contacterListSort.get(groupPosition).getUserName();
                groupViewHolder.tv_project_department.setText(userName);

                ImageLoaderHelper.loadImage(groupViewHolder.iv_project_department.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(img),
                        groupViewHolder.iv_project_department, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));

                // The header shows only on the first contact with its letter. With letters [A, A,
                // B], index 1 gives section 65, getPositionForSection(65) returns 0, and since 1
                // is not 0 the header is hidden; index 0 shows "A".
                int section = getSectionForPosition(groupPosition);

                if (groupPosition == getPositionForSection(section)) {
                    groupViewHolder.rlyt_title.setVisibility(View.VISIBLE);
                    groupViewHolder.tv_letter.setText(contacterListSort.get(groupPosition).getSortLetters());
                } else {
                    groupViewHolder.rlyt_title.setVisibility(View.GONE);
                }
                String clientID = contacterListSort.get(groupPosition).getClientID();
                // No checked-change listener is set on the box, so this only paints the stored
                // state. Taps are handled by the container below.
                groupViewHolder.check_contacts.setChecked(mGroupHashMap.get(groupPosition));
                // The contact index is stored on the container so the handler reads the index this
                // recycled view was last bound to, not one captured when an earlier listener was
                // made.
                groupViewHolder.rlyt_project_department.setTag(R.id.check_contacts_box, groupPosition);
                switch (selectType) {
                    case 0:
                    case 1:
                    case 2:
                    case 5:
                        // In these types a preset member gets the fixed icon and a disabled box;
                        // any other contact gets the round selector and a toggle handler.
                        if (!clientIDList.contains(clientID)) {
                            groupViewHolder.check_contacts.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.checkbox_selector_round));
                            groupViewHolder.rlyt_project_department.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int groupPosition = (int) view.getTag(R.id.check_contacts_box);

                                    String clientID = contacterListSort.get(groupPosition).getClientID();

                                    // The logged-in user's id is compared as text. A tap on that
                                    // row only shows a toast saying the user cannot be chosen,
                                    // leaving state unchanged; the count refresh below still runs.
                                    if (clientID.equals(String.valueOf(UserInstance.getInstance().getNowLoginClientID()))) {
                                        ToastUtils.showShort("不能选择自己");
                                    } else {
                                        // A toggle also sets every team member with the same
                                        // clientID, so the person shows one state wherever listed.
                                        // The inner loop relies on each team map having one entry
                                        // per member index.
                                        if (mGroupHashMap.get(groupPosition)) {
                                            mGroupHashMap.put(groupPosition, false);
                                            if (groupList != null && groupList.size() > 0) {
                                                for (int j = 0; j < checkGroupList.size(); j++) {
                                                    HashMap<Integer, Boolean> integerBooleanHashMap = checkGroupList.get(j);
                                                    for (int pPosition = 0; pPosition < integerBooleanHashMap.size(); pPosition++) {
                                                        if (clientID.equals(groupList.get(j).getGroupMemberList().get(pPosition).getClientID())) {
                                                            integerBooleanHashMap.put(pPosition, false);
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            mGroupHashMap.put(groupPosition, true);
                                            if (groupList != null && groupList.size() > 0) {
                                                for (int j = 0; j < checkGroupList.size(); j++) {
                                                    HashMap<Integer, Boolean> integerBooleanHashMap = checkGroupList.get(j);
                                                    for (int pPosition = 0; pPosition < integerBooleanHashMap.size(); pPosition++) {
                                                        if (clientID.equals(groupList.get(j).getGroupMemberList().get(pPosition).getClientID())) {
                                                            integerBooleanHashMap.put(pPosition, true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // The recount leaves out preset ids, matching the
                                    // constructor's count for these types. The count and buttons
                                    // are rebuilt from scratch after every toggle.
                                    int checkListSize = countCheckedNotIn(clientIDList);
                                    if (checkListSize != 0) {
                                        tv_select_num.setText(String.valueOf(checkListSize) + "人");
                                        llyt_select_btn.setClickable(true);
                                        tv_ok.setClickable(true);
                                        tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.select_shape_button_bg_green));
                                        llyt_select_btn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (action != null) {
                                                    action.clickSelectBtn();
                                                }
                                            }
                                        });
                                        tv_ok.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (action != null) {
                                                    action.clickOkBtn();
                                                }
                                            }
                                        });
                                    } else {
                                        tv_select_num.setText("");
                                        llyt_select_btn.setClickable(false);
                                        tv_ok.setClickable(false);
                                        tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_button_gray));
                                    }

                                    // Repaints every row at once, so the mirrored checks in teams
                                    // and in the contact list show immediately.
                                    notifyDataSetChanged();
                                }
                            });
                        } else {
                            // Preset members are shown with the fixed icon and left inert. The
                            // container is made unclickable, because a listener set on a recycled
                            // view makes it clickable.
                            groupViewHolder.check_contacts.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.icon_cb_checked_no));
                            groupViewHolder.rlyt_project_department.setClickable(false);
                            groupViewHolder.check_contacts.setEnabled(false);
                        }
                        break;
                    default:
                        // In the other types only the logged-in user is locked; preset members
                        // stay selectable and are counted.
                        if (clientID.equals(String.valueOf(UserInstance.getInstance().getNowLoginClientID()))) {
                            groupViewHolder.check_contacts.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.icon_cb_checked_no));
                            groupViewHolder.rlyt_project_department.setClickable(false);
                            groupViewHolder.check_contacts.setEnabled(false);
                        } else {
                            groupViewHolder.check_contacts.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.checkbox_selector_round));
                            groupViewHolder.rlyt_project_department.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int groupPosition = (int) view.getTag(R.id.check_contacts_box);

                                    String clientID = contacterListSort.get(groupPosition).getClientID();

                                    if (clientID.equals(String.valueOf(UserInstance.getInstance().getNowLoginClientID()))) {
                                        ToastUtils.showShort("不能选择自己");
                                    } else {
                                        // Same mirrored toggle as above: the contact entry flips
                                        // and each team member with the same clientID takes the
                                        // new value.
                                        if (mGroupHashMap.get(groupPosition)) {
                                            mGroupHashMap.put(groupPosition, false);
                                            if (groupList != null && groupList.size() > 0) {
                                                for (int j = 0; j < checkGroupList.size(); j++) {
                                                    HashMap<Integer, Boolean> integerBooleanHashMap = checkGroupList.get(j);
                                                    for (int pPosition = 0; pPosition < integerBooleanHashMap.size(); pPosition++) {
                                                        if (clientID.equals(groupList.get(j).getGroupMemberList().get(pPosition).getClientID())) {
                                                            integerBooleanHashMap.put(pPosition, false);
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            mGroupHashMap.put(groupPosition, true);
                                            if (groupList != null && groupList.size() > 0) {
                                                for (int j = 0; j < checkGroupList.size(); j++) {
                                                    HashMap<Integer, Boolean> integerBooleanHashMap = checkGroupList.get(j);
                                                    for (int pPosition = 0; pPosition < integerBooleanHashMap.size(); pPosition++) {
                                                        if (clientID.equals(groupList.get(j).getGroupMemberList().get(pPosition).getClientID())) {
                                                            integerBooleanHashMap.put(pPosition, true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // Counts every distinct checked person, preset ids included,
                                    // matching the constructor's default branch.
                                    int checkListSize = getCheckList().size();
                                    if (checkListSize != 0) {
                                        tv_select_num.setText(String.valueOf(checkListSize) + "人");
                                        llyt_select_btn.setClickable(true);
                                        tv_ok.setClickable(true);
                                        tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.select_shape_button_bg_green));
                                        llyt_select_btn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (action != null) {
                                                    action.clickSelectBtn();
                                                }
                                            }
                                        });
                                        tv_ok.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (action != null) {
                                                    action.clickOkBtn();
                                                }
                                            }
                                        });
                                    } else {
                                        tv_select_num.setText("");
                                        llyt_select_btn.setClickable(false);
                                        tv_ok.setClickable(false);
                                        tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_button_gray));
                                    }

                                    // Repaint so the rows showing the same clientID in other teams
                                    // pick up the new state.
                                    notifyDataSetChanged();
                                }
                            });
                        }
                        break;
                }

            }
        } else {
            // No teams: position i is the contact index directly. The rest mirrors the contact
            // branch above without the offset.
            groupViewHolder.rlyt_project_department.setClickable(true);
            groupViewHolder.rlyt_title.setVisibility(View.VISIBLE);
            groupViewHolder.iv_legalize.setVisibility(View.GONE);
            groupViewHolder.iv_item_manage.setVisibility(View.GONE);
            groupViewHolder.check_contacts.setVisibility(View.VISIBLE);
            groupViewHolder.check_contacts.setEnabled(true);
            groupViewHolder.iv_open_close.setVisibility(View.GONE);

            String img = contacterListSort.get(i).getImg();
            String userName = contacterListSort.get(i).getUserName();
            groupViewHolder.tv_project_department.setText(userName);

            ImageLoaderHelper.loadImage(groupViewHolder.iv_project_department.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(img),
                    groupViewHolder.iv_project_department, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));

            // Same header rule as above, applied to the unshifted index: a contact shows the
            // letter only when it is the first contact with that letter.
            int section = getSectionForPosition(i);

            if (i == getPositionForSection(section)) {
                groupViewHolder.rlyt_title.setVisibility(View.VISIBLE);
                groupViewHolder.tv_letter.setText(contacterListSort.get(i).getSortLetters());
            } else {
                groupViewHolder.rlyt_title.setVisibility(View.GONE);
            }

            String clientID = contacterListSort.get(i).getClientID();
            // Paints the stored state; the toggle logic lives on the container listener, not on
            // the box.
            groupViewHolder.check_contacts.setChecked(mGroupHashMap.get(i));
            // The index is read back from this tag at click time, which keeps recycled rows
            // pointing at the contact they now show.
            groupViewHolder.rlyt_project_department.setTag(R.id.check_contacts_box, i);
            switch (selectType) {
                case 0:
                case 1:
                case 2:
                case 5:
                    // Preset members in these types are locked; every other contact gets a toggle
                    // handler.
                    if (!clientIDList.contains(clientID)) {
                        groupViewHolder.check_contacts.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.checkbox_selector_round));
                        groupViewHolder.rlyt_project_department.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // This local i hides the method's parameter and comes from the
                                // tag, so it always matches the row as last bound.
                                int i = (int) view.getTag(R.id.check_contacts_box);

                                String clientID = contacterListSort.get(i).getClientID();

                                if (clientID.equals(String.valueOf(UserInstance.getInstance().getNowLoginClientID()))) {
                                    ToastUtils.showShort("不能选择自己");
                                } else {
                                    // Flips this contact, then mirrors the new value onto any team
                                    // member with the same clientID. The teams check guards
                                    // checkGroupList, which is null without teams.
                                    if (mGroupHashMap.get(i)) {
                                        mGroupHashMap.put(i, false);
                                        if (groupList != null && groupList.size() > 0) {
                                            for (int j = 0; j < checkGroupList.size(); j++) {
                                                HashMap<Integer, Boolean> integerBooleanHashMap = checkGroupList.get(j);
                                                for (int pPosition = 0; pPosition < integerBooleanHashMap.size(); pPosition++) {
                                                    if (clientID.equals(groupList.get(j).getGroupMemberList().get(pPosition).getClientID())) {
                                                        integerBooleanHashMap.put(pPosition, false);
                                                    }
                                                }
                                            }
                                        }

                                    } else {
                                        mGroupHashMap.put(i, true);
                                        if (groupList != null && groupList.size() > 0) {
                                            for (int j = 0; j < checkGroupList.size(); j++) {
                                                HashMap<Integer, Boolean> integerBooleanHashMap = checkGroupList.get(j);
                                                for (int pPosition = 0; pPosition < integerBooleanHashMap.size(); pPosition++) {
                                                    if (clientID.equals(groupList.get(j).getGroupMemberList().get(pPosition).getClientID())) {
                                                        integerBooleanHashMap.put(pPosition, true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // The count leaves out preset ids, as the constructor does for
                                // these types.
                                int checkListSize = countCheckedNotIn(clientIDList);
                                if (checkListSize != 0) {
                                    tv_select_num.setText(String.valueOf(checkListSize) + "人");
                                    llyt_select_btn.setClickable(true);
                                    tv_ok.setClickable(true);
                                    tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.select_shape_button_bg_green));
                                    llyt_select_btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (action != null) {
                                                action.clickSelectBtn();
                                            }
                                        }
                                    });
                                    tv_ok.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (action != null) {
                                                action.clickOkBtn();
                                            }
                                        }
                                    });
                                } else {
                                    tv_select_num.setText("");
                                    llyt_select_btn.setClickable(false);
                                    tv_ok.setClickable(false);
                                    tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_button_gray));
                                }

                                // Repaint so every mirrored entry shows the new state.
                                notifyDataSetChanged();
                            }
                        });
                    } else {
                        groupViewHolder.check_contacts.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.icon_cb_checked_no));
                        groupViewHolder.rlyt_project_department.setClickable(false);
                        groupViewHolder.check_contacts.setEnabled(false);
                    }
                    break;
                default:
                    // In the other types the logged-in user's own row is locked with the fixed
                    // icon; everyone else can be toggled.
                    if (clientID.equals(String.valueOf(UserInstance.getInstance().getNowLoginClientID()))) {
                        groupViewHolder.check_contacts.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.icon_cb_checked_no));
                        groupViewHolder.rlyt_project_department.setClickable(false);
                        groupViewHolder.check_contacts.setEnabled(false);
                    } else {
                        groupViewHolder.check_contacts.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.checkbox_selector_round));
                        groupViewHolder.rlyt_project_department.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                int i = (int) view.getTag(R.id.check_contacts_box);

                                String clientID = contacterListSort.get(i).getClientID();

                                if (clientID.equals(String.valueOf(UserInstance.getInstance().getNowLoginClientID()))) {
                                    ToastUtils.showShort("不能选择自己");
                                } else {
                                    // Same flip-and-mirror as the other contact handlers, keyed by
                                    // the index from the tag.
                                    if (mGroupHashMap.get(i)) {
                                        mGroupHashMap.put(i, false);
                                        if (groupList != null && groupList.size() > 0) {
                                            for (int j = 0; j < checkGroupList.size(); j++) {
                                                HashMap<Integer, Boolean> integerBooleanHashMap = checkGroupList.get(j);
                                                for (int pPosition = 0; pPosition < integerBooleanHashMap.size(); pPosition++) {
                                                    if (clientID.equals(groupList.get(j).getGroupMemberList().get(pPosition).getClientID())) {
                                                        integerBooleanHashMap.put(pPosition, false);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        mGroupHashMap.put(i, true);
                                        if (groupList != null && groupList.size() > 0) {
                                            for (int j = 0; j < checkGroupList.size(); j++) {
                                                HashMap<Integer, Boolean> integerBooleanHashMap = checkGroupList.get(j);
                                                for (int pPosition = 0; pPosition < integerBooleanHashMap.size(); pPosition++) {
                                                    if (clientID.equals(groupList.get(j).getGroupMemberList().get(pPosition).getClientID())) {
                                                        integerBooleanHashMap.put(pPosition, true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // Counts everyone checked, preset ids included, since nothing is
                                // excluded in these types.
                                int checkListSize = getCheckList().size();
                                if (checkListSize != 0) {
                                    tv_select_num.setText(String.valueOf(checkListSize) + "人");
                                    llyt_select_btn.setClickable(true);
                                    tv_ok.setClickable(true);
                                    tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.select_shape_button_bg_green));
                                    llyt_select_btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (action != null) {
                                                action.clickSelectBtn();
                                            }
                                        }
                                    });
                                    tv_ok.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (action != null) {
                                                action.clickOkBtn();
                                            }
                                        }
                                    });
                                } else {
                                    tv_select_num.setText("");
                                    llyt_select_btn.setClickable(false);
                                    tv_ok.setClickable(false);
                                    tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_button_gray));
                                }

                                notifyDataSetChanged();
                            }
                        });
                    }
                    break;
            }

        }

        return view;
    }

    /**
     * Builds a member row for team groupPosition. Only teams have children, so groupList and
     * checkGroupList are set whenever this runs. Preset or own-user rows are locked according to
     * selectType; other rows toggle on tap and mirror the change.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_group_member, viewGroup, false);
            childViewHolder.rlyt_project_department = convertView.findViewById(R.id.rlyt_project_department);
            childViewHolder.iv_member_icon = convertView.findViewById(R.id.iv_member_icon);
            childViewHolder.tv_member_name = convertView.findViewById(R.id.tv_member_name);
            childViewHolder.tv_member_position = convertView.findViewById(R.id.tv_member_position);
            childViewHolder.check_member_contacts = convertView.findViewById(R.id.check_member_contacts);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // Member lookup by team and child index. The index must be within that team's member list,
        // which getChildrenCount ensures.
        GroupMemListBean groupMemListBean = groupList.get(groupPosition).getGroupMemberList().get(childPosition);

        String img = groupMemListBean.getImg();
        String userName = groupMemListBean.getUserName();
        groupMemListBean.getPosition();

        final String clientID = groupMemListBean.getClientID();

        childViewHolder.rlyt_project_department.setClickable(true);
        childViewHolder.check_member_contacts.setVisibility(View.VISIBLE);
        childViewHolder.check_member_contacts.setEnabled(true);

        ImageLoaderHelper.loadImage(childViewHolder.iv_member_icon.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(img),
                childViewHolder.iv_member_icon, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));

        // The logged-in user's name gets its own text color so the user can find themselves in a
        // team.
        if (clientID.equals(String.valueOf(UserInstance.getInstance().getNowLoginClientID()))) {
            childViewHolder.tv_member_name.setTextColor(mContext.getResources().getColor(R.color.text_add_team));
        } else {
            childViewHolder.tv_member_name.setTextColor(mContext.getResources().getColor(R.color.praise_item_default));
        }
        childViewHolder.tv_member_name.setText(userName);
        childViewHolder.tv_member_position.setVisibility(View.GONE);
        // Reads this team's map. A missing key would unbox null here, so the map must cover every
        // member index.
        childViewHolder.check_member_contacts.setChecked(checkGroupList.get(groupPosition).get(childPosition));

        // The member index goes on the container and is read at click time; groupPosition is
        // captured by the final parameter when the listener is made.
        childViewHolder.rlyt_project_department.setTag(R.id.check_member_contacts_box, childPosition);

        switch (selectType) {
            case 0:
            case 1:
            case 2:
            case 5:
                // In these types a member is locked when preset or when it is the logged-in user.
                if (!clientIDList.contains(clientID) && !clientID.equals(String.valueOf(UserInstance.getInstance().getNowLoginClientID()))) {
                    childViewHolder.check_member_contacts.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.checkbox_selector_round));
                    childViewHolder.rlyt_project_department.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            int i = (int) view.getTag(R.id.check_member_contacts_box);

                            // Unchecking clears this entry, then every other team entry and every
                            // contact entry with the same clientID. The own-user check guards only
                            // the checking path.
                            if (checkGroupList.get(groupPosition).get(i)) {

                                checkGroupList.get(groupPosition).put(i, false);

                                String clientID = groupList.get(groupPosition).getGroupMemberList().get(i).getClientID();

                                // The tapped team is skipped because its entry was already set. If
                                // one id appears twice in the same team, only the tapped entry
                                // changes.
                                for (int j = 0; j < checkGroupList.size(); j++) {
                                    if (groupPosition != j) {
                                        HashMap<Integer, Boolean> integerBooleanHashMap = checkGroupList.get(j);
                                        for (int pPosition = 0; pPosition < integerBooleanHashMap.size(); pPosition++) {
                                            if (clientID.equals(groupList.get(j).getGroupMemberList().get(pPosition).getClientID())) {
                                                integerBooleanHashMap.put(pPosition, false);
                                            }
                                        }
                                    }
                                }

                                if (contacterListSort != null && contacterListSort.size() > 0) {
                                    // Looping j below the map's size while indexing
                                    // contacterListSort relies on the map having exactly one entry
                                    // per contact.
                                    for (int j = 0; j < mGroupHashMap.size(); j++) {
                                        if (clientID.equals(contacterListSort.get(j).getClientID())) {
                                            mGroupHashMap.put(j, false);
                                        }
                                    }
                                }

                            } else {
                                String clientID = groupList.get(groupPosition).getGroupMemberList().get(i).getClientID();
                                // Blocks checking the logged-in user. The toast appears and no
                                // entry changes.
                                if (clientID.equals(String.valueOf(UserInstance.getInstance().getNowLoginClientID()))) {
                                    ToastUtils.showShort("不能选择自己");
                                } else {
                                    // Checking sets this entry first, then mirrors true to the
                                    // same clientID in the other teams and in the contact list.
                                    checkGroupList.get(groupPosition).put(i, true);
                                    for (int j = 0; j < checkGroupList.size(); j++) {
                                        if (groupPosition != j) {
                                            HashMap<Integer, Boolean> integerBooleanHashMap = checkGroupList.get(j);
                                            for (int pPosition = 0; pPosition < integerBooleanHashMap.size(); pPosition++) {
                                                if (clientID.equals(groupList.get(j).getGroupMemberList().get(pPosition).getClientID())) {
                                                    integerBooleanHashMap.put(pPosition, true);
                                                }
                                            }
                                        }
                                    }

                                    if (contacterListSort != null && contacterListSort.size() > 0) {
                                        for (int j = 0; j < mGroupHashMap.size(); j++) {
                                            if (clientID.equals(contacterListSort.get(j).getClientID())) {
                                                mGroupHashMap.put(j, true);
                                            }
                                        }
                                    }

                                }
                            }

                            // Counts distinct checked people not in clientIDList, the same rule
                            // the contact rows use for these types.
                            int checkListSize = countCheckedNotIn(clientIDList);
                            if (checkListSize != 0) {
                                tv_select_num.setText(String.valueOf(checkListSize) + "人");
                                llyt_select_btn.setClickable(true);
                                tv_ok.setClickable(true);
                                tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.select_shape_button_bg_green));
                                llyt_select_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (action != null) {
                                            action.clickSelectBtn();
                                        }
                                    }
                                });
                                tv_ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (action != null) {
                                            action.clickOkBtn();
                                        }
                                    }
                                });
                            } else {
                                tv_select_num.setText("");
                                llyt_select_btn.setClickable(false);
                                tv_ok.setClickable(false);
                                tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_button_gray));
                            }

                            // Repaint so the other teams and the contact list show the mirrored
                            // state.
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    childViewHolder.check_member_contacts.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.icon_cb_checked_no));
                    childViewHolder.rlyt_project_department.setClickable(false);
                    childViewHolder.check_member_contacts.setEnabled(false);
                }
                break;
            default:
                // Only the logged-in user's row is locked in the other types; preset members stay
                // toggleable.
                if (clientID.equals(String.valueOf(UserInstance.getInstance().getNowLoginClientID()))) {
                    childViewHolder.check_member_contacts.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.icon_cb_checked_no));
                    childViewHolder.rlyt_project_department.setClickable(false);
                    childViewHolder.check_member_contacts.setEnabled(false);
                } else {
                    childViewHolder.check_member_contacts.setButtonDrawable(mContext.getResources().getDrawable(R.drawable.checkbox_selector_round));
                    childViewHolder.rlyt_project_department.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            int i = (int) view.getTag(R.id.check_member_contacts_box);

                            // Same clear-and-mirror logic as above, with no preset lock in these
                            // types.
                            if (checkGroupList.get(groupPosition).get(i)) {

                                checkGroupList.get(groupPosition).put(i, false);

                                String clientID = groupList.get(groupPosition).getGroupMemberList().get(i).getClientID();

                                for (int j = 0; j < checkGroupList.size(); j++) {
                                    if (groupPosition != j) {
                                        HashMap<Integer, Boolean> integerBooleanHashMap = checkGroupList.get(j);
                                        for (int pPosition = 0; pPosition < integerBooleanHashMap.size(); pPosition++) {
                                            if (clientID.equals(groupList.get(j).getGroupMemberList().get(pPosition).getClientID())) {
                                                integerBooleanHashMap.put(pPosition, false);
                                            }
                                        }
                                    }
                                }

                                if (contacterListSort != null && contacterListSort.size() > 0) {
                                    for (int j = 0; j < mGroupHashMap.size(); j++) {
                                        if (clientID.equals(contacterListSort.get(j).getClientID())) {
                                            mGroupHashMap.put(j, false);
                                        }
                                    }
                                }

                            } else {
                                String clientID = groupList.get(groupPosition).getGroupMemberList().get(i).getClientID();
                                if (clientID.equals(String.valueOf(UserInstance.getInstance().getNowLoginClientID()))) {
                                    ToastUtils.showShort("不能选择自己");
                                } else {
                                    checkGroupList.get(groupPosition).put(i, true);
                                    for (int j = 0; j < checkGroupList.size(); j++) {
                                        if (groupPosition != j) {
                                            HashMap<Integer, Boolean> integerBooleanHashMap = checkGroupList.get(j);
                                            for (int pPosition = 0; pPosition < integerBooleanHashMap.size(); pPosition++) {
                                                if (clientID.equals(groupList.get(j).getGroupMemberList().get(pPosition).getClientID())) {
                                                    integerBooleanHashMap.put(pPosition, true);
                                                }
                                            }
                                        }
                                    }

                                    if (contacterListSort != null && contacterListSort.size() > 0) {
                                        for (int j = 0; j < mGroupHashMap.size(); j++) {
                                            if (clientID.equals(contacterListSort.get(j).getClientID())) {
                                                mGroupHashMap.put(j, true);
                                            }
                                        }
                                    }

                                }
                            }

                            // Counts every distinct checked person, matching the default branch of
                            // the constructor and the contact rows.
                            int checkListSize = getCheckList().size();
                            if (checkListSize != 0) {
                                tv_select_num.setText(String.valueOf(checkListSize) + "人");
                                llyt_select_btn.setClickable(true);
                                tv_ok.setClickable(true);
                                tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.select_shape_button_bg_green));
                                llyt_select_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (action != null) {
                                            action.clickSelectBtn();
                                        }
                                    }
                                });
                                tv_ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (action != null) {
                                            action.clickOkBtn();
                                        }
                                    }
                                });
                            } else {
                                tv_select_num.setText("");
                                llyt_select_btn.setClickable(false);
                                tv_ok.setClickable(false);
                                tv_ok.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_button_gray));
                            }

                            // Repaint so every copy of the toggled person updates together.
                            notifyDataSetChanged();
                        }
                    });
                }
                break;
        }

        return convertView;
    }

    /**
     * Members report as selectable; the checking itself is done by the container listener set in
     * getChildView.
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * 以下为ListView的组元素的布局的组成
     */
    static class GroupViewHolder {
        /**
         * Header strip holding the letter or the team heading; shown only on the first row of a
         * section.
         */
        private RelativeLayout rlyt_title;
        /**
         * Row container that carries the click listener and the index tag.
         */
        private RelativeLayout rlyt_project_department;
        /**
         * Header text: the contact's sort letters, or the team heading on the first team row.
         */
        private TextView tv_letter;

        /**
         * Team image or contact avatar, loaded through ImageLoaderHelper with a default drawable
         * for each row kind.
         */
        private RoundedImageView iv_project_department;
        /**
         * Hidden on both team and contact rows.
         */
        private ImageView iv_legalize;
        /**
         * Hidden on team rows by the end of binding and hidden on contact rows.
         */
        private ImageView iv_item_manage;
        /**
         * Expand arrow, shown only on team rows and switched by the expanded flag.
         */
        private ImageView iv_open_close;
        /**
         * Team name or contact name.
         */
        private TextView tv_project_department;
        /**
         * Selection box, shown only on contact rows.
         */
        private CheckBox check_contacts;
    }

    /**
     * 以下为ListView的子元素的View的组成
     */
    static class ChildViewHolder {
        /**
         * Member row container that carries the click listener and the member index tag.
         */
        private RelativeLayout rlyt_project_department;
        /**
         * Member avatar, with the default user avatar while loading or when no image is given.
         */
        private RoundedImageView iv_member_icon;
        /**
         * Member name, tinted differently for the logged-in user.
         */
        private TextView tv_member_name;
        /**
         * Always hidden during binding.
         */
        private TextView tv_member_position;
        /**
         * Member selection box, painted from the team's map.
         */
        private CheckBox check_member_contacts;
    }

    /**
     * Callback target. It is null until setIAction is called, and every button listener skips the
     * call while it is null.
     */
    private IActionOnclick action;

    /**
     * Implemented by the host screen: clickSelectBtn for the count area and clickOkBtn for the
     * confirm button. The adapter attaches these listeners only when the count is non-zero, and
     * makes both views unclickable when it drops to zero.
     */
    public interface IActionOnclick {
        void clickSelectBtn();

        void clickOkBtn();
    }

    /**
     * Can be called at any time after construction, because listeners read the field when clicked.
     */
    public void setIAction(IActionOnclick action) {
        this.action = action;
    }

    /**
     * Returns the character code of the first sort letter, so "B" gives 66. Unlike
     * getPositionForSection it does not upper-case, so a lower-case letter never equals the
     * upper-cased code found by that scan.
     */
    public int getSectionForPosition(int position) {
        return contacterListSort.get(position).getSortLetters().charAt(0);
    }

    /**
     * Linear scan from the start for the first contact whose upper-cased first letter equals
     * section; returns -1 when nothing matches or the list is null. For example, letters [a, B]
     * with section 66 give 1.
     */
    public int getPositionForSection(int section) {
        if (contacterListSort != null) {
            for (int i = 0; i < contacterListSort.size(); i++) {
                if (contacterListSort.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                    return i;
                }
            }
        }
        return -1;
    }
}
