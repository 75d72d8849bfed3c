/*
 * Immutable radio entry built from one element of the radios array. Each field is the optString of
 * a fixed key, so a missing key becomes an empty string, never null. The stream link is what
 * PlayerManager requires and the player plays, and artwork may need the configured end point to
 * become a full URL.
 */
package com.jalnonex.radio.model;

import android.text.TextUtils;

import org.json.JSONObject;

public class RadioModel {
    private final String name;
    private final String tags;
    private final String artWork;
    private final String linkRadio;
    private final String urlFacebook;
    private final String urlTwitter;
    private final String urlWebsite;
    private final String urlInstagram;

    public RadioModel(JSONObject json) {
        name = json.optString("name");
        tags = json.optString("tags");
        artWork = json.optString("img");
        linkRadio = json.optString("link_radio");
        urlFacebook = json.optString("url_facebook");
        urlTwitter = json.optString("url_twitter");
        urlWebsite = json.optString("url_website");
        urlInstagram = json.optString("url_instagram");
    }

    public String getName() {
        return name;
    }

    public String getTags() {
        return tags;
    }

    /** A full URL is kept as it is; a path is resolved against the end point. */
    public String getArtWork(String urlEndPoint) {
        // Example: img/a.png becomes the end point string followed directly by img/a.png, with no
        // separator added. Any value starting with http, including https, comes back unchanged,
        // and an empty value stays empty.
        if (TextUtils.isEmpty(artWork) || artWork.startsWith("http")) return artWork;
        return urlEndPoint + artWork;
    }

    public String getLinkRadio() {
        return linkRadio;
    }

    public String getUrlFacebook() {
        return urlFacebook;
    }

    public String getUrlTwitter() {
        return urlTwitter;
    }

    public String getUrlWebsite() {
        return urlWebsite;
    }

    public String getUrlInstagram() {
        return urlInstagram;
    }
}
