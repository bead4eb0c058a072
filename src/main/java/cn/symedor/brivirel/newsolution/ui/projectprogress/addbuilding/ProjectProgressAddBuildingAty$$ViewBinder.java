/*
 * Binds the views that ProjectProgressAddBuildingAty declares with @BindView and releases them
 * again. The InnerUnbinder constructor looks up each of the eight required views in source and
 * casts it to the field's declared type before assigning it into the activity. unbind sets those
 * fields back to null and drops the target. After that, the activity's view fields are unusable,
 * and a second unbind throws.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.addbuilding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.symedor.brivirel.R;

public class ProjectProgressAddBuildingAty$$ViewBinder<T extends ProjectProgressAddBuildingAty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProjectProgressAddBuildingAty> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is missing from the layout or the view has
      // another type. The quoted field name is used in that error message.
      target.tv_backtomain = finder.findRequiredViewAsType(source, R.id.tv_backtomain, "field 'tv_backtomain'", ImageView.class);
      target.mBtnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", TextView.class);
      target.sv_new_building = finder.findRequiredViewAsType(source, R.id.sv_new_building, "field 'sv_new_building'", ScrollView.class);
      target.mEditBuildingName = finder.findRequiredViewAsType(source, R.id.edit_building_name, "field 'mEditBuildingName'", EditText.class);
      target.mEditLandFloors = finder.findRequiredViewAsType(source, R.id.edit_land_floors, "field 'mEditLandFloors'", EditText.class);
      target.mEditUndergroundFloors = finder.findRequiredViewAsType(source, R.id.edit_underground_floors, "field 'mEditUndergroundFloors'", EditText.class);
      target.llyt_expected_time = finder.findRequiredViewAsType(source, R.id.llyt_expected_time, "field 'llyt_expected_time'", LinearLayout.class);
      target.tv_expected_time = finder.findRequiredViewAsType(source, R.id.tv_expected_time, "field 'tv_expected_time'", TextView.class);
    }

    @Override
    public void unbind() {
      // target becomes null only at the end of a successful unbind, so this guard rejects a
      // repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the activity's fields releases its references to the views.
      target.tv_backtomain = null;
      target.mBtnNext = null;
      target.sv_new_building = null;
      target.mEditBuildingName = null;
      target.mEditLandFloors = null;
      target.mEditUndergroundFloors = null;
      target.llyt_expected_time = null;
      target.tv_expected_time = null;

      // Clearing target arms the guard above for any later unbind call.
      this.target = null;
    }
  }
}
