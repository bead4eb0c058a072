/*
 * Binds the views of WorkGroupCreateActivity from a Finder source into the activity's fields,
 * sends debounced taps on the help button to jumpHelpSystem, and later clears those fields. bind
 * only creates an InnerUnbinder, whose constructor does every lookup. The unbinder can be used
 * once, because a second unbind call throws.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class WorkGroupCreateActivity$$ViewBinder<T extends WorkGroupCreateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WorkGroupCreateActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the help button view so unbind can still detach its click listener after the target's
     * field has been set to null.
     */
    private View ibtnHelpSystemView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails with its description string if the id is not found in source,
      // so the layout must contain every id bound here.
      target.tvWorkTitle = finder.findRequiredViewAsType(source, R.id.tv_work_title, "field 'tvWorkTitle'", TextView.class);
      target.lvGroupMember = finder.findRequiredViewAsType(source, R.id.lv_group_member, "field 'lvGroupMember'", ListView.class);
      target.btnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
      View view;
      view = finder.findRequiredView(source, R.id.ibtn_help_system, "field 'ibtnHelpSystem' and method 'jumpHelpSystem'");
      target.ibtnHelpSystem = (ImageButton) finder.castView(view, R.id.ibtn_help_system, "field 'ibtnHelpSystem'");
      ibtnHelpSystemView = view;
      // DebouncingOnClickListener suppresses rapid repeat taps, so jumpHelpSystem runs once per
      // burst of clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.jumpHelpSystem();
        }
      });
      target.ivRedPackets = finder.findRequiredViewAsType(source, R.id.iv_benefit_redpackets, "field 'ivRedPackets'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is set to null at the end of unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvWorkTitle = null;
      target.lvGroupMember = null;
      target.btnSubmit = null;
      target.ibtnHelpSystem = null;
      target.ivRedPackets = null;

      // The listener is removed through the kept view, because target.ibtnHelpSystem was already
      // set to null above.
      ibtnHelpSystemView.setOnClickListener(null);
      ibtnHelpSystemView = null;
      this.target = null;
    }
  }
}
