/*
 * Holder of the userid, fromtype, devicename and usertype strings plus an int type.
 */
package com.learn.team.download.bean;

public class WorkModel {
    public String userid;
    public int type;
    public String fromtype;
    public String devicename;
    public String usertype;
}
