/*
 * Shared binding for image and video message rows that show a thumbnail. inflateContentView looks
 * up the thumbnail, progress and duration views. bindContentView reads the message type from the
 * ext bean and uses it to take the thumbnail URL, local thumbnail path, file path and download
 * status from the SDK message body. It then sizes the thumbnail view from the ext bean's stored
 * dimensions and loads the image from a local file, falling back to the URL. Last, refreshStatus
 * updates the alert button and the progress overlay. Subclasses supply the layout and
 * thumbFromSourceFile.
 */
package cn.symedor.brivirel.msguikit.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgPicBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgVideo;
import cn.symedor.brivirel.msguikit.common.ui.imageview.MsgThumbImageView;
import cn.symedor.brivirel.msguikit.common.util.media.ImageUtil;
import cn.symedor.brivirel.msguikit.common.util.sys.ScreenUtil;
import cn.symedor.brivirel.msguikit.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;

import java.io.File;

/**
 * 缩略图消息ViewHolder 基类 —— 图片、视频
 */
public abstract class MsgViewHolderThumbBase extends MsgViewHolderBase {
    /**
     * Every load path writes into this view, and setImageSize sets its layout size before each
     * load.
     */
    protected MsgThumbImageView thumbnail;
    protected TextView progressLabel;
    /**
     * May be null when the subclass layout has no tv_video_duration, so every use checks it first.
     */
    protected TextView videoDuration;
    /**
     * Dimming overlay shown while sending or downloading; the URL-load callback hides it together
     * with the bar and the label.
     */
    protected View progressCover;

    /**
     * Returns a displayable thumbnail path built from a local source file; called only when no
     * local thumbnail path is recorded but a local file path is.
     */
    protected abstract String thumbFromSourceFile(String path);

    public MsgViewHolderThumbBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        thumbnail = (MsgThumbImageView) findViewById(R.id.message_item_thumb_thumbnail);
        // progressBar is declared in the parent holder and assigned here from this subclass
        // layout.
        progressBar = (ProgressBar) findViewById(R.id.message_item_thumb_progress_bar);
        progressCover = findViewById(R.id.message_item_thumb_progress_cover);
        progressLabel = (TextView) findViewById(R.id.message_item_thumb_progress_text);
        videoDuration = (TextView) findViewById(R.id.tv_video_duration);
    }

    @Override
    protected void bindContentView() {
        String thumbUrl = "";
        String thumbPath = "";
        String filePath = "";
        // PENDING is the default, so a message whose type matches neither branch below still takes
        // the download branch when no local path is known.
        EMFileMessageBody.EMDownloadStatus downloadStatus = EMFileMessageBody.EMDownloadStatus.PENDING;

        EMMessage emMsgBean = message.getEmMsgBean();
        MessageExtBean xzMsgBean = message.getXzMsgBean();
        if (xzMsgBean.getMessageType() == XZ_MSG_TYPE.NORMAL_IMAGE.getValue()) {
            EMImageMessageBody imageObject = (EMImageMessageBody) emMsgBean.getBody();
            thumbUrl = imageObject.getThumbnailUrl();
            thumbPath = imageObject.thumbnailLocalPath();
            filePath = imageObject.getLocalUrl();
            downloadStatus = imageObject.thumbnailDownloadStatus();
            // Images never show a duration, and the view is hidden explicitly because a reused row
            // may have shown a video before.
            if (videoDuration != null) {
                videoDuration.setVisibility(View.GONE);
            }
        } else if (xzMsgBean.getMessageType() == XZ_MSG_TYPE.NORMAL_VIDEO.getValue()) {
            EMVideoMessageBody videoObject = (EMVideoMessageBody)emMsgBean.getBody();
            thumbUrl = videoObject.getThumbnailUrl();
            thumbPath = videoObject.getLocalThumb();
            // For video, the local thumbnail also serves as the fallback file path.
            filePath = videoObject.getLocalThumb();
            downloadStatus = videoObject.thumbnailDownloadStatus();
            int duration = videoObject.getDuration();
            if (videoDuration != null) {
                videoDuration.setVisibility(View.VISIBLE);
                if (duration > 0) {
                    // Single-digit values get a leading zero: 7 becomes 00:07 and 42 becomes
                    // 00:42, each then followed by a double-quote mark.
                    String time = duration >= 10 ? "00:" + duration : "00:0" + duration;
                    videoDuration.setText(time + "\"");
                }
            }
        }

        // A local thumbnail path wins; loadThumbnailImage still falls back to thumbUrl if that
        // file is no longer on disk.
        if (!TextUtils.isEmpty(thumbPath)) {
            loadThumbnailImage(thumbPath, thumbUrl, false, null);
        } else if (!TextUtils.isEmpty(filePath)) {
            // 本地缩略图不存在，但原文件在本地，使用原图片生成缩略图显示
            String thumb = thumbFromSourceFile(filePath);
            loadThumbnailImage(thumb, thumbUrl, true, null);
        } else {
            // 无缩略图，又无源文件，显示默认图片，然后去下载缩略图
            loadThumbnailImage(null, thumbUrl, false, null);
            // A download is only requested when the thumbnail download failed or has not started,
            // so a rebind during DOWNLOADING or after success does not start another transfer.
            if (downloadStatus == EMFileMessageBody.EMDownloadStatus.FAILED ||
                    downloadStatus == EMFileMessageBody.EMDownloadStatus.PENDING) {
                downloadAttachment();
            }
        }
        // 状态
        refreshStatus(emMsgBean, xzMsgBean);
    }

    /**
     * 刷新消息发送状态
     */
    private void refreshStatus(EMMessage message, MessageExtBean xzMessage) {
        // Paths and download status are read again from the message body; for video, filePath here
        // is the local video file, while bindContentView uses the local thumbnail.
        String thumbPath = "";
        String filePath = "";
        EMFileMessageBody.EMDownloadStatus downloadStatus = EMFileMessageBody.EMDownloadStatus.PENDING;
        if (xzMessage.getMessageType() == XZ_MSG_TYPE.NORMAL_IMAGE.getValue()) {
            EMImageMessageBody imageObject = (EMImageMessageBody) message.getBody();
            thumbPath = imageObject.thumbnailLocalPath();
            filePath = imageObject.getLocalUrl();
            downloadStatus = imageObject.thumbnailDownloadStatus();
        } else if (xzMessage.getMessageType() == XZ_MSG_TYPE.NORMAL_VIDEO.getValue()) {
            EMVideoMessageBody videoObject = (EMVideoMessageBody) message.getBody();
            thumbPath = videoObject.getLocalThumb();
            filePath = videoObject.getLocalUrl();
            downloadStatus = videoObject.thumbnailDownloadStatus();
        }
        // Progress shows while a send is in progress, or for a received message whose thumbnail is
        // pending or downloading. For example, a received image with status SUCCESS but thumbnail
        // DOWNLOADING shows both cover and bar.
        EMMessage.Status status = message.status();
        // The alert button is only toggled when neither path is stored; if either is set, its
        // visibility is left as the parent holder set it.
        if (TextUtils.isEmpty(filePath) && TextUtils.isEmpty(thumbPath)) {
            if (downloadStatus == EMFileMessageBody.EMDownloadStatus.FAILED || status == EMMessage.Status.FAIL) {
                alertButton.setVisibility(View.VISIBLE);
            } else {
                alertButton.setVisibility(View.GONE);
            }
        }
        // message status
        if (status == EMMessage.Status.INPROGRESS || 
                (isReceivedMessage() && (downloadStatus == EMFileMessageBody.EMDownloadStatus.DOWNLOADING
                        || downloadStatus == EMFileMessageBody.EMDownloadStatus.PENDING))) {
            // A video whose thumbnail is still PENDING shows the spinner without the dimming
            // cover.
            if (xzMessage.getMessageType() == XZ_MSG_TYPE.NORMAL_VIDEO.getValue() && downloadStatus == EMFileMessageBody.EMDownloadStatus.PENDING) {
                progressCover.setVisibility(View.GONE);
            } else {
                progressCover.setVisibility(View.VISIBLE);
            }
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressCover.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        // This class never shows the percentage label.
        progressLabel.setVisibility(View.GONE);
    }

    /**
     * 加载显示缩略图
     *
     * @param path         缩略图路径
     * @param defaultUrl   缩略图URL（如果path路径图片不存在，则使用URL下载）
     * @param isOriginal   是否是原图
     * @param defaultThumb 默认背景
     */
    private void loadThumbnailImage(String path, String defaultUrl, boolean isOriginal, String defaultThumb) {
        // Sizing runs first so the view has its display bounds before any image is set.
        setImageSize(path);
        // A non-null path whose file is missing and a null path both fall back to defaultUrl. Only
        // these URL loads get a callback, which hides the cover, bar and label whether or not the
        // load succeeded.
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                thumbnail.loadAsPath(path, getImageMaxEdge(), getImageMaxEdge(), maskBg(), defaultThumb);
            } else {
                thumbnail.loadAsUrl(defaultUrl, getImageMaxEdge(), getImageMaxEdge(), maskBg(), defaultThumb, new MsgThumbImageView.IMsgLoadImageCallback() {
                    @Override
                    public void msgLoadImageResult(boolean isSuccess) {
                        progressCover.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        progressLabel.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            thumbnail.loadAsUrl(defaultUrl, getImageMaxEdge(), getImageMaxEdge(), maskBg(), defaultThumb, new MsgThumbImageView.IMsgLoadImageCallback() {
                @Override
                public void msgLoadImageResult(boolean isSuccess) {
                    progressCover.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    progressLabel.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Uses the thumbnail dimensions stored in the ext bean content, not those of any file, and
     * lets ImageUtil scale them between getImageMinEdge and getImageMaxEdge before applying them
     * to thumbnail.
     */
    private void setImageSize(String thumbnailPath) {
        MessageExtBean xzMessage = message.getXzMsgBean();
        int width, height;
        final int[] bounds;
        if (xzMessage.getMessageType() == XZ_MSG_TYPE.NORMAL_IMAGE.getValue()) {
            // The cast relies on the message type: NORMAL_IMAGE content must be a SubMsgPicBean
            // and NORMAL_VIDEO content a SubMsgVideo, otherwise a ClassCastException is thrown.
            SubMsgPicBean picBean = (SubMsgPicBean) xzMessage.getContent();
            // Stored dimensions are truncated to int, so 320.9 becomes 320.
            width = (int) picBean.getThumbnailWidth();
            height = (int) picBean.getThumbnailHeight();
            bounds = new int[2];
            bounds[0] = width;
            bounds[1] = height;
        } else if (xzMessage.getMessageType() == XZ_MSG_TYPE.NORMAL_VIDEO.getValue()) {
            SubMsgVideo videoBean = (SubMsgVideo) xzMessage.getContent();
            width = (int) videoBean.getThumbnailWidth();
            height = (int) videoBean.getThumbnailHeight();
            bounds = new int[2];
            bounds[0] = width;
            bounds[1] = height;
        } else {
            // Other message types keep whatever size the view already has.
            bounds = null;
        }
        if (bounds != null) {
            ImageUtil.ImageSize roundImageSize = ImageUtil.getThumbnailDisplaySize(bounds[0], bounds[1],
                    getImageMaxEdge(), getImageMinEdge());
            MsgViewHolderThumbBase.this.setLayoutParams(roundImageSize.width, roundImageSize.height, thumbnail);
        }
    }

    /**
     * About half the screen width, rounded down: a 1080-pixel screen gives 556.875, cast to 556.
     * The field is read on each call, not cached.
     */
    public static int getImageMaxEdge() {
        return (int) (ScreenUtil.screenWidth * 0.515625);
    }

    /**
     * Lower bound for the displayed thumbnail edge: a 1080-pixel screen gives 256.5, cast to 256.
     */
    public static int getImageMinEdge() {
        return (int) (ScreenUtil.screenWidth * 0.2375);
    }

    /**
     * Drawable resource id passed to every load as the mask background.
     */
    private int maskBg() {
        return R.drawable.nim_message_item_round_bg;
    }
}
