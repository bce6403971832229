/*
 * Response envelope whose data carries the message, messcode and params strings.
 */
package com.learn.team.download.bean;

public class GetParamsDao extends Base<GetParamsDao.GetParams>{
    public class GetParams {
        public String message;
        public String messcode;
        public String params;
    }
}
