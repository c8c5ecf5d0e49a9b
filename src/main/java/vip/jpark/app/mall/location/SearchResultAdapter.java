package vip.jpark.app.mall.location;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vip.jpark.app.common.base.adapter.BaseRecyclerAdapter;
import vip.jpark.app.common.bean.location.CityItem;
import vip.jpark.app.mall.MallColors;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.MallLayouts;

public final class SearchResultAdapter extends BaseRecyclerAdapter<CityItem, SearchResultAdapter.SearchViewHolder> {
    public SearchResultAdapter(Context c, List<CityItem> items) {
        super(c, items, MallLayouts.listitem_city);
    }

    @Override
    protected void bindData(SearchViewHolder holder, CityItem data, int position) {
        String cityName = data.getName();
        String highlightString = data.getHighlightForSearch();
        cityName = cityName.replaceAll(highlightString, String.format("#%s#", highlightString));
        String[] cities = cityName.split("#");
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
        for (String str : cities) {
            if (str.equals(highlightString)) {
                SpannableString ss = new SpannableString(str);
                ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(MallColors.primary)),
                        0,
                        ss.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(ss);
            } else {
                stringBuilder.append(str);
            }
        }
        holder.nameView.setText(stringBuilder);
    }

    @Override
    protected SearchViewHolder createItemViewHolder(View view, int itemType) {
        return new SearchViewHolder(view);
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        public SearchViewHolder(View v) {
            super(v);
            nameView = v.findViewById(MallViewIds.nameTv);
        }
    }
}
