/*
 * Wraps the sub-folder list reply: Gson maps message, subFolderListData and success onto the
 * fields, and the list holds one SubFolderListDatum per array element, in JSON order.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.SubFolder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSubFolderListBaseResponse {

    @SerializedName("message")
    private String mMessage;
    /**
     * Stays null when the key is missing; an empty JSON array gives an empty list instead.
     */
    @SerializedName("subFolderListData")
    private List<SubFolderListDatum> mSubFolderListData;
    @SerializedName("success")
    private Long mSuccess;

    public String getMessage() {
        return mMessage;
    }

    public List<SubFolderListDatum> getSubFolderListData() {
        return mSubFolderListData;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setSubFolderListData(List<SubFolderListDatum> subFolderListData) {
        mSubFolderListData = subFolderListData;
    }

    public void setSuccess(Long success) {
        mSuccess = success;
    }

}
