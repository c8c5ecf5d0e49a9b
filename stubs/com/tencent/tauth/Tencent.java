// Stand-in for the QQ open SDK's Tencent (com.tencent.tauth). shareToQQ checks the share as the SDK does
// (req_type 1: title and targetUrl; req_type 5: imageLocalUrl) and hands it to the QQ app
// (package com.tencent.mobileqq) with an mqqapi://share/to_fri link. Bad parameters or no QQ app are
// reported to the listener through onError (-6 bad parameters, -4 QQ missing); the outcome of a share QQ
// accepted would come back from QQ, which this app never wires up.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public class Tencent {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        int reqType = params.getInt("req_type", 1);
        String missing = null;
        if (reqType == 1) {
            if (TextUtils.isEmpty(params.getString("title"))) {
                missing = "title";
            } else if (TextUtils.isEmpty(params.getString("targetUrl"))) {
                missing = "targetUrl";
            }
        } else if (reqType == 5) {
            if (TextUtils.isEmpty(params.getString("imageLocalUrl"))) {
                missing = "imageLocalUrl";
            }
        } else {
            missing = "req_type";
        }
        if (missing != null) {
            error(listener, -6, "bad parameter", missing);
            return;
        }
        Uri.Builder link = new Uri.Builder().scheme("mqqapi").authority("share").path("to_fri")
                .appendQueryParameter("share_id", appId)
                .appendQueryParameter("req_type", String.valueOf(reqType))
                .appendQueryParameter("cflag", String.valueOf(params.getInt("cflag", 0)));
        for (String key : new String[]{"title", "targetUrl", "summary", "imageUrl", "imageLocalUrl"}) {
            if (!TextUtils.isEmpty(params.getString(key))) {
                link.appendQueryParameter(key, params.getString(key));
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, link.build()).setPackage(QQ_PACKAGE);
        try {
            activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            activity.startActivity(intent);
        } catch (android.content.pm.PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            error(listener, -4, "QQ is not installed", e.toString());
        }
    }

    private static void error(IUiListener listener, int code, String message, String detail) {
        if (listener != null) {
            listener.onError(new UiError(code, message, detail));
        }
    }
}
