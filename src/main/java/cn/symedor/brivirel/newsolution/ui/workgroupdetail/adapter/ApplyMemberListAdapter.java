/*
 * Lists join and permission applications in a RecyclerView with a load-more footer after the last
 * row. getItemCount adds one footer slot unless the status is NO_MORE_DATA, getItemViewType marks
 * that last slot as the footer, and changeMoreStatus switches the footer's text and spinner. Each
 * application row shows avatar and name, then either agree and refuse buttons or a final state,
 * depending on applyStatus and on whether clientID matches the item's operator. Its detail lines
 * depend on the applyType given to the constructor. Taps, button presses and long presses are
 * reported by position to the callbacks set through the two listener setters.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickComplexItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnLongClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.ApplyDataListBean;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.mmutils.TextShowUtil;

import java.util.ArrayList;

public class ApplyMemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Compared with each accepted item's operator ID to tell whether this client or someone else
     * accepted it. It must be non-null whenever an item has applyStatus 1.
     */
    private String clientID;
    /**
     * Chooses the detail lines in setItemData. 3 shows job position and requested permission, 4
     * shows only the attached message, and any other value shows organization, login name, target
     * group and message.
     */
    private int applyType;
    private ArrayList<ApplyDataListBean> allApplyList;

    private OnClickComplexItemCallBack onClickComplexItemCallBack;
    private OnLongClickItemCallBack onLongClickItemCallBack;

    /**
     * Starts as PULL_UP_LOAD_MORE, so a footer slot is counted as soon as the list has data.
     */
    private int mLoadMoreStatus = PULL_UP_LOAD_MORE;
    private static final int TYPE_FOOTER = 1;    // 底部FootView
    private static final int TYPE_ITEM = 0;  //普通Item View
    /**
     * Footer states passed to changeMoreStatus. NO_MORE_DATA removes the footer slot from the
     * count, while the other three keep the slot and only change what it shows.
     */
    public static final int PULL_UP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_LOAD_MORE = 2;
    public static final int NO_MORE_DATA = 3;

    public ApplyMemberListAdapter(Context context, String clientID, int applyType) {
        this.context = context;
        this.clientID = clientID;
        this.applyType = applyType;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        // With 10 items and status LOADING_MORE the count is 11, with the footer at position 10;
        // with NO_MORE_DATA it is 10. A null or empty list gives 0, so no footer appears without
        // data.
        int count = 0;
        if (allApplyList != null && allApplyList.size() > 0) {
            if (mLoadMoreStatus == NO_MORE_DATA) {
                count = allApplyList.size();
            } else {
                count = allApplyList.size() + 1;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final slot can be a footer, and only when a footer slot was counted; with a
        // count of 11, position 10 is the footer and 0 to 9 are items.
        if (mLoadMoreStatus != NO_MORE_DATA && position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }

        return TYPE_ITEM;
    }

    /**
     * Keeps the caller's list reference without copying it; later edits to that list show only
     * after a refreshing call such as this one or changeMoreStatus.
     */
    public void setData(ArrayList<ApplyDataListBean> allApplyList) {
        this.allApplyList = allApplyList;
        notifyDataSetChanged();
    }

    public ArrayList<ApplyDataListBean> getData() {
        return this.allApplyList;
    }

    /**
     * Refreshes every row because moving to or from NO_MORE_DATA changes the item count by one.
     */
    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    public int getLoadStatus() {
        return mLoadMoreStatus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than these two, and getItemViewType returns only
        // these two.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_apply_member_list, parent, false);
            holder = new ApplyMemberListHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.layout_load_more, parent, false);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Dispatches on the holder's class rather than the view type; the two match because
        // onCreateViewHolder picks the class from the type.
        if (holder instanceof ApplyMemberListHolder) {
            setItemData((ApplyMemberListHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

            // Each state sets the footer container, text, spinner and side lines. Loading shows
            // the spinner, the end state shows the side lines, and NO_MORE_DATA only hides the
            // container.
            switch (mLoadMoreStatus) {
                case PULL_UP_LOAD_MORE:
                    footerViewHolder.llytLoad.setVisibility(View.VISIBLE);
                    footerViewHolder.tvLoadText.setText("———— 加载更多 ————");
                    footerViewHolder.pbLoad.setVisibility(View.GONE);
                    footerViewHolder.vLineLeft.setVisibility(View.GONE);
                    footerViewHolder.vLineRight.setVisibility(View.GONE);
                    break;
                case LOADING_MORE:
                    footerViewHolder.llytLoad.setVisibility(View.VISIBLE);
                    footerViewHolder.tvLoadText.setText("加载中...");
                    footerViewHolder.pbLoad.setVisibility(View.VISIBLE);
                    footerViewHolder.vLineLeft.setVisibility(View.GONE);
                    footerViewHolder.vLineRight.setVisibility(View.GONE);
                    break;
                case NO_LOAD_MORE:
                    footerViewHolder.llytLoad.setVisibility(View.VISIBLE);
                    footerViewHolder.tvLoadText.setText("到底了");
                    footerViewHolder.pbLoad.setVisibility(View.GONE);
                    footerViewHolder.vLineLeft.setVisibility(View.VISIBLE);
                    footerViewHolder.vLineRight.setVisibility(View.VISIBLE);
                    break;
                case NO_MORE_DATA:
                    footerViewHolder.llytLoad.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The position can index allApplyList directly because the footer, when present, comes after
     * the last data row.
     */
    private void setItemData(ApplyMemberListHolder holder, final int position) {
        ApplyDataListBean item = allApplyList.get(position);
        String operaterID = item.getOperaterID();
        String img = item.getImg();
        String userName = item.getUserName();
        int applyStatus = item.getApplyStatus();

        ImageLoaderHelper.loadImage(context, ImageSizeConvertHelper.getAvatarImageUrl(img), holder.rivUserImg,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
        holder.tvUserName.setText(userName);


        /** applyStatus         0 待回复
         1 同意请求
         2 拒绝请求
         */
        if (applyStatus == 0) {
            // Every branch sets all five button and label visibilities, because a recycled holder
            // may still show the state of an earlier row. A pending request shows agree and
            // refuse, and each button reports the position through its own callback method.
            holder.btnAgree.setVisibility(View.VISIBLE);
            holder.btnRefusal.setVisibility(View.VISIBLE);
            holder.btnAlreadyAgree.setVisibility(View.GONE);
            holder.btnAlreadyRefusal.setVisibility(View.GONE);
            holder.tvOtherAgree.setVisibility(View.GONE);

            holder.btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickComplexItemCallBack != null) {
                        onClickComplexItemCallBack.onClickButtonTypeOne(position);
                    }
                }
            });

            holder.btnRefusal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickComplexItemCallBack != null) {
                        onClickComplexItemCallBack.onClickButtonTypeTwo(position);
                    }
                }
            });
        } else if (applyStatus == 1) {
            // For an accepted request, tvOtherAgree shows when another operator accepted it, and
            // the already-agreed button shows when clientID equals operaterID.
            if (!clientID.equals(operaterID)) {
                holder.btnAgree.setVisibility(View.GONE);
                holder.btnRefusal.setVisibility(View.GONE);
                holder.btnAlreadyAgree.setVisibility(View.GONE);
                holder.btnAlreadyRefusal.setVisibility(View.GONE);
                holder.tvOtherAgree.setVisibility(View.VISIBLE);
            } else {
                holder.btnAgree.setVisibility(View.GONE);
                holder.btnRefusal.setVisibility(View.GONE);
                holder.btnAlreadyAgree.setVisibility(View.VISIBLE);
                holder.btnAlreadyRefusal.setVisibility(View.GONE);
                holder.tvOtherAgree.setVisibility(View.GONE);
            }

        } else {
            // Any status other than 0 or 1 is shown as refused.
            holder.btnAgree.setVisibility(View.GONE);
            holder.btnRefusal.setVisibility(View.GONE);
            holder.btnAlreadyAgree.setVisibility(View.GONE);
            holder.btnAlreadyRefusal.setVisibility(View.VISIBLE);
            holder.tvOtherAgree.setVisibility(View.GONE);
        }

        holder.llytItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickComplexItemCallBack != null) {
                    onClickComplexItemCallBack.onItemClick(position);
                }
            }
        });

        holder.llytItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongClickItemCallBack != null) {
                    onLongClickItemCallBack.onItemLongClickCallBack(position);
                }
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });

        // Hidden first so that only the default applyType branch shows the organization line, even
        // on a recycled row that showed it before.
        holder.tvOrgStructure.setVisibility(View.GONE);
        if (applyType == 3) {
            //设置申请权限
            int adminType = item.getAdminType();
            String jobPosition = item.getPosition();
            // Admin types not listed in transformLevel give an empty string, so the label then
            // ends right after the colon.
            String levelStr = transformLevel(adminType);

            // A null or empty job position hides tvInfo rather than showing a blank line.
            if (TextUtils.isEmpty(jobPosition)) {
                holder.tvInfo.setVisibility(View.GONE);
            } else {
                holder.tvInfo.setVisibility(View.VISIBLE);
                holder.tvInfo.setText(jobPosition);
            }

            holder.tvInfoApply.setVisibility(View.VISIBLE);
            holder.tvInfoApply.setText("申请权限：" + levelStr);

            holder.tvInfoAttached.setVisibility(View.GONE);
        } else if (applyType == 4) {
            holder.tvInfoApply.setVisibility(View.GONE);

            String applyMsg = item.getApplyMsg();

            holder.tvInfoAttached.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(applyMsg)) {
                holder.tvInfoAttached.setText("附加消息：" + applyMsg);
            } else {
                holder.tvInfoAttached.setText("附加消息：暂无");
            }
        } else {
            holder.tvOrgStructure.setVisibility(View.VISIBLE);

            int isLabour = item.getIsLabour();
            // isLabour 0 selects the first organization label, and any other value selects the
            // second.
            if (isLabour == 0) {
                holder.tvOrgStructure.setText("组织机构：项目部");
            } else {
                holder.tvOrgStructure.setText("组织机构：劳务");
            }


            String groupName = item.getGroupName();
            String applyMsg = item.getApplyMsg();
            String loginName = item.getLoginName();

            holder.tvInfo.setVisibility(View.VISIBLE);
            holder.tvInfo.setText(loginName);

            holder.tvInfoApply.setVisibility(View.VISIBLE);
            // Available width is the screen width minus 30dp converted to pixels; for a 1080 px
            // wide screen at density 3, that is 1080 - 90 = 990 px.
            int screenWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30);
            TextShowUtil.setText(holder.tvInfoApply, "申请加入：" + groupName, screenWidth, true);

            holder.tvInfoAttached.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(applyMsg)) {
                holder.tvInfoAttached.setText("附加消息：" + applyMsg);
            } else {
                holder.tvInfoAttached.setText("附加消息：暂无");
            }
        }
    }

    /**
     * Receives the agree, refuse and row-tap events; passing null is allowed and makes those taps
     * do nothing.
     */
    public void setOnClickComplexItemListener(OnClickComplexItemCallBack onClickItemCallBack) {
        this.onClickComplexItemCallBack = onClickItemCallBack;
    }

    public void setOnLongClickComplexItemListener(OnLongClickItemCallBack onLongClickItemCallBack) {
        this.onLongClickItemCallBack = onLongClickItemCallBack;
    }

    /**
     * Maps the admin type codes 1, 4 to 8 and 100 to 102 to permission labels; any other code
     * returns an empty string.
     */
    private String transformLevel(int level) {

        String levelStr = "";
        switch (level) {
            case 1:
                levelStr = "工程进度管理员权限";
                break;
            case 4:
                levelStr = "设备管理管理员权限";
                break;
            case 5:
                levelStr = "施工计划管理员权限";
                break;
            case 6:
                levelStr = "脉盘管理员权限";
                break;
            case 7:
                levelStr = "签到管理员权限";
                break;
            case 8:
                levelStr = "日志管理员权限";
                break;
            case 100:
                levelStr = "质量管理员权限";
                break;
            case 101:
                levelStr = "安全管理员权限";
                break;
            case 102:
                levelStr = "审批管理员权限";
                break;
        }
        return levelStr;
    }


    /**
     * Looks up every child view of an application row once, so later binds only change text,
     * visibility and listeners.
     */
    public class ApplyMemberListHolder extends RecyclerView.ViewHolder {

        public LinearLayout llytItem;
        public RoundedImageView rivUserImg;
        public TextView tvUserName;
        public TextView tvInfo;
        public TextView tvOrgStructure;
        public TextView tvInfoApply;
        public TextView tvInfoAttached;
        public TextView tvOtherAgree;
        public Button btnAgree;
        public Button btnRefusal;
        public Button btnAlreadyAgree;
        public Button btnAlreadyRefusal;

        public ApplyMemberListHolder(View view) {
            super(view);
            llytItem = view.findViewById(R.id.llyt_item);
            rivUserImg = view.findViewById(R.id.riv_user_img);
            tvUserName = view.findViewById(R.id.tv_user_name);
            tvInfo = view.findViewById(R.id.tv_info);
            tvInfoApply = view.findViewById(R.id.tv_info_apply);
            tvInfoAttached = view.findViewById(R.id.tv_info_attached);
            tvOtherAgree = view.findViewById(R.id.tv_other_agree);
            tvOrgStructure = view.findViewById(R.id.tv_org_structure);
            btnAgree = view.findViewById(R.id.btn_agree);
            btnRefusal = view.findViewById(R.id.btn_refusal);
            btnAlreadyAgree = view.findViewById(R.id.btn_already_agree);
            btnAlreadyRefusal = view.findViewById(R.id.btn_already_refusal);
        }
    }

    /**
     * Its fields are read only by onBindViewHolder, which sets them according to mLoadMoreStatus.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llytLoad;
        ProgressBar pbLoad;
        TextView tvLoadText;
        View vLineLeft;
        View vLineRight;

        public FooterViewHolder(View itemView) {
            super(itemView);
            llytLoad = itemView.findViewById(R.id.llyt_load);
            pbLoad = itemView.findViewById(R.id.pb_load);
            tvLoadText = itemView.findViewById(R.id.tv_load_text);
            vLineLeft = itemView.findViewById(R.id.v_line_left);
            vLineRight = itemView.findViewById(R.id.v_line_right);
        }
    }
}
