/*
 * Process-wide singleton that holds the album editing state shared between screens: the full album
 * list, the chosen items, the clicked item, the open mode, the original list and the list to send.
 * Callers read and replace these through plain getters and setters. Only setSendList copies into
 * its list instead of swapping the reference.
 */
package cn.symedor.brivirel.easeui.controller;

import java.util.ArrayList;

/**
 * @Description:单例 纳管相册编辑的数据缓存
 */

public class AlbumEditeManage {

    //获取更多资源的相册列表数据
    //然后发送消息图片等都是从此处获取发送
    private ArrayList<AlbumItemBean> albumItemList=new ArrayList<>();
    /**
     * Created on the first getInstance call; the lock is taken only while it is still null, and
     * the second null check stops a thread that waited on the lock from building another one.
     */
    private static AlbumEditeManage instance;
    private AlbumItemBean currentClickItem;
    /**
     * Replaced by reference in setChoosedList, unlike sendList.
     */
    private ArrayList<AlbumItemBean> choosedList=new ArrayList<>();
    private int openType;
    private int videoEditeAccessType;
    private ArrayList<AlbumItemBean> currentOrgList;
    private ArrayList<AlbumItemBean> sendList=new ArrayList<>();

    public static AlbumEditeManage getInstance(){
        if(instance==null){
        synchronized (AlbumEditeManage.class){
        if(instance==null){

                instance = new AlbumEditeManage();
        }

        }
        }
        return instance;
    }

    private AlbumEditeManage(){}

    public ArrayList<AlbumItemBean> getAlbumItemList() {
        return albumItemList;
    }

    public void setAlbumItemList(ArrayList<AlbumItemBean> albumItemList) {
        this.albumItemList = albumItemList;
    }

    public ArrayList<AlbumItemBean> getChoosedList() {
        return choosedList;
    }

    public void setChoosedList(ArrayList<AlbumItemBean> choosedList) {
        this.choosedList = choosedList;
    }

    /**
     * 变量作用发送当前点击的item对象 --》 回显编辑的位置进去
     */

    public AlbumItemBean getCurrentClickItem() {
        return currentClickItem;
    }

    public void setCurrentClickItem(AlbumItemBean currentClickItem) {
        this.currentClickItem = currentClickItem;
    }

    /**
     * 变量作用是标记打开相册医用是进行的哪种操作
     * 0表示是编辑当前点击item 1表示是多选图片-视频   2表示是视频录制完成进入到相册编辑  3表示是拍摄完成进入到相册编辑
     */

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getOpenType() {
        return openType;
    }

    public int getVideoEditeAccessType() {
        return videoEditeAccessType;
    }

    public void setVideoEditeAccessType(int videoEditeAccessType) {
        this.videoEditeAccessType = videoEditeAccessType;
    }

    public void setCurrentOrgList(ArrayList<AlbumItemBean> currentOrgList) {
        this.currentOrgList = currentOrgList;
    }

    public ArrayList<AlbumItemBean> getCurrentOrgList() {
        return currentOrgList;
    }

    public ArrayList<AlbumItemBean> getSendList() {
        return sendList;
    }

    /**
     * Refills the existing list in place, so a reference taken earlier from getSendList stays
     * current; passing that same list empties it, since clear runs before addAll.
     */
    public void setSendList(ArrayList<AlbumItemBean> list) {
        sendList.clear();
        sendList.addAll(list);
    }
}
