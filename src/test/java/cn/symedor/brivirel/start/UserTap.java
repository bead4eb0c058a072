package cn.symedor.brivirel.start;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Taps as a user does: the view must be on a screen, shown (it and every parent visible), scrolled into
 * view by its scrolling parents, and have an area on the window; the touch (down, up) is sent to the
 * window at the centre of that area, so whatever lies there on the screen gets it. A control that a user
 * cannot reach fails the test, with who took its room.
 */
public final class UserTap {

    private UserTap() {
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
    }

    static String name(View v) {
        if (v == null) {
            return "null";
        }
        String id;
        try {
            id = v.getId() == View.NO_ID ? "(no id)" : v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            id = "#" + Integer.toHexString(v.getId());
        }
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        return v.getClass().getSimpleName() + " " + id + t;
    }

    private static String hiddenBy(View v) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.getVisibility() != View.VISIBLE) {
                return name(c) + (c.getVisibility() == View.GONE ? " is GONE" : " is INVISIBLE");
            }
        }
        return "not attached";
    }

    /** Checks the view can be seen and touched; scrolls it into view; returns its visible area in window coordinates. */
    public static Rect onScreen(View v) {
        if (v == null) {
            throw new AssertionError("tap: no such view on the screen");
        }
        StartTestSupport.enableBoundClicks();
        settle();
        if (!v.isAttachedToWindow()) {
            throw new AssertionError("tap: " + name(v) + " is not on a shown screen");
        }
        if (!v.isShown()) {
            throw new AssertionError("tap: " + name(v) + " cannot be seen: " + hiddenBy(v));
        }
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        settle();
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r) || r.width() <= 0 || r.height() <= 0) {
            int[] loc = new int[2];
            v.getLocationInWindow(loc);
            throw new AssertionError("tap: " + name(v) + " has no area on the screen (size " + v.getWidth() + "x" + v.getHeight()
                    + " at y=" + loc[1] + ", window " + v.getRootView().getWidth() + "x" + v.getRootView().getHeight() + "); " + room(v));
        }
        return r;
    }

    /** How the nearest parent with a size shares its height among its children (who took the room). */
    static String room(View v) {
        for (View c = v; c.getParent() instanceof ViewGroup; c = (View) c.getParent()) {
            ViewGroup p = (ViewGroup) c.getParent();
            if (p.getHeight() > 0 && p.getChildCount() > 1) {
                StringBuilder b = new StringBuilder(name(p) + " h=" + p.getHeight() + " shares: ");
                for (int i = 0; i < p.getChildCount(); i++) {
                    View ch = p.getChildAt(i);
                    if (ch.getVisibility() != View.GONE) {
                        b.append(name(ch)).append(" h=").append(ch.getHeight()).append(ch == c ? " (<- the control's branch)" : "").append("; ");
                    }
                }
                return b.toString();
            }
        }
        return "";
    }

    /** A tap at the centre of the view's visible area, sent to its window; fails when a user cannot reach the view. */
    public static void tap(View v) {
        Rect r = onScreen(v);
        touch(v.getRootView(), r.exactCenterX(), r.exactCenterY());
    }

    private static void touch(View root, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        down.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        MotionEvent up = MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        up.recycle();
        settle();
    }

    /** Types into a field, which a user must be able to see. */
    public static void type(View v, String text) {
        onScreen(v);
        ((TextView) v).setText(text);
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    public static void tap(Dialog d, int id) {
        tap(d.getWindow().getDecorView().findViewById(id));
    }

    /** The shown TextView whose text is exactly the given words, under root. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView f = findText(((ViewGroup) root).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    public static void tapText(View root, String text) {
        TextView v = findText(root, text);
        if (v == null) {
            throw new AssertionError("tap: no shown text '" + text + "'");
        }
        tap(v);
    }

    public static void tapText(Activity a, String text) {
        tapText(a.getWindow().getDecorView(), text);
    }

    /** The row a RecyclerView shows for a position, scrolled into view (as a user scrolls to it); fails when the list shows none. */
    public static View rvRow(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        if (h == null) {
            throw new AssertionError("list " + name(rv) + " shows no row " + position + " (adapter count "
                    + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + ", list " + rv.getWidth() + "x" + rv.getHeight() + "); " + room(rv));
        }
        return h.itemView;
    }

    /** The row a ListView shows for an adapter position (headers counted), scrolled into view; fails when the list shows none. */
    public static View lvRow(ListView lv, int position) {
        lv.setSelectionFromTop(position, 0);
        settle();
        int i = position - lv.getFirstVisiblePosition();
        if (i < 0 || i >= lv.getChildCount()) {
            throw new AssertionError("list " + name(lv) + " shows no row " + position + " (count " + lv.getCount() + ", children "
                    + lv.getChildCount() + ", list " + lv.getWidth() + "x" + lv.getHeight() + "); " + room(lv));
        }
        return lv.getChildAt(i);
    }

    /** Texts a user sees under a view. */
    public static String texts(View view) {
        StringBuilder b = new StringBuilder();
        collect(view, b);
        return b.toString();
    }

    private static void collect(View view, StringBuilder b) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String t = String.valueOf(((TextView) view).getText()).trim();
            if (!t.isEmpty()) {
                b.append(t).append(" | ");
            }
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), b);
            }
        }
    }
}
