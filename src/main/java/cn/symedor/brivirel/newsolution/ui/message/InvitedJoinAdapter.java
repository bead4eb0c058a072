/*
 * List adapter that shows one row per group, with the group's name, avatar and a check box, and
 * remembers which groups the user has ticked. Ticks are stored in a map keyed by group id rather
 * than by row position, so they survive view recycling. The owning screen reads that map through
 * getCheckMap to build its request. setPage swaps the backing list and redraws, but the tick map
 * is kept.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.service.entity.GroupBaseBean;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import com.alrilin.shinelibrary.widget.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvitedJoinAdapter extends BaseAdapter{
	private List<GroupBaseBean.GroupList> page;
	/**
	 * Holds true or false for each group whose box has been toggled at least once. Untouched
	 * groups have no entry, and getView treats a missing entry as unchecked.
	 */
	private Map<String,Boolean> isCheckMap = new HashMap<String,Boolean>();

	private LayoutInflater mInflater;
	private Context mContext;
	
	
	public InvitedJoinAdapter(Context mContext,List<GroupBaseBean.GroupList> page){
		this.mInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
		this.page = page;
	}

	public Map<String, Boolean> getCheckMap() {
		return isCheckMap;
	}

	public void setPage(List<GroupBaseBean.GroupList> page) {
		this.page = page;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The page list must not be null, since its size is read directly.
		return page.size();
	}

	@Override
	public Object getItem(int position) {
		return page.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_invitedjoin, parent,false);
			holder = new ViewHolder();
			holder.mTextView = (TextView) convertView.findViewById(R.id.tvContent);
			holder.image = (CircleImageView) convertView.findViewById(R.id.iv_imge);
			holder.selected = (CheckBox)convertView.findViewById(R.id.checkBox);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mTextView.setText(page.get(position).getGroupName());
		ImageLoaderHelper.loadImage(holder.image.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(page.get(position).getGroupImg()), holder.image);
		// The listener is removed before setChecked because a recycled view still carries the
		// listener from its previous row. For example, a view reused from position 0 for position
		// 5 would otherwise record row 5's checked state under row 0's group id.
		holder.selected.setOnCheckedChangeListener(null);
		Boolean checked = isCheckMap.get(page.get(position).getGroupId());
		holder.selected.setChecked(checked != null && checked);
		holder.selected.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if(isChecked){
					isCheckMap.put(page.get(position).getGroupId(), true);
				}else{
					isCheckMap.put(page.get(position).getGroupId(),false);
				}

			}
		});

		return convertView;
	}
	private final class ViewHolder{	
		TextView mTextView;
		CircleImageView image;
		CheckBox selected;
		
	}
}
