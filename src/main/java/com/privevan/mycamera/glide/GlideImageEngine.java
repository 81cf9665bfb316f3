/*
 * Image loader for the picture selector library, backed by Glide and shared as one lazily created
 * instance. Each load method first asks the library's helper whether the context can take a
 * request and returns without loading if it cannot. The pause and resume methods forward directly
 * to Glide's request manager for the context.
 */
package com.privevan.mycamera.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Glide加载引擎
 */

public class GlideImageEngine implements ImageEngine {

    /**
     * The JVM initializes this holder once, on the first getInstance call, so the engine is
     * created only when it is first needed.
     */
    private static final class InstanceHolder {
        static final GlideImageEngine INSTANCE = new GlideImageEngine();
    }

    /**
     * The private constructor means instances come only from getInstance.
     */
    private GlideImageEngine() {
    }

    public static GlideImageEngine getInstance() {
        return GlideImageEngine.InstanceHolder.INSTANCE;
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView imageView
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        // No override is set here, so Glide sizes the load from the ImageView.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 按指定宽高加载图片
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Sets the target to maxWidth by maxHeight instead of the view's size.
        Glide.with(context)
                .load(url)
                .override(maxWidth, maxHeight)
                .into(imageView);
    }

    /**
     * 按 200x200 加载图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView imageView
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        // A fixed 200x200 target, with centerCrop filling the whole square.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .into(imageView);
    }

    /**
     * 按 180x180 加载图片并应用变换
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView imageView
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!com.luck.picture.lib.utils.ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        // sizeMultiplier 0.5 halves the 180x180 target to 90x90. CenterCrop fills that square
        // first, then RoundedCorners rounds its edges with an 8-pixel radius, so the rounding
        // lands on the final cropped edges.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .into(imageView);
    }

    /**
     * 转发到当前 Context 的 Glide 请求管理器
     */
    @Override
    public void pauseRequests(Context context) {
        // Unlike the load methods, this makes no context check before calling Glide.
        Glide.with(context).pauseRequests();
    }

    /**
     * 转发到当前 Context 的 Glide 请求管理器
     */
    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
