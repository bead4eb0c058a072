/*
 * Handles taps and selection toggles in the album grid of an IdentyfyAlbumAdapter. A tap stores
 * the clicked item, the open type and sometimes the chosen list in the AlbumEditeManage singleton
 * before starting an edit activity, so that state must be set before the activity starts. A toggle
 * adds or removes the item from the adapter's chosen list, capped at 9, then tells the activity
 * the new count and redraws the adapter. albumList is captured at construction, so setAlbumList
 * must be called if the adapter switches to another list instance.
 */
package cn.symedor.brivirel.newsolution.ui.album.callback.impl;

import android.content.Intent;

import cn.symedor.brivirel.easeui.controller.AlbumEditeManage;
import cn.symedor.brivirel.easeui.controller.AlbumItemBean;
import cn.symedor.brivirel.newsolution.ui.album.IdentyfyAlbumAdapter;
import cn.symedor.brivirel.newsolution.ui.album.callback.ItemClickCallBack;
import cn.symedor.brivirel.newsolution.ui.album.itembean.AlbumConstant;
import cn.symedor.brivirel.newsolution.ui.album.picturecontroler.PictureEditActivity;
import cn.symedor.brivirel.newsolution.ui.album.videocontroler.VideoEditeActivity;

import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.ArrayList;

public class AlbumClickCallBack implements ItemClickCallBack {
    private IdentyfyAlbumAdapter adapter;
    private ArrayList<AlbumItemBean> albumList;

    public AlbumClickCallBack(IdentyfyAlbumAdapter adapter) {
        this.adapter = adapter;
        // Positions from clicks are resolved against this list reference, not looked up again on
        // each click.
        albumList = adapter.getAlbumList();
    }

    @Override
    public void itemClick(int position) {
        Intent intent = null;
        Class<?> targetActivity = null;
        ArrayList<AlbumItemBean> choosedArrayList = adapter.getChoosedArrayList();
        int opentype = adapter.getOpentype();
        int size = choosedArrayList.size();
        AlbumItemBean currentItem = albumList.get(position);
        int type = currentItem.getType();
        // True when any item is already chosen and the clicked item's type is 1; with
        // CATEGORY_OPEN this blocks the click with a toast.
        boolean isChoosedExist = choosedPicVideoBoth(size, type);
        // opentype 3：图片或视频只能选其一
        if (isChoosedExist && opentype == AlbumConstant.CATEGORY_OPEN) {
            ToastUtils.showShort("不能同时选择图片或视频");
            return;
        }
        AlbumEditeManage.getInstance().setCurrentClickItem(currentItem);
        AlbumEditeManage.getInstance().setOpenType(opentype);
        switch (type) {
            case AlbumConstant.ALBUM_RES_TYPE_PIC://图片

                AlbumEditeManage.getInstance().setChoosedList(choosedArrayList);
                // Pictures always open PictureEditActivity for a result with EDITE_REQUEST_CODE.
                intent = new Intent(adapter.getActivity(), PictureEditActivity.class);
                adapter.getActivity().startActivityForResult(intent, AlbumConstant.EDITE_REQUEST_CODE);

                break;
            case AlbumConstant.ALBUM_RES_TYPE_VIDEO://视频
                // In CATEGORY_OPEN a video opens VideoEditeActivity for a result, without storing
                // the chosen list.
                if (opentype == AlbumConstant.CATEGORY_OPEN) {//选择视频需要单独处理
                    intent = new Intent(adapter.getActivity(), VideoEditeActivity.class);
                    adapter.getActivity().startActivityForResult(intent, AlbumConstant.EDITE_REQUEST_CODE);
                } else {//选择图片需要单独处理

                    // In other open types a video goes to PictureEditActivity through the plain
                    // startActivity below, so no result comes back.
                    AlbumEditeManage.getInstance().setChoosedList(choosedArrayList);
                    targetActivity = PictureEditActivity.class;

                }

                break;
            default:
                break;

        }

        if (targetActivity != null) {
            intent = new Intent(adapter.getActivity(), targetActivity);

            adapter.getActivity().startActivity(intent);
        }

    }

    @Override
    public void itemSelected(int position) {
        AlbumItemBean albumItemBean = albumList.get(position);
        String resLocalPath = albumItemBean.getResLocalPath();
        ArrayList<AlbumItemBean> choosedArrayList = adapter.getChoosedArrayList();
        // Membership is decided by local path, while removal below uses ArrayList.remove, which
        // matches by the bean's equals.
        boolean isExist = isContainsCurrentItem(resLocalPath, choosedArrayList);
        if (isExist) {//已经存在
            choosedArrayList.remove(albumItemBean);
        } else {
            // With 9 already chosen, a 10th toggle shows a toast and leaves the list unchanged.
            if (choosedArrayList.size() >= 9) {
                ToastUtils.showShort("你最多只能选择9个图片或者视频");
                return;
            }
            choosedArrayList.add(albumItemBean);
        }
        // The activity gets the new count first, then the grid redraws to show the changed
        // selection marks.
        adapter.getActivity().setViewClickable(choosedArrayList.size());
        adapter.notifyDataSetChanged();
    }

    private boolean isContainsCurrentItem(String resLocalPath, ArrayList<AlbumItemBean> choosedArrayList) {
        for (int i = 0; i < choosedArrayList.size(); i++) {
            String localPath = choosedArrayList.get(i).getResLocalPath();
            // A chosen entry with a null path would make this throw NullPointerException.
            if (localPath.equals(resLocalPath))
                return true;
        }
        return false;
    }

    public void setAlbumList(ArrayList<AlbumItemBean> albumList) {
        this.albumList = albumList;
    }

    /**
     * 是否同时选择了图片语视频
     */
    public boolean choosedPicVideoBoth(int size, int type) {
        // Checks only that something is chosen and that type equals 1; for example size 2 with
        // type 1 gives true and size 0 gives false whatever the type.
        boolean isChoosedPicVideoBoth = false;
        isChoosedPicVideoBoth = size > 0 && type == 1;
        return isChoosedPicVideoBoth;
    }
}
