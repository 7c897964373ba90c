/*
 * Creates the activity's adHelper on the first run and reuses it afterwards, calls its c, then
 * dismisses the shared progress dialog.
 */
package com.google;

final class DismissRunnable implements Runnable {
    final MainActivity activity;

    DismissRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.adHelper == null) {
            this.activity.adHelper = new com.GpZYpUhOi.ABtVlPiQO143808.a(this.activity);
        }
        this.activity.adHelper.c();
        if (MainActivity.progressDialog != null) {
            MainActivity.progressDialog.dismiss();
            // Clearing the static field makes later code skip a second dismiss.
            MainActivity.progressDialog = null;
        }
    }
}
