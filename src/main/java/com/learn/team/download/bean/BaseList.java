/*
 * Same envelope as Base, except that data is a JSON array parsed into List<T>.
 */
package com.learn.team.download.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 数据传输泛型基类
 */
public abstract class BaseList<T> implements Serializable {

    private static final long serialVersionUID = -101831398625935762L;

    @SerializedName("code")
    public Integer code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public List<T> data;

    /**
     * Returns the data list itself, so it is null when the response carried no data key.
     */
    public List<T> getEntity() {
        return data;
    }
}
