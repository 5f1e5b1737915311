package com.zenrifen.networks.model;

import com.google.gson.annotations.SerializedName;

/**
 * The FormData block of a request or an answer. Every answer carries RetMsgCode and RetMessage:
 * an empty or missing RetMsgCode means success, any other code is an error told by RetMessage
 * (see NetworkDataSource.requestFormData).
 */
public abstract class FormData {
    @SerializedName("RetMsgCode")
    private String retMsgCode;

    @SerializedName("RetMessage")
    private String retMessage;

    public String getRetMsgCode() {
        return retMsgCode;
    }

    public String getRetMessage() {
        return retMessage;
    }
}
