// Stand-in for the Geetest GT3 SDK's listener of the captcha flow.
package com.geetest.sdk;

public abstract class GT3Listener {
    // The flow was started; the app fetches the register answer (api1) now.
    public abstract void onButtonClick();

    public abstract void onDialogReady(String duration);

    public abstract void onStatistics(String statistics);

    public abstract void onReceiveCaptchaCode(int code);

    // The captcha was solved: JSON with geetest_challenge, geetest_validate and geetest_seccode.
    public abstract void onDialogResult(String result);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);

    public abstract void onClosed(int closeType);
}
