/*
 * Wraps a folder list reply. Gson fills the list of FolderListDatum entries, a message string and
 * a success value from their JSON keys, and the accessors just hand these back.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.FolderList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFolderListBaseResponse {

    @SerializedName("folderListData")
    private List<FolderListDatum> mFolderListData;
    @SerializedName("message")
    private String mMessage;
    /**
     * A boxed Long, so it stays null rather than 0 when the key is absent; unboxing it without a
     * null check throws.
     */
    @SerializedName("success")
    private Long mSuccess;

    public List<FolderListDatum> getFolderListData() {
        return mFolderListData;
    }

    public void setFolderListData(List<FolderListDatum> folderListData) {
        mFolderListData = folderListData;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public void setSuccess(Long success) {
        mSuccess = success;
    }

}
