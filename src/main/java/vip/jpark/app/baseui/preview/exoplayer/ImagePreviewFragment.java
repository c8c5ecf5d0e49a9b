/*
 * Shows one image, loaded with Glide from the URL that newInstance puts in the arguments, and lets
 * the user save it to a file. Tapping the image posts an ImageClickEvent on the default EventBus.
 * The download button starts a DownloadTask, which reads the stream off the UI thread and reports
 * through the fragment: resetProgress first, then updateProgress for each chunk, then
 * onDownloadFinished. Each download needs WRITE_EXTERNAL_STORAGE. If it is missing, the fragment
 * requests it with code 0, and onRequestPermissionsResult starts the download once it is granted.
 */
package vip.jpark.app.baseui.preview.exoplayer;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import retrofit2.Response;

import vip.jpark.app.baseui.preview.event.ImageClickEvent;
import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.colors.ViewIds;
import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.uitls.ImageFileUtils;
import vip.jpark.app.common.uitls.InputMethodUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.net.DefaultApiClient;

public class ImagePreviewFragment extends BaseFragment {

	ImageView imageView;

	private ImageView downloadView;
	TextView progressText;
	private String imageUrl;

	/**
	 * Static, and holds the fragment only through a WeakReference, so a running download does not
	 * keep the fragment alive. Every callback checks the reference and does nothing once it has
	 * been cleared.
	 */
	static class DownloadTask extends AsyncTask<String, Integer, File> {


		WeakReference<ImagePreviewFragment> fragmentRef;

		DownloadTask (ImagePreviewFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		protected void onProgressUpdate (Integer... values) {
			ImagePreviewFragment fragment = fragmentRef.get();
			if (fragment == null) return;
			fragment.updateProgress(values[0]);
		}

		@Override
		protected void onPreExecute () {
			ImagePreviewFragment fragment = fragmentRef.get();
			if (fragment == null) return;
			fragment.resetProgress();
		}

		@Override
		protected void onPostExecute (File file) {
			ImagePreviewFragment fragment = fragmentRef.get();
			if (fragment == null) return;
			fragment.onDownloadFinished(file);
		}

		@Override
		protected File doInBackground (String... url) {
			// With no URL the result is null, which onPostExecute passes on as a failed download.
			if (url.length == 0) {
				return null;
			}
			InputStream in = null;
			BufferedOutputStream out = null;
			File file = null;
			try {
				Response<ResponseBody> response = DefaultApiClient.getInstance()
						.getApi()
						.fetchStream(url[0]).execute();
				ResponseBody responseBody = response.body();
				// A non-successful response or a missing body also gives a null result, which is
				// treated as a failure.
				if (!response.isSuccessful() || responseBody == null) {
					return null;
				}
				long total = responseBody.contentLength();
				long fileLength = 0;
				in = new BufferedInputStream(responseBody.byteStream());
				// If no target file can be created, the download stops before anything is read.
				file = ImageFileUtils.createImageFile();
				if (file == null) {
					return null;
				}
				out = new BufferedOutputStream(new FileOutputStream(file));
				// The stream is copied in chunks of at most 40960 bytes, and progress is
				// recomputed after each chunk.
				byte[] data = new byte[40960];
				int bytesRead = 0;
				while ((bytesRead = in.read(data)) != -1) {
					out.write(data, 0, bytesRead);
					fileLength += bytesRead;
					if (fragmentRef.get() != null && fragmentRef.get().getActivity() != null) {
						// Percentage of bytes received so far. For example, 20480 of 81920 bytes
						// gives (int)(0.25 * 100) = 25.
						int value = (int) (fileLength * 1.0f / total * 100);
						// This loop runs on the background thread, so the progress update is
						// posted to the UI thread before it touches progressText.
						fragmentRef.get().getActivity().runOnUiThread(() -> onProgressUpdate(value));
					}
				}
				// Flushes the buffered bytes before returning the file. Both streams are closed in
				// finally.
				out.flush();
				return file;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The finally block closes both streams on every path, including the early returns
				// and the IOException path, which then returns null.
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return null;
		}
	}

	/**
	 * Runs from onPreExecute on the UI thread, before any bytes are read.
	 */
	private void resetProgress () {
		progressText.setVisibility(View.VISIBLE);
		progressText.setText("0%");
	}

	private void updateProgress (Integer progress) {
		progressText.setText(String.format("", progress, "%"));
	}

	private void onDownloadFinished (File file) {

		progressText.setVisibility(View.INVISIBLE);
		progressText.setText("100%");
		if (file == null) {
			ToastUtil.show("");
		} else {

			ToastUtil.showDownloadSuccessToast();
			mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
					.parse("file://" + file.getAbsolutePath())));
		}
	}



	@Override
	public int getLayoutId () {
		return LayoutRes.fragment_image_preview;
	}

	@Override
	public void initView () {
		imageView = mRootView.findViewById(ViewIds.iv);
		downloadView = mRootView.findViewById(ViewIds.downloadIv);
		progressText = mRootView.findViewById(ViewIds.progressTv);
		// Defaults to an empty string, so a missing key skips the Glide load. Reading the key
		// needs the arguments bundle that newInstance sets.
		imageUrl = getArguments().getString("IMAGE_URL", "");
		if (!TextUtils.isEmpty(imageUrl)) {
			Glide.with(this).load(imageUrl).into(imageView);
		}
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				EventBus.getDefault().post(new ImageClickEvent());
			}
		});
		downloadView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				// Permission is checked on every tap. Request code 0 here must match the check in
				// onRequestPermissionsResult.
				boolean permission = ContextCompat.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
				if (permission) {
					new DownloadTask(ImagePreviewFragment.this).execute(imageUrl);
				} else {
					requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
				}
			}
		});
	}

	@Override
	public void onDestroy () {
		InputMethodUtils.fixInputMethodLeak(getContext());
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first grant result is checked, and the download then starts with the same
		// imageUrl as the tap.
		if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			new DownloadTask(ImagePreviewFragment.this).execute(imageUrl);
		}
	}

	/**
	 * Stores the URL under "IMAGE_URL", the key that initView reads.
	 */
	public static ImagePreviewFragment newInstance (String imageUrl) {
		Bundle bundle = new Bundle();
		bundle.putString("IMAGE_URL", imageUrl);
		ImagePreviewFragment fragment = new ImagePreviewFragment();
		fragment.setArguments(bundle);
		return fragment;
	}


}
