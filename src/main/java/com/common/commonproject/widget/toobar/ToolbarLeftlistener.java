/*
 * Callback a title bar calls when its left area is tapped.
 */
package com.common.commonproject.widget.toobar;

/**
 * 标题栏左侧点击事件
 */
public interface ToolbarLeftlistener {
    void leftClick();
}
