// Stand-in for the TUIChat class the app calls by its shrunk name "j" (com.tencent.qcloud.tuikit.tuichat.j);
// its real name is not known. j.a(provider) hands TUIChat the app's message provider, which is kept here; a
// provider that is a CustomMessageViewProvider draws, in the chat screen, the custom messages it knows.
package com.tencent.qcloud.tuikit.tuichat;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

public class j {
    private static final List<Object> PROVIDERS = new ArrayList<>();

    /** Draws a custom message in parent's chat, or answers null for one it does not know. */
    public interface CustomMessageViewProvider {
        View onCreateView(ViewGroup parent, V2TIMMessage message);
    }

    public static void a(Object provider) {
        if (!PROVIDERS.contains(provider)) {
            PROVIDERS.add(provider);
        }
    }

    /** The view the first provider that knows the custom message draws for it, or null. */
    static View customMessageView(ViewGroup parent, V2TIMMessage message) {
        for (Object provider : PROVIDERS) {
            if (provider instanceof CustomMessageViewProvider) {
                View view = ((CustomMessageViewProvider) provider).onCreateView(parent, message);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }
}
