/*
 * Adapts Retrofit's Callback so callers handle three outcomes: success, an HTTP or transport
 * failure with a ready localized message, and a failure reported by the server in the body.
 * onResponse sorts by HTTP status. For status 200 it checks whether the body is a Base, BaseList
 * or None, each of which carries a code and msg. Code 1 means success. Code 2 or the ban message
 * leads to onFailed and then a LogoutEvent on the default EventBus. onFailure maps exceptions to
 * messages, and all messages come from the static application context.
 */
package com.learn.team.download.api;

import android.content.Context;
import android.util.Log;

import com.cpic.team.basetools.model.LogoutEvent;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.learn.team.download.R;
import com.learn.team.download.base.MyApplication;
import com.learn.team.download.bean.Base;
import com.learn.team.download.bean.BaseList;
import com.learn.team.download.bean.None;

import java.net.UnknownHostException;
import java.util.zip.DataFormatException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class WrapperCallback<T> implements Callback<T> {

    /**
     * Called only for status 200 with body code 1, and for BaseList only when data is non-empty;
     * the Response is passed along for headers or raw access.
     */
    public abstract void onSuccess(T data, Response response);

    /**
     * Gets a localized message for non-200 statuses, thrown exceptions, and bodies that are none
     * of the three known types.
     */
    public abstract void onHttpFailed(String message);

    /**
     * code is the body's own code field, not the HTTP status; for code 2 and the ban message, the
     * server text is replaced by a localized string.
     */
    public abstract void onFailed(int code, String message);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        showLog(response);
        if (response.code() == 404) {
            onHttpFailed(getContext().getString(R.string.api_error));
            Log.e("TAG", "请求错误");
        } else if (response.code() == 408) {
            Log.e("TAG", "请求超时");
            onHttpFailed(getContext().getString(R.string.api_timeout));
        } else if (response.code() == 500) {
            Log.e("TAG", "服务器错误");
            onHttpFailed(getContext().getString(R.string.api_server));
        } else if (response.code() == 200) {
            // Only exactly 200 reaches the body checks, so a 201 or 204 falls to the last branch
            // and reports the unknown-error message.
            CheckResponse(response);
        } else {
            Log.e("ExceptionCode", response.code() + "");
            onHttpFailed(getContext().getString(R.string.api_unknow));
        }
    }


    /**
     * 按服务器返回的 code 分发结果：
     * 1 成功
     * 2 令牌已过期
     */
    private void CheckResponse(Response<T> response) {
        // A null body fails every instanceof test and ends in the parse-error message.
        T data = response.body();
        if (data instanceof Base) {
            Base base = (Base) data;
            if (base.code == 1) {
                onSuccess(data, response);
            } else if (base.code == 2) {
                onFailed(base.code, getContext().getString(R.string.api_tokenout));//token过期
                EventBus.getDefault().post(new LogoutEvent());//退出登录
            }
            else if (base.msg.equals("账号已被封禁")) {
                onFailed(base.code, getContext().getString(R.string.api_notlogin));//账号封禁
                EventBus.getDefault().post(new LogoutEvent());//退出登录
            } else {
                onFailed(base.code, base.msg);
            }
        } else if (data instanceof BaseList) {
            BaseList baseList = (BaseList) data;
            if (baseList.code == 1) {
                // With code 1, an empty or missing list goes to onNoMoreDatas instead of onSuccess.
                // That hook does nothing by default, so a caller must override it to react to an
                // empty page.
                if (baseList.data == null || baseList.data.size() < 1) {
                    onNoMoreDatas(getContext().getString(R.string.api_notdata));
                } else {
                    onSuccess(data, response);
                }
            } else if (baseList.code == 2) {
                onFailed(baseList.code, getContext().getString(R.string.api_tokenout));
                EventBus.getDefault().post(new LogoutEvent());//退出登录
            } else if (baseList.msg.equals("账号已被封禁")) {
                onFailed(baseList.code, getContext().getString(R.string.api_notlogin));//账号封禁
                EventBus.getDefault().post(new LogoutEvent());//退出登录
            } else {
                onFailed(baseList.code, baseList.msg);
            }
        } else if (data instanceof None) {
            None baseEmpty = (None) data;
            if (baseEmpty.code == 1) {
                onSuccess(data, response);
            } else if (baseEmpty.code == 2) {
                onFailed(baseEmpty.code, getContext().getString(R.string.api_tokenout));//token过期
                EventBus.getDefault().post(new LogoutEvent());//退出登录
            } else if (baseEmpty.msg.equals("账号已被封禁")) {
                onFailed(baseEmpty.code, getContext().getString(R.string.api_notlogin));//账号封禁
                EventBus.getDefault().post(new LogoutEvent());//退出登录
            } else {
                onFailed(baseEmpty.code, baseEmpty.msg);
            }
        } else {
            // Any other body type, such as a raw ResponseBody, is reported as a parse error, so
            // endpoints used with this callback must return Base, BaseList or None.
            onHttpFailed(getContext().getString(R.string.api_parse));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t.getMessage() != null) {
            Log.e("Exception", t.getMessage());
        }
        // The checks run in order and the first match wins. NumberFormatException,
        // IllegalStateException, MalformedJsonException and JsonSyntaxException all give the parse
        // message, while a SocketTimeoutException matches none and gets the unknown-error message.
        if (t instanceof UnknownHostException) {  //无网络
            onHttpFailed(getContext().getString(R.string.api_connet));
        } else if (t instanceof DataFormatException) {
            onHttpFailed(getContext().getString(R.string.api_error));
        } else if (t instanceof NumberFormatException) {
            onHttpFailed(getContext().getString(R.string.api_parse));
        } else if (t instanceof IllegalStateException) {
            onHttpFailed(getContext().getString(R.string.api_parse));
        } else if (t instanceof MalformedJsonException) {
            onHttpFailed(getContext().getString(R.string.api_parse));
        } else if (t instanceof JsonSyntaxException) {
            onHttpFailed(getContext().getString(R.string.api_parse));
        }
        else {
            // 未知错误
            onHttpFailed(getContext().getString(R.string.api_unknow));
        }
    }


    public Context getContext() {
        // Reads a static field, so MyApplication.context must be assigned before any callback
        // fires, or every getString call would fail.
        return MyApplication.context;
    }

    public void onNoMoreDatas(String message) {

    }

    public void onFailedHome(int code, String message, T data) {

    }

    private void showLog(Response<T> response) {
        // raw().request() is the request that produced this response, so after a redirect the log
        // shows the final URL.
        Log.i("HTTP", response.raw().request().url() + " " + response.code());
    }
}
