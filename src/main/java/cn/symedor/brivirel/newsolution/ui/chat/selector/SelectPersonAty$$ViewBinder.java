/*
 * Binds SelectPersonAty's header views. bind looks up the group button, the exit image and the
 * title text by id and writes them into the activity's fields; the returned unbinder later sets
 * those fields back to null. Each view is required, so a missing id fails at bind time.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selector;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class SelectPersonAty$$ViewBinder<T extends cn.symedor.brivirel.newsolution.ui.chat.selector.SelectPersonAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends cn.symedor.brivirel.newsolution.ui.chat.selector.SelectPersonAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType also casts the view, so a view of the wrong class in the layout
      // fails here.
      target.ivGroup = finder.findRequiredViewAsType(source, R.id.ivGroup, "field 'ivGroup'", ImageButton.class);
      target.tvExit = finder.findRequiredViewAsType(source, R.id.tvExit, "field 'tvExit'", ImageView.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivGroup = null;
      target.tvExit = null;
      target.tv_title = null;

      this.target = null;
    }
  }
}
