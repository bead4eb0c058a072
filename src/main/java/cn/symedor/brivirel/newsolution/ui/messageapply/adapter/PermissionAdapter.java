package cn.symedor.brivirel.newsolution.ui.messageapply.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.GroupApplyInfoBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.callback.OnClickItemComplexCallBack;

import java.util.ArrayList;

/**
 * Micro-app permission requests: first the requests to become the app's administrator (at most
 * a few, with 更多 under the last one when there are more), then the template requests, paged,
 * with one load-more footer unless the status is NO_MORE_DATA (3). Positions given to the
 * callback count across both sections.
 */
public class PermissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface PermissionOnClickCallBack {
        void applyAgreeOnClick(int position);

        void applyRefusalOnClick(int position);

        void checkMoreOnClick(int position);

        void onLongClick(int position);
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final LayoutInflater inflater;
    private int mLoadMoreStatus = NewApplyMsgAdapter.PULL_UP_LOAD_MORE;
    private ArrayList<GroupApplyInfoBean> adminList = new ArrayList<>();
    private ArrayList<GroupApplyInfoBean> moduleList = new ArrayList<>();
    private boolean isShowMore;
    private PermissionOnClickCallBack callBack;

    public PermissionAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
    }

    public void setData(ArrayList<GroupApplyInfoBean> adminList, ArrayList<GroupApplyInfoBean> moduleList, boolean isShowMore) {
        this.adminList = adminList == null ? new ArrayList<GroupApplyInfoBean>() : adminList;
        this.moduleList = moduleList == null ? new ArrayList<GroupApplyInfoBean>() : moduleList;
        this.isShowMore = isShowMore;
    }

    public void changeMoreStatus(int moreStatus) {
        mLoadMoreStatus = moreStatus;
        notifyDataSetChanged();
    }

    public int getLoadStatus() {
        return mLoadMoreStatus;
    }

    public void setOnClickCallBack(PermissionOnClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        int count = adminList.size() + moduleList.size();
        if (moduleList.isEmpty() || mLoadMoreStatus == NewApplyMsgAdapter.NO_MORE_DATA) {
            return count;
        }
        return count + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < adminList.size() + moduleList.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new NewApplyMsgAdapter.FooterViewHolder(inflater.inflate(R.layout.layout_load_more, parent, false));
        }
        return new NewApplyMsgAdapter.ApplyHolder(inflater.inflate(R.layout.item_friends_apply, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NewApplyMsgAdapter.FooterViewHolder) {
            ((NewApplyMsgAdapter.FooterViewHolder) holder).bind(mLoadMoreStatus);
            return;
        }
        NewApplyMsgAdapter.ApplyHolder row = (NewApplyMsgAdapter.ApplyHolder) holder;
        boolean isAdmin = position < adminList.size();
        GroupApplyInfoBean info = isAdmin ? adminList.get(position) : moduleList.get(position - adminList.size());
        if (position == 0 || position == adminList.size()) {
            row.rlytLetter.setVisibility(View.VISIBLE);
            row.tvLetter.setText(isAdmin ? "管理员申请" : "模板申请");
        } else {
            row.rlytLetter.setVisibility(View.GONE);
        }
        ImageLoaderHelper.loadImage(row.itemView.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(info.getImg()),
                row.rivUserImg, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
        row.tvUserName.setText(info.getUserName());
        String detail = info.getGroupName() == null ? "" : info.getGroupName();
        if (!TextUtils.isEmpty(info.getApplyMsg())) {
            detail = detail + "  " + info.getApplyMsg();
        }
        row.tvInfo.setText(detail);
        NewApplyMsgAdapter.bindStatus(row.btnAccept, row.btnAdd, row.tvStatus, info.getApplyStatus(), position,
                new OnClickItemComplexCallBack() {
                    @Override
                    public void onItemClick(int p) {
                    }

                    @Override
                    public void onItemLongClick(int p) {
                    }

                    @Override
                    public void onClickButtonTypeOne(int p) {
                        if (callBack != null) {
                            callBack.applyAgreeOnClick(p);
                        }
                    }

                    @Override
                    public void onClickButtonTypeTwo(int p) {
                        if (callBack != null) {
                            callBack.applyRefusalOnClick(p);
                        }
                    }

                    @Override
                    public void onClickButtonTypeThree(int p) {
                    }
                });
        if (isAdmin && isShowMore && position == adminList.size() - 1) {
            row.rlytMore.setVisibility(View.VISIBLE);
            row.rlytMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.checkMoreOnClick(position);
                    }
                }
            });
        } else {
            row.rlytMore.setVisibility(View.GONE);
        }
        row.rlytItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (callBack != null) {
                    callBack.onLongClick(position);
                }
                return true;
            }
        });
    }
}
