/*
 * A serializable record of the logged-in user. SPUtils.getModel restores it from Base64
 * Java-serialized bytes stored in preferences. It exposes only getters.
 */
package com.example.tripggroup.login.model;

import java.io.Serializable;

/**
 * 登录用户信息
 */
public class LoginModel implements Serializable {

    /**
     * There is no explicit serialVersionUID, so adding, removing or renaming fields changes the
     * computed one. Data saved before such a change then fails to deserialize, and getModel
     * returns null for it.
     */
    private String id;
    private String username;
    private String firstname;
    private String lastname;
    private String sex;
    private String cellphone;
    private String company_id;
    private String company_name;
    private String customer_fullName;
    private String customer_type;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getSex() {
        return sex;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCustomer_fullName() {
        return customer_fullName;
    }

    public String getCustomer_type() {
        return customer_type;
    }
}
