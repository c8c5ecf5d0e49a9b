/*
 * Sets up Bugly crash reporting at startup: uploads are allowed only from the process named after
 * the package, or when the process name can't be read, reports carry the cached phone number as
 * user id, and then the reporter is initialized.
 */
package vip.jpark.app.integration;

import android.content.Context;

import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.UserCache;

public class CrashReportInitializer {


    public static void initCrashReport(Context context) {
        String packageName = context.getPackageName();
        String processName = AppUtils.getProcessName(android.os.Process.myPid());
        com.tencent.bugly.crashreport.CrashReport.UserStrategy strategy = new com.tencent.bugly.crashreport.CrashReport.UserStrategy(context);
        // Only report from the main process
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // A null phone leaves the user id unset, so reports go out without one.
        String phone = UserCache.getInstance().getPhone();
        if (phone != null) {
            com.tencent.bugly.crashreport.CrashReport.setUserId(phone);
        }
        com.tencent.bugly.crashreport.CrashReport.initCrashReport(context, "", false, strategy);
    }

}
