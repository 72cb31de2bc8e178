// Stand-in for the AMap search SDK's PoiSearch: searches the stand-in place list by keyword within
// the search bound, nearest to its centre first, one page of the query at a time, answering
// asynchronously on the main looper. Place types and the query's city are not used.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PoiSearch {
    private final Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) throws AMapException {
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    /** The search runs later, with the bound set by then. */
    public void searchPOIAsyn() {
        StandInPlaces.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<PoiItem> found = new ArrayList<>();
                for (PoiItem place : StandInPlaces.PLACES) {
                    if (StandInPlaces.matches(mQuery.mKeyword, place.getTitle(), place.getSnippet())
                            && (mBound == null || StandInPlaces.distance(mBound.mCenter, place.getLatLonPoint()) <= mBound.mRadius)) {
                        found.add(place);
                    }
                }
                if (mBound != null) {
                    Collections.sort(found, new Comparator<PoiItem>() {
                        @Override
                        public int compare(PoiItem a, PoiItem b) {
                            return Double.compare(StandInPlaces.distance(mBound.mCenter, a.getLatLonPoint()),
                                    StandInPlaces.distance(mBound.mCenter, b.getLatLonPoint()));
                        }
                    });
                }
                // Pages count from 1; page 0 is taken as the first page.
                int from = Math.min(found.size(), (Math.max(mQuery.mPageNum, 1) - 1) * mQuery.mPageSize);
                int to = Math.min(found.size(), from + mQuery.mPageSize);
                if (mListener != null) {
                    mListener.onPoiSearched(new PoiResult(new ArrayList<>(found.subList(from, to))),
                            AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String mKeyword;
        int mPageSize = 20;
        int mPageNum = 1;

        public Query(String keyword, String types, String city) {
            mKeyword = keyword;
        }

        public void setPageSize(int pageSize) {
            mPageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            mPageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint mCenter;
        final int mRadius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            mCenter = center;
            mRadius = radiusInMeters;
        }
    }
}
