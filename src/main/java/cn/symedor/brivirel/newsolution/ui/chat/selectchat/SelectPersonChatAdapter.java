/*
 * Fills a row for each group chat: an image area, the chat name and the member count. Chats with
 * several images show a grid of thumbnails, and a chat with one image shows a single rounded
 * avatar. A row's position among the data items decides which of two divider views is visible.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selectchat;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.widget.SImageView.SImageView;
import cn.symedor.brivirel.newsolution.widget.SImageView.range.WeChatLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupChatItem;

import java.util.ArrayList;
import java.util.List;

public class SelectPersonChatAdapter extends BaseQuickAdapter<SubGroupChatItem, BaseViewHolder> {


    public SelectPersonChatAdapter(int layoutResId, @Nullable List<SubGroupChatItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubGroupChatItem item) {

        List<SubGroupChatItem> data = getData();
        // A null or empty image list skips both image branches, leaving the grid and avatar views
        // as the holder last set them.
        ArrayList<String> groupChatImg = item.getGroupChatImg();

        String groupChatName = item.getGroupChatName();
        int groupNumber = item.getGroupNumber();//群人数

        SImageView gridView = helper.getView(R.id.siv_main);
        RoundedImageView ivImage = helper.getView(R.id.iv_select_chat_img);

        if (groupChatImg != null && groupChatImg.size() > 0) {

            // Two or more images use the grid view; exactly one uses the rounded avatar.
            if (groupChatImg.size() > 1) {

                ArrayList<String> picList = new ArrayList<>();
                for (int i = 0; i < groupChatImg.size(); i++) {
                    String imgThumUrl = groupChatImg.get(i);
                    // Empty entries are replaced by a fixed placeholder URL, so each grid cell
                    // still gets an address.
                    if (StringUtils.isEmpty(imgThumUrl)) {
                        imgThumUrl = "http://img.example/image/default.jpg";
                    }
                    // The same fixed query suffix is appended to every URL, including the
                    // placeholder.
                    picList.add(imgThumUrl + "?imageView/1/w/100/h/100");
                }
                String[] picArray = picList.toArray(new String[0]);

                gridView.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);
                // A grid only appears when the list has two or more images.
                gridView.setDisplayShape(2);
                gridView.setLayoutManager(new WeChatLayoutManager(mContext));
                gridView.setBackgroundResource(R.drawable.share_gray_fillet_bg);
                gridView.setImageUrls(picArray);


            } else {
                gridView.setVisibility(View.GONE);
                ivImage.setVisibility(View.VISIBLE);
                // With one image, that URL is resized through getAvatarImageUrl, and the group
                // default drawable is the fallback.
                String imgThumUrl = groupChatImg.get(0);

                ImageLoaderHelper.loadImage(helper.itemView.getContext(),
                        ImageSizeConvertHelper.getAvatarImageUrl(imgThumUrl),
                        ivImage, ImageLoaderHelper.getRoundDefaultOptions(
                                R.drawable.ic_selectchatgroup_default, R.drawable.bg_image_loading));

            }


        }

        helper.setText(R.id.tv_select_chat_name, groupChatName)
                .setText(R.id.tv_select_chat_num, String.valueOf(groupNumber));

        // Subtracting the header count turns the adapter position into an index into getData. For
        // example, with one header, layout position 3 is data index 2.
        int index = helper.getLayoutPosition() - getHeaderLayoutCount();
        if (data != null && data.size() > 0) {

            if (data.size() > 1) {
                // With several chats, only the last data row shows v_line; every other row shows
                // line instead. For example, with 3 items, index 2 gets v_line and indices 0 and 1
                // get line.
                if (index == data.size() - 1) {
                    helper.setVisible(R.id.line, false);
                    helper.setVisible(R.id.v_line, true);
                } else {
                    helper.setVisible(R.id.line, true);
                    helper.setVisible(R.id.v_line, false);
                }

            } else {
                // A single chat is treated as the last row, so it shows v_line.
                helper.setVisible(R.id.line, false);
                helper.setVisible(R.id.v_line, true);
                return;
            }
        }

    }

    public void setActivity(Activity activity) {
    }
}
