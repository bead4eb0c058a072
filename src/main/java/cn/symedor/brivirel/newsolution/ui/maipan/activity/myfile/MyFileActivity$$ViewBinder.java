/*
 * Connects MyFileActivity's view fields to the views in its layout and releases them later. bind
 * creates an InnerUnbinder, whose constructor looks up each field's view by id on the given source
 * through the Finder and assigns it to the target. unbind sets all of those fields back to null
 * and drops the target. Binding must happen before any use of the fields, and unbind may be called
 * once per binding, after which the fields are null.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.activity.myfile;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

/**
 * Generic over MyFileActivity and its subclasses, so the same lookups fill the fields a subclass
 * inherits.
 */
public class MyFileActivity$$ViewBinder<T extends MyFileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Returns the unbinder instead of keeping it, so the caller must hold it to release the views
    // later; all lookups run inside its constructor.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyFileActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws an exception naming the quoted field if the id is absent from
      // the source. A layout that lacks any of these ids therefore stops binding at that field and
      // leaves the later fields unset.
      target.llFunction = finder.findRequiredViewAsType(source, R.id.ll_function, "field 'llFunction'", LinearLayout.class);
      // Lookups without a type keep the view as a plain View, for fields that need no specific
      // widget class.
      target.vLine = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
      target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
      target.vLineBottom = finder.findRequiredView(source, R.id.v_line_bottom, "field 'vLineBottom'");
      target.vLineMiddle = finder.findRequiredView(source, R.id.v_line_middle, "field 'vLineMiddle'");
      // The typed lookup casts to the given class, so the view with this id must be a Button even
      // though the field is named like a text view; the same holds for the all-select field.
      target.tvSelectCancel = finder.findRequiredViewAsType(source, R.id.tv_select_cancel, "field 'tvSelectCancel'", Button.class);
      target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
      target.ivBacktomain = finder.findRequiredViewAsType(source, R.id.iv_backtomain, "field 'ivBacktomain'", ImageView.class);
      // The title field is bound to the id title, not to an id that follows the field's name.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
      target.llytIvBtn = finder.findRequiredViewAsType(source, R.id.llyt_iv_btn, "field 'llytIvBtn'", LinearLayout.class);
      // Filter, upload and search are all looked up as ImageButton, so their layout views must be
      // of that class or a subclass.
      target.ivFilter = finder.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageButton.class);
      target.ivUpload = finder.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageButton.class);
      target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageButton.class);
      target.tvAllSelect = finder.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllSelect'", Button.class);
      target.rlytHeader = finder.findRequiredViewAsType(source, R.id.rlyt_header, "field 'rlytHeader'", RelativeLayout.class);
      target.rlTimeOrder = finder.findRequiredViewAsType(source, R.id.rl_time_order, "field 'rlTimeOrder'", RelativeLayout.class);
      target.tvTimeOrder = finder.findRequiredViewAsType(source, R.id.tv_time_order, "field 'tvTimeOrder'", TextView.class);
      target.ivArrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
      target.tvMoreChoose = finder.findRequiredViewAsType(source, R.id.tv_more_choose, "field 'tvMoreChoose'", TextView.class);
      target.tvNewDir = finder.findRequiredViewAsType(source, R.id.tv_new_dir, "field 'tvNewDir'", TextView.class);
      // The list and its swipe-to-refresh wrapper are bound as separate fields, so the activity
      // can reach both the RecyclerView and the refresh control.
      target.rvMyfile = finder.findRequiredViewAsType(source, R.id.rv_myfile, "field 'rvMyfile'", RecyclerView.class);
      target.swipeRefreshRecyclerView = finder.findRequiredViewAsType(source, R.id.swipe_refresh_recyclerview, "field 'swipeRefreshRecyclerView'", SwipeRefreshLayout.class);
      target.rlytDeleteMove = finder.findRequiredViewAsType(source, R.id.rlyt_delete_move, "field 'rlytDeleteMove'", RelativeLayout.class);
      target.tvMoreSelectDelete = finder.findRequiredViewAsType(source, R.id.tv_more_select_delete, "field 'tvMoreSelectDelete'", TextView.class);
      target.tvMoreSelectMove = finder.findRequiredViewAsType(source, R.id.tv_more_select_move, "field 'tvMoreSelectMove'", TextView.class);
      // Sort panel views: the time and name options, each with a label and a selection image.
      target.rlytSortSelect = finder.findRequiredViewAsType(source, R.id.rlyt_sort_select, "field 'rlytSortSelect'", RelativeLayout.class);
      target.llytSortSelect = finder.findRequiredViewAsType(source, R.id.llyt_sort_select, "field 'llytSortSelect'", LinearLayout.class);
      target.llytEmptySort = finder.findRequiredViewAsType(source, R.id.llyt_empty_sort, "field 'llytEmptySort'", LinearLayout.class);
      target.rlytTimeSort = finder.findRequiredViewAsType(source, R.id.rlyt_time_sort, "field 'rlytTimeSort'", RelativeLayout.class);
      target.tvTimeSort = finder.findRequiredViewAsType(source, R.id.tv_time_sort, "field 'tvTimeSort'", TextView.class);
      target.ivTimeSortSelect = finder.findRequiredViewAsType(source, R.id.iv_time_sort_select, "field 'ivTimeSortSelect'", ImageView.class);
      target.rlytNameSort = finder.findRequiredViewAsType(source, R.id.rlyt_name_sort, "field 'rlytNameSort'", RelativeLayout.class);
      target.tvNameSort = finder.findRequiredViewAsType(source, R.id.tv_name_sort, "field 'tvNameSort'", TextView.class);
      target.ivNameSortSelect = finder.findRequiredViewAsType(source, R.id.iv_name_sort_select, "field 'ivNameSortSelect'", ImageView.class);
      // From here the filter grid is bound, with each file category as a text label paired with
      // its row layout.
      target.rlytFilterGrid = finder.findRequiredViewAsType(source, R.id.rlyt_filter_grid, "field 'rlytFilterGrid'", RelativeLayout.class);
      target.llytGridView = finder.findRequiredViewAsType(source, R.id.llyt_gridView, "field 'llytGridView'", LinearLayout.class);
      target.llytEmpty = finder.findRequiredViewAsType(source, R.id.llyt_empty, "field 'llytEmpty'", LinearLayout.class);
      target.tvTxtfileLogo = finder.findRequiredViewAsType(source, R.id.tv_txtfile_logo, "field 'tvTxtfileLogo'", TextView.class);
      target.rlytTxtfileLogo = finder.findRequiredViewAsType(source, R.id.rlyt_txtfile_logo, "field 'rlytTxtfileLogo'", RelativeLayout.class);
      target.tvZipfileLogo = finder.findRequiredViewAsType(source, R.id.tv_zipfile_logo, "field 'tvZipfileLogo'", TextView.class);
      target.rlytZipfileLogo = finder.findRequiredViewAsType(source, R.id.rlyt_zipfile_logo, "field 'rlytZipfileLogo'", RelativeLayout.class);
      target.tvPicfileLogo = finder.findRequiredViewAsType(source, R.id.tv_picfile_logo, "field 'tvPicfileLogo'", TextView.class);
      target.rlytPicfileLogo = finder.findRequiredViewAsType(source, R.id.rlyt_picfile_logo, "field 'rlytPicfileLogo'", RelativeLayout.class);
      target.tvVidiofileLogo = finder.findRequiredViewAsType(source, R.id.tv_vidiofile_logo, "field 'tvVidiofileLogo'", TextView.class);
      target.rlytVidiofileLogo = finder.findRequiredViewAsType(source, R.id.rlyt_vidiofile_logo, "field 'rlytVidiofileLogo'", RelativeLayout.class);
      target.tvMusicfileLogo = finder.findRequiredViewAsType(source, R.id.tv_musicfile_logo, "field 'tvMusicfileLogo'", TextView.class);
      target.rlytMusicfileLogo = finder.findRequiredViewAsType(source, R.id.rlyt_musicfile_logo, "field 'rlytMusicfileLogo'", RelativeLayout.class);
      target.tvApkfileLogo = finder.findRequiredViewAsType(source, R.id.tv_apkfile_logo, "field 'tvApkfileLogo'", TextView.class);
      target.rlytApkfileLogo = finder.findRequiredViewAsType(source, R.id.rlyt_apkfile_logo, "field 'rlytApkfileLogo'", RelativeLayout.class);
      target.tvMaipanMoreLogo = finder.findRequiredViewAsType(source, R.id.tv_maipan_more_logo, "field 'tvMaipanMoreLogo'", TextView.class);
      target.rlytMaipanMoreLogo = finder.findRequiredViewAsType(source, R.id.rlyt_maipan_more_logo, "field 'rlytMaipanMoreLogo'", RelativeLayout.class);
    }

    /**
     * Releases the views so the activity no longer refers to them; any field read after this is
     * null.
     */
    @Override
    public void unbind() {
      // Read into a local so the null check and the clearing below use the same value.
      T target = this.target;
      // A second call throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Fields are set to null in the same order they were bound, one for each lookup in the
      // constructor.
      target.llFunction = null;
      target.vLine = null;
      target.ivEmpty = null;
      target.rlEmpty = null;
      target.vLineBottom = null;
      target.vLineMiddle = null;
      target.tvSelectCancel = null;
      target.ibtnBack = null;
      target.ivBacktomain = null;
      target.tvTitle = null;
      target.llytIvBtn = null;
      target.ivFilter = null;
      target.ivUpload = null;
      target.ivSearch = null;
      target.tvAllSelect = null;
      target.rlytHeader = null;
      target.rlTimeOrder = null;
      target.tvTimeOrder = null;
      target.ivArrow = null;
      target.tvMoreChoose = null;
      target.tvNewDir = null;
      target.rvMyfile = null;
      target.swipeRefreshRecyclerView = null;
      target.rlytDeleteMove = null;
      target.tvMoreSelectDelete = null;
      target.tvMoreSelectMove = null;
      target.rlytSortSelect = null;
      target.llytSortSelect = null;
      target.llytEmptySort = null;
      target.rlytTimeSort = null;
      target.tvTimeSort = null;
      target.ivTimeSortSelect = null;
      target.rlytNameSort = null;
      target.tvNameSort = null;
      target.ivNameSortSelect = null;
      target.rlytFilterGrid = null;
      target.llytGridView = null;
      target.llytEmpty = null;
      target.tvTxtfileLogo = null;
      target.rlytTxtfileLogo = null;
      target.tvZipfileLogo = null;
      target.rlytZipfileLogo = null;
      target.tvPicfileLogo = null;
      target.rlytPicfileLogo = null;
      target.tvVidiofileLogo = null;
      target.rlytVidiofileLogo = null;
      target.tvMusicfileLogo = null;
      target.rlytMusicfileLogo = null;
      target.tvApkfileLogo = null;
      target.rlytApkfileLogo = null;
      target.tvMaipanMoreLogo = null;
      target.rlytMaipanMoreLogo = null;

      // Cleared last, after every field, so the check above rejects any later call.
      this.target = null;
    }
  }
}
