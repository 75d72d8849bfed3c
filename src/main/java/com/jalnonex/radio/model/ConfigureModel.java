/*
 * Holds the url_endpoint and api_key values of the config object; optString turns a missing key
 * into an empty string, so neither getter returns null.
 */
package com.jalnonex.radio.model;

import org.json.JSONObject;

public class ConfigureModel {
    private final String urlEndPoint;
    private final String apiKey;

    public ConfigureModel(JSONObject json) {
        urlEndPoint = json.optString("url_endpoint");
        apiKey = json.optString("api_key");
    }

    public String getUrlEndPoint() {
        return urlEndPoint;
    }

    public String getApiKey() {
        return apiKey;
    }
}
