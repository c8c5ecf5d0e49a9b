/*
 * Uploads a list of local media and reuses cached URLs for files uploaded before. uploadMedia
 * looks up the MD5 of each file's realPath in CacheDatabaseHelper's table. Hits go straight into
 * uploadedUrls, and misses go to uploadToQiniu, which sends each one through QiniuUploader and
 * caches every new URL. Counters track the uploads that have reported back; once completedCount
 * reaches totalCount, the loading dialog and the database helper close and callback.onFinished
 * receives uploadedUrls. Cached URLs come first in the result, then uploaded ones in completion
 * order, not input order.
 */
package vip.jpark.app.media.upload

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import java.io.File
import vip.jpark.app.common.bean.QiniuReqBean
import vip.jpark.app.common.uitls.QiniuUploader
import vip.jpark.app.common.uitls.StringUtils
import vip.jpark.app.common.uitls.ThreadUtils
import vip.jpark.app.common.uitls.ToastUtil
import vip.jpark.app.common.uitls.getMediaPath
import vip.jpark.app.common.widget.LoadDialog
import vip.jpark.app.net.CallbackBase
import vip.jpark.mpic_selector.entity.LocalMedia

/**
 * 上传本地图片，已上传过的图片（按路径的 MD5）直接从缓存库取地址
 */
class ImageUploader(val context: Context, val callback: UploadCallback?) {

    /**
     * Cleared at the start of each uploadMedia call and passed directly to the callback when the
     * batch ends.
     */
    val uploadedUrls = mutableListOf<String>()


    private val dbHelper = CacheDatabaseHelper(context)
    private var database: SQLiteDatabase? = null

    /**
     * totalCount is the number of files actually sent for upload, not the input size;
     * completedCount counts failures as well as successes.
     */
    private var totalCount = 0
    private var completedCount = 0



    fun uploadMedia(data: List<LocalMedia>) {
        uploadedUrls.clear()
        database = dbHelper.readableDatabase
        val dataList = mutableListOf<LocalMedia>()


        // Example: for 3 files where 1 is cached, uploadedUrls gets 1 URL right away and dataList
        // gets 2 files to upload.
        for (media in data) {
            val cursor = database?.rawQuery(
                "SELECT * FROM ${CacheDatabaseHelper.getTableName()} WHERE path=?",
                arrayOf(toMd5(media.realPath))
            )
            // A null cursor is treated as a cache miss, so that file is uploaded.
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    val url = cursor.getString(cursor.getColumnIndex("url"))
                    uploadedUrls.add(url)
                } else {
                    dataList.add(media)
                }
                cursor.close()
            } else {
                dataList.add(media)
            }

        }

        // When every file is cached, the batch finishes at once on the calling thread without
        // showing the loading dialog.
        if (dataList.isEmpty()) {
            dbHelper.close()
            callback?.onFinished(uploadedUrls)
        } else {
            uploadToQiniu(dataList)
        }

    }


    private fun toMd5(src: String) = StringUtils.md5(src, false)

    private fun uploadToQiniu(data: List<LocalMedia>) {
        // A writable handle is needed for the cache inserts made in onSuccess.
        database = dbHelper.writableDatabase
        totalCount = data.size
        completedCount = 0
        LoadDialog.showLoading(context)

        for (media in data) {
            val req = QiniuReqBean()
            req.fileName = File(media.realPath).name
            req.businessParam = "no-no"
            QiniuUploader.uploadToQiniu(context, req, media.getMediaPath(),
                object : CallbackBase<String>() {
                override fun onSuccess(data: String?) {
                    if (!TextUtils.isEmpty(data)) {
                        uploadedUrls.add(data!!)
                        val insertSql =
                            "insert into ${CacheDatabaseHelper.getTableName()}(path, url)values (?, ?)"
                        // The cache key is the MD5 of realPath, the same key uploadMedia queries,
                        // while the upload itself reads the file from getMediaPath().
                        database?.execSQL(insertSql, arrayOf(toMd5(media.realPath), data))
                        completedCount += 1
                        // The last callback to arrive closes the dialog and the database helper on
                        // the main thread, then delivers the URLs.
                        if (completedCount == totalCount) {
                            ThreadUtils.runOnMain {
                                LoadDialog.dismiss(context)
                                dbHelper.close()
                                callback?.onFinished(uploadedUrls)
                            }
                        }
                    }
                }


                // A failure still counts toward totalCount so the batch can finish, but it adds no
                // URL, so the result can hold fewer URLs than there were files.
                override fun onError(e: Throwable?) {
                    ThreadUtils.runOnMain {
                        ToastUtil.show("网络开小差了")
                        completedCount += 1
                        if (completedCount == totalCount) {
                            LoadDialog.dismiss(context)
                            dbHelper.close()
                            callback?.onFinished(uploadedUrls)
                        }
                    }
                }

            })
        }
    }


    /**
     * Receives the URLs of both cached and newly uploaded files once the whole batch is done.
     */
    interface UploadCallback {
        fun onFinished(urls: List<String>)
    }
}
