/*
 * Request body holding only an email address, serialized as the field email.
 */
package com.common.baselibrary.http.requestbody;

public class EmailRequest {

    public String email;

    public EmailRequest(String email) {
        this.email = email;
    }
}
