package com.privevan.mycamera.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b.CheckResult;
import b.DrawableRes;
import b.FloatRange;
import b.IntRange;
import b.NonNull;
import b.Nullable;
import b.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * Extension for {@link RequestBuilder}, allowing functions in {@link RequestBuilder} to
 * be chained.
 * <p>
 * 所有重写的方法都返回 GlideRequest 类型。
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Starts this builder from another builder's state, which may have a different transcode type.
   * i1 uses it to turn this request into a File request.
   */
  GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Constructor for a new builder. GlideRequests.v calls it for every typed request it creates.
   */
  GlideRequest(
      @NonNull Glide glide,
      @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass,
      @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> A(@DrawableRes int resourceId) {
    // Every override here delegates to the inherited method and narrows the result to GlideRequest
    // so chained calls keep this type. The unchecked cast only succeeds while the inherited method
    // returns this object or another GlideRequest. A plain RequestBuilder would raise
    // ClassCastException at this line.
    return (GlideRequest<TranscodeType>) super.A(resourceId);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> B(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.B(drawable);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> C() {
    return (GlideRequest<TranscodeType>) super.C();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> C0(int width, int height) {
    return (GlideRequest<TranscodeType>) super.C0(width, height);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> D(@NonNull DecodeFormat decodeFormat) {
    return (GlideRequest<TranscodeType>) super.D(decodeFormat);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> D0(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.D0(resourceId);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> E(@IntRange(from = 0) long value) {
    // The value is annotated as non-negative, but nothing here checks it, so a negative value
    // reaches the inherited method unchanged.
    return (GlideRequest<TranscodeType>) super.E(value);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> E0(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.E0(drawable);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> F0(@NonNull Priority priority) {
    return (GlideRequest<TranscodeType>) super.F0(priority);
  }

  @NonNull
  @Override
  @CheckResult
  public <Y> GlideRequest<TranscodeType> K0(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
    return (GlideRequest<TranscodeType>) super.K0(option, value);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> L0(@NonNull com.bumptech.glide.load.Key key) {
    return (GlideRequest<TranscodeType>) super.L0(key);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> M0(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
    // The 0 to 1 range is only annotated. A multiplier outside it is passed on as given.
    return (GlideRequest<TranscodeType>) super.M0(sizeMultiplier);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> N0(boolean skipMemoryCache) {
    return (GlideRequest<TranscodeType>) super.N0(skipMemoryCache);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> O0(@Nullable Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.O0(theme);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> P0(@IntRange(from = 0) int timeout) {
    // The timeout is annotated as non-negative and is forwarded without a check.
    return (GlideRequest<TranscodeType>) super.P0(timeout);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> Q0(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.Q0(transformation);
  }

  @NonNull
  @CheckResult
  @Override
  public <Y> GlideRequest<TranscodeType> T0(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.T0(resourceClass, transformation);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> V0(@NonNull Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.V0(transformations);
  }

  @NonNull
  @CheckResult
  @Deprecated
  @Override
  public GlideRequest<TranscodeType> W0(@NonNull Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.W0(transformations);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> X0(boolean isTransformationRequired) {
    return (GlideRequest<TranscodeType>) super.X0(isTransformationRequired);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> Y0(boolean isTransformationAllowed) {
    return (GlideRequest<TranscodeType>) super.Y0(isTransformationAllowed);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> u(@NonNull DownsampleStrategy downsampleStrategy) {
    return (GlideRequest<TranscodeType>) super.u(downsampleStrategy);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> v(@NonNull Bitmap.CompressFormat compressFormat) {
    return (GlideRequest<TranscodeType>) super.v(compressFormat);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> w(@IntRange(from = 0, to = 100) int quality) {
    // Quality is annotated as 0 to 100, but no range check happens here.
    return (GlideRequest<TranscodeType>) super.w(quality);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> x(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.x(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> y(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.y(drawable);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> f(@Nullable Uri model) {
    return (GlideRequest<TranscodeType>) super.f(model);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> h(@Nullable File model) {
    return (GlideRequest<TranscodeType>) super.h(model);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> n(@Nullable @RawRes @DrawableRes Integer model) {
    // A nullable Integer rather than an int, so null is accepted. The annotations mark the value
    // as a raw or drawable resource id.
    return (GlideRequest<TranscodeType>) super.n(model);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> m(@Nullable Object model) {
    // Java picks this Object overload only when the argument's static type matches no more
    // specific overload, such as Uri, File, String or byte[]. A String held in an Object variable
    // lands here.
    return (GlideRequest<TranscodeType>) super.m(model);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> s(@Nullable String model) {
    return (GlideRequest<TranscodeType>) super.s(model);
  }

  @Deprecated
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> e(@Nullable URL model) {
    // Unlike the other model overloads, this one is deprecated and carries no @NonNull on its
    // result.
    return (GlideRequest<TranscodeType>) super.e(model);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> g(@Nullable byte[] model) {
    return (GlideRequest<TranscodeType>) super.g(model);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> i(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.i(drawable);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> j(@Nullable Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.j(bitmap);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> r1(@Nullable RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.r1(requestListener);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> o(@NonNull Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>) super.o(resourceClass);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> p() {
    return (GlideRequest<TranscodeType>) super.p();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> q(@NonNull DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.q(strategy);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> r() {
    return (GlideRequest<TranscodeType>) super.r();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> t() {
    return (GlideRequest<TranscodeType>) super.t();
  }

  @CheckResult
  @Override
  public GlideRequest<TranscodeType> clone() {
    // Narrows the inherited clone so the copy can be chained as a GlideRequest without a cast at
    // the call site.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> Z0(@Nullable RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.Z0(requestListener);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> a(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
    return (GlideRequest<TranscodeType>) super.a(requestOptions);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> c() {
    return (GlideRequest<TranscodeType>) super.c();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> d() {
    return (GlideRequest<TranscodeType>) super.d();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> k() {
    return (GlideRequest<TranscodeType>) super.k();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> s0(boolean value) {
    return (GlideRequest<TranscodeType>) super.s0(value);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> t0() {
    return (GlideRequest<TranscodeType>) super.t0();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> u0() {
    return (GlideRequest<TranscodeType>) super.u0();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> v0() {
    return (GlideRequest<TranscodeType>) super.v0();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> w0() {
    return (GlideRequest<TranscodeType>) super.w0();
  }

  @NonNull
  @Override
  @CheckResult
  public <Y> GlideRequest<TranscodeType> A0(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.A0(resourceClass, transformation);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> B0(int size) {
    return (GlideRequest<TranscodeType>) super.B0(size);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> y0(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.y0(transformation);
  }

  @NonNull
  @Override
  @CheckResult
  protected GlideRequest<File> i1() {
    // Creates the subclass directly from this builder instead of calling the inherited i1, which
    // is why the cast to GlideRequest<File> holds. The raw constructor call makes the cast
    // unchecked. RequestBuilder.A0 is applied to the new File builder, never to this one.
    return (GlideRequest<File>) new GlideRequest(File.class, this).a(RequestBuilder.A0);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> h1(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
    // Unlike its neighbours, this override has no @CheckResult, so ignoring its result draws no
    // lint warning.
    return (GlideRequest<TranscodeType>) super.h1(thumbnailRequest);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> H1(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.H1(sizeMultiplier);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> I1(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
    return (GlideRequest<TranscodeType>) super.I1(thumbnailRequest);
  }

  @SafeVarargs
  @NonNull
  @Override
  @CheckResult
  public final GlideRequest<TranscodeType> J1(@Nullable RequestBuilder<TranscodeType>... requests) {
    // Java permits @SafeVarargs only on methods that cannot be overridden, so this override has to
    // stay final. Dropping final turns the annotation into a compile error.
    return (GlideRequest<TranscodeType>) super.J1(requests);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> K1(@NonNull com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.K1(transitionOptions);
  }
}
