/*
 * Stand-in for the machine's camera: it holds the preview surface it is given and, whenever that
 * surface can be drawn on, fills it with a plain grey frame.
 */
package com.torlarex.stubs;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public final class CameraDevice {

    private SurfaceHolder holder;

    private final SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder created) {
            drawFrame(created);
        }

        @Override
        public void surfaceChanged(SurfaceHolder changed, int format, int width, int height) {
            drawFrame(changed);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder destroyed) {}
    };

    public void startPreview(SurfaceView surface) {
        holder = surface.getHolder();
        holder.addCallback(callback);
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            drawFrame(holder);
        }
    }

    public void stopPreview() {
        if (holder != null) {
            holder.removeCallback(callback);
            holder = null;
        }
    }

    private static void drawFrame(SurfaceHolder target) {
        Canvas canvas = target.lockCanvas();
        if (canvas == null) {
            return;
        }
        Paint border = new Paint();
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(4);
        canvas.drawColor(Color.DKGRAY);
        canvas.drawRect(2, 2, canvas.getWidth() - 2, canvas.getHeight() - 2, border);
        target.unlockCanvasAndPost(canvas);
    }
}
