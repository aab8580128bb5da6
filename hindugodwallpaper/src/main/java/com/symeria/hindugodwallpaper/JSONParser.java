/*
 * Turns name and value pairs into a query string, reads the whole response and parses it as a
 * UTF-8 JSON object.
 */
package com.symeria.hindugodwallpaper;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Fetches a URL and parses the answer as a JSON object.
 */
public class JSONParser {

    /**
     * Sends the params as the query string. A failed request or an answer that is no JSON object
     * gives an empty JSONObject, as the callers use the result without a null check.
     */
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        try {
            StringBuilder query = new StringBuilder();
            for (NameValuePair param : params) {
                // Pairs are joined with '?' and then '&', each side form-encoded: [(pid,7),(q,a
                // b)] gives ?pid=7&q=a+b; HomeFragment passes none, so the URL stays bare.
                query.append(query.length() == 0 ? "?" : "&").append(URLEncoder.encode(param.getName(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            // The query always goes in the URL, and nothing is written to a request body.
            HttpURLConnection connection = (HttpURLConnection) new URL(url + query).openConnection();
            connection.setRequestMethod(method);
            // For a status of 400 or above this throws, and the catch returns an empty object.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // A body that is an array or not JSON at all throws JSONException here.
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            Log.e("JSON Parser", "Error fetching " + url, e);
            // HomeFragment then finds no "success" key, so its getInt throws and both lists stay
            // as they were.
            return new JSONObject();
        }
    }
}
