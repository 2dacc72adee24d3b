/*
 * Describes one folder entry in a folder list reply, with its id and name bound to JSON keys, plus
 * a selection flag.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.FolderList;

import com.google.gson.annotations.SerializedName;

public class FolderListDatum {

    @SerializedName("folderId")
    private String mFolderId;
    @SerializedName("folderName")
    private String mFolderName;

    /**
     * Has no annotation, so Gson uses the field name itself as the key. It starts false and
     * changes only through setIs_selected.
     */
    boolean is_selected;

    public String getFolderId() {
        return mFolderId;
    }

    public void setFolderId(String folderId) {
        mFolderId = folderId;
    }

    public String getFolderName() {
        return mFolderName;
    }

    public void setFolderName(String folderName) {
        mFolderName = folderName;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
