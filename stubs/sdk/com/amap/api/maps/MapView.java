// Stand-in for the AMap SDK's MapView: a plain (empty) layout holding an AMap, which it tells once,
// after its first layout, that the map has loaded.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap mMap = new AMap(this);
    private boolean mLaidOut;

    private final Runnable mLoaded = new Runnable() {
        @Override
        public void run() {
            mMap.onLoaded();
        }
    };

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        return mMap;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mLaidOut) {
            mLaidOut = true;
            post(mLoaded);
        }
    }

    /**
     * onCreate, onResume, onPause and onSaveInstanceState do nothing in this stub, while the SDK's
     * MapView needs them to drive its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        removeCallbacks(mLoaded);
        mMap.onDestroy();
    }
}
