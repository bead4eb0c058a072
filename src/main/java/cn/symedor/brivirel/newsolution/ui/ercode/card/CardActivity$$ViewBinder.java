/*
 * Butter Knife binding for CardActivity. bind() creates an InnerUnbinder whose constructor finds
 * four views by ID in source and writes them into the activity's @BindView fields. unbind() sets
 * those fields back to null.
 */
package cn.symedor.brivirel.newsolution.ui.ercode.card;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

import com.alrilin.shinelibrary.widget.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class CardActivity$$ViewBinder<T extends CardActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CardActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws, naming the field, if the ID is missing or the view has
      // another type, so the layout must contain all four IDs.
      target.mCIvAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCIvAvatar'", CircleImageView.class);
      target.mTvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
      target.mTvClientCode = finder.findRequiredViewAsType(source, R.id.tv_client_code, "field 'mTvClientCode'", TextView.class);
      target.mIvErCode = finder.findRequiredViewAsType(source, R.id.iv_er_code, "field 'mIvErCode'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target is cleared at the end of unbind(), so a second call throws here instead of
      // repeating the work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCIvAvatar = null;
      target.mTvNickName = null;
      target.mTvClientCode = null;
      target.mIvErCode = null;

      this.target = null;
    }
  }
}
