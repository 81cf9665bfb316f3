/*
 * Bridges the default EventBus to one EventCallback. register subscribes this object, each posted
 * EventMessage reaches onEvent on the main thread, and onEvent passes it to the listener. Call
 * unregister when done, because the bus keeps a reference until then; greenrobot EventBus rejects
 * a second register of the same object.
 */
package com.privevan.mycamera.event;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通知订阅者
 */
public class EventSubscriber {

    EventCallback listener;

    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public void setListener(EventCallback listener) {
        this.listener = listener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Messages that arrive while no listener is set are dropped.
        if (listener != null) listener.onEventReceived(message);
    }

    public void attachContext(Context ctx) {
    }

    public void detachContext(Context ctx) {
    }

    public void reset() {
    }

    public void clearState() {
    }

    public void handleTag(String tag) {
    }

    public void releaseTag(String tag) {
    }
}
