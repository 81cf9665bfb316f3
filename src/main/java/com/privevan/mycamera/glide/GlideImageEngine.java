package com.privevan.mycamera.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.b0_2;
import com.bumptech.glide.load.resource.bitmap.l_2;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Glide加载引擎
 */

public class GlideImageEngine implements ImageEngine {

    /**
     * Holder idiom: the JVM builds INSTANCE once, on the first getInstance call, even across
     * threads.
     */
    private static final class InstanceHolder {
        static final GlideImageEngine INSTANCE = new GlideImageEngine();
    }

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
    public void b(Context context, String url, ImageView imageView) {
        // Returns without loading when this check on the context fails; the same check guards
        // every load method below.
        if (!com.luck.picture.lib.utils.a_2.a(context)) {
            return;
        }

        Glide.with(context).s(url).p1(imageView);
    }

    /**
     * 按指定宽高加载图片
     */
    @Override
    public void e(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!com.luck.picture.lib.utils.a_2.a(context)) {
            return;
        }
        Glide.with(context)
                .s(url)
                .C0(maxWidth, maxHeight)
                .p1(imageView);
    }

    /**
     * 按 200x200 加载图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView imageView
     */
    @Override
    public void f(Context context, String url, ImageView imageView) {
        if (!com.luck.picture.lib.utils.a_2.a(context)) {
            return;
        }

        Glide.with(context)
                .s(url)
                .C0(200, 200)
                .c()
                .p1(imageView);
    }

    /**
     * 按 180x180 加载图片并应用变换
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView imageView
     */
    @Override
    public void d(Context context, String url, ImageView imageView) {
        if (!com.luck.picture.lib.utils.a_2.a(context)) {
            return;
        }

        // Both transformations are applied in the order listed; swapping them changes the output.
        Glide.with(context)
                .w()
                .s(url)
                .C0(180, 180)
                .M0(0.5f)
                .V0(new l_2(), new b0_2(8))
                .p1(imageView);
    }

    /**
     * 转发到当前 Context 的 Glide 请求管理器
     */
    @Override
    public void a(Context context) {
        // These two forward straight to the request manager for this context, with no context
        // check, unlike the load methods.
        Glide.with(context).T();
    }

    /**
     * 转发到当前 Context 的 Glide 请求管理器
     */
    @Override
    public void c(Context context) {
        Glide.with(context).V();
    }
}
