package com.learn.team.download.bean;

/**
 * Like Body, but also carries a code and a telephone number.
 */
public class OpenBody {
    public String termcode;//机器码
    public String code;//开关机密码
    public String telephone;//上门仓手机号
}
