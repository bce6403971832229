/*
 * Holder of the user_id, device_name and from_type strings plus an int user_type.
 */
package com.learn.team.download.bean;

public class OpenDoor {
    public String user_id;
    public String device_name;
    public int user_type;
    public String from_type;
}
