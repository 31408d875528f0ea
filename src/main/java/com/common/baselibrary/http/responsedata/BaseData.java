/*
 * Status fields that other response models inherit. errno is boxed, so it stays null when the JSON
 * omits it.
 */
package com.common.baselibrary.http.responsedata;

import com.google.gson.annotations.SerializedName;

public class BaseData {
    @SerializedName("errno")
    public Integer errno;
    @SerializedName("msg")
    public String msg;
}
