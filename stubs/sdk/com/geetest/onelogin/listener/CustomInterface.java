// Stand-in for Geetest OneLogin's CustomInterface: the click of an app view on the authorization page.
package com.geetest.onelogin.listener;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
