/*
 * Helpers shared by models: null-tolerant JSON string reads, number text turned into two-digit
 * strings, map puts that skip nulls, and stopping network work through the shared NetWorkManager.
 */
package com.qualeria.culturalPt.base;

import android.util.Log;

import com.qualeria.culturalPt.network.NetWorkManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseModel {

    public NetWorkManager networkManager = NetWorkManager.getInstance();


    /**
     * Returns null if json or key is null, and an empty string when the key is missing, holds JSON
     * null, or cannot be read.
     */
    protected String getString(JSONObject json, String key) {
        String strResult = "";
        if (json == null || key == null)
            return null;
        try {

            if (json.has(key)) {
                if (!json.isNull(key)) {
                    strResult = json.getString(key);
                }
            }
        } catch (JSONException e) {
            Log.d("解析json错误", "key:" + key);
            e.printStackTrace();
        }
        return strResult;
    }


    /**
     * Truncates toward zero and pads a single digit with a leading zero: "5.7" gives "05" and
     * "12.9" gives "12"; null, empty or "null" give "0", and non-numeric text makes
     * Double.parseDouble throw NumberFormatException.
     */
    public String getInteger(String number) {
        String digits = "0";
        if (number == null || number.equals("") || number.equals("null")) {

        } else {
            double objNumber = Double.parseDouble(number);
            digits = "" + (int) objNumber;
            if (digits.length() == 1) {
                digits = "0" + digits;
            }
        }
        return digits;

    }


    /**
     * Skips null values, so callers can pass optional fields without checking them first.
     */
    public void putMap(Map<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * 停止network
     */
    public void connectionStop() {
        if (networkManager != null) {
            NetWorkManager.connectionStop();
        }
    }
}
