/*
 * Binds a list of member client IDs into rows, marks the creator's row, and reports selections
 * through an IAction callback. Selection state lives in checkClientIDMap, keyed by row index into
 * clientIDList, so each new bean rebuilds the map with every row unchecked. Each bind starts a
 * background lookup of the member's name and avatar on the IO executor. It posts the result back
 * to the main thread, where it is applied only if the holder still shows the same member.
 * Checkboxes appear only after setIsSelect(true). In that mode a row click flips its entry, sends
 * the full and selected ID lists to the callback, and redraws every row.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.bean.MemberLimitSetBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述:文件部门成员限制设置<br>
 */
public class MemberLimitSetAdapter extends RecyclerView.Adapter<MemberLimitSetAdapter.MemberLimitSetHolder> {
    /**
     * Row source whose indexes are the keys of checkClientIDMap; getClientIDList returns this same
     * list object, not a copy.
     */
    private ArrayList<String> clientIDList = new ArrayList<>();//成员ClientID列表
    private Context mContext;

    private LayoutInflater inflater;

    private MemberLimitSetBean mMemberLimitSetBean;

    /**
     * Client ID whose row gets the creator label, is made unclickable, and is kept unchecked by
     * setIsAllSelect.
     */
    private String createClientID;//创建人ClientID

    //用于记录哪些被选中
    private HashMap<Integer, Boolean> checkClientIDMap;

    /**
     * When false, checkboxes are hidden and row clicks change nothing; setIsSelect toggles it and
     * redraws all rows.
     */
    private boolean mIsSelect = false;


    public ArrayList<String> getClientIDList() {
        return clientIDList;
    }

    /**
     * Takes the bean's list and creator ID and marks every row unchecked; with a null bean the
     * list stays empty, so getItemCount returns 0.
     */
    public MemberLimitSetAdapter(Context mContext, MemberLimitSetBean mMemberLimitSetBean) {
        this.mContext = mContext;
        this.mMemberLimitSetBean = mMemberLimitSetBean;
        this.inflater = LayoutInflater.from(mContext);

        if (mMemberLimitSetBean != null) {
            this.clientIDList = this.mMemberLimitSetBean.getClientIDList();
            this.createClientID = this.mMemberLimitSetBean.getCreateClientID();
            if (clientIDList != null && clientIDList.size() > 0) {
                checkClientIDMap = new HashMap<>();
                for (int i = 0; i < clientIDList.size(); i++) {
                    checkClientIDMap.put(i, false);
                }
            }
        }


    }

    @Override
    public int getItemCount() {
        // A null bean gives 0 even if clientIDList still holds an earlier list, because setData
        // with a null bean stores the null but keeps the old list.
        if (mMemberLimitSetBean != null && clientIDList != null) {
            return clientIDList.size();
        }
        return 0;
    }

    /**
     * 设置新数据
     *
     * @param bean
     */
    public void setData(MemberLimitSetBean bean) {
        // Every row of the new list starts unchecked, so selections from the previous list are
        // dropped.
        this.mMemberLimitSetBean = bean;
        if (mMemberLimitSetBean != null) {
            this.clientIDList = this.mMemberLimitSetBean.getClientIDList();
            this.createClientID = this.mMemberLimitSetBean.getCreateClientID();
            if (clientIDList != null && clientIDList.size() > 0) {
                checkClientIDMap = new HashMap<>();
                for (int i = 0; i < clientIDList.size(); i++) {
                    checkClientIDMap.put(i, false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置选择
     *
     * @param isSelect
     */
    public void setIsSelect(boolean isSelect) {
        this.mIsSelect = isSelect;
        notifyDataSetChanged();
    }

    /**
     * 设置全选（创建人除外）
     */
    public void setIsAllSelect(boolean isAllSelect) {
        // Rebuilds the map from the bean's current list, giving every row isAllSelect except the
        // creator's, which stays false. For a list [A, B, C] with creator B and isAllSelect true,
        // the map becomes {0:true, 1:false, 2:true} and the callback receives [A, C]. Nothing is
        // redrawn when the list is empty.
        if (mMemberLimitSetBean != null) {
            this.clientIDList = this.mMemberLimitSetBean.getClientIDList();
            if (clientIDList != null && clientIDList.size() > 0) {
                checkClientIDMap = new HashMap<>();
                for (int i = 0; i < clientIDList.size(); i++) {
                    if (clientIDList.get(i).equals(createClientID)) {
                        checkClientIDMap.put(i, false);
                    } else {
                        checkClientIDMap.put(i, isAllSelect);
                    }
                }
                if (action != null) {
                    ArrayList<String> selectClientIDList = getSelectMemberClientIDList();
                    action.onClickSelectItem(clientIDList, selectClientIDList);
                }

                notifyDataSetChanged();
            }
        }
    }


    /**
     * 获取被点击选择的成员
     *
     * @return
     */
    public ArrayList<String> getSelectMemberClientIDList() {
        // Walks rows in list order and, for each, scans the map for a true entry with that index,
        // so the result keeps list order; a list [A, B] with map {0:false, 1:true} gives [B].
        ArrayList<String> selectClientIDList = new ArrayList<>();
        for (int i = 0; i < clientIDList.size(); i++) {
            for (Map.Entry<Integer, Boolean> mapEntry : checkClientIDMap.entrySet()) {
                if (mapEntry.getValue() && mapEntry.getKey() == i) {
                    selectClientIDList.add(clientIDList.get(i));
                }
            }

        }

        return selectClientIDList;
    }


    @Override
    public MemberLimitSetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.item_file_limit_member, parent, false);
        return new MemberLimitSetHolder(item);
    }

    @Override
    public void onBindViewHolder(final MemberLimitSetHolder holder, final int position) {
        // Every view state is set on each bind because holders are reused for other rows.
        holder.tv_member_position.setVisibility(View.GONE);
        holder.v_line.setVisibility(View.GONE);
        holder.line.setVisibility(View.VISIBLE);
        // The client ID tag ties the holder to this row, so the posted result below can check it
        // still applies.
        final String clientID = clientIDList.get(position);
        holder.itemView.setTag(clientID);
        if (clientID.equals(createClientID)) {
            holder.tv_create_persion.setVisibility(View.VISIBLE);
            holder.rlyt_project_department.setClickable(false);
        } else {
            holder.tv_create_persion.setVisibility(View.GONE);
            holder.rlyt_project_department.setClickable(true);
        }

        // The lookup runs off the main thread, and its result goes through a main-looper Handler
        // because views may only be changed on the main thread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The logged-in user's client ID is passed to the cache lookup together with the
                // member's ID.
                String clientID_out = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                //根据成员clientID获取成员信息进行填充
                final UserDetailItem detailItem = OrgStrCacheManage.getInstance().getContactorDetailInfo
                        (clientID, clientID_out, false);

                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A recycled holder may already show a different member when this post
                        // runs, so the result is used only while the holder still shows this client ID.
                        if (!clientID.equals(holder.itemView.getTag())) {
                            return;
                        }
                        if (null != detailItem) {
                            // 必需进行非空判断
                            if (null != holder.iv_member_icon && null != holder.tv_member_name) {

                                ImageLoaderHelper.loadImage(holder.itemView.getContext(),
                                        ImageSizeConvertHelper.getAvatarImageUrl(detailItem.getImg()),
                                        holder.iv_member_icon,
                                        ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,
                                                R.drawable.bg_image_loading));

                                holder.tv_member_name.setText(detailItem.getUserName());
                            }

                        } else {
                            XLog.e("获取成员缓存失败");
                        }
                    }
                });
            }
        });
        if (mIsSelect) {
            holder.check_member_contacts.setVisibility(View.VISIBLE);
            // Unboxes this position's map entry, so the map must hold every bound index while
            // selection mode is on.
            holder.check_member_contacts.setChecked(checkClientIDMap.get(position));
        } else {
            holder.check_member_contacts.setVisibility(View.GONE);
        }
        holder.rlyt_project_department.setClickable(true);
        // The position is stored on the clicked view under R.id.check_box, so the listener reads
        // the index of the row bound to that view most recently.
        holder.rlyt_project_department.setTag(R.id.check_box, position);
        holder.rlyt_project_department.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mIsSelect) {

                    // Flips the row's flag, then rebuilds the selected list from the whole map for
                    // the callback.
                    int clickPosition = (int) v.getTag(R.id.check_box);
                    if (checkClientIDMap.get(clickPosition)) {
                        checkClientIDMap.put(clickPosition, false);
                    } else {
                        checkClientIDMap.put(clickPosition, true);
                    }

                    if (action != null) {
                        ArrayList<String> selectClientIDList = getSelectMemberClientIDList();
                        action.onClickSelectItem(clientIDList, selectClientIDList);
                    }

                    // Redraws all rows so every checkbox matches the map.
                    notifyDataSetChanged();
                }


            }
        });
        // setOnClickListener makes a view clickable, so the creator's row has to be made
        // unclickable again after it; this last step overrides the earlier clickable settings.
        if (clientID.equals(createClientID)) {
            holder.rlyt_project_department.setClickable(false);
        } else {
            holder.rlyt_project_department.setClickable(true);
        }


    }

    /**
     * Optional receiver of selection changes; when null, clicks and select-all still update the
     * map.
     */
    private IAction action;

    public void setIAction(IAction mAction) {
        this.action = mAction;
    }

    /**
     * Called after each toggle or select-all with the full member list and the selected IDs in
     * list order.
     */
    public interface IAction {
        void onClickSelectItem(ArrayList<String> fileMemberList, ArrayList<String> selectClientIDList);

    }

    /**
     * Looks up each row's views once when the holder is created, so binds only set content.
     */
    public class MemberLimitSetHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlyt_project_department;//整个item布局
        public CheckBox check_member_contacts;//选择框
        public RoundedImageView iv_member_icon;//成员头像
        public TextView tv_member_name;//成员名字
        public TextView tv_member_position;//成员职位
        public TextView tv_create_persion;//创建人
        public View v_line;//线
        public View line;


        public MemberLimitSetHolder(View itemView) {
            super(itemView);
            rlyt_project_department = (RelativeLayout) itemView.findViewById(R.id.rlyt_project_department);
            check_member_contacts = (CheckBox) itemView.findViewById(R.id.check_member_contacts);
            iv_member_icon = (RoundedImageView) itemView.findViewById(R.id.iv_member_icon);
            tv_member_name = (TextView) itemView.findViewById(R.id.tv_member_name);
            tv_member_position = (TextView) itemView.findViewById(R.id.tv_member_position);
            tv_create_persion = (TextView) itemView.findViewById(R.id.tv_create_persion);
            v_line = itemView.findViewById(R.id.v_line);
            line = itemView.findViewById(R.id.line);
        }
    }


}
