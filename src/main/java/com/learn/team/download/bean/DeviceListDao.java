/*
 * List response envelope whose data is an array of DeviceInfo.
 */
package com.learn.team.download.bean;

public class DeviceListDao extends BaseList<DeviceInfo> {
}
