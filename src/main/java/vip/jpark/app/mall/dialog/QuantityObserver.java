/*
 * Handles the server's reply to a quantity increase for a SkuDialog. The add button raises
 * dialog.quantity before it posts the request. This observer then either shows the new value or
 * undoes the increment if the server rejects it, the body can't be read, or the stream fails.
 */
package vip.jpark.app.mall.dialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

import vip.jpark.app.common.uitls.ToastUtil;

class QuantityObserver implements Observer<ResponseBody> {

    final SkuDialog dialog;

    QuantityObserver(SkuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ResponseBody responseBody) {
        try {
            // Reads the whole body as a string. If that read fails, the catch undoes the increment
            // just as a rejection does.
            JsonObject result = new JsonParser().parse(responseBody.string()).getAsJsonObject();
            // When the status is success and data is true, the count is accepted and numView
            // shows the incremented quantity.
            if (result.get("status").getAsString().equals("success") && result.get("data").getAsBoolean()) {
                dialog.numView.setText(dialog.quantity + "");
            } else {
                // The quantity was raised before the request, so a rejection rolls it back.
                // numView was never updated, so it still shows the old value and needs no redraw.
                dialog.quantity--;
                if (result.has("msg") && !result.get("msg").isJsonNull()) {
                    ToastUtil.show(result.get("msg").getAsString());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            dialog.quantity--;
        }
    }

    @Override
    public void onError(Throwable e) {
        // Network or stream errors also undo the increment.
        dialog.quantity--;
    }

    @Override
    public void onComplete() {

    }
}
