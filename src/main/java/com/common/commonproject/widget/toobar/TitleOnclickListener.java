/*
 * Gives empty bodies for the left, right and center title clicks, so a subclass overrides only the
 * clicks it handles.
 */
package com.common.commonproject.widget.toobar;

/**
 * Title接口事件
 */
public class TitleOnclickListener implements TitleOnclickInterface {

    @Override
    public void leftClick() {

    }

    @Override
    public void rightClick() {

    }

    @Override
    public void centerClick() {

    }
}
