// Stand-in for ViewAnimator (com.github.florent37.viewanimator), written from this app's calls.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Collects the animations of one or more builders and plays them together as an AnimatorSet. */
public class ViewAnimator {
    final List<Animator> animators = new ArrayList<>();
    long duration = 300;

    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(new ViewAnimator(), views);
    }

    void start() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        set.start();
    }
}
