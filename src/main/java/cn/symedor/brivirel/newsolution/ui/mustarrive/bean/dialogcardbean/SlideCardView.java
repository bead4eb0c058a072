/*
 * Builds a card view by inflating the mustarrive_dialogcard layout into this RelativeLayout and
 * keeping its child views in public fields. Callers fill the card through setters for avatar,
 * name, detail text and three meeting lines, switch those lines' visibility, and attach click and
 * touch listeners. The view moves nothing on touch by itself, so any sliding is left to the
 * listener that is supplied.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.dialogcardbean;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

//侧滑card
public class SlideCardView extends RelativeLayout {

    /**
     * The one- and two-argument constructors funnel into the three-argument one, so every creation
     * path inflates the layout and runs initView.
     */
    public SlideCardView(Context context){
        this (context,null);
    }

    public SlideCardView(Context context, AttributeSet attrs){
        this (context, attrs,0);
    }

    public SlideCardView(Context context, AttributeSet attrs, int defStyleAttr){
        super (context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's views as children of this card. This
        // has to happen before initView, whose findViewById calls would otherwise find nothing and
        // return null.
        LayoutInflater.from (context).inflate(R.layout.mustarrive_dialogcard,this);
        //类中找到各个控件
        initView();
    }

    //控件声明
    public RelativeLayout container,rl_close;
    public ImageView ivAvatar,ivMeettingSymbol;
    public TextView tvName,tvStr,tvDetail,tv_top,tv_mid,tv_bottom;
    private int height ;
    private int startX;
    private int startY;
    private int endY;
    private int dY;

    private void initView() {
        //控件初始化
        container = findViewById (R.id.rl_container );
        ivAvatar = findViewById (R.id.iv_avatar );//头像
        tvName = findViewById (R.id.tv_name );//昵称
        ivMeettingSymbol = findViewById(R.id.iv_meettingsymbol);//会议symbol
        rl_close = findViewById (R.id.rl_close);//关闭控件


        //文字第一行
        tvStr = findViewById (R.id.tv_topfirst);
        //会议内容
        tv_top = findViewById(R.id.tv_top);
        //会议时间
        tv_mid = findViewById(R.id.tv_mid);
        //会议地点
        tv_bottom= findViewById(R.id.tv_bottom);
        //查看明细
        tvDetail = findViewById (R.id.tv_detail);//详情


        //Card高度
        height = getHeight();
    }


    //外部操作,设置监听器
    public void setOnIvCloseClickListener(OnClickListener onClickListener){
        // A separate listener for the close area only, distinct from the card-wide one set below.
        rl_close.setOnClickListener (onClickListener);
    }

    public void setOnCardViewClickListener(OnClickListener onClickListener){
        // Registers on the card itself; a second call replaces the first, because a View holds one
        // click listener.
        this.setOnClickListener (onClickListener);
    }


    //  设置头像圖片
    public void setAvatar(String url,Context context) {
        // With a null context nothing is loaded, and ivAvatar keeps whatever image it already
        // showed.
        if(context != null){//context防空指针异常
            // The placeholder shows while loading, and centerCrop scales and crops the image to
            // fill the avatar view.
            Glide.with(context).load(url).apply(new RequestOptions().placeholder(R.drawable.ic_user_default_avatar).
                    centerCrop()).into(ivAvatar);


        }
    }


    //设置名称
    public void setName(String name){
        tvName.setText(name);
    }

    //设置名称显示--必达表示
    public void setNameVisibal(int visibal){
        // Takes a View visibility constant such as View.VISIBLE or View.GONE; the other Visibal
        // setters take the same values.
        tvName.setVisibility(visibal);
    }


    //设置@人内容
    public void setShowDetailStr(String showDetailStr){
        // The detail text goes into tvStr, the first text line, not into tvDetail.
        tvStr.setText(showDetailStr);

    }

    //设置时间内容
    public void setMeetingTime(String string){
        tv_mid.setText(string);
    }
    //设置时间内容显示--必达表示
    public void setMeetingTimeVisibal(int visibal){
        tv_mid.setVisibility(visibal);
    }


    //设置主题内容
    public void setMeetingContent(String string){
        tv_top.setText(string);
    }

    //设置主题内容显示--必达表示
    public void setMeetingContentVisibal(int visibal){
        tv_top.setVisibility(visibal);
    }


    //设置地址内容
    public void setMeetingAddress(String string){
        tv_bottom.setText(string);
    }
    //设置地址内容显示--必达表示
    public void setMeetingAddressVisibal(int visibal){
        tv_bottom.setVisibility(visibal);
    }



    //设置触摸事件
    public void setOnSlideCardViewTouchListener(OnTouchListener onSlideCardViewTouchListener) {
        // Replaces any earlier touch listener. If the listener returns true for an event, the
        // view's own onTouchEvent is skipped, so the card's click listener will not fire.
        this.setOnTouchListener(onSlideCardViewTouchListener);
    }
}
