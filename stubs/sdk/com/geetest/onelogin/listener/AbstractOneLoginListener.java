// Stand-in for Geetest OneLogin's token listener: gets the JSON result of requestToken.
package com.geetest.onelogin.listener;

import org.json.JSONObject;

public abstract class AbstractOneLoginListener {
    public abstract void onResult(JSONObject jsonObject);
}
