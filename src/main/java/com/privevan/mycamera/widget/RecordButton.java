/*
 * Draws a circular shutter and runs the recording timer on the main looper. In RECORD mode, a tap
 * moves the state from IDLE to STARTING and reports onRecordStart. The caller then calls
 * startRecord, which sets RECORDING and posts a tick every 100 ms until a tap or the time limit
 * calls stop. stop resets the state to IDLE before it reports onRecordStop.
 */
package com.privevan.mycamera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * The shutter. In TAKE mode a tap reports onClick. In RECORD mode a tap when idle reports
 * onRecordStart, startRecord() starts the clock, and a second tap or the maximum duration
 * (WaterConstants.videoRecordDuration) reports onRecordStop.
 */
public class RecordButton extends View {

    public enum ACTION_MODE {TAKE, RECORD}

    public interface OnRecordStateChangedListener {
        void onTimeChanged(long time);

        void onClick();

        void onRecordStop();

        void onRecordStart();

        void onProgress(float progress);
    }

    /**
     * STARTING waits for the caller's startRecord, and taps in that state are ignored.
     */
    private static final int IDLE = 0, STARTING = 1, RECORDING = 2;
    private static final long TICK_MS = 100;
    /** Shows on the white bottom bar (4:3 photo) as well as over the dark preview. */
    private static final int PRIMARY = Color.parseColor("#257dff");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ACTION_MODE mode = ACTION_MODE.TAKE;
    private OnRecordStateChangedListener listener;
    private int state = IDLE;
    private long startTime;
    private int maxDuration;
    private float progress;

    /**
     * Compares elapsed time with the limit: 3000 ms of 15000 gives progress 0.2, drawn as a 72
     * degree arc. Once the time reaches the limit, the tick stops itself instead of reposting.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long time = SystemClock.uptimeMillis() - startTime;
            progress = Math.min(1f, time / (float) maxDuration);
            invalidate();
            if (listener != null) {
                listener.onTimeChanged(time);
                listener.onProgress(progress);
            }
            if (time >= maxDuration) {
                stop();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> onTap());
    }

    private void onTap() {
        // TAKE mode reports a click whatever the recording state is.
        if (mode == ACTION_MODE.TAKE) {
            if (listener != null) listener.onClick();
        } else if (state == IDLE) {
            state = STARTING;
            if (listener != null) listener.onRecordStart();
        } else if (state == RECORDING) {
            stop();
        }
    }

    public void stop() {
        // Resets first, so the listener already sees an idle button with no pending tick.
        reset();
        if (listener != null) listener.onRecordStop();
    }

    public void setActionMode(ACTION_MODE mode) {
        this.mode = mode;
        invalidate();
    }

    public void setOnRecordStateChangedListener(OnRecordStateChangedListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        // Drops any pending tick, so repeated calls never run two timers.
        handler.removeCallbacks(tick);
        state = RECORDING;
        startTime = SystemClock.uptimeMillis();
        // The limit is read here, so a change to it applies from the next recording.
        maxDuration = WaterConstants.videoRecordDuration;
        handler.postDelayed(tick, TICK_MS);
        invalidate();
    }

    public void reset() {
        handler.removeCallbacks(tick);
        state = IDLE;
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer when the view leaves the window, so no tick runs on a detached view.
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring stroke is a tenth of the radius and is centred at r - ring/2, so it stays
        // inside the view. With r = 100 the ring is 10 wide and the inner disc has radius 75.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        float ring = r / 10;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        paint.setColor(PRIMARY);
        canvas.drawCircle(cx, cy, r - ring / 2, paint);
        if (state == RECORDING) {
            paint.setColor(Color.RED);
            canvas.drawArc(cx - r + ring / 2, cy - r + ring / 2, cx + r - ring / 2, cy + r - ring / 2, -90, 360 * progress, false, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mode == ACTION_MODE.RECORD ? Color.RED : PRIMARY);
        if (state == RECORDING) {
            // While recording, the disc becomes a rounded square with half-side r/3.
            float s = r / 3;
            canvas.drawRoundRect(cx - s, cy - s, cx + s, cy + s, s / 4, s / 4, paint);
        } else {
            canvas.drawCircle(cx, cy, r - ring * 2.5f, paint);
        }
    }
}
