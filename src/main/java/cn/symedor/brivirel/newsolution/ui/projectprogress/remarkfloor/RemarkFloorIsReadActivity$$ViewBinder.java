package cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class RemarkFloorIsReadActivity$$ViewBinder<T extends RemarkFloorIsReadActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RemarkFloorIsReadActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.btn_remark_must = finder.findRequiredViewAsType(source, R.id.btn_remark_must, "field 'btn_remark_must'", Button.class);
      target.rlyt_remark_unRead = finder.findRequiredViewAsType(source, R.id.rlyt_remark_unRead, "field 'rlyt_remark_unRead'", RelativeLayout.class);
      target.tv_remark_unRead = finder.findRequiredViewAsType(source, R.id.tv_remark_unRead, "field 'tv_remark_unRead'", TextView.class);
      target.rlyt_remark_read = finder.findRequiredViewAsType(source, R.id.rlyt_remark_read, "field 'rlyt_remark_read'", RelativeLayout.class);
      target.tv_remark_read = finder.findRequiredViewAsType(source, R.id.tv_remark_read, "field 'tv_remark_read'", TextView.class);
      target.rlv_remark_isRead = finder.findRequiredViewAsType(source, R.id.rlv_remark_isRead, "field 'rlv_remark_isRead'", RecyclerView.class);
      target.iv_data_empty = finder.findRequiredViewAsType(source, R.id.iv_data_empty, "field 'iv_data_empty'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btn_remark_must = null;
      target.rlyt_remark_unRead = null;
      target.tv_remark_unRead = null;
      target.rlyt_remark_read = null;
      target.tv_remark_read = null;
      target.rlv_remark_isRead = null;
      target.iv_data_empty = null;

      this.target = null;
    }
  }
}
