/*
 * Binds the ten view fields of VoteDismissActivity to views by id and clears them again. These
 * cover the group name, dismissal reason, three vote counts, the agree and against buttons, two
 * images and the button row. The work happens in InnerUnbinder: its constructor looks up every
 * view, and unbind nulls every field so the activity holds no view references after teardown.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupprofile;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class VoteDismissActivity$$ViewBinder<T extends VoteDismissActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VoteDismissActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // The lookups run in this fixed order. A missing id or a view of another class fails the
      // bind at that field, with the quoted field name in the message, and the fields already
      // assigned stay set.
      target.iv_dissolution = finder.findRequiredViewAsType(source, R.id.iv_dissolution, "field 'iv_dissolution'", ImageView.class);
      target.tv_group_name = finder.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
      target.tv_dissolution_reason = finder.findRequiredViewAsType(source, R.id.tv_dissolution_reason, "field 'tv_dissolution_reason'", TextView.class);
      target.tv_total_people = finder.findRequiredViewAsType(source, R.id.tv_total_people, "field 'tv_total_people'", TextView.class);
      target.tv_agree_people = finder.findRequiredViewAsType(source, R.id.tv_agree_people, "field 'tv_agree_people'", TextView.class);
      target.tv_against_people = finder.findRequiredViewAsType(source, R.id.tv_against_people, "field 'tv_against_people'", TextView.class);
      target.btn_agree = finder.findRequiredViewAsType(source, R.id.btn_agree, "field 'btn_agree'", Button.class);
      target.btn_against = finder.findRequiredViewAsType(source, R.id.btn_against, "field 'btn_against'", Button.class);
      target.im_pic = finder.findRequiredViewAsType(source, R.id.im_pic, "field 'im_pic'", ImageView.class);
      target.linear_agree = finder.findRequiredViewAsType(source, R.id.linear_agree, "field 'linear_agree'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Throws when called twice, because the first call nulled target; clearing target last also
      // drops the unbinder's own reference to the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.iv_dissolution = null;
      target.tv_group_name = null;
      target.tv_dissolution_reason = null;
      target.tv_total_people = null;
      target.tv_agree_people = null;
      target.tv_against_people = null;
      target.btn_agree = null;
      target.btn_against = null;
      target.im_pic = null;
      target.linear_agree = null;
      this.target = null;
    }
  }
}
