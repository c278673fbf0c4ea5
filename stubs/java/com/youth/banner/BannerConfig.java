// Stand-in for banner's BannerConfig (com.youth.banner), written from the app's calls: the style and
// gravity values the app passes.
package com.youth.banner;

public class BannerConfig {

    /** Banner style: a row of dots, one per image. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: centred. */
    public static final int CENTER = 6;
}
