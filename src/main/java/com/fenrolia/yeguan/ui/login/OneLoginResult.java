package com.fenrolia.yeguan.ui.login;

/**
 * Both callbacks default to no-ops, so subclasses override only what they need.
 */
public abstract class OneLoginResult {
    /**
     * tokenlistener
     */

    public void onResult() {

    }

    /**
     * for oneLoginHelper url listener
     */
    public void onResult(int page) {

    }
}
