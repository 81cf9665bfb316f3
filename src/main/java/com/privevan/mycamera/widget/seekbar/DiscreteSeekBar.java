/*
 * Maps touch x to an integer between min and max, clamps it, stores it, and tells the listener
 * only when it changes. onDraw places the thumb on the same inset track, so drawing and touch
 * agree.
 */
package com.privevan.mycamera.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Integer seek bar over min..max (min may be negative). While dragged it shows the value above the
 * thumb. Changes made by setProgress report fromUser = false.
 */
public class DiscreteSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int min = 0, max = 100, progress;
    private boolean dragging;
    private OnProgressChangeListener listener;

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int value) {
        update(value, false);
    }

    private void update(int value, boolean fromUser) {
        // Clamping pins drags past either end to min or max; an unchanged value returns early, so
        // the listener never hears repeats.
        value = Math.max(min, Math.min(max, value));
        if (value == progress) return;
        progress = value;
        invalidate();
        if (listener != null) listener.onProgressChanged(this, value, fromUser);
    }

    /**
     * A 12dp inset at both ends keeps the 8dp-radius thumb from being clipped at min or max.
     */
    private float pad() {
        return 12 * density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = true;
            // DOWN falls through, so the press itself sets the value.
            case MotionEvent.ACTION_MOVE:
                // With width 300 px at density 2, pad is 24 and the track 252; x = 150 gives f =
                // 0.5, so with min -50 and max 50 the value is -50 + 50 = 0.
                float f = (event.getX() - pad()) / (getWidth() - 2 * pad());
                update(min + Math.round(f * (max - min)), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Redraws to hide the value label.
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the layout; height defaults to 48dp.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (48 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * 2 / 3f, left = pad(), right = getWidth() - pad();
        // The max > min check avoids dividing by zero when the range is empty; the thumb then sits
        // at the left.
        float x = max > min ? left + (right - left) * (progress - min) / (max - min) : left;
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.parseColor("#66ffffff"));
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(Color.parseColor("#257dff"));
        canvas.drawLine(left, y, x, y, paint);
        canvas.drawCircle(x, y, 8 * density, paint);
        if (dragging) {
            paint.setColor(Color.WHITE);
            // The value is drawn 14dp above the track, clear of the thumb's 8dp radius.
            canvas.drawText(String.valueOf(progress), x, y - 14 * density, paint);
        }
    }
}
