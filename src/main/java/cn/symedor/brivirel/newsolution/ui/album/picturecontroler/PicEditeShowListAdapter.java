/*
 * Feeds the horizontal strip of chosen pictures and videos shown by PictureEditActivity. The
 * activity passes in its chosen list and the item to highlight. onBindViewHolder loads each
 * thumbnail with Glide, shows a video badge for non-picture types, and marks the row whose local
 * path equals the current item's path. A tap reports the item to the registered
 * ItemSelectedCallBack and makes it the current item; the strip only repaints when the caller
 * calls notifyDataSetChanged.
 */
package cn.symedor.brivirel.newsolution.ui.album.picturecontroler;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.controller.AlbumItemBean;
import cn.symedor.brivirel.newsolution.ui.album.callback.impl.ItemSelectedCallBack;
import cn.symedor.brivirel.newsolution.ui.album.itembean.AlbumConstant;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * 显示当前已经选中的图片集合
 */
public class PicEditeShowListAdapter extends RecyclerView.Adapter {


    /**
     * Highlight target, matched by local path rather than by identity, so an item from another
     * list with the same path also lights up; while it is null, onBindViewHolder leaves each row's
     * selected state as it was.
     */
    private AlbumItemBean currentItem;

    /**
     * Replaced by setItemBeanArrayList with the caller's own list, so later adds and removes on
     * that list show up after the next notifyDataSetChanged.
     */
    private ArrayList<AlbumItemBean> itemBeanArrayList = new ArrayList<>();

    private Activity activity;
    //item回调
    private ItemSelectedCallBack itemSelectedCallBack;
    public PicEditeShowListAdapter(Activity activity) {
        this.activity = activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout params from the XML are not applied to the
        // row.
        View view = View.inflate(activity, R.layout.inflate_album_item_rv_show, null);
        PicEditeShowListViewHolder viewHolder = new PicEditeShowListViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PicEditeShowListViewHolder viewHolder = (PicEditeShowListViewHolder) holder;
        //bean
        AlbumItemBean albumItemBean = itemBeanArrayList.get(position);
        //type
        int type = albumItemBean.getType();
        // Any type other than ALBUM_RES_TYPE_PIC is treated as video and gets the badge.
        boolean isPic = type == AlbumConstant.ALBUM_RES_TYPE_PIC;
        //设置标识视频的显示
        viewHolder.ivLogoVideo.setVisibility(isPic ? View.GONE : View.VISIBLE);

        //拿媒体的本地路径
        String resLocalPath = albumItemBean.getResLocalPath();
        //显示的时候有时候回传空的activity 可以判一下
        if (activity == null) {
            // Returning here skips the image load, the highlight and the click listener for this
            // row.
            return;
        }
        //显示
        Glide.with(activity).load(resLocalPath).apply(new RequestOptions()
                .placeholder(R.drawable.default_error))
                .into(viewHolder.ivEditePicsShow);

        //当前选中的判定,以及图片视频的绿色
        if (currentItem != null) {
            boolean b = resLocalPath.equals(currentItem.getResLocalPath());
            //设置选中背景
            viewHolder.ivGreenBg.setSelected(b);
        }

        //选中点击
        viewHolder.ivEditePicsShow.setOnClickListener((v) -> {
            // With no callback the tap does nothing, not even moving the highlight. setCurrentItem
            // does not redraw; in PictureEditActivity the callback moves the pager, and
            // onPageSelected then calls notifyDataSetChanged when the page changes.
            if (itemSelectedCallBack != null) {
                itemSelectedCallBack.onItemSelected(albumItemBean);
                //设置当前的item
                setCurrentItem(albumItemBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemBeanArrayList.size();
    }

    public ArrayList<AlbumItemBean> getItemBeanArrayList() {
        return itemBeanArrayList;
    }

    public void setItemBeanArrayList(ArrayList<AlbumItemBean> itemBeanArrayList) {
        // Stores the reference without copying it and without notifying; callers refresh the strip
        // themselves.
        this.itemBeanArrayList = itemBeanArrayList;
    }

    public void setOnPicEditeShowListClick(ItemSelectedCallBack callBack) {
        this.itemSelectedCallBack = callBack;
    }

    public AlbumItemBean getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(AlbumItemBean currentItem) {
        this.currentItem = currentItem;
    }

    static class PicEditeShowListViewHolder extends RecyclerView.ViewHolder{

        private  RelativeLayout rlytEditpicsItemShow;

        private  ImageView ivEditePicsShow;
        private  ImageView ivGreenBg;
        //视频标识
        private  ImageView ivLogoVideo;

        public PicEditeShowListViewHolder(View itemView) {
            super(itemView);

            rlytEditpicsItemShow = (RelativeLayout) itemView.findViewById(R.id.rlyt_editpics_item_show);
            ivEditePicsShow = (ImageView) itemView.findViewById(R.id.iv_edite_pics_show);
            ivGreenBg = (ImageView) itemView.findViewById(R.id.iv_green_bg);
            //视频标识
            ivLogoVideo = (ImageView) itemView.findViewById(R.id.iv_logo_video);
        }
    }


}
