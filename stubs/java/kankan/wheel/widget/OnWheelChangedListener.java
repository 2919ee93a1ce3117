// Stand-in for android-wheel's kankan.wheel.widget.OnWheelChangedListener (the wheel's current item changed).
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
