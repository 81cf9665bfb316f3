/*
 * Draws a pill-shaped switch with a white knob at the end that matches opened. Taps become onOpen
 * or onClose for the listener, which must call setOpened for the view to change.
 */
package com.privevan.mycamera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Toggle switch. A tap only asks the listener (onOpen when closed, onClose when open); the shown
 * state changes through setOpened or updateState.
 */
public class SwitchView extends View {

    public interface OnStateChangedListener {
        void onOpen(SwitchView view);

        void onClose(SwitchView view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without a listener, taps do nothing; opened is never flipped here.
        setOnClickListener(v -> {
            if (listener != null) {
                if (opened) listener.onClose(this);
                else listener.onOpen(this);
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void updateState(boolean opened) {
        setOpened(opened);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Defaults to 48x28 dp, e.g. 96x56 px at density 2, unless the parent's spec fixes or
        // limits the size.
        setMeasuredDimension(resolveSize((int) (48 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the height, so the ends are semicircles. The knob, inset by 2dp, sits at x = r
        // when closed or w - r when open; with h = 56 at density 2 its radius is 24.
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(opened ? Color.parseColor("#257dff") : Color.parseColor("#dddddd"));
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(opened ? w - r : r, r, r - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
