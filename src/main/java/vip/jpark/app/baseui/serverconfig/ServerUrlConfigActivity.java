/*
 * Screen for choosing and adding server environments. The list is stored as JSON in AppPrefs under
 * "SERVER_LOCAL_LIST", and the chosen entry under "SERVER_URL_KEY". initData loads the list, shows
 * the version text and builds the adapter. It uses the views that initView finds, so those must be
 * assigned first. Choosing a row saves the entry and the whole list, then posts
 * ServerUrlChangedEvent and IntHolder(0). The add button validates both URLs, rejects a pair that
 * is already stored, and appends the new entry to both the screen list and the stored list.
 */
package vip.jpark.app.baseui.serverconfig;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.colors.ViewIds;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.ServerUrlBean;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.widget.ImeObserver;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.bean.IntHolder;
import vip.jpark.app.bean.ServerUrlChangedEvent;

@Route(path = "/baseui/server_url_configure")
public class ServerUrlConfigActivity extends BaseActivity {

	List<ServerUrlBean> serverUrls = new ArrayList<>();
	ServerUrlAdapter adapter;

	EditText envEdit;
	TextView versionText;
	TextView confirmButton;
	RecyclerView recyclerView;
	EditText netEnvEdit;

	private void loadServerUrls () {
		String localJson = AppPrefs.getInstance().getString("SERVER_LOCAL_LIST", "");
		if (TextUtils.isEmpty(localJson)) { // nothing stored yet: the list starts with the environment in use
			localJson = new Gson().toJson(Collections.singletonList(ServerUrlBean.getInstance(true, ApiUrls.resolveBaseUrl(2), ApiUrls.getWebUrl())));
			AppPrefs.getInstance().putString("SERVER_LOCAL_LIST", localJson).commit();
		}
		try {
			// If the stored JSON cannot be parsed, the screen shows a toast and finishes.
			List<ServerUrlBean> localList = new Gson().fromJson(localJson, (new TypeToken<List<ServerUrlBean>>() {
			}).getType());

			String defaultJson = AppPrefs.getInstance().getString("SERVER_URL_KEY", "");
			ServerUrlBean serverUrlBean = new Gson().fromJson(defaultJson, ServerUrlBean.class);

			// Clearing before addAll keeps a reload from duplicating entries.
			serverUrls.clear();
			serverUrls.addAll(localList);
		} catch (Exception e) {
			ToastUtil.show("");
			finish();
			e.printStackTrace();
		}

		setupAddButton();

	}

	private void showVersionInfo () {
		StringBuilder builder = new StringBuilder();
		builder.append("")
				.append("3.3.29")
				.append("\n")
				.append("VersionCode: 99");

		versionText.setText(builder.toString());
	}

	@Override
	public int getLayoutId () {
		return LayoutRes.activity_server_url_config;
	}

	protected void setupAddButton () {
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				String inputUrl = envEdit.getText().toString();
				String  netUrl = netEnvEdit.getText().toString();

				if (TextUtils.isEmpty(inputUrl) || !(inputUrl.startsWith("http://") || inputUrl.startsWith("https://"))) {
					ToastUtil.show("请输入正确的环境");
					return;
				}

				if (TextUtils.isEmpty(netUrl) || !(netUrl.startsWith("http://") || netUrl.startsWith("https://"))) {
					ToastUtil.show("请输入正确的环境");
					return;
				}

				try {
					String localJson = AppPrefs.getInstance().getString("SERVER_LOCAL_LIST", "");
					if (!TextUtils.isEmpty(localJson)) {
						List<ServerUrlBean> localList = new Gson().fromJson(localJson, (new TypeToken<List<ServerUrlBean>>() {
						}).getType());

						// An entry counts as a duplicate only when both URLs match the same stored
						// entry. The same Java URL with a different net URL is still added.
						for (ServerUrlBean localEnv : localList) {
							if (inputUrl.equals(localEnv.javaServerUrl) && netUrl.equals(localEnv.pNetServerUrl)) {
								ToastUtil.show("已经存在相同的环境，设置即可");
								return;
							}
						}

						ServerUrlBean newEnv = new ServerUrlBean();
						newEnv.javaServerUrl = inputUrl;
						newEnv.pNetServerUrl = netUrl;
						// The entry goes into serverUrls for display and into the freshly read
						// localList, and the stored list is then rewritten from localList.
						serverUrls.add(newEnv);
						adapter.notifyDataSetChanged();

						localList.add(newEnv);

						AppPrefs.getInstance().putString("SERVER_LOCAL_LIST", new Gson().toJson(localList)).commit();

					}

					ToastUtil.show("成功添加环境！");
				} catch (Exception e) {
					e.printStackTrace();
				}


			}
		});
	}

	@Override
	public void initData () {
		ImeObserver.install(this);

			loadServerUrls();
			showVersionInfo();

			// The adapter is built after loadServerUrls, so its constructor sees the loaded
			// entries and their isSelected flags.
			adapter = new ServerUrlAdapter(serverUrls);
			adapter.bindToRecyclerView(recyclerView);
			adapter.setOnItemSelectedListener(new ServerUrlAdapter.OnItemSelectedListener() {
				@Override
				public void onItemSelected (ServerUrlBean item, int selectedPosition) {
					try {
						// The adapter has already updated isSelected in serverUrls, the list it
						// was given, so the list saved below records the new selection.
						AppPrefs.getInstance().putString("SERVER_URL_KEY", new Gson().toJson(item)).commit();
						LogUtils.debug(item.toString());
						final String json = AppPrefs.getInstance().getString("SERVER_URL_KEY", "");
						LogUtils.debug("" + new Gson().fromJson(json, ServerUrlBean.class).toString());

						AppPrefs.getInstance().putString("SERVER_LOCAL_LIST", new Gson().toJson(serverUrls)).commit();

						// The events are posted after both preference writes, so subscribers that
						// read AppPrefs see the new values.
						EventBusUtils.post(new ServerUrlChangedEvent());

						EventBusUtils.post(new IntHolder(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			recyclerView.setLayoutManager(new LinearLayoutManager(this));
			recyclerView.setAdapter(adapter);
			adapter.notifyDataSetChanged();

	}



	@Override
	public void initView () {
		envEdit = findViewById(ViewIds.et_env);
		versionText = findViewById(ViewIds.tv_version_info);
		confirmButton = findViewById(ViewIds.btn_tv);
		recyclerView = findViewById(ViewIds.recycleView);
		netEnvEdit = findViewById(ViewIds.et_env_net);
		ImeObserver.install(this);
	}

	@Override
	protected void onDestroy () {
		super.onDestroy();

	}
}
