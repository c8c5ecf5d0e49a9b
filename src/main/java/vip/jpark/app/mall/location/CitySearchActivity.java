/*
 * Lets the user type a city name or its pinyin and pick a match, which is returned to the caller
 * with RESULT_OK under "selectedCity". Each text change either clears the results or asks the
 * presenter to search the trimmed text. The presenter answers through showResults, which refills
 * the list the adapter shares. An empty view stands in when nothing matches.
 */
package vip.jpark.app.mall.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.base.adapter.BaseRecyclerAdapter;
import vip.jpark.app.common.bean.location.CityItem;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public final class CitySearchActivity
        extends BaseActivity<CitySearchPresenterImpl>
        implements CitySearchView {
    ConstraintLayout titleLayout;
    EditText searchEdit;
    ImageView clearButton;
    RecyclerView resultRecycler;
    //data
    private List<CityItem> searchResults;
    /**
     * Shares searchResults, which is cleared and refilled in place so the adapter's reference
     * stays valid.
     */
    private SearchResultAdapter resultAdapter;

    @Override
    public int getLayoutId() {
        return MallLayouts.activity_city_search;
    }

    @Override
    public void initEvent() {
        // Emptying the text fires the watcher, which hides this button and clears the results.
        findViewById(MallViewIds.clearIv).setOnClickListener(v -> searchEdit.setText(""));
        findViewById(MallViewIds.cancelTv).setOnClickListener(v -> finish());
    }

    @Override
    public void initView() {
        bindViews();
        ScreenUtils.applyStatusBarMargin(this, titleLayout);
        //recycler
        resultRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 1dp gap above every result except the first.
        resultRecycler.addItemDecoration(new TopSpaceDecoration(this));
        //data
        searchResults = new ArrayList<>();
        resultAdapter = new SearchResultAdapter(this, searchResults);
        // Inflated against the recycler to get its layout params but not attached, then set as the
        // adapter's view for when there are no results.
        View emptyView = LayoutInflater.from(this).inflate(MallLayouts.listempty_city_search, resultRecycler, false);
        resultAdapter.setEmptyView(emptyView);
        resultRecycler.setAdapter(resultAdapter);
        bindListeners();
    }

    @Override
    public void showResults(List<CityItem> items) {
        // Replaces the contents rather than the list object, which keeps the adapter's reference
        // valid.
        searchResults.clear();
        searchResults.addAll(items);
        resultAdapter.notifyDataSetChanged();
    }

    private void bindViews() {
        titleLayout = findViewById(MallViewIds.titleCl);
        resultRecycler = findViewById(MallViewIds.recyclerView);
        searchEdit = findViewById(MallViewIds.searchEt);
        clearButton = findViewById(MallViewIds.clearIv);
    }

    private void bindListeners() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable etb) {
                // The watcher detaches itself while it handles the change and re-attaches at the
                // end, so a text change made in between does not re-enter this method.
                searchEdit.removeTextChangedListener(this);
                String value = etb.toString().trim();
                // Input that is only whitespace counts as empty: no search runs, the clear button
                // hides and the results are emptied at once.
                if (TextUtils.isEmpty(value)) {
                    clearButton.setVisibility(View.GONE);
                    searchResults.clear();
                    resultAdapter.notifyDataSetChanged();
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    // Every non-empty change starts a new search with the trimmed text.
                    mPresenter.search(value);
                }
                searchEdit.addTextChangedListener(this);
            }
        });

        resultAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CityItem>() {
            @Override
            public void onItemClicked(CityItem item, int position) {
                // Same result shape as CityListActivity.onCitySelected; CityListActivity forwards
                // it on to its own caller.
                Intent i = new Intent();
                Bundle b = new Bundle();
                b.putParcelable("selectedCity", item);
                i.putExtras(b);
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    /**
     * The result comes back to the caller's onActivityResult with this request code;
     * CityListActivity uses 0.
     */
    public static void start(Activity c, int requestCode) {
        Intent i = new Intent(c, CitySearchActivity.class);
        c.startActivityForResult(i, requestCode);
    }
}
