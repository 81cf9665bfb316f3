/*
 * Builds ACTION_SEND or ACTION_SEND_MULTIPLE intents for content URIs and takes each MIME type
 * from the content resolver. start() then grants read access and either opens a chooser or targets
 * one fixed package.
 */
package com.privevan.mycamera.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares media through the system share sheet, or straight to WeChat when toWeChat is set.
 */
public class ShareUtil {

    public static void share(Activity activity, Uri uri, boolean toWeChat) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(typeOf(activity, uri));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        start(activity, intent, toWeChat);
    }

    public static void shareImages(Activity activity, List<Uri> uris, boolean toWeChat) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        String type = null;
        for (Uri uri : uris) {
            String t = typeOf(activity, uri);
            type = type == null || type.equals(t) ? t : "*/*";
        }
        intent.setType(type);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(uris));
        start(activity, intent, toWeChat);
    }

    private static String typeOf(Activity activity, Uri uri) {
        String type = activity.getContentResolver().getType(uri);
        return type == null ? "image/*" : type;
    }

    private static void start(Activity activity, Intent intent, boolean toWeChat) {
        // Lets the receiving app read the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!toWeChat) {
            activity.startActivity(Intent.createChooser(intent, "分享"));
            return;
        }
        intent.setPackage("com.tencent.mm");
        // Without the chooser, a missing target app throws, so the exception is caught and shown
        // as a toast.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToastMessage(activity, "未安装微信");
        }
    }
}
