/*
 * Shows a swiping banner carousel that loads each banner's image with Glide and, on tap, opens a
 * screen chosen from the banner's path. The pager owns the adapter and an auto-scroll timer. The
 * timer moves one page every five seconds, but only while the window has focus, there are at least
 * two banners and no finger is down. The inner adapter holds the banner list and reuses three
 * image views. It loops without end by reporting a huge count and mapping each position back with
 * modulo. An optional dot indicator is attached with setIndicatorLayout, rebuilt by setBanners and
 * updated on each page change.
 */
package vip.jpark.app.mall.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import vip.jpark.app.baseui.ui.webview.APPH5Activity;
import vip.jpark.app.baseui.ui.webview.FactoryWebActivity;
import vip.jpark.app.baseui.ui.webview.H5TitleActivity;
import vip.jpark.app.baseui.ui.webview.WebAPPActivity;
import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.dialog.member.model.ActivityModel;
import vip.jpark.app.anim.ResIds;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.mall.DrawableRes;
import vip.jpark.app.mall.MallDrawables;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.ui.GroupListActivity;

public final class BannerViewPager extends ViewPager {

    /**
     * Created once in the constructor, so the banner list and the view pool live as long as this
     * view.
     */
    private BannerPagerAdapter adapter;

    /**
     * Holds the last value from onWindowFocusChanged; startAutoScroll does nothing while it is
     * false, so the timer stays off until the window first gains focus.
     */
    private boolean windowFocused = false;

    /**
     * Holds the running interval subscription, or null before the first start; a disposed
     * subscription stays here, which is why stopAutoScroll checks isDisposed.
     */
    private Disposable autoScrollDisposable = null;

    private LinearLayout indicatorLayout;
    /**
     * Banner index of the selected dot, kept so setBanners can rebuild the dots with the same one
     * marked; starts at 0.
     */
    private int indicatorPosition;

    public BannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        adapter = new BannerPagerAdapter(context);
        setAdapter(adapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Stopping first keeps at most one timer alive, because startAutoScroll overwrites
        // autoScrollDisposable without disposing the old subscription.
        stopAutoScroll();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing here stops ticks from calling setCurrentItem on a view that has left the
        // window.
        stopAutoScroll();
    }

    /**
     * Starts the page timer. It does nothing for zero or one banner, where getCount is not the
     * looping value, or while the window lacks focus. Callers stop any running timer first.
     */
    public void startAutoScroll() {
        if (adapter.banners.size()<=1) return;
        if (windowFocused) {
            // First tick comes after 5 s, then one every 5 s; ticks are produced on the io
            // scheduler and delivered on the main thread, where changing the page is allowed.
            autoScrollDisposable = Observable.interval(5, 5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io()) //Add each observable or observer to a scheduler
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() //Observe Observable with an Observer
                    {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            int currentItem = getCurrentItem();
                            // No wrap is needed because getCount is Integer.MAX_VALUE whenever the
                            // timer runs; instantiateItem's modulo maps the new position, e.g.
                            // position 4 with three banners, to banner 1.
                            setCurrentItem(currentItem + 1);
                        }
                    })
            ;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pausing on finger down and restarting on up or cancel gives a full five seconds after
        // each touch before the next automatic move; the event still reaches the pager, so manual
        // swiping works.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoScroll();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void stopAutoScroll() {
        if (autoScrollDisposable != null && !autoScrollDisposable.isDisposed()) {
            autoScrollDisposable.dispose();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Recorded before the restart, so losing focus leaves the timer stopped and regaining
        // focus starts a fresh one.
        windowFocused = hasWindowFocus;
        stopAutoScroll();
        startAutoScroll();
    }

    class BannerPagerAdapter extends PagerAdapter {

        private Context context;

        private List<ActivityModel> banners;

        /**
         * Pool of three pre-inflated image views shared by all positions. With ViewPager's default
         * off-screen limit of one, at most three adjacent positions are live, and adjacent
         * positions modulo 3 never share a view.
         */
        private List<ImageView> imageViews;
        private int screenWidth;
        private int imageHeight;

        BannerPagerAdapter(Context context) {
            this.context = context;

            banners = new ArrayList<>();

            imageViews = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                ImageView iv = (ImageView) LayoutInflater.from(context).inflate(MallLayouts.pageritem_banner, null);
                imageViews.add(iv);
            }

            screenWidth = ScreenUtils.getScreenWidth(context);
            // Size requested from Glide: height is width times 36/75, so a 1080-pixel-wide screen
            // gives 518.4, cast down to 518.
            imageHeight = (int) (screenWidth * (1 * 36) / (37f * 2f + 1f));
        }

        @Override
        public int getCount() {
            // Zero or one banner gives a plain count, so nothing swipes or loops; more banners
            // report Integer.MAX_VALUE so the user can keep swiping right.
            if (banners.size() <= 1) {
                return banners.size();
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and re-instantiate every page, so new
            // banner data replaces images already bound.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Example: position 7 with two banners uses pooled view 7 % 3 = 1 and banner 7 % 2 =
            // 1.
            final int viewIndex = position % 3;
            final int bannerIndex = position % banners.size();
            ImageView view = imageViews.get(viewIndex);
            // A pooled view may still sit in the container from an earlier position, since
            // destroyItem removes nothing; detaching it first avoids adding a view that already
            // has a parent.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            Glide.with(getContext()).load(banners.get(bannerIndex).imgUrl).apply(new RequestOptions().override(screenWidth,imageHeight).error(ResIds.ic_app_placeholder).placeholder(ResIds.ic_app_placeholder)).into(view);
            // The listener is replaced on each bind, so a pooled view always navigates for the
            // position it shows now.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (banners.isEmpty()) return;
                    // Re-derived at click time from the current list, so a change in size after
                    // binding still gives an index inside the list.
                    String path = banners.get(position % banners.size()).path;
                    LogUtils.info("跳转链接:" + path);
                    if (TextUtils.isEmpty(path)) return;
                    // Page URLs go to the web page route. Every other path is tested against the
                    // substrings below in order; the first match wins, and the titled web screen
                    // is the fallback.
                    if (AppUtils.isPageUrl(path)) {
                        Navigator.openWebPage(context, path);
                    } else {
                        if (path.contains("assembleApp?type=2")) {
                            getContext().startActivity(new Intent(getContext(), GroupListActivity.class));
                        } else if (path.contains("jpark-webapp/#/newuser")) {
                            String token = UserCache.getInstance().getToken();
                            APPH5Activity.start(getContext(), path + "?token=" + token, token);
                        } else if (path.contains("jpark-activity/#/index")) {
                            String userId = UserCache.getInstance().getUserId();
                            if (StringUtils.isNotBlank(userId)) {
                                FactoryWebActivity.start(getContext(), path + "?userId=" + userId + "&come=1");
                            } else {
                                ToastUtil.show("请登录后进行预约");
                                Navigator.openLogin();
                            }
                        } else if (path.contains("type=") && path.contains("id=")) {
                            // The negative lookahead accepts type=1 only when no digit follows, so
                            // type=10 or type=12 fall through.
                            if (path.matches("(?s).*type=1(?![0-9]).*")) {
                                // Takes the digits right after the first id=; for a path ending in
                                // type=1&id=123&from=home this gives 123. No digits directly after
                                // id= makes parsing throw.
                                Navigator.openGoodsDetail(Long.valueOf(path.split("id=")[1].split("[^0-9]")[0]));
                            } else if (path.contains("type=2")) {
                                path.split("&id=");
                            }
                        } else if (path.contains("jpark-jewelryfair")) {
                            // Logged-out users are sent to the login route with the banner path
                            // under activity_url and request code 101; the cast needs the context
                            // to be an Activity.
                            if (!UserCache.getInstance().isLoggedIn()) {
                                ToastUtil.show("请先登录");
                                Bundle args = new Bundle();
                                args.putString("activity_url", path);
                                Navigator.navigate((Activity) context, "/login/to_login", args, 101);
                                return;
                            }
                            String url = path + "?token=" + UserCache.getInstance().getToken();
                            Bundle args = new Bundle();
                            args.putString("flag_url", url);
                            args.putString("flag_title", "慈母之心活动");
                            Navigator.navigate("/baseui/url_activity", args);
                        } else if (path.contains("jpark-h5-shop/#/spikeApp")) {
                            WebAPPActivity.startWithIntTitle(context, MallDrawables.web_snatch_bg, MallDrawables.web_snatch_title, MallDrawables.ic_snatch_share, path);
                        } else if (path.contains("manghe")) {
                            // Appends the token only when the user has one; otherwise the page
                            // opens with the bare path.
                            if (StringUtils.isNotBlank(UserCache.getInstance().getToken())) {
                                H5TitleActivity.start(getContext(), path + "?token=" + UserCache.getInstance().getToken());
                            } else {
                                H5TitleActivity.start(getContext(), path);
                            }
                        } else {
                            H5TitleActivity.start(getContext(), path);
                        }
                    }
                }
            });
            container.addView(view);
            return view;
        }

        /**
         * Left empty because the three views are reused; instantiateItem detaches a view before
         * adding it again.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }

        /**
         * Copies the given list into the adapter's own list, so later changes to the caller's list
         * are not seen here; null clears all banners.
         */
        void setBanners(List<ActivityModel> banners) {
            this.banners.clear();
            if (banners != null) {
                this.banners.addAll(banners);
            }
            if (indicatorLayout != null) {
                indicatorLayout.removeAllViews();
                // Dots appear only for two or more banners, matching the looping rule in getCount.
                if (this.banners.size() > 1) {
                    for (int i = 0; i < this.banners.size(); i++) {
                        TextView dotItem = new TextView(getContext());
                        dotItem.setBackgroundResource(DrawableRes.selector_home_banner_indicator);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtils3.dp2px(getContext(), 3.0F));
                        // A disabled dot marks the current banner, the same convention
                        // onPageSelected uses.
                        dotItem.setEnabled(i != indicatorPosition);
                        dotItem.setLayoutParams(lp);
                        indicatorLayout.addView(dotItem);
                    }
                }
            }
            notifyDataSetChanged();
            stopAutoScroll();
            // Restarting after the data change makes the timer follow the new count: a list cut
            // down to one banner leaves it stopped.
            startAutoScroll();
        }

    }

    /**
     * Each call adds another page listener; the dots themselves are created only on the next
     * setBanners.
     */
    public void setIndicatorLayout(LinearLayout layout) {
        indicatorLayout = layout;
        addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int index) {
                // Maps the looping position back to a banner index, e.g. page 11 with four banners
                // selects dot 3.
                int realIndex = index % adapter.banners.size();
                indicatorPosition = realIndex;
                for (int i = 0; i < layout.getChildCount(); i++) {
                    TextView dotItem = (TextView) layout.getChildAt(i);
                    if (realIndex == i) {
                        dotItem.setEnabled(false);
                    } else {
                        dotItem.setEnabled(true);
                    }
                    dotItem.requestLayout();
                }
            }
        });
    }

    /**
     * Replaces the banners, rebuilds the dots and restarts the timer through the adapter.
     */
    public void setBanners(List<ActivityModel> banners) {
        adapter.setBanners(banners);
    }

}
