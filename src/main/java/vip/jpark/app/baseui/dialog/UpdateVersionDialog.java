/*
 * Shows an app update prompt with the version number and change log, downloads the APK with resume
 * support, reports progress and then starts installation. createView binds the views, attaches
 * listeners and fills in the version info, in that order. A click on update requests storage
 * permissions. The download then runs on OkHttp threads, which post what=2 progress and what=3
 * reset messages to a Handler that updates the UI and installs at 100. The update button's text
 * doubles as state: once it equals the install-now string, a click installs instead of
 * downloading. When upgrade is 1 the cancel entry is hidden and back presses do not cancel the
 * download.
 */
package vip.jpark.app.baseui.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import vip.jpark.app.colors.LayoutRes;
import module.im.res.StringRes;
import vip.jpark.app.colors.ViewIds;
import vip.jpark.app.baseui.dialog.type.ApkInstallKt;
import vip.jpark.app.common.bean.VersionUpdateInfo;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.PreferencesManager;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.widget.dialog.CommonDialog.BaseDialog;
import vip.jpark.app.core.event.VersionTypeEvent;
public class UpdateVersionDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Holds the latest call; it is replaced by the ranged request, so cancelDownload stops
     * whichever request is in flight.
     */
    private Call downloadCall;
    /**
     * Assigned only after permissions are granted; installApk hands it to the installer.
     */
    private File apkFile;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                progressText.setText(msg.arg1 + "%");
                progressBar.setProgress(msg.arg1);
                // Installation is triggered only by 100; the download loop caps intermediate
                // values at 99, so 100 arrives only after the rename or when the APK already
                // exists.
                if (msg.arg1 == 100) {
                    updateButton.setEnabled(true);
                    updateButton.setClickable(true);
                    installApk();
                }
            } else if (msg.what == 3) {
                // Reset shows 0% and re-enables the button with a retry label; on I/O errors the
                // temp file is kept, so the next attempt resumes from its length.
                progressText.setText("0%");
                progressBar.setProgress(0);
                updateButton.setEnabled(true);
                updateButton.setClickable(true);
                updateButton.setText("重新下载");
            }
        }
    };


    // 文件名
    private String fileName;
    // 版本信息
    VersionUpdateInfo info;

    TextView titleView;
    TextView contentView;

    LinearLayout statusLayout;
    TextView progressText;
    ProgressBar progressBar;

    TextView cancelView;
    Button updateButton;


    public View.OnClickListener cancelListener;

    public UpdateVersionDialog(Context context, VersionUpdateInfo info) {
        super(context);
        this.info = info;
        // info must be non-null here because versionNo is read immediately; the version in the
        // name keeps APKs of different versions apart.
        fileName = "jpark" + info.versionNo + ".apk";
    }

    private void fillInfo() {
        //设置标题
        if (info == null) return;
        titleView.setText(String.format("v %s", info.versionNo));
        contentView.setText(info.versionLog);
        // Touches outside never dismiss the dialog.
        setCanceledOnTouchOutside(false);
        if (info.upgrade == 1) {
            cancelView.setVisibility(View.GONE);
        }

    }

    private void bindListeners() {
        cancelView.setOnClickListener(this);
        updateButton.setOnClickListener(this);
    }

    //下载错误重置
    private void resetDownload() {
        // Only posts a message, so background threads can call it safely.
        Message message = Message.obtain();
        message.what = 3;
        handler.sendMessage(message);
    }

    /***
     * 准备执行安装
     */
    private void installApk() {
        // Relabelling the button with the install-now string makes onClick install on the next
        // click instead of downloading again.
        updateButton.setText(StringRes.update_now);
        ApkInstallKt.installApk(context, apkFile);
    }

    @SuppressLint("CheckResult")
    private void startDownload() throws IOException {
        // The label is set before the permission result arrives; on denial it keeps this text.
        updateButton.setText("下载中");
        // The context must be an Activity or this cast throws.
        new RxPermissions((Activity) context)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean granted) {
                                   if (granted) {
                                       statusLayout.setVisibility(View.VISIBLE);
                                       //开始下载
                                       updateButton.setEnabled(false);
                                       updateButton.setClickable(false);
                                       apkFile = new File(Environment.getExternalStorageDirectory().getPath(), fileName);
                                       final File temp = new File(Environment.getExternalStorageDirectory().getPath(), fileName + ".temp");
                                       // The temp file's length is the resume offset; a failure to
                                       // create it is only logged.
                                       if (!temp.exists()) {
                                           try {
                                               temp.createNewFile();
                                           } catch (IOException e) {
                                               e.printStackTrace();
                                           }
                                       }
                                       // Captured once per attempt, e.g. 3,000,000 bytes left by
                                       // an earlier partial download.
                                       final long startLength = temp.length();
                                       // An existing APK skips the network and posts 100 directly,
                                       // which triggers installation.
                                       if (apkFile.exists()) {
                                           Message msg = Message.obtain();
                                           msg.what = 2;
                                           msg.arg1 = 100;
                                           handler.sendMessage(msg);
                                           return;
                                       }

                                       //支持续传
                                       OkHttpClient.Builder builder = new OkHttpClient.Builder()
                                               .readTimeout(60, TimeUnit.SECONDS);
                                       final OkHttpClient client = builder.build();
                                       Request.Builder requestBuilder = new Request.Builder();
                                       requestBuilder.get();
                                       requestBuilder.url(info.apkUrl);
                                       Request request = requestBuilder.build();
                                       downloadCall = client.newCall(request);
                                       downloadCall.enqueue(new Callback() {
                                           @Override
                                           public void onFailure(Call call, IOException e) {
                                               Message msg = Message.obtain();
                                               msg.what = 3;
                                               handler.sendMessage(msg);
                                           }

                                           @Override
                                           public void onResponse(final Call call, final Response response) throws IOException {
                                               // Throwing here leaves the exception to OkHttp and
                                               // posts no reset.
                                               if (response == null) {
                                                   throw new IOException();
                                               } else if (!Environment.getExternalStorageState().equals(
                                                       Environment.MEDIA_MOUNTED)) {
                                                   response.close();
                                                   resetDownload();
                                                   return;
                                               }
                                               double contentLength;
                                               Response response2;
                                               // The first response is closed at once because only
                                               // its headers are needed; headers stay readable
                                               // after close.
                                               response.close();
                                               try {
                                                   // A missing header yields null, and parsing it
                                                   // throws into the catch below, which resets.
                                                   contentLength = Double.parseDouble(response.header(
                                                           "Content-Length"));
                                                   Request.Builder requestBuilder = new Request.Builder();
                                                   Request request = requestBuilder.url(info.apkUrl)
                                                           .addHeader("RANGE", "bytes=" + startLength + "-")
                                                           .build();
                                                   downloadCall = client.newCall(request);
                                                   // If the first call was cancelled meanwhile, the new
                                                   // call is cancelled too, so execute throws and the
                                                   // catch resets.
                                                   if (call.isCanceled()) {
                                                       downloadCall.cancel();
                                                   }
                                                   // Executed synchronously, since this already runs on
                                                   // an OkHttp worker thread.
                                                   response2 = downloadCall.execute();
                                               } catch (Exception e) {
                                                   e.printStackTrace();
                                                   resetDownload();
                                                   return;
                                               }
                                               if (response2 == null) {
                                                   throw new IOException();
                                               }
                                               // The first report reflects bytes already on disk
                                               // from an earlier attempt.
                                               double percent = temp.length() / contentLength;
                                               sendProgress(toPercent(percent));
                                               try (InputStream in = response2.body().byteStream();
                                                    RandomAccessFile raf = new RandomAccessFile(temp, "rw")) {
                                                   // Writing starts at the old length, so new bytes
                                                   // follow the partial data.
                                                   raf.seek(startLength);
                                                   byte[] buffer = new byte[8192];
                                                   while (true) {
                                                       int len = in.read(buffer);
                                                       if (len != -1) {
                                                           raf.write(buffer, 0, len);
                                                           // Progress is the file length over the total, e.g.
                                                           // 5,000,000 of 10,000,000 gives 0.5, shown as 50.
                                                           long t = raf.length();
                                                           double progress = t / contentLength;
                                                           int round = toPercent(progress);
                                                           // 100只在文件完成后发送
                                                           if (round == 100) {
                                                               // Kept at 99 so the handler does not start
                                                               // installation before the rename below.
                                                               round = 99;
                                                           }
                                                           sendProgress(round);
                                                       } else {
                                                           // At end of stream the file size must equal the
                                                           // total exactly; otherwise the temp file is deleted
                                                           // so the next attempt starts from zero.
                                                           if (temp.length() != contentLength) {
                                                               //下载失败
                                                               throw new LoadFileException();
                                                           }
                                                           if (apkFile.exists()) {
                                                               apkFile.delete();
                                                           } else {
                                                               apkFile.createNewFile();
                                                           }
                                                           // The temp file becomes the APK, and only then is
                                                           // 100 posted, which starts installation.
                                                           temp.renameTo(apkFile);
                                                           sendProgress(100);
                                                           break;
                                                       }
                                                   }
                                               } catch (IOException e) {
                                                   // I/O failures keep the temp file so a retry can
                                                   // resume.
                                                   e.printStackTrace();
                                                   //下载失败
                                                   resetDownload();
                                               } catch (LoadFileException e) {
                                                   //删除temp文件
                                                   temp.delete();
                                                   //下载失败
                                                   resetDownload();
                                               } catch (Exception e) {
                                                   // Any other exception also resets the UI for a
                                                   // retry.
                                                   e.printStackTrace();
                                                   //下载失败
                                                   resetDownload();
                                               }

                                           }

                                       });
                                   } else {
                                       // On denial only a toast is shown; no download starts.
                                       ToastUtil.show("请开启相应权限");
                                   }
                               }
                           }
                );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super handles dismissal; for forced updates (upgrade 1) the download keeps running.
        if (info != null && info.upgrade != 1) {
            cancelDownload();
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Cancel notifies the external listener, resets the stored version type, stops any
        // download and dismisses, in that order.
        if (id == ViewIds.btn_cancel) {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
            resetVersionType();
            //取消下载
            cancelDownload();
            dismiss();
        } else if (id == ViewIds.btn_update) {
            // The button label decides the action: the install-now text installs, anything else
            // starts or restarts the download.
            if (context.getString(StringRes.update_now)
                    .equals(updateButton.getText().toString())) {// 立即安装
                installApk();
            } else {
                try {
                    startDownload();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * 绑定View
     */

    private void bindViews(View view) {
        // Must run before bindListeners and fillInfo, which use these fields.
        titleView = (TextView) view.findViewById(ViewIds.tv_title);

        contentView = (TextView) view.findViewById(ViewIds.tv_content);

        statusLayout = (LinearLayout) view.findViewById(ViewIds.update_update_line);
        statusLayout = (LinearLayout) view.findViewById(ViewIds.ll_download_status);
        progressText = (TextView) view.findViewById(ViewIds.update_process);
        progressBar = (ProgressBar) view.findViewById(ViewIds.update_processbar);
        cancelView = (TextView) view.findViewById(ViewIds.btn_cancel);
        updateButton = (Button) view.findViewById(ViewIds.btn_update);
    }


    /**
     * A no-op when nothing was started or the call is already cancelled.
     */
    private void cancelDownload() {
        if (downloadCall != null && !downloadCall.isCanceled()) {
            LogUtils.info("取消更新");
            downloadCall.cancel();
        }
    }

    /**
     * 设置版本提示类型
     */
    public void resetVersionType() {
        // commit() writes synchronously, so subscribers to the event posted next read the value 0.
        SharedPreferences.Editor edit = PreferencesManager.peekInstance().editConfig();
        edit.putInt("version_type", 0);
        edit.commit();
        EventBus.getDefault().post(new VersionTypeEvent());
    }

    @Override
    public View createView() {
        View mView = View
                .inflate(context, LayoutRes.dialog_app_update_layout, null);
        // The order matters: views must be bound before listeners are attached and info is filled
        // in.
        bindViews(mView);
        bindListeners();
        fillInfo();
        return mView;

    }


    /**
     * Only posts, so it can be called from the download thread.
     */
    private void sendProgress(int percent) {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.arg1 = percent;
        handler.sendMessage(msg);
    }

    @Override
    public void initDialog() {
        // Sets the dialog width to about 69% of the scale base.
        setWidthScale(0.6933333F);
    }


    /**
     * Marks a size mismatch at end of stream, kept apart from I/O errors so that only this case
     * deletes the temp file.
     */
    public static class LoadFileException extends Exception {

    }

    /**
     * Formats the ratio to two decimals and reads the two digits after "0.", e.g. 0.456 gives
     * "0.46" and 46. Exactly "1.00" maps to 100. If parsing fails, the exception is logged and 0
     * is returned.
     */
    public static int toPercent(double num) {
        int percent = 0;
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        String s = df.format(num);//返回的是String类型
        try {
            percent = Integer.parseInt(s.substring(2, 4));
            if ("1.00".equals(s))
                percent = 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return percent;
    }
}
