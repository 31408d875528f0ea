/*
 * Request body with a single email field, giving the same JSON shape as EmailRequest.
 */
package com.common.baselibrary.http.requestbody;

public class RetrieveRq {
    public String email;
    public RetrieveRq(String email){
        this.email = email;
    }
}
