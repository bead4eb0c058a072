/*
 * A settings-style row that inflates a fixed item layout into this FrameLayout, finds its title,
 * value, right-hand text, toggle, arrow and divider views, and then applies XML attributes to
 * them. The constructor order matters: views are looked up first, the toggle's click handler is
 * attached, and only then are styles applied, since both later steps use the found view fields.
 * Callers change the row afterwards through the setters and getters, and hear about toggle taps
 * through the IToggleButtonChangeListener they register. The handler reads that listener at click
 * time, so it may be set after construction.
 */
package cn.symedor.brivirel.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.symedor.brivirel.R;

/**
 * 共用Item项
 *
 */
public class CommonItem extends FrameLayout {

    private TextView mTvTitle;
    private TextView mTvValue;
    private TextView mTvRightValue;
    private ToggleButton mTglBtnRight;
    private View mViewLine;
    private ImageView mIvArrow;

    /**
     * Resolved during field initialisation, before the constructor body runs, and used as the
     * title colour when c_text_title_color is absent.
     */
    private final int DEFAULT_TEXT_COLOR = getResources().getColor(R.color.black);

    /**
     * May stay null; the click handler checks it before calling.
     */
    public IToggleButtonChangeListener mToggleButtonChangeListener;

    public CommonItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater li = LayoutInflater.from(context);
        // Inflated with no parent, so the root's own layout params from XML are not applied, and
        // addView gives it FrameLayout defaults.
        View v = li.inflate(R.layout.layout_common_item, null);
        // On a null result the constructor returns before finding views, attaching the listener or
        // applying styles, so every view field stays null.
        if (v == null) {
            return;
        }
        addView(v);
        initWidget(v);

        initListener();
        initStyles(context, attrs);
    }

    /**
     * 设置ToggleButton改变时的监听器
     */
    public void setToggleButtonChangeListener(IToggleButtonChangeListener listener) {
        this.mToggleButtonChangeListener = listener;
    }

    /**
     * 初始化控件样式
     */
    private void initStyles(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomWidget);

        // 初始化标题
        String title = a.getString(R.styleable.CustomWidget_c_title);
        if (title != null && !"".equals(title)) {
            mTvTitle.setText(title);
        } else {
            mTvTitle.setText("");
        }
        // 初始化标题文字大小
        float textSize = a.hasValue(R.styleable.CustomWidget_c_word_size) ? a.getDimensionPixelSize(R.styleable.CustomWidget_c_word_size, 0) : mTvTitle.getTextSize();
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // 初始化标题颜色
        int color = a.getColor(R.styleable.CustomWidget_c_text_title_color, DEFAULT_TEXT_COLOR);
        mTvTitle.setTextColor(color);

        // 初始化分割线左右边距
        float marginL = a.getDimension(R.styleable.CustomWidget_c_line_margin_left, 0);
        float marginR = a.getDimension(R.styleable.CustomWidget_c_line_margin_right, 0);

        // 初始化右边第二个值
        String hideValue = a.getString(R.styleable.CustomWidget_c_value);
        if (hideValue == null || "".equals(hideValue.trim())) {
            mTvValue.setVisibility(View.GONE);
        } else {
            if (mTvValue.getVisibility() != View.VISIBLE) {
                mTvValue.setVisibility(View.VISIBLE);
                mTvValue.setText(hideValue);
            }
        }
        // The divider gets new params: full width, 2 px high, aligned to the parent's bottom, with
        // the margins read above.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, 2);
        params.setMargins((int) marginL, 0, (int) marginR, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mViewLine.setLayoutParams(params);

        // 初始化最右边一个值
        String rightValue = a.getString(R.styleable.CustomWidget_c_text_right);
        if (rightValue == null || "".equals(rightValue)) {
            mTvRightValue.setVisibility(View.GONE);
        } else {
            if (mTvRightValue.getVisibility() != View.VISIBLE) {
                mTvRightValue.setVisibility(View.VISIBLE);
            }
        }

        // 分割线颜色
        int viewLineColor = a.getColor(R.styleable.CustomWidget_c_divider_color, -1);
        if (viewLineColor != -1) {
            mViewLine.setBackgroundColor(viewLineColor);
        }

        // ToggleButton用来替换箭头
        boolean isUseToggleBtn = a.getBoolean(R.styleable.CustomWidget_c_switch_visible, false);
        if(isUseToggleBtn) {
            // 设置ToggleButton的背景
            int backgroundRes = a.getResourceId(R.styleable.CustomWidget_c_switch_drawable, -1);
            if (backgroundRes != -1) {
                mTglBtnRight.setButtonDrawable(backgroundRes);
            }
            if (mTglBtnRight.getVisibility() != View.VISIBLE) {
                mTglBtnRight.setVisibility(View.VISIBLE);
            }
            // 隐藏箭头
            mIvArrow.setVisibility(View.GONE);
        } else {
            mTglBtnRight.setVisibility(View.GONE);
        }

        // 显示向右的箭头
        boolean showArrow = a.getBoolean(R.styleable.CustomWidget_c_show_arrow, true);
        if(showArrow) {
            mIvArrow.setVisibility(View.VISIBLE);
        } else {
            mIvArrow.setVisibility(View.GONE);
        }

        // Hands the TypedArray back for reuse; it must not be read after this point.
        a.recycle();
    }

    private void initWidget(View v) {
        mTvTitle = (TextView) v.findViewById(R.id.tv_title);
        mTvValue = (TextView) v.findViewById(R.id.tv_value);
        mTvRightValue = (TextView) v.findViewById(R.id.tv_right_value);
        mTglBtnRight = (ToggleButton) v.findViewById(R.id.tglBtn_right);
        mViewLine = v.findViewById(R.id.view_line);
        // Searched from this FrameLayout rather than v; it finds the same view because v was added
        // as a child before this runs.
        mIvArrow = (ImageView) findViewById(R.id.iv_arrow);
    }

    private void initListener() {
        // A click listener, not a checked-change listener, so only taps notify; setCheck from code
        // changes the state silently, and the value passed is the state after the tap flipped it.
        mTglBtnRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mToggleButtonChangeListener != null) {
                    mToggleButtonChangeListener.valueChanged(mTglBtnRight.isChecked());
                }
            }
        });
    }

    /**
     * 获取显示文字的标题
     */
    public TextView getTitleText() {
        return mTvTitle;
    }

    /**
     * 设置右边一个值的文字
     */
    public void setValueText(String value) {
        mTvValue.setText(value);
        if (value == null || "".equals(value.trim())) {
            mTvValue.setVisibility(GONE);
        } else {
            if (mTvValue.getVisibility() == VISIBLE) {
                return;
            }
            mTvValue.setVisibility(VISIBLE);
        }
    }

    /**
     * 获取显示的第二个值
     */
    public TextView getValueText() {
        return mTvValue;
    }

    /**
     * 设置标题的文字
     */
    public void setText(String text) {
        mTvTitle.setText(text);
    }

    /**
     * 获取标题的文字
     */
    public String getText() {
        return mTvTitle.getText().toString();
    }

    /**
     * 在ToggleButton位置显示文字的情况：设置右边显示字数的文字
     */
    public void setRightText(String text) {
        mTvRightValue.setText(text);
    }

    /**
     * 获取右边显示的文字
     */
    public String getRightText() {
        return mTvRightValue.getText().toString();
    }

    /**
     * 设置ToggleButton的状态
     */
    public void setCheck(boolean isCheck) {
        mTglBtnRight.setChecked(isCheck);
    }

    /**
     * 获取ToggleButton的状态
     */
    public boolean getCheck() {
        return mTglBtnRight.isChecked();
    }

    /**
     * toggleButton选中状态改变的监听器
     *
     */
    public interface IToggleButtonChangeListener {
        public void valueChanged(boolean isCheck);
    }
}
