// Stand-in for NetEase NIM's Observer (com.netease.nimlib.sdk): receives events the SDK pushes.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
