/*
 * Represents the banner-list reply, with Gson building a BannerListDatum for each element of
 * bannerListData.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.Banner;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBannerBaseResponse {

    @SerializedName("bannerListData")
    private List<BannerListDatum> mBannerListData;
    @SerializedName("message")
    private String mMessage;
    /**
     * A Long, so a quoted or unquoted whole-number success parses. A missing key leaves null,
     * which must be checked before unboxing.
     */
    @SerializedName("success")
    private Long mSuccess;

    public List<BannerListDatum> getBannerListData() {
        return mBannerListData;
    }

    public String getMessage() {
        return mMessage;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public void setBannerListData(List<BannerListDatum> bannerListData) {
        mBannerListData = bannerListData;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setSuccess(Long success) {
        mSuccess = success;
    }

}
