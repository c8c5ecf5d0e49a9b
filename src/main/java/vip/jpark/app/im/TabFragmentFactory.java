package vip.jpark.app.im;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Tab Fragment工厂接口
 */
public interface TabFragmentFactory {
    
    /**
     * 创建第一个Tab的Fragment
     * @param fm FragmentManager
     * @return Fragment实例
     */
    Fragment createFirstTab(FragmentManager fm);
    
    /**
     * 创建第二个Tab的Fragment
     * @param fm FragmentManager
     * @return Fragment实例
     */
    Fragment createSecondTab(FragmentManager fm);
    
    /**
     * 创建第三个Tab的Fragment
     * @param fm FragmentManager
     * @return Fragment实例
     */
    Fragment createThirdTab(FragmentManager fm);
}
