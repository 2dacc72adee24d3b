/*
 * Maps one banner entry of the bannerListData array to its id and image value. Both are kept as
 * the raw strings from the reply, and an absent key leaves the field null.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.Banner;

import com.google.gson.annotations.SerializedName;

public class BannerListDatum {

    @SerializedName("bannerId")
    private String mBannerId;
    @SerializedName("bannerImage")
    private String mBannerImage;

    public String getBannerId() {
        return mBannerId;
    }

    public String getBannerImage() {
        return mBannerImage;
    }

    public void setBannerId(String bannerId) {
        mBannerId = bannerId;
    }

    public void setBannerImage(String bannerImage) {
        mBannerImage = bannerImage;
    }

}
