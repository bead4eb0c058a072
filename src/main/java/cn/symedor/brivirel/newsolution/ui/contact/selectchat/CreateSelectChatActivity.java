/*
 * Builds a group chat from chosen contacts and shows the merged avatar, the member count and a
 * member grid. The current user is put first in the member list, followed by the contacts passed
 * in the start bundle or returned from the member picker, and the client ids are kept in the same
 * order. Each time the member set changes, the members' cached avatars are merged into one bitmap,
 * written to the image cache and uploaded; the uploaded image is then loaded into iv_img. The
 * member grid adapter shares both member lists with this activity, so the lists are cleared and
 * refilled in place and then the adapter is notified.
 */
package cn.symedor.brivirel.newsolution.ui.contact.selectchat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.helper.NineAvatarHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.base.utils.BitmapUtil;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.widget.MyGridView;

import com.alrilin.shinelibrary.utils.FileUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.constant.Constant;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CreateSelectChatActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.iv_img)
    RoundedImageView iv_img;

    @BindView(R.id.tv_member_num)
    TextView tv_member_num;

    @BindView(R.id.select_chat_member)
    MyGridView select_chat_member;

    /**
     * 成员
     */
    private MemberGridViewAdapter memberGridViewAdapter;

    /**
     * Client ids of checkContactList in the same order, with the current user first; used to
     * compose the avatar and to count members.
     */
    private ArrayList<String> clientIds = new ArrayList<>();

    /**
     * 显示部分成员
     */
    private ArrayList<ContacterListBean> mCheckContactList =new ArrayList<>();
    /**
     * 全部成员
     */
    private ArrayList<ContacterListBean> checkContactList = new ArrayList<>();


    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_selectchat);
    }

    /**
     * The bundle must carry a non-null list under "mCheckList", because addAll is given it
     * directly; the current user is added ahead of it.
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        ArrayList<ContacterListBean> mCheckList = (ArrayList<ContacterListBean>) bundle.getSerializable("mCheckList");
        this.checkContactList.clear();
        //需要将创建者添加到群成员里面去
        String clientId =  InstanceManager.getInstance()
                .getUserStorage().getUser().getClientId() + "";
        String userName =  InstanceManager.getInstance()
                .getUserStorage().getUser().getUserName();
        String userImge =  InstanceManager.getInstance()
                .getUserStorage().getUser().getImg();
        ContacterListBean contacterListBean = new ContacterListBean();
        contacterListBean.setClientID(clientId);
        contacterListBean.setUserName(userName);
        contacterListBean.setImg(userImge);
        this.checkContactList.add(contacterListBean);
        this.checkContactList.addAll(mCheckList);
        this.clientIds.clear();
        for (ContacterListBean contacterListbean:checkContactList){
            clientIds.add(contacterListbean.getClientID());
        }

    }

    /**
     * Relies on initBundle having filled clientIds and checkContactList, since it composes the
     * avatar and builds the grid from them.
     */
    @Override
    public void initComponent() {
        super.initComponent();

        createSelectorChat(clientIds);
        // For the current user plus three chosen contacts, clientIds has 4 entries and the label
        // reads "(4人)".
        tv_member_num.setText("(" + String.valueOf(clientIds.size()) + "人)");

        mCheckContactList.clear();
        // The grid shows at most five members. For example, with 8 members, subList(0,5) copies
        // the first five into the list that is shown.
        if(checkContactList.size()>5){
            List<ContacterListBean> checkContacterList = checkContactList.subList(0,5);
            mCheckContactList.addAll(checkContacterList);
        }else{
            mCheckContactList.addAll(checkContactList);
        }

        // Both lists go to the adapter by reference, which is why later updates clear and refill
        // these same instances rather than assigning new lists.
        memberGridViewAdapter = new MemberGridViewAdapter(this, checkContactList,mCheckContactList);
        select_chat_member.setAdapter(memberGridViewAdapter);
        memberGridViewAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the adapter's picker request code is handled; a cancelled
        // pick leaves the members unchanged.
        if (resultCode == RESULT_OK && requestCode == MemberGridViewAdapter.SELECT_MEMBER) {
            // The returned list replaces the whole selection; the current user is again put first,
            // the same way initBundle does it.
            ArrayList<ContacterListBean> mCheckList = (ArrayList<ContacterListBean>) data.getSerializableExtra("mCheckList");
            this.checkContactList.clear();
            //需要将创建者添加到群成员里面去
            String clientId =  InstanceManager.getInstance()
                    .getUserStorage().getUser().getClientId() + "";
            String userName =  InstanceManager.getInstance()
                    .getUserStorage().getUser().getUserName();
            String userImge =  InstanceManager.getInstance()
                    .getUserStorage().getUser().getImg();
            ContacterListBean contacterListBean = new ContacterListBean();
            contacterListBean.setClientID(clientId);
            contacterListBean.setUserName(userName);
            contacterListBean.setImg(userImge);
            this.checkContactList.add(contacterListBean);
            this.checkContactList.addAll(mCheckList);
            this.clientIds.clear();
            for (ContacterListBean contacterListbean:checkContactList){
                clientIds.add(contacterListbean.getClientID());
            }

            // A new merged avatar is composed and uploaded for every change in membership.
            createSelectorChat(clientIds);
            tv_member_num.setText("(" + String.valueOf(clientIds.size()) + "人)");

            mCheckContactList.clear();
            if(checkContactList.size()>5){
                List<ContacterListBean> checkContacterList = checkContactList.subList(0,5);
                mCheckContactList.addAll(checkContacterList);
            }else{
                mCheckContactList.addAll(checkContactList);
            }

            // The adapter already holds the refilled lists, so notifying it is enough to redraw
            // the grid.
            memberGridViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据成员生成合成头像
     *
     * @param clientIds
     */
    private void createSelectorChat(ArrayList<String> clientIds) {
        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        //取出所有群成员头像
        for (String clientId : clientIds) {
            // Each id must parse as an int; a non-numeric id makes Integer.valueOf throw
            // NumberFormatException.
            bitmapList.add(getUserAvatar(Integer.valueOf(clientId)));
        }
        //生成一个bitmap头像
        NineAvatarHelper nineAvatarHelper = new NineAvatarHelper(this);
        // getUserAvatar falls back to the default drawable, so bitmapList holds no null entries.
        Bitmap avatarBitmap = nineAvatarHelper.generateAvatar(bitmapList);
        //生成群保存路径
        String groupAvatarPath = Constant.IMAGE_CACHE_PATH + File.separator + "selector_chat_" + String.valueOf(new Random().nextInt(Integer.MAX_VALUE)+".jpg");
        // A random suffix gives each call its own file. For example, nextInt returning 42 gives
        // "selector_chat_42.jpg" under IMAGE_CACHE_PATH.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        avatarBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

        // Progress is shown before the write; the write-failure branch and both upload callbacks
        // each hide it.
        baseShowProgress("操作中...",true);

       if(FileUtils.writeFile(groupAvatarPath,isBm)){
           UploadImageHelper uploadImageHelper = new UploadImageHelper(this);
           uploadImageHelper.uploadImage(groupAvatarPath, new UploadImageHelper.UploadImageListener() {
               @Override
               public void onSuccess(List<String> resultList) {
                   baseHideProgress();
                   // Only the first returned URL is used; any further entries are ignored.
                   String avatarPath = "";
                   if (resultList != null && resultList.size() > 0) {
                       avatarPath = resultList.get(0);
                   }
                   ImageLoaderHelper.loadImage(CreateSelectChatActivity.this,
                           ImageSizeConvertHelper.getAvatarImageUrl(avatarPath),
                           iv_img,
                           ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,R.drawable.bg_image_loading));
               }
               @Override
               public void onFailure() {
                   baseHideProgress();
                   ToastUtils.showShort("生成头像失败!");
               }
           });
       }else{
           baseHideProgress();
           ToastUtils.showShort("操作失败!");
       }
    }

    /**
     * 获取群成员头像
     *
     * @param cleintId 成员
     * @return 头像
     */
    private Bitmap getUserAvatar(int cleintId) {
        // The default drawable is used when there is no cache entry, or when its file data is
        // empty or does not decode.
        Bitmap avatarBitmap = null;
        //查出成员头像缓存，如果有则使用，否则使用默认头像
        SettingPrefUtil.UserAvatarCache avatarCache = SettingPrefUtil.getAvatarCache(cleintId);
        if (avatarCache != null) {
            // The cache entry points to a file whose text is read as base64 and decoded into the
            // bitmap; an empty read skips decoding.
            String base64Code = BitmapUtil.readFileData(avatarCache.getAvatarPath());
            if (base64Code.length() > 0) {
                Bitmap decodedBitmap = BitmapUtil.base64ToBitmap(base64Code);
                if (decodedBitmap != null) {
                    avatarBitmap = Bitmap.createBitmap(decodedBitmap);
                }
            }
        }
        if (avatarBitmap == null) {
            avatarBitmap = BitmapFactory.decodeResource( getResources(),
                    R.drawable.ic_user_default_avatar);
        }
        return avatarBitmap;
    }

    /**
     * Left empty; taps on the add and remove cells are handled by listeners that
     * MemberGridViewAdapter sets.
     */
    @Override
    public void onClick(View v) {

    }
}
