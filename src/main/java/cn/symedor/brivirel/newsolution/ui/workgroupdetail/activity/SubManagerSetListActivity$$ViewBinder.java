/*
 * Binds four views of a SubManagerSetListActivity to its annotated fields and clears them again.
 * bind returns an InnerUnbinder whose constructor looks up each view by id and expected type in
 * the source. unbind nulls the same four fields and then its own target reference, so calling
 * unbind a second time throws IllegalStateException instead of silently doing nothing.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class SubManagerSetListActivity$$ViewBinder<T extends SubManagerSetListActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends SubManagerSetListActivity> implements Unbinder {
		protected T target;

		protected InnerUnbinder(T target, Finder finder, Object source) {
			this.target = target;

			target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
			target.tvAddMember = finder.findRequiredViewAsType(source, R.id.tv_add_member, "field 'tvAddMember'", Button.class);
			target.rlvSubManager = finder.findRequiredViewAsType(source, R.id.rlv_sub_manager, "field 'rlvSubManager'", RecyclerView.class);
			target.llytNoSetSubMember = finder.findRequiredViewAsType(source, R.id.llyt_no_set_sub_member, "field 'llytNoSetSubMember'", LinearLayout.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.ibtnBack = null;
			target.tvAddMember = null;
			target.rlvSubManager = null;
			target.llytNoSetSubMember = null;

			// Dropping the target reference is what makes the null check at the top of unbind
			// reject a repeated call.
			this.target = null;
		}
	}
}
