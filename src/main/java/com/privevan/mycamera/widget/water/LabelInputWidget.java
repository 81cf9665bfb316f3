/*
 * Shows one labelled text field. The layout is inflated into this FrameLayout when the view is
 * built, and setKeyValue later fills the label, the editable text and its hint from a
 * KeyValueModel.
 */
package com.privevan.mycamera.widget.water;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privevan.mycamera.R;

public class LabelInputWidget extends FrameLayout {
  TextView labelView;
  EditText inputView;

  public LabelInputWidget(@NonNull Context context) {
    this(context, null);
  }

  public LabelInputWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Both shorter constructors chain here, so the layout is inflated once, whichever constructor
   * the inflater or code calls.
   */
  public LabelInputWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initView(context);
  }

  private void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.layout_label_input, this);
    labelView = findViewById(R.id.tv_label);
    inputView = findViewById(R.id.et_input);
  }

  /**
   * The key goes to the label, while value and hint both go to the input, so the hint shows only
   * while the input is empty.
   */
  public void setKeyValue(KeyValueModel keyValue) {
    labelView.setText(keyValue.key);
    inputView.setText(keyValue.value);
    inputView.setHint(keyValue.hint);

  }
}
