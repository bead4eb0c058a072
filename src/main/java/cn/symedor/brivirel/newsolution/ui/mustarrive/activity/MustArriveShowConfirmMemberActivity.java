/*
 * Shows who has and has not confirmed one must-arrive item, and lets the person who posted it send
 * reminders again to chosen unconfirmed members. initData decodes the request from the intent,
 * starts fetchMustArriveInfo, and wires two RecyclerViews whose ConfirmAdapters hold the
 * activity's readList and unreadList directly, so refilling those lists and calling
 * notifyDataSetChanged redraws the rows. The poster taps the remind button to enter a selection
 * mode, where item taps toggle per-position states kept in both unConfirmAdapter.adapterList and
 * remainMap. The confirm bar opens a dialog whose choice calls remind with the chosen positions. A
 * static timeMap keyed by must-arrive ID enforces a five-minute gap between sends, and a
 * successful send fetches the lists again.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.ui.chat.helper.ChatTimeHelper;
import cn.symedor.brivirel.newsolution.ui.completeinfo.CompleteInfoActivity;
import cn.symedor.brivirel.newsolution.ui.contact.DividerDecoration;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.MustArriveRetryBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.requset.MustArriveRequestOneBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.response.ResultObjectDetailBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.MustArriveNewManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity.MeetingAppointmentDetailActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.widget.ActionSheetDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Two tabs (tv_read and tv_unread) switch which list is visible; the remind button and the confirm
 * bar only appear on the unconfirmed tab, and this class handles clicks on the tabs, the remind
 * button and the confirm bar.
 */
public class MustArriveShowConfirmMemberActivity extends BaseExtActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Selection-mode toggle for the remind button: false means the next tap chooses every
     * unconfirmed member and starts selection, true means the next tap cancels and clears
     * remainMap. It is also flipped when deselecting empties remainMap and after a successful
     * send.
     */
    private boolean cancle;
    private TextView tvRead;
    private TextView tvUnread;
    private RecyclerView lvConfirm, lvUnConfirm;
    private ConfirmAdapter confirmAdapter;
    private ConfirmAdapter unConfirmAdapter;

    private LinearLayout llytSure;
    private Button tvRemind;
    /**
     * True only when the logged-in user posted the item; otherwise taps on the unconfirmed list
     * always open contact details and the remind controls stay hidden.
     */
    private boolean isShowtvRemind;
    /**
     * Refilled with the entries of the tab last shown: unreadList after a fetch or the unconfirmed
     * tab, readList after the confirmed tab.
     */
    ArrayList<ResultObjectDetailBean.AllConfirmListBean> arrayList = new ArrayList<>();
    /**
     * readList holds status 1 entries and backs confirmAdapter, while unreadList holds status 0
     * entries and backs unConfirmAdapter; both are cleared and refilled in place, because
     * reassigning them would leave the adapters holding the old objects.
     */
    private ArrayList<ResultObjectDetailBean.AllConfirmListBean> readList = new ArrayList<ResultObjectDetailBean.AllConfirmListBean>();
    private ArrayList<ResultObjectDetailBean.AllConfirmListBean> unreadList = new ArrayList<ResultObjectDetailBean.AllConfirmListBean>();
    /**
     * Recipient client IDs, rebuilt by remind on each send.
     */
    private ArrayList<String> alertList = new ArrayList<String>();
    /**
     * Positions in unreadList currently chosen for a reminder; the stored value is always 0 and
     * only the keys matter, so its size is the count shown on the confirm bar.
     */
    private HashMap<Integer, Integer> remainMap = new HashMap<>();
    private TextView sure;
    private int sureNum = 0;
    private RelativeLayout rlNoOneConfirmed;
    private RelativeLayout rlAllConfirmed;
    private MustArriveRequestOneBean mustArriveRequestOneBean;
    /**
     * The clientID the request carried in the intent, saved before that field is overwritten with
     * the viewer's ID; comparing the two decides isShowtvRemind.
     */
    private String postClientID;
    /**
     * Static, so it is shared by every instance of this screen in the process and outlives one
     * activity; each value is the current time plus the stored "dTimeStamp" offset, recorded when
     * a send returned.
     */
    public static final HashMap<String, Long> timeMap = new HashMap<>();//每个必达上次发出提醒的时间
    /**
     * Set when a tap on the remind button falls inside the five-minute gap. While it is true, item
     * taps in selection mode are ignored and the unconfirmed tab does not show the remind controls
     * again; only a later tap outside the gap clears it.
     */
    private boolean sendTimeBreak;


    /**
     * The fetch is started before the views are bound; its result is applied through
     * runOnUiThread, and the lists start empty, so the adapters can still be attached afterwards.
     */
    private void initData() {

        String mustArrivejson = getIntent().getStringExtra("mustArriveRequestOneBeanJson");
        View.inflate(this, R.layout.layout_empty_mustarrivememberlist, null);

        mustArriveRequestOneBean = GsonUtils.parseJson(mustArrivejson, MustArriveRequestOneBean.class);
        postClientID = mustArriveRequestOneBean.getClientID();

        // From here on the request carries the viewer's own client ID, not the poster's, both for
        // the fetch and for the poster check below.
        mustArriveRequestOneBean.setClientID(String.valueOf(UserInstance.getInstance().getNowLoginClientID()));

        fetchMustArriveInfo();

        lvUnConfirm = (RecyclerView) findViewById(R.id.lv_unconfirm);
        lvConfirm = (RecyclerView) findViewById(R.id.lv_confirm);
        lvUnConfirm.setLayoutManager(new LinearLayoutManager(this));
        lvConfirm.setLayoutManager(new LinearLayoutManager(this));
        lvConfirm.addItemDecoration(new DividerDecoration(this));
        lvUnConfirm.addItemDecoration(new DividerDecoration(this));


        // The boolean becomes the adapter's tag, and only the unconfirmed adapter draws selection
        // check marks. The confirmed list starts hidden, and the fetch callback picks the starting
        // tab.
        confirmAdapter = new ConfirmAdapter(readList, false);
        unConfirmAdapter = new ConfirmAdapter(unreadList, true);
        lvConfirm.setVisibility(View.GONE);
        lvConfirm.setAdapter(confirmAdapter);
        lvUnConfirm.setAdapter(unConfirmAdapter);
        rlAllConfirmed = (RelativeLayout) findViewById(R.id.rl_all_confirmed);
        rlNoOneConfirmed = (RelativeLayout) findViewById(R.id.rl_no_one_confirmed);

        confirmAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                //获取自己的clientID
                String clientId = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                // A fetch can refill readList between drawing and tapping, so a position past the
                // end is answered with a toast and a log line instead of an index error.
                if (readList == null || readList.size() <= position) {
                    ToastUtils.showShort("数据已变更，请刷新界面");
                    XLog.e("确认人列表点击条目出现索引越界,size是" + readList.size() + "position是" + position);
                    return;
                }
                String contacterListBeanclientId = readList.get(position).getClientID();

                // Tapping your own entry opens the profile screen titled 个人资料; anyone else opens
                // the contact detail screen with both the viewer's and the member's IDs.
                if (clientId.equals(contacterListBeanclientId)) {
                    bundle.putString("TITLE_TYPE", "个人资料");
                    IntentUtils.showActivity(MustArriveShowConfirmMemberActivity.this, CompleteInfoActivity.class, bundle);
                } else {
                    bundle.putString("clientID", clientId);
                    bundle.putString("friendID", contacterListBeanclientId);
                    IntentUtils.showActivity(MustArriveShowConfirmMemberActivity.this, NewContactDetailAty.class, bundle);
                }
            }
        });

        tvRead = (TextView) findViewById(R.id.tv_read);
        tvUnread = (TextView) findViewById(R.id.tv_unread);
        tvRemind = (Button) findViewById(R.id.tv_remind);
        llytSure = (LinearLayout) findViewById(R.id.llyt_sure);
        sure = (TextView) findViewById(R.id.sure);
        tvRead.setOnClickListener(this);
        tvRemind.setOnClickListener(this);
        tvUnread.setOnClickListener(this);

        // mustArriveRequestOneBean's clientID is already the viewer's ID here, so only the poster
        // gets the remind button.
        if (!mustArriveRequestOneBean.getClientID().equals(postClientID)) {
            tvRemind.setVisibility(View.GONE);
            isShowtvRemind = false;

        } else {
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setOnClickListener(this);
            isShowtvRemind = true;
        }

        // The confirm bar stays hidden until at least one member is chosen.
        llytSure.setVisibility(View.GONE);
        llytSure.setOnClickListener(this);
        unConfirmAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isShowtvRemind) {

                    if (sendTimeBreak) {
                        return;
                    }
                    // In selection mode a tap toggles one position: state 1 becomes 0 and is added
                    // to remainMap, and state 0 becomes 1 and is removed. For example, with three
                    // members all chosen, tapping position 1 leaves remainMap at size 2 and the
                    // bar reads 确认提醒(2).
                    if (tvRemind.isSelected()) {
                        if ((int) unConfirmAdapter.getViewList().get(position) == 1) {
                            unConfirmAdapter.adapterList.put(position, 0);
                            remainMap.put(position, 0);
                        } else if ((int) unConfirmAdapter.getViewList().get(position) == 0) {
                            unConfirmAdapter.adapterList.put(position, 1);
                            remainMap.remove(position);
                        }
                        // When the last chosen member is removed, the bar hides, the button label
                        // resets and cancle flips, so the next tap on the remind button chooses
                        // everyone again.
                        if (remainMap.size() > 0) {
                            llytSure.setVisibility(View.VISIBLE);
                            sure.setText("确认提醒(" + remainMap.size() + ")");
                        } else if (remainMap.size() == 0) {
                            llytSure.setVisibility(View.GONE);
                            tvRemind.setText("再次提醒");
                            tvRemind.setTextColor(getResources().getColor(R.color.theme_green));
                            cancle = !cancle ? true : false;

                        }

                        unConfirmAdapter.notifyDataSetChanged();
                    } else {
                        goToContactDetailActivity(position);
                    }

                } else {
                    goToContactDetailActivity(position);
                }

            }
        });
    }

    /**
     * Requests the item's member list and splits it by status: 0 goes to unreadList, 1 goes to
     * readList, and other values are dropped. On failure, or once the activity is no longer alive,
     * nothing changes and the screen keeps its previous lists.
     */
    private void fetchMustArriveInfo() {

        MustArriveNewManager.getInstance().fecthMustArriveInfo(mustArriveRequestOneBean, new MustArriveNewManager.MustArriveReqCallBack<ResultObjectDetailBean>() {
            @Override
            public void onResult(boolean success, ResultObjectDetailBean result) {
                if (!success || !isAlive()) {
                    return;
                }
                unreadList.clear();
                readList.clear();
                List<ResultObjectDetailBean.AllConfirmListBean> allConfirmList = result.getAllConfirmList();
                // A null list leaves both lists cleared and skips the whole UI update, including
                // the counts in the tab titles.
                if (allConfirmList != null) {
                    for (int i = 0; i < allConfirmList.size(); i++) {
                        ResultObjectDetailBean.AllConfirmListBean item = allConfirmList.get(i);
                        int status = item.getStatus();
                        if (status == 0) {
                            unreadList.add(item);
                        } else if (status == 1) {
                            readList.add(item);
                        }
                    }

                    arrayList.clear();
                    arrayList.addAll(unreadList);

                    // Views may only be touched on the main thread, so the counts, row states and
                    // tab choice are applied in a posted Runnable.
                    runOnUiThread(new Runnable() {


                        @Override

                        public void run() {

                            tvUnread.setTextColor(Color.parseColor("#00ba0e"));
                            // The remind button is hidden when nobody is left to remind or when
                            // the viewer is not the poster.
                            if (unreadList.size() == 0 || !isShowtvRemind) {
                                tvRemind.setVisibility(View.GONE);
                            } else {
                                tvRemind.setVisibility(View.VISIBLE);
                            }

                            tvUnread.setText("未确认(" + unreadList.size() + ")");
                            tvUnread.setBackgroundResource(R.drawable.bg_unselected_right1);

                            tvRead.setText("已确认(" + readList.size() + ")");
                            tvRead.setTextColor(Color.BLACK);

                            // Every unconfirmed row is reset to state 1 (not chosen), so any check
                            // marks from before the refresh disappear.
                            unConfirmAdapter.adapterList.clear();
                            confirmAdapter.adapterList.clear();
                            for (int i = 0; i < unreadList.size(); i++) {
                                unConfirmAdapter.adapterList.put(i, 1);
                            }
                            for (int i = 0; i < unreadList.size(); i++) {
                                confirmAdapter.adapterList.put(i, 1);
                            }
                            confirmAdapter.notifyDataSetChanged();
                            unConfirmAdapter.notifyDataSetChanged();

                            // Starting tab: with no unconfirmed members the confirmed list is
                            // shown, otherwise the unconfirmed one. For example, 0 unconfirmed and
                            // 4 confirmed opens the confirmed tab with the title 已确认(4).
                            if (unreadList.size() == 0) {
                                lvConfirm.setVisibility(View.VISIBLE);
                                lvUnConfirm.setVisibility(View.GONE);
                                tvRead.setTextColor(Color.parseColor("#00ba0e"));
                                tvUnread.setTextColor(Color.BLACK);
                                tvRead.setBackgroundResource(R.drawable.bg_unselected_right1);
                                tvUnread.setBackgroundColor(Color.BLACK);
                                tvUnread.setBackgroundColor(Color.WHITE);
                            } else if (readList.size() == 0) {
                                lvConfirm.setVisibility(View.GONE);
                                lvUnConfirm.setVisibility(View.VISIBLE);
                                tvRead.setTextColor(Color.BLACK);
                                tvUnread.setTextColor(Color.parseColor("#00ba0e"));
                                tvUnread.setBackgroundResource(R.drawable.bg_unselected_right1);
                                tvRead.setBackgroundColor(Color.BLACK);
                                tvRead.setBackgroundColor(Color.WHITE);
                            } else {
                                lvConfirm.setVisibility(View.GONE);
                                lvUnConfirm.setVisibility(View.VISIBLE);
                                tvRead.setTextColor(Color.BLACK);
                                tvUnread.setTextColor(Color.parseColor("#00ba0e"));
                                tvUnread.setBackgroundResource(R.drawable.bg_unselected_right1);
                                tvRead.setBackgroundColor(Color.BLACK);
                                tvRead.setBackgroundColor(Color.WHITE);
                            }


                            // Both empty-state placeholders are hidden after a fetch; the tab
                            // handlers in onClick decide when to show them.
                            rlAllConfirmed.setVisibility(View.GONE);
                            rlNoOneConfirmed.setVisibility(View.GONE);
                        }
                    });

                }
            }
        });

    }

    /**
     * Reads the contact bean that ACache holds under "clientID_" plus the given ID; the cast
     * assumes the entry was stored as a ContacterListBean.
     */
    private ContacterListBean getPoster(String clientId) {
        return (ContacterListBean) ACache.get(this).getAsObject("clientID_" + clientId);
    }


    /**
     * Hands the base class the header view from the layout.
     */
    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }


    /**
     * Installs the layout whose views initData looks up by ID.
     */
    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_must_arrive_show_confirm_member);
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            // Confirmed tab: every remind control is hidden because reminders only concern
            // unconfirmed members, and the no-one-confirmed placeholder shows when readList is
            // empty.
            case R.id.tv_read:
                lvConfirm.setVisibility(View.VISIBLE);
                lvUnConfirm.setVisibility(View.GONE);
                llytSure.setVisibility(View.GONE);
                tvRemind.setVisibility(View.GONE);
                arrayList.clear();
                arrayList.addAll(readList);

                tvRead.setTextColor(Color.parseColor("#00ba0e"));
                tvUnread.setTextColor(Color.BLACK);
                tvRead.setBackgroundResource(R.drawable.bg_unselected_right1);
                tvUnread.setBackgroundColor(Color.BLACK);
                tvUnread.setBackgroundColor(Color.WHITE);
                confirmAdapter.notifyDataSetChanged();
                if (readList.size() == 0) {
                    rlNoOneConfirmed.setVisibility(View.VISIBLE);
                } else {
                    rlNoOneConfirmed.setVisibility(View.GONE);
                }

                rlAllConfirmed.setVisibility(View.GONE);
                break;
            // Unconfirmed tab: the remind controls come back only for the poster and only outside
            // the five-minute gap. With nobody unconfirmed they stay hidden and the all-confirmed
            // placeholder is shown instead.
            case R.id.tv_unread:
                lvConfirm.setVisibility(View.GONE);
                lvUnConfirm.setVisibility(View.VISIBLE);
                if (unreadList.size() == 0) {
                    llytSure.setVisibility(View.GONE);
                    tvRemind.setVisibility(View.GONE);
                } else {
                    if (isShowtvRemind && !sendTimeBreak) {
                        llytSure.setVisibility(View.VISIBLE);
                        tvRemind.setVisibility(View.VISIBLE);
                    }
                }
                arrayList.clear();
                arrayList.addAll(unreadList);
                tvRead.setTextColor(Color.BLACK);
                tvUnread.setTextColor(Color.parseColor("#00ba0e"));
                tvUnread.setBackgroundResource(R.drawable.bg_unselected_right1);
                tvRead.setBackgroundColor(Color.BLACK);

                tvRead.setBackgroundColor(Color.WHITE);
                unConfirmAdapter.notifyDataSetChanged();

                if (unreadList.size() == 0) {
                    rlAllConfirmed.setVisibility(View.VISIBLE);
                } else {
                    rlAllConfirmed.setVisibility(View.GONE);
                }
                rlNoOneConfirmed.setVisibility(View.GONE);
                break;
            // The confirm bar opens the dialog for choosing how the reminder is sent.
            case R.id.llyt_sure:
                onTitleClick();
                //确认提醒

                break;


            case R.id.tv_remind:


                // Entering selection mode first checks the gap: the current time plus the stored
                // "dTimeStamp" offset, minus this item's last send time, must reach 300000 ms. For
                // example, a last send at 1000000 and an adjusted now of 1120000 gives 120000,
                // which is too soon, so a toast shows and sendTimeBreak is set. With no entry the
                // last time is 0, so the gap is always met.
                if (!cancle) {
                    // The button is marked selected before the gap check, so it stays selected
                    // even when the check returns early; item taps are then stopped by
                    // sendTimeBreak.
                    tvRemind.setSelected(true);
                    long lastRemindTime = 0;
                    if (timeMap.get(mustArriveRequestOneBean.getMustArriveID()) != null) {
                        lastRemindTime = timeMap.get(mustArriveRequestOneBean.getMustArriveID());
                    }
                    if ((System.currentTimeMillis() + PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") - lastRemindTime < 300000)) {
                        ToastUtils.showShort("五分钟内不能连续发出提醒");
                        sendTimeBreak = true;
                        return;
                    } else {
                        sendTimeBreak = false;
                    }
                    // Every unconfirmed member starts out chosen: each position gets state 0 and a
                    // remainMap entry, so the bar shows the full count.
                    for (int i = 0; i < unreadList.size(); i++) {
                        unConfirmAdapter.adapterList.put(i, 0);
                        remainMap.put(i, 0);
                    }

                    llytSure.setVisibility(View.VISIBLE);
                    tvUnread.setText("未确认(" + unreadList.size() + ")");
                    tvRead.setText("已确认(" + readList.size() + ")");

                    sure.setText("确认提醒(" + remainMap.size() + ")");

                    llytSure.setVisibility(View.VISIBLE);
                    unConfirmAdapter.notifyDataSetChanged();
                    cancle = cancle ? false : true;
                    tvRemind.setText("取消");
                    tvRemind.setTextColor(Color.WHITE);


                } else {
                    // Cancel branch: leaves selection mode, empties remainMap, marks every row as
                    // not chosen and hides the confirm bar.
                    tvRemind.setSelected(false);
                    tvRemind.setText("再次提醒");
                    tvRemind.setTextColor(getResources().getColor(R.color.theme_green));
                    cancle = !cancle;
                    remainMap.clear();

                    // The map's keys were written as positions 0 to size minus 1, so looping to
                    // its size resets every stored row.
                    for (int i = 0; i < unConfirmAdapter.adapterList.size(); i++) {
                        unConfirmAdapter.adapterList.put(i, 1);
                    }
                    llytSure.setVisibility(View.GONE);

                    unConfirmAdapter.notifyDataSetChanged();
                }
                break;


        }

    }

    /**
     * The dialog offers two send types: the SMS item calls remind with type 2 and the phone item
     * with type 3, each hiding the confirm bar first. Dismissing it with back or an outside tap
     * leaves the selection as it was.
     */
    private void onTitleClick() {

        new ActionSheetDialog(this).builder()
                .setTitle("请选择提醒方式", 14).setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("短信提醒", ActionSheetDialog.SheetItemColor.Blue,
                        15, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                                llytSure.setVisibility(View.GONE);
                                remind(mustArriveRequestOneBean.getMustArriveID(), 2);
                            }
                        }).addSheetItem("电话提醒", ActionSheetDialog.SheetItemColor.Blue,
                15, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {

                        llytSure.setVisibility(View.GONE);
                        remind(mustArriveRequestOneBean.getMustArriveID(), 3);
                    }
                }).show();
    }

    /**
     * Sends a reminder of the given type to the unreadList entries whose positions are keys in
     * remainMap.
     */
    private void remind(String mustArriveID, int type) {
        MustArriveRetryBean mustArriveRetryBean = new MustArriveRetryBean();
        alertList.clear();
        // The recipient list is built from the entries in unreadList whose positions were
        // collected in remainMap.
        for (int i = 0; i < unreadList.size(); i++) {
            if (!remainMap.containsKey(i)) {
                continue;
            }
            String clientID = unreadList.get(i).getClientID();
            alertList.add(clientID);

        }
        // Rows are marked as not chosen before the request goes out; they are redrawn on the next
        // notify, which comes straight away on failure or through the new fetch on success.
        for (int i = 0; i < unreadList.size(); i++) {
            unConfirmAdapter.adapterList.put(i, 1);
        }
        for (int i = 0; i < unreadList.size(); i++) {
            confirmAdapter.adapterList.put(i, 1);
        }
        mustArriveRetryBean.setAlertList(alertList);
        mustArriveRetryBean.setMustArriveID(mustArriveID);
        mustArriveRetryBean.setSendType(type);
        MustArriveNewManager.getInstance().mustArriveRetry(mustArriveRetryBean, new MustArriveNewManager.MustArriveReqCallBack() {
            @Override
            public void onResult(boolean success, Object result) {
                // The send time is recorded whether or not the request succeeded, so a failed
                // attempt also starts the five-minute gap. It uses the same offset-adjusted scale
                // as the check in onClick.
                long currentTimeMillis = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
                timeMap.put(mustArriveRequestOneBean.getMustArriveID(), currentTimeMillis + System.currentTimeMillis());

                // On success cancle flips back and the lists are fetched again, so the statuses
                // and the last reminder types shown on the rows are refreshed.
                if (success) {
                    ToastUtils.showShort("再次提醒成功");
                    tvRemind.setText("再次提醒");
                    tvRemind.setTextColor(getResources().getColor(R.color.theme_green));
                    cancle = !cancle;
                    fetchMustArriveInfo();

                } else {
                    ToastUtils.showShort("再次提醒失败");
                    unConfirmAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * AdapterView listener with the same toggle rules as the unconfirmed adapter's item listener;
     * positions index unreadList.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isShowtvRemind) {

            if (sendTimeBreak) {
                return;
            }
            if (tvRemind.isSelected()) {
                if ((int) unConfirmAdapter.getViewList().get(position) == 1) {
                    unConfirmAdapter.adapterList.put(position, 0);
                    remainMap.put(position, 0);
                } else if ((int) unConfirmAdapter.getViewList().get(position) == 0) {
                    unConfirmAdapter.adapterList.put(position, 1);
                    remainMap.remove(position);
                }
                if (remainMap.size() > 0) {
                    llytSure.setVisibility(View.VISIBLE);
                    sure.setText("确认提醒(" + remainMap.size() + ")");
                } else if (remainMap.size() == 0) {
                    llytSure.setVisibility(View.GONE);
                    tvRemind.setText("再次提醒");
                    tvRemind.setTextColor(getResources().getColor(R.color.theme_green));
                    cancle = !cancle ? true : false;

                }

                unConfirmAdapter.notifyDataSetChanged();
            } else {
                goToContactDetailActivity(position);
            }
        } else {
            goToContactDetailActivity(position);
        }
    }


    /**
     * Opens the profile for the unconfirmed member at position, comparing that member with the
     * viewer's ID from InstanceManager.
     */
    private void goToContactDetailActivity(int position) {
        //在未确认页面点击看别人的头像，需要弹出contactDetailActivity页面

        Bundle bundle = new Bundle();
        //获取自己的clientID
        String clientId = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
        // A fetch can refill unreadList between drawing and tapping, so a position past the end is
        // answered with a toast and a log line instead of being used.
        if (unreadList == null || unreadList.size() <= position) {
            ToastUtils.showShort("数据已变更，请刷新界面");
            XLog.e("确认人列表点击条目出现索引越界,size是" + unreadList.size() + "position是" + position);
            return;
        }
        String contacterListBeanclientId = unreadList.get(position).getClientID();

        if (clientId.equals(contacterListBeanclientId)) {
            bundle.putString("TITLE_TYPE", "个人资料");
            IntentUtils.showActivity(MustArriveShowConfirmMemberActivity.this, CompleteInfoActivity.class, bundle);
        } else {
            bundle.putString("clientID", clientId);
            bundle.putString("friendID", contacterListBeanclientId);
            IntentUtils.showActivity(MustArriveShowConfirmMemberActivity.this, NewContactDetailAty.class, bundle);
        }

    }

    /**
     * Draws one member row: the avatar and nickname are filled through
     * MeetingAppointmentDetailActivity's cache helper, a status line follows, and in the
     * unconfirmed adapter a check mark driven by adapterList is shown.
     */
    private class ConfirmAdapter extends BaseQuickAdapter<ResultObjectDetailBean.AllConfirmListBean, BaseViewHolder> {

        /**
         * Row state keyed by adapter position; convert reads it and the activity writes it
         * directly.
         */
        public HashMap<Integer, Integer> adapterList = new HashMap<>();
        private boolean tag;

        public void setAdapterList(HashMap<Integer, Integer> adapterList) {
            this.adapterList = adapterList;
        }

        public HashMap<Integer, Integer> getViewList() {
            return adapterList;
        }

        /**
         * tag true turns on check-mark drawing; the confirmed adapter passes false.
         */
        public ConfirmAdapter(@Nullable List<ResultObjectDetailBean.AllConfirmListBean> data, boolean tag) {
            super(R.layout.item_confirm_lv_inflate, data);
            this.tag = tag;
        }

        @Override
        protected void convert(BaseViewHolder helper, ResultObjectDetailBean.AllConfirmListBean item) {
            TextView nickName = helper.getView(R.id.tv);
            TextView tvState = helper.getView(R.id.content);
            ImageView ivAvatar = helper.getView(R.id.iv_avatar);
            ImageView ivChoose = helper.getView(R.id.iv_choose);

            if (tag) {
                // 0 表示已选中待提醒，1 表示未选中
                Integer chooseState = adapterList.get(helper.getAdapterPosition());
                // A position with no entry leaves the check mark's visibility as it was on this
                // row.
                if (chooseState != null && chooseState == 0) {


                    ivChoose.setVisibility(View.VISIBLE);

                } else if (chooseState != null && chooseState == 1) {

                    ivChoose.setVisibility(View.GONE);

                }

            }
            String clientId = item.getClientID();
            // Unconfirmed rows show the last reminder type: types 1 to 4 each map to a fixed text,
            // with 2 and 3 matching the SMS and phone send types used by remind, and any other
            // value leaves the text unchanged.
            if (item.getStatus() == 0) {
                int type = item.getLastAlertType();
                switch (type) {
                    case 1:
                        tvState.setText("已发应用内提醒");
                        break;
                    case 2:
                        tvState.setText("已发短信提醒");
                        break;

                    case 3:
                        tvState.setText("已发电话提醒");
                        break;
                    case 4:
                        tvState.setText("已发送微信提醒");

                        break;
                }
            } else if (item.getStatus() == 1) {
                long time = item.getConfirmTime();
                tvState.setText(ChatTimeHelper.getInstance().convertToday(time));
            }
            MeetingAppointmentDetailActivity.getUserCacheAndsetData(MustArriveShowConfirmMemberActivity.this, ivAvatar, nickName, clientId);


        }


    }
}
