/*
 * Binds five views of a NewGoodFriendsActivity to its fields and later clears them. bind returns
 * an InnerUnbinder. Its constructor looks up each view by resource id through the Finder and
 * stores it on the target. Its unbind sets the same fields back to null. The unbinder holds the
 * target only until unbind runs.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class NewGoodFriendsActivity$$ViewBinder<T extends NewGoodFriendsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewGoodFriendsActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has another type, and names
      // the quoted field in the error message.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
      target.llyt_search_box = finder.findRequiredViewAsType(source, R.id.llyt_search_box, "field 'llyt_search_box'", LinearLayout.class);
      target.llyt_RecyclerView = finder.findRequiredViewAsType(source, R.id.llyt_RecyclerView, "field 'llyt_RecyclerView'", LinearLayout.class);
      target.rlv_phone_contacts = finder.findRequiredViewAsType(source, R.id.rlv_phone_contacts, "field 'rlv_phone_contacts'", RecyclerView.class);
      target.tv_noMsg = finder.findRequiredViewAsType(source, R.id.tv_noMsg, "field 'tv_noMsg'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws here, because the first call ends by setting target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.llyt_search_box = null;
      target.llyt_RecyclerView = null;
      target.rlv_phone_contacts = null;
      target.tv_noMsg = null;

      this.target = null;
    }
  }
}
