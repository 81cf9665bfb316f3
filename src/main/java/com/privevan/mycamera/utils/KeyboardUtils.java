/*
 * Static helpers that show or hide the soft keyboard through InputMethodManager; hideSoftInput,
 * showKeyboard and showKeyboardInDialog return without doing anything when given a null argument.
 */
package com.privevan.mycamera.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardUtils {

  private KeyboardUtils() {
    // Throwing keeps the class from being instantiated, even through reflection.
    throw new AssertionError();
  }

  private static InputMethodManager getInputMethodManager(Context view) {
    return (InputMethodManager) view.getSystemService(Context.INPUT_METHOD_SERVICE);
  }

  /**
   * Tries to close the keyboard.
   */
  public static void hideKeyboard(Activity activity) {
    // Hiding uses the decor view's window token, so it works whichever view in the activity holds
    // focus.
    final View decorView = activity.getWindow().getDecorView();
    if (decorView != null) {
      hideSoftInput(activity,decorView);
    }
  }

  public static void hideSoftInput(Context context, View view) {
    if (context == null || view == null) {
      return;
    }
    getInputMethodManager(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * Shows the soft keyboard.
   */
  public static void showKeyboard(Context context, EditText editText) {
    if (context == null || editText == null) {
      return;
    }
    final InputMethodManager inputMethodManager = getInputMethodManager(context);
    // Focus is requested first because the input method shows only for the focused view;
    // SHOW_IMPLICIT marks the request as not explicitly made by the user.
    editText.requestFocus();
    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
  }

  /**
   * Show the keyboard automatically when a dialog becomes active.
   */
  public static void showKeyboardInDialog(Dialog dialog, EditText editText) {
    if (dialog == null || editText == null) {
      return;
    }
    // Rather than calling the input method now, this asks the dialog's window to show the keyboard
    // once it gains focus, which works for a dialog that is not yet shown.
    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    editText.requestFocus();
  }
}
