/*
 * Robolectric tests run MainActivity through its lifecycle and check the screen, the keypad's
 * touch and key handling, the offer wall answers, sound output, the hourly ad alarm, the static
 * calls through l and AudioPlayer's format checks. PcmTrack replaces AudioTrack's native hooks so
 * that written samples can be counted and track setup can be made to fail. Its static fields carry
 * over between tests, so each test that relies on them sets or resets them. The helpers build real
 * touch and key events and drain the main looper, so posted work, dialogs and toasts appear before
 * the asserts.
 */
package com.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.coolfungame.mountainrider.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// Every test shares one sandbox configuration: the engine's JNI library loads once per JVM.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.PcmTrack.class)
public class MainActivityTest {
    /** Robolectric's AudioTrack, which also counts the 16-bit samples written to it and can fail its setup. */
    @Implements(AudioTrack.class)
    public static class PcmTrack extends ShadowAudioTrack {
        /**
         * The running total of sizes from every native_write_short call; the sound test resets it
         * before counting.
         */
        static int samplesWritten;
        /**
         * Zero lets setup proceed normally; any other value is returned as setup's own result, as
         * -20 is in the AudioPlayer test.
         */
        static int setupResult;

        /**
         * Robolectric uses this only when its signature matches the framework's native_setup for
         * the SDK level in use.
         */
        @Implementation
        protected int native_setup(Object track, Object attributes, int[] sampleRate, int channelMask, int channelIndexMask,
                int audioFormat, int bufferSize, int mode, int[] sessionId, android.os.Parcel attributionSource,
                long nativeTrack, boolean offload, int encapsulationMode, Object tunerConfiguration, String opPackageName) {
            return setupResult != 0 ? setupResult : super.native_setup(track, attributes, sampleRate, channelMask,
                    channelIndexMask, audioFormat, bufferSize, mode, sessionId, attributionSource, nativeTrack, offload,
                    encapsulationMode, tunerConfiguration, opPackageName);
        }

        @Implementation
        protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
            // Reports every sample as written and plays nothing.
            samplesWritten += size;
            return size;
        }
    }

    private static MainActivity start() {
        // Runs create, start and resume and makes the activity visible, so the tests find the game
        // view and keypad already built.
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static void idle() {
        // Runs only the tasks that are already due; delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int[] center(KeyPad.KeyView key) {
        int[] location = new int[2];
        key.getLocationInWindow(location);
        // Uses window coordinates, the same frame onTouchEvent subtracts key positions in; a
        // 100-pixel key at (10, 500) gives (60, 550).
        return new int[] {location[0] + key.getWidth() / 2, location[1] + key.getHeight() / 2};
    }

    /** Sends a touch event whose pointers, with ids 0, 1, ..., lie at the given points. */
    private static void touch(MainActivity activity, int action, int[]... points) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; meta state, buttons, device, edge flags, source
        // and flags are 0 and precision is 1, none of which onTouchEvent reads.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, points.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static void press(MainActivity activity, int keyCode) {
        // Only a down event is sent, which is all onKeyDown handles.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void startDismissesLoadingAndShowsThePaintedGameWithItsKeypad() {
        MainActivity activity = start();
        // Both checks show the loading dialog is gone after startup.
        assertNull(MainActivity.progressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        FrameLayout layout = (FrameLayout) activity.findViewById(android.R.id.content);
        FrameLayout game = (FrameLayout) layout.getChildAt(0);
        GameView view = (GameView) game.getChildAt(0);
        assertEquals(5, activity.keyPad.keys.size());
        // One GameView plus the five key views that the KeyPad added to the same layout.
        assertEquals(6, game.getChildCount());
        Bitmap buffer = view.getBuffer();
        // A buffer left untouched or uniform fails these checks: the corner must not be opaque
        // black and must differ from the centre.
        assertNotEquals(0xFF000000, buffer.getPixel(0, 0));
        assertNotEquals(buffer.getPixel(0, 0), buffer.getPixel(buffer.getWidth() / 2, buffer.getHeight() / 2));

        // The ad helper is only checked after a second of looper time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(activity.adHelper);
    }

    @Test
    public void eachFingerPressesItsKeyAndLiftingItReleasesOnlyThatKey() {
        MainActivity activity = start();
        KeyPad.KeyView up = activity.keyPad.keys.get(1);
        KeyPad.KeyView left = activity.keyPad.keys.get(3);
        Bitmap buffer = activity.gameView.getBuffer();
        Bitmap before = buffer.copy(buffer.getConfig(), false);
        int size = up.getLayoutParams().width;

        touch(activity, MotionEvent.ACTION_DOWN, center(up));
        // Action 5 with index 1 shifted in gives 0x105, so getActionIndex is 1 and pointer 1, at
        // the left key, presses it while pointer 0 keeps holding up.
        touch(activity, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, center(up), center(left));
        assertFalse(buffer.sameAs(before));
        // A pressed key's layout grows by 4 pixels each way.
        assertEquals(size + 4, up.getLayoutParams().width);
        assertEquals(size + 4, left.getLayoutParams().height);

        // Lifting pointer 1 releases left only; up stays pressed until the final ACTION_UP for
        // pointer 0.
        touch(activity, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, center(up), center(left));
        assertEquals(size, left.getLayoutParams().width);
        assertEquals(size + 4, up.getLayoutParams().width);
        touch(activity, MotionEvent.ACTION_UP, center(up));
        assertEquals(size, up.getLayoutParams().width);
        assertEquals(-1, up.touchId);
    }

    @Test
    public void menuHidesAndShowsTheKeypad() {
        MainActivity activity = start();
        KeyPad.KeyView space = activity.keyPad.keys.get(0);
        press(activity, KeyEvent.KEYCODE_MENU);
        // Hiding removes the key views from their parent and empties the list; showing again puts
        // this same key back into the layout.
        assertNull(space.getParent());
        assertTrue(activity.keyPad.keys.isEmpty());
        press(activity, KeyEvent.KEYCODE_MENU);
        assertNotNull(space.getParent());
        assertEquals(5, activity.keyPad.keys.size());
    }

    @Test
    public void backShowsTheOfferWallThenEachAnswerToastsAndFinishes() {
        MainActivity activity = start();
        press(activity, KeyEvent.KEYCODE_BACK);
        // No Thanks answers DECLINE and the later cancel answers BACK; each path toasts its own
        // text and finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Exit with No Thanks, Good Bye.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        activity = start();
        press(activity, KeyEvent.KEYCODE_BACK);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        assertEquals("Exit with Back Press Good Bye.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void soundPlaysFromEachPositionCallbackUnlessPaused() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The listener is wired by hand to the started activity's player, so its callbacks can be
        // fired directly.
        PlaybackListener callback = new PlaybackListener(controller.get().audioPlayer);
        PcmTrack.samplesWritten = 0;
        callback.onPeriodicNotification(null);
        // Each callback writes 1024 samples while the activity runs; while it is paused a callback
        // writes none, and after resume the marker callback writes another 1024.
        assertEquals(1024, PcmTrack.samplesWritten);

        controller.pause();
        callback.onPeriodicNotification(null);
        assertEquals(1024, PcmTrack.samplesWritten);
        controller.resume();
        callback.onMarkerReached(null);
        assertEquals(2048, PcmTrack.samplesWritten);
    }

    @Test
    public void theAlarmBroadcastShowsAnAd() throws Exception {
        MainActivity activity = start();
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Sending the alarm's PendingIntent delivers the broadcast to AdReceiver; the ad stub logs
        // its section id under the xappad tag, and that entry must contain AdReceiver.appId.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        idle();
        assertTrue(ShadowLog.getLogsForTag("xappad").get(0).msg.contains(AdReceiver.appId));
    }

    @Test
    public void theEngineHostCallsGiveTheirResults() {
        MainActivity activity = start();
        // Expected results: the id of an existing resource, 0 for a missing one, a negative order
        // for "apple" before "pear", and "%s" filled with "12".
        assertEquals(R.drawable.up, l.c("drawable/up"));
        assertEquals(0, l.c("drawable/none"));
        assertTrue(l.d("apple", "pear") < 0);
        assertEquals("score 12", l.g("score %s", "12"));

        // With activity checking on, starting an intent that nothing resolves throws, so the call
        // answers 0. Once a handler is registered for that exact intent, it answers 1 and the
        // start is recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(0, l.s(Intent.ACTION_VIEW, "market://details", "text/plain"));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("market://details"), "text/plain");
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "market";
        handler.activityInfo.name = "market.Details";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, handler);
        assertEquals(1, l.s(Intent.ACTION_VIEW, "market://details", "text/plain"));
        assertEquals("market://details", shadowOf(activity).getNextStartedActivity().getDataString());

        // The no-argument call shows the offer wall on the UI thread; declining closes it without
        // finishing the activity, unlike Back.
        l.c();
        idle();
        AlertDialog wall = ShadowAlertDialog.getLatestAlertDialog();
        wall.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(wall.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void audioPlayerRefusesUnsupportedFormatsAndTracksThatFailToInitialize() {
        AudioPlayer player = new AudioPlayer();
        // 12-bit samples and 6 channels are refused with 0; 2 channels of 8-bit samples give 1.
        assertEquals(0, player.startPlayback(22050, 1, 12, 4096));
        assertEquals(0, player.startPlayback(22050, 6, 16, 4096));
        assertEquals(1, player.startPlayback(22050, 2, 8, 4096));

        // A nonzero native setup result makes the track fail to initialize, and startPlayback then
        // answers 0; the finally resets the value because the static outlives this test.
        PcmTrack.setupResult = -20;
        try {
            assertEquals(0, player.startPlayback(22050, 1, 16, 4096));
            player.release();
        } finally {
            PcmTrack.setupResult = 0;
        }
    }

    @Test
    public void keySizesStepDownWithScreenWidth() {
        // Each pair is a screen width in dp and the expected key width. With mdpi one dp is one
        // pixel, and 320 giving 80 while 319 gives 60 puts that step's boundary at 320 inclusive.
        int[][] widthsAndSizes = {{1280, 150}, {800, 100}, {320, 80}, {319, 60}};
        for (int[] widthAndSize : widthsAndSizes) {
            RuntimeEnvironment.setQualifiers("w" + widthAndSize[0] + "dp-h1000dp-mdpi");
            KeyPad keyPad = new KeyPad(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
            keyPad.show();
            KeyPad.KeyView space = keyPad.keys.get(0);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) space.getLayoutParams();
            assertEquals(widthAndSize[1], params.width);
        }
    }
}
