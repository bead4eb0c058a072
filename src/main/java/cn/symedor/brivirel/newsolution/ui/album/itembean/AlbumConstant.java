/*
 * Holds the shared constants of the album screens: open modes, selection count bounds, media type
 * codes, the edit request code and a time unit factor.
 */
package cn.symedor.brivirel.newsolution.ui.album.itembean;

/**
 * PictureEditActivity compares the open type with ALL_OPEN and each item's type with
 * ALBUM_RES_TYPE_PIC; any open type other than ALL_OPEN keeps pictures only.
 */
public class AlbumConstant {

    public static final String VIDEOTHUMBNAIL_TEMP_DIR = "videoThumbail";


    /**
     * 相册打开类型
     */

    //所有类型的资源都显示,不按类型过滤
    public static final int ALL_OPEN = 2;
    //按类型过滤,只显示图片
    public static final int CATEGORY_OPEN = 3;


    /**
     * 图片编辑集合选中数量
     */

    public static final int ALBUM_RES_CHOOSE_NUM_ERROR = -1;
    //未选中时
    public static final int ALBUM_RES_CHOOSE_NUM_UNCHOOSED = 0;
    //默认最多选9张
    public static final int ALBUM_RES_CHOOSE_NUM_MAX = 9;
    //默认最少一张
    public static final int ALBUM_RES_CHOOSE_NUM_MIN = 1;

    /**
     * 图片类型
     */

    //图片类型
    public static final int ALBUM_RES_TYPE_PIC = 0;
    //视频类型
    public static final int ALBUM_RES_TYPE_VIDEO = 1;

    /**
     * 图片编辑请求码
     */
    public static final int EDITE_REQUEST_CODE = 1000;

    //视频允许编辑
    public static final int EDITE_TYPE_VIDEO_ALLOW =4;
    //视频禁止编辑
    public static final int EDITE_TYPE_VIDEO_REFUSE =5;

    //时间单位换算,1000
    public static final int MILLION_TIME_UNIT = 1000;
}
