// Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator), written from the
// app's calls: what a MagicIndicator shows and forwards the pager's moves to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
