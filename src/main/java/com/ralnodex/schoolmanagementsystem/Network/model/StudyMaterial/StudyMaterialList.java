/*
 * Describes one study-material entry inside a list reply. Gson fills the five String fields from
 * the keys named in their annotations, and the getters and setters only read or replace them.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.StudyMaterial;

import com.google.gson.annotations.SerializedName;

public class StudyMaterialList {

    /**
     * Stored as raw text, so any numeric use needs parsing by the caller, which must also handle
     * null when the key is absent.
     */
    @SerializedName("studyMaterialAttempts")
    private String mStudyMaterialAttempts;
    /**
     * File reference and file type arrive as two separate strings, and nothing here checks that
     * they agree or that either is present.
     */
    @SerializedName("studyMaterialFile")
    private String mStudyMaterialFile;
    @SerializedName("studyMaterialFileType")
    private String mStudyMaterialFileType;
    @SerializedName("studyMaterialId")
    private String mStudyMaterialId;
    @SerializedName("studyMaterialName")
    private String mStudyMaterialName;

    public String getStudyMaterialAttempts() {
        return mStudyMaterialAttempts;
    }

    public String getStudyMaterialFile() {
        return mStudyMaterialFile;
    }

    public String getStudyMaterialFileType() {
        return mStudyMaterialFileType;
    }

    public String getStudyMaterialId() {
        return mStudyMaterialId;
    }

    public String getStudyMaterialName() {
        return mStudyMaterialName;
    }

    public void setStudyMaterialAttempts(String studyMaterialAttempts) {
        mStudyMaterialAttempts = studyMaterialAttempts;
    }

    public void setStudyMaterialFile(String studyMaterialFile) {
        mStudyMaterialFile = studyMaterialFile;
    }

    public void setStudyMaterialFileType(String studyMaterialFileType) {
        mStudyMaterialFileType = studyMaterialFileType;
    }

    public void setStudyMaterialId(String studyMaterialId) {
        mStudyMaterialId = studyMaterialId;
    }

    public void setStudyMaterialName(String studyMaterialName) {
        mStudyMaterialName = studyMaterialName;
    }

}
