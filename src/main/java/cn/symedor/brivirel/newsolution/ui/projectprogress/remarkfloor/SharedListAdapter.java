package cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;

import java.util.ArrayList;

public class SharedListAdapter extends BaseAdapter {

    private ArrayList<OrgStrMemberItemTmp> mSharedList;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnClickLitener  mOnClickLitener;

    public SharedListAdapter(Context context){
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setDatas(ArrayList<OrgStrMemberItemTmp> sharedlist){
        this.mSharedList = sharedlist;
        notifyDataSetChanged();
    }
    public  ArrayList<OrgStrMemberItemTmp> getDatas(){
        return mSharedList;
    }

    public  void setOnClickLitener(OnClickLitener onClickLitener){
        this.mOnClickLitener = onClickLitener;
    }

    @Override
    public int getCount() {
        if(mSharedList != null && mSharedList.size() > 0){
            return mSharedList.size() + 1;
        }else {
            return  1;
        }

    }

    @Override
    public Object getItem(int position) {
        return mSharedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        //最后一位显示添加
        if (position == getCount()-1){
            convertView =  mInflater.inflate(R.layout.item_add_img, null);
            TextView tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
            tv_user_name.setVisibility(View.GONE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnClickLitener != null){
                        mOnClickLitener.onItemClick(v);
                    }
                }
            });

        }else {
            convertView = mInflater.inflate(R.layout.item_add_img, parent, false);
            ImageView iv_user_img = (ImageView) convertView.findViewById(R.id.iv_user_img);
            TextView tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);

            if (mSharedList.size()>0){
                    OrgStrMemberItemTmp sharedlistItem = mSharedList.get(position);
                    String img = sharedlistItem.getImg();
                    String userName = sharedlistItem.getUserName();
                    ImageLoaderHelper.loadImage(mContext, ImageSizeConvertHelper.getAvatarImageUrl(img),
                            iv_user_img, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
                    tv_user_name.setVisibility(View.VISIBLE);
                    tv_user_name.setText(userName);

            }
        }

        return convertView;
    }



    public static interface OnClickLitener {
        void onItemClick(View view);
    }
}
