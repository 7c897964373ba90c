/*
 * Confirmation callback that keeps the activity but ignores every response, so the user's choice
 * triggers nothing here.
 */
package com.google;

import com.ironsource.mobilcore.ConfirmationResponse;

final class ConfirmationIgnoreListener implements ConfirmationResponse {
    final MainActivity activity;

    ConfirmationIgnoreListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * No response leads to any action here.
     */
    @Override
    public final void onConfirmation(ConfirmationResponse.TYPE response) {
    }
}
