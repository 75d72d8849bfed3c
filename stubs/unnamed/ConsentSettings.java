// Stand-in for the ad consent SDK's settings: privacy options are not required unless a test sets it.
package unnamed;

import android.content.Context;

public class ConsentSettings {
    private static ConsentSettings instance;
    private boolean privacyOptionsRequired;

    public static synchronized ConsentSettings getInstance(Context context) {
        if (instance == null) instance = new ConsentSettings();
        return instance;
    }

    public boolean isPrivacyOptionsRequired() {
        return privacyOptionsRequired;
    }

    public void setPrivacyOptionsRequired(boolean required) {
        privacyOptionsRequired = required;
    }
}
