/*
 * Keeps one background HandlerThread, started at class load, and a main-looper Handler. Tasks
 * posted to the worker run one at a time in posting order, and runOnMainDelayed waits the given
 * milliseconds before running the task on the main thread.
 */
package vip.jpark.app.common.uitls;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 功       能：线程切换相关
 */


public final class ThreadUtils {
    private static HandlerThread workThread = new HandlerThread("work_thread");//工作线程

    private static Handler workHandler;//工作线程的Handler

    private static Handler mainHandler;//主线程的Handler

    static {
        workThread.start();

        workHandler = new Handler(workThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }


    public static void runOnMain(Runnable r) {
        mainHandler.post(r);
    }


    public static void runOnWorker(Runnable r) {
        if (r == null) return;
            workHandler.post(r);
    }


    public static void runOnMainDelayed(Runnable r, long delay) {
        mainHandler.postDelayed(r, delay);
    }
}
