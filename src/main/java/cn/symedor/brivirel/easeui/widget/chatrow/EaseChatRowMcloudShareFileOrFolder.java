/*
 * Renders a chat row for a shared cloud-drive file or folder, using the same sent and received
 * file layouts as the plain sent-file row but with the module header shown. onFindViewById caches
 * the views and widens the separator once the bubble is measured. onSetUpView reads the share bean
 * and sets a fixed header label. It picks a folder icon or a suffix-based file icon, shows the
 * name on up to two lines and puts the size in the middle text view. handleTextMessage then
 * updates send status or sends a read receipt.
 */
package cn.symedor.brivirel.easeui.widget.chatrow;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileOrFolderShareMcloud;
import cn.symedor.brivirel.easeui.utils.McloudFileTypeManage;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

public class EaseChatRowMcloudShareFileOrFolder extends EaseChatRow {

    private ImageView ivLogo;
    private TextView mTvPercentage;
    private View mViewSeparated;
    private TextView tvModuleName;
    private View vModuleLine;
    private TextView mTvTop;
    private TextView mTvMid;
    private TextView mTvBottom;
    private final ForegroundColorSpan blackSpan;
    private final ForegroundColorSpan graySpan;

    public EaseChatRowMcloudShareFileOrFolder(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context, message, position, adapter, viewType);
        // Both spans are built once per row from color resources and are applied only by
        // setTextColor.
        blackSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text_black));
        graySpan = new ForegroundColorSpan(context.getResources().getColor(R.color.deep_gray));
    }

    @Override
    protected void onInflateView() {
        // Direction picks the layout; every id found in onFindViewById must exist in both layouts,
        // since the results are used without null checks.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_files : R.layout.ease_row_sent_files, this);
    }

    @Override
    protected void onFindViewById() {
        tvModuleName = (TextView) findViewById(R.id.tv_moduleName);
        vModuleLine = findViewById(R.id.v_module_line);
        mTvTop = (TextView) findViewById(R.id.tv_top);
        mTvMid = (TextView) findViewById(R.id.tv_mid);
        mTvBottom = (TextView) findViewById(R.id.tv_bottom);
        ivLogo = (ImageView) findViewById(R.id.iv_preview);
        mTvPercentage = (TextView) findViewById(R.id.tv_percentage);
        mViewSeparated = findViewById(R.id.view_separated);
        // Unlike the plain sent-file row, the header and its divider are shown, to carry the label
        // set in onSetUpView.
        tvModuleName.setVisibility(View.VISIBLE);
        vModuleLine.setVisibility(View.VISIBLE);

        mViewSeparated.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean isInit = false;

            @Override
            public void onGlobalLayout() {
                // The flag makes the resize happen only on the first layout pass; the listener
                // stays registered, and setLayoutParams triggers further layouts that now return
                // early.
                if (isInit) {
                    return;
                }
                isInit = true;
                ViewGroup.LayoutParams layoutParams = mViewSeparated.getLayoutParams();
                // The separator takes 20% of the bubble width once it is known, truncated: a 480
                // px bubble gives 96 px.
                layoutParams.width = (int) (bubbleLayout.getWidth() * 0.20);
                mViewSeparated.setLayoutParams(layoutParams);
            }
        });

    }

    @Override
    public void onSetUpView() {

        // This fixed label goes in the header made visible in onFindViewById.
        tvModuleName.setText("我分享了文件");
        MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(message);
        // The cast assumes the extension content is SubMsgFileOrFolderShareMcloud; any other type
        // throws ClassCastException.
        SubMsgFileOrFolderShareMcloud sendFile = (SubMsgFileOrFolderShareMcloud) messageExtBean.getContent();
        String suffix = sendFile.getSuffix();
        String fileName = sendFile.getFileName();

        int resId = R.drawable.ic_maipan_file_unknown;


        //1:文档 2：压缩包 3：图片 4：视频 5：音频 6：apk
        if (sendFile.getIsDir() == 1) {
            resId = R.drawable.ic_maipan_file;
        }else {
            switch (McloudFileTypeManage.getInstance().getFileType(suffix)) {
    
    
                case 1:
                    // Document detail types other than the four handled fall back to the text-file
                    // icon.
                    int fileTypes = McloudFileTypeManage.getInstance().getFileDetailTypeBySuffix(suffix);
                    //DF_XLS = 14;DF_DOC = 12;DF_PDF = 15;DF_PPT = 13;
                    if (fileTypes == 12) {
                        resId = R.drawable.ic_wordfile_smalllogo;
                    } else if (fileTypes == 13) {
                        resId = R.drawable.ic_pptfile_smalllogo;
                    } else if (fileTypes == 14) {
                        resId = R.drawable.ic_excel_logo;
                    } else if (fileTypes == 15) {
                        resId = R.drawable.ic_pdf_smalllogo;
                    }else {
                        resId = R.drawable.ic_maipan_file_txt;
                    }
                    break;
    
                case 2:
                    resId = R.drawable.ic_maipan_file_zip;
                    break;
                case 3:
                    resId = R.drawable.ic_maipan_file_picture;
                    break;
                case 4:
                    resId = R.drawable.ic_maipan_file_video;
                    break;
                case 5:
                    resId = R.drawable.ic_maipan_file_music;
                    break;
                case 6:
                    resId = R.drawable.ic_maipan_file_apk;
                    break;
                // Categories outside 1–6 keep the unknown-file icon.
                default:
                    resId = R.drawable.ic_maipan_file_unknown;
    
            }
        }

        ivLogo.setImageResource(resId);

        mTvTop.setVisibility(View.VISIBLE);
        // An empty suffix shows only the name, so no lone trailing dot is appended.
        if (StringUtils.checkEmpty(suffix)){
            mTvTop.setText(sendFile.getFileName());
        }else {
            mTvTop.setText(sendFile.getFileName()+"."+suffix);
        }
        // Up to two lines with an end ellipsis are allowed, unlike the single middle-ellipsized
        // line of the plain sent-file row.
        mTvTop.setMaxLines(2);
        mTvTop.setEllipsize(TextUtils.TruncateAt.END);

        // The size moves to the middle text view and the bottom one is hidden, the reverse of the
        // plain sent-file row.
        mTvBottom.setVisibility(View.GONE);
        // The size is multiplied by 1000 and truncated to a long byte count, so 3.2 becomes 3200;
        // folders go through the same path with whatever size the bean holds.
        long fileSize = (long) (sendFile.getFileSize() * 1000.0);
        String size = Formatter.formatFileSize(getContext(), fileSize);
        mTvMid.setText(size);
        mTvMid.setVisibility(View.VISIBLE);

        handleTextMessage();


    }


    /**
     * For sent messages this registers the send callback and shows the status view for CREATE and
     * FAIL, the spinner for INPROGRESS, and hides both plus the percentage label for SUCCESS. For
     * received messages it sends a read ack only when unacked and only in one-to-one chats,
     * printing any HyphenateException instead of propagating it.
     */
    protected void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            //send message
            switch (message.status()) {

                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    mTvPercentage.setVisibility(View.GONE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
            }
        } else {
            if (!message.isAcked()) {
                if (message.getChatType() == EMMessage.ChatType.Chat) {
                    try {
                        EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Applies the gray span to [0, start) and the black span to [start, e.length()) of v's current
     * text; start must not exceed e.length(), and e.length() must not exceed the text length, or
     * setSpan throws.
     */
    private void setTextColor(TextView v, int start, String e) {
        SpannableStringBuilder style = new SpannableStringBuilder(v.getText().toString());
        style.setSpan(graySpan, 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(blackSpan, start, e.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        v.setText(style);
    }


    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onUpdateView() {
        // Notifying the adapter rebinds every visible row, not only this one.
        adapter.notifyDataSetChanged();
    }


}
