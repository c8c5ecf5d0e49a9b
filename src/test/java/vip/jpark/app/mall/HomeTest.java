package vip.jpark.app.mall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import backend.StubBackend;
import vip.jpark.app.mall.bean.RecomSkuItem;
import vip.jpark.app.mall.bean.SeriesModel;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vip.jpark.app.host.HostSupport.*;

/** The mall home tab on the main screen: categories with their goods, and the top banner. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @After
    public void tearDown() throws Exception {
        reset();
    }

    @Test
    public void homeTabShowsCategoriesWithGoodsAndABannerOpensItsLink() throws Exception {
        StubBackend backend = startBackend();
        try {
            MainActivity main = startApp();
            View root = main.getWindow().getDecorView();
            until(() -> find(root, "简约素圈黄金戒指") != null); // the first category's goods
            writeScreen("mall-home", main);

            Banner<?, ?> banner = root.findViewById(MallViewIds.homeBanner);
            RecyclerView slides = (RecyclerView) banner.getViewPager2().getChildAt(0);
            banner.setCurrentItem(1, false); // the first slide: its H5 page on the server's host
            idle(0);
            assertTrue(tap(slides.findViewHolderForAdapterPosition(1).itemView));
            String page = Lists.started().getStringExtra("flag_url");
            assertTrue(page, page.startsWith(backend.baseUrl() + "jpark-uniapp/#/pages/jpark/activePage?id=1&"));
            banner.setCurrentItem(2, false); // the second slide
            idle(0);
            assertTrue(tap(slides.findViewHolderForAdapterPosition(2).itemView));
            Intent detail = Lists.started();
            assertEquals("vip.jpark.app.mall.ui.detail.GoodsDetailKtxActivity", detail.getComponent().getClassName());
            assertEquals(101L, detail.getLongExtra("goods_id", 0));

            // the series' 更多 and the category strip are below the home's first sections: a finger drags the page up to them
            assertTrue(Lists.scrollTo(root, find(root, "更多")));
            assertTrue(click(root, "更多"));
            assertTrue(Lists.started().getStringExtra("flag_url").contains("jpark-uniapp/#/pages/jpark/seriesList"));
            assertTrue(Lists.scrollTo(root, find(root, "耳饰")));
            // the strip follows its pager, and a title tap turns the pager
            ViewPager2 pager = root.findViewById(MallViewIds.viewPage2);
            pager.setCurrentItem(1, false);
            idle(0);
            assertEquals(Color.parseColor("#1A1A1A"), ((TextView) find(root, "项链")).getCurrentTextColor());
            assertEquals(Color.parseColor("#999999"), ((TextView) find(root, "戒指")).getCurrentTextColor());
            assertTrue(click(root, "耳饰"));
            idle(0);
            assertEquals(2, pager.getCurrentItem());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aSeriesWithItsGoodsGoesThroughABundle() {
        RecomSkuItem goods = new RecomSkuItem();
        goods.setGoodsName("简约素圈黄金戒指");
        SeriesModel series = new SeriesModel();
        series.shopGoodsInfos = new ArrayList<>(Collections.singletonList(goods));
        Bundle bundle = new Bundle();
        bundle.putParcelable("series", series);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0); // as a bundle is written when it leaves the process
        parcel.setDataPosition(0);
        Bundle read = parcel.readBundle(SeriesModel.class.getClassLoader());
        assertEquals("简约素圈黄金戒指", read.<SeriesModel>getParcelable("series").shopGoodsInfos.get(0).getGoodsName());
        parcel.recycle();
    }
}
