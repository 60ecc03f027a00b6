// Stand-in for the ColorPicker library (top.defaults.colorpicker), which no registry serves:
// told of each colour the picker sets.
package top.defaults.colorpicker;

public interface ColorObserver {
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
