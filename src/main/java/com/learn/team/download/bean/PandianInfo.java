/*
 * Row model for the pandianinfo table; DatabaseAdapter fills id from _id and every other field
 * from the column of the same name.
 */
package com.learn.team.download.bean;

public class PandianInfo {
    public int id;
    public long create_time;
    public String content;
    public String isupload;
    public String devicename;
    public String userid;
    public String usertype;
    public String fromtype;
}
