/*
 * Represents one chat message in a live class, with its id, text, message type, media and the
 * sending student's id and name. Gson binds each of these to a JSON key. Every value is a string
 * that the accessors store and return unchanged.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.GetLiveClassChat;

import com.google.gson.annotations.SerializedName;

public class LiveClassChat {

    @SerializedName("liveClassChatId")
    private String mLiveClassChatId;
    /**
     * Kept apart from the message text, so an entry may carry both, either or neither; the field
     * is null when its key is absent.
     */
    @SerializedName("liveClassMedia")
    private String mLiveClassMedia;
    @SerializedName("liveClassMessage")
    private String mLiveClassMessage;
    /**
     * A free-form string. Nothing here restricts it to a fixed set, so code that branches on it
     * must handle unknown values.
     */
    @SerializedName("liveClassMessageType")
    private String mLiveClassMessageType;
    /**
     * Id and name are filled independently from their own keys; nothing here keeps them consistent
     * with each other.
     */
    @SerializedName("liveClassStudentId")
    private String mLiveClassStudentId;
    @SerializedName("liveClassStudentName")
    private String mLiveClassStudentName;

    public String getLiveClassChatId() {
        return mLiveClassChatId;
    }

    public void setLiveClassChatId(String liveClassChatId) {
        this.mLiveClassChatId = liveClassChatId;
    }

    public String getLiveClassMedia() {
        return mLiveClassMedia;
    }

    public void setLiveClassMedia(String liveClassMedia) {
        this.mLiveClassMedia = liveClassMedia;
    }

    public String getLiveClassMessage() {
        return mLiveClassMessage;
    }

    public void setLiveClassMessage(String liveClassMessage) {
        this.mLiveClassMessage = liveClassMessage;
    }

    public String getLiveClassMessageType() {
        return mLiveClassMessageType;
    }

    public void setLiveClassMessageType(String liveClassMessageType) {
        this.mLiveClassMessageType = liveClassMessageType;
    }

    public String getLiveClassStudentId() {
        return mLiveClassStudentId;
    }

    public void setLiveClassStudentId(String liveClassStudentId) {
        this.mLiveClassStudentId = liveClassStudentId;
    }

    public String getLiveClassStudentName() {
        return mLiveClassStudentName;
    }

    public void setLiveClassStudentName(String liveClassStudentName) {
        this.mLiveClassStudentName = liveClassStudentName;
    }

}
