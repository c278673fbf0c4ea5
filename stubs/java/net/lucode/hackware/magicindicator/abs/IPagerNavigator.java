// Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator), written from the
// app's calls: what a MagicIndicator shows and forwards the pager's moves to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    /** It is now shown by a MagicIndicator: build its views. */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
