/*
 * Static helpers that take a GoodsDetailView; every method body is empty, so calling them has no
 * effect.
 */
package vip.jpark.app.mall.shop;

import java.util.List;

/**
 * No-op helpers for {@link GoodsDetailView}.
 */
public final class GoodsDetailUtils {

    public static void updateCount(GoodsDetailView view, int count) {
    }

    public static void updateMessage(GoodsDetailView view, String str) {
    }

    public static void updateList(GoodsDetailView view, List list) {
    }

}
