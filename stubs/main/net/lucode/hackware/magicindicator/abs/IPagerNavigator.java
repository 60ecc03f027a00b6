// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry
// serves: a row of tab titles; the selected one is marked selected.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onAttachToMagicIndicator();
}
