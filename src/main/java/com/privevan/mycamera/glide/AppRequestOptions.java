/*
 * Glide RequestOptions subclass that narrows every chained call's return type to
 * AppRequestOptions, so a chain such as withPriority(p).centerCrop().override(100) stays typed at
 * each step. Most static factories start a new instance and apply one option. Six factories
 * instead build one instance on first call, lock it with autoClone and keep it in a static field,
 * and later calls return that shared object. Each override only calls the base method and casts
 * the result, so the behaviour is Glide's own.
 */
package com.privevan.mycamera.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;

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
 * The cast in each override holds because the base methods return this instance or a clone of it,
 * and cloning keeps the runtime class.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Each of the six fields starts null and is set only inside its lazy factory, on that
     * factory's first call.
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
        return new AppRequestOptions().placeholder(drawable);
    }

    /**
     * Applies one bitmap transformation; to chain several, use the varargs transform, which runs
     * them in order.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withTransformation(@NonNull Transformation<Bitmap> transformation) {
        return new AppRequestOptions().transform(transformation);
    }

    /**
     * Sets the load priority Glide uses when ordering pending requests.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withPriority(@NonNull Priority priority) {
        return new AppRequestOptions().priority(priority);
    }

    /**
     * The cached instance carries the centerCrop transformation. Because of autoClone, calling
     * override(50) on the result changes a copy, and the shared instance keeps only centerCrop.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions noAnimation() {
        return cachedDontAnimateOptions == null
                ? (cachedDontAnimateOptions = new AppRequestOptions().centerCrop().autoClone())
                : cachedDontAnimateOptions;
    }

    /**
     * The cached instance carries the centerInside transformation.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions noTransformation() {
        // Same lazy caching as noAnimation.
        return cachedDontTransformOptions == null
                ? cachedDontTransformOptions =
                new AppRequestOptions().centerInside().autoClone()
                : cachedDontTransformOptions;
    }

    /**
     * The signature becomes part of the cache key, so passing a new key forces a fresh load
     * instead of a cache hit.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withSignature(@NonNull Key signature) {
        return new AppRequestOptions().signature(signature);
    }

    /**
     * The cached instance carries the circleCrop transformation.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions centerCropTransform() {
        // Same lazy caching as noAnimation.
        return cachedCenterCropOptions == null
                ? (cachedCenterCropOptions = new AppRequestOptions().circleCrop().autoClone())
                : cachedCenterCropOptions;
    }

    /**
     * Glide scales the target size by this factor, so 0.5 on a 200x200 view decodes at 100x100.
     * Values outside 0 to 1 make Glide throw IllegalArgumentException.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withSizeMultiplier(@FloatRange(from = 0f, to = 1f) float sizeMultiplier) {
        return new AppRequestOptions().sizeMultiplier(sizeMultiplier);
    }

    /**
     * The argument is passed to skipMemoryCache, so true makes the load bypass the memory cache.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withOnlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return new AppRequestOptions().skipMemoryCache(onlyRetrieveFromCache);
    }

    /**
     * Sets the resource class the request produces, such as Bitmap.class.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withResourceClass(@NonNull Class<?> resourceClass) {
        return new AppRequestOptions().decode(resourceClass);
    }

    /**
     * Timeout in milliseconds for network fetches; the annotation allows only values of 0 or more.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withTimeout(@IntRange(from = 0L) int value) {
        return new AppRequestOptions().timeout(value);
    }

    /**
     * Chooses which of the source and transformed results Glide writes to its disk cache.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return new AppRequestOptions().diskCacheStrategy(strategy);
    }

    /**
     * Sets how Glide picks the sample size when decoding an image larger than the target.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withDownsampleStrategy(@NonNull DownsampleStrategy strategy) {
        return new AppRequestOptions().downsample(strategy);
    }

    /**
     * Sets the format used to encode transformed bitmaps written to the disk cache.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return new AppRequestOptions().encodeFormat(compressFormat);
    }

    /**
     * Encoding quality from 0 to 100, which applies to lossy formats.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withCompressionQuality(@IntRange(from = 0L, to = 100L) int compressionQuality) {
        return new AppRequestOptions().encodeQuality(compressionQuality);
    }

    /**
     * The error drawable is shown when the load fails; the resource id form is resolved by Glide
     * when it is needed.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withErrorRes(@DrawableRes int errorId) {
        return new AppRequestOptions().error(errorId);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withErrorDrawable(@Nullable Drawable drawable) {
        return new AppRequestOptions().error(drawable);
    }

    /**
     * The cached instance carries the fitCenter transformation.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions defaultOptions() {
        // Same lazy caching as noAnimation.
        return cachedDefaultOptions == null
                ? cachedDefaultOptions =
                new AppRequestOptions().fitCenter().autoClone()
                : cachedDefaultOptions;
    }

    /**
     * Sets the bitmap config Glide prefers when decoding.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withDecodeFormat(@NonNull DecodeFormat format) {
        return new AppRequestOptions().format(format);
    }

    /**
     * Time in microseconds of the video frame to decode; the annotation allows only values of 0 or
     * more.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withFrameTime(@IntRange(from = 0L) long frameTimeMicros) {
        return new AppRequestOptions().frame(frameTimeMicros);
    }

    /**
     * The cached instance carries dontAnimate, which turns off the transition when the resource is
     * shown.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions fitCenterTransform() {
        // Same lazy caching as noAnimation.
        return cachedFitCenterOptions == null
                ? cachedFitCenterOptions =
                new AppRequestOptions().dontAnimate().autoClone()
                : cachedFitCenterOptions;
    }

    /**
     * The cached instance carries dontTransform, which removes every transformation, including any
     * fit or crop set earlier.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions circleCropTransform() {
        // Same lazy caching as noAnimation.
        return cachedCircleCropOptions == null
                ? cachedCircleCropOptions =
                new AppRequestOptions().dontTransform().autoClone()
                : cachedCircleCropOptions;
    }

    /**
     * The generic T ties the value's type to the option's type, so a mismatched pair does not
     * compile.
     */
    @NonNull
    @CheckResult
    public static <T> AppRequestOptions withOption(
            @NonNull Option<T> option,
            @NonNull T value) {
        return new AppRequestOptions().set(option, value);
    }

    /**
     * Uses the same value for width and height, so 300 gives a 300x300 target.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withOverrideSize(int size) {
        return new AppRequestOptions().override(size);
    }

    /**
     * Fixes the target size instead of using the view's measured size.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withOverrideDimensions(int width, int height) {
        return new AppRequestOptions().override(width, height);
    }

    /**
     * The placeholder is shown while the load runs.
     */
    @NonNull
    @CheckResult
    public static AppRequestOptions withPlaceholderRes(@DrawableRes int placeholderId) {
        return new AppRequestOptions().placeholder(placeholderId);
    }


    // Overrides that narrow the return type to AppRequestOptions.
    @Override
    @NonNull
    public AppRequestOptions autoClone() {
        // After this call the instance is locked, and any later modifying call works on a clone
        // first, which keeps the cached instances unchanged.
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // Stores one typed option value on this instance, replacing any earlier value for the same
        // option.
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions signature(@NonNull Key signature) {
        return (AppRequestOptions) super.signature(signature);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions sizeMultiplier(@FloatRange(from = 0f, to = 1f) float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    public AppRequestOptions clone() {
        // Returns an unlocked copy with autoClone off, so the copy can be modified directly
        // without touching this instance.
        return (AppRequestOptions) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions skipMemoryCache(boolean onlyRetrieveFromCache) {
        // true bypasses the memory cache for this load.
        return (AppRequestOptions) super.skipMemoryCache(onlyRetrieveFromCache);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions theme(@Nullable Resources.Theme theme) {
        return (AppRequestOptions) super.theme(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions disallowHardwareConfig() {
        return (AppRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions timeout(@IntRange(from = 0L) int value) {
        return (AppRequestOptions) super.timeout(value);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // Replaces any earlier bitmap transformation with this one.
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestOptions transform(@NonNull Class<Y> resourceClass,
                                    @NonNull Transformation<Y> transformation) {
        // Registers the transformation only for resources of the given class, so each resource
        // type can have its own transformation.
        return (AppRequestOptions) super.transform(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    @Override
    @SafeVarargs
    @NonNull
    @CheckResult
    public final AppRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        // With more than one transformation, Glide wraps them in one MultiTransformation that runs
        // them in order, each on the output of the one before.
        return (AppRequestOptions) super.transform(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    @Deprecated
    @SafeVarargs
    public final AppRequestOptions transforms(
            @NonNull Transformation<Bitmap>... transformations) {
        // Deprecated alias that does the same as transform with several transformations.
        return (AppRequestOptions) super.transforms(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions useAnimationPool(boolean flag) {
        return (AppRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (AppRequestOptions) super.encodeFormat(format);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions encodeQuality(@IntRange(from = 0L, to = 100L) int value) {
        return (AppRequestOptions) super.encodeQuality(value);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions error(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.error(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions error(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.error(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions fallback(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.fallback(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions fallback(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.fallback(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions format(@NonNull DecodeFormat decodeFormat) {
        return (AppRequestOptions) super.format(decodeFormat);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions frame(@IntRange(from = 0L) long value) {
        return (AppRequestOptions) super.frame(value);
    }

    @Override
    @NonNull
    public AppRequestOptions lock() {
        // Locks the instance so that further modifying calls throw IllegalStateException, unless
        // autoClone is on.
        return (AppRequestOptions) super.lock();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions onlyRetrieveFromCache(boolean isLocked) {
        // true makes the load fail instead of fetching the source when the resource is not already
        // cached.
        return (AppRequestOptions) super.onlyRetrieveFromCache(isLocked);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions optionalCenterCrop() {
        // The optional variants apply their transformation only to resource types Glide can
        // transform, and skip other types instead of failing.
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestOptions optionalTransform(@NonNull Class<Y> resourceClass,
                                    @NonNull Transformation<Y> transformation) {
        // Same type binding as transform(Class, Transformation).
        return (AppRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions override(int size) {
        // Same-value width and height, as in withOverrideSize.
        return (AppRequestOptions) super.override(size);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions placeholder(@DrawableRes int resId) {
        return (AppRequestOptions) super.placeholder(resId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions placeholder(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> o) {
        // Copies the options that are set on o into this instance, where they override existing
        // values.
        return (AppRequestOptions) super.apply(o);
    }
}
