package com.google;

import com.ironsource.mobilcore.ConfirmationResponse;

final class ConfirmationIgnoreListener implements ConfirmationResponse {
    final MainActivity activity;

    ConfirmationIgnoreListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * No response leads to any action here. DECLINE and BACK are skipped outright, and the AGREED
     * comparison result is discarded.
     */
    @Override
    public final void onConfirmation(ConfirmationResponse.TYPE response) {
        if (!ConfirmationResponse.TYPE.DECLINE.equals(response) && !ConfirmationResponse.TYPE.BACK.equals(response)) {
            ConfirmationResponse.TYPE.AGREED.equals(response);
        }
    }
}
