// Stand-in for the TUIChat class the app calls by its shrunk name "j" (com.tencent.qcloud.tuikit.tuichat.j);
// its real name is not known. j.a(provider) hands TUIChat the app's message provider, which nothing here uses.
package com.tencent.qcloud.tuikit.tuichat;

public class j {
    public static void a(Object provider) {
    }
}
