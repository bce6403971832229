/*
 * Response envelope whose data, Params, bundles message strings, key and secret strings, runtime,
 * a rule_category list and a banner list in one object. Every nested type implements Serializable,
 * so the whole tree can go through Java serialization.
 */
package com.learn.team.download.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ParamsDao extends Base<ParamsDao.Params> implements Serializable{
    /**
     * Params, Banner and RuleCategory are non-static inner classes, so Java serialization also
     * writes each enclosing instance; the outer classes must therefore stay Serializable.
     */
    public class Params implements Serializable {

        public String message;
        public String messcode;
        public String param;
        public String price_rule_id;
        //alisetting
        public String alikey;
        public String alisecret;
        public String productkey;
        public String ali_device_secret;
        //runmode
        public String runtime;
        //rule
        public ArrayList<RuleCategory> rule_category;
        //banner
        public ArrayList<Banner> banner;

        public class Banner implements Serializable {
            public String url;
        }
        public class RuleCategory implements Serializable{
            /*categoryid	分类id
            category_name	分类名称
            reqno	事务单号
            unit	单位X千克/X包
            quantity	单位数量，X千克/X包带多少克
            price	行情价*/

            public String id;
            public String reqno;
            public int categoryid;
            public String category_name;
            /**
             * quantity is kept as a String, while price is a double and unit an int.
             */
            public String quantity;
            public double price;
            public int unit;
        }
    }
}
