/*
 * Shows short messages as Android toasts in two styles: a fresh, centred system toast per call, or
 * a single custom text toast built once and reused. The text toast is stored in a static field,
 * and later calls only swap its text, so successive messages replace one another.
 */
package com.privevan.mycamera.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.privevan.mycamera.R;

public final class ToastUtils {
    private static Toast toast = null;
    private static Toast longToast = null;
    private static Toast textToast = null;

    public static void showToast(Context context, @StringRes int resId) {
        showToastMessage(context, context.getString(resId));
    }

    public static void showToastMessage(Context context, String msg) {
        // A new toast is made each call; this local variable hides the static toast field, which
        // stays null.
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showTextToast(Context context, @StringRes int resId) {
        showTextToastMessage(context, context.getString(resId));
    }

    public static void showTextToastMessage(Context context, String msg) {
        // The first call builds the view with white text sized from a dimension in pixels and
        // places it near the top, offset down by another dimension.
        if (textToast == null) {
            // The toast is kept for the process, so it holds the application, not an activity.
            context = context.getApplicationContext();
            Resources resources = context.getResources();
            TextView tv = new TextView(context);
            tv.setTextColor(resources.getColor(R.color.colorWhite));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.x64));
            tv.setText(msg);
            textToast = new Toast(context);
            textToast.setView(tv);
            textToast.setDuration(Toast.LENGTH_SHORT);

            int y = context.getResources().getDimensionPixelSize(R.dimen.x560);
            textToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
            textToast.show();
        } else {
            // Reuse the existing toast and only update its text
            TextView tv = (TextView) textToast.getView();
            tv.setText(msg);
            // The toast is shown again only when its view is not on screen, so rapid calls while
            // it is visible change the text without restarting it.
            if (!tv.isShown()) {
                textToast.show();
            }
        }
    }

}
