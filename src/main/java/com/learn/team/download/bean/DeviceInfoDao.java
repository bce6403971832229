/*
 * Response envelope whose data is a single DeviceInfo object.
 */
package com.learn.team.download.bean;

public class DeviceInfoDao extends Base<DeviceInfo> {
}
