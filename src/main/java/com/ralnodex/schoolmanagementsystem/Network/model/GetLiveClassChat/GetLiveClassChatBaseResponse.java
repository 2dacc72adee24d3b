/*
 * Wraps the reply carrying a live class chat: a list of LiveClassChat messages, a message string
 * and a success value, each filled by Gson from its key.
 */
package com.ralnodex.schoolmanagementsystem.Network.model.GetLiveClassChat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLiveClassChatBaseResponse {

    /**
     * Null when the key is absent and empty when the JSON array is empty, so callers must handle
     * both.
     */
    @SerializedName("liveClassChat")
    private List<LiveClassChat> mLiveClassChat;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("success")
    private Long mSuccess;

    public List<LiveClassChat> getLiveClassChat() {
        return mLiveClassChat;
    }

    public void setLiveClassChat(List<LiveClassChat> liveClassChat) {
        this.mLiveClassChat = liveClassChat;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public Long getSuccess() {
        return mSuccess;
    }

    public void setSuccess(Long success) {
        this.mSuccess = success;
    }

}
