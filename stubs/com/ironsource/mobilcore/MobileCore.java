// Stand-in for the offer wall SDK and its log levels (not available here): init logs; the offer
// wall is a plain dialog whose buttons and cancel each answer the listener once.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class MobileCore {
    public enum LOG_TYPE {
        PRODUCTION
    }

    public static void init(Activity activity, String devHash, LOG_TYPE logType) {
        Log.i("MobileCore", "init " + devHash + " " + logType);
    }

    public static void showOfferWall(Activity activity, ConfirmationResponse listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Offer wall")
                .setPositiveButton("OK", (dialog, which) -> listener.onConfirmation(ConfirmationResponse.TYPE.AGREED))
                .setNegativeButton("No Thanks", (dialog, which) -> listener.onConfirmation(ConfirmationResponse.TYPE.DECLINE))
                .setOnCancelListener(dialog -> listener.onConfirmation(ConfirmationResponse.TYPE.BACK))
                .show();
    }
}
