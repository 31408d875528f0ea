/*
 * Request body for setting a new password from a code and email. The constructor always sets
 * isFindPassword to true, so every instance serializes that flag as true.
 */
package com.common.baselibrary.http.requestbody;

public class UpdatePasswordRq {
    public String code;
    public String email;
    public String newPassword;
    public boolean isFindPassword;

    public UpdatePasswordRq(String code, String email, String newPassword) {
        this.code = code;
        this.email = email;
        this.newPassword = newPassword;
        isFindPassword = true;
    }
}
