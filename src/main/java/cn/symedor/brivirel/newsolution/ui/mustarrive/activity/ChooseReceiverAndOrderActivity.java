/*
 * Shows an ordered list of receiver client IDs decoded from the "bean" JSON extra and resolves
 * each row's name and avatar from the contact cache on a background thread. Tapping a row opens
 * the user's own profile screen when the ID is the logged-in user's, or a contact detail screen
 * otherwise. The add button opens ChooseReceiverActivity in "self" mode with the contacts resolved
 * so far, and whatever that screen returns with RESULT_OK is passed straight back to this screen's
 * caller. checkContactList is filled only as rows are bound, so it holds just the contacts whose
 * lookups have completed.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.completeinfo.CompleteInfoActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.ChooseReceiverAndOrderBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;

public class ChooseReceiverAndOrderActivity extends BaseExtActivity{
    /**
     * Client IDs in display order; row positions index this list directly.
     */
    private ArrayList<String> receiverList = new ArrayList<>();
    /**
     * Filled by getUserCacheAndsetData as lookups succeed, and passed to ChooseReceiverActivity as
     * its selectList.
     */
    private ArrayList<ContacterListBean> checkContactList = new ArrayList<>(); // 选了员工
    private RecyclerView rvContact;
    private MyBaseAdapter myBaseAdapter;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        ChooseReceiverAndOrderBean chooseReceiverAndOrderBean = GsonUtils.parseJson(bundle.getString("bean"), ChooseReceiverAndOrderBean.class);
        receiverList = chooseReceiverAndOrderBean.receiverList;
        // initView runs here rather than in initComponent, so it relies on setRootView having
        // already set the layout its findViewById calls need.
        initView();
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_receiver_and_order);
    }

    private void initView() {
        rvContact = (RecyclerView) findViewById(R.id.rv_contact);
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseReceiver();
            }
        });
        // The add button stays visible unless the caller passes isISent as false.
        if (!getIntent().getBooleanExtra("isISent", true)) {
            findViewById(R.id.tv_add).setVisibility(View.INVISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvContact.setLayoutManager(layoutManager);
        myBaseAdapter = new MyBaseAdapter();
        myBaseAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the row position stored in onBindViewHolder; a null ID at that
                // position is ignored.
                if (receiverList.get((Integer) view.getTag()) == null) {
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                String clientID = receiverList.get((Integer) view.getTag()); // 选中的 ID
                String userID = UserInstance.getInstance().getNowLoginClientIDStr();

                // Comparing with the logged-in user's ID picks between the own-profile screen and
                // the contact detail screen, which receives both IDs.
                if (clientID.equals(userID)) {
                    bundle.putString("TITLE_TYPE", "个人资料");
                    IntentUtils.showActivity(ChooseReceiverAndOrderActivity.this, CompleteInfoActivity.class, bundle);
                } else {

                    bundle.putString("friendID", clientID);
                    bundle.putString("clientID", userID);
                    IntentUtils.showActivity(ChooseReceiverAndOrderActivity.this, NewContactDetailAty.class, bundle);
                }

            }
        });
        rvContact.setAdapter(myBaseAdapter);
    }

    private void chooseReceiver() {
        Bundle bundle = new Bundle();
        bundle.putInt("selectType", 5);
        // ChooseReceiverActivity uses this list both to fill its picker's whiteIDList and to merge
        // earlier receivers into its result.
        bundle.putSerializable("selectList", checkContactList);
        bundle.putString("RECEIVERTYPE_MEETSELF", "self");
        // The request code 11116 must match the check in onActivityResult.
        IntentUtils.showActivityForResult(this, ChooseReceiverActivity.class, 11116, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed selection from the chooser closes this screen; its Intent is returned
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 11116) {
            setResult(RESULT_OK,data);
            finish();
        }
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivChoose;
        public ImageView ivAvatar;
        public TextView name;
        public TextView content;
        public RelativeLayout positionView;

        public ContactViewHolder(View v) {
            super(v);
            ivChoose = (ImageView) v.findViewById(R.id.iv_choose);
            ivAvatar = (ImageView) v.findViewById(R.id.iv_avatar);
            name = (TextView) v.findViewById(R.id.tv);
            content = (TextView) v.findViewById(R.id.content);
            positionView = (RelativeLayout) v.findViewById(R.id.positionview);
        }
    }

    /**
     * Rows are driven entirely by receiverList; each bind stores the position as the click
     * target's tag and starts a fresh lookup for that row's ID.
     */
    private class MyBaseAdapter extends RecyclerView.Adapter {
        private View.OnClickListener mListener;
        public void setOnItemClickListener(View.OnClickListener listener) {
            this.mListener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = View.inflate(ChooseReceiverAndOrderActivity.this, R.layout.item_choosecontacts_lv_inflate, null);
            //设置点击item的背景
            v.setBackgroundResource(R.drawable.selector_btn);
            return new ChooseReceiverAndOrderActivity.ContactViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChooseReceiverAndOrderActivity.ContactViewHolder viewHolder = (ChooseReceiverAndOrderActivity.ContactViewHolder) holder;
            String atClientID = receiverList.get(position);
            viewHolder.positionView.setTag(position);
            viewHolder.positionView.setOnClickListener(mListener);
            ChooseReceiverAndOrderActivity.this.getUserCacheAndsetData(ChooseReceiverAndOrderActivity.this, viewHolder.ivAvatar, viewHolder.name, atClientID);
        }
        @Override
        public int getItemCount() {
            return receiverList.size();
        }
    }

    /**
     * Looks up the contact on an IO thread and fills the row on the UI thread. The TextView is
     * tagged with the requested ID, and the row is only filled if it still shows that ID.
     */
    public void getUserCacheAndsetData(Activity context, ImageView iv_portrait, TextView tv_name, String AtClientID) {
        // The exact String instance is stored so that the later reference comparison matches only
        // while this row still shows this ID.
        tv_name.setTag(AtClientID);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String myClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                UserDetailItem atUserDetailItem = OrgStrCacheManage.getInstance().getContactorDetailInfo(
                        AtClientID, myClientID, false);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed lookup leaves the row's name and avatar as they were and adds
                        // nothing to checkContactList.
                        if (atUserDetailItem != null) {
                            String name = atUserDetailItem.getUserName();
                            String imgurl = atUserDetailItem.getImg();
                            String clientID = atUserDetailItem.getClientID();
                            ContacterListBean bean = new ContacterListBean();
                            bean.setClientID(clientID);
                            bean.setImg(imgurl);
                            bean.setUserName(name);
                            // The contact is recorded before the tag check, so a row that has
                            // since been recycled still adds its contact to checkContactList.
                            checkContactList.add(bean);
                            // This compares references: a recycled row holds a different String
                            // object, so a stale result is not drawn into it.
                            if (tv_name.getTag() != AtClientID) {
                                return;
                            }
                            tv_name.setText(atUserDetailItem.getUserName());
                            // A fixed query suffix is appended to the image URL, and the default
                            // avatar shows until the image loads.
                            Glide.with(UnionApplication.getContext()).load(atUserDetailItem.getImg() + "?imageView/1/w/100/h/100").apply(new RequestOptions().centerCrop().placeholder(R.drawable.ic_user_default_avatar)).into(iv_portrait);;
                        }
                    }
                });
            }
        });
    }

}
