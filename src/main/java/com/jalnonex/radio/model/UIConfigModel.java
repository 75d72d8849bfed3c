/*
 * Holds the is_full_bg and ui_player integers of the ui object; optInt makes a missing or
 * non-numeric key read as 0.
 */
package com.jalnonex.radio.model;

import org.json.JSONObject;

public class UIConfigModel {
    private final int isFullBg;
    private final int uiPlayer;

    public UIConfigModel(JSONObject json) {
        isFullBg = json.optInt("is_full_bg");
        uiPlayer = json.optInt("ui_player");
    }

    public int getIsFullBg() {
        return isFullBg;
    }

    public int getUiPlayer() {
        return uiPlayer;
    }
}
