/*
 * Builds a chat row for a file message, showing a type icon, the file name and a formatted size.
 * onSetUpView parses the content into FileAssistantMcloudFileMsg and picks the icon from two
 * lookups in McloudFileTypeManage keyed by the suffix. It then fills the top and bottom text views
 * and hides the middle one. A one-time layout listener sizes the separator from the bubble width,
 * and tapping the bubble does nothing.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fileassistant.fileassistantchatrow;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean.FileAssistantMcloudFileMsg;
import cn.symedor.brivirel.easeui.utils.McloudFileTypeManage;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.FileAssistantMsgListAdapter;

import com.alrilin.shinelibrary.utils.GsonUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.mmutils.ConstantManager;

public class FileAssistantRowMcloudSendFile extends FileAssistantBaseChatRow {

    private TextView tvModuleName;
    private View vModuleLine;
    private ImageView ivLogo;
    private TextView mTvTop;
    private TextView mTvMid;
    private TextView mTvBottom;
    private TextView mTvPercentage;
    private View mViewSeparated;
    private TextView percentageView;

    /**
     * Built once per row in the constructor from color resources and used only by setTextColor.
     */
    private final ForegroundColorSpan blackSpan;
    private final ForegroundColorSpan graySpan;

    public FileAssistantRowMcloudSendFile(Context context, MessageExtBean message, int position, FileAssistantMsgListAdapter adapter, String nowLoginClientID) {
        super(context, message, position, adapter, nowLoginClientID);
        blackSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text_black));
        graySpan = new ForegroundColorSpan(context.getResources().getColor(R.color.deep_gray));
    }

    @Override
    protected View onInflateView() {
        return inflater.inflate(R.layout.ease_row_sent_files, this);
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
        percentageView = (TextView) findViewById(R.id.percentage);
        // Both are hidden for every row of this type.
        tvModuleName.setVisibility(GONE);
        vModuleLine.setVisibility(GONE);
        // The width is set inside a global layout callback because bubbleLayout reports a width of
        // 0 until it has been laid out.
        mViewSeparated.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean isInit = false;

            @Override
            public void onGlobalLayout() {
                //控制只有一个，不然每显示一次就会调用一次了
                if (isInit) return;
                isInit = true;
                ViewGroup.LayoutParams layoutParams = mViewSeparated.getLayoutParams();
                // The separator gets a fifth of the bubble width: a 500 px bubble gives 100 px,
                // with any fraction dropped by the int cast.
                layoutParams.width = (int) (bubbleLayout.getWidth() * 0.2);
                mViewSeparated.setLayoutParams(layoutParams);
            }
        });
    }


    @Override
    protected void onUpdateView() {

    }

    @Override
    public void onSetUpView() {

        FileAssistantMcloudFileMsg fileAssistantMcloudFileMsg = GsonUtils.parseJson(GsonUtils.toJson(message.getContent()), FileAssistantMcloudFileMsg.class);

        String extName = fileAssistantMcloudFileMsg.getSuffix();

        fileAssistantMcloudFileMsg.getPath();

        // getFileType groups the suffix, and only group 1 is refined further by
        // getFileDetailTypeBySuffix. Any code not matched in either switch falls to its else or
        // default icon.
        switch (McloudFileTypeManage.getInstance().getFileType(extName)) {
            case 1:
                int fileDetailType = McloudFileTypeManage.getInstance().getFileDetailTypeBySuffix(extName);
                if (fileDetailType == 12) {
                    ivLogo.setImageResource(R.drawable.ic_wordfile_smalllogo);
                } else if (fileDetailType == 13) {
                    ivLogo.setImageResource(R.drawable.ic_pptfile_smalllogo);
                } else if (fileDetailType == 14) {
                    ivLogo.setImageResource(R.drawable.ic_excel_logo);
                } else if (fileDetailType == 15) {
                    ivLogo.setImageResource(R.drawable.ic_pdf_smalllogo);
                } else {
                    ivLogo.setImageResource(R.drawable.ic_maipan_file_txt);
                }

                break;
            case 3:
                ivLogo.setImageResource(R.drawable.ic_maipan_file_picture);
                break;
            case 4:
                ivLogo.setImageResource(R.drawable.ic_maipan_file_video);
                break;
            case 5:
                ivLogo.setImageResource(R.drawable.ic_maipan_file_music);
                break;
            case 2:
                ivLogo.setImageResource(R.drawable.ic_maipan_file_zip);
                break;
            case 6:
                ivLogo.setImageResource(R.drawable.ic_maipan_file_apk);
                break;
            default:
                ivLogo.setImageResource(R.drawable.ic_maipan_file_unknown);
                break;
        }


        // With no suffix the name is shown alone rather than ending in a dot; with name "notes"
        // and suffix "pdf" the title reads "notes.pdf".
        if (StringUtils.checkEmpty(extName)) {
            mTvTop.setText(fileAssistantMcloudFileMsg.getFileName());
        } else {
            mTvTop.setText(fileAssistantMcloudFileMsg.getFileName() + "." + extName);
        }

        mTvTop.setVisibility(View.VISIBLE);
        // Middle truncation keeps both the start of the name and the extension visible on the
        // single line.
        mTvTop.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        mTvTop.setSingleLine(true);
        tvModuleName.setText(fileAssistantMcloudFileMsg.getFileName() + "." + extName);


        mTvMid.setVisibility(GONE);

        // The stored size is multiplied by 1000 and truncated to a long byte count before
        // formatting: a size of 2.5 becomes 2500 bytes, which formatFileSize renders with a unit
        // for the device locale.
        String size = Formatter.formatFileSize(ConstantManager.getInstance().getContext(), (long) (fileAssistantMcloudFileMsg.getFileSize() * 1000.0));
        mTvBottom.setText(size);
        mTvBottom.setVisibility(View.VISIBLE);


        // No transfer progress is displayed here, so both indicators are hidden when the layout
        // has them.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (percentageView != null) {
            percentageView.setVisibility(View.GONE);
        }

    }

    /**
     * Recolors the text already in textView: characters before start turn gray, and those from
     * start up to the length of allStr turn black. For the text "Size:12MB" with start 5 and the
     * same string as allStr, "Size:" is gray and "12MB" black. start and allStr's length must not
     * exceed the view's text length, or setSpan throws.
     */
    private void setTextColor(TextView textView, int start, String allStr) {
        SpannableStringBuilder style = new SpannableStringBuilder(textView.getText().toString());
        style.setSpan(graySpan, 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(blackSpan, start, allStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);
    }


    @Override
    protected void onBubbleClick() {

    }

}
