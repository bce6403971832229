/*
 * Holds orderno, ordertime and termcode plus two lists: catalist of UploadWeight and ordercontext
 * of SendList. Both nested classes are static, so each can be created without an OrderSendList
 * instance.
 */
package com.learn.team.download.bean;

import java.util.ArrayList;

public class OrderSendList {
    public String orderno;
    public String ordertime;
    public String termcode;
    public ArrayList<UploadWeight> catalist;
    public ArrayList<SendList> ordercontext;

    /**
     * quantity here is a double, while UploadWeight.quantity below is an int.
     */
    public static class SendList {
        public int categoryid;
        public int unit;
        public String category_name;
        public double quantity;
    }

    public static class UploadWeight {
        public int categoryid;
        public int status;
        public int quantity;
    }
}
