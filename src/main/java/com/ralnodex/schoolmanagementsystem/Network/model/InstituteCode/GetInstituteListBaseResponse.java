package com.ralnodex.schoolmanagementsystem.Network.model.InstituteCode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetInstituteListBaseResponse {

    @SerializedName("instituteListData")
    private List<InstituteListDatum> mInstituteListData;
    @SerializedName("message")
    private String mMessage;
    /**
     * Boxed Long, so a reply without a success key leaves it null; unboxing it to a long would
     * then throw.
     */
    @SerializedName("success")
    private Long mSuccess;

    public List<InstituteListDatum> getInstituteListData() {
        return mInstituteListData;
    }

    public String getMessage() {
        return mMessage;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public void setInstituteListData(List<InstituteListDatum> instituteListData) {
        mInstituteListData = instituteListData;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setSuccess(Long success) {
        mSuccess = success;
    }

}
