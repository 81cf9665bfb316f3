package com.privevan.mycamera.entity;

/** A template that carries its default text. */
public class WaterMarkTextModel extends WaterMarkModel {
    public String text;

    public WaterMarkTextModel(int cate, int id, int resId, String text) {
        super(cate, id, resId);
        this.text = text;
    }
}
