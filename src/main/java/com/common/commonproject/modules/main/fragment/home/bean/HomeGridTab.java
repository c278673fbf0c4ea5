package com.common.commonproject.modules.main.fragment.home.bean;

/**
 * Item of the home list's six-tile row; the tiles are fixed, so it holds nothing.
 */
public class HomeGridTab {
}
