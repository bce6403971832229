/*
 * Plain holder of six strings, from userid through orderno, with no behaviour.
 */
package com.learn.team.download.bean;

public class OpenDoorDao {

    public String userid;
    public String type;
    public String command;
    public String reqtime;
    public String reqno;
    public String orderno;
}
