/*
 * Renders one grid cell of an emoji picker, inflating a layout chosen by the adapter's fixed emoji
 * type and filling it from the EaseEmojicon at that position. GIF entries are loaded from a local
 * file with Glide. Other entries use, in order, a dedicated delete drawable, a bundled drawable
 * resource id, or a Glide load of the icon path.
 */
package cn.symedor.brivirel.easeui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.domain.EaseEmojicon;
import cn.symedor.brivirel.easeui.domain.EaseEmojicon.Type;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvotor.mmlib.mmutils.klog.KLog;

import java.io.File;
import java.util.List;

public class EmojiconGridAdapter extends ArrayAdapter<EaseEmojicon> {

	/**
	 * Set once in the constructor; it picks both the row layout inflated in getView and which
	 * image-loading branch runs.
	 */
	private Type emojiconType;
	private SimpleDraweeView simpleDraweeView;

	public EmojiconGridAdapter(Context context, int textViewResourceId, List<EaseEmojicon> objects, Type emojiconType) {
		super(context, textViewResourceId, objects);
        this.emojiconType = emojiconType;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// The layout is chosen only when no recycled view is passed in; a recycled view already
		// has the right layout because every cell of this adapter shares one type.
		if(v == null){
			if(emojiconType == Type.BIG_EXPRESSION){
				v = View.inflate(getContext(), R.layout.ease_row_big_expression, null);
			} else if (emojiconType == Type.GIF) {
				v = View.inflate(getContext(), R.layout.ease_row_gif, null);
			}else{
				v = View.inflate(getContext(), R.layout.ease_row_expression, null);
			}
		}
		
		ImageView imageView = (ImageView) v.findViewById(R.id.iv_expression);
		simpleDraweeView = (SimpleDraweeView) v.findViewById(R.id.sdv_gif);
		// Not every row layout needs a name view, so tvName can be null and is checked before use.
		TextView tvName = (TextView)v.findViewById(R.id.tv_name);
		
		EaseEmojicon emojicon = getItem(position);
		if(tvName != null && emojicon.getName() != null){
			tvName.setText(emojicon.getName());
		}

		if (emojiconType == Type.GIF){
			File fileSizeFile = new File(emojicon.getIconPath());
			long fileSize = fileSizeFile.length();
			KLog.e("length","fileSize:"+fileSize);
			KLog.e("fileName","fileName："+fileSizeFile.getAbsolutePath());
			// A missing file returns the view without starting a Glide load, so no image request
			// is made for that cell.
			if (!fileSizeFile.exists()){
				return v;
			}
			Context context = getContext();
			if (context == null){
				return v;
			}
			Glide.with(context).load(fileSizeFile).apply(new RequestOptions().placeholder(R.drawable.ease_default_expression)).into(imageView);
		}else{
			// This marker text identifies the grid's delete key, which always shows the fixed
			// delete drawable instead of the emoji's own icon.
			if("em_delete_delete_expression".equals(emojicon.getEmojiText())) {
				imageView.setImageResource(R.drawable.ease_delete_expression);
			}else{
				// A resource id of 0 means no bundled drawable, so the path is tried next; if both
				// are absent the ImageView is left as it is.
				if(emojicon.getIcon() != 0){
					imageView.setImageResource(emojicon.getIcon());
				}else if(emojicon.getIconPath() != null){
					Context context = getContext();
					if (context != null){
						Glide.with(context).load(emojicon.getIconPath()).apply(new RequestOptions().placeholder(R.drawable.ease_default_expression)).into(imageView);
					}
				}
			}
		}

		
		return v;
	}

}
