package vip.jpark.app.common.bean.mall;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * The first-level categories, each with its children.
 */
@Keep
public class CategoryData {
    public ArrayList<CategoryModel> classifyList;
}
