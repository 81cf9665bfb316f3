package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.google.android.material.R;

/**
 * Utility class holding methods for creating theme wrappers listed in the attributes of UI
 * components. This can be used to wrap an Activity context and allow us to overlay values set in
 * 'android:theme' attributes or 'theme' attributes for specific components, over the context's
 * theme at the component level.
 */
public class ThemeWrapperUtils {

  private ThemeWrapperUtils() {
    // Cannot instantiate this class
  }

  /**
   * getThemeResId reads these by position: index 0 is android:theme and index 1 is the app theme.
   * Keep the order.
   */
  private static final int[] THEME_ATTRS = {
    android.R.attr.theme,
    R.attr.theme
  };

  private static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

  @StyleRes
  private static int getThemeResId(@NonNull Context context, AttributeSet attrs) {
    int android_theme_id = 0;
    int app_theme_id = 0;

    // Reads only the component's own attributes, with no default style.
    TypedArray a = context.obtainStyledAttributes(attrs, THEME_ATTRS);
    android_theme_id = a.getResourceId(0, 0);
    app_theme_id = a.getResourceId(1, 0);
    // The TypedArray goes back to the pool here and must not be read after this call.
    a.recycle();

    // return first non-zero theme id
    int theme_id = android_theme_id != 0 ? android_theme_id : app_theme_id;

    // 0 when neither attribute is set. android:theme wins when both are set.
    return theme_id;
  }
  @StyleRes
  private static int getOverlayThemeResId(
          @NonNull Context context,
          @Nullable AttributeSet attrs,
          @AttrRes int defStyleAttr,
          @StyleRes int defStyleRes) {
    int materialThemeOverlayId = 0;

    // Resolved from attrs, then defStyleAttr, then defStyleRes, so an overlay declared in a
    // default style also counts.
    TypedArray a = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);

    materialThemeOverlayId = a.getResourceId(0, 0);

    a.recycle();

    return materialThemeOverlayId;
  }

  /**
   * Apply a theme overlay, if available, from the {@link
   * R.attr#materialThemeOverlay} theme attribute, to the given Context.
   *
   * @param originalContext the Context in which to obtain the overlay theme resource ID
   *                        from
   * @param attrs the AttributeSet of a component to wrap the context for
   * @param defStyleAttr a default attribute set for the component
   * @param defStyleRes a default resource ID for the component
   * @return A new wrapped Context with the overlay theme applied (or the originalContext
   * through if no overlay is set to be applied)
   */
  @NonNull
  public static Context wrapContext(
          @NonNull Context originalContext,
          @Nullable AttributeSet attrs,
          @AttrRes int defStyleAttr,
          @StyleRes int defStyleRes) {
    int themeOverlayResId = ThemeWrapperUtils.getOverlayThemeResId(originalContext, attrs, defStyleAttr, defStyleRes);

    // check if we already applied this theme style
    boolean originalContextHasOverlay = false;
    if (originalContext instanceof ContextThemeWrapper) {
      // Only the immediate wrapper is checked. This stops a context that is already wrapped with
      // this overlay from being wrapped again.
      originalContextHasOverlay = (((ContextThemeWrapper) originalContext).getThemeResId() == themeOverlayResId);
    }

    if (themeOverlayResId != 0 && !originalContextHasOverlay) {
      // first we wrap in the material overlay theme
      Context materialThemedContext = new ContextThemeWrapper(originalContext, themeOverlayResId);

      // next we apply the theme specified by component android:theme or theme attribute
      int theme_attr_id = ThemeWrapperUtils.getThemeResId(originalContext, attrs);
      // Applied with force=true, so the component's own theme overrides values from the material
      // overlay.
      if (theme_attr_id != 0) {
        materialThemedContext.getTheme().applyStyle(theme_attr_id, true);
      }

      return materialThemedContext;
    }

    // Returned unchanged when no overlay is set or the overlay is already applied.
    return originalContext;
  }
}
