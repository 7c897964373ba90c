package com.google;

// JNI bridge; the native library binds to this class and its method names.
public class l {
   static {
      System.loadLibrary("MountainRider");
   }

   public static int c(String first) {
      return MainActivity.lookup(first);
   }

   public static void c() {
      MainActivity.reset();
   }

   public static int d(String first, String second) {
      return MainActivity.compare(first, second);
   }

   /**
    * Native, unlike the four-int f overload, which calls into MainActivity.
    */
   public static native void f();

   public static void f(int first, int second, int third, int fourth) {
      MainActivity.input(first, second, third, fourth);
   }

   public static String g(String first, String second) {
      return MainActivity.format(first, second);
   }

   /**
    * The overloads of c and f differ only by parameters, and each resolves to a different target.
    */
   public static native int i(int first, int second, int third, Object firstObject, Object secondObject);

   public static native int m(int type, int keyCode, int action);

   public static int o(int first, int second, int third, int fourth) {
      return MainActivity.playAudio(first, second, third, fourth);
   }

   public static int p(short[] samples, int size) {
      return MainActivity.writeAudio(samples, size);
   }

   public static int s(String first, String second, String third) {
      return MainActivity.process(first, second, third);
   }
}
