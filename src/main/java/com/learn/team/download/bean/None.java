/*
 * Standalone response envelope with code, msg and a plain string data, using the same Gson keys as
 * Base.
 */
package com.learn.team.download.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class None implements Serializable {
    @SerializedName("code")
    public Integer code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public String data;
}
