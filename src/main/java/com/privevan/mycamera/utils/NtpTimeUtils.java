/*
 * Reaches the platform's NtpTrustedTime class through reflection to read or refresh its
 * network-corrected time. A static initializer resolves the class, its instance for the app
 * context and two methods once, at class load. Any lookup failure is printed and leaves the
 * matching field null. The two public methods then invoke the stored methods and fall back to
 * false or -1 when a method was not found or the call throws.
 */
package com.privevan.mycamera.utils;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.privevan.mycamera.App;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 通过反射获取NTP服务器计算的包含误差的网络时间
 */

public class NtpTimeUtils {

    private static final String TAG = "NTUSUtils";

    // 反射使用的类及方法名
    private static final String NTP_CLASS_NAME = "android.util.NtpTrustedTime";
    private static final String GET_INSTANCE_METHOD = "getInstance";
    private static final String FORCE_REFRESH_METHOD = "forceRefresh";
    private static final String GET_CACHED_TIME_METHOD = "getCachedNtpTime";
    private static Class ntpTrustedTimeClass;
    private static Object ntpTrustedTimeInstance;
    private static Method forceRefreshMethod;
    private static Method getCachedNtpTimeMethod;
    /**
     * Read when the class loads, so App must already have an instance by the first use of this
     * class.
     */
    private static Context appContext = App.getInstance();

    static {
        try {
            // 通过反射获取对象和方法的引用
            ntpTrustedTimeClass = Class.forName(NTP_CLASS_NAME);
            // getInstance is static and takes a Context, hence the null receiver on invoke.
            Method getInstanceMethod = ntpTrustedTimeClass.getDeclaredMethod(GET_INSTANCE_METHOD, Context.class);
            getInstanceMethod.setAccessible(true);
            // A failure at any step skips the remaining lookups, so every later field stays null
            // too.
            ntpTrustedTimeInstance = getInstanceMethod.invoke(null, appContext);
            getCachedNtpTimeMethod = ntpTrustedTimeClass.getDeclaredMethod(GET_CACHED_TIME_METHOD);
            forceRefreshMethod = ntpTrustedTimeClass.getDeclaredMethod(FORCE_REFRESH_METHOD);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 强制 NTP Client 连接网络校时
     */
    @WorkerThread
    public static boolean forceRefresh() {
        // A false result means either that the platform refresh failed or that the reflective call
        // could not be made.
        if (forceRefreshMethod != null) {
            try {
                return (boolean) forceRefreshMethod.invoke(ntpTrustedTimeInstance);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 读取 NTP Client 的网络校时缓存
     *
     * @return 缓存内的网路误差校正时间
     */
    public static long getCachedNtpTime() {
        // -1 marks failure; any value the platform returns is unboxed from Long and passed through
        // unchanged.
        if (getCachedNtpTimeMethod != null) {
            try {
                return (long) getCachedNtpTimeMethod.invoke(ntpTrustedTimeInstance);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }
}
