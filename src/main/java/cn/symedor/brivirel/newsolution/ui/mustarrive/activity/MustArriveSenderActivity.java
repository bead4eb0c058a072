/*
 * Shows a list of must-arrive messages for one sender, with the sender's avatar, name, send time
 * and title in each row. initData reads the sender request bean from the launching intent's JSON
 * extra and gets the current user's client ID. initView attaches an adapter that reads senderList.
 * Each onResume clears that list and fetches it again from the server through MustArriveManager,
 * and the callback refills it on the UI thread and rewrites the header title with the row count.
 * Tapping a row opens either the meeting appointment detail screen or the must-arrive detail
 * screen, passing a request bean as a JSON extra.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgMettingAppointment;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.ui.chat.helper.ChatTimeHelper;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.MustArrivedListItem;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.requset.MustArriveRequestBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.requset.MustArriveRequestOneBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.response.SearchResponseBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.callback.MustArrivedCallBack;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.MustArriveManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity.MeetingAppointmentDetailActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingAppointDetailReqBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;

import java.util.ArrayList;

/**
 * 必达发送的列表数据
 */
public class MustArriveSenderActivity extends BaseExtActivity implements View.OnClickListener {


    private ArrayList<SearchResponseBean.ResultObjectBean.SearchListBean> mList = new ArrayList<>();
    /**
     * Request bean parsed from the intent. Its fromID picks the sender both for the server list
     * and for the avatar and name lookups. It stays null when the extra is missing, and then
     * requset logs and loads nothing.
     */
    private MustArriveRequestBean mustArriveRequestBean;

    private ImageView back;
    private ListView lvSender;
    /**
     * Shared by reference with senderAdapter, so clearing or appending here changes what the
     * adapter shows once it is notified.
     */
    private ArrayList<MustArrivedListItem> senderList = new ArrayList<>();
    private MyBaseAdapter senderAdapter;
    private ContacterListBean poster;
    private TextView tvAllTitle;
    /**
     * Current user's client ID as a string, sent with fromID on each list request.
     */
    private String mCurrentID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_must_arrive_sender);
        // initData must run first so the request bean exists before any request. initView creates
        // senderAdapter, which onResume uses right after onCreate.
        initData();
        initView();
    }

    private void initData() {
        //获取当前ID

        mCurrentID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
        // Without this extra the bean stays null and the screen stays empty apart from a log
        // entry.
        String stringExtra = getIntent().getStringExtra("mustArriveRequestBeanJson");
        if (stringExtra != null) {
            mustArriveRequestBean = GsonUtils.parseJson(stringExtra, MustArriveRequestBean.class);
        }
    }

    private void initView() {

        back = (ImageView) findViewById(R.id.iv_back);
        lvSender = (ListView) findViewById(R.id.lv_sender_mustarrive);
        tvAllTitle = (TextView) findViewById(R.id.title);
        senderAdapter = new MyBaseAdapter(senderList);
        lvSender.setAdapter(senderAdapter);

        // Returns to the main screen through the MainActivity instance found on the activity
        // stack, and does nothing when none is there.
        findViewById(R.id.tv_backtomain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
            }
        });
    }

    /**
     * Adapter over the same ArrayList the activity owns. getView inflates a row only when no
     * recycled view is passed in, and it binds every field again on each call.
     */
    private class MyBaseAdapter extends BaseAdapter {

        private ArrayList<MustArrivedListItem> allList;

        public MyBaseAdapter(ArrayList<MustArrivedListItem> allList) {
            this.allList = allList;
        }

        /**
         * Only swaps the reference; callers still need notifyDataSetChanged before the list
         * redraws.
         */
        public void setAllList(ArrayList<MustArrivedListItem> allList) {
            this.allList = allList;
        }

        @Override
        public int getCount() {
            return allList.size();
        }

        @Override
        public Object getItem(int position) {
            return allList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View inflate = convertView;
            if (inflate == null) {
                inflate = View.inflate(MustArriveSenderActivity.this, R.layout.item_mustarrive_sender_inflate, null);
            }
            ImageView avatar = inflate.findViewById(R.id.avatar);
            TextView tvName = inflate.findViewById(R.id.name);
            TextView tvTime = inflate.findViewById(R.id.time);
            TextView tvTitle = inflate.findViewById(R.id.title);


            // Avatar and name come from the request's fromID, not from the item, so every row
            // shows the same sender. The lookup is asynchronous and fills the views when the cache
            // answers, with the default avatar shown meanwhile.
            final MustArrivedListItem listItemstBean = allList.get(position);

            //获取发送者用户数据
            XZSystemCache.getInstance().getAsyncUserCache(mustArriveRequestBean.fromID, false, new XZSysCacheHandler<UserDetailItem>() {
                @Override
                public void onResult(UserDetailItem userDetailItem) {
                    if (ObjectUtils.isNotEmpty(userDetailItem) && MustArriveSenderActivity.this != null) {
                        // Appends a fixed query string to the user's image URL and loads the
                        // result center-cropped.
                        Glide.with(MustArriveSenderActivity.this)
                                .load(userDetailItem.getImg() + "?imageView/1/w/100/h/100")
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_user_default_avatar)
                                        .centerCrop())
                                .into(avatar);
                        tvName.setText(userDetailItem.getUserName());
                    }
                }
            });

            final long sendTime = listItemstBean.getSendTime();
            tvTime.setText(ChatTimeHelper.getInstance().convertToday(sendTime));

            tvTitle.setText(listItemstBean.getTitle());

            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Picks the target screen for this item: a meeting ID read from the body takes
                    // priority, otherwise the must-arrive ID is used.
                    Intent intent = new Intent();
                    int type = listItemstBean.getType();
                    String meetingID = "";
                    MustArriveRequestOneBean bean = new MustArriveRequestOneBean();
                    // 会议预约类型的消息
                    if (type == 1015) {
                        // The body is serialized back to JSON and parsed as the meeting type,
                        // which converts whatever object the item holds. If the parse yields null,
                        // meetingID keeps its initial value.
                        SubMsgMettingAppointment subMsgMettingAppointment = GsonUtils.parseJson(GsonUtils.toJson(listItemstBean.getBody()), SubMsgMettingAppointment.class);
                        if (subMsgMettingAppointment != null)
                            meetingID = subMsgMettingAppointment.getMeetingID();
                    }
                    String mustArriveID = listItemstBean.getMustArriveID();
                    // Meeting branch: the detail screen gets a bean with the meeting ID and the
                    // poster's client ID under the MeetingAppointRequestOneBeanJson extra.
                    if (!StringUtils.checkEmpty(meetingID)) {
                        MeetingAppointDetailReqBean meetingAppointRequestOneBean = new MeetingAppointDetailReqBean();
                        meetingAppointRequestOneBean.setMeetingID(meetingID);
                        meetingAppointRequestOneBean.setGroupID("");
                        meetingAppointRequestOneBean.setClientID(listItemstBean.getPostClientID());

                        intent.putExtra("MeetingAppointRequestOneBeanJson", GsonUtils.toJson(meetingAppointRequestOneBean));
                        intent.setClass(MustArriveSenderActivity.this, MeetingAppointmentDetailActivity.class);
                        startActivity(intent);
                    } else {
                        // If there is no must-arrive ID, the tap is ignored.
                        if (StringUtils.checkEmpty(mustArriveID)) return;

                        bean.setMustArriveID(mustArriveID);
                        bean.setClientID((listItemstBean.getPostClientID()));
                        // The must-arrive detail screen reads this bean from the
                        // mustArriveRequestOneBeanJson extra.
                        intent.putExtra("mustArriveRequestOneBeanJson", GsonUtils.toJson(bean));
                        intent.setClass(MustArriveSenderActivity.this, MustArriveDetailActivity.class);
                        startActivity(intent);
                    }
                }
            });

            return inflate;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Clearing and notifying before the request removes rows from the previous visit.
        // Returning from a detail screen then shows a fresh list instead of the new response
        // appended to the old rows.
        senderList.clear();
        senderAdapter.notifyDataSetChanged();
        requset();
    }


    private void requset() {
        // Guards against a missing intent extra: no dialog is shown and the list stays empty.
        if (mustArriveRequestBean == null) {
            Log.e("mustArriveRequestBean", "is null error");
            return;
        }
        // The loading dialog is dismissed in the callback once a response arrives.
        DialogTool.showLoadingDialog(this, "加载中...");
        MustArriveManager mustArriveManager = MustArriveManager.getInstance();
        // Fetches the list for sender fromID and current user mCurrentID, passing the endpoint
        // path and the numeric arguments as they stand.
        mustArriveManager.getListInfoFromServer("mustarrive/list", 0, 0, 30, mustArriveRequestBean.fromID, mCurrentID, new MustArrivedCallBack() {
            @Override
            public void listItemCallBack(ArrayList<MustArrivedListItem> list) {
                // Adapter and view updates are posted to the UI thread because the callback's
                // thread is not guaranteed to be the main one.
                MustArriveSenderActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Changes the list the adapter reads on the UI thread and notifies the
                        // adapter straight away.
                        if (list != null) {
                            // A null list adds nothing and so leads to the empty-title branch
                            // below.
                            senderList.addAll(list);
                        }
                        // senderList is already the adapter's list, so this keeps the same
                        // reference.
                        senderAdapter.setAllList(senderList);
                        senderAdapter.notifyDataSetChanged();
                        DialogTool.dismissLoadingDialog();
                        // With rows, the title counts them. For example, three items from a user
                        // named A read 共3条“A”发送的必达.
                        if (senderList.size() > 0) {
                            // The sender name comes from a second asynchronous cache lookup, so
                            // the title updates after the list does. A lookup with no result
                            // leaves the name part empty.
                            if (!ObjectUtils.isEmpty(mustArriveRequestBean)) {
                                //获取发送者用户数据
                                XZSystemCache.getInstance().getAsyncUserCache(mustArriveRequestBean.fromID, false, new XZSysCacheHandler<UserDetailItem>() {
                                    @Override
                                    public void onResult(UserDetailItem userDetailItem) {
                                        String userName;
                                        if (ObjectUtils.isNotEmpty(userDetailItem)) {
                                            userName = userDetailItem.getUserName();
                                        } else {
                                            userName = "";
                                        }

                                        tvAllTitle.setText("共" + senderList.size() + "条“" + userName + "”发送的必达");
                                        senderAdapter.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                tvAllTitle.setText("共" + senderList.size() + "条发送的必达");
                                senderAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // For an empty result only the title changes; the adapter was already
                            // notified above.
                            tvAllTitle.setText("暂无任何必达信息");
                        }
                    }
                });
            }
        });
    }


    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle saveInstanceState) {

    }
}
