/*
 * Shared state codes for the login and share flows: idle 0, active 1, done 2.
 */
package com.privevan.mycamera.wx;

public interface WxStates {

    interface Login {
        int STATE_IDLE = 0;
        int STATE_ACTIVE = 1;
        int STATE_DONE = 2;
    }

    interface Share {
        int STATE_IDLE = 0;
        int STATE_ACTIVE = 1;
        int STATE_DONE = 2;
    }
}
