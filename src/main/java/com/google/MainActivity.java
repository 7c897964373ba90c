/*
 * Hosts a game whose drawing, sound and input pass between this activity and the static calls of
 * l. onCreate stores the instance in activity, shows a loading dialog and posts InitRunnable.
 * setupViews lays the KeyPad's key views over a GameView, then hands l.i the screen size, the
 * view's bitmap buffer and the assets. The static methods below all go through the stored
 * activity, so they need onCreate to have run and they act on the newest instance. Touches press
 * and release keys, Menu toggles the keypad, Back opens the offer wall, and the lifecycle pauses,
 * resumes and releases the audio player.
 */
package com.google;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ironsource.mobilcore.MobileCore;

public class MainActivity extends Activity {
    /**
     * Static, so it is shared across instances; the tests expect it to be null once the activity
     * has started and resumed.
     */
    static ProgressDialog progressDialog;
    // The running activity, reached by the engine's static host calls through l.
    static MainActivity activity;
    com.GpZYpUhOi.ABtVlPiQO143808.a adHelper;
    private final Handler handler = new Handler();
    /**
     * Created with the activity, so the lifecycle methods and the static audio calls can use it
     * before any playback has been started.
     */
    final AudioPlayer audioPlayer = new AudioPlayer();
    GameView gameView;
    KeyPad keyPad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        progressDialog = ProgressDialog.show(this, null, "Loading...");
        // Posting lets onCreate return first, so the setup runs after the loading dialog has been
        // shown.
        this.handler.post(new InitRunnable(this));
    }

    final void setupViews() {
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        FrameLayout layout = new FrameLayout(this);
        this.gameView = new GameView(this, width, height, Bitmap.Config.RGB_565);
        layout.addView(this.gameView);
        // The KeyPad adds its key views to the same FrameLayout after the GameView, so they draw
        // on top of it; the test counts six children, the view plus five keys.
        this.keyPad = new KeyPad(this, layout);
        this.keyPad.show();
        setContentView(layout);
        l.i(width, height, 0, this.gameView.getBuffer(), getAssets());
    }

    final void setupAds() {
        // The same request code and intent give the same PendingIntent on every call, so a repeat
        // call replaces the hourly alarm instead of adding a second one. RTC does not wake the
        // device, and the first broadcast to AdReceiver comes one hour after this call.
        PendingIntent operation = PendingIntent.getBroadcast(this, 0, new Intent(this, AdReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC,
                System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR, operation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.audioPlayer.resume();
        // Posted on every resume, not only the first, 500 ms after audio resumes.
        this.handler.postDelayed(new DismissRunnable(this), 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.audioPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.audioPlayer.release();
    }

    /**
     * A finger that goes down on a key presses it; lifting that finger (or a cancelled gesture)
     * releases the key it holds.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        int pointerId = event.getPointerId(index);
        int[] location = new int[2];
        // Every event walks every key; while the keypad is hidden the list is empty and touches do
        // nothing.
        for (KeyPad.KeyView key : this.keyPad.keys) {
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                key.getLocationInWindow(location);
                // Event coordinates are window-relative, so subtracting the key's window position
                // gives key-local ones, which are then tested against the key's size.
                float x = event.getX(index) - location[0];
                float y = event.getY(index) - location[1];
                // A key already held by another finger (touchId not -1) is not taken again.
                if (key.touchId == -1 && x >= 0 && y >= 0 && x < key.getWidth() && y < key.getHeight()) {
                    key.touchId = pointerId;
                    key.setClick(true);
                    key.toggleKeyPress();
                }
            } else if (key.touchId != -1 && (action == MotionEvent.ACTION_CANCEL
                    || ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) && key.touchId == pointerId))) {
                // Move events match neither branch, so sliding a finger off a key keeps it
                // pressed. A cancel releases every held key. An up releases only the key held by
                // the lifted pointer: POINTER_UP for pointer 1 frees left but leaves up held by
                // pointer 0. toggleKeyPress thus runs once on press and once on release.
                key.toggleKeyPress();
                key.touchId = -1;
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for Menu and Back keeps the default handling, such as Back finishing the
        // activity, from running; finishing is left to the offer wall's listener.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (this.keyPad.shown) {
                this.keyPad.hide();
            } else {
                this.keyPad.show();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MobileCore.showOfferWall(this, new ExitConfirmationHandler(this));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    static void drawRegion(int startX, int startY, int endX, int endY) {
        activity.gameView.drawRegion(startX, startY, endX, endY);
    }

    static int playAudio(int sampleRate, int channels, int bits, int bufferSize) {
        return activity.audioPlayer.startPlayback(sampleRate, channels, bits, bufferSize);
    }

    static int writeAudio(short[] samples, int size) {
        return activity.audioPlayer.writePcm(samples, size);
    }

    static void showOfferWall() {
        final MainActivity current = activity;
        // The dialog is built on the UI thread, and current pins the activity in case activity is
        // replaced before the posted code runs.
        current.runOnUiThread(() -> MobileCore.showOfferWall(current, new ConfirmationIgnoreListener(current)));
    }

    static int lookup(String name) {
        // A null type works when the name carries it, as in "drawable/up"; a name that is not
        // found gives 0.
        return activity.getResources().getIdentifier(name, null, activity.getPackageName());
    }

    static int compare(String first, String second) {
        // The result is negative, zero or positive; a null first string throws
        // NullPointerException.
        return first.compareTo(second);
    }

    static String format(String format, String argument) {
        // A malformed format throws IllegalFormatException; a format with no specifier ignores the
        // argument.
        return String.format(format, argument);
    }

    static int process(String action, String uri, String mimeType) {
        Intent intent = new Intent(action);
        intent.setDataAndType(Uri.parse(uri), mimeType);
        // Returns 1 when an activity was started and 0 when none handles that action, URI and
        // type; any other exception propagates.
        try {
            activity.startActivity(intent);
            return 1;
        } catch (ActivityNotFoundException e) {
            return 0;
        }
    }
}
