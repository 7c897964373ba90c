/*
 * Static bridge between the native MountainRider library and Java. The library loads when the
 * class is first initialized, and three methods are native. Each other method passes its arguments
 * unchanged to a static MainActivity method and returns the result.
 */
package com.google;

// JNI bridge; the native library binds to this class and its method names.
public class l {
   static {
      System.loadLibrary("MountainRider");
   }

   public static int c(String name) {
      return MainActivity.lookup(name);
   }

   public static void c() {
      MainActivity.showOfferWall();
   }

   public static int d(String first, String second) {
      return MainActivity.compare(first, second);
   }

   public static native void f();

   /**
    * Shares its name with the native no-argument f, but this overload is plain Java and goes to
    * MainActivity.drawRegion.
    */
   public static void f(int startX, int startY, int endX, int endY) {
      MainActivity.drawRegion(startX, startY, endX, endY);
   }

   public static String g(String format, String argument) {
      return MainActivity.format(format, argument);
   }

   public static native int i(int width, int height, int third, Object buffer, Object assets);

   public static native int m(int type, int keyCode, int action);

   public static int o(int sampleRate, int channels, int bits, int bufferSize) {
      return MainActivity.playAudio(sampleRate, channels, bits, bufferSize);
   }

   public static int p(short[] samples, int size) {
      return MainActivity.writeAudio(samples, size);
   }

   public static int s(String action, String uri, String mimeType) {
      return MainActivity.process(action, uri, mimeType);
   }
}
