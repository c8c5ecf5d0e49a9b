/*
 * Shows recommended goods as a deck of swipeable cards and lets the user favourite a shop from any
 * card. initView connects the SwipeFlingAdapterView to a GoodsAdapter and loads the first page. As
 * cards are swiped away, the fling callbacks drop the top item and, when only a few remain, call
 * loadRecommendList to append the next page to the same adapter. pageNum and emptyFirstPage are
 * shared by these loads and by toggleCollection, which uses emptyFirstPage to decide whether other
 * cards of the same shop need updating. refreshData, an EventBus handler, clears favourite flags
 * for collection ids posted from elsewhere.
 */
package vip.jpark.app.mall.ui.secret;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldremch.widget.round.RoundTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.baseui.ui.base.kt.BaseActivity;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.PriceTextUtils;
import vip.jpark.app.common.uitls.RouteUtils;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.bean.JsonArrayHolder;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.mall.R;
import vip.jpark.app.mall.ui.secret.swipe.SwipeFlingAdapterView;

public class WindowActivity extends BaseActivity implements SwipeFlingAdapterView.onFlingListener {

    private SwipeFlingAdapterView swipeView;

    private GoodsAdapter adapter;

    /**
     * Page to request next: starts at 1, is raised before each top-up, is set to 0 after a short
     * page, and is lowered again when a load fails.
     */
    private int pageNum = 1;

    /**
     * True when a page returned fewer than ten goods. The deck then keeps reloading page 1, so the
     * same shop can appear on several cards.
     */
    boolean emptyFirstPage = false;

    /**
     * The swipe view calls this when the top card leaves, so dropping index 0 keeps the adapter in
     * step with the deck.
     */
    @Override
    public void removeFirstObjectInAdapter() {
        adapter.removeItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_window;
    }

    /**
     * Neither swipe direction has its own effect; the card is removed in
     * removeFirstObjectInAdapter.
     */
    @Override
    public void onLeftCardExit(Object dataObject) {

    }

    @Override
    public void onRightCardExit(Object dataObject) {

    }

    /**
     * Tops the deck up when one to three cards remain; zero does not trigger a load. Example: page
     * 1 gives ten cards; when three are left, pageNum becomes 2 and page 2 is requested. If page 2
     * brings only six goods, pageNum is set to 0, so the next top-up asks for page 1 again.
     */
    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
        if (itemsInAdapter > 0 && itemsInAdapter < 4) {
            pageNum++;
            loadRecommendList();
        }
    }

    @Override
    public void onScroll(float scrollProgressPercent, float positionY) {

    }

    /**
     * The back arrow closes the screen, and the collection label opens the favourites route.
     */
    @Override
    public void initEvent() {
        ImageView backIv = findViewById(R.id.backIv);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView myCollection = findViewById(R.id.myCollect);
        myCollection.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Navigator.navigate("/module_user/my_favorite");
            }
        });
    }

    /**
     * Makes the status bar transparent with dark icons and pads the title bar by the status bar
     * height, so the title sits below the status bar. The deck is set up only if the swipe view is
     * found; the first request then uses pageNum 1.
     */
    @Override
    public void initView() {
        ConstraintLayout titleCl = findViewById(R.id.titleCl);
        mBar.transparentStatusBar()
            .statusBarDarkFont(true)
            .init();
        titleCl.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        swipeView = findViewById(R.id.swipe_view);
        if (swipeView != null) {
            swipeView.setIsNeedSwipe(true);
            swipeView.setFlingListener(this);
            adapter = new GoodsAdapter();
            swipeView.setAdapter(adapter);
        }
        loadRecommendList();
    }


    /**
     * Requests one page of ten recommended goods of type 1 for the current pageNum. A null result
     * is ignored. Any non-null list, even an empty one, is appended, and a list shorter than ten
     * marks the end of the pages.
     */
    public void loadRecommendList() {
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-app-web-api/index/findRecommendList");
        builder.setContext(this);
        builder.addParam("pageNum", pageNum);
        builder.addParam("pageSize", 10);
        builder.addParam("type", 1);
        builder.execute(new CallbackBase<List<GoodsModel>>() {
            @Override public void onSuccess(List<GoodsModel> data) {
                if (data != null) {
                    if (data.size() < 10) {
                        emptyFirstPage = true;
                        pageNum = 0;// the next load starts over from page 1
                    }
                    adapter.appendGoods(data);
                }
            }

            // pageNum is lowered only while cards remain. With an empty deck, as after a failed
            // first load at page 1, it is left unchanged.
            @Override public void onError(Throwable e) {
                // Step back so the next top-up requests the same page again.
                if (!adapter.isEmpty()) {
                    pageNum--;
                }
            }
        });
    }

    /**
     * Runs on the main thread for each JsonArrayHolder posted on the bus. It first drops the top
     * card, then reads each element of holder.json as a collection id. Every card whose
     * collectionId equals that id is reset to not collected, so repeated cards of one shop are all
     * cleared. An empty array removes the top card and changes nothing else.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(JsonArrayHolder holder) {
        swipeView.removeCard(0);
        if (adapter != null && holder.json.size() > 0) {
            for (int i = 0; i < holder.json.size(); i++) {
                for (GoodsModel model : adapter.goods) {
                    if (model.collectionId.equals(holder.json.get(i).getAsLong())) {
                        model.collectionId = 0L;
                        model.isCollection = false;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Toggles the favourite state of goodsModel's shop on the server, sending its shopId and
     * current collectionId. On success, a nonzero collectionId means the shop was collected, so
     * the state is cleared; a zero id means it is added and the returned id is stored. Only
     * collectionText's icon is changed, without redrawing the adapter. When emptyFirstPage is set,
     * every entry in goods with the same shopId gets the same id and flag. No error handler is
     * set, so a failed request leaves everything unchanged.
     */
    public void toggleCollection(final ArrayList<GoodsModel> goods, final GoodsModel goodsModel, final TextView collectionText) {
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-mall/collection/addCollection");
        builder.setContext(this);
        builder.build();
        builder.addParam("actId", goodsModel.shopId);
        builder.addParam("collectionId", goodsModel.collectionId);
        builder.execute(new CallbackBase<Long>() {
            @Override
            public void onSuccess(Long data) {
                if (goodsModel.collectionId != 0L) {
                    collectionText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.jpark_colorful_no_collection, 0, 0, 0);
                    goodsModel.collectionId = 0L;
                    goodsModel.isCollection = false;
                    if (emptyFirstPage) {
                        for (GoodsModel model : goods) {
                            if (model.shopId.equals(goodsModel.shopId)) {
                                model.collectionId = 0L;
                                model.isCollection = false;
                            }
                        }
                    }
                    ToastUtil.show("已取消收藏~");
                } else {
                    collectionText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.jpark_colorful_has_collection, 0, 0, 0);
                    goodsModel.collectionId = data;
                    goodsModel.isCollection = true;
                    if (emptyFirstPage) {
                        for (int i = 0; i < goods.size(); i++) {
                            if (goods.get(i).shopId.equals(goodsModel.shopId)) {
                                goods.get(i).collectionId = data;
                                goods.get(i).isCollection = true;
                            }
                        }
                    }
                    ToastUtil.show("收藏成功~");
                }
            }
        });
    }

    @Override
    protected boolean isUseEvent() {
        return true;
    }

    /**
     * Backs the card deck with a list of GoodsModel; the swipe view removes position 0 as the top
     * card.
     */
    public class GoodsAdapter extends BaseAdapter {

        ArrayList<GoodsModel> goods = new ArrayList<>();

        /**
         * An empty adapter gets a fresh list and a redraw. Otherwise the data is added to the end
         * of the current list without notifying the view.
         */
        public void appendGoods(Collection<GoodsModel> data) {
            if (isEmpty()) {
                goods = new ArrayList<>();
                goods.addAll(data);
                notifyDataSetChanged();
            } else {
                this.goods.addAll(data);
            }
        }


        @Override
        public int getCount() {
            return goods.size();
        }

        /**
         * Returns null for an empty list instead of throwing.
         */
        @Override
        public GoodsModel getItem(int position) {
            if (goods == null || goods.size() == 0) {
                return null;
            }
            return goods.get(position);
        }

        /**
         * Indexes out of range are ignored, including any index on an empty list.
         */
        public void removeItem(int index) {
            if (index > -1 && index < goods.size()) {
                goods.remove(index);
                notifyDataSetChanged();
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }


        /**
         * Reuses a card view through the ItemHolder kept in its tag; views are inflated and looked
         * up only when convertView is null. The pic2 and pic3 images and the subtitle are set only
         * when present. The collection click passes this adapter's list, the item and the label to
         * toggleCollection, so the callback can update duplicate cards and the icon.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            GoodsModel item = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_window_card_item, parent, false);
                holder = new ItemHolder();
                convertView.setTag(holder);
                holder.goodsImage = convertView.findViewById(R.id.goodsImg);
                holder.priceText = convertView.findViewById(R.id.price);
                CardView cardView = convertView.findViewById(R.id.cardView);
                holder.descText = convertView.findViewById(R.id.desName);
                holder.goodsNameText = convertView.findViewById(R.id.goodsName);
                holder.collectionText = convertView.findViewById(R.id.collection);
                holder.goBuyButton = convertView.findViewById(R.id.goBuy);
                holder.pic1Image = convertView.findViewById(R.id.pic1Url);
                holder.pic2Image = convertView.findViewById(R.id.pic2Url);
                holder.pic3Image = convertView.findViewById(R.id.pic3Url);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            ImageLoadUtil.loadPlaceholderImage(holder.goodsImage, item.masterPicUrl);
            ImageLoadUtil.loadPlaceholderImage(holder.pic1Image, item.pic1Url);
            if (StringUtils.isNotBlank(item.pic2Url)) {
                ImageLoadUtil.loadPlaceholderImage(holder.pic2Image, item.pic2Url);
            }
            if (StringUtils.isNotBlank(item.pic3Url)) {
                ImageLoadUtil.loadPlaceholderImage(holder.pic3Image, item.pic3Url);
            }
            PriceTextUtils.setPriceText(holder.priceText, item.labelPrice, 16, 10);
            if (!TextUtils.isEmpty(item.subtitle)) {
                holder.descText.setText(item.subtitle);
            }
            holder.goodsNameText.setText(item.goodsName);

            if (goods.get(position).isCollection) {
                holder.collectionText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.jpark_colorful_has_collection, 0, 0, 0);
            } else {
                holder.collectionText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.jpark_colorful_no_collection, 0, 0, 0);
            }
            holder.goBuyButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    RouteUtils.openGoodsDetail(item.shopId, 0, v.getContext(), 0, 0,"");
                }
            });

            holder.collectionText.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    getOuterActivity().toggleCollection(GoodsAdapter.this.goods, GoodsAdapter.this.goods.get(position), holder.collectionText);
                }
            });

            return convertView;
        }

        /**
         * Gives the click listeners created in getView a handle on the enclosing activity.
         */
        final WindowActivity getOuterActivity() {
            return WindowActivity.this;
        }

        /**
         * Emptiness follows the list; appendGoods and the load error path both rely on this.
         */
        @Override public boolean isEmpty() {
            return goods.isEmpty();
        }
    }


    /**
     * Views of one card, looked up once in getView and stored in the view's tag.
     */
    private static class ItemHolder {
        ImageView goodsImage, pic1Image, pic2Image, pic3Image;
        TextView descText, goodsNameText, priceText, collectionText;
        RoundTextView goBuyButton;
    }
}
