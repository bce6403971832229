/*
 * Request body carrying a single telephone string.
 */
package com.learn.team.download.bean;

public class getCodeBody {
    public String telephone;//上门仓手机号
}
