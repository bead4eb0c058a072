/*
 * Binds views from a WorkGroupFragmentNew layout into the fragment's fields and routes taps on
 * them to the fragment's handler methods, and it can later undo every binding. bind passes the
 * finder, target and source to InnerUnbinder, whose constructor does all the work in one pass.
 * That pass looks up each view, assigns typed views to target fields and attaches debouncing click
 * listeners that call back into the target. The unbinder keeps the target and every view that
 * received a listener, so unbind can clear the fields, detach the listeners and drop its own
 * references. unbind may run only once per binding; a second call throws.
 */
package cn.symedor.brivirel.newsolution.ui.workgroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.HeadZoomScrollView;

import com.alrilin.shinelibrary.widget.RoundedImageView;

/**
 * The bound T allows any subclass of WorkGroupFragmentNew to be bound, because the code only needs
 * the listed fields and handler methods to be reachable on the target.
 */
public class WorkGroupFragmentNew$$ViewBinder<T extends WorkGroupFragmentNew> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Binding happens eagerly inside the constructor, so the returned Unbinder is already live
        // and the caller must keep it to reverse the bindings later.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * A static nested class, so it holds no outer binder instance. It performs the binding and
     * also owns the references that unbind needs to reverse it.
     */
    protected static class InnerUnbinder<T extends WorkGroupFragmentNew> implements Unbinder {
        /**
         * Non-null from construction until unbind. unbind sets it to null and treats that null as
         * its "already cleared" flag.
         */
        protected T target;

        /**
         * Each of these fields holds one view that received a click listener, so unbind can remove
         * that listener. They are kept here rather than read back from target because most of
         * these views (tv_create and the wgi_ views) have no target field.
         */
        private View view2131298291;

        private View view2131299403;

        private View view2131299442;

        private View view2131300371;

        private View view2131300378;

        private View view2131300370;

        private View view2131300368;

        private View view2131300376;

        private View view2131300377;

        private View view2131300372;

        private View view2131300369;

        private View view2131300366;

        private View view2131300374;

        private View view2131300373;

        private View view2131300367;

        private View view2131300375;

        private View view2131300379;

        private View view2131300380;

        private View view2131300365;

        /**
         * target is final because every anonymous listener below captures it. Each required lookup
         * throws if its view is absent from source, so a missing id stops binding partway: fields
         * set before it stay assigned, and no Unbinder is returned.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // A scratch variable reused for each view that needs a listener, set before that view
            // is stored and wired.
            View view;
            // findRequiredViewAsType finds and casts in one call. It is used for the views that
            // are fields only and get no click handler.
            target.linear_no_project = finder.findRequiredViewAsType(source, R.id.linear_no_project, "field 'linear_no_project'", RelativeLayout.class);
            target.rlyt_work_group_main_exist = finder.findRequiredViewAsType(source, R.id.rlyt_work_group_main_exist, "field 'rlyt_work_group_main_exist'", HeadZoomScrollView.class);
            target.ivWorkGroupBg = finder.findRequiredViewAsType(source, R.id.iv_work_group_bg, "field 'ivWorkGroupBg'", ImageView.class);
            // For a view that is both a field and a click target, the view is found once, cast
            // into the field and also kept for unbind. The description names both roles so that a
            // lookup failure says which binding broke.
            view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar' and method 'projectManager'");
            target.rivAvatar = (RoundedImageView) finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
            view2131298291 = view;
            // In ButterKnife, DebouncingOnClickListener ignores further clicks until the current
            // one has been handled and re-enabled. A fast double tap therefore runs projectManager
            // once. The clicked view p0 is unused because the handler takes no arguments.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.projectManager();
                }
            });
            // The same dual pattern as the avatar: mTvDescription receives the cast view, and a
            // tap calls descriOnclick.
            view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription' and method 'descriOnclick'");
            target.mTvDescription = (TextView) finder.castView(view, R.id.tv_description, "field 'mTvDescription'");
            view2131299442 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.descriOnclick();
                }
            });
            // These image views are bound as plain fields. Taps for the matching sections are
            // handled by the wgi_ views further down, not by these images.
            target.ivConstructionPlan = finder.findRequiredViewAsType(source, R.id.iv_construction_plan, "field 'ivConstructionPlan'", ImageView.class);
            target.ivQuality = finder.findRequiredViewAsType(source, R.id.iv_quality, "field 'ivQuality'", ImageView.class);
            target.ivSafety = finder.findRequiredViewAsType(source, R.id.iv_safety, "field 'ivSafety'", ImageView.class);
            target.ivLog = finder.findRequiredViewAsType(source, R.id.iv_log, "field 'ivLog'", ImageView.class);
            target.ivDeviceManage = finder.findRequiredViewAsType(source, R.id.iv_device_manage, "field 'ivDeviceManage'", ImageView.class);
            target.ivApproval = finder.findRequiredViewAsType(source, R.id.iv_approval, "field 'ivApproval'", ImageView.class);
            target.ivProjectProgress = finder.findRequiredViewAsType(source, R.id.iv_project_progress, "field 'ivProjectProgress'", ImageView.class);
            target.ivBarometer = finder.findRequiredViewAsType(source, R.id.iv_barometer, "field 'ivBarometer'", ImageView.class);
            target.ivPublicNotice = finder.findRequiredViewAsType(source, R.id.iv_public_notice, "field 'ivPublicNotice'", ImageView.class);
            // tv_create has no target field, so this stored reference is the only way unbind can
            // reach it again.
            view = finder.findRequiredView(source, R.id.tv_create, "method 'createProject'");
            view2131299403 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.createProject();
                }
            });
            // Every wgi_ view follows the same three steps: find, store, attach. The method name
            // in the description string is only used in the error message, so it must be kept in
            // step with the handler actually called.
            view = finder.findRequiredView(source, R.id.wgi_group_chat, "method 'groupChatClick'");
            view2131300371 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.groupChatClick();
                }
            });
            view = finder.findRequiredView(source, R.id.wgi_selection_chat, "method 'selectionChatClick'");
            view2131300378 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.selectionChatClick();
                }
            });
            view = finder.findRequiredView(source, R.id.wgi_follow_photograph, "method 'followPhotograph'");
            view2131300370 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.followPhotograph();
                }
            });
            view = finder.findRequiredView(source, R.id.wgi_construction_plan, "method 'constructionPlanClick'");
            view2131300368 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.constructionPlanClick();
                }
            });
            view = finder.findRequiredView(source, R.id.wgi_quality, "method 'qualityClick'");
            view2131300376 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.qualityClick();
                }
            });
            view = finder.findRequiredView(source, R.id.wgi_safety, "method 'safetyClick'");
            view2131300377 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.safetyClick();
                }
            });
            view = finder.findRequiredView(source, R.id.wgi_log, "method 'logClick'");
            view2131300372 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.logClick();
                }
            });
            view = finder.findRequiredView(source, R.id.wgi_device_manage, "method 'deviceManageClick'");
            view2131300369 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.deviceManageClick();
                }
            });
            view = finder.findRequiredView(source, R.id.wgi_approval, "method 'approvalClick'");
            view2131300366 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.approvalClick();
                }
            });
            view = finder.findRequiredView(source, R.id.wgi_project_progress, "method 'projectProgressClick'");
            view2131300374 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.projectProgressClick();
                }
            });
            // Unlike most wgi_ views, wgi_brivirel_plate has no matching iv_ field above; it only
            // routes taps to brivirelPlate.
            view = finder.findRequiredView(source, R.id.wgi_brivirel_plate, "method 'brivirelPlate'");
            view2131300373 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.brivirelPlate();
                }
            });
            view = finder.findRequiredView(source, R.id.wgi_barometer, "method 'barometerClick'");
            view2131300367 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.barometerClick();
                }
            });
            view = finder.findRequiredView(source, R.id.wgi_public_notice, "method 'publicNoticeClick'");
            view2131300375 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.publicNoticeClick();
                }
            });
            view = finder.findRequiredView(source, R.id.wgi_sign_in, "method 'signInClick'");
            view2131300379 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.signInClick();
                }
            });
            view = finder.findRequiredView(source, R.id.wgi_smart_report, "method 'smartReportClick'");
            view2131300380 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.smartReportClick();
                }
            });
            // wgi_1 is likewise click-only and calls wgiClick1.
            view = finder.findRequiredView(source, R.id.wgi_1, "method 'wgiClick1'");
            view2131300365 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.wgiClick1();
                }
            });
        }

        /**
         * Reverses the constructor's work: it clears the target fields, detaches every listener
         * and drops all references. It is valid only once after construction.
         */
        @Override
        public void unbind() {
            // The field is copied into a local so the guard and the nulling below work on one
            // consistent reference.
            T target = this.target;
            // A second call would otherwise fail with a NullPointerException on the already-nulled
            // views. The explicit check gives a clear error instead.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Setting the fields to null means the fragment no longer holds the old view tree. Any
            // later access to these fields then fails immediately instead of touching detached
            // views.
            target.linear_no_project = null;
            target.rlyt_work_group_main_exist = null;
            target.ivWorkGroupBg = null;
            target.rivAvatar = null;
            target.mTvDescription = null;
            target.ivConstructionPlan = null;
            target.ivQuality = null;
            target.ivSafety = null;
            target.ivLog = null;
            target.ivDeviceManage = null;
            target.ivApproval = null;
            target.ivProjectProgress = null;
            target.ivBarometer = null;
            target.ivPublicNotice = null;

            // Each listener is removed before its reference is dropped, so the view no longer
            // holds an anonymous listener that captures target. The release order differs from the
            // binding order, but each pair is independent, so the order does not matter.
            view2131298291.setOnClickListener(null);
            view2131298291 = null;
            view2131299442.setOnClickListener(null);
            view2131299442 = null;
            view2131299403.setOnClickListener(null);
            view2131299403 = null;
            view2131300371.setOnClickListener(null);
            view2131300371 = null;
            view2131300378.setOnClickListener(null);
            view2131300378 = null;
            view2131300370.setOnClickListener(null);
            view2131300370 = null;
            view2131300368.setOnClickListener(null);
            view2131300368 = null;
            view2131300376.setOnClickListener(null);
            view2131300376 = null;
            view2131300377.setOnClickListener(null);
            view2131300377 = null;
            view2131300372.setOnClickListener(null);
            view2131300372 = null;
            view2131300369.setOnClickListener(null);
            view2131300369 = null;
            view2131300366.setOnClickListener(null);
            view2131300366 = null;
            view2131300374.setOnClickListener(null);
            view2131300374 = null;
            view2131300373.setOnClickListener(null);
            view2131300373 = null;
            view2131300367.setOnClickListener(null);
            view2131300367 = null;
            view2131300375.setOnClickListener(null);
            view2131300375 = null;
            view2131300379.setOnClickListener(null);
            view2131300379 = null;
            view2131300380.setOnClickListener(null);
            view2131300380 = null;
            view2131300365.setOnClickListener(null);
            view2131300365 = null;

            // This is cleared last, so the guard above rejects the next call only after the full
            // release has finished.
            this.target = null;
        }
    }
}
