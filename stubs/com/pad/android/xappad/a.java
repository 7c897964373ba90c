// Stand-in for the notification ad SDK (not available here): showing an ad only logs the section id.
package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

public class a {
    private final String sectionId;

    public a(Context context, String sectionId) {
        this.sectionId = sectionId;
    }

    public void b() {
        Log.i("xappad", "ad shown for section " + this.sectionId);
    }
}
