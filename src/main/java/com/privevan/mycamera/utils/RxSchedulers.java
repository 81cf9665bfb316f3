/*
 * Provides ObservableTransformer factories to apply with compose, each setting where an Observable
 * subscribes and where its items are delivered. Each generic factory returns a method reference to
 * a raw-typed helper that adds subscribeOn and observeOn to the upstream.
 */
package com.privevan.mycamera.utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * Subscribes on a fresh thread per subscription rather than the io pool, and delivers on the
     * Android main thread.
     */
    public static <T> ObservableTransformer<T, T> ioToMainTransformer() {
        return RxSchedulers::applyIoToMain;
    }

    /**
     * Both subscription and delivery use the io pool, so downstream code runs off the main thread.
     */
    public static <T> ObservableTransformer<T, T> ioToIoTransformer() {
        return RxSchedulers::applyIoToIo;
    }

    public static <T> ObservableTransformer<T, T> ioToMainTransformerAlt() {
        return RxSchedulers::applyIoToMainAlt;
    }

    private static ObservableSource applyIoToMain(final Observable upstream) {
        return upstream
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static ObservableSource applyIoToIo(final Observable upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Same as applyIoToMain except that it subscribes on Schedulers.io() instead of Schedulers.newThread().
     */
    private static ObservableSource applyIoToMainAlt(final Observable upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
