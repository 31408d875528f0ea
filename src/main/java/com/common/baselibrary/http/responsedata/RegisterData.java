/*
 * Register response model that declares errno and msg itself instead of extending BaseData, and
 * adds a code string.
 */
package com.common.baselibrary.http.responsedata;

import com.google.gson.annotations.SerializedName;

public class RegisterData {

    @SerializedName("errno")
    public Integer errno;
    @SerializedName("msg")
    public String msg;
    @SerializedName("code")
    public String code;

    /**
     * Prints all three fields, with msg and code in single quotes, for example
     * RegisterData{errno=0, msg='ok', code='x'}.
     */
    @Override
    public String toString() {
        return "RegisterData{" +
                "errno=" + errno +
                ", msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
