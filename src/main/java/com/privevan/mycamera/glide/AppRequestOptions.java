package com.privevan.mycamera.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import annotation.IntRange;
import annotation.NonNull;
import annotation.Nullable;
import annotation.CheckResult;
import annotation.DrawableRes;
import annotation.FloatRange;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Narrows every chained call to AppRequestOptions so a chain keeps this type; each override only
 * casts the superclass result, which holds only while the superclass returns an instance of this
 * class.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Each cached field is filled on the first call to its factory and then reused; every later
     * call returns that same object, so anything done to it is seen by all callers.
     */
    private static AppRequestOptions cachedFitCenterOptions;
    private static AppRequestOptions cachedDontAnimateOptions;
    private static AppRequestOptions cachedCenterCropOptions;
    private static AppRequestOptions cachedCircleCropOptions;
    private static AppRequestOptions cachedDontTransformOptions;
    private static AppRequestOptions cachedDefaultOptions;

    @NonNull
    @CheckResult
    public static AppRequestOptions withPlaceholderDrawable(@Nullable Drawable drawable) {
        // Factories without a cache build a new instance on every call, so their results are never
        // shared.
        return new AppRequestOptions().E0(drawable);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withTransformation(@NonNull Transformation<Bitmap> transformation) {
        return new AppRequestOptions().Q0(transformation);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withPriority(@NonNull Priority priority) {
        return new AppRequestOptions().F0(priority);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions dontAnimate() {
        // The chain runs only while the field is null; after that the stored object is returned
        // unchanged.
        return cachedDontAnimateOptions == null
                ? (cachedDontAnimateOptions = new AppRequestOptions().c().b())
                : cachedDontAnimateOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions dontTransform() {
        // Same lazy caching as dontAnimate.
        return cachedDontTransformOptions == null
                ? cachedDontTransformOptions =
                new AppRequestOptions().d().b()
                : cachedDontTransformOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withSignature(@NonNull Key signature) {
        return new AppRequestOptions().L0(signature);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions centerCrop() {
        // Same lazy caching as dontAnimate.
        return cachedCenterCropOptions == null
                ? (cachedCenterCropOptions = new AppRequestOptions().k().b())
                : cachedCenterCropOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withSizeMultiplier(@FloatRange(from = 0f, to = 1f) float sizeMultiplier) {
        // The 0 to 1 range is a lint annotation only; nothing here rejects, say, 1.5f.
        return new AppRequestOptions().M0(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withOnlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return new AppRequestOptions().N0(onlyRetrieveFromCache);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withResourceClass(@NonNull Class<?> resourceClass) {
        return new AppRequestOptions().o(resourceClass);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withTimeout(@IntRange(from = 0L) int value) {
        // The lower bound of 0 is a lint hint only; a negative value passes through unchecked
        // here.
        return new AppRequestOptions().P0(value);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return new AppRequestOptions().q(strategy);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withDownsampleStrategy(@NonNull DownsampleStrategy strategy) {
        return new AppRequestOptions().u(strategy);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return new AppRequestOptions().v(compressFormat);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withCompressionQuality(@IntRange(from = 0L, to = 100L) int compressionQuality) {
        // 0 to 100 is checked by lint, not at runtime; 150 reaches the superclass as is.
        return new AppRequestOptions().w(compressionQuality);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withErrorRes(@DrawableRes int errorId) {
        return new AppRequestOptions().x(errorId);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withErrorDrawable(@Nullable Drawable drawable) {
        return new AppRequestOptions().y(drawable);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions defaultOptions() {
        // Same lazy caching as dontAnimate.
        return cachedDefaultOptions == null
                ? cachedDefaultOptions =
                new AppRequestOptions().C().b()
                : cachedDefaultOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withDecodeFormat(@NonNull DecodeFormat format) {
        return new AppRequestOptions().D(format);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withFrameTime(@IntRange(from = 0L) long frameTimeMicros) {
        return new AppRequestOptions().E(frameTimeMicros);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions fitCenter() {
        // Same lazy caching as dontAnimate.
        return cachedFitCenterOptions == null
                ? cachedFitCenterOptions =
                new AppRequestOptions().r().b()
                : cachedFitCenterOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions circleCrop() {
        // Same lazy caching as dontAnimate.
        return cachedCircleCropOptions == null
                ? cachedCircleCropOptions =
                new AppRequestOptions().t().b()
                : cachedCircleCropOptions;
    }

    @NonNull
    @CheckResult
    public static <T> AppRequestOptions withOption(
            @NonNull Option<T> option,
            @NonNull T value) {
        // T ties the value's type to the option's, so a mismatched pair fails to compile.
        return new AppRequestOptions().K0(option, value);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withOverrideSize(int size) {
        // A single size is passed unchanged; how it maps to width and height is left to the
        // superclass.
        return new AppRequestOptions().B0(size);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withOverrideDimensions(int width, int height) {
        return new AppRequestOptions().C0(width, height);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withPlaceholderRes(@DrawableRes int placeholderId) {
        return new AppRequestOptions().D0(placeholderId);
    }


    // Overrides that narrow the return type to AppRequestOptions.
    @Override
    @NonNull
    public AppRequestOptions b() {
        // No @CheckResult here, unlike most overrides; the cached factories call it last in their
        // chains.
        return (AppRequestOptions) super.b();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions F0(@NonNull Priority priority) {
        return (AppRequestOptions) super.F0(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions c() {
        return (AppRequestOptions) super.c();
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestOptions K0(@NonNull Option<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.K0(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions d() {
        return (AppRequestOptions) super.d();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions L0(@NonNull Key signature) {
        return (AppRequestOptions) super.L0(signature);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions M0(@FloatRange(from = 0f, to = 1f) float sizeMultiplier) {
        return (AppRequestOptions) super.M0(sizeMultiplier);
    }

    @Override
    @CheckResult
    public AppRequestOptions clone() {
        // The cast holds only while the superclass clone yields an AppRequestOptions.
        return (AppRequestOptions) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions N0(boolean onlyRetrieveFromCache) {
        return (AppRequestOptions) super.N0(onlyRetrieveFromCache);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions o(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.o(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions O0(@Nullable Resources.Theme theme) {
        return (AppRequestOptions) super.O0(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions p() {
        return (AppRequestOptions) super.p();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions P0(@IntRange(from = 0L) int value) {
        return (AppRequestOptions) super.P0(value);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions q(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.q(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions Q0(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.Q0(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions r() {
        return (AppRequestOptions) super.r();
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestOptions T0(@NonNull Class<Y> resourceClass,
                                    @NonNull Transformation<Y> transformation) {
        // Y binds the resource class to the transformation's type, so mismatched pairs fail to
        // compile.
        return (AppRequestOptions) super.T0(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions t() {
        return (AppRequestOptions) super.t();
    }

    @Override
    @SafeVarargs
    @NonNull
    @CheckResult
    public final AppRequestOptions V0(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.V0(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions u(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.u(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    @Deprecated
    @SafeVarargs
    public final AppRequestOptions W0(
            @NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.W0(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions X0(boolean flag) {
        return (AppRequestOptions) super.X0(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions v(@NonNull Bitmap.CompressFormat format) {
        return (AppRequestOptions) super.v(format);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions Y0(boolean flag) {
        return (AppRequestOptions) super.Y0(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions w(@IntRange(from = 0L, to = 100L) int value) {
        return (AppRequestOptions) super.w(value);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions x(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.x(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions y(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.y(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions A(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.A(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions B(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.B(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions C() {
        return (AppRequestOptions) super.C();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions D(@NonNull DecodeFormat decodeFormat) {
        return (AppRequestOptions) super.D(decodeFormat);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions E(@IntRange(from = 0L) long value) {
        return (AppRequestOptions) super.E(value);
    }

    @Override
    @NonNull
    public AppRequestOptions r0() {
        return (AppRequestOptions) super.r0();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions s0(boolean isLocked) {
        return (AppRequestOptions) super.s0(isLocked);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions t0() {
        return (AppRequestOptions) super.t0();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions u0() {
        return (AppRequestOptions) super.u0();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions v0() {
        return (AppRequestOptions) super.v0();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions w0() {
        return (AppRequestOptions) super.w0();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions y0(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.y0(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestOptions A0(@NonNull Class<Y> resourceClass,
                                    @NonNull Transformation<Y> transformation) {
        // Same type binding as T0.
        return (AppRequestOptions) super.A0(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions B0(int size) {
        return (AppRequestOptions) super.B0(size);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions C0(int width, int height) {
        return (AppRequestOptions) super.C0(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions D0(@DrawableRes int resId) {
        return (AppRequestOptions) super.D0(resId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions E0(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.E0(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions a(@NonNull BaseRequestOptions<?> o) {
        // Accepts any BaseRequestOptions, but the result is still cast, so it holds only if the
        // superclass returns this class.
        return (AppRequestOptions) super.a(o);
    }
}
