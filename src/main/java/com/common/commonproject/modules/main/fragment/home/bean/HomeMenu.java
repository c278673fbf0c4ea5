package com.common.commonproject.modules.main.fragment.home.bean;

/**
 * Item of the home list's menu row; the menu is fixed, so it holds nothing.
 */
public class HomeMenu {
}
