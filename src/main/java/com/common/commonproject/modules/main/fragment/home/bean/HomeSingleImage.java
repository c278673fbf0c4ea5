package com.common.commonproject.modules.main.fragment.home.bean;

/**
 * Item of the home list's single-image row; the image is fixed, so it holds nothing.
 */
public class HomeSingleImage {
}
