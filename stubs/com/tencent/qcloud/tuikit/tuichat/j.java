// Stand-in for the TUIChat class the app calls by its shrunk name "j" (com.tencent.qcloud.tuikit.tuichat.j);
// its real name is not known. j.a(provider) hands TUIChat the app's message provider, which is kept here.
package com.tencent.qcloud.tuikit.tuichat;

import java.util.ArrayList;
import java.util.List;

public class j {
    private static final List<Object> PROVIDERS = new ArrayList<>();

    public static void a(Object provider) {
        PROVIDERS.add(provider);
    }
}
