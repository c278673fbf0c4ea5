package com.common.commonproject.widget.toobar;

/**
 * Title接口事件: the three click areas of a title bar.
 */
public interface TitleOnclickInterface {
    void leftClick();

    void rightClick();

    void centerClick();
}
