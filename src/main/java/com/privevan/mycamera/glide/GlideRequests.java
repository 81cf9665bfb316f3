package com.privevan.mycamera.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b.RawRes;
import b.NonNull;
import b.Nullable;
import b.CheckResult;
import b.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * 此类用作 app 中Glide绑定生命周期
 */
public class GlideRequests extends RequestManager {
    /**
     * Hands everything to RequestManager. This class only narrows return types and adjusts how
     * options are stored in Z.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void Z(@NonNull RequestOptions toSet) {
        // An AppRequestOptions instance is stored as given. Any other options are first passed to
        // a(...) on a fresh AppRequestOptions, and that result is stored instead.
        if (toSet instanceof AppRequestOptions) {
            super.Z(toSet);
        } else {
            super.Z(new AppRequestOptions().a(toSet));
        }
    }

    @NonNull
    @Override
    public GlideRequests t(@Nullable RequestListener<Object> requestListener) {
        // Returns this manager for chaining. It has no @CheckResult, so the result may be ignored.
        return (GlideRequests) super.t(requestListener);
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> v(@NonNull Class<ResourceType> resourceClass) {
        // Builds the GlideRequest subclass directly instead of calling the inherited v, so any
        // resource class yields a GlideRequest.
        return new GlideRequest<>(a, this, resourceClass, b);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Bitmap> w() {
        // These casts only hold while the inherited method hands back a GlideRequest. Anything
        // else throws ClassCastException here.
        return (GlideRequest<Bitmap>) super.w();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> x() {
        return (GlideRequest<Drawable>) super.x();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> y() {
        return (GlideRequest<File>) super.y();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<GifDrawable> z() {
        return (GlideRequest<GifDrawable>) super.z();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> C(@Nullable Object o) {
        return (GlideRequest<File>) super.C(o);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> D() {
        return (GlideRequest<File>) super.D();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> j(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.j(bitmap);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> i(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.i(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> f(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.f(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> h(@Nullable File file) {
        return (GlideRequest<Drawable>) super.h(file);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> n(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.n(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> m(@Nullable Object o) {
        return (GlideRequest<Drawable>) super.m(o);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> s(@Nullable String o) {
        return (GlideRequest<Drawable>) super.s(o);
    }

    @Deprecated
    @Override
    @CheckResult
    public GlideRequest<Drawable> e(@Nullable URL model) {
        return (GlideRequest<Drawable>) super.e(model);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> g(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.g(model);
    }

    @NonNull
    @Override
    public synchronized GlideRequests u(@NonNull RequestOptions toApply) {
        // Synchronized on this manager, so it cannot interleave with X or any other synchronized
        // method on the same instance.
        return (GlideRequests) super.u(toApply);
    }

    @NonNull
    @Override
    public synchronized GlideRequests X(@NonNull RequestOptions toAdd) {
        // Holds the same lock as u. The cast expects the inherited method to return this manager.
        return (GlideRequests) super.X(toAdd);
    }
}
