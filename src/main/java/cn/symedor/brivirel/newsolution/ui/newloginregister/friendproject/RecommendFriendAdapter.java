/*
 * Binds a list of phone-contact beans into RecyclerView rows and picks the avatar source from
 * isXZMember. Rows with isXZMember 0 hide rlytIsShow and read the photo from the device contacts
 * provider. Other rows load a remote avatar and show either an add button or a status label. The
 * add button hands the list, holder and position to the IActionOnclick given to setIAction.
 * setAllSendAddFriend overrides every per-row status with the sent label and rebinds all rows.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.friendproject;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.PhoneContactsResultBean;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.alrilin.shinelibrary.widget.RoundedImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class RecommendFriendAdapter extends RecyclerView.Adapter<RecommendFriendAdapter.RecommendFriendHolder>{
    private ArrayList<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> mFriendList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Obtained once in the constructor and reused on every bind that opens a contact photo stream.
     */
    private final ContentResolver contentResolver;
    private IActionOnclick action;
    /**
     * When true, every row that is not on the isXZMember 0 path shows the sent label whatever its
     * status. Only setAllSendAddFriend changes it.
     */
    private boolean mAllSendAddFriend=false;

    /**
     * The list reference is stored as given, not copied. Caller changes to it show up after a
     * notify call, since getItemCount and binding read it directly.
     */
    public RecommendFriendAdapter(Context context,
                               ArrayList<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> mFriendList){
        this.mContext=context;
        this.mFriendList=mFriendList;
        inflater= LayoutInflater.from(mContext);
        contentResolver=mContext.getContentResolver();
    }

    @Override
    public RecommendFriendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.item_add_recommend_friend,parent,false);
        RecommendFriendHolder holder = new RecommendFriendHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecommendFriendHolder holder, final int position) {
        final PhoneContactsResultBean.ResultObjectBean.ContactlistBean contactlistBean=mFriendList.get(position);
        int isXZMember=contactlistBean.getIsXZMember();
        String userName=contactlistBean.getUserName();
        long contactid=contactlistBean.getContactid();
        long photoid=contactlistBean.getPhotoid();
        String img=contactlistBean.getImg();
        String addressbookName = contactlistBean.getAddressbookName();
        final int status=contactlistBean.getStatus();
        // Only the value 0 takes this local-contact path; any other value takes the member path
        // below.
        if (isXZMember==0){
            holder.rlytIsShow.setVisibility(View.GONE);
            holder.tvName.setText(addressbookName);
            holder.friendTypeName.setText(addressbookName);
            // A positive photoid only gates the lookup. The photo URI is built from contactid, so
            // a wrong contactid yields another contact's photo or none.
            if (photoid > 0 ) {
                Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactid );
                InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, uri );
                // Decoding runs synchronously on the bind call. A null or undecodable stream gives
                // a null bitmap, which is handled below.
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Setting the default on failure keeps a recycled row from showing the previous
                // contact's photo.
                if (bitmap!=null) {
                    holder.ivFriendImg.setImageBitmap(bitmap);
                } else {
                    holder.ivFriendImg.setImageResource(R.drawable.ic_user_default_avatar);
                }
            } else {
                holder.ivFriendImg.setImageResource(R.drawable.ic_user_default_avatar);
            }
        }else {
            // Uses the first drawable as the default avatar and the second as the loading
            // placeholder.
            ImageLoaderHelper.loadImage(mContext, ImageSizeConvertHelper.getAvatarImageUrl(img),
                    holder.ivFriendImg, ImageLoaderHelper.getRoundDefaultOptions(
                            R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
            holder.rlytIsShow.setVisibility(View.VISIBLE);
            // Falls back to the address-book name when the account has no user name.
            if (TextUtils.isEmpty(userName)){
                holder.tvName.setText(addressbookName);
            }else {
                holder.tvName.setText(userName);
            }
            holder.friendTypeName.setText(addressbookName);
            // This flag takes priority over each bean's status.
            if (mAllSendAddFriend){
                holder.btnAddFriend.setVisibility(View.GONE);
                holder.tvAlreadySend.setVisibility(View.VISIBLE);
                holder.tvAlreadySend.setText("已发送");
            }else {
                // Status 1 shows the sent label, 2 shows the added label, and any other value
                // shows the add button. Every branch sets both views' visibility because holders
                // are recycled.
                switch (status) {
                    case 1:
                        holder.btnAddFriend.setVisibility(View.GONE);
                        holder.tvAlreadySend.setVisibility(View.VISIBLE);
                        holder.tvAlreadySend.setText("已发送");
                        break;
                    case 2:
                        holder.btnAddFriend.setVisibility(View.GONE);
                        holder.tvAlreadySend.setVisibility(View.VISIBLE);
                        holder.tvAlreadySend.setText("已添加");
                        break;
                    default:
                        holder.btnAddFriend.setVisibility(View.VISIBLE);
                        holder.tvAlreadySend.setVisibility(View.GONE);
                        // The listener is only attached here. In the other branches the button is
                        // GONE, so a listener left from an earlier binding cannot be clicked.
                        holder.btnAddFriend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With no action registered, clicks are ignored.
                                if (action!= null) {
                                    action.btnContact(mFriendList,holder,position);
                                }
                            }
                        });
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mFriendList.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible row so the new flag applies at once.
     */
    public void setAllSendAddFriend(boolean bln){
       mAllSendAddFriend=bln;
       notifyDataSetChanged();
    }

    /**
     * Looks up the row views once per holder so binding only assigns values.
     */
    public class RecommendFriendHolder extends RecyclerView.ViewHolder{
        public RoundedImageView ivFriendImg;
        public TextView tvName,friendTypeName,tvAlreadySend;
        public Button btnAddFriend;
        public RelativeLayout rlytIsShow;
        public RecommendFriendHolder(View itemView) {
            super(itemView);
            rlytIsShow=itemView.findViewById(R.id.rlyt_isShow);
            ivFriendImg=itemView.findViewById(R.id.iv_friend_img);
            tvName=itemView.findViewById(R.id.tv_name);
            friendTypeName = itemView.findViewById(R.id.friend_type_name);
            btnAddFriend=itemView.findViewById(R.id.btn_add_friend);
            tvAlreadySend=itemView.findViewById(R.id.tv_already_send);
        }
    }

    public void setIAction(IActionOnclick iActionOnclick) {
        this.action = iActionOnclick;
    }

    /**
     * Receives the full list plus the clicked holder and position, so the implementer can change
     * that bean or that row directly.
     */
    public interface IActionOnclick {
        void btnContact(ArrayList<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> friendList, RecommendFriendHolder holder, int position);
    }
}
