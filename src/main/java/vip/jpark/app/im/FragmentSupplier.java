package vip.jpark.app.im;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment 工厂
 */
public interface FragmentSupplier {

  /**
   * 创建 Fragment
   *
   * @param fm FragmentManager
   * @return Fragment 实例
   */
  Fragment createFragment(FragmentManager fm);
}
