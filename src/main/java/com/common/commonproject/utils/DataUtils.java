/*
 * Static helpers that read login state and user fields from DkSPUtils storage and build request
 * parameter maps from them. Login is judged only by a non-empty stored member id. exitApp blanks
 * that id together with the portrait and mobile, so isLogin and isLoginAndJump report logged out
 * afterwards.
 */
package com.common.commonproject.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.common.commonproject.DkConstant;
import com.common.commonproject.modules.user.login.LoginActivity;

import java.util.HashMap;

/**
 * 功能：提供一些处理的数据公共方法
 **/

public class DataUtils {

    /**
     * Each call returns a new mutable map, so callers can add their own parameters without
     * affecting other requests.
     */
    public static HashMap<String, String> getMapWithToken() {
        String accessToken = DkSPUtils.getString("", "");
        HashMap<String, String> maps = new HashMap<>();
        maps.put("access_token", accessToken);
        return maps;
    }

    public static HashMap<String, String> getMap() {
        return new HashMap<>();
    }

    /**
     * Same as getMapWithToken plus member_id, which is empty when the user is not logged in.
     */
    public static HashMap<String, String> getMapWithToken2MemberId() {
        String accessToken = DkSPUtils.getString("", "");
        HashMap<String, String> maps = new HashMap<>();
        maps.put("access_token", accessToken);
        maps.put("member_id", getMemberId());
        return maps;
    }

    /**
     * 密码判断6-12位
     */
    public static boolean checkPassword(EditText editText) {
        String password = editText.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        // The trimmed length must be 6 to 12 inclusive: "abc123" (6) passes, while "abc12" (5) and
        // a 13-character value fail, and surrounding spaces do not count.
        if (password.length() < 6) {
            return false;
        }
        if (password.length() > 12) {
            return false;
        }
        return true;
    }

    /**
     * 获取用户ID
     */
    public static String getMemberId() {
        return DkSPUtils.getString(DkConstant.MEMBER_ID, "");
    }

    public static String getMobile() {
        return DkSPUtils.getString(DkConstant.MOBILE, "");
    }

    /**
     * 判断是否输入
     */
    public static boolean checkCount(EditText editText) {
        String count = editText.getText().toString().trim();
        if (TextUtils.isEmpty(count)) {
            return false;
        }
        return true;
    }

    /**
     * 获取AccessToken
     */
    public static String getAccessToken() {
        return DkSPUtils.getString("", "");
    }

    /**
     * 获取地区
     */
    public static String getAreaId() {
        // Falls back to area "1" when no area has been saved.
        return DkSPUtils.getString(DkConstant.AREA_ID, "1");
    }

    public static boolean isLogin() {
        String memberId = DkSPUtils.getString(DkConstant.MEMBER_ID, "");
        if (TextUtils.isEmpty(memberId)) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isLoginAndJump(Context context) {
        String memberId = DkSPUtils.getString(DkConstant.MEMBER_ID, "");
        if (TextUtils.isEmpty(memberId)) {
            // Opens the login screen as a side effect and still returns false, so callers should
            // stop their action on false.
            LoginActivity.startThis(context);
            return false;
        } else {
            return true;
        }
    }

    public static void exitApp() {
        DkSPUtils.saveString(DkConstant.MEMBER_ID, "");
        DkSPUtils.saveString(DkConstant.PROTRAIT, "");
        DkSPUtils.saveString(DkConstant.MOBILE, "");
    }

}
