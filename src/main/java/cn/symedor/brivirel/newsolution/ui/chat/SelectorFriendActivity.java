/*
 * Lists cached contacts grouped by the first letter of their pinyin, so the user can pick one to
 * forward a message to. initComponent loads the contacts from the ACache entry
 * "GroupContactsCache", gives each one a section letter, sorts them and hands the sorted list to
 * SelectorContactAdapter. The SideBar listener set in initListener jumps the list to the first row
 * of a touched letter. Tapping a row opens a confirmation dialog. On confirm, the chosen contact's
 * id and name go to the first ISelectorCallBack activity found scanning back from the end of the
 * app's activity stack, and this screen closes.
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
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.common.beans.ContacterListResultBean;
import cn.symedor.brivirel.common.ui.widget.ContactComparatorBean;
import cn.symedor.brivirel.common.ui.widget.SideBar;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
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
 * 选择会话联系人
 */
public class SelectorFriendActivity extends BaseExtActivity {

    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.llyt_listview) LinearLayout llyt_listview;
    @BindView(R.id.lv_listview) ListView lv_listview;
    @BindView(R.id.sba_selector_contacts) SideBar sba_selector_contacts;
    @BindView(R.id.tv_letter) TextView tv_letter;

    private SelectorContactAdapter selectorContactAdapter;

    private AbsSelector mSelector;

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
        mSelector = (AbsSelector) bundle.getSerializable("extra_selector");
    }

    /**
     * This method reads the bound view fields, so the views must already be bound when it runs.
     */
    @Override
    public void initComponent() {
        super.initComponent();
        tv_title.setText("选择联系人");
        CharacterParser characterParser = CharacterParser.getInstance();
        ContactComparatorBean pinyinComparetor = new ContactComparatorBean();

        // While the user touches the SideBar, the current letter is shown in tv_letter.
        sba_selector_contacts.setTextView(tv_letter);

        // This list holds the same bean objects as the cached list, so setSortLetters below
        // changes the beans loaded from the cache. The adapter and the click handler both read
        // this list, so row positions index it directly.
        final ArrayList<ContacterListBean> contacterListSort = new ArrayList<>();

        ContacterListResultBean cacheFriendList = (ContacterListResultBean) ACache.get(this).getAsObject("GroupContactsCache");

        // Without a cached list, the whole list container is hidden and no adapter or item
        // listener is set up.
        if (cacheFriendList != null) {
            final ArrayList<ContacterListBean> contacterList = cacheFriendList.getResultObject()
                    .getContacterList();
            llyt_listview.setVisibility(View.VISIBLE);
            for (int i = 0; i < contacterList.size(); i++) {
                // Examples: pinyin "li" gives "L". Pinyin that starts with a digit, such as "3a",
                // gives "3", which fails the [A-Z] test and becomes "#". So every sort letter ends
                // up as a single A–Z letter or "#".
                String pinyin = characterParser.getSelling(contacterList.get(i)
                        .getUserName());
                // The first pinyin character becomes the section letter, so "zhang" gives "Z". An
                // empty pinyin string gives "#".
                String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1)
                        .toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    contacterList.get(i).setSortLetters(
                            sortString.toUpperCase());
                } else {
                    contacterList.get(i).setSortLetters("#");
                }
                contacterListSort.add(contacterList.get(i));
            }
            // Sorting must happen before the adapter is built. The adapter's letter headers and
            // getPositionForSection both assume that all contacts with one letter form a single
            // contiguous run. The order between letters comes from ContactComparatorBean.
            Collections.sort(contacterListSort, pinyinComparetor);
            selectorContactAdapter = new SelectorContactAdapter(contacterListSort);
            lv_listview.setAdapter(selectorContactAdapter);
            selectorContactAdapter.notifyDataSetChanged();
            lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // No header views are added to the list view here, so the click position maps
                    // straight to an index in the sorted list.
                    final ContacterListBean selector = contacterListSort.get(position);
                    InstanceManager.getInstance().getUser().getClientId().intValue();
                    final String friendID = selector.getClientID();
                    final String friendName = selector.getUserName();
                    String msgTitle = "确认转发到：" + friendName;
                    final InputDialog inputDialog = new InputDialog(SelectorFriendActivity.this, R.layout.dialog_forward_msg);
                    inputDialog.show();

                    LinearLayout llyt_prompt = (LinearLayout) inputDialog
                            .findViewById(R.id.llyt_prompt);
                    TextView tv_prompt_context = (TextView) inputDialog
                            .findViewById(R.id.tv_prompt_context);
                    TextView tv_cancel = (TextView) inputDialog
                            .findViewById(R.id.tv_cancel);
                    TextView tv_ok = (TextView) inputDialog
                            .findViewById(R.id.tv_ok);
                    llyt_prompt.setVisibility(View.VISIBLE);
                    tv_prompt_context.setText(msgTitle);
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
                            List<ContacterListBean> selectorData = new ArrayList<>();
                            selectorData.add(selector);
                            // The stack is scanned from its last entry backwards, so the
                            // ISelectorCallBack activity closest to the end of the stack receives
                            // the choice. If no activity implements it, the choice is dropped, but
                            // the screen still closes.
                            List<Activity> activityStack = ActivityStack.getActivityStack();
                            ISelectorCallBack selectorCallBack = null;
                            for (int index = activityStack.size() - 1; index >= 0; index--) {
                                Activity activity = activityStack.get(index);
                                if (activity instanceof ISelectorCallBack) {
                                    selectorCallBack = (ISelectorCallBack) activity;
                                    break;
                                }
                            }
                            if (selectorCallBack != null)
                                selectorCallBack.callback(SelectorFriendActivity.this, friendID, 0, friendName);
                            finish();
                        }

                    });
                }
            });
        } else
            llyt_listview.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        super.initListener();

        sba_selector_contacts.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = selectorContactAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lv_listview.setSelection(position);
                } else {
                    // Sort letters are only A–Z or "#", so "↑" never matches a row. It always
                    // reaches this branch and scrolls to the top.
                    if (s.equals("↑")) {
                        lv_listview.setSelection(0);
                    }
                }
            }
        });
    }

    /**
     * Holds a row's views in the recycled convertView's tag, so getView looks them up only once
     * per inflated row.
     */
    public static class ViewHolder {
        RoundedImageView iv_member_icon;
        TextView tv_member_name, tv_member_position, tv_letter;
        RelativeLayout rlyt_title;
        View line, line_top;
    }

    class SelectorContactAdapter extends BaseAdapter {

        /**
         * The adapter keeps a reference to the sorted list built in initComponent, so both see the
         * same order.
         */
        private final ArrayList<ContacterListBean> contacterListSort;

        public SelectorContactAdapter(ArrayList<ContacterListBean> contacterListSort) {
            this.contacterListSort = contacterListSort;
        }

        @Override
        public int getCount() {
            return contacterListSort.size();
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
            ViewHolder holder;
            // A recycled convertView already carries its ViewHolder in its tag. Only a new row is
            // inflated and has its views looked up.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(SelectorFriendActivity.this, R.layout.item_project_department_member, null);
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
            String headPic = contacterListSort.get(position).getImg();
            String username = contacterListSort.get(position).getUserName();

            holder.tv_member_name.setText(username);
            // The avatar URL is derived from the contact's image field. The round default options
            // are given a default avatar drawable and a loading drawable.
            ImageLoaderHelper.loadImage(SelectorFriendActivity.this, ImageSizeConvertHelper.getAvatarImageUrl(headPic), holder.iv_member_icon,
                    ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,
                            R.drawable.bg_image_loading));
            // 不显示职位信息
            holder.tv_member_position.setVisibility(View.GONE);

            // 根据position获取分类的首字母的Char ascii值
            int section = getSectionForPosition(position);

            // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                holder.rlyt_title.setVisibility(View.VISIBLE);
                holder.line_top.setVisibility(View.GONE);
                holder.tv_letter.setText(contacterListSort.get(position)
                        .getSortLetters());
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
            // Returns the char code of the row's sort letter, for example 65 for "A" or 35 for
            // "#".
            return contacterListSort.get(position).getSortLetters().charAt(0);
        }

        /**
         * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
         */
        public int getPositionForSection(int section) {
            // This is a linear scan from the top, and getView calls it once per row, so each call
            // costs up to the list size. The first match wins, which is correct only because the
            // list is sorted. toUpperCase leaves the A–Z and "#" letters set in initComponent
            // unchanged.
            for (int i = 0; i < contacterListSort.size(); i++) {
                String sortStr = contacterListSort.get(i).getSortLetters()
                        .toUpperCase();
                char firstChar = sortStr.charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }
    }

}
