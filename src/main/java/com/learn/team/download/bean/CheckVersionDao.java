/*
 * Response envelope whose data carries ver, url, device_name and device_secret, with ver an int
 * initialised to 1.
 */
package com.learn.team.download.bean;

public class CheckVersionDao extends Base<CheckVersionDao.CheckVersion> {
    public class CheckVersion {
        /*
                "ver": 1,
                "url": "https://xxxxxx.bin"
                * */
        public int ver = 1;
        public String url;
        public String device_name;
        public String device_secret;
    }
}
