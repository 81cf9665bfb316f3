// Stand-in for ViewAnimator's AnimationBuilder (com.github.florent37.viewanimator), written from this app's calls.
package com.github.florent37.viewanimator;

import android.animation.ObjectAnimator;
import android.view.View;

/** Adds ObjectAnimators for its views to the ViewAnimator it belongs to. */
public class AnimationBuilder {
    private final ViewAnimator animator;
    private final View[] views;

    AnimationBuilder(ViewAnimator animator, View[] views) {
        this.animator = animator;
        this.views = views;
    }

    private AnimationBuilder property(String name, float... values) {
        for (View view : views) animator.animators.add(ObjectAnimator.ofFloat(view, name, values));
        return this;
    }

    public AnimationBuilder pivotX(float pivotX) {
        for (View view : views) view.setPivotX(pivotX);
        return this;
    }

    public AnimationBuilder pivotY(float pivotY) {
        for (View view : views) view.setPivotY(pivotY);
        return this;
    }

    public AnimationBuilder rotation(float... values) {
        return property("rotation", values);
    }

    public AnimationBuilder translationY(float... values) {
        return property("translationY", values);
    }

    /** Scales x and y. */
    public AnimationBuilder scale(float... values) {
        property("scaleX", values);
        return property("scaleY", values);
    }

    /** Duration of the whole animation, in ms. */
    public AnimationBuilder duration(long duration) {
        animator.duration = duration;
        return this;
    }

    /** Further views, animated together with these. */
    public AnimationBuilder andAnimate(View... views) {
        return new AnimationBuilder(animator, views);
    }

    public ViewAnimator start() {
        animator.start();
        return animator;
    }
}
