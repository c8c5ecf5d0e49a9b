/*
 * Holds a version record's ids, level, type, flags, log text, version number and apkUrl string as
 * public fields with no methods. @Keep keeps the names intact.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

@Keep
public class VersionUpdateInfo {

    public String createTime;
    public int enabled;
    public int id;
    public String lastUpdateTime;
    public int level;
    public int type;
    public int upgrade;
    public String versionLog;
    public String versionNo;
    public String apkUrl;
}
