/*
 * Connects the views of MineFragment's layout to its fields and click methods. bind() creates an
 * InnerUnbinder, and its constructor does all the work: it looks up each required view in source,
 * casts it into the matching fragment field, and attaches a DebouncingOnClickListener that
 * forwards to the fragment's method. Each clickable view is also kept in one of the view2131…
 * fields so that unbind() can later remove its listener. unbind() must be called at most once,
 * because it nulls the fragment fields, detaches every listener and clears target. After that, the
 * fragment's asynchronous callbacks find null views, which is why MineFragment null-checks them.
 */
package cn.symedor.brivirel.newsolution.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

/**
 * The type bound T extends MineFragment, so the fields and methods assigned here must stay
 * non-private in MineFragment for this same-package code to reach them.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups and listener wiring happen in the constructor. The caller must keep the
        // returned Unbinder to release the bindings.
        return new MineFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the fragment plus every view that got a listener, so that unbind() can reverse exactly
     * what the constructor set up.
     */
    protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
        /**
         * Non-null from construction until unbind(). unbind() uses null here as its "already
         * cleared" marker.
         */
        protected T target;
        /**
         * Only views with click handlers are kept in these fields. Views bound to a field alone
         * are released by nulling the fragment field, so they need no entry here.
         */
        private View view2131296705;
        private View view2131297194;
        private View view2131297173;
        private View view2131299376;
        private View view2131297189;
        private View view2131297188;
        private View view2131297193;
        private View view2131297171;
        private View view2131297166;
        private View view2131297183;
        private View view2131297176;
        private View view2131297202;
        private View view2131297208;
        private View view2131297165;
        private View view2131297178;

        /**
         * Lookups run in a fixed order. If a required view is absent, the lookup throws, and the
         * fields bound before it stay assigned with no Unbinder returned.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            View view;

            // The description string names the field and method that need this view. It appears
            // only in the error raised when the view is missing.
            view = finder.findRequiredView(source, R.id.civ_avatar, "field 'mCircleImageView' and method 'avatarClick'");
            // castView checks the found view against ImageView, the declared type of
            // mCircleImageView, so a layout change to another widget type fails here rather than
            // at first use.
            target.mCircleImageView = finder.castView(view, R.id.civ_avatar, "field 'mCircleImageView'");
            view2131296705 = view;
            // Each listener captures the constructor's target parameter, not the field. Clearing
            // this.target alone would not release the fragment; removing the listener in unbind()
            // does. DebouncingOnClickListener drops further debounced clicks until the current one
            // has been handled.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.avatarClick();
                }
            });

            // Field-only views use findRequiredViewAsType, which combines the lookup and the cast.
            // No listener is set, so nothing is stored for unbind().
            target.mTvClientCode = finder.findRequiredViewAsType(source, R.id.tv_clientCode, "field 'mTvClientCode'", TextView.class);
            target.mTvUerName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUerName'", TextView.class);
            target.tvMainProjectName = finder.findRequiredViewAsType(source, R.id.tv_main_project_name, "field 'tvMainProjectName'", TextView.class);
            // viewIsUpdate is a plain View, so no cast is needed.
            target.viewIsUpdate = finder.findRequiredView(source, R.id.view_isUpdate, "field 'viewIsUpdate'");

            // The signature row is bound both to the field named item and to itemMySignature, so
            // it follows the field-plus-listener pattern.
            view = finder.findRequiredView(source, R.id.item_my_signature, "field 'item' and method 'itemMySignature'");
            target.item = finder.castView(view, R.id.item_my_signature, "field 'item'");
            view2131297194 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.itemMySignature();
                }
            });

            target.tvNoSetSignature = finder.findRequiredViewAsType(source, R.id.tv_no_set_signature, "field 'tvNoSetSignature'", TextView.class);
            target.ivSignature = finder.findRequiredViewAsType(source, R.id.iv_set_signature, "field 'ivSignature'", ImageView.class);
            target.viewServiceNumber = finder.findRequiredView(source, R.id.view_service_number, "field 'viewServiceNumber'");

            view = finder.findRequiredView(source, R.id.item_build, "field 'itemBuild' and method 'itemBuild'");
            target.itemBuild = finder.castView(view, R.id.item_build, "field 'itemBuild'");
            view2131297173 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.itemBuild();
                }
            });

            target.ivBenefitRedPackets = finder.findRequiredViewAsType(source, R.id.iv_benefit_redpackets, "field 'ivBenefitRedPackets'", ImageView.class);
            target.tvAccountWaitGive = finder.findRequiredViewAsType(source, R.id.tv_account_wait_give, "field 'tvAccountWaitGive'", TextView.class);
            target.tvRedPoint = finder.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tvRedPoint'", TextView.class);
            target.ivServiceNumberRedpackets = finder.findRequiredViewAsType(source, R.id.iv_service_number_redpackets, "field 'ivServiceNumberRedpackets'", ImageView.class);
            // From here on, views are bound only to methods. The view reference exists only in the
            // view2131… field, and unbind() uses it to detach the listener.
            view = finder.findRequiredView(source, R.id.tv_complete_info, "method 'tvCompleteInfo'");
            view2131299376 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.tvCompleteInfo();
                }
            });
            view = finder.findRequiredView(source, R.id.item_main_project, "method 'itemMainProject'");
            view2131297189 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.itemMainProject();
                }
            });
            view = finder.findRequiredView(source, R.id.item_brivirel_plate, "method 'itemBriviRelPlate'");
            view2131297188 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.itemBriviRelPlate();
                }
            });
            view = finder.findRequiredView(source, R.id.item_my_customer_service, "method 'itemMyCustomerService'");
            view2131297193 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.itemMyCustomerService();
                }
            });
            view = finder.findRequiredView(source, R.id.item_benefit, "method 'itemBenefit'");
            view2131297171 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.itemBenefit();
                }
            });
            view = finder.findRequiredView(source, R.id.item_account, "method 'itemAccount'");
            view2131297166 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.itemAccount();
                }
            });
            view = finder.findRequiredView(source, R.id.item_help_feedback, "method 'itemHelpFeedback'");
            view2131297183 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.itemHelpFeedback();
                }
            });
            view = finder.findRequiredView(source, R.id.item_clear_cache, "method 'itemClearCache'");
            view2131297176 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.itemClearCache();
                }
            });
            view = finder.findRequiredView(source, R.id.item_service_number, "method 'itemServiceNumber'");
            view2131297202 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.itemServiceNumber();
                }
            });
            view = finder.findRequiredView(source, R.id.item_version_update, "method 'itemUpdateVersion'");
            view2131297208 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.itemUpdateVersion();
                }
            });
            view = finder.findRequiredView(source, R.id.item_about, "method 'itemAbout'");
            view2131297165 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.itemAbout();
                }
            });
            view = finder.findRequiredView(source, R.id.item_else_setting, "method 'itemSetting'");
            view2131297178 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.itemSetting();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call finds target already null and throws, so callers must unbind exactly
            // once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Nulling these fields is what the fragment's async callbacks rely on when they check
            // a view for null before touching it.
            target.mCircleImageView = null;
            target.mTvClientCode = null;
            target.mTvUerName = null;
            target.tvMainProjectName = null;
            target.viewIsUpdate = null;
            target.item = null;
            target.tvNoSetSignature = null;
            target.ivSignature = null;
            target.viewServiceNumber = null;
            target.itemBuild = null;
            target.ivBenefitRedPackets = null;
            target.tvAccountWaitGive = null;
            target.tvRedPoint = null;
            target.ivServiceNumberRedpackets = null;

            // Removing each listener drops the only remaining path from these views back to the
            // fragment through the captured target.
            view2131296705.setOnClickListener(null);
            view2131296705 = null;
            view2131297194.setOnClickListener(null);
            view2131297194 = null;
            view2131297173.setOnClickListener(null);
            view2131297173 = null;
            view2131299376.setOnClickListener(null);
            view2131299376 = null;
            view2131297189.setOnClickListener(null);
            view2131297189 = null;
            view2131297188.setOnClickListener(null);
            view2131297188 = null;
            view2131297193.setOnClickListener(null);
            view2131297193 = null;
            view2131297171.setOnClickListener(null);
            view2131297171 = null;
            view2131297166.setOnClickListener(null);
            view2131297166 = null;
            view2131297183.setOnClickListener(null);
            view2131297183 = null;
            view2131297176.setOnClickListener(null);
            view2131297176 = null;
            view2131297202.setOnClickListener(null);
            view2131297202 = null;
            view2131297208.setOnClickListener(null);
            view2131297208 = null;
            view2131297165.setOnClickListener(null);
            view2131297165 = null;
            view2131297178.setOnClickListener(null);
            view2131297178 = null;

            // target is cleared last, so the guard at the top of unbind() rejects any later call.
            this.target = null;
        }

    }
}
