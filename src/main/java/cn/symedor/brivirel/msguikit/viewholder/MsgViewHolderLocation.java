/*
 * Shows a location message as a place name, a detail line and a map image. bindContentView applies
 * layoutDirection and casts the content to the location bean. It writes both text fields and has
 * Glide load the bean's image URL into the image view.
 */
package cn.symedor.brivirel.msguikit.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgLocation;
import cn.symedor.brivirel.msguikit.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class MsgViewHolderLocation extends MsgViewHolderBase {

    private TextView locationView;
    private TextView tvLocationDetail;
    private ImageView ivLocation;

    public MsgViewHolderLocation(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        locationView = (TextView) findViewById(R.id.tv_location);
        tvLocationDetail = (TextView) findViewById(R.id.tv_location_detail);
        ivLocation = (ImageView) findViewById(R.id.iv_location);
    }

    @Override
    protected void bindContentView() {
        layoutDirection();

        SubMsgLocation subMsgLocation = (SubMsgLocation)message.getXzMsgBean().getContent();
        locationView.setText(subMsgLocation.locationStr);
        tvLocationDetail.setText(subMsgLocation.subLocationStr);
        // Glide shows the placeholder until the image arrives, and centerCrop fills the view by
        // cropping the edges; loading into a recycled view replaces any earlier request for that
        // view.
        Glide
                .with(context)
                .load(subMsgLocation.imgURL)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ease_default_image)
                        .centerCrop())
                .into(ivLocation);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_location;
    }
}
