/*
 * Runs activity setup in a fixed order: views, then ads, then MobileCore init. Then it dismisses
 * and clears the progress dialog, and last it hands a callback to com.umeng.a.a.a.
 */
package com.google;

import com.ironsource.mobilcore.MobileCore;

final class InitRunnable implements Runnable {
    final MainActivity activity;

    InitRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.setupViews();
        this.activity.setupAds();
        MobileCore.init(this.activity, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION);
        if (MainActivity.progressDialog != null) {
            MainActivity.progressDialog.dismiss();
            MainActivity.progressDialog = null;
        }
        com.umeng.a.a.a(new InitCallback(this));
    }
}
