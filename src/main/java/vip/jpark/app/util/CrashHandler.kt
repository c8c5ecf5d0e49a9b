/*
 * Installs a process-wide uncaught-exception handler that logs the crash and then hands it to a
 * caller-supplied listener, to the handler that was installed before, or kills the process. init
 * must be called first: it stores the context and listener, saves the previous default handler and
 * registers the singleton from the synchronized instance getter.
 */
package vip.jpark.app.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.Log

@SuppressLint("StaticFieldLeak")
class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {


    companion object {
        val instance: CrashHandler
            get() = synchronized(this) {
                //由于有可能两个线程初始化实例，所以需要枷锁
                createInstance()
            }
        /**
         * Created on the first instance read and reused afterwards; it is read and written only
         * under the companion's lock.
         */
        private var sInstance: CrashHandler? = null

        private fun createInstance(): CrashHandler {
            if (sInstance == null) {
                sInstance = CrashHandler()
            }
            return sInstance!!
        }
    }


    private var onCrash: ((Throwable) -> Unit)? = null
    private lateinit var mContext: Context


    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    fun init(context: Context, listener: ((Throwable) -> Unit)?) {
        this.mContext = context
        this.onCrash = listener
        // The previous handler is saved before replacement so uncaughtException can delegate to
        // it.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()//获取系统默认的UncaughtException处理器

        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread?, e: Throwable?) {
        // A handled crash first waits 2 s; the listener runs only when the context is the
        // Application and a listener was given, otherwise the previous handler or process exit follows.
        val handled = handleException(e)

        //如果异常未处理且系统提供了默认的异常处理器，则交给系统处理，否则由自己处理
        if (defaultHandler != null && !handled) {
            // Unhandled crashes (a null throwable or one without a message) go straight to the
            // previous handler, skipping the delay and the listener.
            defaultHandler!!.uncaughtException(thread, e)
        } else {
            try {
                Thread.sleep(2000) // 程序休眠2s
            } catch (e1: InterruptedException) {

            }
            //判断是否重启Activity
            if (mContext is Application && onCrash != null) {
                Log.e("GlobalCrashHandler", "handleException--- ex----重启activity-")
                onCrash?.invoke(e!!)
            } else if (defaultHandler != null) {
                defaultHandler!!.uncaughtException(thread, e)
            } else {
                // With neither the listener path nor a previous handler available, the process
                // kills itself.
                android.os.Process.killProcess(android.os.Process.myPid())
            }
        }
    }

    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均可在此进行
     * @param ex 错误日志
     */
    private fun handleException(ex: Throwable?): Boolean {
        // Returns false for a null throwable or one whose localizedMessage is null, e.g. a bare
        // NullPointerException(); only a throwable with a message is logged and counted as
        // handled.
        if (ex == null) {
            Log.e("GlobalCrashHandler", "handleException--- ex==null")
            return false
        } else {
            val msg = ex.localizedMessage

            if (msg != null) {
                Log.e("GlobalCrashHandler", "handleException--- ex-----$msg")
                ex.printStackTrace()
            } else {
                return false
            }
        }
        return true
    }

}
