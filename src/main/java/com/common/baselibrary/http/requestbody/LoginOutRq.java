/*
 * Request body wrapping a single string, sent under the field name code.
 */
package com.common.baselibrary.http.requestbody;

public class LoginOutRq {
    public LoginOutRq(String code) {
        this.code = code;
    }

    public String code;
}
