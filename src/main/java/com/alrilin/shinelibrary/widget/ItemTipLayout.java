/*
 * Builds a list-row item from layout_item_tip, made of a title, a value text, a badge, a right
 * arrow and a right-side container, all styled from ItemTipLayout attributes. The constructor
 * inflates the row, binds its views, applies the attributes and then adds the row as this layout's
 * first child. After XML inflation, onFinishInflate moves the first child declared in XML into the
 * right-side container, and getCustomView later returns that child. After construction, the public
 * methods change only the value text and the badge visibility.
 */
package com.alrilin.shinelibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrilin.shinelibrary.R;

/**
 * 条目提示布局
 */
public class ItemTipLayout extends RelativeLayout{
	
	/**
	 * These are resolved during field initialization, which runs after the super constructor and
	 * before the constructor body, so they are ready when initStyles reads them as defaults.
	 */
	private final int DEFAULT_TEXT_COLOR = getResources().getColor(R.color.black);
	private final float DEFAULT_TEXT_SIZE = getResources().getDimension(R.dimen.font_normal);
	
	private TextView mTvTitle;
	private TextView mTvCircle;
	private TextView mTvValue;
	private ImageView mIvRightArrow;
	private LinearLayout mLlytRight;
	
	private View mCustomView;
	
	public ItemTipLayout(Context context) {
		this(context, null);
	}
	
	public ItemTipLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// The row is inflated with no parent, so its root layout attributes are not applied; it is
		// attached later with addView.
		View view = inflate(context, R.layout.layout_item_tip, null);

		//初始化组件
		initWidgets(view);
		//初始化风格
		initStyles(context, attrs, view);
		
		// The row is added last here, which makes it child 0; onFinishInflate relies on that index
		// to tell it apart from children declared in XML.
		this.addView(view);
	}
	
	/* 初始化组件 */
	private void initWidgets(View view){
		mTvCircle = (TextView) view.findViewById(R.id.tv_circle);
		mTvTitle = (TextView) view.findViewById(R.id.tv_title);
		mTvValue = (TextView) view.findViewById(R.id.tv_value);
		mIvRightArrow = (ImageView) view.findViewById(R.id.iv_right_arrow);
		mLlytRight = (LinearLayout) view.findViewById(R.id.llyt_right);
	}
	
	/* 初始化风格 */
	private void initStyles(Context context, AttributeSet attrs, View view){
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemTipLayout);

		//右箭头是否可见
		boolean showArrowVisible = typedArray.getBoolean(R.styleable.ItemTipLayout_arrow_visible, false);
		//标题颜色
		int titleTextColor = typedArray.getColor(R.styleable.ItemTipLayout_title_text_color, DEFAULT_TEXT_COLOR);
		//标题大小
		float titleTextSize = typedArray.getDimensionPixelSize(R.styleable.ItemTipLayout_title_text_size, (int) DEFAULT_TEXT_SIZE);
		//标题文字
		String titleText = typedArray.getString(R.styleable.ItemTipLayout_title_text);
		//右侧文字颜色
		int circleNumberColor = typedArray.getColor(R.styleable.ItemTipLayout_value_text_color, DEFAULT_TEXT_COLOR);
		//右侧文字大小
		float circleNumberSize = typedArray.getDimensionPixelSize(R.styleable.ItemTipLayout_value_text_size, (int) DEFAULT_TEXT_SIZE);
		//右侧文字
		String circleNumberText = typedArray.getString(R.styleable.ItemTipLayout_value_text);
		//是否显示标记
		boolean showCircle = typedArray.getBoolean(R.styleable.ItemTipLayout_circle_visible, false);
		//标记的数字
		int circleNumber = typedArray.getInteger(R.styleable.ItemTipLayout_circle_number, 0);
		//内边距
		float paddingLeft = typedArray.getDimension(R.styleable.ItemTipLayout_padding_left, 0);
		// All paddings default to 0 and are truncated to int when applied; they go on the inflated
		// row, not on this layout.
		float paddingRight = typedArray.getDimension(R.styleable.ItemTipLayout_padding_right, 0);
		float paddingTop = typedArray.getDimension(R.styleable.ItemTipLayout_padding_top, 0);
		float paddingBottom = typedArray.getDimension(R.styleable.ItemTipLayout_padding_bottom, 0);
		
        //设置右箭头是否可见
        setVisible(mIvRightArrow, showArrowVisible);
        
        //设置Title组件
        mTvTitle.setTextColor(titleTextColor);
        // The sizes come from getDimensionPixelSize, so they are applied as pixels to avoid
        // scaling them twice; the float default is cut to int first, e.g. 14.6 becomes 14.
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        mTvTitle.setText(titleText);
        
        //设置右侧文字组件
        mTvValue.setTextColor(circleNumberColor);
        mTvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, circleNumberSize);
        mTvValue.setText(circleNumberText);
        
        //设置标记组件
        setVisible(mTvCircle, showCircle);
        // Zero or a negative number keeps the badge text from the layout; a value such as 3 shows
        // "3".
        if(circleNumber > 0) {
        	mTvCircle.setText(String.valueOf(circleNumber));
        }
        
        //设置Padding值
        view.setPadding((int)paddingLeft, (int)paddingTop, (int)paddingRight, (int)paddingBottom);
        
        typedArray.recycle();
	}
	/**
	 * 
	 * @Description: 设置是否可见
	 * @param view
	 * @param isShow
	 */
	private void setVisible(View view, boolean isShow){
		// GONE is used rather than INVISIBLE, so a hidden arrow or badge takes no space.
		view.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * 
	 * @Description: 设置标记显示
	 * @param isShow
	 */
	public void setShowCircle(boolean isShow){
        setVisible(mTvCircle, isShow);
	}
	
	/**
	 * 
	 * @Description: 设置右侧文字内容
	 * @param value
	 */
	public void setRightValue(String value){
		mTvValue.setText(value);
	}
	
	/**
	 * 
	 * @Description: 获取右侧文字的内容
	 * @return
	 */
	public String getRightValue(){
		return mTvValue.getText().toString();
	}
	
	/**
	 * 获取自定义视图
	 * @return View
	 */
	public View getCustomView(){
		// Stays null until onFinishInflate finds an extra XML child, and remains null for rows
		// built in code.
		return mCustomView;
	}
	
	@Override
	protected void onFinishInflate() {
        super.onFinishInflate();
        
        final int count = getChildCount();
        
        for (int i = 0; i < count; i++) {
            // Index 0 is the row added by the constructor. The loop skips it, handles only the
            // next child and then breaks, so any further XML children stay where they are.
            if (i == 0) {
                continue;
            }
            mCustomView = getChildAt(i);
            // The child is detached first because a view can have only one parent.
            removeView(mCustomView);
            
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.LEFT_OF, R.id.iv_right_arrow);
            mCustomView.setLayoutParams(params);
            
            // Index 0 places the moved view ahead of the container's own children from the layout.
            mLlytRight.addView(mCustomView, 0);
            break;
        }
    }
}
