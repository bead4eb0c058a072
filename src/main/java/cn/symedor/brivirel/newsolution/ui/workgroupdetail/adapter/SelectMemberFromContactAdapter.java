/*
 * Lists contacts grouped under letter headers, for either a single pick or a multi-select.
 * choiceType, selectedIDList and noSelectedIDList are read from SelectMemberManage in the
 * constructor. setData then builds selectHashMap, mapping row position to checked state, from the
 * selected IDs when choiceType is 1. getView shows a header on the first row of each sort letter
 * and loads the avatar. When choiceType is 0 it forwards a row tap to the callback; otherwise it
 * toggles the row's check and writes the updated selectedIDList back to SelectMemberManage.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectMemberFromContactAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private ArrayList<OrgStrMemberItemTmp> contactorList;

    /**
     * Checked state per row. setData builds it only when choiceType is 1 and the data is
     * non-empty, yet getView reads it for any choiceType other than 0.
     */
    private HashMap<Integer, Boolean> selectHashMap;

    /**
     * With 0, no checkboxes are shown and a row tap is reported directly. Any other value shows
     * checkboxes, but only 1 causes selectHashMap to be filled.
     */
    private int choiceType;

    private ArrayList<String> selectedIDList;   // 需要显示选中的ClientID

    private ArrayList<String> noSelectedIDList; //设置成不可选择的ClientID

    public SelectMemberFromContactAdapter(Context context) {

        this.context = context;
        inflater = LayoutInflater.from(this.context);

        // Read once at construction. After that the adapter works with these references and pushes
        // selectedIDList back through setSelectedIDList after each toggle.
        choiceType = SelectMemberManage.getContactChoiceType();
        selectedIDList = SelectMemberManage.getSelectedIDList();
        noSelectedIDList = SelectMemberManage.getNoSelectedIDList();
    }

    /**
     * Replaces the rows and rebuilds selectHashMap from scratch, so earlier checks carry over only
     * through selectedIDList, not by position. For example, clients [a, b, c] with selected [c]
     * give {0:false, 1:false, 2:true}.
     */
    public void setData(ArrayList<OrgStrMemberItemTmp> dataList) {

        this.contactorList = dataList;

        if ((contactorList != null) && (contactorList.size() > 0)) {

            if (choiceType == 1) {

                //选择成员
                selectHashMap = new HashMap<>(16);
                for (int j = 0; j < contactorList.size(); j++) {

                    if ((selectedIDList != null) && (selectedIDList.size() > 0)) {

                        String clientID =  contactorList.get(j).getClientID();

                        if (selectedIDList.contains(clientID)) {
                            selectHashMap.put(j, true);
                        } else {
                            selectHashMap.put(j, false);
                        }
                    } else {
                        selectHashMap.put(j, false);
                    }
                }
            }
        }

        notifyDataSetChanged();
    }

    public ArrayList<OrgStrMemberItemTmp> getData() {
        return this.contactorList;
    }

    @Override
    public int getCount() {

        if ((contactorList != null) && (contactorList.size() > 0)) {
            return contactorList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {

        if ((contactorList != null) && (contactorList.size() > 0)) {
            return contactorList.get(i);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public static class ViewHolder {
        private RelativeLayout rlytTitle;
        private TextView tvLetter;
        private RelativeLayout rlytItem;
        private CheckBox checkContacts;
        private RoundedImageView ivImg;
        private TextView tvName;
        private TextView tvInfo;
        private RelativeLayout rlytOrganizationItem;
        private View lineShort;
        private View lineLong;
        private Button btnGroupManage;
        private Button btnGroupInvite;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_group_contactor_info, viewGroup, false);
            holder.rlytTitle = (RelativeLayout) view.findViewById(R.id.rlyt_title);
            holder.tvLetter = (TextView) view.findViewById(R.id.tv_letter);
            holder.rlytItem = (RelativeLayout) view.findViewById(R.id.rlyt_item);
            holder.checkContacts = (CheckBox) view.findViewById(R.id.check_contacts);
            holder.ivImg = (RoundedImageView)  view.findViewById(R.id.riv_img);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvInfo = (TextView) view.findViewById(R.id.tv_info);
            holder.btnGroupManage = (Button) view.findViewById(R.id.btn_main_group_manage);
            holder.btnGroupInvite = (Button) view.findViewById(R.id.btn_main_group_invite);
            holder.rlytOrganizationItem = (RelativeLayout) view.findViewById(R.id.rlyt_organization_item);
            holder.lineShort = view.findViewById(R.id.v_line_short);
            holder.lineLong = view.findViewById(R.id.v_line_long);
            view.setTag(holder);

        } else {
            holder = (ViewHolder)view.getTag();
        }

        String titleName = contactorList.get(position).getUserName();
        String titleImage = contactorList.get(position).getImg();
        // A header is shown only on the first row whose sort letter matches this row's. With sort
        // letters A, A, B, rows 0 and 2 show a header and row 1 hides it.
        int section = getSectionForPosition(position);

        if (position == getPositionForSection(section)) {

            holder.rlytTitle.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(contactorList.get(position).getSortLetters());
        } else {
            holder.rlytTitle.setVisibility(View.GONE);
        }

        holder.tvName.setText(titleName);

        // The avatar URL is derived from the stored image value, and the loader falls back to a
        // default avatar and a loading placeholder.
        String url = ImageSizeConvertHelper.getAvatarImageUrl(titleImage);
        ImageLoaderHelper.loadImage(context,url , holder.ivImg,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));

        // The organization-only buttons, sub-item and divider lines are hidden on every bind,
        // because a recycled view may have shown them for another row.
        holder.btnGroupManage.setVisibility(View.GONE);
        holder.btnGroupInvite.setVisibility(View.GONE);
        holder.rlytOrganizationItem.setVisibility(View.GONE);
        holder.lineShort.setVisibility(View.GONE);
        holder.lineLong.setVisibility(View.GONE);

        // Clickability is reset on each bind, because an excluded row sets it to false on a view
        // that may be recycled.
        holder.rlytItem.setClickable(true);
        if (choiceType == 0) {

            holder.checkContacts.setVisibility(View.GONE);
            holder.rlytItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (onClickItemCallBack != null) {

                        onClickItemCallBack.onItemClickCallBack(position);

                    }
                }
            });

        } else {

            String clientID = contactorList.get(position).getClientID();
            holder.checkContacts.setVisibility(View.VISIBLE);

            // An excluded member gets a disabled box with a distinct drawable and an unclickable
            // row. The method returns here, before the checked state and tap handler are set.
            if (noSelectedIDList.contains(clientID)) {
                holder.checkContacts.setEnabled(false);
                holder.rlytItem.setClickable(false);
                holder.checkContacts.setButtonDrawable(R.drawable.icon_cb_checked_no);
                return view;
            } else {
                holder.checkContacts.setEnabled(true);
                holder.checkContacts.setButtonDrawable(R.drawable.checkbox_selector_round);
            }

            // The map lookup is unboxed, so selectHashMap must already hold an entry for this
            // position from setData.
            holder.checkContacts.setChecked(selectHashMap.get(position));
            // The position is stored on the row view, so the shared handler toggles the row the
            // view is currently bound to.
            holder.rlytItem.setTag(R.id.check_box, position);
            holder.rlytItem.setClickable(true);
            holder.rlytItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int click_pos = (int) view.getTag(R.id.check_box);

                    String itemClientID = contactorList.get(click_pos).getClientID();


                    // Unchecking removes the ID from selectedIDList, and checking appends it.
                    // Either way the list is handed back to SelectMemberManage before the redraw
                    // and the callback.
                    if (selectHashMap.get(click_pos)) {

                        selectHashMap.put(click_pos, false);
                        if (selectedIDList.contains(itemClientID)) {
                            selectedIDList.remove(itemClientID);
                            SelectMemberManage.setSelectedIDList(selectedIDList);
                        }

                    } else {

                        selectHashMap.put(click_pos, true);
                        selectedIDList.add(itemClientID);
                        SelectMemberManage.setSelectedIDList(selectedIDList);

                    }

                    notifyDataSetChanged();

                    if (onClickItemCallBack != null) {

                        onClickItemCallBack.onItemClickCallBack(position);
                    }

                }
            });

        }

        return view;
    }


    private OnClickItemCallBack onClickItemCallBack;

    public void setOnItemClickListener(OnClickItemCallBack listener) {
        this.onClickItemCallBack = listener;
    }

    /**
     * Returns the char value of the first sort letter as an int (for example, 'B' gives 66), which
     * getView passes to getPositionForSection.
     */
    public int getSectionForPosition(int position) {
        return contactorList.get(position).getSortLetters().charAt(0);
    }

    /**
     * Scans from the top for the first row whose upper-cased sort letter starts with section, and
     * returns its index. It returns -1 when nothing matches or there is no data. getView calls it
     * for every row it draws, so each bind walks the list up to the first match.
     */
    public int getPositionForSection(int section) {

        if (contactorList != null) {

            for (int i = 0; i < contactorList.size(); i++) {
                String sortStr = contactorList.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }
        return -1;
    }


}
