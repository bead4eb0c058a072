package cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetGroupUnloginDetailInfoResponseBean;

import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.util.ArrayList;

/**
 * 功能描述：未登录成员列表
 */
public class UnloginDetailListAdapter extends RecyclerView.Adapter{


    private Activity activity;
    /**
     * Starts empty, not null, so a fresh adapter binds no rows without a null check; setDataList
     * may still put null here.
     */
    private ArrayList<OrgStrGetGroupUnloginDetailInfoResponseBean> dataList = new ArrayList<>();

    public UnloginDetailListAdapter(Activity activity){
        this.activity=activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the root's layout params from the XML
        // are kept.
        View view=LayoutInflater.from(activity).inflate(R.layout.item_common_user_info, parent, false);
        return new UnloginListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // Safe cast only because onCreateViewHolder always returns this holder type for every view
        // type.
        UnloginListViewHolder unloginListViewHolder= (UnloginListViewHolder) holder;

        OrgStrGetGroupUnloginDetailInfoResponseBean bean=dataList.get(i);

        String img=bean.getImg();
        String userName=bean.getUserName();
        String position=bean.getPosition();
        int isActive=bean.getIsActive();
        // The timestamp string is shown as given, with no formatting.
        String timeStep=bean.getTimestamp();

        //图片
        ImageLoaderHelper.loadImage(unloginListViewHolder.rivUserImg.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(img), unloginListViewHolder.rivUserImg,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));

        //姓名
        unloginListViewHolder.tvUserName.setText(userName);

        //信息
        if(TextUtils.isEmpty(position)){
            unloginListViewHolder.tvInfo.setVisibility(View.GONE);
        }else{
            unloginListViewHolder.tvInfo.setVisibility(View.VISIBLE);
            unloginListViewHolder.tvInfo.setText(position);
        }

        //日期和没有激活
        unloginListViewHolder.llytRightInfo.setVisibility(View.VISIBLE);
        unloginListViewHolder.tvDate.setText(timeStep);
        // 0 means not activated and shows grey; any other value means not logged in and shows red.
        if(isActive==0){
            unloginListViewHolder.tvStatus.setText("未激活");
            unloginListViewHolder.tvStatus.setTextColor(activity.getResources().getColor(R.color.text_gray));
        }else{
            unloginListViewHolder.tvStatus.setText("未登录");
            unloginListViewHolder.tvStatus.setTextColor(activity.getResources().getColor(R.color.theme_red));
        }

        //线
        if(dataList != null && dataList.size()>0){

            if(dataList.size()==1){
                unloginListViewHolder.vLineLong.setVisibility(View.VISIBLE);
                unloginListViewHolder.vLineShort.setVisibility(View.GONE);
            }else{
                if(i==(dataList.size()-1)){
                    unloginListViewHolder.vLineLong.setVisibility(View.VISIBLE);
                    unloginListViewHolder.vLineShort.setVisibility(View.GONE);
                }else {
                    unloginListViewHolder.vLineLong.setVisibility(View.GONE);
                    unloginListViewHolder.vLineShort.setVisibility(View.VISIBLE);
                }
            }

        }

    }

    @Override
    public int getItemCount() {
        // A null list from setDataList counts as empty, so no row binds and dataList.get is never
        // reached.
        return (dataList==null || dataList.size()<=0 )? 0 :dataList.size();
    }

    public ArrayList<OrgStrGetGroupUnloginDetailInfoResponseBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<OrgStrGetGroupUnloginDetailInfoResponseBean> dataList) {
        // Keeps the caller's list itself, not a copy, and redraws every row.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    static class UnloginListViewHolder extends RecyclerView.ViewHolder{

        private RoundedImageView rivUserImg;
        private TextView tvUserName;
        private TextView tvInfo;
        private LinearLayout llytRightInfo;
        private TextView tvDate;
        private TextView tvStatus;
        private View vLineLong;
        private View vLineShort;

        public UnloginListViewHolder(View itemView) {
            super(itemView);

            this.rivUserImg=itemView.findViewById(R.id.riv_user_img);
            this.tvUserName=itemView.findViewById(R.id.tv_user_name);
            this.tvInfo=itemView.findViewById(R.id.tv_info);
            this.llytRightInfo=itemView.findViewById(R.id.llyt_right_info);
            this.tvDate=itemView.findViewById(R.id.tv_date);
            this.tvStatus=itemView.findViewById(R.id.tv_status);
            this.vLineLong=itemView.findViewById(R.id.v_line_long);
            this.vLineShort=itemView.findViewById(R.id.v_line_short);

        }
    }
}
