/*
 * Keeps beauty levels in a static map of explicit values, falling back to built-in defaults and
 * then 0. The static fields load saved parameters and filter levels when the class first loads.
 * commit writes the levels plus the selected filter id back through AppSettings.
 */
package params;

import com.privevan.mycamera.domain.AppSettings;
import com.privevan.mycamera.utils.EffectPresets;
import com.privevan.mycamera.utils.IconTextBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Beauty levels (0..1 per key), the chosen filter and the per-filter levels ("FilterLevel_" + id),
 * loaded from AppSettings and saved back by commit.
 */
public class BeautyParams {

    private static final String[] SKIN = {"blur_level", "color_level", "red_level", "sharpen", "remove_pouch_strength",
            "remove_nasolabial_folds_strength", "eye_bright", "tooth_whiten"};
    private static final String[] FACE = {"eye_enlarging", "intensity_eye_circle", "cheek_thinning", "cheek_v",
            "intensity_cheekbones", "intensity_lower_jaw", "cheek_narrow", "cheek_small", "intensity_nose",
            "intensity_canthus", "intensity_smile", "intensity_chin", "intensity_forehead", "intensity_mouth",
            "intensity_eye_space", "intensity_eye_rotate", "intensity_long_nose", "intensity_philtrum"};
    private static final Map<String, Float> DEFAULTS = new HashMap<>();
    /**
     * Holds only values set by the user or loaded from saved parameters; a missing key means the
     * default applies.
     */
    private static final Map<String, Float> levels = new HashMap<>();

    public static Map<String, Object> savedParams = AppSettings.getBeautyParams();
    public static Map<String, Float> filterLevels = AppSettings.getFilterLevels();
    /**
     * A missing or unknown name selects the first filter preset.
     */
    public static IconTextBean selectedFilter = findFilter(savedParams.get("filter_name"));

    static {
        DEFAULTS.put("blur_level", 0.7f);
        DEFAULTS.put("color_level", 0.3f);
        DEFAULTS.put("red_level", 0.3f);
        DEFAULTS.put("sharpen", 0.2f);
        DEFAULTS.put("eye_enlarging", 0.4f);
        // Centred keys sit on a -50..50 bar, where 0.5 is the middle.
        for (String key : new String[]{"intensity_chin", "intensity_forehead", "intensity_mouth", "intensity_eye_space",
                "intensity_eye_rotate", "intensity_long_nose", "intensity_philtrum"}) {
            DEFAULTS.put(key, 0.5f);
        }
        // Runs after the field initializers above, so savedParams is already loaded; non-numeric
        // entries such as filter_name are skipped.
        for (Map.Entry<String, Object> e : savedParams.entrySet()) {
            if (e.getValue() instanceof Number) {
                levels.put(e.getKey(), ((Number) e.getValue()).floatValue());
            }
        }
    }

    private static IconTextBean findFilter(Object name) {
        for (IconTextBean bean : EffectPresets.filterItems) {
            if (bean.id.equals(name)) {
                return bean;
            }
        }
        return EffectPresets.filterItems.get(0);
    }

    public static void setLevel(String key, float level) {
        levels.put(key, level);
    }

    public static float getLevel(String key) {
        Float level = levels.get(key);
        if (level == null) {
            level = DEFAULTS.get(key);
        }
        // A key in neither map reads as 0, e.g. cheek_thinning until it is set.
        return level == null ? 0f : level;
    }

    public static void setFilterName(String name) {
        selectedFilter = findFilter(name);
    }

    public static void resetFace() {
        for (String key : FACE) {
            // Removing a key rather than zeroing it lets getLevel return the default again, e.g.
            // eye_enlarging goes back to 0.4.
            levels.remove(key);
        }
    }

    public static void resetSkin() {
        for (String key : SKIN) {
            levels.remove(key);
        }
    }

    public static void prepareFilterLevel() {
        // Reloads only when the map is null.
        if (filterLevels == null) {
            filterLevels = AppSettings.getFilterLevels();
        }
    }

    public static void commit() {
        // The saved map is a copy of levels, so later setLevel calls are not saved until the next
        // commit; filter_name is added as the selected preset's id.
        Map<String, Object> params = new HashMap<>(levels);
        params.put("filter_name", selectedFilter.id);
        savedParams = params;
        AppSettings.saveBeautyParams(params);
        AppSettings.saveFilterLevels(filterLevels);
    }
}
