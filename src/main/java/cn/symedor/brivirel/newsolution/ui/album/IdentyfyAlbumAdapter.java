/*
 * Binds the album grid. Each cell shows a Glide thumbnail of the item's local file, plus a
 * duration label and video icon for videos. Its selection marker's selected state comes from a
 * path match against the chosen list. Taps on a cell and on its marker are forwarded by position
 * to the ItemClickCallBack set by the activity. The album list, chosen list and open type are set
 * from outside and held by reference; setAlbumList redraws, but setChoosedArrayList leaves the
 * redraw to the caller.
 */
package cn.symedor.brivirel.newsolution.ui.album;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.controller.AlbumItemBean;
import cn.symedor.brivirel.newsolution.ui.album.callback.ItemClickCallBack;
import cn.symedor.brivirel.newsolution.ui.album.itembean.AlbumConstant;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

public class IdentyfyAlbumAdapter extends RecyclerView.Adapter {

    private ItemClickCallBack callBack;
    /**
     * Held by reference: the activity passes in the manager's chosen list and reads it back for
     * preview and finish.
     */
    private ArrayList<AlbumItemBean> choosedArrayList = new ArrayList<>();
    private ArrayList<AlbumItemBean> albumList = new ArrayList<>();
    private IdentifyAlbumActivity activity;

    public IdentyfyAlbumAdapter(IdentifyAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(activity, R.layout.item_album_list_inflate, null);

        return new AlbumListViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumListViewHolder albumListViewHolder = (AlbumListViewHolder) holder;
        // Listeners capture this bind's position; notifyDataSetChanged rebinds them after the list
        // changes.
        initClickCallBack(albumListViewHolder, position);
        AlbumItemBean albumItemBean = albumList.get(position);
        // Types other than picture or video are not drawn, so a recycled holder keeps its previous
        // content.
        switch (albumItemBean.getType()) {
            case AlbumConstant.ALBUM_RES_TYPE_PIC: //图片
                inflatePicItem(albumListViewHolder, albumItemBean);
                break;
            case AlbumConstant.ALBUM_RES_TYPE_VIDEO: //视频
                inflateVideoItem(albumListViewHolder, albumItemBean);
                break;

        }
    }

    private void inflatePicItem(AlbumListViewHolder albumListViewHolder, AlbumItemBean albumItemBean) {

        String path = albumItemBean.getResLocalPath();
        if (activity == null) return;
        Glide.with(activity).load(Uri.fromFile(new File(path))).into(albumListViewHolder.ivAlbumItem);
        albumListViewHolder.tvVideoTime.setVisibility(View.INVISIBLE);
        albumListViewHolder.ivVideo.setVisibility(View.INVISIBLE);
        // Picture cells always show the marker, unlike video cells.
        albumListViewHolder.iv_selected.setVisibility(View.VISIBLE);
        boolean selected = isSelected(path);
        albumListViewHolder.iv_selected.setSelected(selected);
    }

    /**
     * Linear scan comparing local paths, so a match counts even when the chosen bean is a
     * different object.
     */
    private boolean isSelected(String str) {
        for (AlbumItemBean bean : choosedArrayList) {
            String absolutePath = bean.getResLocalPath();
            if (absolutePath.equals(str)) {
                return true;
            }
        }
        return false;
    }

    private void initClickCallBack(AlbumListViewHolder albumListViewHolder, final int postion) {
        // With no callback set, no listener is attached, and a holder bound then stays without one
        // until it is bound again.
        if (callBack != null) {
            albumListViewHolder.rlytAlbumItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.itemClick(postion);
                }
            });
            albumListViewHolder.iv_selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.itemSelected(postion);
                }
            });
        }
    }

    private void inflateVideoItem(AlbumListViewHolder albumListViewHolder, AlbumItemBean albumItemBean) {
        String path = albumItemBean.getResLocalPath();
        if (activity == null) return;
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .apply(new RequestOptions().placeholder(R.drawable.default_error))
                .into(albumListViewHolder.ivAlbumItem);

        // The marker appears only in ALL_OPEN mode. The identify activity sets CATEGORY_OPEN, so
        // its video cells hide the marker and cannot be picked through it.
        boolean showmarker = opentype == AlbumConstant.ALL_OPEN;


        albumListViewHolder.iv_selected.setVisibility(showmarker ? View.VISIBLE : View.GONE);


        albumListViewHolder.ivVideo.setVisibility(View.VISIBLE);
        albumListViewHolder.tvVideoTime.setVisibility(View.VISIBLE);
        String longToStr = getLongToStr(albumItemBean.getTimeLength());
        albumListViewHolder.tvVideoTime.setText(longToStr);
        boolean selected = isSelected(path);
        albumListViewHolder.iv_selected.setSelected(selected);
    }

    /**
     * Turns milliseconds into mm:ss using whole seconds. For example, 5500 ms gives 5 s and 00:05,
     * 75000 ms gives 01:15, and 125000 ms gives 02:05; anything up to 1999 ms shows 00:01.
     */
    @NonNull
    private String getLongToStr(long timeLength) {
        String longToStr = "";
        long l = timeLength / 1000;
        if (l <= 1) {
            longToStr = "00:01";
        } else if (1 < l && l <= 60) {
            int i = (int) l;
            if (i >= 10) {
                longToStr = "00:" + i + "";
            } else {
                longToStr = "00:0" + i;
            }

        } else if (60 < l) {
            // Minutes above 60 get a fixed literal instead of a time.
            long i = (l / 60);
            if (i <= 1) {
                int i1 = (int) (l - 60 * i);
                if (i1 >= 10) {
                    longToStr = "01:" + i1;

                } else {
                    longToStr = "01:0" + i1;
                }
            } else if (i > 1 && i <= 60) {
                int i1 = (int) (l - 60 * i);
                if (i1 >= 10) {
                    if (i >= 10) {
                        longToStr = i + ":" + i1;
                    } else {
                        longToStr = "0" + i + ":" + i1;
                    }
                } else {
                    if (i >= 10) {
                        longToStr = i + ":0" + i1;
                    } else {
                        longToStr = "0" + i + ":0" + i1;
                    }
                }
            } else if (i > 60) {
                longToStr = "wtf";
            }
        }
        return longToStr;
    }


    @Override
    public int getItemCount() {
        return albumList.size();
    }

    public ArrayList<AlbumItemBean> getAlbumList() {
        return albumList;
    }

    /**
     * Keeps the caller's list itself and redraws, so later changes by the caller show on the next
     * redraw.
     */
    public void setAlbumList(ArrayList<AlbumItemBean> albumList) {
        this.albumList = albumList;
        notifyDataSetChanged();
    }

    static class AlbumListViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlytAlbumItemView;
        private ImageView ivAlbumItem;
        private ImageView iv_selected;
        private TextView tvVideoTime;
        private ImageView ivVideo;

        public AlbumListViewHolder(View itemView) {
            super(itemView);
            rlytAlbumItemView = (RelativeLayout) itemView.findViewById(R.id.rlyt_album_item_view);
            ivAlbumItem = (ImageView) itemView.findViewById(R.id.iv_albumitem);
            iv_selected = (ImageView) itemView.findViewById(R.id.iv_selected);
            tvVideoTime = (TextView) itemView.findViewById(R.id.tv_video_time);
            ivVideo = (ImageView) itemView.findViewById(R.id.iv_video);
        }
    }

    public ArrayList<AlbumItemBean> getChoosedArrayList() {
        return choosedArrayList;
    }

    /**
     * No redraw here; the activity calls notifyDataSetChanged right after.
     */
    public void setChoosedArrayList(ArrayList<AlbumItemBean> choosedArrayList) {
        this.choosedArrayList = choosedArrayList;
    }

    public IdentifyAlbumActivity getActivity() {
        return activity;
    }

    public void setOnItemClickCallBack(ItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    private int opentype;

    /**
     * Decides whether video cells show their selection marker; the preview button reads it to pass
     * the mode on.
     */
    public void setOpenType(int open_refloat) {
        this.opentype = open_refloat;
    }

    public int getOpentype() {
        return opentype;
    }
}
