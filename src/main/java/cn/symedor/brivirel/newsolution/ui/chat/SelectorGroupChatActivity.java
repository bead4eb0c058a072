/*
 * Lists the cached group chats, sorted by the first letter of each name's pinyin, with a side
 * letter bar for jumping to a letter. A confirmed tap hands the chosen group to the nearest open
 * activity that implements the selector callback, then closes the screen. initComponent reads the
 * cache, assigns each group its sort letter, sorts the groups and binds the adapter and item
 * click. initListener connects the side bar to the adapter's section lookup, so it depends on the
 * adapter that initComponent creates. The sorted list is shared by the adapter rows and the click
 * handler, so a row's position indexes the same group in both.
 */
package cn.symedor.brivirel.newsolution.ui.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.utils.pinyin.CharacterParser;
import cn.symedor.brivirel.common.beans.ContacterListResultBean;
import cn.symedor.brivirel.common.beans.GroupListBean;
import cn.symedor.brivirel.common.ui.widget.GroupComparatorBean;
import cn.symedor.brivirel.common.ui.widget.SideBar;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.chat.selector.AbsSelector;
import cn.symedor.brivirel.newsolution.ui.chat.selector.ISelectorCallBack;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录--群
 */
public class SelectorGroupChatActivity extends BaseExtActivity {


    /**
     * These fields are filled and cleared by the generated view binder, not assigned in this
     * class.
     */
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

    private AbsSelector mSelector;

    /**
     * Created only when cached group data exists; it also supplies the letter-to-position lookup
     * for the side bar.
     */
    private SelectorGroupAdapter selectorGroupAdapter;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selector_friend_group);
    }

    @Override
    public void initBundle(Bundle parms) {
        super.initBundle(parms);
        // Deserialized from the bundle under "extra_selector"; the cast fails if another
        // Serializable type is stored there.
        mSelector = (AbsSelector) parms.getSerializable("extra_selector");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        tv_title.setText("选择群聊");
        CharacterParser characterParser = CharacterParser.getInstance();
        GroupComparatorBean groupComparatorBean = new GroupComparatorBean();
        // Gives the side bar the overlay text view that shows the touched letter.
        sba_selector_contacts.setTextView(tv_letter);

        final ArrayList<GroupListBean> groupListSort = new ArrayList<>();
        // The result is null when nothing is stored under this key, which leads to the hidden-list
        // branch below.
        ContacterListResultBean contacterListResultBean = (ContacterListResultBean) ACache.get(this).getAsObject("GroupContactsCache");
        if (contacterListResultBean != null) {
            ArrayList<GroupListBean> groupList = contacterListResultBean.getResultObject().getGroupList();
            llyt_listview.setVisibility(View.VISIBLE);
            for (int i = 0; i < groupList.size(); i++) {
                String pinyinSting = groupList.get(i).getGroupName();
                String pinyin = characterParser.getSelling(pinyinSting);
                // The first pinyin character becomes the sort key. If getSelling returns text
                // starting with "g", the key is "G"; text starting with "1" fails the A–Z test and
                // gets "#".
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    groupList.get(i).setSortLetters(sortString.toUpperCase());
                } else {
                    groupList.get(i).setSortLetters("#");
                }
                // Copied into groupListSort because that list, not groupList, backs both the
                // adapter and the click handler.
                groupListSort.add(groupList.get(i));
            }
            // The adapter draws a letter header only at the first row of each letter, so the sort
            // must keep equal letters next to each other.
            Collections.sort(groupListSort, groupComparatorBean);
            selectorGroupAdapter = new SelectorGroupAdapter(groupListSort);
            lv_listview.setAdapter(selectorGroupAdapter);
            selectorGroupAdapter.notifyDataSetChanged();
            // 点击群聊后确认转发
            lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // The ListView has no extra header rows, so position maps straight into
                    // groupListSort.
                    final String groupId = groupListSort.get(position).getGroupID();
                    final String name = groupListSort.get(position).getGroupName();
                    String nameText = "确认转发到：" + name;
                    final InputDialog inputDialog = new InputDialog(SelectorGroupChatActivity.this, R.layout.dialog_forward_msg);
                    // The dialog is shown before its child views are looked up, so its content
                    // layout already exists when findViewById runs.
                    inputDialog.show();
                    final LinearLayout llyt_prompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
                    final TextView tv_prompt_context = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
                    final TextView tv_cancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
                    final TextView tv_ok = (TextView) inputDialog.findViewById(R.id.tv_ok);
                    llyt_prompt.setVisibility(View.VISIBLE);
                    tv_prompt_context.setText(nameText);
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inputDialog.dismiss();
                        }
                    });
                    tv_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inputDialog.dismiss();
                            List<Activity> list = ActivityStack.getActivityStack();
                            ISelectorCallBack callBack = null;
                            // Scans the activity stack from the top down, so the most recently
                            // pushed activity implementing ISelectorCallBack receives the result.
                            for (int i = list.size() - 1; i >= 0; i--) {
                                Activity activity = list.get(i);
                                if (activity instanceof ISelectorCallBack) {
                                    callBack = (ISelectorCallBack) activity;
                                    break;
                                }
                            }
                            if (callBack != null) {
                                callBack.callback(SelectorGroupChatActivity.this, groupId, 1, name);
                            }
                            // The screen closes even when no callback activity was found, in which
                            // case the choice is simply dropped.
                            finish();
                        }
                    });
                }
            });
        } else {
            llyt_listview.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        sba_selector_contacts.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = selectorGroupAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lv_listview.setSelection(position);
                } else {
                    // "↑" only scrolls to the top when no group's sort key starts with that
                    // character.
                    if (s.equals("↑")) {
                        lv_listview.setSelection(0);
                    }
                }
            }
        });
    }

    class SelectorGroupAdapter extends BaseAdapter {
        private final ArrayList<GroupListBean> groupListSort;

        public SelectorGroupAdapter(ArrayList<GroupListBean> groupListSort) {

            this.groupListSort = groupListSort;
        }

        @Override
        public int getCount() {
            return groupListSort.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A fresh row is inflated once and its child views are cached in a
            // ViewHolder tag, so reused rows skip the findViewById calls.
            ViewHolder holder = null;
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = View.inflate(SelectorGroupChatActivity.this, R.layout.item_project_department_member, null);
                holder.rlyt_title = (RelativeLayout) convertView.findViewById(R.id.rlyt_title);
                holder.tv_letter = (TextView) convertView.findViewById(R.id.tv_letter);
                holder.iv_member_icon = (RoundedImageView) convertView.findViewById(R.id.iv_member_icon);
                holder.tv_member_name = (TextView) convertView.findViewById(R.id.tv_member_name);
                holder.tv_member_position = (TextView) convertView.findViewById(R.id.tv_member_position);
                holder.line = convertView.findViewById(R.id.line);
                holder.line_top = convertView.findViewById(R.id.line_top);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String avatarUrl = groupListSort.get(position).getGroupImg();
            String userName = groupListSort.get(position).getGroupName();
            holder.tv_member_name.setText(userName);
            // Loads the group image with the round default options, using the department
            // placeholder and a loading background.
            ImageLoaderHelper.loadImage(holder.iv_member_icon.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(avatarUrl), holder.iv_member_icon,
                    ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_project_department_default, R.drawable.bg_image_loading));
            // Hidden because groups have no position text in this shared member row layout.
            holder.tv_member_position.setVisibility(View.GONE);
            // A row is a section start when it is the first row with its letter. For keys [A, A,
            // B], row 0 shows header "A", row 1 shows only the top divider, and row 2 shows header
            // "B".
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                holder.rlyt_title.setVisibility(View.VISIBLE);
                holder.line_top.setVisibility(View.GONE);
                holder.tv_letter.setText(groupListSort.get(position).getSortLetters());
            } else {
                holder.line_top.setVisibility(View.VISIBLE);
                holder.rlyt_title.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * 根据ListView的当前位置获取分类的首字母的Char ascii值
         */
        public int getSectionForPosition(int position) {
            // Returns the sort key's first char as an int, for example 'A' gives 65 and '#' gives
            // 35, which is the section value that getPositionForSection matches.
            return groupListSort.get(position).getSortLetters().charAt(0);
        }

        /**
         * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
         */
        public int getPositionForSection(int section) {
            // A linear scan that runs for every getView call and every side-bar touch, so its cost
            // grows with the number of groups.
            for (int i = 0; i < groupListSort.size(); i++) {
                String sortStr = groupListSort.get(i).getSortLetters();
                // The key is uppercased before comparing, so a lower-case key would still match an
                // uppercase section code.
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Holds the child views of one recycled row so getView can rebind data without looking the
     * views up again.
     */
    public static class ViewHolder {
        RoundedImageView iv_member_icon;
        TextView tv_letter;
        TextView tv_member_name;
        TextView tv_member_position;
        RelativeLayout rlyt_title;
        View line;
        View line_top;
    }
}
