/*
 * Turns a JSON array response into a list of the subclass's element type and delivers it, or any
 * failure, on the main thread. onSuccess turns away bodies with no array. parserJsonArray then
 * reads each element with Gson into the class found by clazzInfo and posts the list to
 * onSuccessed. onFailure maps the exception to a Toast message and then calls onFailured.
 * Subclasses must fix the type argument directly, e.g. new HttpArrayCallBack<Item>(context) { ...
 * }.
 */
package com.fenrolia.yeguan.net.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.ParameterizedType;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.apache.http.conn.ConnectTimeoutException;

public abstract class HttpArrayCallBack<T> implements CallBack {
    private Context mContext;
    Handler mHandler;
    private Gson gson;
    private Class<?> cls;
    private boolean isArray = false;
    
    public HttpArrayCallBack(Context context) {
        this.mContext = context.getApplicationContext();
        // Every delivery to onSuccessed or onFailured is posted through this main-looper handler.
        mHandler = new Handler(Looper.getMainLooper());
    }
    
	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(String result) {
		// An empty body or one with no '[' holds no array, so it goes to onFailured.
		if (TextUtils.isEmpty(result)) {
			onFailure(null);
			return;
		}
		if (!result.contains("[")) {
			onFailure(null);
			return;
		}
		
		gson = new Gson();
		cls = clazzInfo(this);
		parserJsonArray(result);
		
	}

	/**
	 * Responses with headers are ignored here, so neither onSuccessed nor onFailured runs for
	 * them.
	 */
	@Override
	public void onSuccess(String result, Headers headers) {
	}

	@Override
	public void onFailure(final Exception e) {
		if (e != null) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					String msg = "";
					// Order matters: both timeout types are InterruptedIOExceptions, and all of
					// these are IOExceptions, so the broader cases must come later.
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
						// An IOException whose message is "Canceled" ends silently, with no Toast
						// and no onFailured.
						if ("Canceled".equals(e.getLocalizedMessage())) {
							return;
						}
						msg = "网络连接中断";
					} else {
						msg = "请求异常";
					}
					Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
					onFailured();
				}
			});
		} else {
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {
					onFailured();
				}
			});
		}
	}

	@Override
	public void onFinish() {

	}
	
	/**
	 * 转换Json数据
	 * 
	 * @param result
	 */
	@SuppressWarnings("unchecked")
	public void parserJsonArray(final String result) {
		try {
			final List<T> list = new ArrayList<T>();
			JsonParser p = new JsonParser();
			JsonElement el = p.parse(result);

			JsonArray ja = null;
			// For example {"list":[1]} passes the '[' check in onSuccess but is an object, so ja
			// stays null and the loop throws into the catch.
			if (el.isJsonArray()) {
				ja = el.getAsJsonArray();
			}

			for (JsonElement je : ja) {
				T object = (T) gson.fromJson(je, cls);
				list.add(object);
			}
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {
					onSuccessed(list);
				}
			});
		} catch (Exception e) {
			// Any parse error, or a body that is no array, is logged and goes to onFailured.
			e.printStackTrace();
			onFailure(null);
		}
	}
	
	/**
	 * Returns the first type argument of the runtime class's direct generic superclass, e.g.
	 * Item.class for an anonymous HttpArrayCallBack<Item>; a raw subclass makes the
	 * ParameterizedType cast throw.
	 */
	public static <T> Class<?> clazzInfo(Object obj) {
		return (Class<?>) ((ParameterizedType) obj.getClass()
				.getGenericSuperclass()).getActualTypeArguments()[0];
	}
	
	/**
	 * Receives the List<T> on the main thread.
	 */
	public abstract void onSuccessed(Object result);
	
	public abstract void onFailured();

}
