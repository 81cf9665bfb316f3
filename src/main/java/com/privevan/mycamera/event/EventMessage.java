/*
 * Event passed through EventBus, where the int code says what happened and arg, text and payload
 * carry optional data. Each constructor sets the code plus at most two extras; fields it skips
 * keep 0 or null.
 */
package com.privevan.mycamera.event;

/**
 * 事件通知对象
 */

public class EventMessage {
    /**
     * Public and mutable, so any holder of the message can change it after it is posted.
     */
    public int code;
    public int arg;
    public String text;
    public Object payload;

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }

    public EventMessage(int code, int arg, Object payload) {
        this.code = code;
        this.arg = arg;
        this.payload = payload;
    }

    public EventMessage(int code, String text, Object payload) {
        this.code = code;
        this.text = text;
        this.payload = payload;
    }

    /**
     * Codes are plain ints with no range check; 18 to 20 and 24 to 99 have no constant here.
     */
    public interface EventCode {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_10 = 10;
        int CODE_11 = 11;
        int CODE_12 = 12;
        int CODE_13 = 13;
        int CODE_14 = 14;
        int CODE_15 = 15;
        int CODE_16 = 16;
        int CODE_17 = 17;

        int CODE_21 = 21;
        int CODE_22 = 22;
        int CODE_23 = 23;

        int CODE_100 = 100;
        int CODE_101 = 101;
    }
}
