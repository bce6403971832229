package com.learn.team.download.bean;

/**
 * Envelope whose data holds message and messcode, both read as strings.
 */
public class GetCodeDao extends Base<GetCodeDao.GetCode>{
    /*
    *"data": {
        "message": "xxx",
        "messcode": "xxxx"
    */
    public class GetCode{
        public String message;
        public String messcode;
    }
}
