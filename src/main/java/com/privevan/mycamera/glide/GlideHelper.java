package com.privevan.mycamera.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideHelper {

    /**
     * No instances; every member is static.
     */
    private GlideHelper() {
    }

    /**
     * Returns the Glide instance for the given context.
     */
    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * Returns Glide's photo cache directory.
     *
     * @param context A context.
     * @see #getNamedPhotoCacheDirectory(android.content.Context, String)
     */
    @Nullable
    public static File getPhotoCacheDirectory(@NonNull Context context) {
        // May return null, so check before using the directory.
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * Returns Glide's photo cache directory with the given name.
     *
     * @param context   A context.
     * @param cacheName The name of the subdirectory in which to store the cache.
     * @see #getPhotoCacheDirectory(android.content.Context)
     */
    @Nullable
    public static File getNamedPhotoCacheDirectory(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * Initializes Glide with the given builder.
     *
     * @param context A context.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Test-only per VisibleForTesting; pair with tearDownGlide so the next test starts from a
        // fresh instance.
        Glide.init(context, builder);
    }

    /**
     * Initializes Glide with the given instance.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    @Deprecated
    public static void initGlideWith(Glide glide) {
        Glide.init(glide);
    }


    /**
     * Tears down the Glide instance.
     */
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void tearDownGlide() {
        // Releases the singleton; the next Glide.get builds a new one.
        Glide.tearDown();
    }


    /**
     * Returns a request manager for the given activity.
     */
    @NonNull
    public static GlideRequests getRequestManager(@NonNull Activity activity) {
        // Each cast relies on Glide.with returning the generated GlideRequests; any other
        // RequestManager makes it throw ClassCastException.
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * Returns a request manager for the given framework fragment.
     */
    @NonNull
    @Deprecated
    public static GlideRequests getRequestManager(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * Returns a request manager for the given context.
     */
    @NonNull
    public static GlideRequests getRequestManager(@NonNull Context context) {
        // An Application context binds requests to the app lifecycle, so they are not paused or
        // cleared with an activity.
        return (GlideRequests) Glide.with(context);
    }


    /**
     * Returns a request manager for the given view.
     */
    @NonNull
    public static GlideRequests getRequestManager(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }

    /**
     * Returns a request manager for the given support fragment.
     */
    @NonNull
    public static GlideRequests getSupportFragmentRequestManager(@NonNull androidx.fragment.app.Fragment fragment) {
        // Takes the androidx Fragment, unlike the deprecated overload that takes
        // android.app.Fragment.
        return (GlideRequests) Glide.with(fragment);
    }


    /**
     * Returns a request manager for the given FragmentActivity.
     */
    @NonNull
    public static GlideRequests getRequestManager(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

}
