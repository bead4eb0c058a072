/*
 * Wraps a title, an EditText and a clear icon from layout_separator_input into one input field
 * configured by CustomWidget attributes. The constructor inflates the layout, binds the child
 * views, reads the attributes and then attaches listeners. addListeners depends on mIsClearEnable,
 * which initStyles sets, so that order must hold. When clearing is enabled, a focus listener and a
 * text watcher toggle the clear icon, and an outside focus listener is relayed through the
 * internal one; otherwise the outside listener is set on the EditText directly.
 */
package com.alrilin.shinelibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilin.shinelibrary.R;

/**
 * 输入框
 */
public class InputCommonEditText extends FrameLayout implements View.OnClickListener {

	/**
	 * Read from c_clear_visible, true when absent; it decides whether addListeners attaches the
	 * icon listeners and where setOnFocusChangeListener puts an outside listener.
	 */
	private boolean mIsClearEnable;
	private TextView mTvTitle;
	private EditText mEditCommon;
	private ImageView mIvClear;
	/**
	 * Listener passed to setOnFocusChangeListener; when clearing is enabled, the internal focus
	 * listener calls it first.
	 */
	private OnFocusChangeListener mOnFocusChangeListener;

	public InputCommonEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		View view = LayoutInflater.from(context).inflate(
				R.layout.layout_separator_input, null);
		// With no inflated view, construction stops before any child is bound, styled or given
		// listeners.
		if (view == null) {
			return;
		}

		addView(view);

		initWidget(view);
		initStyles(context, attrs);
		addListeners();
	}

	/* 初始化 */
	private void initStyles(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CustomWidget);
		
		/* 编辑提示 */
		String hint = typedArray.getString(R.styleable.CustomWidget_c_hint);
		mEditCommon.setHint(hint);
		
		/* 文字内容 */
		String text = typedArray.getString(R.styleable.CustomWidget_c_title);
		// A missing title and an empty title both end up as empty text.
		if(text == null || "".equals(text)) {
			mTvTitle.setText("");
		}else{
			mTvTitle.setText(text);
		}
		
		/* 清除按钮 */
		mIsClearEnable = typedArray.getBoolean(R.styleable.CustomWidget_c_clear_visible, true);
		
		/* 是否是数字类型 */
		boolean isNumAttr = typedArray.getBoolean(R.styleable.CustomWidget_c_is_number, false);
		/* 是否是金钱格式 */
		boolean isMoneyAttr = typedArray.getBoolean(R.styleable.CustomWidget_c_is_money, false);
		
		// 最大字符数
        int maxLength = typedArray.getInt(R.styleable.CustomWidget_c_max_length, 100);
        
        // The length cap comes from c_max_length and is 100 characters when absent; setFilters
        // replaces the whole filter array, so filters set on the EditText in XML are dropped.
        InputFilter[] filters = { new InputFilter.LengthFilter(maxLength) };
        mEditCommon.setFilters(filters);
		
        if(isMoneyAttr) {
        	// 支持小数输入法
            mEditCommon.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        
		// This check runs after the money flag, so when both flags are set, this plain-number type
		// replaces the decimal one.
		if (isNumAttr) {
			// 只能输入数字
			mEditCommon.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		// The icon starts hidden whatever the layout says; only the listeners show it later.
		mIvClear.setVisibility(View.GONE);

		typedArray.recycle();
	}
	
	/**
	 * 
	 * @Description: 获取输入框对象,用户可自定义配置
	 * @return
	 */
	public EditText getEditText(){
		return mEditCommon;
	}

	/**
	 * 
	 * @Description: 获取内容
	 * @return
	 */
	public String getText() {
		return mEditCommon.getText().toString();
	}
	
	/**
	 * 
	 * @Description: 设置内容
	 * @param text
	 */
	public void setText(String text){
		mEditCommon.setText(text);
	}

	/* 初始化组成部件 */
	private void initWidget(View view) {
		mEditCommon = (EditText) view.findViewById(R.id.edit_common);
		mIvClear = (ImageView) view.findViewById(R.id.iv_clear);
		mTvTitle = (TextView) view.findViewById(R.id.tv_title);
	}
	
	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener l) {
		mOnFocusChangeListener = l;
		// When clearing is enabled, the listener is only stored, because the internal focus
		// listener already occupies the EditText and forwards calls to it.
		if (!mIsClearEnable && mEditCommon != null) {
			mEditCommon.setOnFocusChangeListener(l);
		}
	}

	/* 为部件添加监听事件 */
	private void addListeners() {
		if (mIsClearEnable) {
			mIvClear.setOnClickListener(this);
			mEditCommon.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// 如果用户有设置监听,也在此回调
					if (mOnFocusChangeListener != null) {
						mOnFocusChangeListener.onFocusChange(v, hasFocus);
					}
					// 控制清除按钮的显示
					if (hasFocus) {
						// Gaining focus while the text is empty leaves the icon as it was.
						if (mEditCommon.length() <= 0) {
							// 获得焦点但没有内容,按钮不显示
							return;
						}
						// 获得焦点且有内容,按钮显示
						mIvClear.setVisibility(View.VISIBLE);
					} else {
						// 失去焦点,不再显示清除按钮
						mIvClear.setVisibility(View.GONE);
					}
				}
			});
			mEditCommon.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// 控制清除按钮的显示
					if (mIsClearEnable) {
						// Any edit that empties the field, including a clear click, hides the
						// icon; this runs whether or not the field has focus.
						if (s.length() == 0) {
							mIvClear.setVisibility(View.GONE);
						} else {
							mIvClear.setVisibility(View.VISIBLE);
						}
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		// Setting empty text fires the watcher above, which then hides the icon.
		if (v.getId() == R.id.iv_clear) {
			mEditCommon.setText("");
		}
	}

}
