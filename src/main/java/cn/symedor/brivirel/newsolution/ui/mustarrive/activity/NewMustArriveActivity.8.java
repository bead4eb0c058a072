package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.common.beans.PicItem;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.graffiti.GraffitiActivity;
import cn.symedor.brivirel.newsolution.ui.graffiti.GraffitiParams;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.ReceiverMemberBean;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapPhotoChooseManage;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotPicItemBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.welvotor.mmlib.xlog.XLog;
import java.util.ArrayList;

public class NewMustArriveActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.tv_send)
    Button tvSend;

    //选中联系人的clientID
    private ArrayList<String> memberClientId = new ArrayList<>();
    //返回的选择联系人列表
    private ArrayList<ContacterListBean> checkContactList = new ArrayList<>();

    //返回的选择图片列表1
    private ArrayList resPicList = new ArrayList();
    //返回的选择图片列表2
    private ArrayList<String> newPicList = new ArrayList<>();


    private ArrayList<ReceiverMemberBean> receiverPicList = new ArrayList<ReceiverMemberBean>();


    private MessageConversationTempBean.ResultObjectBean item;
    private boolean picFromSSL;
    private ReceiverAdapter receiverAdapter;
    private PicAdapter photoAdapter;


    /**
     * Rebuilds newPicList from the shared snapshot selection and prepends the pictures to
     * resPicList without clearing it, so earlier pictures stay until the nine-item cap is reached.
     */
    public void picCallBack(){
        // The manager's map has to be flattened into its result list before that list is read
        // below.
        SnapPhotoChooseManage.getInstance().map2ArrayList();
        newPicList.clear();
        for (SnapShotPicItemBean snapShotPicItemBean : SnapPhotoChooseManage.getReSultSendPIcItemList()) {
            String localPath = snapShotPicItemBean.getLocalPath();

            // The same local path can appear more than once in the shared send list, and only its
            // first occurrence is kept.
            if (!newPicList.contains(localPath)) {
                newPicList.add(localPath);
            }

        }
        // 保存的时间差
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        for (String item : newPicList) {
            if (item == null) {
                continue;
            }
            // The stored offset is added to the device clock so the item timestamp follows the
            // saved time difference, e.g. a clock of 1000 with an offset of 250 gives 1250.
            PicItem pi = new PicItem(System.currentTimeMillis() + dTimeStamp, item, item);
            // At most nine pictures are kept. Each one is inserted at index 0, so the shown order
            // is the reverse of newPicList, and any picture past the ninth is dropped.
            if (resPicList.size() < 9) {
                resPicList.add(0, pi);
            }
        }
        picFromSSL = true;

        photoAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == Activity.RESULT_OK) {
            Bundle extras = intent.getExtras();
            // Extras are read only when resultCode is RESULT_OK; cancelled results leave all lists
            // unchanged.
            if (requestCode == 10002) {

                // The gallery result replaces the whole picture list, unlike picCallBack, which
                // adds to the existing pictures.
                resPicList.clear();
                newPicList = extras.getStringArrayList("select_result");
                // A result without "select_result" leaves the picture list cleared and skips the
                // adapter refresh.
                if (newPicList == null) {
                    return;
                }
                // 保存的时间差
                long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
                for (String item : newPicList) {
                    if (item == null) {
                        continue;
                    }
                    PicItem pi = new PicItem(System.currentTimeMillis() + dTimeStamp, item, item);
                    // Same nine-item cap and reverse insertion order as in picCallBack.
                    if (resPicList.size() < 9) {
                        resPicList.add(0, pi);
                    }
                }


                photoAdapter.notifyDataSetChanged();

            } else if (requestCode == 11116) {
                ArrayList<ContacterListBean> mCheckList = (ArrayList<ContacterListBean>) extras.getSerializable("mCheckList");

                checkContactList.clear();
                checkContactList.addAll(mCheckList);
                // receiverPicList is emptied here, but the adapter draws from checkContactList.
                receiverPicList.clear();

                // memberClientId is never cleared, so client IDs from earlier selections remain.
                // The send button is enabled as soon as any ID has ever been collected.
                for (int i = 0; i < mCheckList.size(); i++) {
                    ContacterListBean data = mCheckList.get(i);
                    if (!memberClientId.contains(data.getClientID())) {
                        memberClientId.add(data.getClientID());
                    }
                }

                if (memberClientId == null || memberClientId.size() <= 0) {
                    tvSend.setSelected(false);
                } else {
                    tvSend.setSelected(true);
                }
                receiverAdapter.notifyDataSetChanged();
            } else if (requestCode == 11117) {//选择联系人后返回的receiver
                Intent intent1 = intent;
                Bundle bunlde = intent1.getBundleExtra("bunlde");
                // This result carries the contacts inside a nested bundle under "bunlde", not
                // directly in the intent extras.
                ArrayList<ContacterListBean> select = (ArrayList<ContacterListBean>) bunlde.getSerializable("select");

                checkContactList.clear();
                checkContactList.addAll(select);
                receiverPicList.clear();

                for (int i = 0; i < select.size(); i++) {
                    ContacterListBean data = select.get(i);
                    if (!memberClientId.contains(data.getClientID())) {
                        memberClientId.add(data.getClientID());
                    }
                }

                if (memberClientId == null || memberClientId.size() <= 0) {
                    tvSend.setSelected(false);
                } else {
                    tvSend.setSelected(true);
                }
                receiverAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The selection manager holds its lists statically, so they are emptied on leaving;
        // otherwise the next screen that uses them would see this screen's picks.
        SnapPhotoChooseManage.getReSultSendPIcItemList().clear();
        SnapPhotoChooseManage.getSendHashMap().clear();
        SnapPhotoChooseManage.getReSultDeletePIcItemList().clear();
        super.onBackPressed();
    }

    /**
     * 跳转到涂鸦页面
     *
     * @param newPicList
     */
    private void toGraffitiActivity(ArrayList<String> newPicList) {
        // Only the first path is sent to graffiti, and the result comes back with request code
        // 10000. A null or empty list does nothing.
        if (newPicList != null && newPicList.size() > 0) {
            XLog.i("GRAFFITI", newPicList.get(0));
            GraffitiParams params = new GraffitiParams();
            params.mImagePath = newPicList.get(0);
            params.mAmplifierScale = 0f;
            GraffitiActivity.startActivityForResult(NewMustArriveActivity.this, params, 10000);
        }
    }


    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * 接收人ADAPTER
     */
    private class ReceiverAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra slot is reserved for the trailing "add receiver" cell; an empty or null
            // contact list still yields that single cell.
            return checkContactList != null && checkContactList.size() > 0 ? checkContactList.size() + 1 : 1;
        }

        @Override
        public Object getItem(int position) {
            return checkContactList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View contactView, ViewGroup parent) {

            // The last cell is always the "add receiver" button, even when checkContactList is
            // empty and getCount returns 1, so contact positions run from 0 to size - 1.
            if (position == getCount() - 1) {
                View receiverAddView = View.inflate(NewMustArriveActivity.this, R.layout.item_gv_receiver, null);
                ImageView ivAvatar = (ImageView) receiverAddView.findViewById(R.id.iv_avatar);
                TextView tvName = (TextView) receiverAddView.findViewById(R.id.tv_name);

                ivAvatar.setImageResource(R.drawable.add_receiver);
                tvName.setText("");

                receiverAddView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseReceiver();
                    }
                });
                return receiverAddView;
            } else {
                View contactView1 = View.inflate(NewMustArriveActivity.this, R.layout.item_gv_receiver, null);
                ImageView ivAvatar = (ImageView) contactView1.findViewById(R.id.iv_avatar);
                TextView tvName = (TextView) contactView1.findViewById(R.id.tv_name);

                if (checkContactList.size() > 0 && checkContactList.get(position) != null) {
                    // The appended query asks the image host for a 100 by 100 thumbnail.
                    Glide.with(NewMustArriveActivity.this).load(checkContactList.get(position).getImg() + "?imageView/1/w/" + 100 + "/h/" + 100)
                            .apply(new RequestOptions().placeholder(R.drawable.ic_user_default_avatar).centerCrop()).into(ivAvatar);
                    tvName.setText(checkContactList.get(position).getUserName());
                    tvName.setVisibility(View.VISIBLE);
                }
                return contactView1;
            }
        }
    }

    private class PicAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return resPicList != null && resPicList.size() > 0 ? resPicList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return resPicList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View storyView, ViewGroup parent) {

            // A fresh view is inflated on every call and the recycled view is ignored.
            storyView = View.inflate(NewMustArriveActivity.this, R.layout.item_gv_pic, null);
            ImageView ivPic = (ImageView) storyView.findViewById(R.id.iv_pic);
            // Items are cast to PicItem because resPicList is a raw list; only picCallBack and
            // onActivityResult fill it, and both add PicItem objects only.
            PicItem item = (PicItem) getItem(position);
            String bitmap = item.getBitmap();
            if (resPicList.size() > 0) {
                // The same thumbnail query is appended to a local file URI here as well.
                Glide.with(NewMustArriveActivity.this).load("file:///" + bitmap + "?imageView/1/w/" + 100 + "/h/" + 100)
                        .apply(new RequestOptions().placeholder(R.drawable.default_error).centerCrop()).into(ivPic);
            }
            return storyView;
        }
    }

}
