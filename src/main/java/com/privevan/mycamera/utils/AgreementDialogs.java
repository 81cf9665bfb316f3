/*
 * Builds the app's consent and permission prompts: a bottom sheet and three centered QMUI dialogs
 * inflated from layouts, plus a plain contact message dialog. Every prompt except the contact one
 * is non-cancelable, so it closes only through its own buttons. Their lambdas forward to the
 * private handlers at the bottom, which dismiss the dialog and then, when the callback is not
 * null, report the choice through AgreementCallback. Refusing in the main agreement dialog does
 * not close it. Instead it stacks the confirm dialog on top, so a final refusal reaches onRefuse
 * only from that second dialog.
 */
package com.privevan.mycamera.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.privevan.mycamera.App;
import com.privevan.mycamera.R;
import com.privevan.mycamera.qmuiext.CustomViewDialogBuilder;
import com.privevan.mycamera.ui.WebViewActivity;
import com.apkfuns.logutils.LogUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class AgreementDialogs {

    /**
     * Receives the user's choice only after the dialog that raised it has been dismissed; the
     * bottom sheet's close icon and the confirm dialog's agree button never call it.
     */
    public interface AgreementCallback {
        void onAgree();
        void onRefuse();
    }

    
    /**
     * Shows the consent bottom sheet: the open button dismisses it and calls onAgree, while the
     * close icon only dismisses it, so the caller hears nothing in that case.
     */
    public static void showAgreementBottomSheet(Context context, AgreementCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_agree, null);
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.TransparentBottomSheetDialog);
        
        dialog.setContentView(view);
        // With cancel and outside-touch both off, back presses and taps outside cannot dismiss the
        // sheet, leaving the two views as the only exits.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        QMUIAlphaButton btnOpen = view.findViewById(R.id.btn_open);
        QMUISpanTouchFixTextView tvDesc = view.findViewById(R.id.tv_hyxy_desc);

        tvDesc.setText(AppUtils.createAgreementLinks(context, context.getString(R.string.hyxy_desc_)));
        // Gives the text view a movement method so the link spans in the description receive taps.
        tvDesc.setMovementMethodDefault();

        btnOpen.setOnClickListener(v -> onBottomSheetAgree(dialog, callback, v));
        ivClose.setOnClickListener(v -> onBottomSheetClose(dialog, v));

        dialog.show();
    }

    /**
     * Shows the main agreement dialog, whose message has tappable user-agreement and
     * privacy-policy links; agree dismisses it and calls onAgree.
     */
    public static void showAgreementDialog(Context context, AgreementCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);
        QMUIDialog dialog = new CustomViewDialogBuilder(context)
                .withCustomView(view)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create();

        QMUIAlphaButton btnAgree = view.findViewById(R.id.btn_i_know);
        QMUIAlphaButton btnRefuse = view.findViewById(R.id.btn_cancel);
        QMUISpanTouchFixTextView tvMsg = view.findViewById(R.id.tv_msg);

        tvMsg.setText(buildAgreementLinks(context, context.getString(R.string.agreement)));
        tvMsg.setMovementMethodDefault();

        btnAgree.setOnClickListener(v -> onAgreementAgree(dialog, callback, v));
        // Refusal is handed the context and callback rather than the dialog, so this dialog stays
        // shown beneath the confirm dialog, even after a final refusal there.
        btnRefuse.setOnClickListener(v -> onAgreementRefuse(context, callback, v));

        LogUtils.e("dialog.show()");
        dialog.show();
    }

    /**
     * Second-chance dialog: its btn_i_know only closes it and returns the user to the agreement
     * dialog beneath, while its cancel button dismisses it and reports onRefuse.
     */
    public static void showAgreementConfirmDialog(Context context, AgreementCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_agreement_confirm, null);
        QMUIDialog dialog = new CustomViewDialogBuilder(context)
                .withCustomView(view)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create();

        QMUIAlphaButton btnAgree = view.findViewById(R.id.btn_i_know);
        QMUIAlphaButton btnRefuse = view.findViewById(R.id.btn_cancel);
        QMUISpanTouchFixTextView tvMsg = view.findViewById(R.id.tv_msg);


        btnAgree.setOnClickListener(v -> onConfirmClose(dialog, v));
        btnRefuse.setOnClickListener(v -> onConfirmRefuse(dialog, callback, v));

        dialog.show();
    }

    /**
     * Shows a titled message dialog with support contact text; it takes no callback.
     */
    public static void showContactDialog(Context context) {
        new QMUIDialog.MessageDialogBuilder(context)
                .setMessage("如有任何问题请通过如下邮箱联系我们support@camera.example")
                .setTitle("在线客服")
                .show();
    }

    /**
     * Shows a non-cancelable dialog whose message is a fixed prefix followed by permissionDesc;
     * agree and refuse each dismiss it, then call onAgree or onRefuse.
     */
    public static void showPermissionDialog(Context context, String permissionDesc, AgreementCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_permission, null);
        QMUIDialog dialog = new CustomViewDialogBuilder(context)
                .withCustomView(view)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create();

        QMUIAlphaButton btnAgree = view.findViewById(R.id.btn_i_know);
        QMUIAlphaButton btnRefuse = view.findViewById(R.id.btn_cancel);
        QMUISpanTouchFixTextView tvMsg = view.findViewById(R.id.tv_msg);

        tvMsg.setText("为了确保基本功能正常使用，我们需要您授予以下权限：" + permissionDesc);
        tvMsg.setMovementMethodDefault();

        btnAgree.setOnClickListener(v -> onPermissionAgree(dialog, callback, v));
        btnRefuse.setOnClickListener(v -> onPermissionRefuse(dialog, callback, v));

        dialog.show();
    }

    /**
     * Marks every occurrence of the two bracketed titles in text with a touchable span that opens
     * WebViewActivity with title and url extras; text containing neither title comes back with no
     * spans.
     */
    private static SpannableString buildAgreementLinks(Context context, String text) {
        SpannableString ss = new SpannableString(text);

        String keyUserAgree = "《用户协议》";
        String keyPrivacy = "《隐私政策》";

        int pos = 0;
        int index;
        // Each match moves pos past its end, so the loop terminates and repeated titles all get
        // spans; e.g. a six-character title found at index 3 gets a span over 3 to 9, and the next
        // search starts at 9.
        while ((index = text.indexOf(keyUserAgree, pos)) > -1) {
            pos = index + keyUserAgree.length();

            // Text color is the same blue whether pressed or not, and both backgrounds are
            // transparent.
            ss.setSpan(new QMUITouchableSpan(
                            Color.parseColor("#257dff"),
                            Color.parseColor("#257dff"),
                            Color.parseColor("#00000000"),
                            Color.parseColor("#00000000")
                    ) {
                        @Override
                        public void onSpanClick(View widget) {
                            context.startActivity(new Intent(context, WebViewActivity.class)
                                    .putExtra("title", "用户协议")
                                    .putExtra("url", "https://app.example/service.html"));
                        }
                    }
                    , index, pos
                    , SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // pos is reset so the privacy search scans the whole text again from the start.
        pos = 0;
        while ((index = text.indexOf(keyPrivacy, pos)) > -1) {
            pos = index + keyPrivacy.length();

            ss.setSpan(new QMUITouchableSpan(
                            Color.parseColor("#257dff"),
                            Color.parseColor("#257dff"),
                            Color.parseColor("#00000000"),
                            Color.parseColor("#00000000")
                    ) {
                        @Override
                        public void onSpanClick(View widget) {
                            // The app label is Base64-encoded without line breaks and substituted
                            // for any ${cn} placeholder in the URL before the page opens.
                            final String cn = Base64.encodeToString(AppUtils.getAppLabel(App.getInstance()).getBytes(), Base64.NO_WRAP);
                            final String PRIVACY_URL = "https://app.example/private.html";
                            context.startActivity(new Intent(context, WebViewActivity.class)
                                    .putExtra("title", "隐私政策")
                                    .putExtra("url", PRIVACY_URL.replace("${cn}", cn)));
                        }
                    }
                    , index, pos
                    , SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

    
    private static void onBottomSheetAgree(BottomSheetDialog dialog, AgreementCallback callback, View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.onAgree();
        }
    }

    /**
     * Closing the sheet reports nothing to the callback.
     */
    private static void onBottomSheetClose(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    
    private static void onAgreementAgree(QMUIDialog dialog, AgreementCallback callback, View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.onAgree();
        }
    }

    /**
     * Opens the confirm dialog without dismissing the agreement dialog.
     */
    private static void onAgreementRefuse(Context context, AgreementCallback callback, View v) {
        showAgreementConfirmDialog(context, callback);
    }

    
    /**
     * Returns the user to the agreement dialog still shown underneath; no callback fires.
     */
    private static void onConfirmClose(QMUIDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * The only path from the agreement flow to onRefuse; the agreement dialog below is not
     * dismissed here.
     */
    private static void onConfirmRefuse(QMUIDialog dialog, AgreementCallback callback, View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.onRefuse();
        }
    }

    
    private static void onPermissionAgree(QMUIDialog dialog, AgreementCallback callback, View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.onAgree();
        }
    }

    private static void onPermissionRefuse(QMUIDialog dialog, AgreementCallback callback, View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.onRefuse();
        }
    }
}
