/*
 * Parses a response body with Gson into the subclass's type argument and routes it by server code
 * on the main thread. onSuccess casts the parsed object to BaseResponseModel. Code "0" goes to
 * onSuccessed. "-113" clears the stored user and company info and opens login without calling the
 * subclass. Any other code goes to onFailured with the server's code and message. The headers
 * variant skips the code check, and transport failures report NET_ERROR through onFailured.
 */
package com.fenrolia.yeguan.net.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fenrolia.yeguan.config.SCUserInfoConfig;
import com.fenrolia.yeguan.model.BaseResponseModel;
import com.fenrolia.yeguan.ui.login.SCLoginWrapHelper;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.ParameterizedType;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Headers;

import org.apache.http.conn.ConnectTimeoutException;

public abstract class HttpCallBack<T> implements CallBack {
    /**
     * Code handed to onFailured for transport failures, kept apart from the server's own codes.
     */
    public static final String NET_ERROR = "404";
    private Context mContext;
    Handler mHandler;
    private Gson gson;
    private Class<?> cls;

    public HttpCallBack(Context context) {
        mContext = context.getApplicationContext();
        // Every subclass callback, and the login redirect, runs on the main thread through this
        // handler.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String result) {
        try {
            gson = new Gson();
            // The type comes from the generic superclass, so subclasses must fix T directly, e.g.
            // new HttpCallBack<Item>(context) { ... }.
            cls = clazzInfo(this);
            final T objResult = (T) gson.fromJson(result, cls);
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        BaseResponseModel base =(BaseResponseModel) objResult;
                        if ("0".equals(base.getCode())) {
                            onSuccessed(objResult);
                        } else if ("-113".equals(base.getCode())) {
                            System.err.println("113错误 ====");
                            SCUserInfoConfig.deteleUserInfo();
                            SCUserInfoConfig.deteleCompanyInfo();
                            SCLoginWrapHelper.startLoginActivity(mContext);
                        } else {
                            onFailured(base.getCode(), base.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        } catch (Exception e) {
            // When parsing or the type lookup fails, only this Toast shows; neither onSuccessed
            // nor onFailured is called.
            Toast.makeText(mContext, "数据解析失败", Toast.LENGTH_SHORT).show();
        }
        
    }

    @Override
    public void onSuccess(String result, Headers headers) {
        try {
            gson = new Gson();
            cls = clazzInfo(this);
            // Unlike onSuccess, any parsed object reaches onSuccessed whatever its code, and the
            // headers are not used.
            final T objResult = (T) gson.fromJson(result, cls);
            mHandler.post(new Runnable() {
                
                @Override
                public void run() {
                    onSuccessed(objResult);
                }
            });
        } catch (Exception e) {
            Toast.makeText(mContext, "数据解析失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(final Exception e) {
        if (e != null) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    String msg = "";
                    // Checked most specific first: both timeouts are InterruptedIOExceptions, and
                    // every case here is an IOException.
                    if (e instanceof ConnectException) {
                        msg = "无法和服务器建立连接";
                    } else if (e instanceof ConnectTimeoutException) {
                        msg = "与服务器建立连接超时";
                    } else if (e instanceof SocketTimeoutException) {
                        msg = "服务器读取数据超时";
                    } else if (e instanceof UnknownHostException) {
                        msg = "网络异常";
                    } else if (e instanceof InterruptedIOException) {
                        msg = "网络连接失败";
                    } else if (e instanceof IOException) {
                        // A call reported as an IOException with message "Canceled" ends here,
                        // with no Toast and no onFailured.
                        if ("Canceled".equals(e.getLocalizedMessage())) {
                            return;
                        }
                        msg = "网络连接中断";
                    } else {
                        msg = "请求异常";
                    }
                    Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
                    onFailured(NET_ERROR, "网络错误");
                }
            });
        } else {
            mHandler.post(new Runnable() {
                
                @Override
                public void run() {
                    // A null exception skips the Toast but still reports NET_ERROR.
                    onFailured(NET_ERROR, "网络错误");
                }
            });
        }
    }

    @Override
    public void onFinish() {

    }
    
    public static <T> Class<?> clazzInfo(Object obj) {
        return (Class<?>) ((ParameterizedType) obj.getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0];
    }
    
    public abstract void onSuccessed(T result);
    
    public abstract void onFailured(String code,String msg);

}
