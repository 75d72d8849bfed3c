/*
 * Pairs a signal key with its JSON payload in public final fields, set only through the
 * package-private constructor.
 */
package unnamed;

import org.json.JSONObject;

public final class AdSignalsData {
    public final String signalKey;
    public final JSONObject signalJson;

    AdSignalsData(String signalKey, JSONObject signalJson) {
        this.signalKey = signalKey;
        this.signalJson = signalJson;
    }
}
