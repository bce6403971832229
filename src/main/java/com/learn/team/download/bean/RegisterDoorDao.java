/*
 * Response envelope whose data carries productKey, device_secret and device_name. Note that
 * productKey is camel case while the other two use underscores.
 */
package com.learn.team.download.bean;

public class RegisterDoorDao extends Base<RegisterDoorDao.RegisterDoor>{
    public class RegisterDoor{
        /*"productKey": "1234",
                "device_secret": "12345",
                "device_name": "12345"*/
        public String productKey;
        public String device_secret;
        public String device_name;
    }
}
