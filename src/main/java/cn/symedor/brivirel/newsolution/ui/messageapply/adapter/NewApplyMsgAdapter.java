package cn.symedor.brivirel.newsolution.ui.messageapply.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.GroupApplyInfoBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.callback.OnClickItemComplexCallBack;

import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.ArrayList;

/**
 * Join requests of one kind (applyType 0 team, 2 group chat, 3 micro-app permission), each with
 * agree (button one) and refuse (button two) while it waits, and one load-more footer after them
 * unless the status is NO_MORE_DATA (3), as in FriendsApplyNoticeAdapter.
 */
public class NewApplyMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public static final int PULL_UP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_LOAD_MORE = 2;
    public static final int NO_MORE_DATA = 3;

    private final LayoutInflater inflater;
    private final String clientID;
    private final int applyType;
    private int mLoadMoreStatus = PULL_UP_LOAD_MORE;
    private ArrayList<GroupApplyInfoBean> applyList;
    private OnClickItemComplexCallBack onClickItemCallBack;

    public NewApplyMsgAdapter(Activity activity, String clientID, int applyType) {
        this.inflater = LayoutInflater.from(activity);
        this.clientID = clientID;
        this.applyType = applyType;
    }

    public void changeMoreStatus(int moreStatus) {
        mLoadMoreStatus = moreStatus;
        notifyDataSetChanged();
    }

    public int getLoadStatus() {
        return mLoadMoreStatus;
    }

    public void setData(ArrayList<GroupApplyInfoBean> applyList) {
        this.applyList = applyList;
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemComplexCallBack callBack) {
        onClickItemCallBack = callBack;
    }

    @Override
    public int getItemCount() {
        if (applyList == null || applyList.isEmpty()) {
            return 0;
        }
        return mLoadMoreStatus == NO_MORE_DATA ? applyList.size() : applyList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mLoadMoreStatus == NO_MORE_DATA) {
            return TYPE_ITEM;
        }
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.layout_load_more, parent, false));
        }
        return new ApplyHolder(inflater.inflate(R.layout.item_friends_apply, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ApplyHolder) {
            bindApply((ApplyHolder) holder, position);
        } else {
            ((FooterViewHolder) holder).bind(mLoadMoreStatus);
        }
    }

    private String sectionTitle() {
        if (applyType == 0) {
            return "团队申请";
        } else if (applyType == 2) {
            return "入群申请";
        }
        return "微应用权限";
    }

    private void bindApply(ApplyHolder holder, final int position) {
        GroupApplyInfoBean info = applyList.get(position);
        if (position == 0) {
            holder.rlytLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(sectionTitle());
        } else {
            holder.rlytLetter.setVisibility(View.GONE);
        }
        ImageLoaderHelper.loadImage(holder.itemView.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(info.getImg()),
                holder.rivUserImg, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
        holder.tvUserName.setText(info.getUserName());
        String detail = "申请加入：" + (info.getGroupName() == null ? "" : info.getGroupName());
        if (!TextUtils.isEmpty(info.getApplyMsg())) {
            detail = detail + "  " + info.getApplyMsg();
        }
        holder.tvInfo.setText(detail);
        bindStatus(holder.btnAccept, holder.btnAdd, holder.tvStatus, info.getApplyStatus(), position, onClickItemCallBack);
        holder.rlytMore.setVisibility(View.GONE);
        holder.rlytItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onClickItemCallBack != null) {
                    onClickItemCallBack.onItemLongClick(position);
                }
                return true;
            }
        });
    }

    /** Status 0 waits (同意 / 拒绝), 1 is agreed, anything else refused. */
    static void bindStatus(Button agree, Button refuse, TextView status, int applyStatus, final int position,
                           final OnClickItemComplexCallBack callBack) {
        if (applyStatus == 0) {
            agree.setVisibility(View.VISIBLE);
            refuse.setVisibility(View.VISIBLE);
            status.setVisibility(View.GONE);
            agree.setText("同意");
            refuse.setText("拒绝");
            agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onClickButtonTypeOne(position);
                    }
                }
            });
            refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onClickButtonTypeTwo(position);
                    }
                }
            });
        } else {
            agree.setVisibility(View.GONE);
            refuse.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
            status.setText(applyStatus == 1 ? "已同意" : "已拒绝");
        }
    }

    static class ApplyHolder extends RecyclerView.ViewHolder {
        final TextView tvLetter;
        final RelativeLayout rlytLetter;
        final RoundedImageView rivUserImg;
        final TextView tvUserName;
        final TextView tvInfo;
        final Button btnAccept;
        final Button btnAdd;
        final TextView tvStatus;
        final RelativeLayout rlytItem;
        final RelativeLayout rlytMore;
        final TextView tvMore;

        ApplyHolder(View itemView) {
            super(itemView);
            tvLetter = (TextView) itemView.findViewById(R.id.tv_letter);
            rlytLetter = (RelativeLayout) itemView.findViewById(R.id.rlyt_letter);
            rivUserImg = (RoundedImageView) itemView.findViewById(R.id.riv_user_img);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvInfo = (TextView) itemView.findViewById(R.id.tv_info);
            btnAccept = (Button) itemView.findViewById(R.id.btn_accept);
            btnAdd = (Button) itemView.findViewById(R.id.btn_add);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            rlytItem = (RelativeLayout) itemView.findViewById(R.id.rlyt_item);
            rlytMore = (RelativeLayout) itemView.findViewById(R.id.rlyt_more);
            tvMore = (TextView) itemView.findViewById(R.id.tv_more);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        final ProgressBar pbLoad;
        final View vLineLeft;
        final TextView tvLoadText;
        final View vLineRight;
        final LinearLayout llytLoad;

        FooterViewHolder(View footerView) {
            super(footerView);
            pbLoad = (ProgressBar) footerView.findViewById(R.id.pb_load);
            vLineLeft = footerView.findViewById(R.id.v_line_left);
            tvLoadText = (TextView) footerView.findViewById(R.id.tv_load_text);
            vLineRight = footerView.findViewById(R.id.v_line_right);
            llytLoad = (LinearLayout) footerView.findViewById(R.id.llyt_load);
        }

        void bind(int loadMoreStatus) {
            llytLoad.setVisibility(loadMoreStatus == NO_MORE_DATA ? View.GONE : View.VISIBLE);
            pbLoad.setVisibility(loadMoreStatus == LOADING_MORE ? View.VISIBLE : View.GONE);
            vLineLeft.setVisibility(loadMoreStatus == NO_LOAD_MORE ? View.VISIBLE : View.GONE);
            vLineRight.setVisibility(loadMoreStatus == NO_LOAD_MORE ? View.VISIBLE : View.GONE);
            if (loadMoreStatus == PULL_UP_LOAD_MORE) {
                tvLoadText.setText("———— 加载更多 ————");
            } else if (loadMoreStatus == LOADING_MORE) {
                tvLoadText.setText("加载中...");
            } else if (loadMoreStatus == NO_LOAD_MORE) {
                tvLoadText.setText("到底了");
            }
        }
    }
}
