/*
 * Connects CommonSearchActivity's annotated fields and click handlers to views found in its
 * layout, and later undoes that. bind creates an InnerUnbinder, whose constructor looks up each
 * view by id and stores it in the target's field. It also hooks three clickable views to the
 * activity's deleteHisClick, sureClick and searchClick through debouncing listeners. Those three
 * views are kept in their own fields so unbind can remove the listeners. unbind then clears every
 * view field and the target, and may run only once.
 */
package cn.symedor.brivirel.newsolution.ui.searchcommon.newsearch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.widget.ZFlowLayout;

public class CommonSearchActivity$$ViewBinder<T extends CommonSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The source is the object whose views are searched; each lookup below goes through the finder
    // against it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends CommonSearchActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the search button's listener; the same holds for the two
     * fields below, which keep the delete-history icon and the confirm button.
     */
    private View view2131296557;

    private View view2131297302;

    private View view2131296580;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails with an exception naming the quoted field if the id is
      // missing or the view has another type, so each id here must exist in the layout.
      target.seachEdit = finder.findRequiredViewAsType(source, R.id.et_text, "field 'seachEdit'", ClearEditText.class);
      target.itemTypeLayout = finder.findRequiredViewAsType(source, R.id.llyt_item_type, "field 'itemTypeLayout'", LinearLayout.class);
      target.itemTypeTV = finder.findRequiredViewAsType(source, R.id.tv_item_type, "field 'itemTypeTV'", TextView.class);
      target.searchRv = finder.findRequiredViewAsType(source, R.id.rlv_search, "field 'searchRv'", RecyclerView.class);
      target.llyt_search_text = finder.findRequiredViewAsType(source, R.id.llyt_search_text, "field 'llyt_search_text'", LinearLayout.class);
      target.latelySearchLayout = finder.findRequiredViewAsType(source, R.id.llyt_lately_sreach, "field 'latelySearchLayout'", LinearLayout.class);
      target.latelySearchTv = finder.findRequiredViewAsType(source, R.id.tv_lately_sreach, "field 'latelySearchTv'", TextView.class);
      // The delete-history icon is both a field and a click target, so it is found once as a plain
      // View, then cast for the field and wired for the click.
      view = finder.findRequiredView(source, R.id.iv_delete_history, "field 'deleteHisIv' and method 'deleteHisClick'");
      target.deleteHisIv = (ImageView) finder.castView(view, R.id.iv_delete_history, "field 'deleteHisIv'");
      view2131297302 = view;
      // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double
      // tap runs deleteHisClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.deleteHisClick();
        }
      });
      target.hisLabelLayout = finder.findRequiredViewAsType(source, R.id.search_history_label, "field 'hisLabelLayout'", ZFlowLayout.class);
      target.cotentPromptLayout = finder.findRequiredViewAsType(source, R.id.llyt_content_prompt, "field 'cotentPromptLayout'", LinearLayout.class);
      target.cotentPromptIv = finder.findRequiredViewAsType(source, R.id.iv_content_prompt, "field 'cotentPromptIv'", ImageView.class);
      target.emptTv = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'emptTv'", TextView.class);
      target.selectLayout = finder.findRequiredViewAsType(source, R.id.layout_select, "field 'selectLayout'", RelativeLayout.class);
      target.selectProptTv = finder.findRequiredViewAsType(source, R.id.tv_select_propt, "field 'selectProptTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_sure, "field 'sureBtn' and method 'sureClick'");
      target.sureBtn = (Button) finder.castView(view, R.id.btn_sure, "field 'sureBtn'");
      view2131296580 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sureClick();
        }
      });
      // The search button has no field; it is found only to attach searchClick.
      view = finder.findRequiredView(source, R.id.btn_search, "method 'searchClick'");
      view2131296557 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.searchClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.seachEdit = null;
      target.itemTypeLayout = null;
      target.itemTypeTV = null;
      target.searchRv = null;
      target.llyt_search_text = null;
      target.latelySearchLayout = null;
      target.latelySearchTv = null;
      target.deleteHisIv = null;
      target.hisLabelLayout = null;
      target.cotentPromptLayout = null;
      target.cotentPromptIv = null;
      target.emptTv = null;
      target.selectLayout = null;
      target.selectProptTv = null;
      target.sureBtn = null;

      // Listeners are removed before the view references are dropped; otherwise the views would
      // keep holding the inner listeners, which hold the target.
      view2131297302.setOnClickListener(null);
      view2131297302 = null;
      view2131296580.setOnClickListener(null);
      view2131296580 = null;
      view2131296557.setOnClickListener(null);
      view2131296557 = null;

      // Clearing target last is what makes a later unbind throw.
      this.target = null;
    }
  }
}
