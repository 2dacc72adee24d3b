/*
 * Pairs a sub-folder id with its name for one element of the sub-folder list; both are Strings
 * filled by Gson from the annotated keys.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.SubFolder;

import com.google.gson.annotations.SerializedName;

public class SubFolderListDatum {

    /**
     * Kept as text, so an id is never parsed or range-checked here.
     */
    @SerializedName("subFolderId")
    private String mSubFolderId;
    @SerializedName("subFolderName")
    private String mSubFolderName;

    public String getSubFolderId() {
        return mSubFolderId;
    }

    public String getSubFolderName() {
        return mSubFolderName;
    }

    public void setSubFolderId(String subFolderId) {
        mSubFolderId = subFolderId;
    }

    public void setSubFolderName(String subFolderName) {
        mSubFolderName = subFolderName;
    }

}
