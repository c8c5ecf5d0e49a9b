/*
 * Launches the system package installer for an APK file. On Android 7.0 and later it passes a
 * FileProvider content URI, and on older versions it passes a plain file URI.
 */
package vip.jpark.app.baseui.dialog.type

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

fun Context.installApk(file: File) {
    val intent = Intent(Intent.ACTION_VIEW)
    // getUriForFile throws IllegalArgumentException if no provider has this authority or if the
    // file is outside its configured paths.
    val authority = packageName.toString() + ".FileProvider"
    var data: Uri? = null
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        data = FileProvider.getUriForFile(this, authority, file)
    } else {
        data = Uri.fromFile(file)
    }
    intent.setDataAndType(data, "application/vnd.android.package-archive") //打开方式
    // NEW_TASK is needed because the receiver may be a non-Activity Context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Grants the installer read access to the content URI.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(intent)
}
