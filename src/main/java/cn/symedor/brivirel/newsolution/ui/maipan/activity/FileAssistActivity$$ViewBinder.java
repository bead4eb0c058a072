/*
 * Connects FileAssistActivity's six view fields to views found in a source by ID, and later clears
 * them. bind creates an InnerUnbinder, whose constructor looks up each view by ID, casts it to the
 * field's type and stores it on the target. unbind then sets the same six fields to null and drops
 * its own reference to the target. The text passed with each lookup names the field being filled.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.CommonItem;

public class FileAssistActivity$$ViewBinder<T extends FileAssistActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FileAssistActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.ivFileAssist = finder.findRequiredViewAsType(source, R.id.iv_file_assist, "field 'ivFileAssist'", ImageView.class);
      target.itemFileAssistTop = finder.findRequiredViewAsType(source, R.id.item_file_assist_top, "field 'itemFileAssistTop'", CommonItem.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind may run only once per binding; a second call throws, because target was set to null
      // by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ibtnBack = null;
      target.ivBacktomain = null;
      target.title = null;
      target.rlytHeader = null;
      target.ivFileAssist = null;
      target.itemFileAssistTop = null;

      // Dropping the reference stops this unbinder from holding the activity, and it marks the
      // binding as cleared for the check above.
      this.target = null;
    }
  }
}
