/*
 * Hosts the My Follow screen: a ViewPager with a single CaptureFollowFragment tab under a
 * MagicIndicator, a title bar with a manage/done action, and a bottom bar for select-all and bulk
 * unfollow. The activity keeps the fragment in contentFragment and drives it through setEditMode,
 * selectAll and cancelFollow. The fragment calls back updateBottomBar and setSelectAllState to
 * keep the bars in step with its list. The select-all state is held in the icon drawable's level:
 * 1 means all selected and 0 means not.
 */
package vip.jpark.app.user.ui.myfollow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldremch.widget.round.RoundTextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.widget.ThroughView;
import vip.jpark.app.user.ColorResources;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResourceString;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.widget.TitleNavigatorAdapter;

@Route(path = "/module_user/my_follow")
public class MyFollowActivity extends BaseActivity implements View.OnClickListener {

    private ConstraintLayout titleLayout;
    private AppCompatImageView backView;
    private AppCompatTextView actionView;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    private TitleNavigatorAdapter tabAdapter;
    private CaptureFollowFragment contentFragment;
    private ConstraintLayout bottomLayout;
    private LinearLayout selectAllWrap;
    private AppCompatImageView selectAllIcon;
    private RoundTextView cancelButton;

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_follow;
    }

    /**
     * Caches the views used later. initEvent, setEditMode and updateBottomBar dereference these
     * fields, so this must run first.
     */
    private void initViews() {
        titleLayout = findViewById(ViewIds.titleFl);
        backView = findViewById(ViewIds.backIv);
        AppCompatTextView tv = findViewById(ViewIds.appCompatTextView);
        actionView = findViewById(ViewIds.actionTv);
        ThroughView throughView = findViewById(ViewIds.throughView);
        indicator = findViewById(ViewIds.mi);
        viewPager = findViewById(ViewIds.viewPager);
        bottomLayout = findViewById(ViewIds.cl_bottom);
        selectAllWrap = findViewById(ViewIds.ll_wrap_all);
        selectAllIcon = findViewById(ViewIds.selectAllIv);
        TextView someText = findViewById(ViewIds.tv_1);
        cancelButton = findViewById(ViewIds.cancelRtv);
        // Pushes the title bar below the transparent status bar requested in initView.
        ScreenUtils.applyStatusBarMargin(mContext, titleLayout);
    }

    /**
     * Changes only the activity's own title action and bottom bar; the caller toggles the
     * fragment's edit mode separately. Entering edit mode shows the action as Done in the primary
     * color and reveals the bottom bar, and leaving it shows Manage and hides the bar.
     */
    private void setEditMode(boolean isEdit){

        if (isEdit){
            actionView.setText("完成");
            actionView.setTextColor(ContextCompat.getColor(this, ColorResources.primary));
            bottomLayout.setVisibility(View.VISIBLE);
        }else {
            actionView.setText("管理");
            actionView.setTextColor(ContextCompat.getColor(this, ColorResources.text_0F0F0F));
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one tab title and binds the indicator to the ViewPager. viewPager must already exist,
     * which initViews ensures.
     */
    private void initIndicator() {
        List<String> list = new ArrayList<>();
        list.add(getString(ResourceString.capture));

        tabAdapter = new TitleNavigatorAdapter(list, viewPager, mContext);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(tabAdapter);
        commonNavigator.setAdjustMode(true);
        indicator.setNavigator(commonNavigator);
        //indicator ViewPager 互相绑定
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        // Kept in a field because every bar action and callback in this activity goes through this
        // one instance.
        contentFragment = CaptureFollowFragment.newInstance();
        fragments.add(contentFragment);
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void initEvent() {
        actionView.setOnClickListener(this);
        selectAllWrap.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        backView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                MyFollowActivity.this.finish();
            }
        });

        // When a page is selected, the select-all icon and the bottom bar are resynced from the
        // fragment's current list.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrollStateChanged(int arg){
            }
            @Override
            public void onPageScrolled(int arg, float arg2, int arg3){
            }
            @Override
            public void onPageSelected(int arg){
                selectAllIcon.getDrawable().setLevel(contentFragment.isAllSelected() ? 1:0);
                updateBottomBar(contentFragment.isListEmpty());
            }
        });
    }


    /**
     * An empty list hides the bottom bar and the manage action and clears the select-all icon. A
     * non-empty list shows the manage action, and shows the bottom bar only in edit mode; outside
     * edit mode, the bottom bar's visibility is left unchanged.
     */
    public void updateBottomBar(boolean isListEmpty){
        if (isListEmpty){
            // 列表空，隐藏bottom，表示底部操作列表
            bottomLayout.setVisibility(View.GONE);
            selectAllIcon.getDrawable().setLevel(0);
        }else if (contentFragment.isEditMode()){
            // 列表非空，并且正在编辑，显示bottom，表示底部操作列表
            bottomLayout.setVisibility(View.VISIBLE);
        }

        if (isListEmpty){
            // 隐藏管理
            actionView.setVisibility(View.GONE);
        }else {
            actionView.setVisibility(View.VISIBLE);
        }
    }

    public void setSelectAllState(boolean isAllSelected){
        // Called by the fragment after a row's selection toggles.
        selectAllIcon.getDrawable().setLevel(isAllSelected? 1:0);
    }


    @Override
    public void initView() {
        // Order matters: views are looked up first, then the pager adapter is set, then the
        // indicator that binds to the pager.
        transparentStatusBar();
        initViews();
        initViewPager();
        initIndicator();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.actionTv){
            // Flips edit mode on the fragment first, then mirrors it in the title action and
            // bottom bar.
            boolean isEditMode = !contentFragment.isEditMode();
            contentFragment.setEditMode(isEditMode);
            setEditMode(isEditMode);
        }else if (v.getId() == ViewIds.ll_wrap_all){
            // The icon level decides the action here: level 0 switches to all selected, and any
            // other level clears every selection.
            int level = selectAllIcon.getDrawable().getLevel();
            boolean toAllSelect = false;
            if (level == 0){
                selectAllIcon.getDrawable().setLevel(1);
                toAllSelect = true;
            }else {
                selectAllIcon.getDrawable().setLevel(0);
            }
            contentFragment.selectAll(toAllSelect);
        }else if (v.getId() == ViewIds.cancelRtv){
            // 取关
            try {
                // The fragment shows a toast and sends nothing when no row is selected. Any
                // exception thrown is only printed.
                contentFragment.cancelFollow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
