/*
 * List response whose data array holds Banner items, each with the three string fields U_id, B_url
 * and T_url.
 */
package com.learn.team.download.bean;

public class BannerDao extends BaseList<BannerDao.Banner> {
    public class Banner {
        /*
        *"U_id": "fdggfgfwegfwg",
                "B_url": "https://xxxxx.xxxx",
                "T_url": "https://xxxxx.xxxx"
        **/
        public String U_id;
        public String B_url;
        public String T_url;
    }
}
