/*
 * Loads pictures or videos from the device's external MediaStore through Android's LoaderManager
 * and turns the cursor rows into a list of AlbumItemBean. The loaderType fixed in the constructor
 * picks the query built in onCreateLoader, the columns read in onLoadFinished and the callback
 * that receives the list. The loader id picks between an unfiltered query and a category query,
 * which for pictures filters by a path fragment passed in the args Bundle. Rows whose file is
 * missing or empty on disk are dropped, and the list is handed to the matching callback even when
 * it is empty or the cursor is null.
 */
package cn.symedor.brivirel.newsolution.ui.album;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.symedor.brivirel.easeui.controller.AlbumItemBean;
import cn.symedor.brivirel.newsolution.ui.album.callback.PicResourceLoadCallBack;
import cn.symedor.brivirel.newsolution.ui.album.callback.VideoResourceLoadCallBack;
import cn.symedor.brivirel.newsolution.ui.album.itembean.AlbumConstant;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.RomUtils;

import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.util.ArrayList;

public class ResourseLoadManage implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * LOADER_ALL and LOADER_CATEGORY are loader ids checked in onCreateLoader, while LOADER_PIC
     * and LOADER_VIDEO are values for loaderType.
     */
    public static final int LOADER_ALL = 0;
    public static final int LOADER_CATEGORY = 1;
    public static final int LOADER_PIC = 3;
    public static final int LOADER_VIDEO = 4;
    public static final int NODATA_NUM = 0;
    /**
     * Column names used to read video orientation; the Meizu name is used only when RomUtils
     * reports a Meizu ROM.
     */
    public static final String ORIENTATION = "orientation";
    public static final String MEIZU_ORIENTATION = "orientation:1";
    // 定义查询的字段
    private final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.ImageColumns._ID,

    };
    /**
     * Positions in this array name the columns read in onLoadFinished: 0 path, 2 date added, 7
     * duration, 8 and 9 width and height. The video queries pass no projection, so these names
     * only pick columns out of the full row.
     */
    private final String[] VIDEO_PROJECTION = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.ALBUM,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Thumbnails.WIDTH,
            MediaStore.Video.Thumbnails.HEIGHT,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Thumbnails.DATA,
            MediaStore.Video.Thumbnails.HEIGHT,
            MediaStore.Video.Thumbnails.WIDTH,
            MediaStore.Video.Media._ID,

    };
    private Context context;
    private PicResourceLoadCallBack picResourceLoadCallBack;
    private VideoResourceLoadCallBack videoResourceLoadCallBack;
    private String[] selectionArgArray;
    /**
     * Must be LOADER_PIC or LOADER_VIDEO; for any other value onCreateLoader returns null and no
     * callback is ever called.
     */
    private int loaderType;

    /**
     * The Activity is kept as the Context given to CursorLoader. Either callback may be null; only
     * the one matching loaderType is used.
     */
    public ResourseLoadManage(Activity context, PicResourceLoadCallBack picResourceLoadCallBack, VideoResourceLoadCallBack videoResourceLoadCallBack, int loaderType) {
        this.context = context;
        this.picResourceLoadCallBack = picResourceLoadCallBack;
        this.videoResourceLoadCallBack = videoResourceLoadCallBack;
        this.loaderType = loaderType;
        switch (loaderType) {
            case LOADER_PIC:
                selectionArgArray = new String[]{"image/jpeg", "image/png", "image/jpg"};

                break;
            case LOADER_VIDEO:
                selectionArgArray = new String[]{"video/*"};

                break;
            default:

                break;
        }

    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == LOADER_ALL) {
            if (loaderType == LOADER_PIC) {
                return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null, null);
            } else if (loaderType == LOADER_VIDEO) {
                // All video columns, newest first, since VIDEO_PROJECTION[2] is DATE_ADDED and the
                // sort becomes "date_added DESC".
                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, VIDEO_PROJECTION[2] + " DESC");

            }

        } else if (id == LOADER_CATEGORY) {
            if (loaderType == LOADER_PIC) {
                // Keeps only images with a size above zero whose DATA path contains the "path"
                // string from args, newest first; for example a path of "DCIM/Camera" becomes the
                // LIKE argument "%DCIM/Camera%". args must not be null here.
                return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                        // Condition 过滤查询条件
                        IMAGE_PROJECTION[4] + ">0 AND " +
                                IMAGE_PROJECTION[0] + " like ?",
                        new String[]{"%" + args.getString("path") + "%"},
                        IMAGE_PROJECTION[2] + " DESC");
            } else if (loaderType == LOADER_VIDEO) {
                // The video category query ignores args and is the same as the LOADER_ALL video
                // query.
                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, VIDEO_PROJECTION[2] + " DESC");

            }
        }
        // Reached for an unknown id or a loaderType that is neither picture nor video.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // data 查询语句最后返回的结果集
        ArrayList<AlbumItemBean> albumItemBeans = new ArrayList<>();
        // 判断结果集是否存在
        if (data == null) {
            // A null cursor still reports an empty list, so the caller is not left waiting.
            onLoadFinished(albumItemBeans);
            return;
        }

        // 判断集合是否大于0
        if (data.getCount() > 0) {
            // The do-while reads the row moveToFirst lands on before calling moveToNext, so the
            // first row is not skipped.
            data.moveToFirst();// 光标移动到第一行
            do {// 遍历列表

                // Reset for each row so values from the previous row never leak into an item.
                String resPath = "";//资源路径
                int orientation = 0;//竖拍还是横拍的问题
                long createTimestamp = 0;//创建时间
                int height = 0;//高的问题
                int width = 0;//宽
                String timeLength = "";
                if (loaderType == LOADER_PIC) {//加载图片
                    // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks
                    // the column, which ends the whole load.
                    resPath = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));//picture
                    createTimestamp = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                    width = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[5]));
                    height = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[6]));

                    // Only files that exist and are longer than zero bytes are added, so stale
                    // MediaStore rows are left out.
                    if (fileExist(resPath)){
                        AlbumItemBean albumItemBean = new AlbumItemBean();
                        albumItemBean.setCreateTimestamp(createTimestamp);
                        albumItemBean.setResLocalPath(resPath);
                        albumItemBean.setHeight(height);
                        albumItemBean.setWidth(width);
                        albumItemBean.setType(AlbumConstant.ALBUM_RES_TYPE_PIC);
                        albumItemBeans.add(albumItemBean);
                    }


                } else if (loaderType == LOADER_VIDEO) {//加载视频

                    resPath = data.getString(data.getColumnIndexOrThrow(VIDEO_PROJECTION[0]));
                    createTimestamp = data.getLong(data.getColumnIndexOrThrow(VIDEO_PROJECTION[2]));
                    width = data.getInt(data.getColumnIndexOrThrow(VIDEO_PROJECTION[8]));
                    height = data.getInt(data.getColumnIndexOrThrow(VIDEO_PROJECTION[9]));

                    // Duration is kept as a string here and parsed when the item is built.
                    timeLength = data.getString(data.getColumnIndexOrThrow(VIDEO_PROJECTION[7]));
                    data.getInt(data.getColumnIndexOrThrow(VIDEO_PROJECTION[10]));
                    data.getInt(data.getColumnIndexOrThrow(VIDEO_PROJECTION[11]));
                    data.getInt(data.getColumnIndexOrThrow(VIDEO_PROJECTION[13]));
                    data.getInt(data.getColumnIndexOrThrow(VIDEO_PROJECTION[14]));
                    // On the ROMs listed in isNoOrientation no orientation column is read and
                    // orientation stays 0.
                    if (!isNoOrientation()) {
                        if (RomUtils.isMeizuRom()) {
                            orientation = data.getInt(data.getColumnIndex(MEIZU_ORIENTATION));
                        } else {
                            // If the orientation read throws, the error is logged and orientation
                            // stays 0 for this row.
                            try {
                                orientation = data.getInt(data.getColumnIndex(ORIENTATION));
                            } catch (Exception e) {
                                XLog.e("无该类型，请对该机型的资源读取做适配处理" + e.getMessage());
                            }
                        }
                    }

                    if (fileExist(resPath)){
                        AlbumItemBean albumItemBean = new AlbumItemBean();
                        albumItemBean.setCreateTimestamp(createTimestamp);
                        albumItemBean.setResLocalPath(resPath);
                        albumItemBean.setOrientation(orientation);
                        albumItemBean.setHeight(height);
                        albumItemBean.setWidth(width);
                        // DURATION is read as a string; a null or non-numeric value is recorded
                        // as 0.
                        try {
                            albumItemBean.setTimeLength(Long.valueOf(timeLength));
                        } catch (NumberFormatException e) {
                            albumItemBean.setTimeLength(0L);
                        }
                        albumItemBean.setType(AlbumConstant.ALBUM_RES_TYPE_VIDEO);
                        albumItemBeans.add(albumItemBean);
                    }

                }


            } while (data.moveToNext());

            // The list keeps the cursor order, which for videos is newest first.
            onLoadFinished(albumItemBeans);
        } else {
            //没有数据啊
            onLoadFinished(albumItemBeans);
        }
    }

    /**
     * Routes the list by loaderType; if the matching callback is null the result is dropped.
     */
    private void onLoadFinished(ArrayList<AlbumItemBean> albumItemBeans) {
        if (loaderType == LOADER_PIC) {

            if (picResourceLoadCallBack != null)
                picResourceLoadCallBack.onPictureLoadFinished(albumItemBeans);


        } else if (loaderType == LOADER_VIDEO) {

            if (videoResourceLoadCallBack != null)
                videoResourceLoadCallBack.onVideoLoadFinished(albumItemBeans);


        }
    }

    /**
     * True on Samsung, Vivo, Oppo, Huawei, Smartisan or OnePlus ROMs as reported by RomUtils.
     */
    private boolean isNoOrientation() {
        return RomUtils.isSamsung() || RomUtils.isVivoRom() || RomUtils.isOppoRom() || RomUtils.isHuaweiRom() || RomUtils.isSmartisanRom() || RomUtils.isOnePlus();

    }

    /**
     * No cursor or list is held by this class, so there is nothing to release on reset.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * 文件是否存在
     */
    private boolean fileExist(String resPath) {
        // A null or empty path, a missing file or a zero-length file all give false; for example
        // an existing 0-byte file is treated as absent.
        boolean exist = false;
        File file;
        if (!TextUtils.isEmpty(resPath)) {
            file = new File(resPath);
            if (file.exists() && file.length() > 0)
                exist = true;
        }
        return exist;
    }
}
