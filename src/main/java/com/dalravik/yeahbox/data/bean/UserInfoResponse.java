/*
 * Wraps UserInfo one level down, inside UserInfoData. Both data and its userInfo can be null, and
 * toString prints null for missing data.
 */
package com.dalravik.yeahbox.data.bean;

/**
 * The answer to a user-info request.
 */
public class UserInfoResponse extends CommonResponse {
    private UserInfoData data;

    public UserInfoData getData() {
        return data;
    }

    public static class UserInfoData {
        private UserInfo userInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }

    @Override
    public String toString() {
        return super.toString() + " data=" + (data == null ? null : data.userInfo);
    }
}
