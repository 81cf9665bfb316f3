/*
 * Shows a focus marker that, on each call to startFocusAnimation, centres itself on the given
 * point and shrinks from its full size to a fraction of that size over 300 ms. The constructor
 * reads the full width, height and end scale from styled attributes. The animator's update
 * listener passes each animated factor to updateBounds, which lays the view out around the stored
 * centre.
 */
package com.privevan.mycamera.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.Nullable;

import com.privevan.mycamera.R;

public class CameraFocus extends AppCompatImageView {

    private static final String TAG = CameraFocus.class.getSimpleName();

    private int focusWidth;
    private int focusHeight;
    /**
     * End factor of the shrink, 0.666 by default. The animator built on the first call keeps the
     * value it had then.
     */
    private float scale;

    private float centerX;
    private float centerY;

    private ValueAnimator animator;

    public CameraFocus(Context context) {
        this(context, null);
    }

    public void startFocusAnimation(float x, float y) {

        if (animator == null) {
            animator = ValueAnimator.ofFloat(1.0f, scale).setDuration(300L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    updateBounds(value);
                }
            });
        } else if (animator.isRunning()){
            // end() jumps to the final factor around the previous centre, before the new centre is
            // stored.
            animator.end();
        }

        centerX = x;
        centerY = y;


        animator.start();
    }

    /**
     * Example: focusWidth 300 and scale 0.666 give width 199, and integer division then gives left
     * = centerX - 99.
     */
    private void updateBounds(float scale) {
        int width = (int) (focusWidth * scale);
        int height = (int) (focusHeight * scale);

        int left = (int) (centerX - width / 2);
        int top = (int) (centerY - height / 2);

        layout(left, top, left + width, top + height);
    }

    public CameraFocus(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraFocus(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Styleable indices 0, 1 and 2 supply height, scale and width. Absent attributes fall back
        // to the x150 dimension and 0.666.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.camera_focus);

        focusHeight = ta.getDimensionPixelSize(0
                , context.getResources().getDimensionPixelSize(R.dimen.x150));
        focusWidth = ta.getDimensionPixelSize(2
                , context.getResources().getDimensionPixelSize(R.dimen.x150));
        scale = ta.getFloat(1, 0.666f);

        ta.recycle();
    }



}
