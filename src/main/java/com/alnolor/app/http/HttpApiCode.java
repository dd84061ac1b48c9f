/*
 * Tells whether a response code exactly matches one of the ten fixed codes in grabarr, by a linear
 * scan; a null or empty code gives false.
 */
package com.alnolor.app.http;

import android.text.TextUtils;

public class HttpApiCode {

    private static String grabarr[] = {"140001", "140002", "140003", "140004", "140005", "140006", "140007", "140008", "500005", "500036"};

    public static boolean grabOrderDispose(String resCode) {
        if (!TextUtils.isEmpty(resCode)) {
            for (int i = 0; i < grabarr.length; i++) {
                if (resCode.equals(grabarr[i])) {
                    return true;
                }
            }
        }
        return false;
    }
}
