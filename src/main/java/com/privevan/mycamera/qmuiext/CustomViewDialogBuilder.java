package com.privevan.mycamera.qmuiext;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;

public class CustomViewDialogBuilder extends QMUIDialogBuilder {

    private View customView;

    public CustomViewDialogBuilder(Context context) {
        super(context);
    }

    /**
     * The view must be set before the dialog is built, because onCreateContent hands it over during creation.
     */
    public CustomViewDialogBuilder withCustomView(View view) {
        customView = view;
        return this;
    }

    /**
     * The height goes to create. The dialog is shown at once and returned so the caller can dismiss it.
     */
    public QMUIDialog buildAndShow(int height) {
        QMUIDialog dialog = create(height);
        dialog.show();
        return dialog;
    }

    @Nullable
    @Override
    protected View onCreateContent(@NonNull QMUIDialog dialog, @NonNull QMUIDialogView dialogRootView, @NonNull Context context) {
        // This is null when withCustomView was never called.
        return customView;
    }
}
