package com.privevan.mycamera.qmuiext;

import android.content.Context;
import android.view.View;

import annotation.NonNull;
import annotation.Nullable;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;
import com.qmuiteam.qmui.widget.dialog.h_2;
import com.qmuiteam.qmui.widget.dialog.k_2;

public class CustomViewDialogBuilder extends k_2 {

    private View customView;

    public CustomViewDialogBuilder(Context context) {
        super(context);
    }

    /**
     * The view must be set before the dialog is built, because r hands it over during creation.
     */
    public CustomViewDialogBuilder withCustomView(View view) {
        customView = view;
        return this;
    }

    /**
     * The height goes to l. The dialog is shown at once and returned so the caller can dismiss it.
     */
    public h_2 buildAndShow(int height) {
        h_2 dialog = l(height);
        dialog.show();
        return dialog;
    }

    @Nullable
    @Override
    protected View r(@NonNull h_2 dialog, @NonNull QMUIDialogView dialogRootView, @NonNull Context context) {
        // This is null when withCustomView was never called.
        return customView;
    }
}
