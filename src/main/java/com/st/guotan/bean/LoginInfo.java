/*
 * Holds user data from login, read through getters. Only approved and submit have setters, so they
 * are the only values that can change after the object is built.
 */
package com.st.guotan.bean;

/**
 * 登录返回的用户信息，以 JSON 存在 userInfo / delivererInfo 中
 */
public class LoginInfo {
    private String token;
    private String img_domain;
    private String phone;
    private String name;
    private String address;
    private String idcard;
    private String officalTelephone;
    /**
     * firstLogin and submit are booleans that default to false, and approved is an int that
     * defaults to 0.
     */
    private boolean firstLogin;
    private int approved;
    private boolean submit;

    public String getToken() {
        return token;
    }

    public String getImg_domain() {
        return img_domain;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getOfficalTelephone() {
        return officalTelephone;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public int getApproved() {
        return approved;
    }

    public void setApproved(int approved) {
        this.approved = approved;
    }

    public boolean isSubmit() {
        return submit;
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }
}
