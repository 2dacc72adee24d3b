/*
 * Wraps the single resultId value of the result-preview reply. It stays null when the key is
 * absent, and a fractional JSON number fails to parse into the Long.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.AdminSideTestResultPreview;

import com.google.gson.annotations.SerializedName;

public class ResultInfo {

    @SerializedName("resultId")
    private Long mResultId;

    public Long getResultId() {
        return mResultId;
    }

    public void setResultId(Long resultId) {
        mResultId = resultId;
    }

}
