/*
 * Binds each GemFilterData to a filter row that shows its name, a flow of tags from getItems()
 * and, when the name contains 价格 or 重量, a min/max field pair. Row state lives in selectIndex: -1
 * means nothing is chosen, a tag position means that tag was tapped, and 1000 means a value was
 * typed with no tag. A tag tap writes parsed values into the fields, and the fields' text watchers
 * forward every change to the GemFilterListener, so taps and typing reach the listener by the same
 * path.
 */
package vip.jpark.app.custom.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import vip.jpark.app.baseui.widget.flowlayout.FlowLayout;
import vip.jpark.app.baseui.widget.flowlayout.TagAdapter;
import vip.jpark.app.baseui.widget.flowlayout.TagFlowLayout;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.custom.ColorResourceIds;
import vip.jpark.app.custom.LayoutRes;
import vip.jpark.app.custom.ViewIds;
import vip.jpark.app.custom.bean.GemFilterData;

public class GemFilterAdapter extends BaseQuickAdapter<GemFilterData, BaseViewHolder> {

    /**
     * Must be set before a price or weight row is bound, because binding an unselected row clears
     * its fields and the watchers call this with no null check.
     */
    private GemFilterListener listener;

    public GemFilterAdapter(List<GemFilterData> data) {
        super(LayoutRes.select_gem_filter, data);
    }

    public void setListener(GemFilterListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the watcher stored under the field's own id as tag key, then clears that tag; on a
     * field's first bind nothing is stored, so the call does nothing.
     */
    private static void detachWatcher(EditText et) {
        Object old = et.getTag(et.getId());
        if (old instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) old);
            et.setTag(et.getId(), null);
        }
    }

    /**
     * Records the watcher under the key detachWatcher reads, so each field holds at most one
     * watcher from this adapter at a time.
     */
    private static void attachWatcher(EditText et, TextWatcher watcher) {
        et.addTextChangedListener(watcher);
        et.setTag(et.getId(), watcher);
    }

    @Override
    public void convert(BaseViewHolder holder, GemFilterData data) {
        holder.setText(ViewIds.nameTv, data.getName());
        TagFlowLayout tagFlowLayout = holder.getView(ViewIds.id_flowlayout);
        LinearLayout priceLayout = holder.getView(ViewIds.priceLly);
        LinearLayout weightLayout = holder.getView(ViewIds.weightLly);
        EditText minPriceEt = holder.getView(ViewIds.minPriceEt);
        EditText maxPriceEt = holder.getView(ViewIds.maxPriceEt);

        //重量
        EditText minWeightEt = holder.getView(ViewIds.minWeight);
        EditText maxWeightEt = holder.getView(ViewIds.maxWeight);
        // Old watchers are removed first because a recycled row's fields still hold watchers tied
        // to the GemFilterData it showed before. Without this, the setText calls below would
        // report through that old row and could set its selectIndex to 1000.
        detachWatcher(minPriceEt);
        detachWatcher(maxPriceEt);
        detachWatcher(minWeightEt);
        detachWatcher(maxWeightEt);

        // Matched with contains, so a name holding both 价格 and 重量 shows both field pairs.
        if (data.getName().contains("价格")) {
            priceLayout.setVisibility(View.VISIBLE);
            attachWatcher(minPriceEt, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typing into an unselected row marks it 1000, a value beyond any tag
                    // position, so the row counts as chosen with no tag picked and a later rebind
                    // keeps the text. Blank text leaves -1 in place, and clearing the field
                    // afterwards does not reset 1000.
                    if (data.getSelectIndex() == -1 && StringUtils.isNotBlank(s.toString())) {
                        data.setSelectIndex(1000);
                    }
                    listener.onMinPriceChanged(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            attachWatcher(maxPriceEt, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (data.getSelectIndex() == -1 && StringUtils.isNotBlank(s.toString())) {
                        data.setSelectIndex(1000);
                    }
                    listener.onMaxPriceChanged(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Fields are cleared only when unselected, so text that was typed or filled in from a
            // tag survives the row being rebound. This runs after the watchers are attached, so the
            // listener hears the cleared fields.
            if (data.getSelectIndex() == -1) {
                minPriceEt.setText("");
                maxPriceEt.setText("");
            }
        } else {
            priceLayout.setVisibility(View.GONE);
        }

        if (data.getName().contains("重量")) {
            weightLayout.setVisibility(View.VISIBLE);
            attachWatcher(minWeightEt, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (data.getSelectIndex() == -1 && StringUtils.isNotBlank(s.toString())) {
                        data.setSelectIndex(1000);
                    }
                    listener.onMinWeightChanged(s.toString(), data);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            attachWatcher(maxWeightEt, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (data.getSelectIndex() == -1 && StringUtils.isNotBlank(s.toString())) {
                        data.setSelectIndex(1000);
                    }
                    listener.onMaxWeightChanged(s.toString(), data);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Follows the same rule as the price fields: only an unselected row has its weight
            // fields cleared on bind.
            if (data.getSelectIndex() == -1) {
                minWeightEt.setText("");
                maxWeightEt.setText("");
            }
        } else {
            weightLayout.setVisibility(View.GONE);
        }


        //设置标签
        TagAdapter<String> tagAdapter = new TagAdapter<String>(data.getItems()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(LayoutRes.gem_tv,
                        tagFlowLayout, false);
                tv.setText(s);
                // The colour follows the row rather than the tag: at -1 every tag uses
                // text_333232, and otherwise every tag uses text_ff6b00, including a row marked
                // 1000 by typing.
                if (-1 == data.getSelectIndex()) {
                    tv.setTextColor(holder.itemView.getResources().getColor(ColorResourceIds.text_333232));
                } else {
                    tv.setTextColor(holder.itemView.getResources().getColor(ColorResourceIds.text_ff6b00));
                }
                return tv;
            }
        };

        tagFlowLayout.setAdapter(tagAdapter);
        // Restores the highlighted tag on the adapter, which is newly built on each bind.
        if (-1 != data.getSelectIndex()) {
            tagAdapter.setSelectedList(new int[]{data.getSelectIndex()});
        }

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping the chosen tag again sets -1 before clearing the fields, and the cleared
                // text is blank, so the watchers leave the row at -1 and report the empty values.
                if (data.getSelectIndex() == position) {
                    data.setSelectIndex(-1);
                    if (data.getName().contains("价格")) {
                        minPriceEt.setText("");
                        maxPriceEt.setText("");
                    }
                    if (data.getName().contains("重量")) {
                        minWeightEt.setText("");
                        maxWeightEt.setText("");
                    }
                } else {
                    // Set before any setText, so the watchers fired by the fills see a real index
                    // and do not replace it with 1000.
                    data.setSelectIndex(position);
                    if (data.getName().contains("价格")) {
                        String item = data.getItems().get(position);
                        // Each side of the '-' is converted on its own, and a side holding 万 is
                        // multiplied by 10000. For example, '1万-2.5万' gives 10000 and 25000, and
                        // '3000-5000' gives 3000 and 5000. The text before 万 must be a plain
                        // decimal, since new BigDecimal throws NumberFormatException otherwise.
                        if (item.contains("-")) {
                            String s = data.getItems().get(position);
                            String[] split = s.split("-");
                            if (split[0].contains("万")) {
                                String[] split1 = split[0].split("万");
                                BigDecimal bigDecimal = new BigDecimal(split1[0]);
                                BigDecimal bigDecimal1 = bigDecimal.multiply(new BigDecimal("10000"));
                                // toBigInteger drops any fraction, so '1.23456万' becomes 12345.
                                minPriceEt.setText(bigDecimal1.toBigInteger().toString());
                            } else {
                                minPriceEt.setText(split[0]);
                            }
                            if (split[1].contains("万")) {
                                String[] split1 = split[1].split("万");
                                BigDecimal bigDecimal = new BigDecimal(split1[0]);
                                BigDecimal bigDecimal1 = bigDecimal.multiply(new BigDecimal("10000"));
                                maxPriceEt.setText(bigDecimal1.toBigInteger().toString());
                            } else {
                                maxPriceEt.setText(split[1]);
                            }
                        } else if (item.contains("以下")) {
                            String[] split = item.split("以下");
                            minPriceEt.setText("0");
                            maxPriceEt.setText(split[0]);
                        }
                    }
                    if (data.getName().contains("重量")) {
                        // The text before the first 分 goes into both fields, so '30分' sets min and
                        // max to 30; a tag with no 分 puts its whole text in both.
                        String s = data.getItems().get(position);
                        String[] split = s.split("分");
                        minWeightEt.setText(split[0]);
                        maxWeightEt.setText(split[0]);
                    }
                }
                return false;
            }
        });


    }


    /**
     * The price callbacks receive only the field text, while the weight callbacks also receive the
     * row's GemFilterData.
     */
    public interface GemFilterListener {
        void onMinPriceChanged(String text);

        void onMinWeightChanged(String text, GemFilterData data);

        void onMaxPriceChanged(String text);

        void onMaxWeightChanged(String text, GemFilterData data);
    }
}
