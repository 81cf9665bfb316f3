/*
 * Sends analytics events through MobclickAgent: two plain click events, a page-load event, and
 * photo and video capture events whose settings are turned into a map of Chinese labels that is
 * sent with the event.
 */
package com.privevan.mycamera.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsEvents {

    public static void trackClickOpen(Context context) {
        MobclickAgent.onEvent(context, "click_ljkt");
    }

    public static void trackClickReceive(Context context) {
        MobclickAgent.onEvent(context, "click_ljlq");
    }


    public static void trackRecordVideo(
            Context context, int orientation
            , String waterMark, boolean filter
            , String flashLight
            , int cameraFacing) {
        Map<String, Object> map = new HashMap<>();

        map.put("水印", waterMark);
        // Only 90 and 270 degrees count as portrait; 0, 180 and any other value are logged as
        // landscape.
        map.put("横竖屏", orientation == 90 || orientation == 270 ? "竖屏" : "横屏");
        map.put("滤镜", filter ? "开" : "关");
        map.put("闪光灯", flashLight);
        // Facing 0 is logged as rear; every other value, not only 1, is logged as front.
        map.put("摄像头方向", cameraFacing == 0 ? "后置" : "前置");

        MobclickAgent.onEventObject(context, "record_video", map);
    }


    public static void trackTakePic(
            Context context, int orientation, String waterMark
            , boolean filter, Consts.Ratio ratio
            , String flashLight
            , int cameraFacing) {
        Map<String, Object> map = new HashMap<>();

        map.put("水印", waterMark);
        map.put("横竖屏", orientation == 90 || orientation == 270 ? "竖屏" : "横屏");
        map.put("滤镜", filter ? "开" : "关");
        // Any ratio other than W_H_4_3, including null, is logged as 16:9.
        map.put("比例", ratio == Consts.Ratio.W_H_4_3 ? "4:3" : "16:9");
        map.put("闪光灯", flashLight);
        map.put("摄像头方向", cameraFacing == 0 ? "后置" : "前置");
        MobclickAgent.onEventObject(context, "take_pic", map);
    }

    public static void trackVipPageLoad(Context context) {
        MobclickAgent.onEvent(context,"vip_page_load");
    }

}
