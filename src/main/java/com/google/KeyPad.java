/*
 * Builds five on-screen key views and places them in two columns at the bottom corners of a
 * FrameLayout, sized by screen width. show and hide add and remove the views, and the shown flag
 * makes repeated calls do nothing. keys records which views are attached. Each KeyView shrinks or
 * grows by 4 pixels when toggled and sends its key code to the native side through l.m.
 */
package com.google;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.coolfungame.mountainrider.R;

import java.util.ArrayList;
import java.util.List;

public final class KeyPad {
   public boolean shown = false;
   public List<KeyView> keys = new ArrayList<>();
   private KeyView leftKey;
   private KeyView rightKey;
   private KeyView upKey;
   private KeyView downKey;
   private KeyView spaceKey;
   private FrameLayout container;
   private int screenWidth;

   public KeyPad(Context context, FrameLayout container) {
      this.container = container;
      this.upKey = new KeyView(this, context, 14, R.drawable.up);
      this.downKey = new KeyView(this, context, 15, R.drawable.down);
      this.leftKey = new KeyView(this, context, 1, R.drawable.left);
      this.rightKey = new KeyView(this, context, 2, R.drawable.right);
      this.spaceKey = new KeyView(this, context, 32, R.drawable.space);
      // The width is read once here, so show uses the width from construction even if the display
      // later changes.
      this.screenWidth = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
   }

   /**
    * Anchors a view to the bottom-left corner with a 10-pixel side inset, and the caller's bottom
    * margin stacks the rows.
    */
   private static android.widget.FrameLayout.LayoutParams leftParams(int width, int height, int bottomMargin) {
      android.widget.FrameLayout.LayoutParams params;
      (params = new android.widget.FrameLayout.LayoutParams(width, height)).leftMargin = 10;
      params.bottomMargin = bottomMargin;
      params.gravity = Gravity.BOTTOM | Gravity.LEFT;
      return params;
   }

   private static android.widget.FrameLayout.LayoutParams rightParams(int width, int height, int bottomMargin) {
      android.widget.FrameLayout.LayoutParams params;
      (params = new android.widget.FrameLayout.LayoutParams(width, height)).rightMargin = 10;
      params.bottomMargin = bottomMargin;
      params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
      return params;
   }

   public final void show() {
      if (!this.shown) {
         this.keys.clear();
         short keySize;
         short spacing;
         // Key size and gap step down with screen width: a 1080-pixel screen falls in the 800
         // band, which gives 100-pixel keys with 20-pixel gaps.
         if (this.screenWidth >= 1280) {
            keySize = 150;
            spacing = 30;
         } else if (this.screenWidth >= 800) {
            keySize = 100;
            spacing = 20;
         } else if (this.screenWidth >= 320) {
            keySize = 80;
            spacing = 10;
         } else {
            keySize = 60;
            spacing = 10;
         }

         // Row n sits 10 + (keySize + spacing) * n above the bottom, so 100 and 20 give 250, 130
         // and 10. The left column has space on top, up in the middle and down at the bottom, and
         // the right column has left above right.
         this.container.addView(this.spaceKey, leftParams(keySize, keySize, 10 + (keySize + spacing) * 2));
         this.keys.add(this.spaceKey);
         this.container.addView(this.upKey, leftParams(keySize, keySize, 10 + (keySize + spacing) * 1));
         this.keys.add(this.upKey);
         this.container.addView(this.downKey, leftParams(keySize, keySize, 10 + (keySize + spacing) * 0));
         this.keys.add(this.downKey);
         this.container.addView(this.leftKey, rightParams(keySize, keySize, 10 + (keySize + spacing) * 1));
         this.keys.add(this.leftKey);
         this.container.addView(this.rightKey, rightParams(keySize, keySize, 10 + (keySize + spacing) * 0));
         this.keys.add(this.rightKey);
         this.shown = true;
      }
   }

   public final void hide() {
      if (this.shown) {
         this.shown = false;

         // Each recorded view is removed before the list is cleared, so the next show starts with
         // none of these keys in the container.
         for(int index = 0; index < this.keys.size(); ++index) {
            KeyView key = this.keys.get(index);
            this.container.removeView(key);
         }

         this.keys.clear();
      }
   }

   public static class KeyView extends FrameLayout {
      public int keyCode = -1;
      public int imageRes = -1;
      public int touchId = -1;
      public float offsetX;
      public float offsetY;
      private boolean pressed = false;
      final KeyPad pad;

      public KeyView(KeyPad pad, Context context, int keyCode, int imageRes) {
         super(context);
         this.pad = pad;
         this.keyCode = keyCode;
         this.imageRes = imageRes;
         this.setBackgroundResource(this.imageRes);
      }

      /**
       * The pressed flag picks the branch. When it is set, the key grows back by 4 pixels, sends
       * actions 16 and 18 for its code, and clears the flag. Otherwise the key shrinks by 4 and
       * sends 17. This branch never sets the flag, so setClick must mark the key pressed for the
       * next toggle to restore its size.
       */
      public final void toggleKeyPress() {
         if (this.pressed) {
            android.widget.FrameLayout.LayoutParams layoutParams;
            (layoutParams =
               (android.widget.FrameLayout.LayoutParams)this.getLayoutParams()
            ).width += 4;
            layoutParams.height += 4;
            this.setLayoutParams(layoutParams);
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
            l.m(4, this.keyCode, 17);
            Log.i(
                  "key event ",
               "mKeyCode: KEYUP " + this.keyCode
            );
         }
      }

      public void setClick(boolean pressed) {
         this.pressed = pressed;
      }
   }
}
