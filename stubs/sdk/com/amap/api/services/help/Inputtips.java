// Stand-in for the AMap search SDK's Inputtips: suggests the places of the stand-in list whose
// name or address contains the keyword, asynchronously on the main looper.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final InputtipsQuery mQuery;
    private InputtipsListener mListener;

    public Inputtips(Context context, InputtipsQuery query) {
        mQuery = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        mListener = listener;
    }

    public void requestInputtipsAsyn() {
        StandInPlaces.post(new Runnable() {
            @Override
            public void run() {
                List<Tip> tips = new ArrayList<>();
                for (PoiItem place : StandInPlaces.PLACES) {
                    if (StandInPlaces.matches(mQuery.mKeyword, place.getTitle(), place.getSnippet())) {
                        tips.add(new Tip(place));
                    }
                }
                if (mListener != null) {
                    // The success code is passed every time, an empty list included; the real SDK
                    // passes an error code when the request fails.
                    mListener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
