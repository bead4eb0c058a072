/*
 * Binds MyFileAdapter's rows as folders: it hides the file icon, shows the more button, uses a
 * folder image, and fills name, update time and size from each item's FolderInfoBean. Row taps go
 * to the action's onClickFileItem, which in SaveInMcloudActivity opens that folder.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.app.Activity;
import android.text.format.Formatter;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.myfile.MyFileAdapter;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.ListAdapterItemBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FolderInfoBean;

import com.alrilin.shinelibrary.utils.DateUtils;

public class SaveInMcloudAdapter extends MyFileAdapter {

    public SaveInMcloudAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(final FileHolder holder, final int position) {
        ListAdapterItemBean listAdapterItemBean = fileAdapterList.get(position);
        // Every row here is a folder, so the file icon is hidden and the more button shown.
        holder.iv_file.setVisibility(View.GONE);
        holder.iv_more.setVisibility(View.VISIBLE);
        holder.rlyt_item_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) {
                    action.onClickFileItem(holder,position);
                }
            }
        });


        int fileTypes = R.drawable.ic_maipan_file;



        holder.riv_file.setImageResource(fileTypes);
        String fileName;
        FolderInfoBean folderInfoBean = listAdapterItemBean.getFolderInfoBean();
        fileName = folderInfoBean.getFolderName();

        holder.tv_file_name.setText(fileName);

        long date = folderInfoBean.getUpdateTime();
        // The update time is formatted against currenTime from MyFileAdapter.
        String timeStr = DateUtils.getTimeStr(date, currenTime);
        holder.tv_file_date_time.setText(timeStr);
        double folderSize = folderInfoBean.getFolderSize();
        // The folder size is multiplied by 1000 and cast to long bytes, so 2.5 becomes 2500 before
        // formatting.
        String fileSizeString = Formatter.formatFileSize(UnionApplication.getContext(), (long) (folderSize * 1000));
        holder.tv_file_size.setText(fileSizeString);

    }

}
