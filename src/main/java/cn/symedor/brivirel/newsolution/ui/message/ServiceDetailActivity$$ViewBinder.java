/*
 * Binds ServiceDetailActivity's header, service info views, share button and mute toggle, and
 * routes share-button clicks to its share() method. The constructor looks up and assigns each view
 * and keeps the share button's view, so that unbind can detach its click listener before dropping
 * all references.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.CommonItem;

public class ServiceDetailActivity$$ViewBinder<T extends ServiceDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ServiceDetailActivity> implements Unbinder {
    protected T target;

    /**
     * target is final because the anonymous click listener below captures it.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mBackBtn = finder.findRequiredViewAsType(source, R.id.iv_home_message, "field 'mBackBtn'", ImageView.class);
      target.mServiceLogIV = finder.findRequiredViewAsType(source, R.id.iv_service_logo, "field 'mServiceLogIV'", ImageView.class);
      target.mServiceNameTV = finder.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mServiceNameTV'", TextView.class);
      target.mServiceIDTV = finder.findRequiredViewAsType(source, R.id.tv_service_id, "field 'mServiceIDTV'", TextView.class);
      target.mServiceDescTV = finder.findRequiredViewAsType(source, R.id.tv_service_desc, "field 'mServiceDescTV'", TextView.class);
      // The share button is fetched once as a plain view and then cast for the field, so the same
      // object also receives the click listener.
      view = finder.findRequiredView(source, R.id.share_btn, "field 'mShareBtn' and method 'share'");
      target.mShareBtn = (Button) finder.castView(view, R.id.share_btn, "field 'mShareBtn'");
      shareBtnView = view;
      // Clicks pass through ButterKnife's debouncing wrapper, which calls share() from doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.share();
        }
      });

      target.ci_chat_disturb = finder.findRequiredViewAsType(source, R.id.ci_chat_disturb, "field 'ci_chat_disturb'", CommonItem.class);
    }

    private View shareBtnView;

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBackBtn = null;
      target.mServiceLogIV = null;
      target.mServiceNameTV = null;
      target.mServiceIDTV = null;
      target.mServiceDescTV = null;
      target.mShareBtn = null;
      target.ci_chat_disturb = null;

      // Clearing the listener stops the button from keeping the captured activity reachable after
      // unbind; this depends on the constructor having finished.
      shareBtnView.setOnClickListener(null);
      shareBtnView = null;

      this.target = null;
    }
  }
}
