// Stand-in for the ad consent SDK's manager: its privacy options form is a plain dialog.
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class AdsConsentManager {
    private static final AdsConsentManager instance = new AdsConsentManager();

    public static AdsConsentManager getInstance() {
        return instance;
    }

    public void showPrivacyOptionsForm(Activity activity, DialogInterface.OnDismissListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Ad privacy options")
                .setMessage("No ad network is connected.")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(listener)
                .show();
    }
}
