package cn.symedor.brivirel.newsolution.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.symedor.brivirel.R;

/**
 * Input area that switches between the soft keyboard and an input pane (its child sil_lyt_pane,
 * e.g. the voice recorder) in the same place: showing one hides the other.
 */
public class SmoothInputLayout extends LinearLayout {

    public SmoothInputLayout(Context context) {
        super(context);
    }

    public SmoothInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View getInputPane() {
        return findViewById(R.id.sil_lyt_pane);
    }

    /**
     * The focused EditText inside this layout, else the first one.
     */
    private EditText getInputView() {
        View focused = findFocus();
        if (focused instanceof EditText) {
            return (EditText) focused;
        }
        return findEditText(this);
    }

    private static EditText findEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText && child.getVisibility() == VISIBLE) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup) {
                EditText found = findEditText((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private InputMethodManager imm() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void showKeyboard() {
        closeInputPane();
        EditText input = getInputView();
        View target = input != null ? input : this;
        target.requestFocus();
        imm().showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * @param clearFocus also take the focus away from the input view
     */
    public void closeKeyboard(boolean clearFocus) {
        imm().hideSoftInputFromWindow(getWindowToken(), 0);
        if (clearFocus) {
            EditText input = getInputView();
            if (input != null) {
                input.clearFocus();
            }
        }
    }

    /**
     * @param focus keep (request) the focus on the input view while the pane shows
     */
    public void showInputPane(boolean focus) {
        closeKeyboard(!focus);
        View pane = getInputPane();
        if (pane != null) {
            pane.setVisibility(VISIBLE);
        }
        if (focus) {
            EditText input = getInputView();
            if (input != null) {
                input.requestFocus();
            }
        }
    }

    public void closeInputPane() {
        View pane = getInputPane();
        if (pane != null) {
            pane.setVisibility(GONE);
        }
    }
}
