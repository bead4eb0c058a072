/*
 * Shows a file shared in a chat, fetches its download, preview and share links from the server,
 * and either downloads it to external storage with a progress bar or opens an online preview, with
 * a share panel on the side. onCreate parses the intent's "json" extra into a SubMsgFile, fills
 * the header and icon, then calls requestUrl, whose callback stores the links, works out the local
 * save name and checks whether that file already exists. The start button toggles between starting
 * and cancelling; startDownLoad copies the stream on an IO executor thread and posts progress to
 * the main thread through handler. downloadId, isCancled, isdownLoadSucc and mSize are shared
 * between click handling, the worker thread and the posted UI runnables.
 */
package cn.symedor.brivirel.newsolution.ui.filesmessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFile;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.ui.groupmsg.delegate.FilesItem;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;

public class ExcleDownLoadActivity extends BaseExtActivity implements View.OnClickListener {

    //点对点文件进来是 "我分享了文件"
    //群里面进来是 具体的标题
    public static final String title = "我分享了文件";


    private TextView tvTitle;
    private TextView tvBack;
    /**
     * Set only in the requestUrl success callback and read on the worker thread; if still null,
     * new URL throws and the download takes the failure path.
     */
    private String downloadURL;
    private TextView tvMore;
    private TextView tvSize;
    private TextView tv_name;
    private ImageView ivModelLogo;
    private RelativeLayout rlStartLaod;
    private RelativeLayout rlCancle;
    private RelativeLayout rlShare;
    private ProgressBar pb;
    private ProgressBar finishedpb;
    private TextView tv_pb_size;
    private TextView tv_pb_cancle;
    private Button bt_start_load;
    private TextView tvShare;
    private TextView tvShareCancle;
    private ImageView ivBacktomain;
    private String shareURL;
    private String fileName;
    private String cardtitle;
    /**
     * Server-reported size in KB; startDownLoad uses size * 1024 as the byte total for the
     * progress percentage.
     */
    private double size;
    private String previewURL;
    private PopupWindow popupWindow;
    private String currenClientID;
    /**
     * Parsed from the "json" extra; when it is null onCreate sends no request, and getDrawable
     * falls back to the unknown icon.
     */
    private SubMsgFile subMsgFile;
    /**
     * Local file name under MyDownLoad, derived from the server file name in requestUrl and used
     * both for the already-downloaded check and as the download target.
     */
    private String saveFileName;
    /**
     * True after the user cancels and reset when a download starts; the worker's finish and
     * failure runnables check it before touching the UI.
     */
    private boolean isCancled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excle_down_load);
        // The current user's client ID, sent with the file request in requestUrl.
        currenClientID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
        String json = getIntent().getStringExtra("json");
        subMsgFile = GsonUtils.parseJson(json, SubMsgFile.class);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvMore = (TextView) findViewById(R.id.tv_more);
        tv_name = (TextView) findViewById(R.id.tv_name);
        ivModelLogo = (ImageView) findViewById(R.id.iv_module_logo);
        ivBacktomain = (ImageView) findViewById(R.id.iv_backtomain);
        rlStartLaod = (RelativeLayout) findViewById(R.id.rl_startLoad);
        tvSize = (TextView) findViewById(R.id.tv_size);
        bt_start_load = (Button) findViewById(R.id.bt_start_load);
        rlCancle = (RelativeLayout) findViewById(R.id.rl_cancle);
        tv_pb_size = (TextView) findViewById(R.id.tv_pb_size);
        tv_pb_cancle = (TextView) findViewById(R.id.tv_pb_cancle);
        pb = (ProgressBar) findViewById(R.id.pb_progress);
        finishedpb = (ProgressBar) findViewById(R.id.progress);

        rlShare = (RelativeLayout) findViewById(R.id.rl_share);
        tvShare = (TextView) findViewById(R.id.tv_share);
        tvShareCancle = (TextView) findViewById(R.id.tv_sharecancle);

        tvBack.setOnClickListener(this);
        ivBacktomain.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        tv_pb_cancle.setOnClickListener(this);
        bt_start_load.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvShareCancle.setOnClickListener(this);

        // All header setup and the link request depend on the parsed file; with no file the screen
        // keeps its layout defaults.
        if (subMsgFile != null) {

            String cardTitle = subMsgFile.cardTitle;
            //标题超过15个字符时，只显示首尾各5个字符
            if (cardTitle != null && cardTitle.length() > 15) {
                String substring = cardTitle.substring(0, 5);
                substring += "...";
                int length = cardTitle.length();
                String substring1 = cardTitle.substring(length-5, length);
                substring += substring1;
                cardTitle = substring;

            }
            tvTitle.setText(cardTitle);

            // Same type-to-icon mapping as getDrawable, except an unrecognised value here only
            // logs and leaves the layout's icon in place.
            switch (subMsgFile.fileType) {
                //未知 0
                //excle 1
                //word 2
                //txt 3
                //pdf 4
                case FilesItem.FILE_TYPE_UNKNOW:
                    ivModelLogo.setImageResource(R.drawable.ic_maipan_file_unknown);
                    break;
                case FilesItem.FILE_TYPE_EXCEL:
                    ivModelLogo.setImageResource(R.drawable.ic_file_excel_logo);
                    break;
                case FilesItem.FILE_TYPE_WORD:
                    ivModelLogo.setImageResource(R.drawable.ic_wordfile_smalllogo);
                    break;
                case FilesItem.FILE_TYPE_TXT:
                    ivModelLogo.setImageResource(R.drawable.ic_maipan_file_txt);
                    break;
                case FilesItem.FILE_TYPE_PDF:
                    ivModelLogo.setImageResource(R.drawable.ic_pdf_smalllogo);
                    break;
                default:
                    XLog.e("未知类型");
                    break;
            }

            //请求来个url，去下载
            requestUrl();
        }
    }

    /**
     * Posts the client ID and file ID to "file/one". On success it stores the links and size and
     * updates the views on the main thread; on failure or a thrown XZHTTPException it hides the
     * progress dialog.
     */
    private void requestUrl() {
        FileUrlRequstBean bean = new FileUrlRequstBean();
        bean.setClientID(currenClientID);
        bean.setFileID(subMsgFile.getFileID());

        XZPostBuilder xzPostBuilder = new XZPostBuilder();
        Type subEntityType = JSONResponseHandler.makeSubEntityType(FileUrlRespBean.class);
        // Every outcome below hides this dialog: the success runnable, the failure runnable and
        // the catch block.
        baseShowProgress("", false);
        try {
            xzPostBuilder.addRequestURL("file/one")
                    .addJsonData(bean).addTag(this).asyncRequest(new JSONResponseHandler(subEntityType) {
                @Override
                public void onResult(boolean success, ReponseBean response) {
                    // The result object is serialised to JSON and parsed back to get a typed
                    // FileUrlRespBean.
                    Object object = response.getResultObject();
                    String json = GsonUtils.toJson(object);
                    FileUrlRespBean fileUrlRespBean = GsonUtils.parseJson(json, FileUrlRespBean.class);
                    if (success && fileUrlRespBean != null) {
                        downloadURL = fileUrlRespBean.getDownloadURL();
                        previewURL = fileUrlRespBean.getPreviewURL();
                        String md5 = fileUrlRespBean.getMd5();
                        //长文件名保存为：前6个字符 + md5 + 后6个字符
                        fileName = fileUrlRespBean.getFileName();
                        // Example: "ProjectBudgetSummary.xlsx" has 25 characters, so it is saved
                        // as "Projec" + md5 + "y.xlsx"; names of 20 characters or fewer are saved
                        // unchanged.
                        if (fileName != null && fileName.length() > 20) {
                            saveFileName = fileName.substring(0, 6) + md5 + fileName.substring(fileName.length() - 6, fileName.length());
                        } else {
                            saveFileName = fileName;
                        }
                        shareURL = fileUrlRespBean.getShareURL();
                        size = fileUrlRespBean.getSize();
                        cardtitle = fileUrlRespBean.getTitle();


                        // The view updates are wrapped in runOnUiThread, which runs at once when
                        // already on the main thread and is queued otherwise.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_name.setText(fileName);
                                // Applies the same 15-character first-five/last-five shortening as
                                // onCreate to the server's title.
                                if (cardtitle != null) {
                                    if (cardtitle.length() > 15) {
                                        String substring = cardtitle.substring(0, 5);
                                        substring += "...";
                                        int length = cardtitle.length();
                                        String substring2 = cardtitle.substring(length-5, length);
                                        substring += substring2;
                                        cardtitle = substring;
                                    }
                                    tvTitle.setText(cardtitle);
                                }
                                    tvSize.setText(size + "KB");
                                    baseHideProgress();

                                    // The check is by name only: an existing file switches the
                                    // button to preview mode, otherwise it reads "开始下载". This path
                                    // must match the one built in startDownLoad.
                                    String savePath = Environment.getExternalStorageDirectory() + "/MyDownLoad/";
                                    String saveFilePath = savePath + saveFileName;
                                    File file = new File(saveFilePath);
                                    if (file.exists()) {
                                        isdownLoadSucc = true;
                                        bt_start_load.setText("预览");
                                        rlCancle.setVisibility(View.GONE);
                                        finishedpb.setVisibility(View.GONE);

                                    } else {
                                        isdownLoadSucc = false;
                                        bt_start_load.setText("开始下载");
                                        rlCancle.setVisibility(View.GONE);
                                        finishedpb.setVisibility(View.VISIBLE);

                                    }
                                    rlStartLaod.setVisibility(View.VISIBLE);
                            }
                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ExcleDownLoadActivity.this.baseHideProgress();
                            }
                        });
                        ToastUtils.showShort("网络请求失败");
                    }
                }
            });
        } catch (XZHTTPException e) {
            // Reached only when building or sending the request throws; the callback above is then
            // never called.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ExcleDownLoadActivity.this.baseHideProgress();
                }
            });
            XLog.e("EXCLEDOWNLOAD", e.getErrCode() + e.getErrMsg());
            e.printStackTrace();
        }
    }

    /**
     * The layout is set with setContentView in onCreate, so this hook does nothing.
     */
    @Override
    public void setRootView(Bundle savedInstanceState) {
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_backtomain:
                // If MainActivity is no longer on ActivityStack, nothing is done.
                MainActivity activity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (activity != null) {
                    activity.onKeyBack2MainActivity(null);
                }
                break;
            case R.id.tv_more:
                rlShare.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_share:
                getShareDialog();
                break;
            case R.id.tv_sharecancle:
                rlShare.setVisibility(View.GONE);
                break;
            case R.id.tv_pb_cancle:
                break;
            case R.id.bt_start_load:


                // Runs on every click of this button, preview mode included.
                finishedpb.setVisibility(View.VISIBLE);
                //未下载完成
                if (!isdownLoadSucc) {
                    //默认按钮显示为 "开始下载"
                    //点击开始下载，按钮显示为 "取消下载"
                    if (bt_start_load.getText().equals("开始下载")) {
                        bt_start_load.setText("取消下载");
                        isCancled = false;
                        startDownLoad();
                        finishedpb.setVisibility(View.VISIBLE);

                    } else if (bt_start_load.getText().equals("取消下载")) {
                        bt_start_load.setText("开始下载");
                        // Cancelling sets the flag and moves downloadId on. The transfer thread
                        // stops at its next read, and its finish and failure handlers leave the UI.
                        isCancled = true;
                        downloadId++;
                        bt_start_load.setBackgroundResource(R.drawable.selector_rectangle_roundcorner_themegreen);
                    }
                } else {
                    // Preview opens the server's previewURL in FilePreviewActivity's WebView, not
                    // the downloaded local file.
                    Intent intent = new Intent();
                    intent.putExtra("previewURL", previewURL);
                    intent.setClass(this, FilePreviewActivity.class);
                    startActivity(intent);
                }


                break;
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so runnables posted from the
     * worker run on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * True once the file exists locally or a download has finished; it decides whether the button
     * downloads or previews.
     */
    boolean isdownLoadSucc = false;

    /**
     * Claims a new download id, then, on an IO executor thread, opens the URL, creates MyDownLoad,
     * checks that the target stays inside it, replaces any old file, copies in 1 KB chunks with a
     * progress post after each, and finally posts the finished state.
     */
    private void startDownLoad() {

        // Example: the first start takes id 1, a cancel moves downloadId to 2, and a new start
        // takes 3; the thread holding 1 sees the mismatch at its next read and stops.
        final int myId = ++downloadId;
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                InputStream input = null;
                OutputStream output = null;
                try {
                    URL url = new URL(downloadURL);
                    URLConnection conn2 = url.openConnection();
                    input = conn2.getInputStream();
                    // The content length is only logged; progress uses the server's size instead.
                    int i = conn2.getContentLength();

                    XLog.e("WebViewCommonActivity", "contentLength = " + i);

                    String savePath = Environment.getExternalStorageDirectory() + "/MyDownLoad/";

                    File f = new File(savePath);
                    if (!f.exists()) {
                        // mkdir creates only the last directory level, directly under the external
                        // storage root.
                        f.mkdir();
                    }
                    String saveFilePath = savePath + saveFileName;
                    File file = new File(saveFilePath);
                    // A saveFileName whose canonical path falls outside MyDownLoad, for example
                    // one with "../" segments, throws IOException here, which leads to the failure
                    // toast in the catch block.
                    checkInsideFolder(f, file);
                    if (file.exists()) {
                        // Deleting first means the new copy starts from an empty file rather than
                        // a leftover from an earlier run.
                        file.delete();
                    }
                    byte[] buffer = new byte[1024];
                    int length = -1;
                    output = new FileOutputStream(file);
                    mSize = 0;
                    while ((length = input.read(buffer)) != -1) {
                        // Checked before writing, so the chunk just read is dropped once the
                        // download has been superseded.
                        if (myId != downloadId) {
                            output.close();
                            input.close();
                            return;
                        }
                        mSize += length;
                        // Example: with size 200.0 and 51200 bytes received, the bar shows 51200 /
                        // 204800 * 100 = 25 and the label reads "50kb/200.0KB", since mSize / 1024
                        // is integer division.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                //进度条（百分比）
                                finishedpb.setProgress((int) (mSize / (size * 1024) * 100));
                                tvSize.setText(mSize / 1024 + "kb/" + size + "KB");
                            }
                        });
                        output.write(buffer, 0, length);
                    }
                    XLog.e("WebViewCommonActivity", "download-finish");
                    // Streams are closed here on the success path and in the loop when stopped.
                    // The catch block does not close them.
                    output.close();
                    input.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // isCancled covers a plain cancel; the id check covers a newer
                            // download started in the meantime, so only the current download sets
                            // the finished state.
                            if (isCancled || myId != downloadId) {
                                return;
                            }
                            ToastUtils.showShort("下载完成");
                            isdownLoadSucc = true;
                            bt_start_load.setText("预览");
                            finishedpb.setVisibility(View.VISIBLE);
                            finishedpb.setProgress(100);
                            // The finished label shows the server size on both sides instead of
                            // the counted bytes.
                            tvSize.setText(size + "kB/" + size + "KB");
                            bt_start_load.setBackgroundResource(R.drawable.selector_rectangle_roundcorner_themegreen);
                            mSize = 0;
                        }
                    });

                } catch (Exception e) {
                    // Catches connection, file and path-check errors alike; the same guard as the
                    // finish runnable keeps a stale or cancelled run from resetting the button.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isCancled || myId != downloadId) {
                                return;
                            }
                            finishedpb.setVisibility(View.GONE);
                            ToastUtils.showShort("下载失败");
                            bt_start_load.setText("开始下载");
                            mSize = 0;
                            bt_start_load.setBackgroundResource(R.drawable.selector_rectangle_roundcorner_themegreen);
                        }
                    });

                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Bytes received so far by the current download; reset at the start, at the finish and on
     * failure.
     */
    private int mSize;

    /**
     * Identifies the current download. A transfer thread whose id no longer matches stops.
     */
    private volatile int downloadId;

    /**
     * The separator is added so that a sibling such as "MyDownLoadOther/a" does not pass the
     * prefix test against "MyDownLoad". Canonical paths resolve ".." segments before comparing.
     */
    private static void checkInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("invalid file name");
        }
    }

    /**
     * Builds a full-screen, focusable popup from share_dialog and wires four targets. The WeChat
     * Moments, WeChat and QQ targets each send the name and size, the title, shareURL and the type
     * icon through a ShareAction; SMS sends an ACTION_SEND intent. Every target and the cancel
     * button close the popup.
     */
    private void getShareDialog() {
        // The icon is picked once per dialog and captured by the three ShareAction listeners.
        int drawable = getDrawable();
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.share_dialog, null);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        RelativeLayout relative_friends = (RelativeLayout) view.findViewById(R.id.relative_friends);//朋友圈
        RelativeLayout relative_weixin = (RelativeLayout) view.findViewById(R.id.relative_weixin);//微信好友
        RelativeLayout relative_qq_friend = (RelativeLayout) view.findViewById(R.id.relative_qq_friend);//qq好友
        RelativeLayout relative_duanxin = (RelativeLayout) view.findViewById(R.id.relative_duanxin);//短信分享
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);//关闭窗口
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        //朋友圈分享
        relative_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareAction(ExcleDownLoadActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withText(fileName + "\n" + size + "KB")
                        .withTitle(cardtitle)
                        .withTargetUrl(shareURL)
                        .withMedia(new UMImage(ExcleDownLoadActivity.this, drawable))
                        .share();
                dismissPopwindow();
            }
        });
        //好友分享
        relative_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new ShareAction(ExcleDownLoadActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withText(fileName + "\n" + size + "KB")
                        .withTitle(cardtitle)
                        .withTargetUrl(shareURL)
                        .withMedia(new UMImage(ExcleDownLoadActivity.this, drawable))
                        .share();
                dismissPopwindow();

            }
        });
        //QQ好友分享
        relative_qq_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                new ShareAction(ExcleDownLoadActivity.this).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withText(fileName + "\n" + size + "KB")
                        .withTitle(cardtitle)
                        .withTargetUrl(shareURL)
                        .withMedia(new UMImage(ExcleDownLoadActivity.this, drawable))
                        .share();
                dismissPopwindow();

            }
        });
        //短信分享
        relative_duanxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_SEND);
                // The share link follows the fixed text directly, with no separator.
                intent.putExtra("sms_body", "我分享了文件" + shareURL);
                intent.setType("image/png");
                startActivity(intent);
                dismissPopwindow();
            }
        });
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopwindow();

            }
        });


    }

    /**
     * Maps fileType to an icon like onCreate does, but a null file or an unrecognised type yields
     * the unknown-file icon.
     */
    private int getDrawable() {
        if (subMsgFile == null) {
            return R.drawable.ic_maipan_file_unknown;
        }
        int filelogo;
        switch (subMsgFile.fileType) {
            //未知 0
            //excle 1
            //word 2
            //txt 3
            //pdf 4
            case FilesItem.FILE_TYPE_UNKNOW:
                filelogo = R.drawable.ic_maipan_file_unknown;
                break;
            case FilesItem.FILE_TYPE_EXCEL:
                filelogo = R.drawable.ic_file_excel_logo;
                break;
            case FilesItem.FILE_TYPE_WORD:
                filelogo = R.drawable.ic_wordfile_smalllogo;
                break;
            case FilesItem.FILE_TYPE_TXT:
                filelogo = R.drawable.ic_maipan_file_txt;
                break;
            case FilesItem.FILE_TYPE_PDF:
                filelogo = R.drawable.ic_pdf_smalllogo;
                break;
            default:
                filelogo = R.drawable.ic_maipan_file_unknown;
                XLog.e("未知类型");
                break;
        }
        return filelogo;
    }

    /**
     * Restores the window alpha to fully opaque and drops the popup reference; the share bar is
     * hidden even when no popup is showing.
     */
    private void dismissPopwindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
        }
        rlShare.setVisibility(View.GONE);
    }

    /**
     * Reports success, failure or cancel of a ShareAction with a toast naming the platform.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ExcleDownLoadActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ExcleDownLoadActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ExcleDownLoadActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

}
