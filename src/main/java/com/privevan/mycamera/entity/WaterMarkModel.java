package com.privevan.mycamera.entity;

/**
 * A watermark template: cate 1 = 生活, 2 = 工作; id picks the Water* view; resId its preview.
 * Saved as JSON with Gson.
 */
public class WaterMarkModel {
    public int cate;
    public int id;
    public int resId;

    public WaterMarkModel(int cate, int id, int resId) {
        this.cate = cate;
        this.id = id;
        this.resId = resId;
    }
}
