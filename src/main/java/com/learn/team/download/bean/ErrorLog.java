/*
 * Holder pairing a log string with a time string, both set by the constructor.
 */
package com.learn.team.download.bean;

public class ErrorLog {
    public String logstr;
    public String timestr;

    public ErrorLog(String logstr, String timestr) {
        this.logstr = logstr;
        this.timestr = timestr;
    }

}
