/*
 * Holds the sub-sub-folder list reply, read by Gson from the message, subSubFolderListData and
 * success keys; each array element becomes a SubSubFolderListDatum.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.SubSubFolder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSubSubSubListBaseResponse {

    @SerializedName("message")
    private String mMessage;
    /**
     * A missing key leaves this null rather than an empty list.
     */
    @SerializedName("subSubFolderListData")
    private List<SubSubFolderListDatum> mSubSubFolderListData;
    /**
     * Boxed Long as in the other replies, so an absent key yields null rather than zero.
     */
    @SerializedName("success")
    private Long mSuccess;

    public String getMessage() {
        return mMessage;
    }

    public List<SubSubFolderListDatum> getSubSubFolderListData() {
        return mSubSubFolderListData;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setSubSubFolderListData(List<SubSubFolderListDatum> subSubFolderListData) {
        mSubSubFolderListData = subSubFolderListData;
    }

    public void setSuccess(Long success) {
        mSuccess = success;
    }

}
