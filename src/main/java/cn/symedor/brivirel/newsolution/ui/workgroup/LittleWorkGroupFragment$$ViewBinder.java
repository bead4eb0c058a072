/*
 * Connects the fragment's view fields to the inflated layout and routes three views' clicks to
 * fragment methods. A bind call hands back an InnerUnbinder, and that object's constructor does
 * all the lookups at once. Its unbind method reverses the work: it clears the fragment's fields,
 * removes the click listeners and then releases the target.
 */
package cn.symedor.brivirel.newsolution.ui.workgroup;

import android.view.View;
import android.widget.FrameLayout;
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

public class LittleWorkGroupFragment$$ViewBinder<T extends LittleWorkGroupFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The source is the object the Finder searches for views; the returned unbinder is what later
    // undoes every assignment made here.
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LittleWorkGroupFragment> implements Unbinder {
    protected T target;

    /**
     * These view fields are kept only so unbind can detach the click listeners it attached.
     */
    private View view2131298291;

    private View view2131299442;

    private View view2131299403;

    /**
     * Each findRequired call fails at once when its id is absent from the source, so a layout
     * missing one of these views cannot bind.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.linear_no_project = finder.findRequiredViewAsType(source, R.id.linear_no_project, "field 'linear_no_project'", RelativeLayout.class);
      target.rlyt_work_group_main_exist = finder.findRequiredViewAsType(source, R.id.rlyt_work_group_main_exist, "field 'rlyt_work_group_main_exist'", HeadZoomScrollView.class);
      target.ivWorkGroupBg = finder.findRequiredViewAsType(source, R.id.iv_work_group_bg, "field 'ivWorkGroupBg'", ImageView.class);
      // One lookup serves both the avatar field and its click handler, so the view is found once
      // and then cast for the field.
      view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar' and method 'projectManager'");
      target.rivAvatar = (RoundedImageView) finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
      view2131298291 = view;
      // The debouncing listener passes clicks through to the fragment method while filtering out
      // rapid repeats.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.projectManager();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription' and method 'descriOnclick'");
      target.mTvDescription = (TextView) finder.castView(view, R.id.tv_description, "field 'mTvDescription'");
      view2131299442 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.descriOnclick();
        }
      });
      target.containerLayout = finder.findRequiredViewAsType(source, R.id.container, "field 'containerLayout'", FrameLayout.class);
      // The create view has a click binding but no fragment field, so only its listener reference
      // is kept.
      view = finder.findRequiredView(source, R.id.tv_create, "method 'createProject'");
      view2131299403 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.createProject();
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind call throws because target was nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.linear_no_project = null;
      target.rlyt_work_group_main_exist = null;
      target.ivWorkGroupBg = null;
      target.rivAvatar = null;
      target.mTvDescription = null;
      target.containerLayout = null;

      view2131298291.setOnClickListener(null);
      view2131298291 = null;
      view2131299442.setOnClickListener(null);
      view2131299442 = null;
      view2131299403.setOnClickListener(null);
      view2131299403 = null;

      target = null;
    }
  }
}
