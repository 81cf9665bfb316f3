/*
 * Keeps the app's settings in SharedPrefs under fixed keys, as plain strings, booleans or Gson
 * JSON, with each getter falling back to a default when nothing is stored. Most values sit in the
 * default store, while the device id and the VIP flag sit in the user store. Ad weights and the
 * audit flag are derived from the stored app config. Address text is built by substituting
 * location parts into template strings. User info is fetched on an RxJava stream that also caches
 * the VIP flag.
 */
package com.privevan.mycamera.domain;

import android.provider.Settings;
import android.text.TextUtils;

import api.UserInfoApi;

import com.privevan.ad.AdProviderType;
import com.privevan.mycamera.App;
import com.privevan.mycamera.domain.abs.BizException;
import com.privevan.mycamera.entity.WaterMarkModel;
import com.privevan.mycamera.entity.resp.AdRules;
import com.privevan.mycamera.entity.resp.AppConfigModel;
import com.privevan.mycamera.entity.resp.UserInfoModel;
import com.privevan.mycamera.entity.resp.base.SingleResult;
import com.privevan.mycamera.utils.Consts;
import com.privevan.mycamera.utils.SharedPrefs;
import com.privevan.mycamera.utils.RxSchedulers;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AppSettings {

    /**
     * Stores the template text itself, not the index, so getAddressFormat returns it directly; an
     * index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
     */
    public static void saveAddressFormat(int index) {
        SharedPrefs.getDefault().putString2("ADDRESS_FORMAT", addressFormats[index]);
    }


    public static void saveAppConfig(AppConfigModel config) {
        // getAppConfig reads this key back, and through it getAdWeights and isAudit.
        SharedPrefs.getDefault().putString2("APP_CONFIG", new Gson().toJson(config));
    }


    public static void saveBeautyParams(Map<String, Object> beautyParams) {
        SharedPrefs.getDefault().putString2("BEAUTY_PARAMS", new Gson().toJson(beautyParams));
    }


    public static void saveFilterLevels(Map<String, Float> filterLevels) {
        SharedPrefs.getDefault().putString2("FILTER_LEVELS", new Gson().toJson(filterLevels));
    }


    public static void saveOfficialWaterMark(boolean isOfficialWaterMark) {
        SharedPrefs.getDefault().putBoolean2("OFFICIAL_WATER_MARK", isOfficialWaterMark);
    }


    public static void savePictureQuality(Consts.PictureQuality pictureQuality) {
        // Stored as the enum's toString text; getPictureQuality reads it back with valueOf, so
        // that text must equal a constant's name.
        SharedPrefs.getDefault().putString2("PIC_QUALITY", pictureQuality.toString());
    }


    public static void savePictureRatio(Consts.Ratio ratio) {
        SharedPrefs.getDefault().putString2("PICTURE_RATIO", ratio.toString());
    }


    public static void saveVolumeDownQuickTake(boolean isVolumeDownQuickTake) {
        SharedPrefs.getDefault().putBoolean2("VOLUME_DOWN_QUICK_TAKE", isVolumeDownQuickTake);
    }


    public static void saveTakePicSound(boolean isTakePicSound) {
        SharedPrefs.getDefault().putBoolean2("TAKE_PIC_SOUND", isTakePicSound);
    }


    public static void saveVideoQuality(Consts.VideoQuality videoQuality) {
        SharedPrefs.getDefault().putString2("VIDEO_QUALITY", videoQuality.toString());
    }


    public static void saveWaterMark(WaterMarkModel waterMarkModel) {
        // Until something is saved here, getWaterMark returns a new WaterMarkModel(2, 2, 0).
        SharedPrefs.getDefault().putString2("CHECKED_WATER_MARK", new Gson().toJson(waterMarkModel));
    }

    public static String formatAddress(BDLocation location) {

        // Placeholders are replaced literally. For example, with template ${city}${district} and a
        // location whose city is A and district is B, the result is AB, and the province and town
        // replaces find nothing to change.
        return getAddressFormat()
                .replace("${province}", location.getProvince())
                .replace("${city}", location.getCity())
                .replace("${district}", location.getDistrict())
                .replace("${town}", location.getTown());

    }

    public static LinkedHashMap<String, Integer> getAdWeights() {
        return buildAdWeights(getAppConfig());

    }

    /**
     * Entries keep the rules' order, and a later rule of the same kind overwrites an earlier
     * weight. ad_type 1 maps to CSJ and every other value to GDT. For example, rules (1, 5), (2,
     * 3), (3, 7) give CSJ = 5 and then GDT = 7, because the third rule replaces the second.
     */
    public static LinkedHashMap<String, Integer> buildAdWeights(AppConfigModel config) {

        LinkedHashMap<String, Integer> adWeights = new LinkedHashMap<>();

        // Without configured ad rules, fall back to fixed default weights
        if (config == null || config.getAdList() == null || config.getAdList().size() <= 0) {
            adWeights.put(AdProviderType.CSJ.getType(), 10);
            adWeights.put(AdProviderType.GDT.getType(), 1);

            return adWeights;
        }

        for (AdRules rule : config.getAdList()) {
            if (rule.getAd_type() == 1) {
                adWeights.put(AdProviderType.CSJ.getType(), rule.getAd_weight());
            } else {
                adWeights.put(AdProviderType.GDT.getType(), rule.getAd_weight());
            }

        }

        return adWeights;

    }

    /**
     * Seven templates; the index passed to saveAddressFormat and the positions in
     * formatAllAddresses' result both follow this order.
     */
    public static String[] addressFormats = new String[] {
            "${city}",
            "${district}",
            "${province}${city}",
            "${city}${district}",
            "${district}${town}",
            "${city}${district}${town}",
            "${province}${city}${district}${town}"
    };

    public static String getAddressFormat() {
        return SharedPrefs.getDefault().getString("ADDRESS_FORMAT", "${city}");
    }

    /**
     * Output index i matches addressFormats[i], so a caller can show every choice and pass the
     * chosen index to saveAddressFormat.
     */
    public static String[] formatAllAddresses(BDLocation location) {
        String[] formatAddresses = new String[addressFormats.length];

        for (int i = 0; i < addressFormats.length; i++) {
            formatAddresses[i] = addressFormats[i]
                    .replace("${province}", location.getProvince())
                    .replace("${city}", location.getCity())
                    .replace("${district}", location.getDistrict())
                    .replace("${town}", location.getTown());
        }

        return formatAddresses;
    }

    public static void initAndroidId() {
        // Reads the system id only when none is stored; afterwards the stored value is kept even
        // if the system one changes.
        if (TextUtils.isEmpty(SharedPrefs.getUser().getString("AndroidId"))) {

            String AndroidId = Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
            SharedPrefs.getUser().putString2("AndroidId", AndroidId);
        }

    }

    public static AppConfigModel getAppConfig() {
        String configStr = SharedPrefs.getDefault().getString("APP_CONFIG");
        // A missing or empty string yields null, which buildAdWeights treats as no rules and
        // isAudit treats as audit mode.
        if (!TextUtils.isEmpty(configStr)) {
            return new Gson().fromJson(configStr, new TypeToken<AppConfigModel>() {}.getType());
        }

        return null;
    }

    public static Map<String, Object> getBeautyParams() {
        String beautyParams = SharedPrefs.getDefault().getString("BEAUTY_PARAMS");
        if (!TextUtils.isEmpty(beautyParams)) {
            return new Gson().fromJson(beautyParams, new TypeToken<HashMap<String, Object>>() {}.getType());
        }

        return new HashMap<>();
    }

    public static WaterMarkModel getWaterMark() {
        String res = SharedPrefs.getDefault().getString("CHECKED_WATER_MARK");
        if (!TextUtils.isEmpty(res)) {
            WaterMarkModel waterMarkModel = new Gson().fromJson(res, WaterMarkModel.class);

            return waterMarkModel;
        }

        return new WaterMarkModel(2, 2, 0);
    }

    public static Map<String, Float> getFilterLevels() {
        String filterLevels = SharedPrefs.getDefault().getString("FILTER_LEVELS");
        if (!TextUtils.isEmpty(filterLevels)) {
            return new Gson().fromJson(filterLevels, new TypeToken<HashMap<String, Float>>() {
            }.getType());
        }

        return new HashMap<>();
    }

    public static Consts.PictureQuality getPictureQuality() {

        String pictureQuality = SharedPrefs.getDefault().getString("PIC_QUALITY");
        if (!TextUtils.isEmpty(pictureQuality)) {
            // valueOf throws IllegalArgumentException if the stored text matches no constant.
            return Consts.PictureQuality.valueOf(pictureQuality);
        }

        return Consts.PictureQuality.X;
    }

    public static Consts.Ratio getPictureRatio() {
        String pictureRatio = SharedPrefs.getDefault().getString("PICTURE_RATIO");
        if (!TextUtils.isEmpty(pictureRatio)) {
            return Consts.Ratio.valueOf(pictureRatio);
        }

        return Consts.Ratio.W_H_4_3;

    }

    public static Observable<UserInfoModel> getUserInfo() {
        // The request runs inside create, so it starts only on subscribe, and each subscription
        // makes a new request; threading comes from the transformer.
        return Observable.<UserInfoModel>create(emitter -> {
                    requestUserInfo(emitter);
                }).compose(RxSchedulers.ioToMainTransformerAlt());

    }

    public static Consts.VideoQuality getVideoQuality() {
        String videoQuality = SharedPrefs.getDefault().getString("VIDEO_QUALITY");
        if (!TextUtils.isEmpty(videoQuality)) {
            return Consts.VideoQuality.valueOf(videoQuality);
        }

        return Consts.VideoQuality.X;
    }

    public static boolean isDialogAgreed() {
        return SharedPrefs.getDefault().getBoolean("DIALOG_AGREEMENT", false);
    }

    public static boolean isAudit() {
        AppConfigModel appConfig = getAppConfig();
        // With no saved config this returns true; it becomes false only once a config whose
        // isAudit is not 1 is saved.
        return appConfig == null || appConfig.getIsAudit() == 1;
    }

    public static boolean isOfficialWaterMark() {
        return SharedPrefs.getDefault().getBoolean("OFFICIAL_WATER_MARK", false);
    }

    public static boolean isVolumeDownQuickTake() {
        // Defaults to true, while the sound and official watermark flags default to false.
        return SharedPrefs.getDefault().getBoolean("VOLUME_DOWN_QUICK_TAKE", true);
    }

    public static boolean isTakePicSound() {
        return SharedPrefs.getDefault().getBoolean("TAKE_PIC_SOUND", false);
    }

    public static void saveIsVip(boolean isVip) {
        SharedPrefs.getUser().putBoolean2("IsVip", isVip);
    }

    public static boolean isVip() {
        return SharedPrefs.getUser().getBoolean("IsVip", false);
    }

    private static void requestUserInfo(ObservableEmitter<UserInfoModel> emitter) throws Throwable {
        // Runs synchronously on the thread getUserInfo subscribes on. The VIP flag is cached from
        // every response; then code 0 emits the data and completes, and any other code ends the
        // stream with a BizException carrying the response message.
        SingleResult<UserInfoModel> response = new UserInfoApi().getUserInfo();
        saveIsVip(response.getData().getUserinfo().isIs_vip());

        if (response.getCode() == 0) {
            emitter.onNext(response.getData());
            emitter.onComplete();
        } else {
            emitter.onError(new BizException(response.getMsg()));
        }
    }
}
