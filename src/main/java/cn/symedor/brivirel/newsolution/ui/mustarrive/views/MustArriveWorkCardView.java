/*
 * Renders one must-arrive card as an icon, a title line and a content line, filled from a chat
 * message's ext bean, a conversation result object or an H5 bean. Each public setter switches on a
 * numeric message type and turns the raw content into a typed bean through convertObjectToData. It
 * then hands icon, title and text to a setUI overload, either directly or through the construction
 * log and plan helpers. Every constructor inflates and binds the views in init, and types a setter
 * does not handle leave the card unchanged. One H5 case looks up a user name on an IO thread and
 * posts the result back through the main-thread handler.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.views;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubFutureMsgBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionLog;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionPlan;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileSendMcloudFile;
import cn.symedor.brivirel.easeui.utils.McloudFileTypeManage;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.H5MustArriveBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

/**
 * 功能: 必达消息卡片模式显示View
 */
public class MustArriveWorkCardView extends LinearLayout {

    /**
     * Bound to the main looper so that the result of the IO-thread lookup in setH5Info is applied
     * to the views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * These five fields are package-visible so that the generated ViewBinder can assign them and
     * later set them back to null.
     */
    @BindView(R.id.ivImg)
    ImageView imageView;

    @BindView(R.id.tv_user_name)
    TextView userNameTv;

    @BindView(R.id.tv_time)
    TextView timeTv;

    @BindView(R.id.iv_imreply)
    ImageView imreplyIv;

    @BindView(R.id.tv_content)
    TextView contentTv;

    public MustArriveWorkCardView(Context context) {
        super(context);

        init();
    }

    public MustArriveWorkCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MustArriveWorkCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MustArriveWorkCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    /**
     * Inflates the card layout into this view and then binds the annotated fields. It must run
     * before any setter, because every setter reads the bound views.
     */
    private void init() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_must_arrive_workcard, this);
        ButterKnife.bind(this);

    }



    /**
     * A non-empty head URL is loaded by Glide with a placeholder and center crop; otherwise type
     * is used directly as a drawable resource ID. head must not be null, because its length is
     * read. For example, setConstructionLog passes an empty head, so its bundled icon is shown.
     */
    private void setUI(int type, String head, String name, String content) {
        userNameTv.setText(name);
        if (head.length() > 0) {
            Glide.with(UnionApplication.getContext()).load(head).apply(new RequestOptions().placeholder(R.drawable.default_error).centerCrop()).into(imageView);
        } else {
            imageView.setImageResource(type);
        }
        contentTv.setText(content);
    }

    /**
     * Sets only the title and icon, leaving the content line as it was.
     */
    private void setUI(int type, String name) {
        userNameTv.setText(name);
        imageView.setImageResource(type);
    }

    /**
     * Only construction log types (9100, 9101) and plan types (9500 to 9503) are handled, and both
     * show the parsed title. Plan cards here always use the title, unlike in setWorkCardInfo.
     */
    public void setChatMessageInfo(MessageExtBean extBean) {
        String context = "";
        switch (extBean.getMessageType()) {
            case 9100:
            case 9101:
                SubMsgConstructionLog constructionLog = convertObjectToData(extBean.getContent(), SubMsgConstructionLog.class);
                context = constructionLog.title;
                setConstructionLog(context);
                break;
            case 9500:
            case 9501:
            case 9502:
            case 9503:
                SubMsgConstructionPlan constructionPlan = convertObjectToData(extBean.getContent(), SubMsgConstructionPlan.class);
                context = constructionPlan.title;
                setConstructionPlan(context);
                break;
        }
    }


    //设置卡片名字等
    public void setWorkCardInfo(MessageConversationTempBean.ResultObjectBean resultObjectBean) {
        // Null input returns without touching the card.
        if (resultObjectBean == null) {
            return;
        }
        int messageType = resultObjectBean.getMessageType();
        String context;
        switch (messageType) {
            case 9100:
            case 9101:
                SubMsgConstructionLog constructionLog = convertObjectToData(resultObjectBean.getContent(), SubMsgConstructionLog.class);
                context = constructionLog.getTitle();
                setConstructionLog(context);
                break;
            case 9500:
            case 9501:
            case 9502:
            case 9503:
                SubMsgConstructionPlan constructionPlan = convertObjectToData(resultObjectBean.getContent(), SubMsgConstructionPlan.class);
                context = "";

                // For 9501 and 9503 the text is the location name followed by the item name, each
                // kept only when non-empty. Location A and item B give AB, an empty location gives
                // just B, and both empty give an empty string.
                if (messageType == 9503 || messageType == 9501) {
                    if (!TextUtils.isEmpty(constructionPlan.getLocationName())) {
                        context = constructionPlan.getLocationName();
                    }
                    if (!TextUtils.isEmpty(constructionPlan.getItemName())) {
                        context += constructionPlan.getItemName();
                    }
                } else {
                    context = constructionPlan.getTitle();
                }

                setConstructionPlan(context);
                break;
            // The name and the general icon are set first. The icon is then replaced by the one
            // the type switch chooses from the suffix.
            case 15001://文件
                SubMsgFileSendMcloudFile subMsgFileSendMcloudFile = convertObjectToData(resultObjectBean.getContent(), SubMsgFileSendMcloudFile.class);
                // The name and suffix are joined with a dot, so name report and suffix pdf show
                // report.pdf.
                String fileName = subMsgFileSendMcloudFile.getFileName() + "." + subMsgFileSendMcloudFile.getSuffix();
                userNameTv.setText(fileName);
                imageView.setImageResource(R.drawable.ic_approval_logo);//先设置成通用的icon
                //某种意义来说，后缀名就决定来文件类型
                switch (McloudFileTypeManage.getInstance().getFileType(subMsgFileSendMcloudFile.getSuffix())) {
                    case 1:
                        //按类型细分
                        switch (McloudFileTypeManage.getInstance().getFileDetailType(subMsgFileSendMcloudFile.getPath())) {
                            case 12:
                                imageView.setImageResource(R.drawable.ic_wordfile_smalllogo);
                                break;
                            case 13:
                                imageView.setImageResource(R.drawable.ic_pptfile_smalllogo);
                                break;
                            case 14:
                                imageView.setImageResource(R.drawable.ic_excel_logo);
                                break;
                            case 15:
                                imageView.setImageResource(R.drawable.ic_pdf_smalllogo);
                                break;
                            default:
                                imageView.setImageResource(R.drawable.ic_maipan_file_txt);
                                break;
                        }
                        break;
                    case 6:
                        imageView.setImageResource(R.drawable.ic_maipan_file_apk);
                        break;
                    case 5:
                        imageView.setImageResource(R.drawable.ic_maipan_file_music);
                        break;
                    case 2:
                        imageView.setImageResource(R.drawable.ic_maipan_file_zip);
                        break;
                    case 3:
                        imageView.setImageResource(R.drawable.ic_maipan_file_picture);
                        break;
                    case 4:
                        imageView.setImageResource(R.drawable.ic_maipan_file_video);
                        break;
                    default:
                        imageView.setImageResource(R.drawable.ic_maipan_file_unknown);
                        break;
                }
                // The size is scaled and then truncated to a long before formatting, so 2.5
                // becomes 2500 bytes.
                double fileSize = subMsgFileSendMcloudFile.getFileSize();
                String content = Formatter.formatFileSize(UnionApplication.getContext(), (long) (fileSize * 1000));//这里乘以1000，不是1024
                contentTv.setText(content);
                break;
            case 21000://必达消息卡片
                SubFutureMsgBean msgBean = convertObjectToData(resultObjectBean.getContent(), SubFutureMsgBean.class);
                SubFutureMsgBean.XZMustArriveInfoModel model = msgBean.getMustArriveInfo();
                // Type 0 is passed, so a non-empty image URL alone decides the icon.
                setUI(0, model.getImage(), model.getTitle(), model.getContent());

                break;
        }
    }


    /**
     * Returns when ObjectUtils treats info as empty. Type 1020 picks the quality icon when quaType
     * is 1 and the safety icon otherwise. Types 1023, 1024 and 1025 use showTitle with a fixed
     * icon or cardImg, while 1011 and 1022 go through the construction helpers.
     */
    public void setH5Info(H5MustArriveBean info) {
        if (ObjectUtils.isEmpty(info)) {
            return;
        }
        switch (info.getMustArriveType()) {
            case 1020:
                setUI((info.quaType == 1) ? R.drawable.ic_quality_logo : R.drawable.ic_safety_logo, "", info.showTitle, info.showContent);
                break;
            case 1022:
                setConstructionPlan(info.title);
                break;
            case 1013:
            case 1014:
                // Titles with this prefix get the poster's user name put in front. The name comes
                // from a cache lookup keyed by the post client ID and the logged-in client ID, so
                // it runs on an IO executor instead of the caller's thread.
                if (info.title.startsWith("发布的")) {
                    //异步线程 设置名字
                    XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            UserDetailItem detailItem = OrgStrCacheManage.getInstance().getContactorDetailInfo(info.getPostClientID(), UserInstance.getInstance().getNowLoginClientID() + "", false);
                            if (detailItem != null) {
                                String title = detailItem.getUserName() + info.title;
                                // Writing the combined title back into info means that, unless the
                                // user name is empty, a later call on the same bean no longer
                                // matches the prefix and shows the title directly.
                                info.setTitle(title);
                                if (handler != null) {
                                    // View methods must run on the UI thread, so the update is
                                    // posted to the main looper.
                                    handler.post(() -> setConstructionPlan(title));
                                }

                            } else {
                                // When no cache entry is found, only an error is logged and the
                                // card keeps whatever it showed before.
                                XLog.e("获取用户缓存失败");
                            }
                        }
                    });
                } else {
                    setConstructionPlan(info.title);
                }
                break;
            case 1023:
                setUI(R.drawable.ic_group_level, "", info.showTitle, "");
                break;
            case 1025:
                setUI(0, info.cardImg, info.showTitle, "");
                break;
            case 1011:
                setConstructionLog(info.title);
                break;
            case 1024:
                setUI(0, info.cardImg, info.showTitle, info.showContent);
                break;
        }
    }


    /**
     * 设置施工日志,可根据文字走
     */
    private void setConstructionLog(String context) {
        // Both helpers show a fixed title and icon with the given text as content. They pass an
        // empty head so that the bundled icon is used.
        setUI(R.drawable.ic_construction_logo, "", "施工日志", context);
    }

    private void setConstructionPlan(String context) {
        setUI(R.drawable.ic_construction_plan_logo, "", "施工计划", context);
    }

    /**
     * Serialises the object to JSON with GsonUtils and parses it back as clazz. Content held
     * either as a JSON string or as an already structured object therefore ends up as the
     * requested bean type.
     */
    private <T> T convertObjectToData(Object o, Class<T> clazz) {

        String json = GsonUtils.toJson(o);

        // A string holding {"a":1} serialises to "{\"a\":1}". Decoding that literal gives
        // {"a":1}.
        if (json.startsWith("\"") && json.endsWith("\"")) {
            json = GsonUtils.parseJson(json, String.class);
        }

        return GsonUtils.parseJson(json, clazz);

    }
}
