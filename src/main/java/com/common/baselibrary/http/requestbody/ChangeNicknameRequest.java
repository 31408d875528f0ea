/*
 * Request body carrying the new user name, which Gson serializes under the field name userName.
 */
package com.common.baselibrary.http.requestbody;

public class ChangeNicknameRequest {
    public String userName;

    public ChangeNicknameRequest(String userName) {
        this.userName = userName;
    }
}
