/*
 * Request body carrying a single termcode string.
 */
package com.learn.team.download.bean;

public class Body {
    public String termcode;//	机器码
}
