/*
 * Binds file-message rows in a multi-type RecyclerView list built on the zhy ItemViewDelegate
 * interface. isForViewType claims an item when its message type equals the files constant. convert
 * first turns the item's content into a SubMsgFile and stores that back on the item. It then sets
 * the timestamp, a module label and logo chosen from the file's modelType, a shortened file name,
 * the size in KB and an icon chosen from fileType. The three view fields are overwritten on every
 * convert call, so they only point at the views of the row bound last.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg.delegate;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.XZ_MODULE_TYPE;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFile;

import com.hyphenate.util.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.xlog.XLog;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;
import java.util.Map;

public class FilesItem implements ItemViewDelegate<MessageConversationTempBean.ResultObjectBean> {

    private Context mContext;
    /**
     * Intent extra key for a page URL; IntelligenceReportItem declares the same key string.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";
    /**
     * 文件未知类型
     */
    public static final int FILE_TYPE_UNKNOW = 0;
    /**
     * excel文件
     */
    public static final int FILE_TYPE_EXCEL = 1;
    /**
     * word文件
     */
    public static final int FILE_TYPE_WORD = 2;
    /**
     * txt文件
     */
    public static final int FILE_TYPE_TXT = 3;
    /**
     * 脉盘文件类型PDF
     */
    public static final int FILE_TYPE_PDF = 4;

    /**
     * Both spans are built once per delegate from color resources and reused by setTextColor: gray
     * for the leading part of a text, black for the rest.
     */
    private final ForegroundColorSpan blackSpan;
    private final ForegroundColorSpan graySpan;

    /**
     * Row views are looked up again in every convert call; these fields only hold the views of the
     * most recent binding.
     */
    private ImageView ivPreview;
    private TextView tvModuleName;
    private ImageView serviceLogo;

    /**
     * Both span colors are resolved right away, so the context must already give access to
     * resources when the delegate is created.
     */
    public FilesItem(Context context) {
        mContext = context;
        blackSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_black));
        graySpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_project));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.goupbiz_item_type_files;
    }

    @Override
    public boolean isForViewType(MessageConversationTempBean.ResultObjectBean item, int position) {
        // Returns true only for the files message type constant; position is ignored.
        return item.getMessageType() == MessageConstant.FilesType.MSG_FILES_TYPE;
    }

    @Override
    public void convert(final ViewHolder holder, MessageConversationTempBean.ResultObjectBean resultObjectBean, int position) {

        SubMsgFile subMsgFile;
        // Content arrives either as a SubMsgFile from an earlier bind or as a generic Map; the Map
        // is converted by serializing it back to JSON and parsing that JSON into SubMsgFile.
        if (resultObjectBean.getContent() instanceof SubMsgFile) {
            subMsgFile = (SubMsgFile) resultObjectBean.getContent();
        } else {
            Map<String, Object> map = (Map<String, Object>) resultObjectBean.getContent();
            String content = GsonUtils.toJson(map);
            subMsgFile = GsonUtils.parseJson(content, SubMsgFile.class);
            // Writing the parsed object back means later binds of the same item take the
            // instanceof branch and skip the JSON round trip.
            resultObjectBean.setContent(subMsgFile);
        }

        // The item's timestamp is taken as epoch milliseconds and formatted by the chat SDK's
        // DateUtils.
        holder.setText(R.id.timestamp, DateUtils.getTimestampString(new Date(resultObjectBean.getTimestamp())));
        tvModuleName = (android.widget.TextView) holder.getView(R.id.service_name_tv);
        serviceLogo = (android.widget.ImageView) holder.getView(R.id.service_logo);
        ivPreview = (ImageView) holder.getView(R.id.iv_preview);

        // The enum constant for modelType picks the label and logo below. Several constants share
        // a logo or a label, and any constant without its own case falls to the default label with
        // the error drawable.
        XZ_MODULE_TYPE type = XZ_MODULE_TYPE.valueOf(subMsgFile.getModelType());
        switch (type) {
            // Only the label is set here; the logo is not changed for this case.
            case XZ_MODULE_TYPE_COMMON://预留类型
                tvModuleName.setText("预留类型");
                break;
            case XZ_MODULE_TYPE_PROGRESS://工程进度
                tvModuleName.setText("工程进度");
                serviceLogo.setImageResource(R.drawable.ic_project_progress_logo);
                break;
            case XZ_MODULE_TYPE_QUALITY_SAFE://质量安全
                tvModuleName.setText("质量安全");
                serviceLogo.setImageResource(R.drawable.ic_safety_logo);
                break;
            case XZ_MODULE_TYPE_DEVICE://设备管理
                tvModuleName.setText("设备管理");
                serviceLogo.setImageResource(R.drawable.ic_device_manage_logo);
                break;
            case XZ_MODULE_TYPE_LOG://工程日志
                tvModuleName.setText("施工日志");
                serviceLogo.setImageResource(R.drawable.ic_construction_logo);
                break;
            case XZ_MODULE_TYPE_MUST_ARRIVE://必达
                tvModuleName.setText("必达");
                serviceLogo.setImageResource(R.drawable.ic_msg_mustarrvied);
                break;
            case XZ_MODULE_TYPE_PLANING://施工计划
                tvModuleName.setText("施工计划");
                serviceLogo.setImageResource(R.drawable.ic_construction_plan_logo);
                break;
            case XZ_MODULE_TYPE_REPORT://汇报
                tvModuleName.setText("工作汇报");
                serviceLogo.setImageResource(R.drawable.ic_workreport_logo);
                break;
            case XZ_MODULE_TYPE_NOTICE://公告
                tvModuleName.setText("公告");
                serviceLogo.setImageResource(R.drawable.ic_notice_logo);
                break;
            case XZ_MODULE_TYPE_APPROVAL://审批
                tvModuleName.setText("审批");
                serviceLogo.setImageResource(R.drawable.ic_approval_logo);
                break;
            case XZ_MODULE_TYPE_SAFE:
                tvModuleName.setText("安全");
                serviceLogo.setImageResource(R.drawable.ic_safety_logo);
                break;
            case XZ_MODULE_TYPE_NEW_SAFE:
                tvModuleName.setText("安全");
                serviceLogo.setImageResource(R.drawable.ic_work_safety);
                break;
            case XZ_MODULE_TYPE_QUALITY:
            case XZ_MODULE_TYPE_NEW_QUALITY:
                tvModuleName.setText("质量");
                serviceLogo.setImageResource(R.drawable.ic_quality_logo);
                break;
            case XZ_MODULE_TYPE_NEW_LOG:
                tvModuleName.setText("日志");
                serviceLogo.setImageResource(R.drawable.ic_construction_logo);
                break;
            case XZ_MODULE_TYPE_NEW_APPROVAL:
                tvModuleName.setText("审批");
                serviceLogo.setImageResource(R.drawable.ic_approval_logo);
                break;
            case XZ_MODULE_TYPE_ATTENDANCE:
                tvModuleName.setText("考勤签到");
                serviceLogo.setImageResource(R.drawable.ic_work_sign_in);
                break;
            default:
                tvModuleName.setText("未知类型");
                serviceLogo.setImageResource(R.drawable.default_error);
                break;
        }

        // Names longer than 30 chars become the first 20 chars, an ellipsis and the last 6 chars.
        // A 40-char name becomes 20 + 3 + 6 = 29 chars, while a 30-char name is shown unchanged.
        String fileName = subMsgFile.cardTitle;
        if (fileName.length() > 30) {
            String title1 = fileName.substring(0, 20) + "...";
            int i = fileName.length();
            String title2 = fileName.substring(i - 6, i);
            fileName = title1 + title2;
        }

        switch (subMsgFile.fileType) {//预览文件类型 0-未知类型 1-excel文件 2-word文件 3-txt文件 4-pdf文件
            // All five known types set the same texts: tv_mid is cleared and hidden, and the raw
            // size is shown followed by KB with no unit conversion. Only the preview icon differs
            // between them.
            case FILE_TYPE_UNKNOW:
                holder.setText(R.id.tv_top, fileName);
                holder.setText(R.id.tv_mid, "");
                holder.setVisible(R.id.tv_mid, false);
                holder.setText(R.id.tv_bottom, subMsgFile.size + "KB");
                holder.setImageResource(R.id.iv_preview, R.drawable.ic_maipan_file_unknown);
                break;
            case FILE_TYPE_EXCEL:
                holder.setText(R.id.tv_top, fileName);
                holder.setText(R.id.tv_mid, "");
                holder.setVisible(R.id.tv_mid, false);
                holder.setText(R.id.tv_bottom, subMsgFile.size + "KB");
                holder.setImageResource(R.id.iv_preview, R.drawable.ic_file_excel_logo);
                break;
            case FILE_TYPE_WORD:
                holder.setText(R.id.tv_top, fileName);
                holder.setText(R.id.tv_mid, "");
                holder.setVisible(R.id.tv_mid, false);
                holder.setText(R.id.tv_bottom, subMsgFile.size + "KB");
                holder.setImageResource(R.id.iv_preview, R.drawable.ic_wordfile_smalllogo);
                break;
            case FILE_TYPE_TXT:
                holder.setText(R.id.tv_top, fileName);
                holder.setText(R.id.tv_mid, "");
                holder.setVisible(R.id.tv_mid, false);
                holder.setText(R.id.tv_bottom, subMsgFile.size + "KB");
                holder.setImageResource(R.id.iv_preview, R.drawable.ic_maipan_file_txt);
                break;
            case FILE_TYPE_PDF:
                holder.setText(R.id.tv_top, fileName);
                holder.setText(R.id.tv_mid, "");
                holder.setVisible(R.id.tv_mid, false);
                holder.setText(R.id.tv_bottom, subMsgFile.size + "KB");
                holder.setImageResource(R.id.iv_preview, R.drawable.ic_pdf_smalllogo);
                break;
            // An unrecognized fileType only writes a log entry; none of the row's views is updated
            // in this case.
            default:
                XLog.e("未知类型");
                break;
        }
        holder.setOnClickListener(R.id.service_logo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

    /**
     * 文本高亮显示
     */
    private void setTextColor(TextView textView, int index, String content) {
        // Spans are applied over the text currently in the view: gray on [0, index) and black on
        // [index, content.length()). Both ends must lie within that text or setSpan throws. For
        // the text "Total: 12" with index 7 and content equal to that text, "Total: " turns gray
        // and "12" turns black.
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
        builder.setSpan(graySpan, 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(blackSpan, index, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }
}
