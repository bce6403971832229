/*
 * Plain holder of five strings: UserName, Name, Img, Url and Time.
 */
package com.learn.team.download.bean;

public class DeviceInfo {
    public String UserName;
    public String Name;
    public String Img;
    public String Url;
    public String Time;
}
