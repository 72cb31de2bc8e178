// Stand-in for the AMap search SDK's InputtipsQuery: the typed keyword (the city is not used).
package com.amap.api.services.help;

public class InputtipsQuery {
    final String mKeyword;

    public InputtipsQuery(String keyword, String city) {
        mKeyword = keyword;
    }
}
