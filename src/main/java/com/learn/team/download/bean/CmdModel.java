/*
 * Holder for a single cmd string, with no behaviour.
 */
package com.learn.team.download.bean;

public class CmdModel {
    public String cmd;
}
