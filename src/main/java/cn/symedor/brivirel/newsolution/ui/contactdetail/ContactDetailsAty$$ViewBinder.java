/*
 * Binds ContactDetailsAty's annotated fields to the views in its layout and wires the avatar
 * click. bind creates an InnerUnbinder whose constructor looks up each view by id, casts it to the
 * field's type and stores it on the target. unbind reverses this by clearing every bound field and
 * the avatar's listener, and it can run once per binding.
 */
package cn.symedor.brivirel.newsolution.ui.contactdetail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

import com.alrilin.shinelibrary.widget.CircleImageView;

public class ContactDetailsAty$$ViewBinder<T extends ContactDetailsAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactDetailsAty> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from the avatar view.
     */
    private View view2131298034;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookups fail at bind time if the layout lacks the id; the description string
      // names the field and method for that error message.
      view = finder.findRequiredView(source, R.id.me_gochangephoto, "field 'mHead' and method 'goChangePhotoClick'");
      target.mHead = (CircleImageView) finder.castView(view, R.id.me_gochangephoto, "field 'mHead'");
      view2131298034 = view;
      // Debouncing drops rapid repeat taps before they reach goChangePhotoClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.goChangePhotoClick();
        }
      });
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_grade = finder.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
      target.tvMemberId = finder.findRequiredViewAsType(source, R.id.tvMemberId, "field 'tvMemberId'", TextView.class);
      target.addBuddy = finder.findRequiredViewAsType(source, R.id.bt_addbuddy, "field 'addBuddy'", Button.class);
      target.tvAge = finder.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
      target.tvArea = finder.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
      target.mTvIndusty = finder.findRequiredViewAsType(source, R.id.mTvIndusty, "field 'mTvIndusty'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws IllegalStateException, because the first one ends by setting target
      // to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mHead = null;
      target.tv_name = null;
      target.tv_grade = null;
      target.tvMemberId = null;
      target.addBuddy = null;
      target.tvAge = null;
      target.tvArea = null;
      target.mTvIndusty = null;

      view2131298034.setOnClickListener(null);
      view2131298034 = null;

      this.target = null;
    }
  }
}
