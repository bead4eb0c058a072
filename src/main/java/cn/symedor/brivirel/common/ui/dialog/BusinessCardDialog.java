package cn.symedor.brivirel.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symedor.brivirel.newsolution.ui.contact.SendWorkingAty;

/**
 * Asks where to send a person's business card. Choosing the work group opens SendWorkingAty with
 * the card (userId, userName, userImg) and the sender's clientID as intent extras; cancel just
 * closes the dialog.
 */
public class BusinessCardDialog extends Dialog implements View.OnClickListener {

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int BUTTON_COLOR = 0xFF3399FF;
    private static final int LINE_COLOR = 0xFFE5E5E5;

    private String clientID;
    private String userId;
    private String userName;
    private String userImg;
    private TextView mTvSendWorking;
    private TextView mTvCancel;

    public BusinessCardDialog(Context context) {
        super(context);
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        TextView title = text("发送名片", 17, TEXT_COLOR);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(dp(16), dp(18), dp(16), dp(8));
        root.addView(title);
        TextView card = text(userName == null ? "" : userName, 15, TEXT_COLOR);
        card.setPadding(dp(16), dp(8), dp(16), dp(18));
        root.addView(card);

        mTvSendWorking = text("发送到工作群", 16, BUTTON_COLOR);
        mTvCancel = text("取消", 16, TEXT_COLOR);
        addLine(root);
        root.addView(mTvSendWorking, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        addLine(root);
        root.addView(mTvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        setContentView(root, new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new GradientDrawable());
        }
        mTvSendWorking.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    private void addLine(LinearLayout root) {
        View line = new View(getContext());
        line.setBackgroundColor(LINE_COLOR);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    private TextView text(String value, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v == mTvSendWorking) {
            Intent intent = new Intent(getContext(), SendWorkingAty.class);
            intent.putExtra("userId", userId);
            intent.putExtra("userName", userName);
            intent.putExtra("userImg", userImg);
            intent.putExtra("clientID", clientID);
            getContext().startActivity(intent);
        }
    }
}
