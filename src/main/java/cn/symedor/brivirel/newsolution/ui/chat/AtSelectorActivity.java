/*
 * Lets the user pick group members to @-mention and hands the choice back to the calling activity
 * through setResult. start launches it for a result with a group id and a flag for a whole group
 * chat, which initBundle reads; initComponent then fetches the members asynchronously from
 * XZSystemCache, and refreshUI, on the UI thread, builds a letter-sorted list without the
 * logged-in user and puts it into SelectorContactAdapter. In single-select mode a tapped row is
 * returned at once with type "1"; tv_more switches to multi-select, where ticks collect in
 * userEntityMap and tv_sure returns them; rl_atall returns an empty list with type "2". The search
 * screen is opened with the same request code, and onActivityResult either merges its ticks back
 * into the list or forwards its pick as this activity's own result.
 */
package cn.symedor.brivirel.newsolution.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.utils.pinyin.CharacterParser;
import cn.symedor.brivirel.common.ui.widget.SideBar;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.tools.NetworkUtils;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.chat.single.AtSelectSearchActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.AllGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupChatMemberList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupMemberList;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.xlog.XLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选择@提醒成员的Activity
 */
public class AtSelectorActivity extends BaseExtActivity implements View.OnClickListener {

    /**
     * Every listed member except the logged-in user, in sorted order; the adapter's list is
     * refilled from it on each mode switch and the search screen receives it. refreshUI appends to
     * it without clearing it first.
     */
    private ArrayList<AtUserEntity> mDataSet = new ArrayList<>();
    /**
     * 群组ID
     */
    private String                                       mGroupID;
    /**
     * True when started for a whole group chat: it selects which cache the member list comes from
     * and whether the admin-only @ rule is checked.
     */
    private boolean                                      mIsAllChat;
    /**
     * Becomes false only when the group chat entry says that only the admin may @ and the current
     * user is not that admin; it decides whether the at-all row comes back when multi-select is
     * left.
     */
    private boolean                                      mCanAtAll = true;

    /**
     * Extra keys written by start and read back in initBundle.
     */
    private static final String EXTRA_ALLGROUPCHAT = "EXTRA_ALLGROUPCHAT";
    private static final String EXTRA_ID           = "EXTRA_ID";

    /**
     * Key of the ArrayList of AtUserEntity returned to the caller; for the at-all choice the list
     * is empty.
     */
    public static final  String RESULT_ATLIST      = "RESULT_ATLIST";

    public static final  String RESULT_ATTYPE      = "RESULT_ATTYPE"; //1代表返回具体成员；2代表提醒所有人

    /**
     * Used both by callers through start and for this activity's own launch of the search screen,
     * which is why onActivityResult checks it.
     */
    public static final int REQUEST_CODE = 0x11;
    @BindView(R.id.ibtn_back)
    ImageButton ibtnback;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.llyt_listview)
    LinearLayout llyt_listview;
    @BindView(R.id.lv_listview)
    ListView lv_listview;
    @BindView(R.id.sba_selector_contacts)
    SideBar sba_selector_contacts;
    @BindView(R.id.tv_letter)
    TextView tv_letter;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rl_atall)
    RelativeLayout rlAtAll;
    @BindView(R.id.tv_allnum)
    TextView tvAllNum;
    @BindView(R.id.rl_receiver_num)
    RelativeLayout rlReceiverNum;
    @BindView(R.id.tv_choosednum)
    TextView tvChoosedNum;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_backtomain)
    ImageView tvBackToMain;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    private SelectorContactAdapter selectorContactAdapter;
    /**
     * Ticked members keyed by the adapter row position; its size drives the count text and is
     * passed to the search screen, and tv_sure returns its values.
     */
    private HashMap<Integer,AtUserEntity> userEntityMap = new HashMap<>();
    /**
     * Members ticked on the search screen, keyed by user id; onActivityResult merges them into
     * userEntityMap for every row of the list.
     */
    private HashMap<String,AtUserEntity> backEntityMap;
    /**
     * Filled from userEntityMap when tv_sure is pressed and copied into the returned list.
     */
    private ArrayList<AtUserEntity> receiverList = new ArrayList<>();

    /**
     * context is cast to Activity, so it must be one; the result comes back to that activity's
     * onActivityResult with REQUEST_CODE. A null groupID leaves EXTRA_ID unset.
     */
    public static void start(Context context, String groupID, boolean isAllGroupChat) {
        Intent intentStart = new Intent();
        if (groupID != null)
            intentStart.putExtra(EXTRA_ID, groupID);
        intentStart.putExtra(EXTRA_ALLGROUPCHAT, isAllGroupChat);
        intentStart.setClass(context, AtSelectorActivity.class);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intentStart, REQUEST_CODE);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selector_friend_group);
    }
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing extra reads as false and null.
        mIsAllChat = bundle.getBoolean(EXTRA_ALLGROUPCHAT);
        mGroupID = bundle.getString(EXTRA_ID);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        tv_title.setText("选择提醒的人");
        tvMore.setOnClickListener(this);
        // The activity starts in single-select mode; tvMore's selected state is the mode flag read
        // by the row click handler, the adapter and the search launch.
        tvMore.setSelected(false);
        // The at-all row starts visible; only the group chat path can hide it, so for a sub group
        // it stays visible.
        rlAtAll.setVisibility(View.VISIBLE);
        // Without network no members are loaded and the adapter stays null, so tv_more clicks and
        // SideBar touches do nothing, but the other listeners are still set.
        if (NetworkUtils.isNetworkAvailable(this)) {
            getGroupMemberList();
        } else {
            ToastUtils.showShort("网络异常，请检查您的网络");
        }
        rlAtAll.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        ibtnback.setOnClickListener(this);
        tvBackToMain.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
    }

    /**
     * Reads this group chat's cache entry and applies the admin-only @ rule. Example: with
     * adminAtOnly 1, admin id "A" and logged-in id "B", isNotAdmin is true, mCanAtAll becomes
     * false and the at-all row is hidden; with adminAtOnly 0 the row is shown whatever the ids. A
     * null entry leaves mCanAtAll at true.
     */
    private void groupChatCacheWithGroupID() {
        XZSystemCache.getInstance().getAsyncAllGroupChatCache(mGroupID, true, new XZSysCacheHandler<AllGroupChatItem>() {
            @Override
            public void onResult(AllGroupChatItem groupChatItem) {
                if (null != groupChatItem) {
                    String nowLoginClientID = UserInstance.getInstance().getNowLoginClientIDStr();
                    boolean isNotAdmin = !groupChatItem.getGroupAdminID().equals(nowLoginClientID) && groupChatItem.getAdminAtOnly() == 1;//群主id和当前登录者id不一致且只有群主@权限
                    mCanAtAll = !isNotAdmin;
                    if (!isNotAdmin) {
                        if (rlAtAll != null) {
                            rlAtAll.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (rlAtAll != null) {
                            rlAtAll.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    // 获得群组成员列表/获取子群组成员信息
    private void getGroupMemberList() {
        // For a group chat the admin check is started first, but its result is handled apart from
        // the member list; a sub group skips that check.
        if (mIsAllChat) {
            groupChatCacheWithGroupID();
            XZSystemCache.getInstance().getAsyncAllGroupChatMemberCache(mGroupID, false, new XZSysCacheHandler<GroupChatMemberList>() {
                @Override
                public void onResult(final GroupChatMemberList item) {
                    if (item != null) {
                        final ArrayList<OrgStrMemberItem> memberList = item.getMemberList();
                        // refreshUI changes views and the adapter, so the result is posted to the
                        // UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshUI(memberList);
                            }
                        });
                    } else {
                        // A null cache result is only logged, and the list is left as it is.
                        XLog.e("请求群组成员列表缓存失败");
                    }
                }
            });
        } else {
            XZSystemCache.getInstance().getAsyncSubGroupMemberCache(mGroupID, false, new XZSysCacheHandler<SubGroupMemberList>() {
                @Override
                public void onResult(final SubGroupMemberList item) {
                    if (item != null) {
                        final ArrayList<OrgStrMemberItem> memberList = item.getMemberList();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshUI(memberList);
                            }
                        });

                    } else {
                        XLog.e("请求群组成员列表缓存失败");
                    }
                }
            });
        }
    }

    private void refreshUI(ArrayList<OrgStrMemberItem> memberList) {
        CharacterParser characterParser = CharacterParser.getInstance();
        if (sba_selector_contacts != null) {
            // The SideBar shows the letter being touched in tv_letter.
            sba_selector_contacts.setTextView(tv_letter);
        }
        if (memberList != null) {
            int size = memberList.size();
            // The count is one less than memberList, as the loop below leaves out the logged-in
            // user; for example 10 members give "所有人(9)".
            int allSize = size - 1;
            if (tvAllNum != null) {
                tvAllNum.setText("所有人" + "(" + allSize + ")");
            }
            if (llyt_listview != null) {
                llyt_listview.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < memberList.size(); i++) {
                OrgStrMemberItem membetItem = memberList.get(i);
                // Both ids go through String.valueOf so the logged-in user is recognised by text
                // equality.
                String replace = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
                String clientID = String.valueOf(membetItem.getClientID());
                if (!replace.equals(clientID)) {//去掉本人的名字
                    // The sort key is the first letter of the name's spelling, upper-cased;
                    // anything outside A-Z, such as a digit or an empty spelling, goes to "#".
                    String selling = characterParser.getSelling(membetItem.getUserName());
                    String sortString = selling.isEmpty() ? "#" : selling.substring(0, 1).toUpperCase();
                    String sortKey;
                    // Example: a spelling of "li" gives "L", which matches and stays "L"; a
                    // spelling that starts with "3" fails the match and becomes "#".
                    if (sortString.matches("[A-Z]")) {
                        sortKey = sortString.toUpperCase();
                    } else {
                        sortKey = "#";
                    }
                    // Every member starts unticked.
                    AtUserEntity userEntity = new AtUserEntity(membetItem.getUserName(), String.valueOf(membetItem.getClientID()), membetItem.getImg(), sortKey, false);
                    mDataSet.add(userEntity);
                }
            }
            // Sorting uses AtUserEntity.compareTo, which keeps each letter's members together with
            // "#" last; the section headers and getPositionForSection depend on that grouping.
            Collections.sort(mDataSet);
            // Each call builds a new adapter and reattaches it along with a new click listener.
            selectorContactAdapter = new SelectorContactAdapter();
            selectorContactAdapter.getDataList().clear();
            selectorContactAdapter.getDataList().addAll(mDataSet);
            if (lv_listview != null) {
                lv_listview.setAdapter(selectorContactAdapter);
            }
            selectorContactAdapter.notifyDataSetChanged();
            if (lv_listview != null) {
                lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The adapter's list holds the same objects as mDataSet, since addAll
                        // copies references, so flipping isChoosed here stays in place when the
                        // list is later refilled from mDataSet.
                        List<AtUserEntity> dataList = selectorContactAdapter.dataList;
                        AtUserEntity date = dataList.get(position);
                        if (tvMore != null) {
                            if (tvMore.isSelected()) {//当前是多选状态
                                date.isChoosed = !date.isChoosed;
                                // Removing and reinserting at the same position keeps the order;
                                // the refresh redraws the row's tick.
                                dataList.remove(position);
                                dataList.add(position, date);
                                selectorContactAdapter.notifyDataSetChanged();
                                if (date.isChoosed) {
                                    // Keys are row positions, which match mDataSet indices because
                                    // the list is always refilled from mDataSet in the same order.
                                    // Unticking also drops the id from backEntityMap so getView
                                    // does not tick the row again.
                                    userEntityMap.put(position, date);
                                } else {
                                    userEntityMap.remove(position);
                                    if (backEntityMap != null) {
                                        backEntityMap.remove(date.userid);
                                    }
                                }
                                // Example: two ticked rows show "已选择：2人" and make tv_sure
                                // clickable; at zero it is deselected and not clickable.
                                int size = userEntityMap.size();
                                if (size > 0) {
                                    if (tvChoosedNum != null && tvSure != null) {
                                        tvChoosedNum.setText("已选择：" + size + "人");
                                        tvSure.setSelected(true);
                                        tvSure.setClickable(true);
                                    }
                                } else {
                                    if (tvChoosedNum != null && tvSure != null) {
                                        tvChoosedNum.setText("已选择：" + size + "人");
                                        tvSure.setSelected(false);
                                        tvSure.setClickable(false);
                                    }
                                }
                            } else {//单选则获取点击的userid,然后通知上一各页面
                                // Single select returns a one-element list with type "1" and
                                // closes this screen at once.
                                String  userid = date.userid;
                                String userName = date.userName;
                                Intent backIntent = new Intent();
                                List<AtUserEntity> list = new ArrayList<>();
                                list.add(date);
                                backIntent.putExtra(RESULT_ATLIST,(Serializable)list);
                                backIntent.putExtra(RESULT_ATTYPE,"1");
                                setResult(RESULT_OK,backIntent);
                                finish();
                            }
                        }
                    }
                });
            }
        } else {
            if (llyt_listview != null) {
                llyt_listview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One selectable member. Serializable so that lists of it can travel in Intent extras to the
     * caller and the search screen; isChoosed is the tick state shown in multi-select.
     */
    public static class AtUserEntity implements Comparable<AtUserEntity>, Serializable {
        public String userName;
        public String userid;
        public String userImg;
        public String sortLetter;
        public boolean isChoosed;
        public AtUserEntity(String userName , String userid,String userImg,String sortLetter,boolean isChoosed){
            this.userName = userName;
            this.userid = userid;
            this.userImg = userImg;
            this.sortLetter = sortLetter;
            this.isChoosed = isChoosed;
        }
        @Override
        public int compareTo(AtUserEntity o) {
            if (sortLetter.equals(o.sortLetter)) {
                return 0;
            } else if (sortLetter.equals("@") || o.sortLetter.equals("#")) {
                return -1;
            } else if (sortLetter.equals("#")) {
                return 1;
            } else if (o.sortLetter.equals("@")) {
                return 1;
            } else {
                return sortLetter.compareTo(o.sortLetter);
            }
        }
    }

    /**
     * Row views cached in each recycled row's tag so getView skips repeated findViewById calls.
     */
    public static class ViewHolder {
        /**
         * 首字母标题
         */
        TextView tv_letter;
        /**
         * 好友头像
         */
        RoundedImageView iv_member_icon;
        /**
         * 好友姓名
         */
        TextView tv_member_name;
        /**
         * 好友职位
         */
        TextView tv_member_position;
        /**
         * 长分割线
         */
        View line;
        /**
         * 短分割线
         */
        View line_top;
        /**
         * 标题
         */
        RelativeLayout rlyt_title;

        ImageView ivChoosed;
    }

    // 适配器
    class SelectorContactAdapter extends BaseAdapter {

        private List<AtUserEntity> dataList = new ArrayList<>();

        public List<AtUserEntity> getDataList() {
            return dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public AtUserEntity getItem(int i) {
            return dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row is inflated only when the ListView has no recycled view to offer;
            // otherwise the holder stored in its tag is reused.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(AtSelectorActivity.this, R.layout.item_project_department_member, null);
                holder.rlyt_title = (RelativeLayout) view.findViewById(R.id.rlyt_title);
                holder.tv_letter = (TextView) view.findViewById(R.id.tv_letter);
                holder.iv_member_icon = (RoundedImageView) view.findViewById(R.id.iv_member_icon);
                holder.tv_member_name = (TextView) view.findViewById(R.id.tv_member_name);
                holder.tv_member_position = (TextView) view.findViewById(R.id.tv_member_position);
                holder.line = view.findViewById(R.id.line);
                holder.line_top = view.findViewById(R.id.line_top);
                holder.ivChoosed = (ImageView) view.findViewById(R.id.iv_choosed);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            AtUserEntity userEntity = dataList.get(i);
            // Tick marks are only shown in multi-select mode; in single select the tick view is
            // hidden whatever isChoosed holds.
            if (tvMore.isSelected()){
                holder.ivChoosed.setVisibility(View.VISIBLE);
                if (backEntityMap != null){
                    // A member ticked on the search screen is marked and added to userEntityMap
                    // under this row's position; onActivityResult does the same for every row, so
                    // rows never scrolled into view also reach the confirm result.
                    if (backEntityMap.containsKey(userEntity.userid)){
                        // isChoosed is set just above, so this branch always ends with the tick
                        // selected.
                        userEntity.isChoosed = true;
                        userEntityMap.put(i,userEntity);
                        if (!userEntity.isChoosed){
                            holder.ivChoosed.setSelected(false);
                        }else{
                            holder.ivChoosed.setSelected(true);
                        }
                    }else{
                        if (!userEntity.isChoosed){
                            holder.ivChoosed.setSelected(false);
                        }else{
                            holder.ivChoosed.setSelected(true);
                        }
                    }
                }else{
                    if (!userEntity.isChoosed){
                        holder.ivChoosed.setSelected(false);
                    }else{
                        holder.ivChoosed.setSelected(true);
                    }
                }

            }else{
                holder.ivChoosed.setVisibility(View.GONE);
            }
            String userImg = dataList.get(i).userImg;
            String userName = dataList.get(i).userName;
            holder.tv_member_name.setText(userName);
            ImageLoaderHelper.loadImage(holder.iv_member_icon.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(userImg), holder.iv_member_icon, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
            holder.tv_member_position.setVisibility(View.GONE);
            // A row shows the letter header only when it is the first row with its letter.
            // Example: for rows A, A, B, row 0 shows header "A", row 1 shows the short divider
            // instead, and row 2 shows header "B".
            int section = getSectionForPosition(i);
            if (i == getPositionForSection(section)) {
                holder.rlyt_title.setVisibility(View.VISIBLE);
                holder.line_top.setVisibility(View.GONE);
                holder.tv_letter.setText(dataList.get(i).sortLetter);
            } else {
                holder.line_top.setVisibility(View.VISIBLE);
                holder.rlyt_title.setVisibility(View.GONE);
            }
            return view;
        }

        public int getSectionForPosition(int position) {
            // The section is the character code of the first sort letter, for example 66 for "B".
            return dataList.get(position).sortLetter.charAt(0);
        }

        /**
         * Linear scan for the first row whose upper-cased first letter equals section; -1 means no
         * member has that letter, which the SideBar handler relies on.
         */
        public int getPositionForSection(int section) {
            for (int i = 0; i < dataList.size(); i++) {
                String sortStr = dataList.get(i).sortLetter;
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }

            return -1;
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.rl_atall:
                // At all returns an empty list with type "2", so the caller tells it apart from a
                // member list by the type.
                Intent intentAll = new Intent();
                intentAll.putExtra(RESULT_ATLIST,(Serializable)new ArrayList<AtUserEntity>());
                intentAll.putExtra(RESULT_ATTYPE,"2");
                setResult(RESULT_OK,intentAll);
                finish();
                break;
            case R.id.rl_search:
                Intent searchIntent = new Intent();
                // The search screen gets the full member list, the current mode and the tick
                // count; its result returns to onActivityResult with REQUEST_CODE.
                searchIntent.putExtra("mDataSet",mDataSet);
                searchIntent.putExtra("isMore",tvMore.isSelected());
                searchIntent.putExtra("selectNum",userEntityMap.size());
                searchIntent.setClass(AtSelectorActivity.this,AtSelectSearchActivity.class);
                startActivityForResult(searchIntent,REQUEST_CODE);
                break;
            case R.id.tv_backtomain:
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                // If MainActivity is no longer on the activity stack, nothing is done.
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            case R.id.tv_more:
                // Ignored until the members have loaded and the adapter exists.
                if (selectorContactAdapter == null) {
                    break;
                }
                // Flips the mode. Entering multi-select hides the at-all row, shows the count bar
                // and leaves tv_sure not clickable until a row is ticked.
                tvMore.setSelected(!tvMore.isSelected());
                if (tvMore.isSelected()) {//多选
                    tvMore.setText("取消");
                    rlAtAll.setVisibility(View.GONE);
                    rlReceiverNum.setVisibility(View.VISIBLE);
                    tvChoosedNum.setSelected(false);
                    tvSure.setClickable(false);
                    // Clearing and refilling from mDataSet redraws every row for the new mode;
                    // isChoosed flags survive because the objects are shared.
                    selectorContactAdapter.getDataList().clear();
                    selectorContactAdapter.notifyDataSetChanged();
                    selectorContactAdapter.getDataList().addAll(mDataSet);
                    selectorContactAdapter.notifyDataSetChanged();
                } else {//单选
                    // Leaving multi-select shows the at-all row again only if mCanAtAll allows it.
                    rlAtAll.setVisibility(mCanAtAll ? View.VISIBLE : View.GONE);
                    tvMore.setText("多选");
                    rlReceiverNum.setVisibility(View.GONE);
                    selectorContactAdapter.getDataList().clear();
                    selectorContactAdapter.notifyDataSetChanged();
                    selectorContactAdapter.getDataList().addAll(mDataSet);
                    selectorContactAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_sure:
                StringBuffer stringBuffer = new StringBuffer();
                // HashMap iteration order is unspecified, so the returned members need not follow
                // the list order.
                Set<Map.Entry<Integer, AtUserEntity>> entries = userEntityMap.entrySet();
                Iterator<Map.Entry<Integer, AtUserEntity>> iterator = entries.iterator();
                while (iterator.hasNext()){
                    Map.Entry<Integer, AtUserEntity> next = iterator.next();
                    int key = next.getKey();
                    AtUserEntity value = next.getValue();
                    receiverList.add(value);
                }
                Intent backIntent = new Intent();
                ArrayList<AtUserEntity> list = new ArrayList<>();
                list.addAll(receiverList);
                backIntent.putExtra(RESULT_ATLIST,(Serializable)list);
                // Type "1" marks a list of chosen members.
                backIntent.putExtra(RESULT_ATTYPE,"1");
                setResult(RESULT_OK,backIntent);
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        // 设置右侧SideBar触摸监听
        sba_selector_contacts.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (selectorContactAdapter == null) {
                    return;
                }
                //该字母首次出现的位置
                int position = selectorContactAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lv_listview.setSelection(position);
                } else {
                    // "↑" never matches a sort letter, since those are A to Z or "#", so it
                    // scrolls to the top; any other letter with no members leaves the list where
                    // it is.
                    if (s.equals("↑")) {
                        lv_listview.setSelection(0);
                    }
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with REQUEST_CODE is handled; a cancelled search leaves every selection
        // as it was.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE){
            // The search screen reports its mode: a multi-select result is merged here, and a
            // single-select result is passed on as this activity's own result.
            boolean isMore = data.getBooleanExtra("isMore", false);
            if (isMore){
                // Read only in multi-select mode; it replaces any earlier map from the search
                // screen and is applied to every row of the list at once.
                backEntityMap = (HashMap<String, AtUserEntity>) data.getSerializableExtra("backEntityMap");
                if (backEntityMap != null) {
                    // Example: if backEntityMap holds "42" and row 5 has userid "42", row 5 is
                    // ticked and stored in userEntityMap under key 5.
                    List<AtUserEntity> shownList = selectorContactAdapter.getDataList();
                    for (int i = 0; i < shownList.size(); i++) {
                        AtUserEntity entity = shownList.get(i);
                        if (backEntityMap.containsKey(entity.userid)) {
                            entity.isChoosed = true;
                            userEntityMap.put(i, entity);
                        }
                    }
                }
                // The count text comes from the search screen's allSelectNum, not from
                // userEntityMap's size.
                int allSelectNum = data.getIntExtra("allSelectNum", 0);
                if (allSelectNum > 0){
                    tvChoosedNum.setText("已选择：" + allSelectNum + "人");
                    tvSure.setSelected(true);
                    tvSure.setClickable(true);
                }else{
                    tvChoosedNum.setText("已选择：" + allSelectNum + "人");
                    tvSure.setSelected(false);
                    tvSure.setClickable(false);
                }
                selectorContactAdapter.notifyDataSetChanged();
            }else{
                // The pick made on the search screen is forwarded with type "1" and this screen
                // closes, so the original caller receives it directly.
                List<AtUserEntity> dataList = (List<AtUserEntity>) data.getSerializableExtra(RESULT_ATLIST);
                Intent backMainLInte = new Intent();
                backMainLInte.putExtra(RESULT_ATLIST,(Serializable)dataList);
                backMainLInte.putExtra(RESULT_ATTYPE,"1");
                setResult(Activity.RESULT_OK,backMainLInte);
                finish();
            }

        }
    }

}
