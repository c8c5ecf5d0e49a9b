package vip.jpark.app.host;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the WeChat app, which these hosts lack: installs it (signed with the certificate the served
 * SDK checks for, at a pay-capable open SDK level), takes the request the app sent it and answers
 * through the SDK's own message channel to the app's entry activity, as WeChat does.
 */
public final class WeChatApp {
    private WeChatApp() {
    }

    public static void install() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature(certificate())};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x26080000);
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        Provider.calls.clear();
        Robolectric.buildContentProvider(Provider.class).create("com.tencent.mm.sdk.comm.provider");
    }

    /** The last call the app made through WeChat's SDK provider: its name and arguments, " | " between them. */
    public static String lastCall() {
        return Provider.calls.isEmpty() ? null : Provider.calls.get(Provider.calls.size() - 1);
    }

    /** WeChat's provider for SDK calls such as launchWXMiniprogram: keeps each call. */
    public static final class Provider extends ContentProvider {
        static final List<String> calls = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            calls.add(uri.getLastPathSegment() + " | " + String.join(" | ", args));
            return new MatrixCursor(new String[]{"retCode"});
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The extras of the request the app last sent to WeChat (null if it sent none). */
    public static Bundle request() {
        for (Intent i = HostSupport.nextStarted(); i != null; i = HostSupport.nextStarted()) {
            if (i.getComponent() != null && "com.tencent.mm".equals(i.getComponent().getPackageName())) return i.getExtras();
        }
        return null;
    }

    /** WeChat's answer delivered to the app's entry activity (e.g. ".wxapi.WXPayEntryActivity"), which is shown. */
    public static <A extends Activity> A answer(BaseResp resp, String entry) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = "vip.jpark.app" + entry;
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, args);
        return HostSupport.open(HostSupport.nextStarted());
    }

    /** WeChat's certificate as the served SDK holds it. */
    private static String certificate() throws Exception {
        try (InputStream in = IWXAPI.class.getResourceAsStream("WXApiImplComm.class")) {
            String text = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            int start = text.indexOf("308202");
            int end = start;
            while (Character.digit(text.charAt(end), 16) >= 0) end++;
            return text.substring(start, end);
        }
    }
}
