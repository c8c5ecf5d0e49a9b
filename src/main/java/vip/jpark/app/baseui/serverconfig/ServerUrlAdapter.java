/*
 * Lists server environment entries and tracks one selected position. The constructor takes the
 * first entry flagged isSelected as the starting selection. A row tap clears the previous row's
 * flag and view state, flags the tapped row, and reports the row to the OnItemSelectedListener.
 */
package vip.jpark.app.baseui.serverconfig;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.colors.ViewIds;
import vip.jpark.app.common.bean.ServerUrlBean;

public class ServerUrlAdapter extends BaseQuickAdapter<ServerUrlBean, BaseViewHolder> {

	/**
	 * -1 means no selection, either because no entry was flagged or no row has been tapped yet.
	 */
	private int selectedPosition = -1;

	private OnItemSelectedListener listener;

	public ServerUrlAdapter (List<ServerUrlBean> serverUrlBeans) {
		super(LayoutRes.server_url_item_layout, serverUrlBeans);

		for (int i = 0; i < serverUrlBeans.size(); i++) {
			// Reads from mData, the list passed to super, so its indexes match serverUrlBeans.
			ServerUrlBean serverUrlBean = mData.get(i);
			if (serverUrlBean.isSelected) {
				selectedPosition = i;
				break;
			}
		}
	}

	public void setOnItemSelectedListener (OnItemSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void convert (BaseViewHolder helper, ServerUrlBean item) {
		TextView tv_env = helper.getView(ViewIds.tv_env);
		helper.setText(ViewIds.tv_tag, item.tag);
		LinearLayout item_root = helper.getView(ViewIds.ll_root);

		item_root.setSelected(item.isSelected);

		String javaServerUrl = item.javaServerUrl;
		String pNetServerUrl = item.pNetServerUrl;

		helper.setText(ViewIds.tv_env, ""+javaServerUrl + ""+pNetServerUrl);

		item_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {

				// only deselect when a previous selection exists
				if (selectedPosition != -1) {
					// The previous row may be off screen. If its holder is visible its view is
					// updated directly. Otherwise notifyItemChanged makes it rebind later from the
					// cleared isSelected flag.
					BaseViewHolder preViewHolder = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(selectedPosition);
					if (preViewHolder != null) {
						preViewHolder.getView(ViewIds.ll_root).setSelected(false);
					} else {
						notifyItemChanged(selectedPosition);
					}

					mData.get(selectedPosition).isSelected = false;
				}
				// Header rows are subtracted so the position indexes mData. For example, with one
				// header, layout position 3 becomes data index 2.
				int position = helper.getLayoutPosition() - getHeaderLayoutCount();
				selectedPosition = position;
				mData.get(selectedPosition).isSelected = true;
				item_root.setSelected(true);
				if (listener != null) {
					listener.onItemSelected(item,selectedPosition);
				}
			}
		});
	}


	public interface  OnItemSelectedListener {
		 void onItemSelected (ServerUrlBean item, int selectedPosition);
	}
}
