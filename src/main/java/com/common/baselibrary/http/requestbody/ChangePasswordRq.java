/*
 * Request body for changing a password: Gson sends newPassword and oriPassword under those field
 * names.
 */
package com.common.baselibrary.http.requestbody;

public class ChangePasswordRq {
    public String newPassword;
    public String oriPassword;

    public ChangePasswordRq(String newPassword, String oriPassword) {
        this.newPassword = newPassword;
        this.oriPassword = oriPassword;
    }
}
