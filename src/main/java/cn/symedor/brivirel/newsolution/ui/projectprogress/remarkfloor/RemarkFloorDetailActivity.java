/*
 * Shows one remark on a floor's progress: its author, its time, its text, its pictures and who it
 * was shared with and read by. initBundle reads layer, backupId and groupId from the bundle and
 * takes the current user's client id. initComponent then injects the API, sets the title and
 * starts showRemakeInfo, which fetches the remark and fills the views on the main thread. The
 * author's name and avatar are looked up on an IO thread and posted back separately, and each
 * successful response broadcasts whether the current user wrote the remark.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.RemakeInfoResultBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.newsolution.widget.TouchInterceptLinearLayout;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Handles clicks itself, but only the back-to-main image is registered to this listener.
 */
public class RemarkFloorDetailActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.gv_shared_pic)
    MyGridView gv_shared_pic;
    @BindView(R.id.v_line1)
    View v_line1;
    @BindView(R.id.v_line2)
    View v_line2;
    @BindView(R.id.tv_backtomain)
    ImageView tv_backtomain;
    /**
     * Floor number taken from the bundle; 0 selects the base-progress title instead of a numbered
     * one.
     */
    private int layer;
    /**
     * Current user's id as text, compared with the remark author's id and passed to the contact
     * lookup and reader adapter.
     */
    private String clientId;
    /**
     * Id of the remark that showRemakeInfo requests.
     */
    private String  backupId;
    /**
     * Only used to build the Remember key in initBundle.
     */
    private String groupId;

    @BindView(R.id.tv_create_name)
    TextView tv_create_name;
    @BindView(R.id.tv_data_ymd)
    TextView tv_data_ymd;
    @BindView(R.id.tv_data_hm)
    TextView tv_data_hm;
    @BindView(R.id.tv_noPic)
    TextView tv_noPic;
    @BindView(R.id.gv_remark_pictures)
    MyGridView gv_remark_pictures;
    @BindView(R.id.tv_remark_content)
    TextView tv_remark_content;
    @BindView(R.id.tv_noShare)
    TextView tv_noShare;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_create_img)
    RoundedImageView iv_create_img;
    @BindView(R.id.llyt_read_detail)
    TouchInterceptLinearLayout llyt_read_detail;
    /**
     * Filled by injection in initComponent and null before that runs.
     */
    @Inject
    SymeDorApi mSymeDorApi;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_remark_floor_detail);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // Bundle.getInt returns 0 when the key is absent, so a missing layer falls back to the
        // base-progress title.
        layer = savedInstanceState.getInt("layer");
        backupId = savedInstanceState.getString("backupId");
        // Kept as a String so it can be compared with the author id from the response using
        // equals.
        clientId = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        groupId = savedInstanceState.getString("groupId");
        // Marks this group's progress as cleared in Remember. With no groupId in the bundle,
        // string concatenation makes the key "Progress_isClear_null".
        Remember.putBoolean("Progress_isClear_" + groupId, true );
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only this view is routed to onClick; the grids and the read section get their own
        // listeners once data arrives.
        tv_backtomain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_backtomain:
                //返回首页
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                // If MainActivity is no longer on the ActivityStack, the tap does nothing.
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
        }
    }

    @Override
    public void initComponent() {
        // Injection must run before showRemakeInfo, which needs mSymeDorApi. The title and request
        // also rely on layer and the ids being set in initBundle first.
        DaggerRemarkFloorComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();
        // For example, layer 3 gives "3层备注详情", while layer 0 gives the fixed base-progress title.
        title.setText(layer == 0 ? "基础进度备注详情" : layer + "层备注详情");
        showRemakeInfo(clientId, backupId);
    }

    private void showRemakeInfo(String clientId, String backupId) {
        // observeOn moves both the filter and the subscriber onto the main thread, so both may
        // touch views directly.
        mSymeDorApi.showRemakeInfo(clientId, backupId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<RemakeInfoResultBean, Boolean>() {
                    @Override
                    public Boolean call(RemakeInfoResultBean remakeInfoResultBean) {
                        // A null response is dropped here without a message and without reaching
                        // the error handler, leaving the page unfilled.
                        if (remakeInfoResultBean == null) {
                            return false;
                        }
                        // Status 0 counts as success; any other status shows the server's info
                        // text and stops this response from reaching the subscriber.
                        boolean isSuccess = remakeInfoResultBean.getStatus() == 0;

                        if (!isSuccess) {
                            baseShowMessage(remakeInfoResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<RemakeInfoResultBean>() {
                    @Override
                    public void call(RemakeInfoResultBean remakeInfoResultBean) {
                        final RemakeInfoResultBean.ResultObjectBean mResultObject = remakeInfoResultBean.getResultObject();
                        final String clientID = mResultObject.getClientID();
                        // The contact lookup runs on an IO pool and posts its result with
                        // runOnUiThread, so the name and avatar can appear after the rest of the
                        // page is already filled.
                        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                final UserDetailItem contactorDetailInfo = OrgStrCacheManage.getInstance().getContactorDetailInfo(clientID, clientId, true);
                                // When no contact details are found, the avatar and name views
                                // keep whatever the layout set.
                                if (contactorDetailInfo != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            final String portraitFid = contactorDetailInfo.getImg();
                                            final String clientName = contactorDetailInfo.getUserName();

                                            ImageLoaderHelper.loadImage(RemarkFloorDetailActivity.this, ImageSizeConvertHelper.getAvatarImageUrl(portraitFid), iv_create_img, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
                                            tv_create_name.setText(clientName);
                                        }
                                    });
                                }
                            }
                        });
                        // The same creation timestamp is formatted twice, once as year-month-day
                        // and once as hour-minute, into two separate views.
                        final long creatTime = mResultObject.getCreatTime();
                        tv_data_ymd.setText(DateUtils.getDate(creatTime, DateUtils.FORMAT_YMD));
                        tv_data_hm.setText(DateUtils.getDate(creatTime,DateUtils.FORMAT_HM));
                        String detail = mResultObject.getDetail();
                        // Missing or empty text shows the placeholder "（无）" in the secondary text
                        // color instead of a blank line.
                        if (detail == null || detail.isEmpty()) {
                            tv_remark_content.setTextColor(getResources().getColor(R.color.secondary_important_text));
                            tv_remark_content.setText("（无）");
                        } else {
                            tv_remark_content.setText(detail);
                        }
                        final List<String> img = mResultObject.getImg();
                        // With at least one picture the grid replaces the no-picture label; with a
                        // null or empty list the label shows and the grid is hidden.
                        if (img != null && img.size() > 0) {
                            tv_noPic.setVisibility(View.GONE);
                            gv_remark_pictures.setVisibility(View.VISIBLE);
                            PicRemarkAdapter picRemarkAdapter = new PicRemarkAdapter(RemarkFloorDetailActivity.this, img);
                            gv_remark_pictures.setAdapter(picRemarkAdapter);
                            picRemarkAdapter.notifyDataSetChanged();
                            gv_remark_pictures.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Bundle bun = new Bundle();
                                    // PhotoActivity receives the whole list and the tapped index;
                                    // for example, tapping the third picture sends pos 2.
                                    bun.putStringArrayList("list", (ArrayList) img);
                                    bun.putInt("pos", position);
                                    IntentUtils.showActivity(RemarkFloorDetailActivity.this, PhotoActivity.class, bun);
                                }
                            });
                        } else {
                            tv_noPic.setVisibility(View.VISIBLE);
                            gv_remark_pictures.setVisibility(View.GONE);
                        }
                        // Tells listeners whether the current user is the author: backup_type 0 if
                        // so, 1 otherwise.
                        if (clientID.equals(clientId)) {
                            LocalBroadcastManager.getInstance(RemarkFloorDetailActivity.this).sendBroadcast(new Intent("com.union.refresh.floor.remake.share").putExtra("backup_type", 0));
                        } else {
                            LocalBroadcastManager.getInstance(RemarkFloorDetailActivity.this).sendBroadcast(new Intent("com.union.refresh.floor.remake.share").putExtra("backup_type", 1));
                        }
                        ArrayList mShareList = mResultObject.getShareList();
                        final ArrayList shareList = mShareList;
                        // The read section, its two divider lines and its click handler are only
                        // set up when the share list has at least one entry; otherwise all three
                        // views are hidden.
                        if (shareList.size() > 0) {
                            ArrayList readList = mResultObject.getReadList();
                            final ArrayList<String> newReadList = new ArrayList();
                            // Removes the author from the readers; for example, readList [author,
                            // A, B] leaves [A, B], and the label then shows "2人".
                            for (Object o : readList) {
                                if (!o.equals(clientID)) {
                                    newReadList.add((String) o);
                                }
                            }
                            llyt_read_detail.setVisibility(View.VISIBLE);
                            v_line1.setVisibility(View.VISIBLE);
                            v_line2.setVisibility(View.VISIBLE);
                            if (newReadList != null && newReadList.size() > 0) {
                                tv_noShare.setText(String.valueOf(newReadList.size()) + "人");
                                gv_shared_pic.setVisibility(View.VISIBLE);
                                // The adapter receives the current user's id as well as the
                                // filtered readers.
                                PersonAdapter personAdapter = new PersonAdapter(RemarkFloorDetailActivity.this, newReadList, clientId);
                                gv_shared_pic.setAdapter(personAdapter);
                                personAdapter.notifyDataSetChanged();
                            } else {
                                tv_noShare.setText("0人");
                                gv_shared_pic.setVisibility(View.GONE);
                            }
                            // The read-detail screen gets the current user's id, the filtered
                            // readers, the full share list and the whole result object.
                            llyt_read_detail.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bun = new Bundle();
                                    bun.putString("clientId", clientId);
                                    bun.putStringArrayList("readList", newReadList);
                                    bun.putStringArrayList("mShareList", shareList);
                                    bun.putSerializable("resultObject", mResultObject);
                                    IntentUtils.showActivity(RemarkFloorDetailActivity.this, RemarkFloorIsReadActivity.class, bun);
                                }
                            });
                        } else {
                            llyt_read_detail.setVisibility(View.GONE);
                            v_line1.setVisibility(View.GONE);
                            v_line2.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error from the request ends up here with one generic message, and
                        // the views stay as laid out.
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }
}
