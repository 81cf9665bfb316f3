/*
 * Stores a chosen language–country pair in preferences and applies it to the app's resource
 * configuration, or applies the device default locale instead. setLocaleByResource picks between a
 * primary and a fallback index, which LocaleTransform maps to a Locale. setLocale then routes
 * through applyLocale, which writes the choice under KEY_LOCALE before updateLocale pushes it into
 * the Resources. applySystemLocale changes the configuration without writing any preference.
 * updateLocale compares language and country character by character and rewrites the configuration
 * only when one of them differs.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.luck.picture.lib.language.LocaleTransform;
import com.luck.picture.lib.utils.SpUtils;

import java.util.Locale;

public class LocaleUtils {
    /**
     * Preference key whose value is either VALUE_FOLLOW_SYSTEM or "language$country", for example
     * "en$US".
     */
    private static final String KEY_LOCALE = "KEY_LOCALE";
    private static final String VALUE_FOLLOW_SYSTEM = "VALUE_FOLLOW_SYSTEM";

    private LocaleUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 设置语言
     *
     * @param locale
     * @param context
     */
    private static void setLocale(@NonNull Context context, @NonNull Locale locale) {
        // Always passes followSystem = false, so the concrete language–country pair is persisted
        // rather than the follow-system marker.
        applyLocale(context, locale, false);
    }


    /**
     * 此方法为设置语言国家的逻辑，其中使用了保存SharedPreferences工具类
     *
     * @param context
     * @param locale
     * @param followSystem 是否跟随系统语言
     */
    private static void applyLocale(@NonNull Context context, @NonNull Locale locale, boolean followSystem) {
        // In the follow-system branch only the marker is saved; the given locale is still applied
        // by updateLocale below.
        if (followSystem) {
            SpUtils.putString(context, KEY_LOCALE, VALUE_FOLLOW_SYSTEM);
        } else {
            String language = locale.getLanguage();
            String country = locale.getCountry();
            // Locale("en", "US") is saved as "en$US"; a locale with no country is saved as "en$".
            SpUtils.putString(context, KEY_LOCALE, language + "$" + country);
        }
        // The preference is written before the configuration changes, so the stored value is
        // updated even when no resource update is needed.
        updateLocale(context, locale);
    }

    /**
     * Compares two character sequences by content. Two nulls, or the same object, are equal; a
     * single null is never equal. Two Strings use String.equals; other types are compared char by
     * char once their lengths match.
     */
    private static boolean equalsSequence(CharSequence a, CharSequence b) {
        if (a == b) return true;
        int length;
        if (a != null && b != null && (length = a.length()) == b.length()) {
            if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                for (int i = 0; i < length; i++) {
                    if (a.charAt(i) != b.charAt(i)) return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 国际化多语言
     *
     * @param context
     */
    public static void setLocaleByResource(Context context, int localeResourceId, int fallbackLocaleResourceId) {
        // A negative index means "not set". For example, (-1, 2) applies index 2, and (-1, -1)
        // falls through to the system locale.
        if (localeResourceId >= 0) {
            LocaleUtils.setLocale(context, LocaleTransform.getLanguage(localeResourceId));
        } else if (fallbackLocaleResourceId >= 0) {
            LocaleUtils.setLocale(context, LocaleTransform.getLanguage(fallbackLocaleResourceId));
        } else {
            applySystemLocale(context);
        }
    }


    private static void applySystemLocale(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        configuration.setLocale(Locale.getDefault());
        // The context returned here is not kept; the live Resources are changed by
        // updateConfiguration on the next line.
        context.createConfigurationContext(configuration);
        resources.updateConfiguration(configuration, metrics);
    }

    private static void updateLocale(@NonNull Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // The primary locale of the current configuration is the baseline for the comparison.
        Locale currentLocale = configuration.locale;
        // For current zh_CN and target zh_TW the languages match but the countries differ, so the
        // configuration is rewritten; for en_US against en_US nothing happens.
        if (!equalsSequence(currentLocale.getLanguage(), locale.getLanguage()) || !equalsSequence(currentLocale.getCountry(),
                locale.getCountry())) {
            DisplayMetrics metrics = resources.getDisplayMetrics();
            configuration.setLocale(locale);
            context.createConfigurationContext(configuration);
            resources.updateConfiguration(configuration, metrics);
        }
    }
}
