/*
 * Search screen for "must arrive" items: the search button sends the trimmed query and the
 * logged-in user's client ID through MustArriveNewManager.searchMustArrive. Its callback clears
 * three shared lists, sorts the returned groups into message, sender and meeting lists by exact
 * group name, then updates the three sections on the UI thread. The same list objects back the
 * three adapters and are read by onItemClick, so a tapped row's position indexes straight into its
 * section's list. Tapping a row opens a detail screen and passes a request bean as a JSON extra.
 * Clearing the text restores the empty placeholder, and onRestart repeats the search when text
 * remains.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.SearchBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.newresponsebean.SearchMustArriveListBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.requset.MustArriveRequestBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.requset.MustArriveRequestOneBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.MustArriveNewManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity.MeetingAppointmentDetailActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingAppointDetailReqBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ListHeightUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 必达搜索 页面
 */
public class MustArriveSearchActivity extends BaseExtActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

    private EditText etSearch;
    private ImageView back;
    private TextView tv_message;
    private TextView tv_no_data;
    private TextView tvSearch;
    private RelativeLayout rlEmpty;
    private RelativeLayout rlSender;
    private TextView tvSender;
    private RelativeLayout rlMeeting;
    private RelativeLayout rlMsg;
    private TextView tvMsg;
    private TextView tv_meetingappointment;

    private ArrayList<SearchMustArriveListBean.SearchListBean> mList = new ArrayList<>();
    private ListView lvSender;
    private ListView lvMsg;
    private ListView lvMeeting;
    /**
     * The three result lists are filled by the search callback, displayed by the adapters and read
     * by onItemClick. Each is cleared and refilled in place rather than replaced, so the adapters
     * keep pointing at the current data.
     */
    private ArrayList<SearchMustArriveListBean.SearchListBean.ListItemstBean> msgList = new ArrayList<>();
    private ArrayList<SearchMustArriveListBean.SearchListBean.ListItemstBean> senderList = new ArrayList<>();
    private ArrayList<SearchMustArriveListBean.SearchListBean.ListItemstBean> meetingList = new ArrayList<>();
    private MyBaseAdapter mettingAdapter;
    private MyBaseAdapter msgAdapter;
    private MyBaseAdapter senderAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_must_arrive_search);
        etSearch = (EditText) findViewById(R.id.edit_search);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        tv_message = (TextView) findViewById(R.id.tv_message);
        back = (ImageView) findViewById(R.id.iv_back);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);

        rlSender = (RelativeLayout) findViewById(R.id.rl_sender);
        tvSender = (TextView) findViewById(R.id.tv_sender);
        lvSender = (ListView) findViewById(R.id.lv_mustarrive_sender);
        //-------返回主界面
        findViewById(R.id.tv_backtomain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If MainActivity is no longer on the activity stack, nothing is done.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
            }
        });

        rlMeeting = (RelativeLayout) findViewById(R.id.rl_meeting);
        lvMeeting = (ListView) findViewById(R.id.lv_meetingappointment);
        tv_meetingappointment = (TextView) findViewById(R.id.tv_meetingappointment);

        rlMsg = (RelativeLayout) findViewById(R.id.rl_msg);
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        lvMsg = (ListView) findViewById(R.id.lv_mustarrive_msg);

        tv_no_data= (TextView) findViewById(R.id.tv_no_data);
        tvSearch.setOnClickListener(this);

        // Each adapter wraps one of the shared lists by reference. Refilling a list and then
        // calling notifyDataSetChanged is enough to redraw its section.
        senderAdapter = new MyBaseAdapter(senderList);
        msgAdapter = new MyBaseAdapter(msgList);
        mettingAdapter = new MyBaseAdapter(meetingList);
        lvMeeting.setAdapter(mettingAdapter);
        lvSender.setAdapter(senderAdapter);
        lvMsg.setAdapter(msgAdapter);
        lvSender.setOnItemClickListener(this);
        lvMeeting.setOnItemClickListener(this);
        lvMsg.setOnItemClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace counts as empty because of trim(). For example, typing "  " shows the
                // empty placeholder and hides the no-data text and all three sections. Non-empty
                // edits change nothing here, and a new search runs only when the search button is
                // tapped.
                if(TextUtils.isEmpty(etSearch.getText().toString().trim())){
                    rlEmpty.setVisibility(View.VISIBLE);
                    tv_no_data.setVisibility(View.GONE);
                    rlMsg.setVisibility(View.GONE);
                    rlSender.setVisibility(View.GONE);
                    rlMeeting.setVisibility(View.GONE);
                };
            }
        });
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishes the screen for the back icon; the search text view's listener is registered
            // in onCreate.
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                requset();
                break;
        }
    }

    /**
     * Sends the search request. On success it rebuilds the three lists and updates section
     * visibility. On failure it only shows a toast and leaves the previous results on screen.
     */
    private void requset() {
        String trim = etSearch.getText().toString().trim();
        // Uses the same trim rule as the text watcher: blank input shows a toast and sends no
        // request.
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.showShort("输入内容不能为空");
            return;
        }
        SearchBean searchBean = new SearchBean();
        // The search is scoped to the logged-in user's client ID, converted to a string.
        searchBean.setClientID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
        searchBean.setQueryStr(trim);
        DialogTool.showLoadingDialog(this, "加载中...");
        MustArriveNewManager.getInstance().searchMustArrive(searchBean, new MustArriveNewManager.MustArriveReqCallBack<SearchMustArriveListBean>() {
            @Override
            public void onResult(boolean success, SearchMustArriveListBean searchMustArriveListBean) {
                // The loading dialog is dismissed before branching, so it closes on both success
                // and failure.
                DialogTool.dismissLoadingDialog();
                if (success) {
                    msgList.clear();
                    senderList.clear();
                    meetingList.clear();
                    // The lists are cleared before parsing, so results from an earlier search
                    // never mix with the new ones.
                    msgAdapter.setAllList(msgList);
                    senderAdapter.setAllList(senderList);
                    List<SearchMustArriveListBean.SearchListBean> searchList = null;
                    // Any exception during parsing is caught, logged through XLog and printed, and
                    // the UI-thread update is then skipped. That covers a null search list, a null
                    // group name or null items.
                    try {
                        searchList = searchMustArriveListBean.getSearchList();
                        for (int i = 0; i < searchList.size(); i++) {
                            List<SearchMustArriveListBean.SearchListBean.ListItemstBean> listItemst = searchList.get(i).getListItemst();
                            // Groups are matched by exact name against three fixed Chinese labels,
                            // and a group with any other name is dropped. Example: groups "发送人"
                            // with 2 items and "必达消息" with 0 items give senderList size 2 and
                            // msgList size 0. Only the sender section is then shown.
                            if (searchList.get(i).getName().equals("必达消息")) {
                                msgList.addAll(listItemst);
                            }else if (searchList.get(i).getName().equals("发送人")) {
                                senderList.addAll(listItemst);
                            }else if (searchList.get(i).getName().equals("预约会议")) {
                                meetingList.addAll(listItemst);
                            }
                        }
                        msgAdapter.setAllList(msgList);
                        senderAdapter.setAllList(senderList);
                        mettingAdapter.setAllList(meetingList);
                        // Visibility changes, adapter notifications and height changes are wrapped
                        // in runOnUiThread, so they run on the main thread whichever thread
                        // delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A section is shown only when its list has at least one item.
                                if(msgList.size()==0){
                                    rlMsg.setVisibility(View.GONE);
                                }else{
                                    rlMsg.setVisibility(View.VISIBLE);
                                }
                                if(senderList.size()==0){
                                    rlSender.setVisibility(View.GONE);
                                }else{
                                    rlSender.setVisibility(View.VISIBLE);
                                }
                                if (meetingList.size() == 0) {
                                    rlMeeting.setVisibility(View.GONE);
                                } else {
                                    rlMeeting.setVisibility(View.VISIBLE);
                                }
                                msgAdapter.notifyDataSetChanged();
                                senderAdapter.notifyDataSetChanged();
                                mettingAdapter.notifyDataSetChanged();
                                // Each list view is resized after its adapter is notified, so the
                                // height is computed from the new item count.
                                ListHeightUtils.setListViewHeightBasedOn(lvMsg);
                                ListHeightUtils.setListViewHeightBasedOn(lvSender);
                                ListHeightUtils.setListViewHeightBasedOn(lvMeeting);
                                // When all three lists are empty, the screen shows a toast and the
                                // no-data text in place of the placeholder. With any result, only
                                // the placeholder is hidden.
                                if(msgList.size()==0&&senderList.size()==0&&meetingList.size()==0){
                                    ToastUtils.showShort("未搜索到结果");
                                    rlEmpty.setVisibility(View.GONE);
                                    tv_no_data.setVisibility(View.VISIBLE);
                                }else{
                                    rlEmpty.setVisibility(View.GONE);
                                }
                            }
                        });
                    } catch (Exception e) {
                        XLog.e("解析返回的搜索列表数据出错："+e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showShort("获取数据失败");
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // This check does not trim, so text that is only whitespace still calls requset, which
        // then shows the empty-input toast.
        String trim = etSearch.getText().toString();
        if(!TextUtils.isEmpty(trim)){
            requset();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on the tapped list view's ID. Each list view's adapter is backed by the
        // matching shared list, so position selects the same item that was drawn.
        int id1 = parent.getId();
        Intent intent = new Intent();
        switch (id1) {
            case R.id.lv_mustarrive_sender:
                SearchMustArriveListBean.SearchListBean.ListItemstBean listItemstBean = senderList.get(position);
                MustArriveRequestBean mustArriveRequestBean = new MustArriveRequestBean();
                // The sender's post client ID is used as both clientID and fromID. The request
                // asks for page 0 with a count of 10. The same request code is used for all three
                // detail screens.
                mustArriveRequestBean.clientID = listItemstBean.getPostClientID();
                mustArriveRequestBean.fromID = listItemstBean.getPostClientID();
                mustArriveRequestBean.page = 0;
                mustArriveRequestBean.count = 10;
                mustArriveRequestBean.queryType = 0;
                intent.putExtra("mustArriveRequestBeanJson", GsonUtils.toJson(mustArriveRequestBean));
                intent.setClass(this, MustArriveSenderActivity.class);
                startActivityForResult(intent, 219);
                break;
            case R.id.lv_meetingappointment:
                SearchMustArriveListBean.SearchListBean.ListItemstBean listItemstBean1 = meetingList.get(position);
                // 跳转预约会议详情
                MeetingAppointDetailReqBean meetingAppointRequestOneBean = new MeetingAppointDetailReqBean();
                // The meeting detail request carries the current user's client ID, an empty group
                // ID and the tapped item's meeting ID.
                meetingAppointRequestOneBean.setClientID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                meetingAppointRequestOneBean.setGroupID("");
                meetingAppointRequestOneBean.setMeetingID(listItemstBean1.getMeetingID());
                intent.putExtra("MeetingAppointRequestOneBeanJson", GsonUtils.toJson(meetingAppointRequestOneBean));
                intent.setClass(this, MeetingAppointmentDetailActivity.class);
                startActivityForResult(intent, 219);
                break;
            case R.id.lv_mustarrive_msg:
                SearchMustArriveListBean.SearchListBean.ListItemstBean listItemstBean2 = msgList.get(position);
                intent.setClass(this, MustArriveDetailActivity.class);
                MustArriveRequestOneBean bean = new MustArriveRequestOneBean();
                bean.setMustArriveID(listItemstBean2.getMustArriveID());
                // For a message, the client ID sent is the poster's client ID taken from the item,
                // not the logged-in user's.
                bean.setClientID(listItemstBean2.getPostClientID());
                intent.putExtra("mustArriveRequestOneBeanJson", GsonUtils.toJson(bean));
                intent.setClass(MustArriveSearchActivity.this, MustArriveDetailActivity.class);
                startActivityForResult(intent, 219);
                break;
        }
    }

    /**
     * The list adapter for all three sections. setAllList only swaps the list reference and does
     * not redraw, so callers must call notifyDataSetChanged afterwards.
     */
    private class MyBaseAdapter extends BaseAdapter {
        private ArrayList<SearchMustArriveListBean.SearchListBean.ListItemstBean> allList;
        public MyBaseAdapter(ArrayList<SearchMustArriveListBean.SearchListBean.ListItemstBean> allList) {
            this.allList = allList;
        }

        public void setAllList(ArrayList<SearchMustArriveListBean.SearchListBean.ListItemstBean> allList) {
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
            // The item's position doubles as its ID.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused, and the layout is inflated only when none is
            // supplied. The child views are looked up on every bind.
            if (convertView == null) {
                convertView = View.inflate(MustArriveSearchActivity.this, R.layout.item_mustarrive_search_inflate, null);
            }
            ImageView iv = (ImageView) convertView.findViewById(R.id.avatar);
            TextView name = (TextView) convertView.findViewById(R.id.name);
            TextView time = (TextView) convertView.findViewById(R.id.time);
            TextView content = (TextView) convertView.findViewById(R.id.content);
            SearchMustArriveListBean.SearchListBean.ListItemstBean listItemstBean = allList.get(position);
            if(listItemstBean.getImg()!=null&&MustArriveSearchActivity.this!=null){
                // The avatar loads only when an image URL is present. A fixed suffix is appended
                // to the URL, and the image is center-cropped with the default avatar as
                // placeholder.
                Glide.with(MustArriveSearchActivity.this)
                        .load(listItemstBean.getImg()+"?imageView/1/w/100/h/100")
                        .apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(R.drawable.ic_user_default_avatar))
                        .into(iv);
            }
            // The row layout is chosen by whether the item has a must-arrive ID. Message items
            // show the poster's name, the creation time formatted with FORMAT_YMD and the title.
            // Other items put the detail in the name field and the poster's name in the content
            // field, and leave the time field untouched.
            if(!TextUtils.isEmpty(listItemstBean.getMustArriveID())){
                name.setText(listItemstBean.getPostClientName());
                String date = DateUtils.getDate(listItemstBean.getCreateTime(), DateUtils.FORMAT_YMD);
                time.setText(date);
                content.setText(listItemstBean.getTitle());
            }else{
                content.setText(listItemstBean.getPostClientName());
                name.setText(listItemstBean.getDetail());
            }
            return convertView;
        }
    }
}
