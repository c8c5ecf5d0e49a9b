/*
 * Builds the app's five-tab bottom navigation bar and switches the activity's content fragment to
 * match the tapped tab. The constructor inflates the bar, binds its views and click listeners,
 * then fetches each tab's fragment from DataCache (a PlaceHolderFragment when the cache has none)
 * and selects tab 0. A tap goes from onClick to selectTab, which checks login, sets the status
 * bar, shows one fragment and hides the rest in a single transaction, then recolours the icons and
 * labels. currentIndex is written by showFragment and read by refreshTabState and setHomeSelected,
 * so selectTab runs them in that order. setBadgeCount and isBadgeShown manage the cart count
 * badge.
 */
package vip.jpark.app.widget;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleObserver;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.R;
import vip.jpark.app.home.fragment.PlaceHolderFragment;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.im.FragmentSupplier;
import vip.jpark.app.im.ModuleEntry;
import vip.jpark.app.im.PageCallback;
import vip.jpark.app.im.TabFragmentFactory;
import vip.jpark.app.callback2.LoadListener;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.ui.MainActivity;

public final class MainTabInfo implements LifecycleObserver, View.OnClickListener {

  /**
   * Set only in showFragment when the chosen fragment is found; it stays unchanged when selectTab
   * stops at the login check.
   */
  public int currentIndex;

  ConstraintLayout container;
  AppCompatImageView homeIcon, categoryIcon, discoverIcon, cartIcon, profileIcon;
  TextView badgeView;
  private TextView homeLabel, categoryLabel, discoverLabel, cartLabel, profileLabel;
  private View rootView, homeTab;
  MainActivity mainActivity;
  /**
   * Remembered so that refreshTabState can apply the home tab's two-view look again whenever tab 0
   * is re-selected.
   */
  private boolean homeSelected = false;
  private Fragment homeFragment = null, categoryFragment = null, discoverFragment = null, cartFragment = null, profileFragment = null;
  private FragmentManager fragmentManager;
  /**
   * The position in this list is the tab index passed to selectTab and showFragment.
   */
  private List<Fragment> fragments;

  public MainTabInfo(MainActivity activity, ViewGroup container) {
    mainActivity = activity;
    rootView = LayoutInflater.from(activity).inflate(R.layout.main_nav_bottom_nav, container, false);
    bindViews(rootView);
    bindClickListeners();
    fragmentManager = activity.getSupportFragmentManager();
    // This runs last because it ends in selectTab(0), which needs the bound views, fragmentManager
    // and mainActivity set by the lines above.
    initFragments();
  }

  private void initFragments() {
    fragments = new ArrayList<>();
    // Every fetch has a fallback: onMissing puts in a PlaceHolderFragment, so a missing cache
    // entry still gives that tab a fragment.
    DataCache.fetch(TabFragmentFactory.class, new LoadListener<TabFragmentFactory>() {
      @Override
      public void onLoaded(TabFragmentFactory value) {
        homeFragment = value.createThirdTab(fragmentManager);
        categoryFragment = value.createFirstTab(fragmentManager);
      }

      @Override
      public void onMissing() {
        homeFragment = PlaceHolderFragment.obtain(fragmentManager);
        categoryFragment = PlaceHolderFragment.obtain(fragmentManager);
      }
    });
    DataCache.fetch(ModuleEntry.class, new LoadListener<ModuleEntry>() {
      @Override
      public void onLoaded(ModuleEntry value) {
        cartFragment = value.createFragment(fragmentManager);
      }

      @Override
      public void onMissing() {
        cartFragment = PlaceHolderFragment.obtain(fragmentManager);
      }
    });
    DataCache.fetch(PageCallback.class, new LoadListener<PageCallback>() {
      @Override
      public void onLoaded(PageCallback value) {
        discoverFragment = value.createFragment(fragmentManager);
      }

      @Override
      public void onMissing() {
        discoverFragment = PlaceHolderFragment.obtain(fragmentManager);
      }
    });
    if (profileFragment == null) {
      DataCache.fetch(FragmentSupplier.class, new LoadListener<FragmentSupplier>() {
        @Override
        public void onLoaded(FragmentSupplier value) {
          profileFragment = value.createFragment(fragmentManager);
        }

        @Override
        public void onMissing() {
          profileFragment = PlaceHolderFragment.obtain(fragmentManager);
        }
      });
    }
    // The list copies each field's value at this point, so a fragment is in it only if its
    // listener assigned the field before this line. List order sets the tab index: 0 home, 1
    // headline, 2 discover, 3 custom, 4 profile, matching onClick and refreshTabState.
    fragments.add(homeFragment);
    fragments.add(categoryFragment);
    fragments.add(discoverFragment);
    fragments.add(cartFragment);
    fragments.add(profileFragment);
    // Tab 0 is not in requiresLogin, so this first selection is never redirected to login.
    selectTab(0);
  }

  private void resetTabColors() {
    // 重置图标
    homeIcon.setVisibility(View.GONE);
    homeTab.setVisibility(View.VISIBLE);
    categoryIcon.setImageLevel(0);
    discoverIcon.setImageLevel(0);
    cartIcon.setImageLevel(0);
    profileIcon.setImageLevel(0);
    // 重置文字颜色
    homeLabel.setTextColor(Color.parseColor("#999999"));
    categoryLabel.setTextColor(Color.parseColor("#999999"));
    discoverLabel.setTextColor(Color.parseColor("#999999"));
    cartLabel.setTextColor(Color.parseColor("#999999"));
    profileLabel.setTextColor(Color.parseColor("#999999"));
  }

  @Override
  public void onClick(View v) {
    // The home tab view and the home image both map to tab 0, since setHomeSelected may show
    // either one.
    switch (v.getId()) {
      case R.id.main_nav_bottom_home:
      case R.id.main_nav_bottom_home_img:
        selectTab(0);
        break;
      case R.id.main_nav_bottom_main:
        selectTab(1);
        break;
      case R.id.main_nav_bottom_layer:
        selectTab(2);
        break;
      case R.id.main_nav_bottom_cart:
        selectTab(3);
        break;
      case R.id.main_nav_bottom_my:
        selectTab(4);
        break;
    }
  }

  /**
   * Walks all fragments in one transaction: the chosen one is shown, or added to R.id.container on
   * first use, and every other fragment that is already added is hidden, so only one tab's content
   * is visible.
   */
  private void showFragment(int i) {
    try {
      FragmentTransaction ft = fragmentManager.beginTransaction();
      for (int j = 0; j < fragments.size(); j++) {
        Fragment fragment = fragments.get(j);
        if (j == i) {
          currentIndex = i;
          if (fragment.isAdded()) {
            ft.show(fragment);
          } else {
            // The tag is the fragment's simple class name, so each fragment class adds under one
            // tag.
            ft.add(R.id.container, fragment, fragment.getClass().getSimpleName());
          }
        } else {
          if (fragment.isAdded()) {
            ft.hide(fragment);
          }
        }
      }
      // One commit for all the show, hide and add steps, so the switch happens as a single change.
      ft.commit();
    } catch (Exception e) {
      Log.e("MainTabInfo", "showFragment failed for tab " + i, e);
    }
  }

  private void bindClickListeners() {
    homeTab.setOnClickListener(this);
    homeIcon.setOnClickListener(this);
  }

  /**
   * Only has an effect while tab 0 is current. With true, homeIcon is hidden and homeTab shown;
   * with false, the reverse. The flag is kept either way for the next selection of tab 0.
   */
  public void setHomeSelected(boolean homeSelected) {
    this.homeSelected = homeSelected;
    if (currentIndex == 0) {
      if (homeSelected) {
        homeIcon.setVisibility(View.GONE);
        homeTab.setVisibility(View.VISIBLE);
      } else {
        homeIcon.setVisibility(View.VISIBLE);
        homeTab.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Drops the reference to the host activity, which selectTab and setBadgeCount otherwise read.
   */
  public void detachActivity() {
    this.mainActivity = null;
  }

  /**
   * Binds the views and registers the category, discover, cart and profile tabs for clicks; the
   * two home views are registered in bindClickListeners.
   */
  private void bindViews(View view) {
    AppCompatImageView homeIconBack = view.findViewById(R.id.main_nav_bottom_home_back_img);
    homeIcon = view.findViewById(R.id.main_nav_bottom_home_img);
    categoryIcon = view.findViewById(R.id.main_nav_bottom_main_img);
    discoverIcon = view.findViewById(R.id.main_nav_bottom_layer_img);
    cartIcon = view.findViewById(R.id.main_nav_bottom_cart_img);
    profileIcon = view.findViewById(R.id.main_nav_bottom_my_img);
    badgeView = view.findViewById(R.id.main_nav_bottom_cart_count);
    homeTab = view.findViewById(R.id.main_nav_bottom_home);
    homeLabel = view.findViewById(R.id.main_nav_bottom_home_txt);
    categoryLabel = view.findViewById(R.id.main_nav_bottom_main_txt);
    discoverLabel = view.findViewById(R.id.main_nav_bottom_layer_txt);
    cartLabel = view.findViewById(R.id.main_nav_bottom_cart_txt);
    profileLabel = view.findViewById(R.id.main_nav_bottom_my_txt);
    View categoryTab = view.findViewById(R.id.main_nav_bottom_main);
    View discoverTab = view.findViewById(R.id.main_nav_bottom_layer);
    View profileTab = view.findViewById(R.id.main_nav_bottom_my);
    container = view.findViewById(R.id.container_bottom);
    categoryTab.setOnClickListener(this);
    discoverTab.setOnClickListener(this);
    profileTab.setOnClickListener(this);
    View cartTab = view.findViewById(R.id.main_nav_bottom_cart);
    cartTab.setOnClickListener(this);
  }

  public void selectTab(int position) {
    // These shared UserCache values are reset on every call, even one that the login check below
    // then stops.
    UserCache.cachedValue = "";
    UserCache.userFlag = 0;

    // 需要登录的Tab
    if (!UserCache.getInstance().isLoggedIn() && requiresLogin(position)) {
      Navigator.openLogin();
      return;
    }

    // 处理状态栏
    if (position == 1 || position == 3) {
      // 头条和定制：设置状态栏透明
      ImmersionBar immersionBar = ImmersionBar.with(mainActivity)
          .statusBarDarkFont(true);
      immersionBar.transparentBar();
      immersionBar.init();
    } else {
      // 其他 Tab：恢复状态栏
      mainActivity.compatStatusBar(false, "#00ffffff");
    }

    // showFragment updates currentIndex, and refreshTabState reads it, so this order must stay.
    showFragment(position);
    refreshTabState();
  }

  /**
   * Clears every tab to its unselected look and then marks only currentIndex. For tab 0, the
   * stored homeSelected flag decides which home view is shown.
   */
  private void refreshTabState() {
    resetTabColors();
    switch (currentIndex) {
      case 0:
        setHomeSelected(homeSelected);
        break;
      case 1:
        categoryIcon.setImageLevel(1);
        categoryLabel.setTextColor(Color.parseColor("#FF6B00"));
        break;
      case 2:
        discoverIcon.setImageLevel(1);
        discoverLabel.setTextColor(Color.parseColor("#FF6B00"));
        break;
      case 3:
        cartIcon.setImageLevel(1);
        cartLabel.setTextColor(Color.parseColor("#FF6B00"));
        break;
      case 4:
        profileIcon.setImageLevel(1);
        profileLabel.setTextColor(Color.parseColor("#FF6B00"));
        break;
    }
  }

  public boolean isBadgeShown() {
    return badgeView.getVisibility() == View.VISIBLE;
  }

  public View getRootView() {
    return rootView;
  }

  public void setContainerHidden(boolean hidden) {
    container.setVisibility(hidden ? View.GONE : View.VISIBLE);
  }

  /**
   * The background depends on the digit count and the text is capped. For example, 5 gets the
   * single-digit circle and "5", 12 gets the wider shape and "12", 150 gets the wider shape and
   * "99+". A count of 0 or less hides the badge.
   */
  public void setBadgeCount(int count) {
    if (count > 0) {
      badgeView.setVisibility(View.VISIBLE);
      String str = String.valueOf(count);
      if (str.length() > 1) {
        badgeView.setBackground(ContextCompat.getDrawable(mainActivity, R.drawable.shape_cirle_red));
      } else {
        badgeView.setBackground(ContextCompat.getDrawable(mainActivity, R.drawable.shape_cirle_red_single));
      }
      if (count > 99) {
        badgeView.setText("99+");
      } else {
        badgeView.setText("" + count);
      }
    } else {
      badgeView.setVisibility(View.GONE);
    }
  }

  // 判断是否需要登录
  private boolean requiresLogin(int tabIndex) {
    return tabIndex == 2 || tabIndex == 4; // 发现和我的需要登录
  }

}
