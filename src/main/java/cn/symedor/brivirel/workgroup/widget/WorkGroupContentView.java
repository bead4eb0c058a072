/*
 * A work-group panel that inflates its own layout of six clickable cards and five count badges and
 * exposes them through the IWorkGroupContentView interface. Card taps come into onClick, which
 * maps each card id to one callback on the listener set via setFunctionClickListener. setRedDot
 * refreshes every badge from five strings, one per period. init runs in every constructor, so the
 * badge fields are filled before any public method can be called.
 */
package cn.symedor.brivirel.workgroup.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.symedor.brivirel.workgroup.R;

import com.welvotor.mmlib.componentservice.workgroup.IContentFunctionClickListener;
import com.welvotor.mmlib.componentservice.workgroup.IWorkGroupContentView;

public class WorkGroupContentView extends LinearLayout implements IWorkGroupContentView, View.OnClickListener {
    private BadgeView weekBadge;
    private BadgeView monthBadge;
    private BadgeView seasonBadge;
    private BadgeView yearBadge;
    private BadgeView otherBadge;
    /**
     * Null until setFunctionClickListener is called; onClick checks it on each tap.
     */
    private IContentFunctionClickListener clickListener;

    public WorkGroupContentView(Context context) {
        super(context);
        init();
    }

    public WorkGroupContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkGroupContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WorkGroupContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The layout is inflated with this view as parent and attached, so the findViewById calls
     * below search the inflated children. Each badge view is cast to BadgeView, so the views with
     * those ids must be BadgeView instances.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_workgroup_content, this);
        findViewById(R.id.cardView_month).setOnClickListener(this);
        findViewById(R.id.cardView_year).setOnClickListener(this);
        findViewById(R.id.cardView_week).setOnClickListener(this);
        findViewById(R.id.cardView_season).setOnClickListener(this);
        findViewById(R.id.cardView_other_plan).setOnClickListener(this);
        // The statistics card only takes clicks and has no badge field.
        findViewById(R.id.cardView_statistics).setOnClickListener(this);
        weekBadge = (BadgeView) findViewById(R.id.badge_week);
        monthBadge = (BadgeView) findViewById(R.id.badge_month);
        seasonBadge = (BadgeView) findViewById(R.id.badge_season);
        yearBadge = (BadgeView) findViewById(R.id.badge_year);
        otherBadge = (BadgeView) findViewById(R.id.badge_other);
    }

    @Override
    public void setFunctionClickListener(IContentFunctionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setRedDot(String week, String month, String season, String year, String other) {
        weekBadge.setVisibility(GONE);
        monthBadge.setVisibility(GONE);
        seasonBadge.setVisibility(GONE);
        yearBadge.setVisibility(GONE);
        otherBadge.setVisibility(GONE);
        if (!TextUtils.isEmpty(week)) {
            weekBadge.setText(String.valueOf(week));
            weekBadge.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(month)) {
            monthBadge.setText(String.valueOf(month));
            monthBadge.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(season)) {
            seasonBadge.setText(String.valueOf(season));
            seasonBadge.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(year)) {
            yearBadge.setText(String.valueOf(year));
            yearBadge.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(other)) {
            otherBadge.setText(String.valueOf(other));
            otherBadge.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is set, or after it is set to null, are dropped.
        if (clickListener == null) {
            return;
        }
        // Only the six card ids registered in init reach here, and each one maps to exactly one
        // callback.
        int id = v.getId();
        if (id == R.id.cardView_week) {
            clickListener.onWeekClick();
        } else if (id == R.id.cardView_month) {
            clickListener.onMonthClick();
        } else if (id == R.id.cardView_season) {
            clickListener.onSeasonClick();
        } else if (id == R.id.cardView_year) {
            clickListener.onYearClick();
        } else if (id == R.id.cardView_other_plan) {
            clickListener.onOtherClick();
        } else if (id == R.id.cardView_statistics) {
            clickListener.onStatisticsClick();
        }
    }

    @Override
    public View getContentView() {
        return this;
    }
}
