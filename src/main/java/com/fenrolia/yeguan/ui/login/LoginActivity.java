/*
 * Runs phone-number login: the user enters a number, passes a GT3 captcha to start the code
 * countdown, then submits the number and the typed code. Tapping the get-code button validates the
 * number (which also stores its digits in the phone field) and fetches a challenge from
 * /userprod/geetest/register, which starts the GT3 dialog. The listener built in geetestInit posts
 * the dialog result and that phone to /userprod/geetest/validate, and on success starts a
 * 60-second countdown on the button. Login posts the stored phone and typed code; a good response
 * saves the user and replaces the whole task with MainActivity. geetestInit runs in onCreate, so
 * the GT3 objects the click handlers use already exist.
 */
package com.fenrolia.yeguan.ui.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.geetest.sdk.utils.GT3ServiceNode;
import com.google.gson.Gson;
import com.fenrolia.yeguan.MainActivity;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.config.SCUserInfoConfig;
import com.fenrolia.yeguan.model.BaseResponseModel;
import com.fenrolia.yeguan.model.SCBuyerInfoResponse;
import com.fenrolia.yeguan.model.SCUserInfoResponse;
import com.fenrolia.yeguan.net.http.HttpCallBack;
import com.fenrolia.yeguan.net.http.HttpHelper;
import com.fenrolia.yeguan.ui.common.WebviewActivity;
import com.fenrolia.yeguan.util.DeviceHelper;
import com.fenrolia.yeguan.util.SCAddSpaceTextWatcher;
import com.fenrolia.yeguan.util.SCCodeCountDownUtils;
import com.fenrolia.yeguan.util.SPUtils;
import com.fenrolia.yeguan.util.StringUtils;
import com.fenrolia.yeguan.util.ToastShowUtils;
import com.fenrolia.yeguan.views.SCClearEditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "LoginActivity";
    /**
     * These three keys are used both to read the captcha dialog's JSON result and to write the
     * same names into the validate request body.
     */
    private static final String GEETEST_CHALLENGE = "geetest_challenge";
    private static final String GEETEST_VALIDATE = "geetest_validate";
    private static final String GEETEST_SECCODE = "geetest_seccode";
    private Button btn_get_code;
    private Button btn_login;
    private SCClearEditText et_phone;
    private SCClearEditText et_code;
    private CheckBox cb_login;
    private TextView toolbar_title;
    private Toolbar toolbar;
    private TextView tv_privacy;
    private TextView tv_service;

    /**
     * Set only by verificationPhone. onDialogResult and login both read whatever number the last
     * verificationPhone call left here.
     */
    private String phone;

    /**
     * Kept as a field because the register response later hands its challenge JSON to this bean
     * through setApi1Json, before getGeetest runs.
     */
    private GT3ConfigBean gt3ConfigBean;
    private GT3GeetestUtils gt3GeetestUtils;
    /**
     * Null until a captcha validation succeeds, which is why onDestroy checks it before
     * cancelling.
     */
    private SCCodeCountDownUtils codeCountDownUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light-status-bar flag draws the status bar icons dark so they stay visible on a
        // light background.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_login);
        initViews();

    }

    private void initViews() {
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        btn_login = findViewById(R.id.btn_login);
        btn_get_code = findViewById(R.id.btn_get_code);
        cb_login = findViewById(R.id.cb_login);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar);
        tv_privacy = findViewById(R.id.tv_privacy);
        tv_service = findViewById(R.id.tv_service);


        btn_login.setOnClickListener(this);
        btn_get_code.setOnClickListener(this);
        tv_service.setOnClickListener(this);
        tv_privacy.setOnClickListener(this);
        // The watcher inserts spaces into the typed number, which is why verificationPhone strips
        // every space before validating.
        SCAddSpaceTextWatcher textWatcher = new SCAddSpaceTextWatcher(et_phone, 13);
        textWatcher.setSpaceType(SCAddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Prefills the number saved under LAST_PHONE by updateUserInfo after the last successful
        // login; an empty default leaves the field blank.
        String lastphone = SPUtils.getString(this, "LAST_PHONE", "");
        if (!TextUtils.isEmpty(lastphone)) {
            et_phone.setText(lastphone);
        }
        // Runs after the views exist, because the listener it registers later writes the countdown
        // onto btn_get_code.
        geetestInit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up item just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void geetestInit() {
        gt3GeetestUtils = new GT3GeetestUtils(this);
        gt3ConfigBean = new GT3ConfigBean();
        // 设置验证模式
        gt3ConfigBean.setPattern(1);
        // 获取shareperferences里的数据
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);
        // 设置是否可以点击返回键取消验证
        boolean keyBack = sharedPreferences.getBoolean("settings_switch_key_back", true);
        // Each setting here falls back to the default given when the preference key has never been
        // written.
        gt3ConfigBean.setUnCanceledOnTouchKeyCodeBack(keyBack);

        // 设置点击灰色区域是否取消验证
        gt3ConfigBean.setCanceledOnTouchOutside(sharedPreferences.getBoolean("settings_switch_background", true));

        // 设置语言
        gt3ConfigBean.setLang(sharedPreferences.getString("settings_language", null));

        // 设置加载webview超时时间，单位毫秒
        gt3ConfigBean.setTimeout(
                Integer.parseInt(sharedPreferences.getString("settings_timeout_load_web", "100000")));

        // 设置webview请求超时(用户点选或滑动完成，前端请求后端接口)，单位毫秒
        gt3ConfigBean.setWebviewTimeout(Integer.parseInt(sharedPreferences.getString("settings_timeout_h5", "100000")));

        // 设置监听
        gt3ConfigBean.setListener(new GT3Listener() {
            @Override
            public void onButtonClick() {

            }

            /**
             * 验证码加载完成
             * @param duration json格式
             */
            @Override
            public void onDialogReady(String duration) {
                Log.e(TAG, "GT3BaseListener-->onDialogReady-->" + duration);
            }

            /**
             * 验证码的统计信息
             * @param statistics json格式
             */
            @Override
            public void onStatistics(String statistics) {
                Log.e(TAG, "GT3BaseListener-->onStatistics-->" + statistics);
            }

            /**
             * 验证码回调
             */
            @Override
            public void onReceiveCaptchaCode(int code) {
                Log.e(TAG, "GT3BaseListener-->onReceiveCaptchaCode-->" + code);
            }

            /**
             * 最后的验证结果
             * @param result json格式
             */
            @Override
            public void onDialogResult(final String result) {
                // Runs once the user completes the captcha: it collects the three result values
                // and forwards them, with business type login and the phone, to the server for
                // checking.
                Log.e(TAG, "GT3BaseListener-->onDialogResult-->" + result);

                // Empty defaults keep the request sendable if parsing fails. getString throws at
                // the first missing key, so keys read after it stay empty; e.g. a result without
                // geetest_validate still sends the seccode but empty validate and challenge.
                String geetest_seccode = "";
                String geetest_validate = "";
                String geetest_challenge = "";

                Map<String, Object> params = new HashMap<>();
                // Uses the phone captured by the verificationPhone call that preceded the register
                // request.
                params.put("phone", phone);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    geetest_seccode = jsonObject.getString(GEETEST_SECCODE);
                    geetest_validate = jsonObject.getString(GEETEST_VALIDATE);
                    geetest_challenge = jsonObject.getString(GEETEST_CHALLENGE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONObject json = new JSONObject();
                try {
                    json.put(GEETEST_CHALLENGE, geetest_challenge);
                    json.put(GEETEST_VALIDATE, geetest_validate);
                    json.put(GEETEST_SECCODE, geetest_seccode);
                    json.put("business_type", "login");
                    // The phone is nested as its own object, e.g.
                    // {"business_param":{"phone":"13800138000"}}.
                    json.put("business_param", new JSONObject(params));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HttpHelper.getInstance().appendUrl("/userprod/geetest/validate")
                        .addJsonParam(json.toString())
                        .jsonPost(new HttpCallBack<BaseResponseModel>(LoginActivity.this) {
                            @Override
                            public void onSuccessed(BaseResponseModel response) {
                                Gson gson = new Gson();
                                // The data is turned back into JSON text with Gson so it can be
                                // read as a JSONObject whatever type the response model gave it.
                                String json = gson.toJson(response.getData());
                                JSONObject   jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(json);
                                    String status = jsonObject.optString("result");
                                    // The status is read from "result" and, when that is empty,
                                    // from "status"; e.g. {"status":"success"} gives an empty
                                    // result, falls back, and still counts as success.
                                    if(TextUtils.isEmpty(status)){
                                        status = jsonObject.optString("status");
                                    }
                                    if ("success".equals(status)) {
                                        gt3GeetestUtils.showSuccessDialog();
                                        // Delays the countdown by 1000 ms after the success dialog
                                        // is shown.
                                        new Handler().postDelayed(() -> {
                                            // 启动倒计时
                                            codeCountDownUtils = new SCCodeCountDownUtils(LoginActivity.this, 60000L, 1000L, btn_get_code);
                                            codeCountDownUtils.start();
                                            // A static flag on the countdown class, so it is
                                            // shared beyond this activity instance.
                                            SCCodeCountDownUtils.isGetSmsCode = true;
                                        }, 1000);

                                    } else {
                                        gt3GeetestUtils.showFailedDialog();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A response that cannot be parsed is treated the same as a
                                    // rejected captcha.
                                    gt3GeetestUtils.showFailedDialog();
                                }

                            }

                            @Override
                            public void onFailured(String code, String errorInfo) {
                                // The toast tells why, and the captcha dialog ends as failed.
                                ToastShowUtils.showFailedToast(errorInfo);
                                gt3GeetestUtils.showFailedDialog();
                            }
                        });
            }

            /**
             * 验证成功
             */
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "GT3BaseListener-->onSuccess-->" + s);
            }

            /**
             * 验证码出错
             */
            @Override
            public void onFailed(GT3ErrorBean errorBean) {
                Log.e(TAG, "GT3BaseListener-->onFailed-->" + errorBean.toString());
            }

            /**
             * 关闭验证码后回调
             */
            @Override
            public void onClosed(int closeType) {
                Log.e(TAG, "GT3BaseListener-->onClosed-->" + closeType);
            }
        });
        gt3ConfigBean.setGt3ServiceNode(GT3ServiceNode.NODE_CHINA);

        // init comes after every setting and the listener are on the bean, so the utils start with
        // the full configuration.
        gt3GeetestUtils.init(gt3ConfigBean);


    }

    @Override
    public void onClick(View view) {
        // Login checks run in order (phone format, non-empty code, agreement box), and the first
        // failure shows its own tip and stops.
        if (view.getId() == R.id.btn_login) {
            //登录
            if (!verificationPhone()) {
                ToastShowUtils.showTipToast("手机号码格式有误");
                return;
            }
            // Only emptiness is checked here; the code's content is left to the server.
            if (TextUtils.isEmpty(et_code.getText())) {
                ToastShowUtils.showTipToast("请输入验证码");
                return;
            }
            if (cb_login.isChecked()) {
                login();
            } else {
                ToastShowUtils.showTipToast("请选择同意用户协议");
            }
        } else if (view.getId() == R.id.btn_get_code) {
            // 获取验证码
            if (verificationPhone()) {
                // The register request carries the client type and the current time in
                // milliseconds.
                HashMap<String, Object> params = new HashMap<>();
                params.put("client_type", "native");
                params.put("t", System.currentTimeMillis());


                HttpHelper.getInstance()
                        .appendUrl("/userprod/geetest/register")
                        .addGetParam(params)
                        .get(new HttpCallBack<BaseResponseModel>(this) {
                            @Override
                            public void onSuccessed(BaseResponseModel response) {
                                if (response != null && response.getData() != null) {
                                    // If the data is not JSON text, the parse fails, jsonObject
                                    // stays null and status stays 0, so the bean gets null and no
                                    // captcha starts.
                                    String gts = response.getData().toString();
                                    JSONObject   jsonObject = null;
                                    int status = 0;
                                    try {
                                        jsonObject = new JSONObject(gts);

                                        status = jsonObject.optInt("success");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    gt3ConfigBean.setApi1Json(jsonObject);
                                    // Only success == 1 opens the captcha; startCustomFlow is
                                    // called before getGeetest so the dialog uses the challenge
                                    // just set on the bean.
                                    if(status == 1){
                                        gt3GeetestUtils.startCustomFlow();
                                        gt3GeetestUtils.getGeetest();
                                    }
                                }
                            }

                            @Override
                            public void onFailured(String code, String errorInfo) {
                                ToastShowUtils.showFailedToast(errorInfo);
                            }


                        });

            } else {
                ToastShowUtils.showTipToast("手机号码格式有误");
            }
        } else if (view.getId() == R.id.tv_privacy) {
            // Both agreement links open the shared web view screen, passing the page address and
            // the title to show.
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("url", "https://m.company.example/static/protocol/privacy.html");
            intent.putExtra("bundleTitle", "隐私协议");
            startActivity(intent);
        } else if (view.getId() == R.id.tv_service) {
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("url", "https://m.company.example/static/protocol/service.html");
            intent.putExtra("bundleTitle", "用户协议");
            startActivity(intent);
        }
    }

    /**
     * 验证手机号是否有误
     */
    private boolean verificationPhone() {
        // Trims, then removes every inner space, e.g. "138 0013 8000" becomes "13800138000", and
        // stores the result in phone as a side effect before validating.
        phone = et_phone.getText().toString().trim().replace(" ", "");
        return StringUtils.isPhoneNumbValid(phone);
    }

    /**
     * 登录
     */
    private void login() {
        // Builds the login body from the phone stored by verificationPhone and the typed code;
        // onClick has already checked both before calling this.
        JSONObject loginRequestModel = new JSONObject();
        try {
            loginRequestModel.put("source", 14);
            //app版本号
            loginRequestModel.put("version", DeviceHelper.getAppVersion());
            //登录方式
            loginRequestModel.put("loginType", 1);
            loginRequestModel.put("geetest", null);
            // 手机验证码
            loginRequestModel.put("authorCode", et_code.getText());
            loginRequestModel.put("phone", phone);
            loginRequestModel.put("ip", DeviceHelper.getNetworkIP());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelper.getInstance()
                .appendUrl("/userprod/user/login")
                .addJsonParam(loginRequestModel.toString())
                .jsonPost(new HttpCallBack<SCUserInfoResponse>(this) {
                    @Override
                    public void onSuccessed(SCUserInfoResponse response) {
                        // A null response is ignored, leaving the user on this screen with no
                        // message.
                        if (response != null) {
                            System.out.println("SCUserInfoResponse==" + response.getUserId());
                            updateUserInfo(response);
                        }
                    }

                    @Override
                    public void onFailured(String code, String errorInfo) {
                        ToastShowUtils.showFailedToast(errorInfo);
                    }
                });
    }

    /**
     * Fetches buyer details for a user id and only prints the result; failures show the server's
     * error text.
     */
    private void buyerDetail(Long userId) {
        System.out.println("开始获取买手信息"+userId);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        HttpHelper.getInstance()
                .appendUrl("/userprod/buyerProd/getBuyerDetailByUserId")
                .addGetParam(params)
                .get(new HttpCallBack<SCBuyerInfoResponse>(this) {
                    @Override
                    public void onSuccessed(SCBuyerInfoResponse scBuyerInfoResponse) {
                        System.out.println("buyerDetail"+scBuyerInfoResponse.toString());
                    }
                    @Override
                    public void onFailured(String code, String errorInfo) {
                        ToastShowUtils.showFailedToast(errorInfo);
                    }

                });
    }

    /**
     * 保存登录返回的用户信息
     */
    private void updateUserInfo(BaseResponseModel userInfoResponse) {
        // The login response's data is expected to be the user-info model; when it is null the
        // method logs and returns without navigating.
        SCUserInfoResponse scUserInfoResponse = (SCUserInfoResponse) userInfoResponse.getData();
        if (scUserInfoResponse == null) {
            Log.e("updateUserInfo", "userInfoResponse == null");
            return;
        }
        SCUserInfoConfig.saveUserinfo(scUserInfoResponse);

        Log.i("getIsPurchaser==", String.valueOf(scUserInfoResponse.getIsPurchaser()));
        Log.i("buyerId==", String.valueOf(scUserInfoResponse.getBuyerId()));
        // The saved username is what initViews prefills into the phone field on the next visit.
        SPUtils.saveString(this, "LAST_PHONE", scUserInfoResponse.getUsername());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = new Date();
        sdf.format(date);

        SCUserInfoConfig.deleteMessageInfo();
        //跳转首页
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes this screen and anything beneath it, so Back from the
        // home screen does not come back to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown would keep ticking on this gone screen's button.
        if (codeCountDownUtils != null) {
            codeCountDownUtils.cancel();
        }
    }
}
