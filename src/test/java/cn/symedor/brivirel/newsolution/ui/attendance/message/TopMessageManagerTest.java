package cn.symedor.brivirel.newsolution.ui.attendance.message;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.symedor.brivirel.R;

import com.brivirel.gintonic.utils.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The quick-punch card: shown over the current screen, a tap on it confirms and closes it. */
@RunWith(RobolectricTestRunner.class)
public class TopMessageManagerTest {

    @Test
    public void theCardShowsOverTheCurrentScreenAndATapConfirms() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.getInstance().addActivity(activity);
        final String[] clicked = new String[1];
        TopMessageManager.showCustom(R.drawable.ic_punch_card_success, "极速打卡成功", "09:01", "Site A", "我知道了",
                new TopMessageView.ConfirmOrCancelCallback() {
                    @Override
                    public void confirmClick(View view) {
                        clicked[0] = "confirm";
                    }

                    @Override
                    public void cancelClick(View view) {
                        clicked[0] = "cancel";
                    }
                });
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        TopMessageView card = find(decor);
        assertNotNull(card);
        assertEquals("极速打卡成功", ((TextView) card.getChildAt(1)).getText().toString());
        assertEquals("Site A", ((TextView) card.getChildAt(3)).getText().toString());

        card.performClick();
        assertEquals("confirm", clicked[0]);
        assertNull(find(decor));
    }

    private static TopMessageView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TopMessageView) {
                return (TopMessageView) child;
            }
        }
        return null;
    }
}
