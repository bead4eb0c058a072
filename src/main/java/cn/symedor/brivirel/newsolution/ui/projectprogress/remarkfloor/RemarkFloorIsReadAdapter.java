package cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.alrilin.shinelibrary.widget.CircleImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;

import java.util.ArrayList;

public class RemarkFloorIsReadAdapter extends RecyclerView.Adapter<RemarkFloorIsReadAdapter.RemarkFloorIsReadHolder> {

    private ArrayList<OrgStrMemberItem> mIsReadGroupMemList ;
    private LayoutInflater inflater;
    private Context mContext;


    public RemarkFloorIsReadAdapter(Context context, ArrayList<OrgStrMemberItem> isReadGroupMemList){
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.mIsReadGroupMemList = isReadGroupMemList;

    }
    @Override
    public RemarkFloorIsReadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_approver, parent, false);
        RemarkFloorIsReadHolder viewHolder = new RemarkFloorIsReadHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RemarkFloorIsReadHolder holder, int position) {
        OrgStrMemberItem orgStrMemberItem = mIsReadGroupMemList.get(position);
        String img = orgStrMemberItem.getImg();
        String userName = orgStrMemberItem.getUserName();
        ImageLoaderHelper.loadImage(mContext, ImageSizeConvertHelper.getAvatarImageUrl(img), holder.iv_avatar,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
        holder.tv_approver.setText(userName);
    }

    @Override
    public int getItemCount() {
        return mIsReadGroupMemList.size();
    }


    public class RemarkFloorIsReadHolder extends RecyclerView.ViewHolder{
         public CircleImageView iv_avatar;
         public TextView tv_approver;
        public RemarkFloorIsReadHolder(View itemView) {
            super(itemView);
            iv_avatar = (CircleImageView)itemView.findViewById(R.id.iv_avatar);
            tv_approver = (TextView)itemView.findViewById(R.id.tv_approver);

        }
    }
}
