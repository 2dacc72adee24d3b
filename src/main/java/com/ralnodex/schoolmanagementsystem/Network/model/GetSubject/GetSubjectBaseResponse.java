/*
 * Wraps a subject list reply. Gson fills the message, the list of SubjectListDatum entries and the
 * success value from their JSON keys.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.GetSubject;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSubjectBaseResponse {

    @SerializedName("message")
    private String mMessage;
    @SerializedName("subjectListData")
    private List<SubjectListDatum> mSubjectListData;
    /**
     * A boxed Long that stays null when the key is absent, so compare it without auto-unboxing.
     */
    @SerializedName("success")
    private Long mSuccess;

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public List<SubjectListDatum> getSubjectListData() {
        return mSubjectListData;
    }

    public void setSubjectListData(List<SubjectListDatum> subjectListData) {
        this.mSubjectListData = subjectListData;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public void setSuccess(Long success) {
        this.mSuccess = success;
    }

}
