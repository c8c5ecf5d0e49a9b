/*
 * Declares a module's entry point, either opened with a Context and Bundle or supplied as a
 * Fragment.
 */
package vip.jpark.app.im;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * 模块入口统一接口
 */
public interface ModuleEntry {
    void open(Context context, Bundle params);

    Fragment createFragment(FragmentManager fm);
}
