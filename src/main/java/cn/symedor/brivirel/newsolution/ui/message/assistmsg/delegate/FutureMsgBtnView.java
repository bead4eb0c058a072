/*
 * Shows the button area of a future-style message and routes button presses. After construction
 * with the root view, inflateContentView must run first: it finds the views and fills btnArray
 * with the six vertical buttons. bindContentView then chooses by jump type. It shows either a
 * button list laid out horizontally (two slots) or vertically (six slots), a single bottom button
 * for a whole-message jump, or nothing. It then attaches click listeners that pass a fixed index
 * to jumpToDetailPage, which may confirm group membership through JumpCheckManage before opening a
 * local page or a URL through XZRouterManage.
 */
package cn.symedor.brivirel.newsolution.ui.message.assistmsg.delegate;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubFutureMsgBean;
import cn.symedor.brivirel.newsolution.ui.common.ColorUtils;
import cn.symedor.brivirel.newsolution.ui.jumpcheckmanage.JumpCheckManage;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.XZRouterManage;
import com.welvotor.mmlib.xzenum.XZ_FUTURE_MSG_BTN_LAYOUT;
import com.welvotor.mmlib.xzenum.XZ_FUTURE_MSG_JUMP_TYPE;
import com.welvotor.mmlib.xzenum.XZ_FUTURE_MSG_PUSH_WAY;

import java.util.ArrayList;
import java.util.List;

public class FutureMsgBtnView {
    private Button btnFirstHor;
    private Button btnSecondHor;
    private LinearLayout llytHor;
    private Button btnFirstVer;
    private Button btnSecondVer;
    private Button btnThirdVer;
    private Button btnFourthVer;
    private Button btnFifthVer;
    private Button btnSixthVer;
    private LinearLayout llytVer;
    private Button btnBottom;
    private Context mContext;
    /**
     * Holds the vertical buttons in list order, so entry i of the message's button list is drawn
     * on btnArray.get(i).
     */
    private List<Button> btnArray;
    private View view;

    public FutureMsgBtnView(Context context, View view) {
        mContext = context;
        this.view = view;
    }

    private <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    //布局
    public int getHeaderContentResId() {
        return R.layout.future_msg_btn;
    }

    /**
     * Creates btnArray anew on each call, so calling it again rebuilds the list rather than
     * appending duplicates.
     */
    public void inflateContentView() {
        btnArray = new ArrayList<>();
        btnFirstHor = findViewById(R.id.btn_first_hor);
        btnSecondHor = findViewById(R.id.btn_second_hor);
        llytHor = findViewById(R.id.llyt_hor);

        btnFirstVer = findViewById(R.id.btn_first_ver);
        btnSecondVer = findViewById(R.id.btn_second_ver);
        btnThirdVer = findViewById(R.id.btn_third_ver);
        btnFourthVer = findViewById(R.id.btn_fourth_ver);
        btnFifthVer = findViewById(R.id.btn_fifth_ver);
        btnSixthVer = findViewById(R.id.btn_sixth_ver);
        llytVer = findViewById(R.id.llyt_ver);

        btnBottom = findViewById(R.id.btn_bottom);

        btnArray.add(btnFirstVer);
        btnArray.add(btnSecondVer);
        btnArray.add(btnThirdVer);
        btnArray.add(btnFourthVer);
        btnArray.add(btnFifthVer);
        btnArray.add(btnSixthVer);
    }

    public void bindContentView(final SubFutureMsgBean data) {
        // Hides the vertical buttons first, because a reused view may still show buttons from an
        // earlier, longer list.
        for (Button btn : btnArray) {
            btn.setVisibility(View.GONE);
        }

        // In button mode the bottom button is always hidden.
        if (data.getJumpType() == XZ_FUTURE_MSG_JUMP_TYPE.BTN.getValue()) {
            btnBottom.setVisibility(View.GONE);
            ArrayList<SubFutureMsgBean.XZFutureBtnModel> list = data.getBtnList();
            // A null or empty list returns here, before any listener below is attached in this
            // call.
            if (list == null)
                return;
            if (list.size() == 0)
                return;
            XZ_FUTURE_MSG_BTN_LAYOUT layoutType = XZ_FUTURE_MSG_BTN_LAYOUT.valueOf(data.getBtnLayout());
            switch (layoutType) {

                case HOR:
                    llytHor.setVisibility(View.VISIBLE);
                    llytVer.setVisibility(View.GONE);
                    // The horizontal row shows its second button only when there are at least two
                    // entries; the first button is never hidden here.
                    btnSecondHor.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
                    for (int i = 0; i < list.size(); i++) {
                        SubFutureMsgBean.XZFutureBtnModel btnModel = list.get(i);
                        if (i == 0) {
                            btnFirstHor.setText(btnModel.getBtnWord());
                            String colorStr = ColorUtils.handleColorStr(btnModel.getBtnWordColor());
                            btnFirstHor.setTextColor(Color.parseColor(colorStr));
                        } else {
                            btnSecondHor.setText(btnModel.getBtnWord());
                            String colorStr = ColorUtils.handleColorStr(btnModel.getBtnWordColor());
                            btnSecondHor.setTextColor(Color.parseColor(colorStr));
                        }
                    }
                    break;
                case VER:
                    llytHor.setVisibility(View.GONE);
                    llytVer.setVisibility(View.VISIBLE);
                    // Each entry makes its own button visible; the list must hold at most six
                    // entries, since btnArray has six buttons.
                    for (int i = 0; i < list.size(); i++) {
                        SubFutureMsgBean.XZFutureBtnModel betModel = list.get(i);
                        Button btn = btnArray.get(i);
                        btn.setVisibility(View.VISIBLE);
                        btn.setText(betModel.getBtnWord());
                        btn.setTextColor(Color.parseColor(ColorUtils.handleColorStr(betModel.getBtnWordColor())));

                    }
                    break;
            }


        } else {
            // Whole-message jump: btnPosition 0 hides every button area; any other value shows
            // only the bottom button, with the wholeJump text and colour.
            if (data.getJumpType() == XZ_FUTURE_MSG_JUMP_TYPE.OVERALL.getValue()) {
                if (data.getWholeJump().getBtnPosition() == 0) {
                    btnBottom.setVisibility(View.GONE);
                    llytHor.setVisibility(View.GONE);
                    llytVer.setVisibility(View.GONE);
                } else {
                    btnBottom.setVisibility(View.VISIBLE);
                    llytHor.setVisibility(View.GONE);
                    llytVer.setVisibility(View.GONE);
                    SubFutureMsgBean.XZFutureBtnModel overBtn = data.getWholeJump();
                    btnBottom.setText(overBtn.getBtnWord());
                    String colorStr = ColorUtils.handleColorStr(overBtn.getBtnWordColor());

                    btnBottom.setTextColor(Color.parseColor(colorStr));
                }

            } else {
                // Any other jump type shows no buttons at all.
                btnBottom.setVisibility(View.GONE);
                llytHor.setVisibility(View.GONE);
                llytVer.setVisibility(View.GONE);
            }
        }


        // Listeners are attached on every bind whatever the layout, and hidden buttons cannot be
        // clicked. Each listener passes the index of the list entry its button displays, so the
        // first horizontal and first vertical buttons both map to index 0; btnBottom gets no
        // listener here.
        btnFirstHor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToDetailPage(data, 0);

            }
        });
        btnSecondHor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToDetailPage(data, 1);

            }
        });
        btnFirstVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToDetailPage(data, 0);

            }
        });
        btnSecondVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToDetailPage(data, 1);

            }
        });
        btnThirdVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToDetailPage(data, 2);
            }
        });
        btnFourthVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToDetailPage(data, 3);

            }
        });
        btnFifthVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToDetailPage(data, 4);

            }
        });
        btnSixthVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToDetailPage(data, 5);

            }
        });

    }

    private void jumpToDetailPage(final SubFutureMsgBean data, int index) {
        // Looks up the pressed entry in the button list by the index its listener passed in.
        final SubFutureMsgBean.XZFutureBtnModel betModel = data.getBtnList().get(index);

        // A membership check runs only when the entry asks for one (jumpCheck 1) and jump
        // parameters exist; otherwise the target opens at once.
        if (betModel.getJumpCheck() == 1 && data.getJumpParam() != null) {
            // The group ID is read from the jump parameters under the key "groupID" and cast to
            // String.
            String groupId = (String) data.getJumpParam().get("groupID");
            //验证是不是圈子中成员
            JumpCheckManage.getInstance().checkGroupMember(groupId, new JumpCheckManage.CheckCallBack() {
                @Override
                public void CkeckRelust(boolean isMember) {
                    // The result arrives in a callback: members get the same dispatch as the
                    // unchecked path below, and others get a toast asking them to join the team
                    // first.
                    if (isMember) {
                        XZ_FUTURE_MSG_PUSH_WAY f_s_w = XZ_FUTURE_MSG_PUSH_WAY.valueOf(betModel.getJumpDetailType());
                        switch (f_s_w) {
                            case LOCAL:
                                XZRouterManage.getInstance().openPageName(betModel.getJumpUrl(), data.getJumpParam());
                                break;
                            case URL:
                                XZRouterManage.getInstance().openUrl(mContext, betModel.getJumpUrl());
                                break;
                        }
                    } else {
                        ToastUtils.showShort("请先加入该团队");
                    }
                }
            });

        } else {
            // LOCAL opens a named page together with the message's jump parameters, URL opens the
            // jump URL with the context, and any value other than these two opens nothing.
            XZ_FUTURE_MSG_PUSH_WAY f_s_w = XZ_FUTURE_MSG_PUSH_WAY.valueOf(betModel.getJumpDetailType());
            switch (f_s_w) {
                case LOCAL:
                    XZRouterManage.getInstance().openPageName(betModel.getJumpUrl(), data.getJumpParam());
                    break;
                case URL:
                    XZRouterManage.getInstance().openUrl(mContext, betModel.getJumpUrl());
                    break;
            }
        }
    }
}
