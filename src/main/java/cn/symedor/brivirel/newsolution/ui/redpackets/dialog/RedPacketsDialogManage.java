/*
 * Shows a red-packet dialog on top of the current activity. showRedPacketsDialog posts the work to
 * the main thread, so it can be called from any thread. The posted task takes the last activity in
 * ActivityStack and builds a RedPacketsDialog with blank button texts. The open button passes
 * attach to the listener and then dismisses, while the close icon only dismisses. The task then
 * sizes the window and shows the dialog, and any exception is printed and no dialog appears.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import cn.symedor.brivirel.R;

import com.brivirel.gintonic.utils.ActivityStack;

import java.util.Stack;

public class RedPacketsDialogManage {
  /**
   * Bound to the main looper, so the dialog is created and shown on the UI thread.
   */
  private static Handler uiHandler = new Handler(Looper.getMainLooper());

  public static void showRedPacketsDialog(
      String title, String subTitle, Object attach, RedPacketsDialogInterface listener) {
    // The dialog appears 500 ms after the call.
    uiHandler.postDelayed(
        new Runnable() {
          @Override
          public void run() {
            try {
              Stack<Activity> activityStack = ActivityStack.getActivityStack();
              // The last element is treated as the top activity; an empty stack throws here, which
              // is caught below.
              Activity activity = activityStack.get(activityStack.size() - 1);
              RedPacketsDialog.Builder builder =
                  new RedPacketsDialog.Builder(activity, R.style.ShareDialog)
                      .setTitle(title)
                      .setSubTitle(subTitle);
              builder.setOpenButton(
                  "",
                  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      // With a null listener, tapping open only dismisses the dialog.
                      if (listener != null) {
                        listener.OnClickOpenRedPackets(attach);
                      }
                      dialog.dismiss();
                    }
                  });
              builder.setCloseButton(
                  "",
                  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      dialog.dismiss();
                    }
                  });
              Dialog dialog = builder.create();

              Window dialogWindow = dialog.getWindow();
              Display d = activity.getWindowManager().getDefaultDisplay();
              WindowManager.LayoutParams p = dialogWindow.getAttributes();
              // Heights are fixed pixel values, chosen by API level rather than by screen size:
              // 1100 from API 24 (N) up, otherwise 800.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                p.height = 1100;
              } else {
                p.height = 800;
              }
              // Width is three quarters of the display width, for example 1080 px gives 810 px.
              p.width = (int) (d.getWidth() * 0.75);

              dialogWindow.setAttributes(p);
              dialog.show();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        },
        500);
  }

  /**
   * Receives the attach object exactly as it was passed to showRedPacketsDialog.
   */
  public static interface RedPacketsDialogInterface {
    public void OnClickOpenRedPackets(Object attach);
  }
}
