/*
 * Login response model that adds the token and profile fields to BaseData's status fields.
 */
package com.common.baselibrary.http.responsedata;

import com.google.gson.annotations.SerializedName;

public class LoginData extends BaseData {

    @SerializedName("token")
    public String token;
    /**
     * The JSON key email is stored in userAccount.
     */
    @SerializedName("email")
    public String userAccount;
    @SerializedName("userName")
    public String userName;
    @SerializedName("headId")
    public String headId;
}
