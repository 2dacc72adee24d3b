/*
 * One element of the sub-sub-folder list: an id and a name, each a String that Gson sets from the
 * matching annotated key and leaves null if the key is absent.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.SubSubFolder;

import com.google.gson.annotations.SerializedName;

public class SubSubFolderListDatum {

    @SerializedName("subSubFolderId")
    private String mSubSubFolderId;
    @SerializedName("subSubFolderName")
    private String mSubSubFolderName;

    public String getSubSubFolderId() {
        return mSubSubFolderId;
    }

    public String getSubSubFolderName() {
        return mSubSubFolderName;
    }

    public void setSubSubFolderId(String subSubFolderId) {
        mSubSubFolderId = subSubFolderId;
    }

    public void setSubSubFolderName(String subSubFolderName) {
        mSubSubFolderName = subSubFolderName;
    }

}
