/*
 * Shows the user's posted comments as a paged list inside a RecyclerContainer. lazyLoad asks the
 * presenter for page 1, later pages come through getData, and the presenter returns each result to
 * showComments. setItemView fills one row: comment text, date reformatted to month-day, the cached
 * user's name and avatar, the goods image, name and price, and a horizontal strip of pictures when
 * the comment has any. The container must exist before the first result arrives, because
 * showComments uses it directly.
 */
package vip.jpark.app.user.ui.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import vip.jpark.app.common.base.BaseFragment;
import vip.jpark.app.common.base.page.IPage;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.common.uitls.PriceTextUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResourceIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.adapter.RefundImgAdapter;
import vip.jpark.app.user.bean.CommentListResp;

/**
 * 我的评论列表
 */
public class CommentListFragment extends BaseFragment<CommentPresenterImpl> implements CommentView, IPage<CommentListResp> {

    /**
     * Created in initEvent; showComments dereferences it.
     */
    RecyclerContainer<CommentListResp> listContainer;

    /**
     * Comment times arrive in fullDateFormat and are shown in this shorter month-day form.
     */
    DateFormat shortDateFormat = new SimpleDateFormat("MM-dd");
    DateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void lazyLoad() {
        // Pages start at 1; later pages use the number passed to getData.
        mPresenter.loadComments(1);
    }

    @Override
    public void initEvent() {
        // Passes this fragment as the IPage source. It supplies getData, setItemView and
        // getItemLayout for the container.
        listContainer = new RecyclerContainer<CommentListResp>(getContext(), this, mRootView);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.common_list_container;
    }

    @Override
    public void showComments(List<CommentListResp> list) {
        // list may be null when the presenter reports an error, and handleData receives it as is.
        listContainer.getDelegate().handleData(list);
        // A new empty view is inflated and set on every call, with the jump button hidden.
        View emptyView = LayoutInflater.from(mContext).inflate(LayoutIds.layout_empty_template, listContainer.getDelegate(), false);
        ((TextView) emptyView.findViewById(ViewIds.tipTv)).setText("～您还没有可评价的商品～");
        emptyView.findViewById(ViewIds.jumpBtn).setVisibility(View.GONE);
        ((ImageView) emptyView.findViewById(ViewIds.tagImg)).setImageResource(ResourceIds.mall_list_empty);
        listContainer.getDelegate().getAdapter().setEmptyView(emptyView);
    }

    @Override
    public void setItemView(BaseViewHolder helper, CommentListResp item) {
        // Rows whose goodsComments is null get no views set by this method.
        if (item.goodsComments != null) {
            helper.setText(ViewIds.tvContent, item.goodsComments.commentDtl);
            try {
                // On a parse failure the stack trace is printed and the date view keeps its
                // earlier text.
                Date d = fullDateFormat.parse(item.goodsComments.commentTime);
                helper.setText(ViewIds.tvDate, shortDateFormat.format(d));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Name and avatar come from the logged-in user's cache, not from the comment item.
            helper.setText(ViewIds.tvName, UserCache.getInstance().getUserNickName());
            ImageLoader.loadAvatar(mContext, UserCache.getInstance().getUserImg(), (ImageView) helper.getView(ViewIds.ivAvatar));

            ImageLoader.loadImageWithFade(mContext, item.goodsComments.masterPicUrl, ((ImageView) helper.getView(ViewIds.ivGoods)));
            helper.setText(ViewIds.tvGoodsName, item.goodsComments.goodsName);
            PriceTextUtils.setSimplePriceText(((TextView) helper.getView(ViewIds.tvPrice)), item.goodsComments.price, 14, 10);
            // BaseViewHolder.setGone takes the desired visibility, so false hides the picture
            // strip and true shows it.
            if (item.goodsComments.picList == null || item.goodsComments.picList.isEmpty()) {

                helper.setGone(ViewIds.rv, false);
            } else {
                helper.setGone(ViewIds.rv, true);
                // A new adapter and horizontal layout manager are built each time a row with
                // pictures is bound.
                RefundImgAdapter mAdapter = new RefundImgAdapter(item.goodsComments.picList);

                RecyclerView recyclerView = ((RecyclerView) helper.getView(ViewIds.rv));
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);

                recyclerView.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void getData(int page) {
        mPresenter.loadComments(page);
    }

    @Override
    public int getItemLayout() {
        return LayoutIds.my_comment_item;
    }
}
