/*
 * Sends one ad event per call to a statistics address as an HTTP GET, each on a new thread, so the
 * caller never waits and reports can arrive in any order. Success or failure is only logged.
 */
package com.game.zw.network;

import android.util.Log;

import com.cocos.utils.CommConfig;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Reports ad events to the statistics address as the query of an HTTP GET, off the main thread.
 * The address is CommConfig.GET_SHOW_AD_URL unless the system property ad.url names another.
 */
public class BusinessSystem {

    private static final String TAG = "BusinessSystem";

    public static void adStatistics(int jxmId, String adName, int status, int posType, String msg) {
        // The property is read on every call, so a test can point reports at a local server while
        // the code is running.
        final String address = System.getProperty("ad.url", CommConfig.GET_SHOW_AD_URL);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    // Both strings are URL-encoded. An empty msg gives "msg=", and a null one
                    // throws inside the try and is only logged.
                    String query = "jxmId=" + jxmId + "&adName=" + URLEncoder.encode(adName, "UTF-8")
                            + "&status=" + status + "&posType=" + posType + "&msg=" + URLEncoder.encode(msg, "UTF-8");
                    // The query is joined with "&" when the address already has one, and with "?"
                    // otherwise.
                    URL url = new URL(address + (address.contains("?") ? "&" : "?") + query);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    // getResponseCode is what actually sends the request. The response body is
                    // never read.
                    Log.d(TAG, url + " -> " + connection.getResponseCode());
                } catch (Exception e) {
                    Log.e(TAG, "adStatistics failed: " + e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
