package vip.jpark.app.live.bean.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Answer of getClassifyList: the first-level categories, each with its children.
 */
@Keep
public class CategoryData {
    public List<CategoryModel> classifyList;
}
