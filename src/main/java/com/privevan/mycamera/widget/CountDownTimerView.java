/*
 * Shows a countdown split into hour, minute, second and millisecond TextViews from an inflated
 * layout. setCountDown fixes the end time against the elapsed-realtime clock and shows the full
 * duration. Ticking runs only while the window is visible, the view is shown and resume() has been
 * called; updateTicking derives running from these. Each tick reads the time left, refreshes the
 * views and posts the next tick, until no time is left.
 */
package com.privevan.mycamera.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.privevan.mycamera.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("AppCompatCustomView")
public class CountDownTimerView extends FrameLayout {
    private final String TAG = "CountDownTimerView";

    TextView hourView;
    TextView minuteView;
    TextView secondView;
    TextView miliView;

    private long baseOffset;
    private long interval;
    /**
     * Absolute elapsedRealtime value at which the countdown reaches zero, so wall-clock changes do
     * not affect it.
     */
    private long endTime;

    private boolean attached;
    private boolean started;
    private boolean running;

    /**
     * Checks running again, so a tick that is already posted does not restart the loop after
     * ticking stops.
     */
    private final Runnable tickRunnable = new Runnable() {
        public void run() {
            if (running) {
                scheduleTick();
            }
        }
    };

    public CountDownTimerView(Context context) {
        this(context, null);
    }


    public CountDownTimerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_count_down, this);

        hourView = findViewById(R.id.tv_hour);
        minuteView = findViewById(R.id.tv_minite);
        secondView = findViewById(R.id.tv_second);
        miliView = findViewById(R.id.tv_mili);
    }

    private void scheduleTick() {
        long remainTime = endTime - SystemClock.elapsedRealtime();
        if (remainTime <= 0) {
            onFinished();
        } else {
            long lastTickStart = SystemClock.elapsedRealtime();
            updateViews(remainTime);

            // Aims the next tick at one interval after this tick started. Example: interval 1000
            // and a 3 ms update give 997. With only 400 ms left the delay is 397, so the final
            // tick lands at zero and sees remainTime <= 0.
            long delay;
            if (remainTime < interval) {
                delay = remainTime - (SystemClock.elapsedRealtime() - lastTickStart);
            } else {
                delay = interval - (SystemClock.elapsedRealtime() - lastTickStart);
                // An update that overran skips whole intervals: 2500 ms late with interval 1000
                // goes -1500, -500, then 500. interval must be positive for this loop to end.
                while (delay < 0) {
                    delay += interval;
                }
            }

            delay = delay < 0 ? 0 : delay;

            postDelayed(tickRunnable, delay);
        }
    }

    private void onFinished() {
        // The loop has ended, so a later setCountDown and resume() start it again.
        running = false;
    }

    private String formatTime(long time) {
        // Formats the duration as a GMT+8 time of day, so the hour field reads hours + 8, which
        // the code below corrects. This holds only for durations under 16 hours, before that field
        // wraps past 23. SS prints the milliseconds with at least two digits.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss SS", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        String timeStr = format.format(time).replace(" ", ":");
        Log.d(TAG, "jdoe: " +timeStr);
        String[] times = timeStr.split(":");
        int hour = Integer.parseInt(times[0]);
        Log.d(TAG, "jdoe: " + "before transform " + hour);
        hour = hour - 8;
        Log.d(TAG, "jdoe: " + hour);
        if (hour < 10) {
            times[0] = "0" + hour;
        } else {
            times[0] = hour + "";
        }

        // Example: 3,723,450 ms formats as 09:02:03 450 and returns "01 : 02 : 03 : 450".
        return times[0] + " : " + times[1] + " : " + times[2] + " : " + times[3];
    }

    private void updateViews(long time) {
        String formattedTime = formatTime(time);
        // Splitting on ":" keeps the spaces around each part, so the views show values such as "01
        // " and " 02 ".
        String[] times = formattedTime.split(":");

        hourView.setText(times[0]);
        minuteView.setText(times[1]);
        secondView.setText(times[2]);
        miliView.setText(times[3]);
    }

    private void updateTicking() {
        boolean newState = attached && started && isShown();
        if (newState != running) {
            // Set first, so a countdown that has already run out leaves running false.
            running = newState;
            if (newState) {
                scheduleTick();
            } else {
                removeCallbacks(tickRunnable);
            }
        }
    }

    /**
     * Does not start ticking; resume() does that. A loop that is already running picks up the new
     * end time and interval on its next tick.
     */
    public void setCountDown(long time, long interval) {
        this.baseOffset = time;
        this.interval = interval;

        this.endTime = SystemClock.elapsedRealtime() + baseOffset;

        updateViews(baseOffset);
    }

    public void resume() {
        started = true;
        updateTicking();
    }

    public void pause() {
        started = false;
        updateTicking();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        updateTicking();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateTicking();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // attached becomes true only here, once the window turns VISIBLE.
        attached = visibility == VISIBLE;
        updateTicking();
    }
}
