/*
 * Describes one subject entry with its id and name bound to JSON keys, plus a selection flag.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.GetSubject;

import com.google.gson.annotations.SerializedName;

public class SubjectListDatum {

    @SerializedName("subjectId")
    private String mSubjectId;
    @SerializedName("subjectName")
    private String mSubjectName;

    /**
     * Not annotated, so Gson reads it under the key is_selected if present. Otherwise it stays
     * false until setIs_selected changes it.
     */
    boolean is_selected;

    public String getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(String subjectId) {
        this.mSubjectId = subjectId;
    }

    public String getSubjectName() {
        return mSubjectName;
    }

    public void setSubjectName(String subjectName) {
        this.mSubjectName = subjectName;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
