/*
 * Carries the per-section counts of one sectional_summary element, with the counts held as Long
 * and the section key kept as text.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.AdminSideTestResultPreview;

import com.google.gson.annotations.SerializedName;

public class SectionalSummary {

    /**
     * Each count is boxed, so a key missing from the element leaves null rather than zero, and
     * readers must check before unboxing.
     */
    @SerializedName("section_attempted")
    private Long mSectionAttempted;
    @SerializedName("section_correct")
    private Long mSectionCorrect;
    /**
     * Kept as a String, so a numeric section_id in the JSON is stored as its literal text.
     */
    @SerializedName("section_id")
    private String mSectionId;
    @SerializedName("section_incorrect")
    private Long mSectionIncorrect;
    @SerializedName("section_skipped")
    private Long mSectionSkipped;

    public Long getSectionAttempted() {
        return mSectionAttempted;
    }

    public Long getSectionCorrect() {
        return mSectionCorrect;
    }

    public String getSectionId() {
        return mSectionId;
    }

    public Long getSectionIncorrect() {
        return mSectionIncorrect;
    }

    public Long getSectionSkipped() {
        return mSectionSkipped;
    }

    public void setSectionAttempted(Long sectionAttempted) {
        mSectionAttempted = sectionAttempted;
    }

    public void setSectionCorrect(Long sectionCorrect) {
        mSectionCorrect = sectionCorrect;
    }

    public void setSectionId(String sectionId) {
        mSectionId = sectionId;
    }

    public void setSectionIncorrect(Long sectionIncorrect) {
        mSectionIncorrect = sectionIncorrect;
    }

    public void setSectionSkipped(Long sectionSkipped) {
        mSectionSkipped = sectionSkipped;
    }

}
