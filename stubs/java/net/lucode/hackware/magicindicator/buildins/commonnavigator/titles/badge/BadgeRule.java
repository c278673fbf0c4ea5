// Stand-in for MagicIndicator's BadgeRule (net.lucode.hackware.magicindicator), written from the app's
// calls: a badge position, an anchor edge plus an offset in px.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public class BadgeRule {

    final BadgeAnchor mAnchor;
    final int mOffset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        mAnchor = anchor;
        mOffset = offset;
    }
}
