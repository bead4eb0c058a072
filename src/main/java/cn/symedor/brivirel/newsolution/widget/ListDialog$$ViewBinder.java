/*
 * Connects a ListDialog's five view fields to the views in its layout and later releases them.
 * bind creates an InnerUnbinder, whose constructor looks up each view by id in the source and
 * stores it on the target. unbind sets those fields back to null, and it may run only once per
 * bind.
 */
package cn.symedor.brivirel.newsolution.widget;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ListDialog$$ViewBinder<T extends ListDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ListDialog> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent or the view has another type, and the
      // quoted text names the field in that error.
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.recycler_list = finder.findRequiredViewAsType(source, R.id.recycle_list, "field 'recycler_list'", RecyclerView.class);
      target.btn_neg = finder.findRequiredViewAsType(source, R.id.btn_neg, "field 'btn_neg'", Button.class);
      target.btn_pos = finder.findRequiredViewAsType(source, R.id.btn_pos, "field 'btn_pos'", Button.class);
      target.line = finder.findRequiredViewAsType(source, R.id.img_line, "field 'line'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_title = null;
      target.recycler_list = null;
      target.btn_neg = null;
      target.btn_pos = null;
      target.line = null;

      this.target = null;
    }
  }
}
