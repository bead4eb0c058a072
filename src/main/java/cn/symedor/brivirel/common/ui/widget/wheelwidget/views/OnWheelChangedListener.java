package cn.symedor.brivirel.common.ui.widget.wheelwidget.views;

/**
 * Told whenever the current item of a wheel changes.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
