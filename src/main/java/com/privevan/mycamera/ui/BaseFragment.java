/*
 * Defers a page's first data load until its view has been inflated and it has been marked visible
 * to the user, whichever of the two happens last. setUserVisibleHint and onCreateView each record
 * their half of that condition and then call dispatchVisible, which runs onVisible once and sets
 * dataLoaded, so later visibility changes reach only onInvisible or nothing. Subclasses supply the
 * layout id and fill the bound views in setupContent. pageTracker stays registered from onCreate
 * to onDestroy and gets the class name on each pause and resume.
 */
package com.privevan.mycamera.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privevan.mycamera.event.EventSubscriber;

public abstract class BaseFragment extends Fragment {
    protected boolean viewCreated;
    protected boolean visibleToUser;
    protected boolean dataLoaded;
    protected View rootView;
    protected EventSubscriber pageTracker = new EventSubscriber();
    private Unbinder unbinder;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // Before onCreateView only the flag is kept, and onCreateView replays it through
        // dispatchVisible.
        if (viewCreated) {
            if (isVisibleToUser) {
                dispatchVisible();
            } else {
                onInvisible();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageTracker.register();
    }


    // Runs onVisible once, after the view exists and the page is shown.
    protected void dispatchVisible() {
        if (!viewCreated || !visibleToUser || dataLoaded)
            return;
        onVisible();
        // Set after onVisible so that repeat calls for this instance return early; nothing here
        // resets it.
        dataLoaded = true;
    }

    protected void onInvisible() {
    }

    protected void onVisible() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding must happen before setupContent so that the subclass's @BindView fields are
        // non-null when it runs.
        unbinder = ButterKnife.bind(this, rootView);
        viewCreated = true;
        setupContent();
        // A page shown before its view existed loads now.
        dispatchVisible();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pageTracker.unregister();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected abstract void setupContent();

    protected abstract int getLayoutId();

    @Override
    public void onPause() {
        super.onPause();

        // Uses the runtime subclass's simple name, compared without case, so any class named
        // SplashFragment is skipped here and in onResume.
        if (!getClass().getSimpleName().equalsIgnoreCase("SplashFragment")) {
            pageTracker.handleTag(getClass().getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        if (!getClass().getSimpleName().equalsIgnoreCase("SplashFragment")) {
            pageTracker.releaseTag(getClass().getSimpleName());
        }
    }

}
