/*
 * Renders a chat row for a message whose extension content is a cloud-drive file that was sent,
 * picking the sent or received bubble layout from the message direction. onFindViewById caches the
 * child views, hides the module header and sizes the separator once layout is known. onSetUpView
 * then reads the extension bean, chooses an icon from the suffix, and fills in the name and size.
 * It ends by calling handleTextMessage for send status or read receipts. The two color spans are
 * resolved once in the constructor and are used only by setTextColor.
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
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileSendMcloudFile;
import cn.symedor.brivirel.easeui.utils.McloudFileTypeManage;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

public class EaseChatRowMcloudSendFile extends EaseChatRow {

    private ImageView ivLogo;
    private TextView mTvPercentage;
    private View mViewSeparated;
    private TextView tvModuleName;
    private View vModuleLine;
    private final ForegroundColorSpan blackSpan;
    private TextView mTvTop;
    private TextView mTvMid;
    private TextView mTvBottom;
    private final ForegroundColorSpan graySpan;

    public EaseChatRowMcloudSendFile(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context, message, position, adapter, viewType);
        // Colors are resolved from resources once per row, so setTextColor can apply gray before
        // its split index and black after it without looking them up again.
        blackSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text_black));
        graySpan = new ForegroundColorSpan(context.getResources().getColor(R.color.deep_gray));
    }

    @Override
    protected void onInflateView() {
        // Received messages use the received-files layout and any other direction the sent-files
        // layout; both must contain every id looked up in onFindViewById, because the casts and
        // setVisibility calls there assume the views exist.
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
        // The module header and its line stay hidden for plain sent files, so the text given to
        // tvModuleName in onSetUpView is not shown.
        tvModuleName.setVisibility(View.GONE);
        vModuleLine.setVisibility(GONE);

        mViewSeparated.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean isInit = false;

            @Override
            public void onGlobalLayout() {
                // The listener is never removed, so it runs on every layout pass; the flag limits
                // the resize to the first pass, since setLayoutParams itself requests another
                // layout that would otherwise repeat it.
                if (isInit) {
                    return;
                }
                isInit = true;
                ViewGroup.LayoutParams layoutParams = mViewSeparated.getLayoutParams();
                // The separator width is 20% of the bubble's measured width, truncated: a 537 px
                // bubble gives 107 px. bubbleLayout has a real width only after layout, which is
                // why this waits for a global layout callback.
                layoutParams.width = (int) (bubbleLayout.getWidth() * 0.20);
                mViewSeparated.setLayoutParams(layoutParams);
            }
        });

    }

    @Override
    public void onSetUpView() {

        MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(message);
        // The cast assumes this row type always carries SubMsgFileSendMcloudFile content; any
        // other content type throws ClassCastException here.
        SubMsgFileSendMcloudFile sendFile = (SubMsgFileSendMcloudFile) messageExtBean.getContent();
        String suffix = sendFile.getSuffix();
        String path = sendFile.getPath();

        int resId = R.drawable.ic_maipan_file_unknown;


        //1:文档 2：压缩包 3：图片 4：视频 5：音频 6：apk

        switch (McloudFileTypeManage.getInstance().getFileType(suffix)) {


            case 1:
                // Documents get a finer icon from the detail type; any detail value other than the
                // four handled falls back to the text-file icon.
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
            // A category outside 1–6 keeps the unknown-file icon.
            default:
                resId = R.drawable.ic_maipan_file_unknown;

        }
        ivLogo.setImageResource(resId);

        // An empty suffix shows the bare name, so no trailing dot appears, as in "report.".
        if (StringUtils.checkEmpty(suffix)){
            mTvTop.setText(sendFile.getFileName());
        }else {
            mTvTop.setText(sendFile.getFileName()+"."+suffix);
        }
        mTvTop.setVisibility(View.VISIBLE);
        // A middle ellipsis on one line keeps both the start of a long name and its extension
        // visible.
        mTvTop.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        mTvTop.setSingleLine(true);

        tvModuleName.setText(sendFile.getFileName()+"."+suffix);
        mTvMid.setVisibility(View.GONE);

        // The stored size is scaled by 1000 and truncated to whole bytes before formatting, so 2.5
        // becomes 2500 and 0.0004 becomes 0; Formatter then renders the byte count with
        // locale-aware units.
        long fileSize = (long) (sendFile.getFileSize() * 1000.0);
        String size = Formatter.formatFileSize(getContext(), fileSize);
        mTvBottom.setText(size);
        mTvBottom.setVisibility(View.VISIBLE);

        handleTextMessage();


    }

    /**
     * For sent messages this registers the send callback and maps the current status onto the
     * progress bar and status view: CREATE and FAIL show the status view, INPROGRESS shows the
     * spinner, and SUCCESS hides both plus the percentage label. For received messages it sends a
     * read ack only while the message is unacked and only in one-to-one chats; group messages are
     * never acked here, and an ack failure is only printed.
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


    @Override
    protected void onBubbleClick() {

    }


    @Override
    protected void onUpdateView() {
        // This rebinds every visible row in the list, not just this one.
        adapter.notifyDataSetChanged();
    }

    /**
     * Colors v's current text gray from 0 to start and black from start to e.length(); e is used
     * only for its length, which must not exceed v's text length or setSpan throws
     * IndexOutOfBoundsException. For the text "Size: 2 MB" with start 6 and e equal to that text,
     * "Size: " is gray and "2 MB" is black.
     */
    private void setTextColor(TextView v, int start, String e) {
        SpannableStringBuilder style = new SpannableStringBuilder(v.getText().toString());
        style.setSpan(graySpan, 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(blackSpan, start, e.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        v.setText(style);
    }

}
