/*
 * Callback a title bar calls when its right area is tapped.
 */
package com.common.commonproject.widget.toobar;

/**
 * 标题栏右侧点击事件
 */
public interface ToolbarRightlistener {
    void rightClick();
}
