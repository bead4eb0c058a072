/*
 * Feeds the folder-picker popup, where each row shows a cover thumbnail, a label, and a check mark
 * on the last picked row. Rows 0 and 1 get fixed labels for all media and all videos, matching the
 * entries the activity puts first. Other rows are named after the cover file's parent folder. A
 * row tap moves the check mark, redraws, and passes the position to the PopItemClickCallBack.
 */
package cn.symedor.brivirel.newsolution.ui.album;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.controller.AlbumItemBean;
import cn.symedor.brivirel.newsolution.ui.album.callback.PopItemClickCallBack;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class PopAdapter extends RecyclerView.Adapter {

    /**
     * The activity also uses this as the categoryList key for the all-media map, alongside
     * ALLVIDEO.
     */
    public static final String ALLPIC_VIDEO = "图片和视频";
    private ArrayList<AlbumItemBean> beanArrayList = new ArrayList<>();
    private IdentifyAlbumActivity identifyAlbumActivity;
    private PopItemClickCallBack callBack;
    public PopAdapter(IdentifyAlbumActivity identifyAlbumActivity) {
        this.identifyAlbumActivity = identifyAlbumActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(identifyAlbumActivity, R.layout.inflate_album_popupwindow_item, null);
        return new PopAdapter.PopViewHolder(inflate);
    }

    /**
     * Row that shows the check mark; it starts on row 0 to match the unfiltered grid shown first.
     */
    private int currentChoosedPosition=0;
    public static final String ALLVIDEO = "所有视频";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PopViewHolder popViewHolder = (PopViewHolder) holder;
        AlbumItemBean albumItemBean = beanArrayList.get(position);
        String resLocalPath = albumItemBean.getResLocalPath();
        Object dataSource = resLocalPath;
        switch (position) {
            case 0: //第一个条目
                popViewHolder.tvName.setText(ALLPIC_VIDEO);
                break;
            case 1:
                popViewHolder.tvName.setText(ALLVIDEO);
                break;

            default:
                File file = new File(resLocalPath);
                File parentFile = file.getParentFile();
                String name = parentFile.getName();
                popViewHolder.tvName.setText(name);
                break;
        }

        int type = albumItemBean.getType(); //是视频还是图片
        // Items whose type is 0 are loaded by path string; every other type is loaded through a
        // file Uri.
        switch (type) {
            case 0:
                break;
            default:
                dataSource = Uri.fromFile(new File(resLocalPath));
                break;
        }


        if (identifyAlbumActivity == null) return;
        Glide.with(identifyAlbumActivity).load(dataSource).into(popViewHolder.ivIcon);


        if (currentChoosedPosition==position) {
            popViewHolder.ivChooosed.setVisibility(View.VISIBLE);
        }else {
            popViewHolder.ivChooosed.setVisibility(View.INVISIBLE);
        }
        popViewHolder.itemholderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the tap does nothing, not even move the mark. With one, the
                // full redraw clears the old mark before the activity reacts.
                if (callBack != null) {
                    currentChoosedPosition=position;
                    PopAdapter.this.notifyDataSetChanged();

                    callBack.onPopItemClick(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return beanArrayList.size();
    }

    public ArrayList<AlbumItemBean> getBeanArrayList() {
        return beanArrayList;
    }

    /**
     * Does not redraw; the activity calls notifyDataSetChanged after setting it.
     */
    public void setBeanArrayList(ArrayList<AlbumItemBean> beanArrayList) {
        this.beanArrayList = beanArrayList;
    }

    static class PopViewHolder extends RecyclerView.ViewHolder {
        public View itemholderView;
        public ImageView ivIcon;
        public ImageView ivChooosed;
        public TextView tvName;

        public PopViewHolder(View itemView) {
            super(itemView);
            itemholderView = itemView;
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            ivChooosed = (ImageView) itemView.findViewById(R.id.iv_choosed);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public void setPopItemClickCallBack(PopItemClickCallBack callBack) {
        this.callBack = callBack;
    }
}
