/*
 * Binds a list of BaseDictionary entries to list rows, writing each entry's name into the row's
 * text view.
 */
package vip.jpark.app.common.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.anim.LayoutRes;
import vip.jpark.app.anim.ResourceIds;

public class DictionaryAdapter extends BaseQuickAdapter<BaseDictionary, BaseViewHolder> {
    /**
     * DictionaryPopupWindow changes the list it passes in here in place, then calls
     * notifyDataSetChanged.
     */
    public DictionaryAdapter(List<BaseDictionary> data) {
        super(LayoutRes.base_list_item_dictionary,data);
    }
    @Override
    protected void convert(BaseViewHolder holder, BaseDictionary item){
        holder.setText(ResourceIds.displayNameTv, item.name);
    }
}
