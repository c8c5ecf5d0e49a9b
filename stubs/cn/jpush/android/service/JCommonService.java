// Stand-in for JPush's JCommonService (cn.jpush.android.service): the service the app declares for JPush to
// run in; this stand-in does its work in-process, so the service offers no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
