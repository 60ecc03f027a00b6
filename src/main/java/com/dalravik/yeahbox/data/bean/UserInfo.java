/*
 * Mutable holder for one user's profile: nine text fields, each with a getter and setter, and a
 * toString that lists them all.
 */
package com.dalravik.yeahbox.data.bean;

public class UserInfo {

    /**
     * Every field, including age and sex, is a String with no validation; any field not set stays
     * null.
     */
    private String uid;
    private String userName;
    private String nickName;
    private String iconUrl;
    private String areaCode;
    private String email;
    private String profile;
    private String sex;
    private String age;

    public String getAge() {
        return age;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getEmail() {
        return email;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProfile() {
        return profile;
    }

    public String getSex() {
        return sex;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Setters store the value exactly as given, so null or empty strings are accepted without
     * complaint.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Fields print in declaration order, each wrapped in single quotes, and a null field prints as
     * the text null. For example, a bean with only uid "7" set gives UserInfo{uid='7',
     * userName='null', ...}.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", email='" + email + '\'' +
                ", profile='" + profile + '\'' +
                ", sex='" + sex + '\'' +
                ", age='" + age + '\'' +
                '}';
    }
}
