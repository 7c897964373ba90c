/*
 * Ends the activity once the confirmation answers, first showing a goodbye toast for a decline or
 * a back press.
 */
package com.google;

import android.widget.Toast;

import com.ironsource.mobilcore.ConfirmationResponse;

final class ExitConfirmationHandler implements ConfirmationResponse {
    final MainActivity activity;

    ExitConfirmationHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirmation(ConfirmationResponse.TYPE response) {
        if (ConfirmationResponse.TYPE.DECLINE.equals(response)) {
            Toast.makeText(this.activity, "Exit with No Thanks, Good Bye.", Toast.LENGTH_LONG).show();
        } else if (ConfirmationResponse.TYPE.BACK.equals(response)) {
            Toast.makeText(this.activity, "Exit with Back Press Good Bye.", Toast.LENGTH_LONG).show();
        }
        // Any other response type shows no toast but still finishes the activity.
        this.activity.finish();
    }
}
