/*
 * Bottom-sheet dialog that walks the user through a four-level address tree of province, city,
 * area and street, read from a JSON asset. The tree is parsed on an IO thread the first time the
 * dialog is shown, and the top level is pushed into the list on the main thread. Each row tap
 * stores the choice for the current level, shows that node's children and moves one level down. A
 * tap at the fourth level dismisses the dialog and hands all four choices to the listener. The
 * four tab views let the user step back to an earlier level, and one shared list backs the adapter
 * throughout.
 */
package vip.jpark.app.user.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.uitls.KeyboardUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.user.DrawableIds;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResStyles;
import vip.jpark.app.user.ViewIds;

public final class AddressPickDialog extends AppCompatDialog implements View.OnClickListener {
    /**
     * Top level of the parsed tree. It stays empty until loading succeeds, which is how show()
     * decides whether to load.
     */
    private List<AddressPickItem> provinces = new ArrayList<>();
    /**
     * Rows currently displayed. The adapter was built on this same list, so it must only be
     * changed in place, never reassigned, and each change must be followed by a notify call.
     */
    private List<AddressPickItem> currentItems = new ArrayList<>();
    private TextView provinceTv, cityTv, areaTv, streetTv, tipTv;
    /**
     * Current depth: 0 province, 1 city, 2 area, 3 street. It also indexes indicatorTitles.
     */
    private int level = 0;
    /**
     * Hint text for each level, shown in tipTv. Its four entries match the four values of level.
     */
    private String[] indicatorTitles = new String[]{"选择省/市/自治区", "选择市/市辖区", "选择区",
            "选择街道"};
    private AddressAdapter addressAdapter;
    /**
     * The choice made at each level. Stepping back through a tab does not clear deeper choices;
     * they are only overwritten when the user picks again.
     */
    private AddressPickItem selectedProvince;
    private AddressPickItem selectedCity;
    private AddressPickItem selectedArea;
    private AddressPickItem selectedStreet;
    private OnAddressPickedListener callback;

    public AddressPickDialog(@NonNull Context context) {
        super(context, ResStyles.BottomDialog);
        View view = LayoutInflater.from(context).inflate(LayoutIds.layout_address_pick_dialog, null);
        RecyclerView recyclerView = view.findViewById(ViewIds.recyclerView);
        provinceTv = view.findViewById(ViewIds.province);
        cityTv = view.findViewById(ViewIds.city);
        areaTv = view.findViewById(ViewIds.area);
        streetTv = view.findViewById(ViewIds.street);
        tipTv = view.findViewById(ViewIds.tip);
        view.findViewById(ViewIds.closeIv).setOnClickListener(v -> {
            dismiss();
        });
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        // Fixes the list at half the screen height, so a 1920px screen gives a 960px list and long
        // lists scroll inside the sheet.
        lp.height = (int) (ScreenUtils.getScreenHeight(context) / 2.0f);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addressAdapter = new AddressAdapter();
        recyclerView.setAdapter(addressAdapter);
        // Must run after the four tabs and addressAdapter are assigned, because it registers
        // listeners on them.
        bindListeners();
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            // Full width, height set by the content, and anchored to the bottom edge so the dialog
            // sits as a bottom sheet.
            WindowManager.LayoutParams lp1 = window.getAttributes();
            lp1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Handles taps on the four tabs. A tap on the tab for the current level returns early.
     * Otherwise the children of the choice one level up are shown again, level moves to that tab
     * and the tab is highlighted. Deeper tabs keep their text and visibility, so a deeper tab
     * still lists the children of the earlier choice.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.province) {
            if (level == 0) {
                return;
            }
            showItems(provinces);
            level = 0;
            updateIndicators(DrawableIds.shape_address_pick_indicator, 0, 0, 0,
                    indicatorTitles[level]);
        } else if (id == ViewIds.city) {
            if (level == 1) {
                return;
            }
            // Depends on a province having been picked, since selectedProvince is set only by a
            // row tap at level 0.
            showItems(selectedProvince.children);
            level = 1;
            updateIndicators(0, DrawableIds.shape_address_pick_indicator, 0, 0,
                    indicatorTitles[level]);
        } else if (id == ViewIds.area) {
            if (level == 2) {
                return;
            }
            showItems(selectedCity.children);
            level = 2;
            updateIndicators(0, 0, DrawableIds.shape_address_pick_indicator, 0, indicatorTitles[level]);
        } else if (id == ViewIds.street) {
            if (level == 3) {
                return;
            }
            showItems(selectedArea.children);
            level = 3;
            updateIndicators(0, 0, 0, DrawableIds.shape_address_pick_indicator,
                    indicatorTitles[level]);
        }
    }

    /**
     * Hides the soft keyboard of the host activity, starts loading only while provinces is empty,
     * and shows the dialog at once; rows appear when the asynchronous load delivers. After a
     * failed load provinces is still empty, so the next show() tries again.
     */
    @Override
    public void show() {
        if (getContext() instanceof Activity) {
            KeyboardUtils.hideSoftInput(((Activity) getContext()));
        }
        if (provinces.isEmpty()) {
            loadAddressData(getContext());
        }
        super.show();
    }

    private void bindListeners() {
        provinceTv.setOnClickListener(this);
        cityTv.setOnClickListener(this);
        areaTv.setOnClickListener(this);
        streetTv.setOnClickListener(this);
        // position indexes currentItems, which is the same list the adapter draws, so the tapped
        // row and the looked-up node always match.
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (level) {
                    case 0:
                        selectedProvince = currentItems.get(position);
                        showItems(selectedProvince.children);
                        // level is raised before updateIndicators so the highlighted tab and tip
                        // text belong to the level now on screen.
                        level++;
                        updateIndicators(0, DrawableIds.shape_address_pick_indicator, 0, 0,
                                indicatorTitles[level]);
                        provinceTv.setText(selectedProvince.name);
                        cityTv.setVisibility(View.VISIBLE);
                        cityTv.setText("请选择");
                        // Picking a province hides the area and street tabs, so tabs tied to an
                        // earlier province are not offered.
                        areaTv.setVisibility(View.INVISIBLE);
                        streetTv.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        selectedCity = currentItems.get(position);
                        showItems(selectedCity.children);
                        level++;
                        updateIndicators(0, 0, DrawableIds.shape_address_pick_indicator, 0,
                                indicatorTitles[level]);
                        provinceTv.setText(selectedProvince.name);
                        cityTv.setVisibility(View.VISIBLE);
                        cityTv.setText(selectedCity.name);
                        areaTv.setVisibility(View.VISIBLE);
                        areaTv.setText("请选择");
                        streetTv.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        selectedArea = currentItems.get(position);
                        showItems(selectedArea.children);
                        level++;
                        updateIndicators(0, 0, 0, DrawableIds.shape_address_pick_indicator,
                                indicatorTitles[level]);
                        provinceTv.setText(selectedProvince.name);
                        cityTv.setVisibility(View.VISIBLE);
                        cityTv.setText(selectedCity.name);
                        areaTv.setVisibility(View.VISIBLE);
                        areaTv.setText(selectedArea.name);
                        streetTv.setVisibility(View.VISIBLE);
                        streetTv.setText("请选择");
                        break;
                    case 3:
                        // Last level. No children are shown and level stays 3, so reopening the
                        // dialog shows the same street list.
                        selectedStreet = currentItems.get(position);
                        provinceTv.setText(selectedProvince.name);
                        cityTv.setVisibility(View.VISIBLE);
                        cityTv.setText(selectedCity.name);
                        areaTv.setVisibility(View.VISIBLE);
                        areaTv.setText(selectedArea.name);
                        streetTv.setVisibility(View.VISIBLE);
                        streetTv.setText(selectedStreet.name);
                        // The dialog is dismissed before the listener is called, so the listener
                        // sees it already closed.
                        dismiss();
                        if (callback != null) {
                            callback.onAddressPicked(selectedProvince, selectedCity, selectedArea,
                                    selectedStreet);
                        }
                        break;
                }
            }
        });
    }

    public void setOnAddressPickedListener(OnAddressPickedListener callback) {
        this.callback = callback;
    }

    /**
     * Copies the given nodes into the shared list the adapter reads. addAll throws on a null list,
     * so every node above the street level in the asset needs a children list.
     */
    private void showItems(List<AddressPickItem> items) {
        currentItems.clear();
        currentItems.addAll(items);
        addressAdapter.notifyDataSetChanged();
    }

    /**
     * Each argument is a drawable resource drawn under one tab, in the order province, city, area,
     * street; 0 removes it. Every caller passes exactly one nonzero value, so exactly one tab is
     * underlined. Each tab's text colour is chosen from whether its own argument is nonzero.
     */
    private void updateIndicators(int top, int top1, int top2, int top3, String tipText) {
        int normalColor = Color.parseColor("#FF6B00");
        int indicatorColor = Color.parseColor("#FF6B00");
        provinceTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, top);
        if (top != 0) {
            provinceTv.setTextColor(indicatorColor);
        } else {
            provinceTv.setTextColor(normalColor);
        }
        cityTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, top1);
        if (top1 != 0) {
            cityTv.setTextColor(indicatorColor);
        } else {
            cityTv.setTextColor(normalColor);
        }
        areaTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, top2);
        if (top2 != 0) {
            areaTv.setTextColor(indicatorColor);
        } else {
            areaTv.setTextColor(normalColor);
        }
        streetTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, top3);
        if (top3 != 0) {
            streetTv.setTextColor(indicatorColor);
        } else {
            streetTv.setTextColor(normalColor);
        }
        tipTv.setText(tipText);
    }

    /**
     * Reads and parses the asset on an IO thread (subscribeOn) and delivers the result on the main
     * thread (observeOn), where views may be touched.
     */
    private void loadAddressData(Context context) {
        // 从 assets 中解析地址数据，读取完毕后再回调结果
        Single.<List<AddressPickItem>>create(emitter -> {
            AssetManager assetManager = context.getAssets();
            List<AddressPickItem> list = null;
            boolean loaded;
            BufferedReader bf = null;
            try {
                // A missing asset or a read error is caught, logged and recorded as loaded =
                // false. The reader is closed in finally on both paths.
                bf = new BufferedReader(new InputStreamReader(assetManager.open("address_new.json")));
                list = new Gson().fromJson(bf, new AddressListTypeToken(
                        this).getType());
                loaded = true;
            } catch (IOException e) {
                e.printStackTrace();
                loaded = false;
            } finally {
                if (null != bf) {
                    try {
                        bf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The emitter is called only after the reader is closed, exactly once on either path.
            if (loaded) {
                emitter.onSuccess(list);
            } else {
                emitter.onError(new RuntimeException());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new SingleObserver<List<AddressPickItem>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<AddressPickItem> items) {
                // Replaces any earlier top level and shows it. level starts at 0, so the provinces
                // land under the matching tab and tip.
                provinces.clear();
                provinces.addAll(items);
                currentItems.clear();
                currentItems.addAll(provinces);
                addressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // A failure is only logged. The list stays empty and the next show() loads again.
                LogUtils.info("AddressPick", "地址文件解析失败");
            }
        });
    }

    /**
     * Called only from a street pick, at which point a node has been chosen at each of the four
     * levels.
     */
    public interface OnAddressPickedListener {
        void onAddressPicked(AddressPickItem province, AddressPickItem city, AddressPickItem area,
               AddressPickItem street);
    }

    /**
     * An inner class so that it can take the dialog's currentItems as its backing data. Each row
     * shows the node's name.
     */
    private class AddressAdapter extends BaseQuickAdapter<AddressPickItem, BaseViewHolder> {

        public AddressAdapter() {
            super(LayoutIds.listitem_address_pick, currentItems);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, AddressPickItem item) {
            helper.setText(ViewIds.address, item.name);
        }
    }
}
