/*
 * Declares the Retrofit service for the door and device backend. Retrofit generates the
 * implementation, and each method returns a Call that runs only when the caller executes or
 * enqueues it. Five methods post a JSON RequestBody that the caller builds, and they set the JSON
 * Content-Type header themselves. The rest put every argument in the query string, with int
 * arguments written as decimal text. Paths that start with a slash resolve against the host root,
 * which drops any path in the base URL, while the others are appended to the base URL.
 */
package com.learn.team.download.api;

import com.learn.team.download.bean.BannerDao;
import com.learn.team.download.bean.CheckVersionDao;
import com.learn.team.download.bean.DeviceInfoDao;
import com.learn.team.download.bean.DeviceListDao;
import com.learn.team.download.bean.GetCodeDao;
import com.learn.team.download.bean.None;
import com.learn.team.download.bean.ParamsDao;
import com.learn.team.download.bean.RegisterDoorDao;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Results are decoded into the bean types by the converter registered on the Retrofit instance.
 * Calls typed None get a body with a code and msg, which WrapperCallback dispatches on. banner,
 * getparam and unbind take no arguments, so their request carries only the path.
 */
public interface TaylorAction {


    /**
     * 手机号(验证码调取)
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/getcode")
    Call<ParamsDao> getcode(@Body RequestBody body);

    /**
     * 手机号+验证码(调取开门)
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/gettelcode")
    Call<GetCodeDao> gettelcode(@Body RequestBody body);

    /***
     * 手机号+设备类型+设备id+开关门标识+故障类型(上报门状态)
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/repdevstatus")
    Call<ParamsDao> repdevstatus(@Body RequestBody body);

    /**
     * 手机号+商户Id+微信号+订单号+开门时间+关门时间+开关门标识+ 故障类型+OPENID+设备类型 (订单入库)
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/insertorder")
    Call<ParamsDao> insertorder(@Body RequestBody body);

    /**
     * 开门(临时开)
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/telopen")
    Call<GetCodeDao> telopen(@Body RequestBody body);


    //====基础配置

    /***
     * 门禁控制器接口
     * 设备注册
     */
    @POST("common/device/register")
    Call<RegisterDoorDao> registerMQTT(@Query("device_name") String device_name, @Query("stand_id") String stand_id);//设备名称


    /**
     * 开关门通知(标准展架)
     */
    @POST("user/upload/close")
    Call<None> Close(@Query("device_name") String device_name, @Query("user_id") String user_id,
                     @Query("user_type") String user_type, @Query("from_type") String from_type,
                     @Query("plus") String plus, @Query("minus") String minus);//设备名称//用户内部id//用户类型 //开关门来源

    /**
     * 故障检测(标准展架)
     */
    @POST("user/upload/check")
    Call<None> Check(@Query("device_name") String device_name, @Query("user_id") String user_id,
                     @Query("user_type") String user_type, @Query("from_type") String from_type,
                     @Query("serial_nos") String serial_nos, @Query("closed_at") String closed_at,
                     @Query("reason") String reason);//设备名称

    /**
     * 标准展架上传日志
     */
    @POST("common/stand/error")
    Call<None> error(@Query("device_name") String device_name, @Query("log") String log,
                     @Query("time") String time);

    /**
     * 广告（标准展架）
     */
    @POST("/rjbk/banner")
    Call<BannerDao> banner();


    /**
     * 设备详情
     */
    @POST("common/device/info")
    Call<DeviceInfoDao> deviceinfo(@Query("device_name") String device_name);

    /**
     * app更新（标准展架）
     */
    @POST("common/stand/beta")
    Call<CheckVersionDao> Beta(@Query("device_name") String device_name, @Query("content") int content,
                               @Query("device_mqttid") String device_mqttid, @Query("close_state") int close_state);//设备名称

    /**
     * 设备列表（标准展架）
     */
    @POST("/rjbk/list")
    Call<DeviceListDao> getparam();

    /**
     * 设备解绑
     */
    @POST("common/device/unbind")
    Call<DeviceListDao> unbind();
}
