/*
 * Empty Glide app module whose annotation lets Glide's processor generate the app's Glide API.
 */
package com.privevan.mycamera.glide;

import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.annotation.GlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
