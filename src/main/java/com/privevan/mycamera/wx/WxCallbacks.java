/*
 * Listener contract for login outcomes: success, failure or cancellation.
 */
package com.privevan.mycamera.wx;

public class WxCallbacks {
    public interface Listener {
        void onAuthSuccess();

        void onAuthFail();

        void onCancel();
    }
}
