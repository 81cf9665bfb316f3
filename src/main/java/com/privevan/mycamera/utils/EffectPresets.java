/*
 * Holds the fixed menu data for the camera's effect panels: string arrays of tab titles and lists
 * of IconTextBean entries, all filled once by the static initializer when the class is first
 * loaded. Every list entry carries a .png file name, and most carry a Chinese display label; some
 * lists also give each entry a string key, and filter entries add a trailing 1. The lists are
 * public, static and mutable, so any change made at runtime is seen by every reader for the rest
 * of the process. List order is the display order callers get by index.
 */
package com.privevan.mycamera.utils;

import java.util.ArrayList;
import java.util.List;

public class EffectPresets {
    /**
     * Three tab titles; the filter, beauty and face-shape lists below follow in that order.
     */
    public static String[] filterNames = new String[]{"滤镜","美颜","脸型"};
    /**
     * Eight style names; no field here ties a name to a range of filterItems.
     */
    public static String[] styleNames = new String[]{"爆款","自然","灰调","元气","甜美","冷淡","暖阳","欧美"};
    public static String[] bodyStyleNames = new String[]{"美体","美发"};
    /**
     * Three titles; stickerItems and nailItems are the lists filled below with matching counts of
     * placeholder entries.
     */
    public static String[] stickerNames = new String[]{"动漫滤镜","贴纸","面具"};
    /**
     * Each list starts empty and is filled only by the static block, so its contents are ready
     * before any static member is first read.
     */
    public static List<IconTextBean> beautyItems = new ArrayList<>();
    public static List<IconTextBean> faceItems = new ArrayList<>();
    public static List<IconTextBean> personaItems = new ArrayList<>();
    public static List<IconTextBean> bodyItems = new ArrayList<>();
    public static List<IconTextBean> makeupItems = new ArrayList<>();
    public static List<IconTextBean> browItems = new ArrayList<>();
    public static List<IconTextBean> stickerItems = new ArrayList<>();
    public static List<IconTextBean> nailItems = new ArrayList<>();

    /**
     * Filled with 56 entries, the largest list here.
     */
    public static List<IconTextBean> filterItems = new ArrayList<>();
    static{
        // Both beautyItems and faceItems start with a "reset" entry sharing the same icon, so
        // index 0 in either list is the restore-defaults item and the adjustable items start at
        // index 1.
        beautyItems.add(new IconTextBean("reset", "ic_my_0.png", "恢复默认"));
        beautyItems.add(new IconTextBean("blur_level", "ic_my_1.png", "精细磨皮"));
        beautyItems.add(new IconTextBean("color_level", "ic_my_2.png", "美白"));
        beautyItems.add(new IconTextBean("red_level", "ic_my_3.png", "红润"));
        beautyItems.add(new IconTextBean("eye_bright", "ic_my_4.png", "亮眼"));
        beautyItems.add(new IconTextBean("tooth_whiten", "ic_my_5.png", "美牙"));

        faceItems.add(new IconTextBean("reset", "ic_my_0.png", "恢复默认"));
        // Each face entry has its own ic_lx_ icon numbered in list order, from 1 to 6.
        faceItems.add(new IconTextBean("cheek_thinning", "ic_lx_1.png", "瘦脸"));
        faceItems.add(new IconTextBean("cheek_v","ic_lx_2.png", "V脸"));
        faceItems.add(new IconTextBean("cheek_small", "ic_lx_3.png", "小脸"));
        faceItems.add(new IconTextBean("eye_enlarging", "ic_lx_4.png", "大眼"));
        faceItems.add(new IconTextBean("intensity_chin", "ic_lx_5.png", "下巴"));
        faceItems.add(new IconTextBean("intensity_forehead", "ic_lx_6.png", "额头"));

        // These six entries use only the icon-and-label constructor and all share ic_mz_1.png, so
        // only the label tells them apart.
        personaItems.add(new IconTextBean("ic_mz_1.png", "桃花"));
        personaItems.add(new IconTextBean("ic_mz_1.png", "西柚"));
        personaItems.add(new IconTextBean("ic_mz_1.png", "清秀"));
        personaItems.add(new IconTextBean("ic_mz_1.png", "男友"));
        personaItems.add(new IconTextBean("ic_mz_1.png", "减龄"));
        personaItems.add(new IconTextBean("ic_mz_1.png", "女优"));

        // Five entries, each with its own numbered ic_mt_ icon and a label.
        bodyItems.add(new IconTextBean("ic_mt_1.png",  "瘦身"));
        bodyItems.add(new IconTextBean("ic_mt_2.png",  "长腿"));
        bodyItems.add(new IconTextBean("ic_mt_3.png", "细腰"));
        bodyItems.add(new IconTextBean("ic_mt_4.png",  "美肩"));
        bodyItems.add(new IconTextBean("ic_mt_5.png", "美臀"));

        // Five identical entries with an empty label and the same icon; they differ only by
        // position in the list.
        makeupItems.add(new IconTextBean("ic_mf_1.png", ""));
        makeupItems.add(new IconTextBean("ic_mf_1.png", ""));
        makeupItems.add(new IconTextBean("ic_mf_1.png", ""));
        makeupItems.add(new IconTextBean("ic_mf_1.png", ""));
        makeupItems.add(new IconTextBean("ic_mf_1.png", ""));

        // Same pattern as makeupItems: five copies of one icon with empty labels.
        browItems.add(new IconTextBean("ic_dmlj_1.png", ""));
        browItems.add(new IconTextBean("ic_dmlj_1.png", ""));
        browItems.add(new IconTextBean("ic_dmlj_1.png", ""));
        browItems.add(new IconTextBean("ic_dmlj_1.png", ""));
        browItems.add(new IconTextBean("ic_dmlj_1.png", ""));

        // Five copies of one icon with empty labels, like the lists above.
        stickerItems.add(new IconTextBean("ic_tz_1.png", ""));
        stickerItems.add(new IconTextBean("ic_tz_1.png", ""));
        stickerItems.add(new IconTextBean("ic_tz_1.png", ""));
        stickerItems.add(new IconTextBean("ic_tz_1.png", ""));
        stickerItems.add(new IconTextBean("ic_tz_1.png", ""));

        // Five copies of one icon with empty labels, like the lists above.
        nailItems.add(new IconTextBean("ic_mj_1.png", ""));
        nailItems.add(new IconTextBean("ic_mj_1.png", ""));
        nailItems.add(new IconTextBean("ic_mj_1.png", ""));
        nailItems.add(new IconTextBean("ic_mj_1.png", ""));
        nailItems.add(new IconTextBean("ic_mj_1.png", ""));

        // Index 0 is the unfiltered "origin" entry with its own icon; every filter entry passes
        // the same trailing 1.
        filterItems.add(new IconTextBean("origin", "ic_w.png", "原图",1));
        // The nine keys ending in 1 share the ic_lj_bk_ icon prefix; each key stem then reappears
        // in a later group numbered from 2.
        filterItems.add(new IconTextBean("ziran1", "ic_lj_bk_1.png", "自然",1));
        filterItems.add(new IconTextBean("xiaoqingxin1", "ic_lj_bk_2.png", "少女",1));
        filterItems.add(new IconTextBean("fennen1", "ic_lj_bk_3.png", "甜美",1));
        filterItems.add(new IconTextBean("bailiang1", "ic_lj_bk_4.png","白亮",1));
        filterItems.add(new IconTextBean("zhiganhui1", "ic_lj_bk_5.png", "质感",1));
        filterItems.add(new IconTextBean("nuansediao1", "ic_lj_bk_6.png", "暖阳",1));
        filterItems.add(new IconTextBean("lengsediao1", "ic_lj_bk_7.png","冷淡",1));
        filterItems.add(new IconTextBean("gexing1", "ic_lj_bk_8.png", "欧美",1));
        filterItems.add(new IconTextBean("heibai1", "ic_lj_bk_9.png", "胶片",1));

        filterItems.add(new IconTextBean("ziran2", "ic_lj_zr_1.png", "清透",1));
        // Insertion order, not key number, sets the position: ziran8 comes second in this group,
        // ahead of ziran3.
        filterItems.add(new IconTextBean("ziran8", "ic_lj_zr_2.png", "水嫩",1));
        filterItems.add(new IconTextBean("ziran3", "ic_lj_zr_3.png",  "ins风",1));
        filterItems.add(new IconTextBean("ziran4", "ic_lj_zr_4.png", "奶油",1));
        filterItems.add(new IconTextBean("ziran5", "ic_lj_zr_5.png", "白瓷",1));
        filterItems.add(new IconTextBean("ziran6", "ic_lj_zr_6.png", "素肌",1));
        filterItems.add(new IconTextBean("ziran7", "ic_lj_zr_7.png", "轻氧",1));

        filterItems.add(new IconTextBean("xiaoqingxin2","ic_lj_sn_1.png", "清新",1));
        filterItems.add(new IconTextBean("xiaoqingxin3","ic_lj_sn_2.png", "森",1));
        filterItems.add(new IconTextBean("xiaoqingxin4","ic_lj_sn_3.png", "雪莉",1));

        filterItems.add(new IconTextBean("fennen2", "ic_lj_tm_1.png", "圣代",1));
        filterItems.add(new IconTextBean("fennen3","ic_lj_tm_2.png",  "初夏",1));
        filterItems.add(new IconTextBean("fennen4", "ic_lj_tm_3.png", "心动",1));
        filterItems.add(new IconTextBean("fennen5", "ic_lj_tm_4.png", "清逸",1));
        filterItems.add(new IconTextBean("fennen6", "ic_lj_tm_5.png", "樱花",1));
        filterItems.add(new IconTextBean("fennen7", "ic_lj_tm_6.png","蜜柑",1));

        filterItems.add(new IconTextBean("bailiang2", "ic_lj_yq_1.png", "微光",1));
        filterItems.add(new IconTextBean("bailiang3", "ic_lj_yq_2.png", "缪斯",1));
        filterItems.add(new IconTextBean("bailiang4", "ic_lj_yq_3.png", "俏皮",1));
        filterItems.add(new IconTextBean("bailiang5", "ic_lj_yq_4.png", "青春",1));
        filterItems.add(new IconTextBean("bailiang6", "ic_lj_yq_5.png", "浪漫",1));
        filterItems.add(new IconTextBean("bailiang7", "ic_lj_yq_6.png", "初恋",1));

        filterItems.add(new IconTextBean("zhiganhui2","ic_lj_hd_1.png", "哑灰",1));
        filterItems.add(new IconTextBean("zhiganhui3","ic_lj_hd_2.png", "白茶",1));
        filterItems.add(new IconTextBean("zhiganhui4", "ic_lj_hd_3.png", "岩井",1));
        filterItems.add(new IconTextBean("zhiganhui5", "ic_lj_hd_4.png","戴紫",1));
        filterItems.add(new IconTextBean("zhiganhui6", "ic_lj_hd_5.png", "淡奶",1));
        filterItems.add(new IconTextBean("zhiganhui7", "ic_lj_hd_6.png", "奶杏",1));
        filterItems.add(new IconTextBean("zhiganhui8", "ic_lj_hd_7.png", "磨砂",1));

        // This group mixes one nuansediao key with lengsediao2 to lengsediao7, and the icon prefix
        // changes between them.
        filterItems.add(new IconTextBean("nuansediao2", "ic_lj_ny_1.png", "夏日",1));
        filterItems.add(new IconTextBean("lengsediao2", "ic_lj_ld_1.png","蔷薇",1));
        filterItems.add(new IconTextBean("lengsediao3", "ic_lj_ld_2.png", "蓝调",1));
        filterItems.add(new IconTextBean("lengsediao4", "ic_lj_ld_3.png","星月夜",1));
        filterItems.add(new IconTextBean("lengsediao5", "ic_lj_ld_4.png", "融雪",1));
        filterItems.add(new IconTextBean("lengsediao6", "ic_lj_ld_5.png", "心海",1));
        filterItems.add(new IconTextBean("lengsediao7", "ic_lj_ld_6.png","薄荷",1));

        filterItems.add(new IconTextBean("gexing2", "ic_lj_om_1.png","个性",1));
        filterItems.add(new IconTextBean("gexing3", "ic_lj_om_2.png","Cherry",1));
        filterItems.add(new IconTextBean("gexing4", "ic_lj_om_3.png","地中海",1));
        filterItems.add(new IconTextBean("gexing5", "ic_lj_om_4.png","佛罗伦萨",1));
        filterItems.add(new IconTextBean("gexing6", "ic_lj_om_5.png","粉红豹",1));
        filterItems.add(new IconTextBean("gexing7", "ic_lj_om_6.png","莫斯科",1));
        filterItems.add(new IconTextBean("gexing8", "ic_lj_om_7.png","碳酸",1));

        // The last three entries make the list's count 56, so valid indices run from 0 to 55.
        filterItems.add(new IconTextBean("heibai2", "ic_lj_jp_1.png", "黑白卷",1));
        filterItems.add(new IconTextBean("heibai3", "ic_lj_jp_2.png", "LOST",1));
        filterItems.add(new IconTextBean("heibai4", "ic_lj_jp_3.png","1998",1));
    }

}
