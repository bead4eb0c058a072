/*
 * Fills each of a SearchCommonActivity's fourteen view fields with the view of the matching
 * resource id, and clears them again on unbind. bind creates an InnerUnbinder. Its constructor
 * performs every lookup at once through the given Finder, and each lookup is required and cast to
 * the field's declared type. The returned Unbinder keeps the target until unbind sets every field
 * back to null and drops the reference, so the bindings can be cleared only once.
 */
package cn.symedor.brivirel.newsolution.ui.searchcommon;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.widget.ZFlowLayout;

public class SearchCommonActivity$$ViewBinder<T extends SearchCommonActivity>
    implements ViewBinder<T> {
  /**
   * The source object goes to the Finder unchanged, and the Finder decides how each id is resolved
   * against it.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchCommonActivity> implements Unbinder {
    /**
     * Holds the activity so that unbind can reach its fields; null after unbind marks the bindings
     * as cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with an error if the id is absent or the view has another
      // type; the quoted text names the field in that error.
      target.et_text = finder.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", ClearEditText.class);
      target.iv_delete_text = finder.findRequiredViewAsType(source, R.id.iv_delete_text, "field 'iv_delete_text'", ImageView.class);
      target.btn_search = finder.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", Button.class);
      target.llyt_search_text = finder.findRequiredViewAsType(source, R.id.llyt_search_text, "field 'llyt_search_text'", LinearLayout.class);
      target.llyt_item_type = finder.findRequiredViewAsType(source, R.id.llyt_item_type, "field 'llyt_item_type'", LinearLayout.class);
      target.tv_item_type = finder.findRequiredViewAsType(source, R.id.tv_item_type, "field 'tv_item_type'", TextView.class);
      target.rlv_search = finder.findRequiredViewAsType(source, R.id.rlv_search, "field 'rlv_search'", RecyclerView.class);
      target.llyt_content_prompt = finder.findRequiredViewAsType(source, R.id.llyt_content_prompt, "field 'llyt_content_prompt'", LinearLayout.class);
      target.iv_content_prompt = finder.findRequiredViewAsType(source, R.id.iv_content_prompt, "field 'iv_content_prompt'", ImageView.class);
      target.tv_no_data = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
      target.llyt_lately_sreach = finder.findRequiredViewAsType(source, R.id.llyt_lately_sreach, "field 'llyt_lately_sreach'", LinearLayout.class);
      target.tv_lately_sreach = finder.findRequiredViewAsType(source, R.id.tv_lately_sreach, "field 'tv_lately_sreach'", TextView.class);
      target.search_history_label = finder.findRequiredViewAsType(source, R.id.search_history_label, "field 'search_history_label'", ZFlowLayout.class);
      target.iv_delete_history = finder.findRequiredViewAsType(source, R.id.iv_delete_history, "field 'iv_delete_history'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and throws instead of touching the activity
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_text = null;
      target.iv_delete_text = null;
      target.btn_search = null;
      target.llyt_search_text = null;
      target.llyt_item_type = null;
      target.tv_item_type = null;
      target.rlv_search = null;
      target.llyt_content_prompt = null;
      target.iv_content_prompt = null;
      target.tv_no_data = null;
      target.llyt_lately_sreach = null;
      target.tv_lately_sreach = null;
      target.search_history_label = null;
      target.iv_delete_history = null;

      // The fields are cleared before the reference is dropped, so the activity no longer holds
      // any bound view once this returns.
      this.target = null;
    }
  }
}
