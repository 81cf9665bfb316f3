/*
 * Callback that receives each event an EventSubscriber forwards.
 */
package com.privevan.mycamera.event;

/**
 * 通知回调
 */
public interface EventCallback {

    void onEventReceived(EventMessage event);
}
