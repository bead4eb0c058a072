/*
 * Shows a group's announcements in a paged pull-to-refresh list. asyncRetrive asks the HTTP proxy
 * for page start, with size 10, for the current client and group. findNoticeList takes a page
 * reply and either replaces the list, when start is 0, or appends to it. Deleting a notice or
 * returning from the create screen resets start to 0 and requests again. Each row shows time,
 * title, content, an image grid whose taps open PhotoActivity through callBack, an unread-names
 * line, and a delete button that sends the delete request only after confirmation in a dialog.
 */
package cn.symedor.brivirel.newsolution.ui.announcement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.base.tools.ProxyUtils;
import cn.symedor.brivirel.common.service.entity.NoticeBean;
import cn.symedor.brivirel.common.ui.dialog.ContactDialog;
import cn.symedor.brivirel.common.ui.widget.NineImageView;
import cn.symedor.brivirel.common.ui.widget.XListView;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseViewHolder;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeListAty extends BaseExtActivity implements XListView.IXListViewListener, NineImageView.OnClick {
    /**
     * Page counter sent with each request. It is reset to 0 by refresh, deletion and return from
     * the create screen, and raised by one on each load-more.
     */
    private int start = 0;

    /**
     * Overwritten from every page reply and compared with clientId when rows are bound.
     */
    private int groupCreateUId;//群创建人id

    private BaseQuickAdapter<NoticeBean.Page> adapter;

    @BindView(R.id.listView)
    XListView listView;

    @BindView(R.id.ivPublishNote)
    ImageButton ivPublishNote;


    private int clientId;
    private String groupId;
    private ContactDialog mContactDialog;

    private BaseQuickAdapter<NoticeBean.ImgList> pictureAdapter;

    @Override
    protected void asyncRetrive() {
        // All values are sent as strings and the page size is fixed at 10. For example, clientId
        // 42 and start 2 send "42", "2", "10".
        ProxyUtils.getHttpProxy().findNoticeList(this, clientId + "", groupId, start + "", "10");
    }

    protected void findNoticeList(NoticeBean bean) {
        // The creator id is stored before the adapter is updated, so rows bound by this update
        // compare against the latest value.
        groupCreateUId = bean.getResultObject().getGroupCreateUId();
        if (start == 0) {
            adapter.pullRefresh(bean.getResultObject().getPage());
        } else {
            adapter.pullLoad(bean.getResultObject().getPage());
        }
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notice_list_aty);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Read once here, so every later request and delete-permission check uses this id.
        clientId = UserInstance.getInstance().getNowLoginClientID();
        // Taken from the "groupId" intent extra. If the extra is absent it is null, and that null
        // is passed on to the request and to the create screen.
        groupId = getIntent().getStringExtra("groupId");
        adapter = new BaseQuickAdapter<NoticeBean.Page>(this, listView, R.layout.item_notice) {
            @Override
            public void convert(BaseViewHolder holder, final NoticeBean.Page item) {
                holder.setText(R.id.tv_time, item.getCreateDate());
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_content, item.getContent());
                if (groupCreateUId == clientId) {//群主或公告发布者可删除公告
                    holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                } else {
                    if (clientId != item.getClientId()) {
                        holder.getView(R.id.iv_delete).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                    }
                }
                // Collects the non-empty image URLs across the notice's image entries. For
                // example, images "a", "" and "b" give a grid of two.
                ArrayList<String> list = new ArrayList<>();
                NineImageView iv = (NineImageView) holder.getView(R.id.gv_GridView);
                for (int j = 0; j < item.getImgList().size(); j++) {
                    list.addAll(listAdd(item.getImgList().get(j).getImg()));
                }
                iv.setImageList(list, R.drawable.default_error, R.drawable.default_error);
                // Taps on a grid image come back to this activity's callBack.
                iv.setOnClick(NoticeListAty.this);
                StringBuilder stringBuilder = new StringBuilder();
                // Each unread name is followed by "、" and the last separator is then cut off. For
                // names A and B the builder holds "A、B、", which becomes "A、B", with the count
                // shown as 2.
                if (item.getNoticeItemList().size() > 0) {
                    for (int i = 0; i < item.getNoticeItemList().size(); i++) {
                        stringBuilder.append(item.getNoticeItemList().get(i).getClientName()).append("、");
                    }
                    if (stringBuilder.toString().endsWith("、") && !stringBuilder.toString().equals("")) {
                        // unread is a single field shared by all rows, so it holds the names of
                        // the row most recently bound with a non-empty list.
                        unread = stringBuilder.substring(0, stringBuilder.length() - 1).toString();
                    }
                    holder.getView(R.id.tv_notice).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_notice)).setText("未  读（" + item.getNoticeItemList().size() + "）：");
                    holder.setText(R.id.tv_unread, unread);
                } else {
                    holder.getView(R.id.tv_notice).setVisibility(View.GONE);
                }

                holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new dialog is made on each tap and kept in a field so the left button
                        // can dismiss it. The right button sends the delete request for this row's
                        // notice id.
                        mContactDialog = new ContactDialog(
                                NoticeListAty.this,
                                "提示",
                                "是否删除该条公告？",
                                "否", "是",
                                new ContactDialog.Listener() {
                                    @Override
                                    public void onRightClick() {
                                        ProxyUtils.getHttpProxy().deleteNotice(NoticeListAty.this, clientId + "", item.getNoticeId() + "");
                                    }

                                    @Override
                                    public void onLeftClick() {
                                        if (mContactDialog != null) {
                                            mContactDialog.dismiss();
                                        }
                                    }
                                });
                        mContactDialog.show();
                    }
                });

            }
        };


        listView.setAdapter(adapter);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    /**
     * Wraps one URL in a list, or returns an empty list when it is empty. A null url throws at
     * isEmpty.
     */
    private List<String> listAdd(String url) {
        List<String> arrayList = new ArrayList<>();
        if (!url.isEmpty())
            arrayList.add(url);
        return arrayList;
    }

    private String unread;

    protected void deleteNotice(BaseBean bean) {
        // Only status 0 counts as success. Any other status leaves the list unchanged and shows no
        // message.
        if (bean.getStatus() == 0) {
            ToastUtils.showShort("公告删除成功");
            // Reloads from page 0 so the list is replaced rather than appended to.
            start = 0;
            asyncRetrive();
        }
    }

    @Override
    public void initListener() {
        listView.setXListViewListener(this);
        ivPublishNote.setOnClickListener(new OnMyClickListener());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    public void onRefresh() {
        // Pulling down restarts at the first page, so the reply replaces the list.
        start = 0;
        asyncRetrive();
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request, so start is non-zero when the reply arrives
        // and the page is appended.
        start++;
        asyncRetrive();

    }

    @Override
    public void callBack(ArrayList<String> strings, int pos) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", strings);
        bundle.putInt("pos", pos);
        IntentUtils.showActivity(this, PhotoActivity.class, bundle);
    }

    private class OnMyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Opens the create screen with request code 9 and the current groupId.
            // onActivityResult listens for this same code.
            IntentUtils.showActivityForResult(NoticeListAty.this, AnnouncementCreateActivity.class, 9, "groupId", groupId);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for code 9 triggers a reload, whatever the resultCode. start is reset to 0
        // here.
        switch (requestCode) {
            case 9:
                start = 0;
                asyncRetrive();
                break;
        }
    }
}
