/*
 * Interfaces between the announcement screen and its presenter. The view supplies the group id,
 * the photo grid and the cancel state of its progress dialog. The presenter handles picked images,
 * submission and the current image list.
 */
package cn.symedor.brivirel.newsolution.ui.announcement;

import android.content.Intent;

import cn.symedor.brivirel.newsolution.base.IBasePresenter;
import cn.symedor.brivirel.newsolution.base.IBaseView;
import cn.symedor.brivirel.newsolution.ui.common.MemoUploadPhotoAdapter;

import java.util.ArrayList;

public interface AnnouncementCreateContract {
    /**
     * Basic template for operations：View, ActionListener
     * 这里是 Presenter 和 View 的协议契约
     */
    interface View extends IBaseView<AnnouncementCreateContract.Presenter> {
        void setImageListAdapter(MemoUploadPhotoAdapter mAdapter);

        String getGroupId();

        /**
         * True when the user cancelled the progress dialog; the presenter reads it to abandon a
         * submit.
         */
        boolean getProgressStop();
    }

    interface Presenter extends IBasePresenter {
        void onActivityResult(int requestCode, Intent intent);

        void submit(String title, String content);

        /**
         * Returns the images currently chosen in the photo grid; these are uploaded before the
         * post.
         */
        ArrayList<String> getImageList();
    }
}
