/*
 * Reads an image file, Base64-encodes it, posts it as JSON to an OCR endpoint over OkHttp, and
 * returns the response's "vin" field. An empty string comes back on any failure. The base URL
 * comes from the "yeguan.server" system property, with a built-in default. The is_old_format flag
 * picks one of two layouts for the request and for the reply. The old layout wraps the image in an
 * "inputs" array of objects built by getParam, while the new one sends a flat {"image": ...}
 * object. Each call builds its own client, so calls share no state.
 */
package com.fenrolia.yeguan.util.vin;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.fenrolia.yeguan.util.base64.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class SCVinApiUtils {

    /**
     * Returns "" when the file can't be read, the status is not successful, or any exception
     * occurs. On success it returns whatever "vin" holds, which is null if fastjson finds no such
     * key.
     */
    public static String api(String filepath){
        //如果输入带有inputs, 设置为True，否则设置为False
        Boolean is_old_format = false;
        Map<String, String> headers = new HashMap<String, String>();
        //最后在header中的格式(中间是英文空格)为Authorization:APPCODE YOUR_APPCODE
        headers.put("Authorization", "APPCODE " + "YOUR_APPCODE");
        Map<String, String> querys = new HashMap<String, String>();
        String bodys = "";
        // The path is appended to the base URL, so the property value must have no trailing slash.
        String url = System.getProperty("yeguan.server", "https://vin.market.alicloudapi.com") + "/api/predict/ocr_vin";

        //根据API的要求，定义相对应的Content-Type
        String content_type = "application/json;charset=UTF-8";

        String encodeStr;
        try {
            File f = new File(filepath);
            // The whole file is read into one array sized from its length cast to int.
            byte[] buffer = new byte[(int) f.length()];
            FileInputStream finputstream = new FileInputStream(f);
            finputstream.read(buffer);
            finputstream.close();
            encodeStr = new String(Base64.encodeBase64(buffer));
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure no request is sent.
            return "";
        }

        JSONObject root = new JSONObject();
        try {
            // Old layout: {"inputs":[{"image":{"dataType":50,"dataValue":<base64>}}]}. New layout:
            // {"image":<base64>}.
            if (is_old_format) {
                JSONObject obj = new JSONObject();
                obj.put("image", getParam(50, encodeStr));
                JSONArray inputs = new JSONArray();
                inputs.add(obj);
                root.put("inputs", inputs);
            } else {
                root.put("image", encodeStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bodys = root.toString();
        try {
            OkHttpClient.Builder client = new OkHttpClient.Builder();

            MediaType contentType = MediaType.parse(content_type);
            RequestBody body = RequestBody.create(contentType, bodys);
            Request.Builder requestBuilder = new Request.Builder();
            // The header value is "APPCODE", one space, then the code.
            requestBuilder.addHeader("Authorization", "APPCODE " + "YOUR_APPCODE");
            Request request = requestBuilder.url(url).post(body).build();
            // Each message the logging interceptor emits goes to Android's error log under the
            // given tag.
            HttpLoggingInterceptor log = new HttpLoggingInterceptor(
                    new HttpLoggingInterceptor.Logger() {
                        @Override
                        public void log(String message) {
                            Log.e("OkhttpRequest ",message);
                        }
                    });
            // Each call gets a fresh connection pool, bypasses any system proxy, and allows 30
            // seconds each for connect, write and read.
            client.connectionPool(new ConnectionPool())
                    .proxy(Proxy.NO_PROXY)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30,TimeUnit.SECONDS)
                    .readTimeout(30,TimeUnit.SECONDS)
                    .addInterceptor(log);
            // This is a blocking call, so callers must run it off the Android main thread, which
            // rejects network access.
            Response response = client.build().newCall(request).execute();
            if (response.isSuccessful()) {
                JSONObject res_obj = JSON.parseObject(response.body().string());
                if (is_old_format) {
                    JSONArray output = res_obj.getJSONArray("outputs");
                    // In the old layout the VIN sits inside a JSON string at
                    // outputs[0].outputValue.dataValue, which is parsed a second time. A missing
                    // level throws and falls through to the final return.
                    String output_val = output.getJSONObject(0).getJSONObject("outputValue").getString("dataValue");
                    JSONObject result = JSON.parseObject(output_val);
                    System.out.println(result.toJSONString());
                    return result.getString("vin");
                } else {
                    System.out.println(res_obj.toJSONString());
                    return res_obj.getString("vin");
                }
            }else{
                // Closing the unread response releases its connection.
                response.close();
                return "";
            }
        } catch (Exception e) {
            // Network, parse and null-dereference errors all end here and return "".
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds {"dataType": type, "dataValue": dataValue}. The old request layout uses it with type
     * 50.
     */
    public static JSONObject getParam(int type, String dataValue) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("dataType", type);
            obj.put("dataValue", dataValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
