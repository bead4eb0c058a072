/*
 * Renders a cloud-file message as an icon, a file name with its suffix and a formatted size.
 * inflateContentView caches the views from the layout given by getContentResId. bindContentView
 * casts the message content to the file bean and writes those views. The two background methods
 * take their drawables from the global UI kit options.
 */
package cn.symedor.brivirel.msguikit.viewholder;

import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileSendMcloudFile;
import cn.symedor.brivirel.msguikit.impl.NimUIKitImpl;
import cn.symedor.brivirel.msguikit.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

public class MsgViewHolderFile extends MsgViewHolderBase {

    private TextView fileNameLabel;
    private ImageView fileIcon;
    private TextView fileStatusLabel;
    private ProgressBar progressBar;

    public MsgViewHolderFile(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        fileIcon = (ImageView) view.findViewById(R.id.message_item_file_icon_image);
        fileNameLabel = (TextView) view.findViewById(R.id.message_item_file_name_label);
        fileStatusLabel = (TextView) view.findViewById(R.id.message_item_file_status_label);
    }

    @Override
    protected void bindContentView() {
        SubMsgFileSendMcloudFile fileMsgModel = (SubMsgFileSendMcloudFile) message.getXzMsgBean().getContent();

        String suffix = fileMsgModel.getSuffix();
        // The icon resource comes from the bean, so the bean decides the file-type image.
        fileIcon.setImageResource(fileMsgModel.getFileImage());
        // An empty suffix shows the bare name; otherwise name and suffix are joined by a dot, so
        // "report" and "pdf" give "report.pdf".
        if (StringUtils.checkEmpty(suffix)) {
            fileNameLabel.setText(fileMsgModel.getFileName());
        }else {
            fileNameLabel.setText(fileMsgModel.getFileName()+"."+suffix);
        }

        // As in the card holder, the size is scaled by 1000 and truncated to whole bytes, so 1.5
        // becomes 1500 before formatting.
        String fileSize = Formatter.formatFileSize(context,(long)(fileMsgModel.getFileSize() * 1000.0));

        fileStatusLabel.setText(fileSize);
        fileStatusLabel.setVisibility(View.VISIBLE);
    }

    @Override
    protected int leftBackground() {
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }


    @Override
    protected int rightBackground() {
        // Outgoing file messages use the card right-hand background, while incoming ones use the
        // ordinary left-hand one.
        return NimUIKitImpl.getOptions().messageCardRightBackground;
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_file;
    }
}
