/*
 * Owns an offscreen bitmap of fixed size that callers draw into through getBuffer, and copies it
 * onto the SurfaceView when drawRegion is called. The ready flag follows the surface lifecycle
 * callbacks, so copies are skipped while no surface exists. The surface format is always RGB_565,
 * whatever bitmap config is passed in.
 */
package com.google;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {
    private Bitmap buffer;
    private SurfaceHolder holder;
    private int width;
    private int height;
    private int format;
    private boolean ready = false;

    public GameView(Context context, int w, int h, Bitmap.Config bitmapFormat) {
        super(context);
        this.width = w;
        this.height = h;
        this.format = PixelFormat.RGB_565;
        this.holder = getHolder();
        this.holder.addCallback(this);
        this.buffer = Bitmap.createBitmap(this.width, this.height, bitmapFormat);
    }

    public final Bitmap getBuffer() {
        return this.buffer;
    }

    public final boolean drawRegion(int startX, int startY, int endX, int endY) {
        Canvas c;
        if (!this.ready) {
            return false;
        }
        // The dirty rect limits what gets repainted: the whole bitmap is drawn at the origin and
        // the locked canvas clips it to that rect. A null canvas means the lock failed.
        if ((c = this.holder.lockCanvas(new Rect(startX, startY, endX, endY))) == null) {
            return false;
        }
        c.drawBitmap(this.buffer, 0.0f, 0.0f, null);
        this.holder.unlockCanvasAndPost(c);
        return true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Repaints the full buffer using the size given at construction, not the new surface size
        // passed in.
        drawRegion(0, 0, this.width, this.height);
        Log.d("GameView", "Update: width:" + this.width + " height:" + this.height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        holder.setFormat(this.format);
        this.ready = true;
        Log.d("GameView", "surfaceCreated: width:" + this.width + " height:" + this.height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.ready = false;
    }
}
