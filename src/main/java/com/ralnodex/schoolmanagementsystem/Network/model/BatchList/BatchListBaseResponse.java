/*
 * Represents the batch-list reply. Gson fills one BatchListDatum per element of batchListData,
 * next to the message and success values.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.BatchList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BatchListBaseResponse {

    /**
     * The getter returns this same list, so changes made through getBatchListData, such as setting
     * is_selected on items, stay visible to later readers of this response.
     */
    @SerializedName("batchListData")
    private List<BatchListDatum> mBatchListData;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("success")
    private Long mSuccess;

    public List<BatchListDatum> getBatchListData() {
        return mBatchListData;
    }

    public String getMessage() {
        return mMessage;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public void setBatchListData(List<BatchListDatum> batchListData) {
        mBatchListData = batchListData;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setSuccess(Long success) {
        mSuccess = success;
    }

}
