/*
 * Nests the token and the UserInfo inside LoginData. data may be null, so callers must check it
 * before reading either value.
 */
package com.dalravik.yeahbox.data.bean;

/**
 * The answer to a login: the session token and the user's info.
 */
public class LoginResponse extends CommonResponse {
    private LoginData data;

    public LoginData getData() {
        return data;
    }

    public static class LoginData {
        private String token;
        private UserInfo userInfo;

        public String getToken() {
            return token;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }

    @Override
    public String toString() {
        // Shows the user info but leaves the token out; missing data prints as null.
        return super.toString() + " data=" + (data == null ? null : data.userInfo);
    }
}
