package com.common.baselibrary.http.requestbody;

/**
 * Body for a login; Gson writes the fields as "email" and "password".
 */
public class LoginRequest {
    public String email;
    public String password;

    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
