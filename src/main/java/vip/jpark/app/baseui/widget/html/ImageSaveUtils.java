/*
 * Saves bitmaps and downloaded images as JPEGs and copies files byte for byte. A bitmap goes
 * either through a MediaStore insert into the shared image collection, or to a file under the
 * public Pictures/demoshop folder. requestPermissionAndSave asks for storage permissions and only
 * then hands the bitmap to saveToGallery. saveImageFromUrl loads a URL with Glide and passes the
 * decoded bitmap to that same method. Results reach callers through SaveCallback, which both
 * methods that take one accept as null, and generated names come from the current time in
 * milliseconds.
 */
package vip.jpark.app.baseui.widget.html;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import vip.jpark.app.common.widget.CommonDialog;

public class ImageSaveUtils {
    /**
     * 申请存储权限后保存到相册
     */
    @SuppressLint("CheckResult")
    public static void requestPermissionAndSave(Activity context, final Bitmap bitmap, final SaveCallback callback) {
        // The cast requires the caller to pass a FragmentActivity; any other Activity throws
        // ClassCastException here.
        RxPermissions rxPermission = new RxPermissions((FragmentActivity) context);
        // requestEachCombined emits one result for both permissions: granted only if both are
        // granted, rationale if a denial can still be asked again, otherwise the denial is
        // permanent and only the settings page can change it.
        rxPermission.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // 用户已经同意该权限
                        saveToGallery(context, bitmap, callback);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(context);
                        confirmDialog.setCancelable(false);
                        confirmDialog.setTitle("提示");
                        confirmDialog.setMessage("拒绝赋予权限将会使该功能无法正常使用,您确定要拒绝吗？");
                        // The positive button restarts the whole request, so the user can go
                        // through the system prompt again; only the negative button ends with
                        // onFail.
                        confirmDialog.setPositiveButton("取消", v -> {
                            requestPermissionAndSave(context, bitmap, callback);
                        });
                        confirmDialog.setNegativeButton("确定", v -> {
                            if (callback != null) {
                                callback.onFail();
                            }
                        });
                        confirmDialog.show();
                    } else {
                        // 用户拒绝权限申请。给出提示
                        CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(context);
                        confirmDialog.setCancelable(false);
                        confirmDialog.setTitle("提示");
                        confirmDialog.setMessage("需前往设置页面开启权限");
                        confirmDialog.setNegativeButton("确定", v -> {
                            if (callback != null) {
                                callback.onFail();
                            }
                        });
                        confirmDialog.show();
                    }
                });
    }

    /**
     * 文件拷贝
     */
    public static void copyFile(File source, File target) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        // Copies in 1 KB chunks; any exception is only printed, so the caller gets no signal and
        // the target may be missing or partly written.
        try {
            fileInputStream = new FileInputStream(source);
            fileOutputStream = new FileOutputStream(target);
            byte[] bytes = new byte[1024];
            int length;
            // read returns -1 at end of stream and cannot return 0 for a non-empty buffer, so the
            // loop stops only at EOF.
            while ((length = fileInputStream.read(bytes)) > 0) {
                fileOutputStream.write(bytes, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 构建分享图并保存
     */
    public static File saveBitmapToFile(Bitmap drawBitmap) {
        // Returns Pictures/demoshop/<millis>.jpg on success, or null after deleting the partial
        // file when writing throws.
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "demoshop");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compresses at quality 100 into memory first, then streams those bytes to disk in 100 KB
        // chunks, so the whole JPEG is held in memory once before writing.
        drawBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        InputStream is = new ByteArrayInputStream(baos.toByteArray());
        int x = 0;
        byte[] b = new byte[1024 * 100];
        try (FileOutputStream fos = new FileOutputStream(file)) {
            while ((x = is.read(b)) != -1) {
                fos.write(b, 0, x);
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file;
    }

    /**
     * 从给定的 URL 中保存图片到相册
     */
    public static void saveImageFromUrl(final Context context, String imgUrl) {
        // Glide loads asynchronously and saveToGallery runs only once the bitmap is ready, with a
        // null callback, so the caller never learns the outcome and a failed load saves nothing.
        Glide.with(context)
                .asBitmap()
                .load(imgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        saveToGallery(context, resource,null);
                    }
                });
    }


    /**
     * 保存到相册
     */
    public static void saveToGallery(Context context, Bitmap bitmap, SaveCallback callback) {
        // The insert below names no folder, so the image is placed by the MediaStore rather than
        // under this directory.
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "demoshop");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The timestamp name serves as display name and description; the new row's URI is opened
        // for writing, success is reported only after the stream closes, and any exception on the
        // way goes to onFail.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream out = context.getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            if (out != null) {
                out.close();
            }
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail();
            }
        }

    }


    /**
     * Receives the outcome of requestPermissionAndSave or saveToGallery: onSuccess after the JPEG
     * stream is closed, onFail on a write exception or a refused permission.
     */
    public interface SaveCallback {
        void onSuccess();

        void onFail();
    }
}
