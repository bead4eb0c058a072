/*
 * Binds the views of a CompleteInfoActivity layout to its fields and sends clicks on seven profile
 * rows, plus the user-info block, to the activity's handler methods, using ButterKnife's Finder
 * and Unbinder. bind creates an InnerUnbinder, and its constructor does every lookup at once, so a
 * missing required view fails while binding. Each clickable view is also kept in a private field.
 * unbind can then detach those listeners, null every bound activity field and release the target,
 * and it may be called only once.
 */
package cn.symedor.brivirel.newsolution.ui.completeinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

/**
 * ButterKnife calls this with the activity as target; source is whatever the Finder looks views up
 * in. All the work is passed to InnerUnbinder, so the returned object can later undo it.
 */
public class CompleteInfoActivity$$ViewBinder<T extends CompleteInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity and every view that got a click listener. A null target means unbind
   * has already run, which is how a repeated call is caught.
   */
  protected static class InnerUnbinder<T extends CompleteInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these eight fields keeps one clickable view so unbind can remove its listener. Views
     * that are only assigned to activity fields, such as the title and value TextViews, are not
     * kept here.
     */
    private View view2131297939;

    private View view2131297196;

    private View view2131297179;

    private View view2131297181;

    private View view2131297168;

    private View view2131297170;

    private View view2131297177;

    private View view2131297184;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Views found with findRequiredViewAsType are required and type-checked. If the id is absent
      // or the class does not match, the Finder throws during binding, and the quoted field text
      // names the culprit.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.mCIvAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCIvAvatar'", ImageView.class);
      // A row that has both a field and a click method is looked up once as a plain View. It is
      // then cast for the field and reused for the listener, so the assigned and the watched view
      // are the same object.
      view = finder.findRequiredView(source, R.id.item_nick_name, "field 'mItemNickName' and method 'itemNickName'");
      target.mItemNickName = finder.castView(view, R.id.item_nick_name, "field 'mItemNickName'");
      view2131297196 = view;
      // DebouncingOnClickListener drops a second click that arrives before the first has been
      // handled, so a quick double tap opens the name editor only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.itemNickName();
        }
      });
      target.tvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
      view = finder.findRequiredView(source, R.id.item_er_code, "field 'mItemErCode' and method 'itemErCode'");
      target.mItemErCode = finder.castView(view, R.id.item_er_code, "field 'mItemErCode'");
      view2131297179 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.itemErCode();
        }
      });
      view = finder.findRequiredView(source, R.id.item_gender, "field 'mItemGender' and method 'itemGender'");
      target.mItemGender = finder.castView(view, R.id.item_gender, "field 'mItemGender'");
      view2131297181 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.itemGender();
        }
      });
      target.tvGender = finder.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
      view = finder.findRequiredView(source, R.id.item_age, "field 'mItemAge' and method 'itemAge'");
      target.mItemAge = finder.castView(view, R.id.item_age, "field 'mItemAge'");
      view2131297168 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.itemAge();
        }
      });
      target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
      view = finder.findRequiredView(source, R.id.item_area, "field 'mItemArea' and method 'itemArea'");
      target.mItemArea = finder.castView(view, R.id.item_area, "field 'mItemArea'");
      view2131297170 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.itemArea();
        }
      });
      target.tvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
      view = finder.findRequiredView(source, R.id.item_company, "field 'mItemCompany' and method 'itemCompany'");
      target.mItemCompany = finder.castView(view, R.id.item_company, "field 'mItemCompany'");
      view2131297177 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.itemCompany();
        }
      });
      target.tvCompany = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
      view = finder.findRequiredView(source, R.id.item_industry, "field 'mItemIndustry' and method 'itemIndustry'");
      target.mItemIndustry = finder.castView(view, R.id.item_industry, "field 'mItemIndustry'");
      view2131297184 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.itemIndustry();
        }
      });
      target.tvIndustry = finder.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
      // The user-info block has a click handler but no field in the activity, so this holder field
      // is the only reference to it.
      view = finder.findRequiredView(source, R.id.llyt_user_info, "method 'lLytUserInfo'");
      view2131297939 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.lLytUserInfo();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails loudly instead of acting on an already released target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.mCIvAvatar = null;
      target.mItemNickName = null;
      target.tvNickName = null;
      target.mItemErCode = null;
      target.mItemGender = null;
      target.tvGender = null;
      target.mItemAge = null;
      target.tvAge = null;
      target.mItemArea = null;
      target.tvArea = null;
      target.mItemCompany = null;
      target.tvCompany = null;
      target.mItemIndustry = null;
      target.tvIndustry = null;

      // Listeners are cleared before the references are dropped. Otherwise a view still on screen
      // could call a handler on the released activity.
      view2131297196.setOnClickListener(null);
      view2131297196 = null;
      view2131297179.setOnClickListener(null);
      view2131297179 = null;
      view2131297181.setOnClickListener(null);
      view2131297181 = null;
      view2131297168.setOnClickListener(null);
      view2131297168 = null;
      view2131297170.setOnClickListener(null);
      view2131297170 = null;
      view2131297177.setOnClickListener(null);
      view2131297177 = null;
      view2131297184.setOnClickListener(null);
      view2131297184 = null;
      view2131297939.setOnClickListener(null);
      view2131297939 = null;

      // Target is cleared last; this marks the binder as spent for the check at the top.
      this.target = null;
    }
  }
}
