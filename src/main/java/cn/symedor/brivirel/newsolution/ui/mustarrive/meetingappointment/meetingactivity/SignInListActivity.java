/*
 * Shows who has and has not signed in to one meeting, as two tabs of members loaded from a single
 * POST to meeting/check/list. onCreate calls initData, which binds the views and sends the
 * request. The response callback parses the result into meetingJoinListBean, and refreshUI, run on
 * the UI thread, splits it into checkList and notCheckList, binds one adapter per list and picks
 * the tab to show. arrayList mirrors whichever list is visible so onItemClick can turn a tapped
 * position into a member and open their contact detail. Both QR text views open MeetingQRActivity
 * with the meeting ID and the isIsend flag.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingCheckListRepBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingJoinListReqBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * One instance listens for clicks on the two tab headers and both QR views, and for item clicks on
 * both lists, so onClick tells them apart by view ID.
 */
public class SignInListActivity extends BaseExtActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * 未确认成员ListView
     */
    private ListView lvUnConfirm;
    /**
     * 确认成员ListView
     */
    private ListView lvConfirm;
    /**
     * 未/已确认适配器
     */
    private MyBaseAdapter confirmAdapter, unConfirmAdapter;
    /**
     * tvRead and tvUnread act as the tab headers; refreshUI writes the member count of each list
     * into their text.
     */
    private TextView tvRead, tvUnread, sure;
    /**
     * These overlays appear only after a tab tap: rlNoOneConfirmed when the signed-in list is
     * empty, rlAllConfirmed when the not-signed-in list is empty. refreshUI hides both.
     */
    private RelativeLayout rlAllConfirmed, rlNoOneConfirmed;
    private TextView tvShowQR;

    /**
     * meetingID and isIsend come from the launching intent and are forwarded unchanged to
     * MeetingQRActivity.
     */
    private String meetingID;
    private MeetingCheckListRepBean meetingJoinListBean;
    private String mCurrentID;
    private boolean isIsend;
    private TextView tvQrCode;
    /**
     * Holds the members of the visible tab, because onItemClick indexes it by position. It must be
     * refilled on every tab switch, or a tap would resolve to a member of the other list or run
     * past its end.
     */
    private ArrayList<MeetingCheckListRepBean.CheckListBean> arrayList = new ArrayList();
    /**
     * These start as empty lists so onClick can read their sizes before the response arrives.
     * refreshUI replaces them with whatever the bean returns, or with empty lists when it returns null.
     */
    private ArrayList<MeetingCheckListRepBean.CheckListBean> checkList = new ArrayList();
    private ArrayList<MeetingCheckListRepBean.CheckListBean> notCheckList = new ArrayList();


    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_meeting_show_confirm_member);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * 获取客户端ID
     */
    private void initData() {
        // Reads the logged-in user's client ID and converts it to a string for the request body.
        mCurrentID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
        //拿取会议ID
        meetingID = getIntent().getStringExtra("meetingID");
        // Defaults to false when the extra is absent, which hides the QR shortcut below.
        isIsend = getIntent().getBooleanExtra("isIsend", false);
        // 请求签到列表
        MeetingJoinListReqBean meetingJoinListReq = new MeetingJoinListReqBean();
        meetingJoinListReq.setClientID(mCurrentID);
        meetingJoinListReq.setMeetingID(meetingID);
        View view = View.inflate(SignInListActivity.this, R.layout.layout_empty_mustarrivememberlist, null);
        lvUnConfirm = (ListView) findViewById(R.id.lv_unconfirm);
        lvConfirm = (ListView) findViewById(R.id.lv_confirm);
        rlAllConfirmed = (RelativeLayout) findViewById(R.id.rl_all_confirmed);
        rlNoOneConfirmed = (RelativeLayout) findViewById(R.id.rl_no_one_confirmed);

        lvUnConfirm.setOnItemClickListener(this);
        lvConfirm.setOnItemClickListener(this);
        lvUnConfirm.setEmptyView(view);
        lvConfirm.setEmptyView(view);
        // The signed-in list starts hidden, so the not-signed-in tab is the first one shown.
        lvConfirm.setVisibility(View.GONE);
        // The adapters start without data and are attached to the lists only in refreshUI, after
        // setArrayList. getCount reads myList, so attaching them earlier would fail.
        confirmAdapter = new MyBaseAdapter(false);
        unConfirmAdapter = new MyBaseAdapter(true);

        tvRead = (TextView) findViewById(R.id.tv_read);
        tvUnread = (TextView) findViewById(R.id.tv_unread);
        sure = (TextView) findViewById(R.id.sure);
        tvRead.setOnClickListener(this);
        tvUnread.setOnClickListener(this);
        sure.setVisibility(View.GONE);
        // The result arrives through the handler callback, which posts its UI work with
        // runOnUiThread. Tab clicks that read the lists before then see the empty lists set at
        // declaration.
        reQuestCheckList(meetingJoinListReq);
        tvQrCode = (TextView) findViewById(R.id.tv_qrcode);
        // The QR shortcut appears only when the launching screen passed isIsend as true.
        if (isIsend) {
            tvQrCode.setVisibility(View.VISIBLE);
        } else {
            tvQrCode.setVisibility(View.GONE);

        }
        tvShowQR = (TextView) findViewById(R.id.tv_showqr);
        tvShowQR.setOnClickListener(this);
        tvQrCode.setOnClickListener(this);
    }

    /**
     * A non-cancelable progress dialog covers the request. Success, an empty response, an HTTP
     * failure and an exception thrown while building the request each hide it on the UI thread.
     * Only success reaches refreshUI.
     */
    private void reQuestCheckList(MeetingJoinListReqBean meetingJoinListReq) {
        baseShowProgress("", false);
        XZPostBuilder xzPostBuilder = new XZPostBuilder();
        // The type built from MeetingCheckListRepBean is handed to the response handler to
        // describe the expected result.
        Type type = JSONResponseHandler.makeSubEntityType(MeetingCheckListRepBean.class);
        try {
            xzPostBuilder.addRequestURL("meeting/check/list")
                    .addJsonData(meetingJoinListReq)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(boolean isSuccess, ReponseBean response) {
                            baseHideProgress();
                            if (isSuccess) {
                                if (response != null) {
                                    // The result object is serialized back to JSON and parsed
                                    // again with Gson, so the bean is typed whatever form
                                    // getResultObject returns it in.
                                    String dataStr = GsonUtils.toJson(response.getResultObject());
                                    // refreshUI reads this field, so it is assigned before the
                                    // runnable that calls refreshUI is posted.
                                    meetingJoinListBean = GsonUtils.parseJson(dataStr, MeetingCheckListRepBean.class);

                                    XLog.i("MEETINGAPPOINTMENT", "...");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            baseHideProgress();
                                            refreshUI();
                                        }
                                    });

                                } else {
                                    // A successful call with a null response counts as a failure:
                                    // it is logged and a toast is shown, and the lists stay empty.
                                    XLog.e("MEETINGAPPOINTMENT", "会议预约签到详情请求失败，response为空，请检查");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            baseHideProgress();
                                            ToastUtils.showShort("网络请求签到预约参与详情失败");
                                        }
                                    });
                                }
                            } else {
                                XLog.e("MEETINGAPPOINTMENT", "会议预约签到详情请求失败");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        baseHideProgress();
                                        ToastUtils.showShort("网络请求会议签到预约详情失败");
                                    }

                                });

                            }
                        }
                    });

        } catch (XZHTTPException e) {
            // Errors raised while building or sending the request are caught here and produce the
            // same toast as a failed response.
            XLog.e("MEETINGAPPOINTMENT", e.getErrCode() + e.getErrMsg());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baseHideProgress();
                    ToastUtils.showShort("网络请求会议签到预约详情失败");
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * 刷新UI
     */
    private void refreshUI() {

        // The lists are taken from the bean as they are, and the adapters below keep these same
        // instances.
        checkList = meetingJoinListBean.getCheckList();
        notCheckList = meetingJoinListBean.getNotCheckList();
        if (checkList == null) {
            checkList = new ArrayList<MeetingCheckListRepBean.CheckListBean>();
        }
        if (notCheckList == null) {
            notCheckList = new ArrayList<MeetingCheckListRepBean.CheckListBean>();
        }
        // This branch covers the case where either list is empty or was missing; a missing list
        // has already been replaced by an empty one above. Only the else branch can rely on both
        // lists being non-empty.
        if (checkList == null || checkList.size() <= 0 || notCheckList == null || notCheckList.size() <= 0) {
            //已经签到没人和未签到全部签到的
            arrayList.clear();
            // The not-signed-in list is the default tab here, so arrayList follows it unless the
            // check inside the runnable switches tabs.
            arrayList.addAll(notCheckList);
            // refreshUI is already called on the UI thread, where runOnUiThread runs the runnable
            // at once, so the adapters are set before the method returns.
            runOnUiThread(new Runnable() {
                @Override

                public void run() {
                    confirmAdapter.setArrayList(checkList);
                    unConfirmAdapter.setArrayList(notCheckList);
                    tvUnread.setTextColor(Color.parseColor("#00ba0e"));
                    // For example, with 0 signed-in and 5 not-signed-in members the tabs read
                    // 已签到(0) and 未签到(5), and the not-signed-in list stays visible.
                    tvUnread.setText("未签到(" + notCheckList.size() + ")");
                    tvUnread.setBackgroundResource(R.drawable.bg_unselected_right1);
                    tvRead.setText("已签到(" + checkList.size() + ")");
                    tvRead.setTextColor(Color.BLACK);
                    // Each adapter is attached only after setArrayList above has given it a list
                    // to count.
                    lvConfirm.setAdapter(confirmAdapter);
                    lvConfirm.setVisibility(View.GONE);
                    lvUnConfirm.setAdapter(unConfirmAdapter);
                    lvUnConfirm.setVisibility(View.VISIBLE);
                    // For example, with 3 signed-in and 0 not-signed-in members the view flips to
                    // the signed-in tab, and arrayList is refilled with those 3 so taps map
                    // correctly. With both lists empty the not-signed-in tab stays.
                    if (notCheckList.size() == 0) {
                        // 显示已签到列表，点击条目时取已签到成员
                        arrayList.clear();
                        arrayList.addAll(checkList);
                        lvConfirm.setVisibility(View.VISIBLE);
                        lvUnConfirm.setVisibility(View.GONE);
                        tvRead.setTextColor(Color.parseColor("#00ba0e"));
                        tvUnread.setTextColor(Color.BLACK);
                        tvRead.setBackgroundResource(R.drawable.bg_unselected_right1);
                        tvUnread.setBackgroundColor(Color.BLACK);
                        tvUnread.setBackgroundColor(Color.WHITE);
                    } else {
                        if (checkList.size() == 0) {
                            lvConfirm.setVisibility(View.GONE);
                            lvUnConfirm.setVisibility(View.VISIBLE);
                            tvRead.setTextColor(Color.BLACK);
                            tvUnread.setTextColor(Color.parseColor("#00ba0e"));
                            tvUnread.setBackgroundResource(R.drawable.bg_unselected_right1);
                            tvRead.setBackgroundColor(Color.BLACK);
                            tvRead.setBackgroundColor(Color.WHITE);
                        }


                    }
                    // The empty-state overlays are not shown on load even when a list is empty;
                    // only a tab tap reveals them.
                    rlAllConfirmed.setVisibility(View.GONE);
                    rlNoOneConfirmed.setVisibility(View.GONE);


                }
            });
        } else {
            //都有
            arrayList.clear();
            arrayList.addAll(checkList);
            confirmAdapter.setArrayList(checkList);
            unConfirmAdapter.setArrayList(notCheckList);
            lvConfirm.setAdapter(confirmAdapter);
            lvUnConfirm.setAdapter(unConfirmAdapter);
            lvConfirm.setVisibility(View.VISIBLE);
            lvUnConfirm.setVisibility(View.GONE);
            sure.setVisibility(View.GONE);
            tvRead.setText("已签到(" + checkList.size() + ")");
            tvRead.setTextColor(Color.parseColor("#00ba0e"));
            tvRead.setBackgroundResource(R.drawable.bg_unselected_right1);
            tvUnread.setText("未签到(" + notCheckList.size() + ")");
            tvUnread.setTextColor(Color.BLACK);
            tvUnread.setBackgroundColor(Color.WHITE);
            // Only the signed-in adapter is notified because its list is the one now visible.
            confirmAdapter.notifyDataSetChanged();
            rlNoOneConfirmed.setVisibility(View.GONE);
            rlAllConfirmed.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_read:
                // Switches to the signed-in tab and refills arrayList from checkList before any
                // item tap can read it.
                lvConfirm.setVisibility(View.VISIBLE);
                lvUnConfirm.setVisibility(View.GONE);
                sure.setVisibility(View.GONE);
                arrayList.clear();
                arrayList.addAll(checkList);
                tvRead.setTextColor(Color.parseColor("#00ba0e"));
                tvUnread.setTextColor(Color.BLACK);
                tvRead.setBackgroundResource(R.drawable.bg_unselected_right1);
                tvUnread.setBackgroundColor(Color.BLACK);
                tvUnread.setBackgroundColor(Color.WHITE);
                confirmAdapter.notifyDataSetChanged();
                // With no signed-in members the overlay appears, and the QR link inside it is
                // offered only when isIsend is true.
                if (checkList.size() == 0) {
                    rlNoOneConfirmed.setVisibility(View.VISIBLE);
                    if (isIsend) {
                        tvShowQR.setVisibility(View.VISIBLE);
                    } else
                        tvShowQR.setVisibility(View.GONE);

                } else {
                    rlNoOneConfirmed.setVisibility(View.GONE);

                }
                rlAllConfirmed.setVisibility(View.GONE);
                break;
            case R.id.tv_unread:
                // Switches to the not-signed-in tab. When everyone has signed in, rlAllConfirmed
                // is shown instead of an empty list.
                lvConfirm.setVisibility(View.GONE);
                lvUnConfirm.setVisibility(View.VISIBLE);
                arrayList.clear();
                arrayList.addAll(notCheckList);
                tvRead.setTextColor(Color.BLACK);
                tvUnread.setTextColor(Color.parseColor("#00ba0e"));
                tvUnread.setBackgroundResource(R.drawable.bg_unselected_right1);
                tvRead.setBackgroundColor(Color.BLACK);
                tvRead.setBackgroundColor(Color.WHITE);
                unConfirmAdapter.notifyDataSetChanged();
                if (notCheckList.size() == 0) {
                    rlAllConfirmed.setVisibility(View.VISIBLE);
                } else {
                    rlAllConfirmed.setVisibility(View.GONE);
                }
                rlNoOneConfirmed.setVisibility(View.GONE);
                break;
            // tv_showqr and tv_qrcode launch the same screen with the same two extras.
            case R.id.tv_showqr:
                Intent intent = new Intent();
                intent.setClass(this, MeetingQRActivity.class);
                intent.putExtra("meetingID", meetingID);
                intent.putExtra("isIsend", isIsend);
                startActivity(intent);
                break;
            case R.id.tv_qrcode:
                Intent intentQrCode = new Intent();
                intentQrCode.setClass(this, MeetingQRActivity.class);
                intentQrCode.putExtra("meetingID", meetingID);
                intentQrCode.putExtra("isIsend", isIsend);
                startActivity(intentQrCode);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The current user's ID is read again from InstanceManager here rather than reusing
        // mCurrentID.
        String clientID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
        bundle.putString("clientID", clientID);
        // The position is looked up in arrayList, not through the adapter, so it is only correct
        // while arrayList matches the visible list.
        String friendID = arrayList.get(position).getClientID();
        bundle.putString("friendID", friendID);
        IntentUtils.showActivity(SignInListActivity.this, NewContactDetailAty.class, bundle);

    }

    /**
     * Renders CheckListBean rows for one list; setArrayList must be called before the adapter is
     * attached to a ListView.
     */
    private class MyBaseAdapter extends BaseAdapter {

        private boolean tag;
        private ArrayList<MeetingCheckListRepBean.CheckListBean> myList;

        public MyBaseAdapter(boolean tag) {
            this.tag = tag;
        }

        /**
         * Keeps the caller's list reference without notifying the list view; callers call
         * notifyDataSetChanged or attach the adapter afterwards.
         */
        public void setArrayList(ArrayList<MeetingCheckListRepBean.CheckListBean> mList) {
            myList = mList;
        }

        @Override
        public int getCount() {
            return myList.size();
        }

        @Override
        public Object getItem(int position) {
            return myList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated for every position and convertView is not reused.
            View view = View.inflate(SignInListActivity.this, R.layout.item_confirm_lv_inflate, null);
            ImageView iv_avatar = view.findViewById(R.id.iv_avatar);
            ImageView iv_choose = view.findViewById(R.id.iv_choose);
            TextView tv = view.findViewById(R.id.tv);
            TextView content = (TextView) view.findViewById(R.id.content);
            MeetingCheckListRepBean.CheckListBean bean = myList.get(position);
            String clientName = bean.getClientName();
            String clientImg = bean.getClientImg();
            long timestamp = bean.getTimestamp();
            //头像
            Glide.with(SignInListActivity.this).load(clientImg + "?imageView/1/w/100/h/100").apply(new RequestOptions()
                    .placeholder(R.drawable.ic_user_default_avatar)
                    .centerCrop()).into(iv_avatar);
            //名称
            tv.setText(clientName);
            //时间
            if (timestamp > 0) {
                content.setText(DateUtils.getDate(timestamp, DateUtils.FORMAT_YMDHM));
            } else {
                content.setText("未签到");
            }
            return view;
        }
    }
}
