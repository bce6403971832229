/*
 * Common response envelope: Gson maps the JSON keys code, msg and data onto these fields, with
 * data typed by each subclass's T.
 */
package com.learn.team.download.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class Base<T> implements Serializable {

    private static final long serialVersionUID = -101831398625935762L;

    @SerializedName("code")
    public Integer code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public T data;
}
