package vip.jpark.app.baseui.ui.webview;

import android.view.KeyEvent;

import com.just.agentweb.AgentWeb;

import vip.jpark.app.common.base.BaseActivity;

/**
 * The H5 screens' shared part: back goes back in the page first, and the page follows the
 * screen's resume and destroy.
 */
public abstract class AgentWebPageActivity extends BaseActivity {

    protected AgentWeb agentWeb;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && agentWeb != null && agentWeb.back()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            agentWeb.clearWebCache();
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
