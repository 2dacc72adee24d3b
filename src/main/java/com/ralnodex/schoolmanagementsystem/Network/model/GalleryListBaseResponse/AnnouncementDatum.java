/*
 * Although named after announcements, it carries one gallery entry, mapping the keys
 * GalleryAddedDate, GalleryId, GalleryImage and GalleryName onto string fields that the accessors
 * read and write directly.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.GalleryListBaseResponse;

import com.google.gson.annotations.SerializedName;

public class AnnouncementDatum {

    /**
     * These keys start with a capital letter, and Gson matches them case-sensitively, so the
     * annotation text must keep that exact case or the field stays null. The date stays the raw
     * string from the JSON, with no parsing.
     */
    @SerializedName("GalleryAddedDate")
    private String mGalleryAddedDate;
    @SerializedName("GalleryId")
    private String mGalleryId;
    /**
     * Stored exactly as received, with no format check.
     */
    @SerializedName("GalleryImage")
    private String mGalleryImage;
    @SerializedName("GalleryName")
    private String mGalleryName;

    public String getGalleryAddedDate() {
        return mGalleryAddedDate;
    }

    public void setGalleryAddedDate(String galleryAddedDate) {
        this.mGalleryAddedDate = galleryAddedDate;
    }

    public String getGalleryId() {
        return mGalleryId;
    }

    public void setGalleryId(String galleryId) {
        this.mGalleryId = galleryId;
    }

    public String getGalleryImage() {
        return mGalleryImage;
    }

    public void setGalleryImage(String galleryImage) {
        this.mGalleryImage = galleryImage;
    }

    public String getGalleryName() {
        return mGalleryName;
    }

    public void setGalleryName(String galleryName) {
        this.mGalleryName = galleryName;
    }

}
