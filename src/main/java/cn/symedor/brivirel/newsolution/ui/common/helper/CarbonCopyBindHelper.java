/*
 * Keeps the list of carbon-copy recipients, shows it in a quick adapter, and round-trips it
 * through CarbonCopySelectActivity. initCarbonCopyData must run first, because it creates the
 * adapter that every requestAction overload notifies. showSelectedCarbonCopy sends the current
 * selection to the picker. The picker's result Intent goes to requestAction, which replaces the
 * whole list. getClientIds and getClientIdList then read that same list.
 */
package cn.symedor.brivirel.newsolution.ui.common.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseViewHolder;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.other.CarbonCopySelectActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.welvotor.mmlib.constant.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 抄送人数据绑定
 */

public class CarbonCopyBindHelper {
    private Activity mActivity;
    /**
     * Created once and only cleared and refilled, never reassigned, so references handed out by
     * getCarbonCopyList stay current.
     */
    private ArrayList<LoginUser.ResultObjectEntity.ClientEntity> mDatas = new ArrayList<>();
    private BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> mCarbonCopyAdapter;

    public CarbonCopyBindHelper(Activity activity) {
        this.mActivity = activity;
    }

    public ArrayList<LoginUser.ResultObjectEntity.ClientEntity> getCarbonCopyList() {
        return mDatas;
    }

    public void requestAction(Intent data) {
        Bundle extras = data.getExtras();
        if (extras == null){
            return;
        }

        ArrayList<LoginUser.ResultObjectEntity.ClientEntity> personList= (ArrayList<LoginUser.ResultObjectEntity.ClientEntity>) extras.getSerializable("EXTRA_SELECT_MULTIPLE_PERSON");//获取选择人
        requestAction(personList);
    }


    /**
     * Replaces rather than merges, so afterwards the list equals the given selection. The adapter
     * from initCarbonCopyData must already exist.
     */
    public void requestAction(ArrayList<LoginUser.ResultObjectEntity.ClientEntity> selectPersonList) {
        mDatas.clear();
        mDatas.addAll(selectPersonList);
        mCarbonCopyAdapter.notifyDataSetChanged();
    }


    /**
     * Same as the ArrayList overload. Calls with an ArrayList argument pick that one, and other
     * List types land here.
     */
    public void requestAction(List<LoginUser.ResultObjectEntity.ClientEntity> selectPersonList) {
        mDatas.clear();
        mDatas.addAll(selectPersonList);
        mCarbonCopyAdapter.notifyDataSetChanged();
    }

    public BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity>initCarbonCopyData() {
        mCarbonCopyAdapter = new BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity>(mActivity, R.layout.item_approver) {
            @Override
            public void convert(BaseViewHolder helper, LoginUser.ResultObjectEntity.ClientEntity item) {
                // Forced visible on every bind so reused rows show it.
                RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.relative_app);

                relativeLayout.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_approver, item.getUserName());

                CircleImageView circleImageView = (CircleImageView) helper.getView(R.id.iv_avatar);
                // The avatar URL goes through the size helper and loads with round options built
                // from the default-avatar and loading drawables.
                ImageLoaderHelper.loadImage(circleImageView.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(item.getImg()), circleImageView, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
            }
        };

        mCarbonCopyAdapter.setDatas(mDatas);
        return mCarbonCopyAdapter;
    }

    public void showSelectedCarbonCopy(LoginUser.ResultObjectEntity.ClientEntity appoverEntity, String photoUrlCode) {
        ArrayList<String> disPlayPerson = new ArrayList<>();
        if (appoverEntity != null) {
            // Only the approver's id, when one is given, goes into the display filter list;
            // otherwise the list is empty.
            disPlayPerson.add(String.valueOf(appoverEntity.getClientId()));
        }

        Bundle extras = new Bundle();
        extras.putString("EXTRA_VIEW_TIP", "选择抄送人：");
        extras.putString("EXTRA_VIEW_TITLE", "抄送人");

        extras.putStringArrayList("EXTRA_FILTER_DISPLAY_PERSON", disPlayPerson);
        // The current selection is handed to the picker along with the filter.
        extras.putSerializable("EXTRA_TRANS_MULTIPLE_PERSON", mDatas);
        extras.putString("groupId",photoUrlCode);

        IntentUtils.showActivityForResult(mActivity, CarbonCopySelectActivity.class,Constant.SELECT_CARBON_COPY_REQUEST_CODE,extras);
    }


    public String getClientIds(){
        StringBuilder stringBuilder = new StringBuilder();
        for (LoginUser.ResultObjectEntity.ClientEntity client : mDatas) {
            stringBuilder.append(String.valueOf(client.getClientId()));
            stringBuilder.append(",");
        }
        // Each id is followed by a comma and the last comma is cut off: ids 12 and 34 give
        // "12,34," and then "12,34". An empty list gives "".
        return stringBuilder.length() == 0 ? "" : stringBuilder.subSequence(0, stringBuilder.length()-1).toString();
    }

    public ArrayList<String>getClientIdList(){
        ArrayList<String> clientIdList = new ArrayList<>();
        // Same ids as getClientIds, as a list in the same order.
        for (LoginUser.ResultObjectEntity.ClientEntity client : mDatas) {
            clientIdList.add(String.valueOf(client.getClientId()));
        }
        return clientIdList;
    }

}
