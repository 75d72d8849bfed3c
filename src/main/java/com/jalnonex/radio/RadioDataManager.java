/*
 * Reads radio.json from the app's assets once and parses it into a configuration model, a UI model
 * and an ordered list of radios. getInstance then hands the same instance to every caller. The
 * constructor fills each part from the top-level keys config, ui and radios. A missing key leaves
 * that part null or empty, and an unreadable asset falls back to parsing an empty object, so
 * callers always get an instance.
 */
package com.jalnonex.radio;

import android.content.Context;

import com.jalnonex.radio.model.ConfigureModel;
import com.jalnonex.radio.model.RadioModel;
import com.jalnonex.radio.model.UIConfigModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Gives the app's configuration, UI settings and radios, read once from the radio.json asset.
 */
public class RadioDataManager {
    private static final String DATA_FILE = "radio.json";
    static RadioDataManager instance;

    private ConfigureModel configure;
    private UIConfigModel uiConfig;
    private final ArrayList<RadioModel> radios = new ArrayList<>();

    public static synchronized RadioDataManager getInstance(Context context) {
        if (instance == null) {
            try (Scanner scanner = new Scanner(context.getAssets().open(DATA_FILE), "UTF-8")) {
                // The \A delimiter makes next() return the whole stream as one token, so the full
                // file reaches the constructor as one string.
                instance = new RadioDataManager(scanner.useDelimiter("\\A").next());
            } catch (IOException e) {
                e.printStackTrace();
                // An asset that can't be read still yields a shared instance, built from an empty
                // object, so getConfigure and getUIConfig return null and the radio list stays
                // empty.
                instance = new RadioDataManager("{}");
            }
        }
        return instance;
    }

    RadioDataManager(String json) {
        try {
            JSONObject data = new JSONObject(json);
            JSONObject config = data.optJSONObject("config");
            configure = config != null ? new ConfigureModel(config) : null;
            JSONObject ui = data.optJSONObject("ui");
            uiConfig = ui != null ? new UIConfigModel(ui) : null;
            JSONArray list = data.optJSONArray("radios");
            // The list != null test sits in the loop condition, so a missing radios key gives zero
            // iterations instead of a null dereference.
            for (int i = 0; list != null && i < list.length(); i++) {
                radios.add(new RadioModel(list.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ConfigureModel getConfigure() {
        return configure;
    }

    public UIConfigModel getUIConfig() {
        return uiConfig;
    }

    public RadioModel getSingleRadio() {
        return radios.isEmpty() ? null : radios.get(0);
    }

    /** At most max radios, in the data file's order. */
    public ArrayList<RadioModel> getListRadios(int max) {
        // The sublist is copied into a new list, so callers can't change the manager's own list;
        // for example, with 3 radios, max 5 gives all 3 and max 2 gives the first 2.
        return new ArrayList<>(radios.subList(0, Math.min(max, radios.size())));
    }
}
