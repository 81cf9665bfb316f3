/*
 * Static helpers for the camera app: conversions between bitmaps, drawables and PNG bytes; lookups
 * of version, label, meta-data and icons through PackageManager; display formatting of numbers and
 * dates; and clickable agreement links that open WebViewActivity. Lookups for the app's own
 * package go through App.getInstance(), so they need the application object to exist already. A
 * failed lookup is caught and becomes a fallback value: 0, an empty string, the caller's default
 * or null. The conversions chain: drawableToPngBytes draws into a bitmap and then compresses it,
 * and bytesToDrawable decodes the bytes and then wraps the bitmap.
 */
package com.privevan.mycamera.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.privevan.mycamera.App;
import com.privevan.mycamera.ui.WebViewActivity;
import com.qmuiteam.qmui.span.QMUITouchableSpan;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class AppUtils {

    /**
     * PNG is lossless, so the quality value of 100 has no effect; the whole compressed image is
     * held in memory and returned as one array.
     */
    public static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return bos.toByteArray();
    }

    public static Drawable toDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static Bitmap decodeBitmap(byte[] bytes) {
        // An empty array gives null without calling the decoder, and bytes that do not form a
        // decodable image also give null because decodeByteArray returns null for them; a null
        // array throws on the length check.
        if (bytes.length != 0) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else {
            return null;
        }
    }

    public static Drawable bytesToDrawable(Context context, byte[] bytes) {
        // The bitmap passed on is null whenever decodeBitmap rejects the bytes.
        return toDrawable(context, decodeBitmap(bytes));
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(Context context, int dp) {
        final float scale = getDensity(context);
        // Adding 0.5 before the int cast rounds a positive result to the nearest pixel, e.g. 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dp * scale + 0.5);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The drawable needs a positive intrinsic width and height, because createBitmap rejects a
        // size of zero or less.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, otherwise the drawable paints into an empty rectangle
        // and the bitmap stays transparent.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static byte[] drawableToPngBytes(Drawable drawable) {
        return toPngBytes(drawableToBitmap(drawable));
    }

    public static String formatNumber(float number) {
        DecimalFormat displayFormat = null;
        // The two checks pick the fewest decimals that show the value exactly: 3.0 has no fraction
        // and gives "3"; 2.5 times 10 is the whole number 25 and gives "2.5"; 1.25 times 10 is
        // 12.5 and falls through to "1.25".
        if ((int) number - number == 0) {
            displayFormat = new DecimalFormat("##0");
        } else if ((int) (number * 10) - number * 10 == 0) {
            displayFormat = new DecimalFormat("##0.0");
        } else {
            displayFormat = new DecimalFormat("##0.00");
        }
        return displayFormat.format(number);
    }

    public static SpannableString createAgreementLinks(final Context context, String content) {

        SpannableString spannableString = new SpannableString(content);
        String vipAgreement = "《VIP会员订阅协议》";
        int start = 0;
        int end = 0;
        // Each search starts at the end of the previous match, so every non-overlapping occurrence
        // gets its own span and the loop ends when indexOf returns -1.
        while ((start = content.indexOf(vipAgreement, end)) > -1) {
            end = start + vipAgreement.length();
            // The first two colour arguments are the same blue and the last two are fully
            // transparent, so the link text stays blue and its background shows no colour.
            spannableString.setSpan(new QMUITouchableSpan(Color.parseColor("#257dff"), Color.parseColor("#257dff"),
                    Color.parseColor("#00000000"), Color.parseColor("#00000000")) {
                @Override
                public void onSpanClick(View widget) {
                    // The page title is the link text without its first and last characters, e.g.
                    // "《VIP会员订阅协议》" becomes "VIP会员订阅协议".
                    context.startActivity(new Intent(context, WebViewActivity.class)
                            .putExtra("title", vipAgreement.substring(1, vipAgreement.lastIndexOf("》")))
                            .putExtra("url", "https://www.app.example/service.html"));
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        String our = "《隐私政策》";
        start = 0;
        end = 0;
        while ((start = content.indexOf(our, end)) > -1) {
            end = start + our.length();
            spannableString.setSpan(new QMUITouchableSpan(Color.parseColor("#257dff"), Color.parseColor("#257dff"),
                    Color.parseColor("#00000000"), Color.parseColor("#00000000")) {
                @Override
                public void onSpanClick(View widget) {
                    // The label comes from the application object, not from the span's context,
                    // and is "" when the lookup fails.
                    String cn = AppUtils.getAppLabel(App.getInstance());
                    // NO_WRAP keeps the encoded label on one line; the result is substituted for
                    // any "${cn}" placeholder in the URL string.
                    cn = Base64.encodeToString(cn.getBytes(), Base64.NO_WRAP);
                    context.startActivity(new Intent(context, WebViewActivity.class)
                            .putExtra("title", our.substring(1, our.lastIndexOf("》")))
                            .putExtra("url", "https://www.app.example/private.html".replace("${cn}", cn)));
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    private static Bundle getActivityMetaData(PackageManager pm, ComponentName componentName) {
        Bundle bundle = null;
        try {
            // A missing component ends in the catch and null; metaData can also be null when the
            // component declares no meta-data entries.
            ActivityInfo info = pm.getActivityInfo(componentName, PackageManager.GET_META_DATA);
            bundle = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("getMetaDataBundle", e.getMessage(), e);
        }
        return bundle;
    }

    public static String getMetaDataString(String key, String defValue) {
        String value = defValue;
        Bundle bundle = getAppMetaData(App.getInstance().getPackageManager(), App.getInstance().getPackageName());
        if (bundle != null && bundle.containsKey(key)) {
            // String.valueOf turns non-string meta-data into text, e.g. an integer value 5 becomes
            // "5"; an absent key or a null value leaves defValue.
            final Object obj = bundle.get(key);
            if (obj != null) {
                value = String.valueOf(obj);
            }
        }
        return value;
    }


    private static Bundle getAppMetaData(PackageManager pm, String packageName) {
        Bundle bundle = null;
        try {
            // Reads the application-level meta-data block; the result is null when the package is
            // unknown or declares no meta-data.
            ApplicationInfo info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            bundle = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("getMetaDataBundle", e.getMessage(), e);
        }
        return bundle;
    }

    public static String getAppLabel(Context context) {
        String app_name = null;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            ApplicationInfo ai = pi.applicationInfo;
            // loadLabel returns the label resource or string from the package; any failure leaves
            // app_name null and the method returns "".
            app_name = ai.loadLabel(pm).toString();// 应用程序名称
        } catch (Exception e) {
            e.printStackTrace();
        }
        return app_name != null ? app_name : "";
    }

    public static int getCutoutHeight(Context context) {
        return 0;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * synchronized makes concurrent calls run one at a time on the class lock.
     */
    public static synchronized Drawable getAppIcon(Context context, String packageName) {
        Drawable icon = null;
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, 0);
            Context otherAppContext = context.createPackageContext(packageName,
                    Context.CONTEXT_IGNORE_SECURITY);

            // The densities are listed in descending dpi order, so the first one that yields a
            // drawable is the sharpest available.
            int[] densityArr = new int[]{DisplayMetrics.DENSITY_XXXHIGH,
                    DisplayMetrics.DENSITY_XXHIGH,
                    DisplayMetrics.DENSITY_XHIGH,
                    DisplayMetrics.DENSITY_HIGH,
                    DisplayMetrics.DENSITY_TV};

            // Try the highest density first, falling back to lower ones
            for (int density : densityArr) {
                try {
                    // A density the package lacks throws NotFoundException, which is swallowed so
                    // the loop moves on to the next, lower density.
                    icon = otherAppContext.getResources().getDrawableForDensity(packageInfo.applicationInfo.icon, density);
                    if (icon != null) {
                        break;
                    }
                } catch (Resources.NotFoundException localResourcesNotFoundException) {
                }
            }

            // When no density worked, or any step above threw, control falls through to the plain
            // icon lookup below.
            if (icon != null) {
                return icon;
            }
        } catch (Exception exception) {
        }

        final ApplicationInfo info;
        try {
            // Null is returned only when this second lookup cannot find the package.
            info = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }

        // loadIcon gives the system default icon when the package declares none.
        return info.loadIcon(pm);
    }

    private static String getActivityMetaString(Context context, ComponentName componentName, String key, String defValue) {
        String value = defValue;
        Bundle bundle = getActivityMetaData(context.getPackageManager(), componentName);
        if (bundle != null && bundle.containsKey(key)) {
            // Unlike getMetaDataString, a value that is not a String yields null here, since
            // getString does not convert it.
            value = bundle.getString(key);
        }
        return value;
    }

    /**
     * 获取当前版本
     */
    public static int getVersionCode() {
        // Stays 0 when the lookup throws.
        int version = 0;
        try {
            PackageManager pm = App.getInstance().getPackageManager();
            PackageInfo info = pm.getPackageInfo(App.getInstance().getPackageName(), 0);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /*
     * 方法：获取APP版本名
     * 返回：APP版本名
     * */
    public static String getVersionName() {
        String name = "";
        try {
            PackageManager pm = App.getInstance().getPackageManager();
            PackageInfo info = pm.getPackageInfo(App.getInstance().getPackageName(), 0);
            // versionName can itself be null when the package declares no version name, so the
            // result is "" only on failure.
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    public static String formatDate(String date) {
        // Null and "" both give "", as does text that does not parse as yyyy-MM-dd; parsed dates
        // are rewritten with 年, 月 and 日 as separators.
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return new SimpleDateFormat("yyyy年MM月dd日").format(simpleDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static boolean isSystemApp(PackageInfo pInfo) {
        // True when the FLAG_SYSTEM bit is set in the package's application flags.
        return ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets a non-activity context, such as the application, start the system details
        // screen for this package.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
