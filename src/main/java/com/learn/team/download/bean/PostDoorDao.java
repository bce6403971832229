/*
 * Plain holder of seven strings, including errorcode and errormessage, with no behaviour.
 */
package com.learn.team.download.bean;

public class PostDoorDao {
    public String command;
    public String reqtime;
    public String reqno;
    public String type;
    public String errorcode;
    public String errormessage;
    public String userid;
}
