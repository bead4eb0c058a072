package cn.symedor.brivirel.easeui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.RemindTypeBean;
import cn.symedor.brivirel.easeui.ui.mustarrive.MustArriveSendManager;

import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;

/**
 * Reminding the members who have not read a message: the user picks how (in the app, by SMS, by phone) and the
 * message goes to them again as a must-arrive notice of that kind.
 */
public class RemindDialogTools {

    public static void initDialog(Context context, final MessageExtBean messageExtBean, final EMMessage message,
                                  final ArrayList<String> toMembers, final ArrayList<RemindTypeBean> remindTypes) {
        String[] names = new String[remindTypes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = remindTypes.get(i).getName();
        }
        if (context instanceof Activity) {
            MustArriveSendManager.getInstance().mActivity = (Activity) context;
        }
        new AlertDialog.Builder(context)
                .setTitle("提醒未读的人")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MustArriveSendManager.getInstance().sendMustArrive(messageExtBean, message, toMembers,
                                remindTypes.get(which).getType());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
