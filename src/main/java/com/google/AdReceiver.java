/*
 * Any broadcast this receiver gets leads to showAd, which builds an a from the context and the
 * static appId and calls its b.
 */
package com.google;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AdReceiver extends BroadcastReceiver {
   public static String appId = "YOUR_SECTION_ID";
   public void onReceive(Context context, Intent intent) {
      showAd(context);
   }

   public static void showAd(Context context) {
      new com.pad.android.xappad.a(context, appId).b();
   }
}
