// Stand-in for the analytics SDK (not available here): registering a callback only logs it.
package com.umeng.a;

import android.util.Log;

public class a {
    public static void a(b callback) {
        Log.i("umeng", "callback registered: " + callback);
    }
}
