package cn.symedor.brivirel.newsolution.ui.maipan.piccache;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudRequestManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean.FileIDListBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudFileDownLoadURLRepBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;

/**
 * Loads a file cloud picture into an ImageView: from the disk cache (keyed by fsMetaID) or, on a
 * miss, through the file's download URL (mclound/file/download) into the cache.
 */
public class PicCacheManage {

    private static PicCacheManage instance;

    private PicCacheManage() {
    }

    public static PicCacheManage getInstance() {
        if (instance == null) {
            synchronized (PicCacheManage.class) {
                if (instance == null)
                    instance = new PicCacheManage();
            }
        }
        return instance;
    }

    public void getCacheFromLocal(final Activity activity, final String fsMetaID, final String fileID, final String folderID,
                                  final ImageView iv, final int type) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap localBmp = DiskLruCacheManage.getInstance().getBitmap(fsMetaID, type);
                if (localBmp == null) {
                    localBmp = getCacheFromServer(activity, fsMetaID, fileID, folderID, type);
                }
                if (activity == null) {
                    return;
                }
                final Bitmap finalBmp = localBmp;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalBmp == null) {
                            iv.setImageResource(R.drawable.ic_maipan_file_picture);
                        } else {
                            iv.setImageBitmap(finalBmp);
                        }
                    }
                });
            }
        });
    }

    private Bitmap getCacheFromServer(Activity activity, String fsMetaID, String fileID, String folderID, int type) {
        ArrayList<FileIDListBean> fileIDListBeans = new ArrayList<>();
        FileIDListBean fileIDListBean = new FileIDListBean();
        fileIDListBean.setFileID(fileID);
        fileIDListBean.setFolderID(folderID);
        fileIDListBeans.add(fileIDListBean);
        String clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        McloudFileDownLoadURLRepBean urlRepBean = McloudRequestManage.getInstance().getFileDownloadURL(activity, clientID, fileIDListBeans);
        if (urlRepBean == null || urlRepBean.getDownloadURLList() == null || urlRepBean.getDownloadURLList().isEmpty()) {
            return null;
        }
        DiskLruCacheManage.getInstance().saveInDiskLruCache(fsMetaID, urlRepBean.getDownloadURLList().get(0).getDownloadURL());
        return DiskLruCacheManage.getInstance().getBitmap(fsMetaID, type);
    }
}
