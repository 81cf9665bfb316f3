/*
 * Saving flattens each WaterExtra with toBase64 and stores the strings as one JSON array under the
 * key's decimal text, so key 11 is stored under "11". Loading parses that array with Gson and
 * rebuilds each item through fromBase64 and WaterExtra.CREATOR.
 */
package com.privevan.mycamera.widget.water;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.privevan.mycamera.utils.SharedPrefs;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores each water mark's extras as a JSON list of Base64-encoded parcels, keyed by water id.
 */
public class WaterExtraCache {

    /**
     * Returns a new empty list when nothing is stored, when the text is empty, or when the array
     * has no entries; saving an empty list stores "[]", which loads back empty.
     */
    public static List<WaterExtra> loadExtras(int key) {
        String list = SharedPrefs.getDefault().getString(String.valueOf(key));
        LogUtils.e("id:" + key + " " + list);
        if (!TextUtils.isEmpty(list)) {
            // The anonymous TypeToken keeps the generic element type, so Gson yields a list of
            // strings.
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            Gson gson = new Gson();
            List<String> list1 = gson.fromJson(list, type);
            if (list1 != null && list1.size() > 0) {
                List<WaterExtra> waterExtraList = new ArrayList<>();
                for (String s : list1) {
                    WaterExtra extra = (WaterExtra) fromBase64(s, WaterExtra.CREATOR);
                    waterExtraList.add(extra);
                }
                return waterExtraList;
            }
        }
        return new ArrayList<>();
    }

    public static void saveExtras(int key, List<WaterExtra> extras) {
        List<String> array = new ArrayList<>();
        for (WaterExtra extra : extras) {
            String s = WaterExtraCache.toBase64(extra);
            array.add(s);
        }
        LogUtils.e(array + " id :" + key);

        SharedPrefs.getDefault().putString2(String.valueOf(key), new Gson().toJson(array));
    }

    public static String toBase64(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static Parcel toParcel(byte[] data) {
        Parcel parcel = Parcel.obtain();
        // unmarshall leaves the read position at the end of the data, so it is rewound to 0 before
        // anything reads it; the caller must recycle the returned Parcel.
        parcel.unmarshall(data, 0, data.length);
        parcel.setDataPosition(0);
        return parcel;
    }

    public static <T> T fromBase64(String base64, Parcelable.Creator<T> creator) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        Parcel parcel = toParcel(bytes);
        T value = creator.createFromParcel(parcel);
        parcel.recycle();
        return value;
    }

}
