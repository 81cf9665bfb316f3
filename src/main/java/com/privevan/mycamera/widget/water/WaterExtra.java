/*
 * One editable watermark field that can be passed between components as a Parcelable. A field is
 * either text, with key, label, value, hint and an optional text size, or an image with a Uri. The
 * key names the view tag the field binds to, and parcel writing and reading use the same field
 * order.
 */
package com.privevan.mycamera.widget.water;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class WaterExtra implements Parcelable {
  public String key;
  public String label;
  public String value;
  public String hint;
  public int textSize;
  public Uri imageUri;

  public WaterExtra(String key, String label, String value, String hint) {
    this.key = key;
    this.label = label;
    this.value = value;
    this.hint = hint;
  }

  public WaterExtra(String key, String label, String value, String hint, int textSize) {
    this(key, label, value, hint);
    this.textSize = textSize;
  }

  /**
   * Image entries leave value and hint null and textSize at 0.
   */
  public WaterExtra(String key, String label, Uri imageUri) {
    this.key = key;
    this.label = label;
    this.imageUri = imageUri;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.key);
    dest.writeString(this.label);
    dest.writeString(this.value);
    dest.writeString(this.hint);
    dest.writeInt(this.textSize);
    dest.writeParcelable(this.imageUri, flags);
  }

  /**
   * Fields are read in exactly the order writeToParcel writes them. Adding a field means changing
   * both methods in step, or every later field reads shifted data.
   */
  protected WaterExtra(Parcel in) {
    this.key = in.readString();
    this.label = in.readString();
    this.value = in.readString();
    this.hint = in.readString();
    this.textSize = in.readInt();
    this.imageUri = in.readParcelable(Uri.class.getClassLoader());
  }

  public static final Creator<WaterExtra> CREATOR = new Creator<WaterExtra>() {
    @Override
    public WaterExtra createFromParcel(Parcel source) {
      return new WaterExtra(source);
    }

    @Override
    public WaterExtra[] newArray(int size) {
      return new WaterExtra[size];
    }
  };
}
