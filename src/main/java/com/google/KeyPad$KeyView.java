package com.google;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class KeyPad$KeyView extends FrameLayout {
   public int keyCode = -1;
   public int imageRes = -1;
   public int touchId = -1;
   public float offsetX;
   public float offsetY;
   private boolean pressed = false;
   final KeyPad pad;

   public KeyPad$KeyView(KeyPad pad, Context context, int keyCode, int imageRes) {
      super(context);
      this.pad = pad;
      this.keyCode = keyCode;
      this.imageRes = imageRes;
      this.setBackgroundResource(this.imageRes);
   }

   /**
    * Each call adds or removes 4 px on both sides, so calls must alternate with setClick(true) to
    * return the key to its original size.
    */
   public final void toggleKeyPress() {
      if (this.pressed) {
         android.widget.FrameLayout.LayoutParams layoutParams;
         (layoutParams =
            (android.widget.FrameLayout.LayoutParams)this.getLayoutParams()
         ).width += 4;
         layoutParams.height += 4;
         this.setLayoutParams(layoutParams);
         // The released state sends two native events (16, then 18) before clearing the flag.
         l.m(4, this.keyCode, 16);
         l.m(4, this.keyCode, 18);
         this.pressed = false;
      } else {
         android.widget.FrameLayout.LayoutParams layoutParams;
         (layoutParams =
            (android.widget.FrameLayout.LayoutParams)this.getLayoutParams()
         ).width -= 4;
         layoutParams.height -= 4;
         this.setLayoutParams(layoutParams);
         // This branch leaves pressed false; only setClick sets it to true.
         l.m(4, this.keyCode, 17);
         Log.i(
               "key event ",
            (new StringBuilder("mKeyCode: KEYUP ")).append(this.keyCode).toString()
         );
      }
   }

   /**
    * This is the only place that sets pressed to true; toggleKeyPress only clears it.
    */
   public void setClick(boolean pressed) {
      this.pressed = pressed;
   }
}
