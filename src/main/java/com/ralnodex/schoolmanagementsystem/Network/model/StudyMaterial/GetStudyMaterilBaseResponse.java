/*
 * Carries one study-material list reply after Gson parsing: each annotation ties a JSON key to a
 * field, and callers read the result back through the getters.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.StudyMaterial;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStudyMaterilBaseResponse {

    @SerializedName("message")
    private String mMessage;
    @SerializedName("studyMaterialList")
    private List<StudyMaterialList> mStudyMaterialList;
    @SerializedName("success")
    private Long mSuccess;

    public String getMessage() {
        return mMessage;
    }

    public List<StudyMaterialList> getStudyMaterialList() {
        return mStudyMaterialList;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setStudyMaterialList(List<StudyMaterialList> studyMaterialList) {
        mStudyMaterialList = studyMaterialList;
    }

    public void setSuccess(Long success) {
        mSuccess = success;
    }

}
