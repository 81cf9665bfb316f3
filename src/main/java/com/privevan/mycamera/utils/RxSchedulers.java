package com.privevan.mycamera.utils;

import io.reactivex.rxjava3.core.g0_2;
import io.reactivex.rxjava3.core.l0_2;
import io.reactivex.rxjava3.core.m0_2;
import io.reactivex.rxjava3.schedulers.b_2;

public class RxSchedulers {

    /**
     * Each transformer wraps the matching private method by reference.
     */
    public static <T> m0_2<T, T> ioToMainTransformer() {
        return RxSchedulers::applyIoToMain;
    }

    public static <T> m0_2<T, T> ioToIoTransformer() {
        return RxSchedulers::applyIoToIo;
    }

    public static <T> m0_2<T, T> ioToMainTransformerAlt() {
        return RxSchedulers::applyIoToMainAlt;
    }

    private static l0_2 applyIoToMain(final g0_2 upstream) {
        return upstream
                .d6(b_2.f())
                .o4(io.reactivex.rxjava3.android.schedulers.b_2.e());
    }

    private static l0_2 applyIoToIo(final g0_2 upstream) {
        return upstream
                .d6(b_2.e())
                .o4(b_2.e());
    }

    /**
     * Same as applyIoToMain except that d6 receives b_2.e() instead of b_2.f().
     */
    private static l0_2 applyIoToMainAlt(final g0_2 upstream) {
        return upstream
                .d6(b_2.e())
                .o4(io.reactivex.rxjava3.android.schedulers.b_2.e());
    }
}
