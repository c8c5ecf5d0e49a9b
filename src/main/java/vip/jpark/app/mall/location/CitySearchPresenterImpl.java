/*
 * Searches every city in the bundled city.json asset for a keyword and posts the matches to the
 * view. The city list is parsed once, on the first search, and then cached. Each search tests
 * every cached item first by its Chinese name and, if that fails, by runs of its pinyin syllables.
 * The text to highlight is recorded on the item itself.
 */
package vip.jpark.app.mall.location;

import android.annotation.SuppressLint;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.location.CityItem;
import vip.jpark.app.common.bean.location.CityListRespBean;
import vip.jpark.app.common.uitls.AssetUtils;
import vip.jpark.app.common.uitls.RxSchedulers;

public final class CitySearchPresenterImpl extends BasePresenter<CitySearchView> implements CitySearchPresenter {

    /**
     * Filled lazily by loadCities and kept for later searches.
     */
    private List<CityItem> cityItems = new ArrayList<>();

    @SuppressLint("CheckResult")
    public void search(String keyword) {
        Observable.create(new ObservableOnSubscribe<List<CityItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CityItem>> e) throws Exception {
                loadCities();
                List<CityItem> searchResults = new ArrayList<>();
                for (CityItem item : cityItems) {
                    //try contains
                    if (item.getName().contains(keyword)) {
                        searchResults.add(item);
                        // setHighlightForSearch changes the cached item, so the value stays until
                        // a later search sets it again.
                        item.setHighlightForSearch(keyword);
                    } else {
                        // Tries every run of consecutive syllables: for each start i it appends
                        // syllables i..j and checks whether the run starts with the lower-cased
                        // keyword. For pyList [bei, jing] and keyword "Jing", i=0 gives "bei" and
                        // then "beijing", and neither matches. Then i=1 gives "jing", which
                        // matches.
                        StringBuilder pyB = new StringBuilder();
                        List<String> pyList = item.getPyList();
                        //pinyin case
                        boolean find = false;
                        for (int i = 0; i < pyList.size(); i++) {
                            pyB.delete(0, pyB.length());
                            for (int j = i; j < pyList.size(); j++) {
                                pyB.append(pyList.get(j));
                                if (pyB.toString().startsWith(keyword.toLowerCase(Locale.CHINA))) {
                                    find = true;
                                    searchResults.add(item);
                                    // Highlights characters i..j of the name, which assumes one
                                    // pinyin entry per name character. In the example above this
                                    // is the second character.
                                    item.setHighlightForSearch(item.getName().substring(i, j + 1));
                                    break;
                                }
                            }
                            // Stops at the first match so that an item is added at most once.
                            if (find) {
                                break;
                            }
                        }
                    }
                }
                e.onNext(searchResults);
                e.onComplete();
            }
        }).compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.bindUntilDestroy(mView.getContext()))
                .subscribe(new Consumer<List<CityItem>>() {
            @Override
            public void accept(List<CityItem> items) throws Exception {
                mView.showResults(items);
            }
        });
    }

    /**
     * Synchronized so two overlapping searches do not both fill the cache. If the load yields
     * nothing, the next search loads again.
     */
    private synchronized void loadCities() {
        if (!cityItems.isEmpty()) {
            return;
        }
        String json = AssetUtils.readAssetText(mView.getContext(), "city.json");
        Gson gson = new Gson();
        // Expects the asset to parse into a response whose city map is non-null; null lists inside
        // the map are skipped.
        CityListRespBean respBean = gson.fromJson(json, CityListRespBean.class);
        Map<String, List<CityItem>> cityMap = respBean.getCities();
        for (Map.Entry<String, List<CityItem>> entry : cityMap.entrySet()) {
            if (entry.getValue() != null) {
                cityItems.addAll(entry.getValue());
            }
        }
    }
}
