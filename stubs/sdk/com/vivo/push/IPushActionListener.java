// Stand-in for the vivo push SDK's IPushActionListener: receives the state code of a push action.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
