/*
 * Wraps one list row and finds its child views by ID, caching each found view in a SparseArray so
 * later lookups skip findViewById. Every setter goes through getViewById and then changes text,
 * colour, size, image, visibility or background, and the image setters return this for chaining.
 * Single images load through Glide against the MainActivity taken from ActivityStack. The
 * group-avatar method turns a comma-separated address string into thumbnail URLs for an SImageView
 * grid. The two ID sets start empty and are only exposed through getters.
 */
package cn.symedor.brivirel.newsolution.ui.messagelist.messagelistwidget;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.widget.SImageView.SImageView;
import cn.symedor.brivirel.newsolution.widget.SImageView.range.WeChatLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.SubGroupItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 消息列表的ViewHolder
 *
 */
public class MessageListViewHolder extends RecyclerView.ViewHolder{

    /**
     * Holds the same row view that is passed to the base class constructor.
     */
    public View itemView;

    //点击事件id
    private final LinkedHashSet<Integer> itemClickIdSet;
    //长按事件id
    private final LinkedHashSet<Integer> itemLongClickIdsSet;

    //储存view
    private final SparseArray<View> viewSparseArray;

    public MessageListViewHolder(View itemView) {
        super(itemView);

        viewSparseArray = new SparseArray<>();

        itemLongClickIdsSet = new LinkedHashSet<>();
        itemClickIdSet = new LinkedHashSet<>();

        this.itemView = itemView;
    }

    public View getItemView(){
        return itemView;
    }


    /**
     * 通过id获取item中的View
     * @param viewId 按钮id，不可以为AdapterView的子id。<p>
     *               如果为AdapterView的子id，会出现无法获得控件或者触发监听器目标混乱<p>
     *               id错误时会打印MessageListWidgetException，详见MessageListDefine
     * @param <T> View类的子类
     * @return <T> 找到的View，id错误时为null
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(int viewId)
    {
        // Every exception here, including the one thrown for a missing view, is caught and
        // printed, so the caller receives null instead of an exception.
        T view=null;
        try {
            view=(T) viewSparseArray.get(viewId);


            // Only found views are cached, so an ID that is missing is searched for again on every
            // call.
            if (view==null)
            {
                view = (T)getItemView().findViewById(viewId);
                if (view==null)
                {
                    throw new MessageListWidgetException(MessageListDefine.ILLIGLE_ID_EXCEPTION
                            ,"传入的控件viewID异常或不存在");
                }else {
                    viewSparseArray.put(viewId,view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }

    /**
     * 设置TextView的文字
     * @param viewId 对应TextView的id
     * @param text   显示的文字
     */
    public void setText(int viewId, String text) {

        TextView tv = getViewById(viewId);

        TextView tv_style = getViewById(R.id.text_style);
        //将表情字符转换为表情显示
        tv.setText(EaseSmileUtils.getSmiledText(UnionApplication.getContext(),  text), TextView.BufferType.SPANNABLE);
    }


    /**
     * 设置TextView的文字颜色
     * @param viewId 显示文字TextView的id
     * @param color 文字颜色
     */
    public void setTextColor(int viewId, int color) {

        TextView ts = getViewById(viewId);
        ts.setTextColor(color);
    }


    /**
     * 设置TextView的文字大小
     * @param viewId 显示文字TextView的id
     * @param size   文字大小
     */
    public void setTextSize(int viewId, int size) {

        TextView ts = getViewById(viewId);
        // TextView.setTextSize(float) treats the value as scaled pixels (sp).
        ts.setTextSize(size);
    }


    /**
     * 设置对应的ImageView的图片
     * @param viewId  ImageView的id
     * @param resId   图片的资源id
     * @return ItemViewHolder
     */

    public MessageListViewHolder setImg(int viewId, int resId)
    {
        // The generic cast is checked here at the call site, so a view that is not a
        // RoundedImageView throws ClassCastException outside getViewById's try block.
        RoundedImageView iv = getViewById(viewId);
        iv.setImageResource(resId);

        return this;
    }

    /**
     * Loads the URL through Glide with the given drawable as placeholder and no animation. The
     * request is tied to the MainActivity found in ActivityStack, and if none is found the image
     * is left unchanged.
     */
    public MessageListViewHolder setImg(int viewId, String baseUrl, int drawable)
    {
        RoundedImageView iv = getViewById(viewId);
        // A missing ID makes getViewById return null, and this guard turns that into a no-op.
        if (iv == null){
            return this;
        }

        MainActivity activity = (MainActivity)ActivityStack.getInstance().getActivityByClass(MainActivity.class);
        if (activity != null){

            Glide.with(activity).load(baseUrl)
                    .apply(new RequestOptions().dontAnimate().placeholder(drawable))
                    .into(iv);
        }

        return this;
    }



    /**
     * 设置对应的九宫格ImageView的图片
     * @param subGroupItem 群组信息，其GroupID作为控件的tag
     * @param viewId  imageView的id
     * @param mems 以逗号分隔的头像地址
     * @return ItemViewHolder
     */

    public MessageListViewHolder setImgs(SubGroupItem subGroupItem, int viewId, String mems)
    {
        SImageView imageView = getViewById(viewId);

        //用户数不为1时加载
        if (mems.contains(",") || mems.contains("，")){
            String[] array = null;
            // Normalising full-width commas lets a single split on the ASCII comma handle both
            // kinds.
            if (mems.contains("，")){
                mems = mems.replace("，", ",");
            }

            if (mems.contains(",")){
                // A limit of -1 keeps trailing empty strings, so "a,,b," splits into four entries:
                // "a", "", "b", "".
                array = mems.split(",",-1);
            }

            //拼接网址，预览图
            List<String> sArray = new ArrayList<>();

            for (int n = 0; n < array.length; n++){
                String s = array[n];
                // Each empty entry becomes the fixed default avatar address. For example, "a,,b,"
                // yields a-thumbnail, default, b-thumbnail, default.
                if (s.isEmpty()){
                    //用户头像为空时，添加默认头像路径
                    s = "http://img.example/image/83c91d666dae6352a2f2d26267aa8fcf.jpg?imageView/1/w/100/h/100";
                }else {
                    // Adds the same thumbnail query suffix that the default address carries.
                    s = s + "?imageView/1/w/100/h/100";
                }
                sArray.add(s);
            }

            String[] str = sArray.toArray(new String[0]);


            //初始化形状 加 设置布局
            imageView.setDisplayShape(2);
            imageView.setLayoutManager(new WeChatLayoutManager(UnionApplication.getContext()));
            imageView.setBackgroundColor(Color.TRANSPARENT);
            // The group ID is stored as the view's tag, as the method's description states.
            imageView.setTag(subGroupItem.getGroupID());
            imageView.setImageUrls(str);
        }

        return this;
    }

    /**
     * 设置对应控件的可见与不可见状态
     * 此控件始终占领布局中的位置
     *
     * @param viewId  控件id
     * @param visible true为可见，false为不可见
     */
    public void setViewVisibilityNotGone(int viewId, boolean visible)
    {
        View iv = getViewById(viewId);
        iv.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * 设置对应控件的可见与不可见状态
     * 此控件不占用布局空间
     *
     * @param viewId  控件id
     * @param visible true为可见，false为不可见
     */
    public void setViewVisibilityMaybeGone(int viewId, boolean visible)
    {
        View iv = getViewById(viewId);
        iv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * 设置对应控件的背景
     * @param viewId 控件id
     * @param resId  背景图片id
     * @return ItemViewHolder
     */
    public MessageListViewHolder setViewBackGround(int viewId, int resId)
    {
        getViewById(viewId).setBackgroundResource(resId);
        return this;
    }


    /**
     * 设置itemView的背景
     * @param resId 图片id
     */
    public void setBackGround(int resId) {
        // Acts on the whole row directly, without going through the view cache.
        getItemView().setBackgroundResource(resId);
    }


    /**
     * Returns the live set, and nothing in this class adds to it or to the click-ID set.
     */
    public LinkedHashSet<Integer> getItemLongClickIdsSet() {
        return itemLongClickIdsSet;
    }

    public SparseArray<View> getViewSparseArray() {
        return viewSparseArray;
    }

    public LinkedHashSet<Integer> getItemClickIdSet() {
        return itemClickIdSet;
    }
}
