// Stand-in for the push ad SDK (not available here): starting its ads only logs it.
package com.GpZYpUhOi.ABtVlPiQO143808;

import android.app.Activity;
import android.util.Log;

public class a {
    private final Activity activity;

    public a(Activity activity) {
        this.activity = activity;
    }

    public void c() {
        Log.i("ABtVlPiQO143808", "ads started for " + this.activity.getPackageName());
    }
}
