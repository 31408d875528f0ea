/*
 * Response model for a banner list. It inherits errno and msg from BaseData, and each entry in
 * banners is an ImageData.
 */
package com.common.baselibrary.http.responsedata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannersData extends BaseData {

    @SerializedName("banners")
    public List<ImageData> banners;

    public static class ImageData {
        @SerializedName("md5")
        public String md5;
        @SerializedName("bannerId")
        public String bannerId;
        @SerializedName("ossUrl")
        public String ossUrl;
        @SerializedName("jump")
        public String jump;

        /**
         * Has no SerializedName, so Gson uses the field name: it fills this field only from an
         * imageId key and otherwise leaves it at 0.
         */
        public int imageId;
    }
}
