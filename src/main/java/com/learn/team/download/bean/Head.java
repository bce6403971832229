/*
 * Plain holder of seven header strings; every field starts as the literal "apiVersion" until the
 * caller assigns it.
 */
package com.learn.team.download.bean;

public class Head {
    public String apiVersion = "apiVersion";
    public String reqAppId = "apiVersion";
    public String custString = "apiVersion";
    public String reqTime = "apiVersion";
    public String rspTime = "apiVersion";
    public String rspCode = "apiVersion";
    public String rspMsg = "apiVersion";
}
