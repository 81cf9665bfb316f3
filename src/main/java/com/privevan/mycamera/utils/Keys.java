/*
 * Collects the string key constants the app uses, so every place that reads or writes a keyed
 * value spells the key the same way. The class holds only constants and cannot be created.
 */
package com.privevan.mycamera.utils;

public class Keys {

    public static final String KEY_ANDROID_ID = "AndroidId";

    public static final String KEY_IS_VIP = "IsVip";

    public static final String KEY_COUNT_DOWN = "COUNT_DOWN";

    public static final String KEY_OAID = "OAID";

    public static final String KEY_WX_APP_ID = "WX_APP_ID";

    // 照片比例    4:3    16:9
    public static final String KEY_PICTURE_RATIO = "PICTURE_RATIO";
    public static final String KEY_ADDRESS_FORMAT = "ADDRESS_FORMAT";
    public static final String KEY_PIC_QUALITY = "PIC_QUALITY";
    public static final String KEY_VIDEO_QUALITY = "VIDEO_QUALITY";

    public static final String KEY_TAKE_PIC_SOUND = "TAKE_PIC_SOUND";
    public static final String KEY_VOLUME_DOWN_QUICK_TAKE = "VOLUME_DOWN_QUICK_TAKE";

    public static final String KEY_DIALOG_PERMISSION = "DIALOG_PERMISSION";
    public static final String KEY_DIALOG_AGREEMENT = "DIALOG_AGREEMENT";

    // 闪光灯模式
    public static final String KEY_CAMERA_FLASH_LIGHT = "CAMERA_FLASH_LIGHT";

    public static final String KEY_OFFICIAL_WATER_MARK = "OFFICIAL_WATER_MARK";
    public static final String KEY_CHECKED_WATER_MARK = "CHECKED_WATER_MARK";


    public static final String KEY_BEAUTY_PARAMS = "BEAUTY_PARAMS";

    public static final String KEY_FILTER_LEVELS = "FILTER_LEVELS";

    public static final String KEY_APP_CONFIG = "APP_CONFIG";

    /**
     * Throws so that even a reflective constructor call cannot create an instance.
     */
    private Keys() {
        // 工具类，禁止实例化
        throw new IllegalAccessError("Utility class");
    }

}
