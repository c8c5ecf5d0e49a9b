/*
 * Shows a goods item's properties as a vertical list in a popup. The constructor only stores the
 * activity and goods, and show() does the rest on each call. It builds a new PopupDialog with 100
 * left and right margins and wrapped height, inflates the layout, and makes the close view
 * dismiss. It then turns each entry of goods.propList into a name/value CommodityModel for the
 * adapter and shows the dialog.
 */
package vip.jpark.app.mall.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.StyleRes;
import vip.jpark.app.mall.adapter.CommodityAdapter;
import vip.jpark.app.mall.bean.CommodityModel;

public class CommodityDialog {
    private Activity activity;
    private View contentView;
    public PopupDialog dialog;

    RecyclerView recyclerView;
    View closeView;
    public GoodsModel goods;

    public CommodityDialog(Activity activity, GoodsModel goods) {
        this.activity = activity;
        this.goods = goods;
    }

    public void show() {
        // Each call builds a new dialog and overwrites this field, and the close listener reads
        // the field at click time.
        dialog = new PopupDialog(activity, StyleRes.GoodDialog);
        dialog.setLeftMargin(100);
        dialog.setRightMargin(100);
        dialog.setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(activity).inflate(MallLayouts.item_commodity_type, null);
        contentView = view;
        dialog.setContentView(view);
        recyclerView = view.findViewById(MallViewIds.recycleView);
        closeView = view.findViewById(MallViewIds.closeIv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        CommodityAdapter adapter = new CommodityAdapter();
        recyclerView.setAdapter(adapter);
        closeView.setOnClickListener(v-> dialog.dismiss());

        // each property is formatted like "{name:value}"
        ArrayList<CommodityModel> commodities = new ArrayList<>();
        // Each entry's toString() must contain a colon, or result[1] throws. For "{color:red}" the
        // name is "color" and the value is "red". A value with its own colon is kept whole.
        for(int i = 0; i < goods.propList.size(); i++){
            String str = goods.propList.get(i).toString();
            String[] result = str.split(":", 2);
            CommodityModel commodity = new CommodityModel();
            // Only the first character of the left half and the last character of the right half
            // are removed, which are the braces. Nothing else is trimmed, so spaces around the
            // colon stay in the name and value.
            commodity.name = result[0].substring(1, result[0].length());
            commodity.value = result[1].substring(0, result[1].length() - 1);
            commodities.add(commodity);
        }
        // The adapter is attached before any data exists, and the list is handed over once, after
        // every property is parsed.
        adapter.setCommodities(commodities);



        // Shown last so the layout, list and data are all in place before the dialog appears.
        dialog.show();

    }


}
