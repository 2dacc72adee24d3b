/*
 * Holds one section's answer counts from a test-result response, as an element of the list that
 * GetTestResultBaseResponse exposes. Gson sets the fields from the snake_case JSON keys named in
 * the annotations.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.TestResult;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SectionalSummary {

    @SerializedName("section_attempted")
    private Long mSectionAttempted;
    @SerializedName("section_correct")
    private Long mSectionCorrect;
    /**
     * The id is read as a JSON string while the counts are read as numbers; a count key that is
     * missing stays null, so unboxing it without a check throws NullPointerException.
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
