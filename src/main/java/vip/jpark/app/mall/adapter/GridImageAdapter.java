/*
 * Backs a GridView of image thumbnails. Each cell center-crops its URL, and a tap opens
 * ImagePreviewActivity on the whole list starting at that cell.
 */
package vip.jpark.app.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.preview.ImagePreviewActivity;
import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public class GridImageAdapter extends BaseAdapter {

    List<String> images;
    Context context;

    public GridImageAdapter(List<String> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so no cell is reused.
        View view = LayoutInflater.from(context).inflate(MallLayouts.item_grideview_item_layout, null);

        ImageView image = view.findViewById(MallViewIds.image);
        String url = images.get(position);
        ImageLoader.loadCenterCropImage(context, url, image);

        view.setTag(position);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int index = (int) v.getTag();
                // The cast requires the images passed to the constructor to be an ArrayList. Any
                // other List type fails here on the first tap.
                ImagePreviewActivity.start(context, (ArrayList<String>) images, index);
            }
        });
        return view;
    }
}
