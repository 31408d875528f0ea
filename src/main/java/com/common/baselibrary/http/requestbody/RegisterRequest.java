package com.common.baselibrary.http.requestbody;

/**
 * Body for a registration; the field names become the JSON keys. The register screen passes the
 * email as the user name too.
 */
public class RegisterRequest {
    public String email;
    public String userName;
    public String password;
    public String code;

    public RegisterRequest(String email, String userName, String password, String code) {
        this.email = email;
        this.userName = userName;
        this.password = password;
        this.code = code;
    }
}
