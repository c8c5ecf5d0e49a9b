/*
 * Lets the user rate a worker for an order, pick labels, and submit the comment. initView reads
 * the worker and order id from saved state or intent extras, shows the avatar and name, and sets
 * up a three-column tag grid backed by tagList. The rating listener swaps that list between two
 * three-tag sets around a score of 3 and clears the adapter's selection. The comment control sends
 * lastScore and the adapter's selected items to the presenter. On success a CommentSuccessEvent is
 * posted and the screen closes.
 */
package vip.jpark.app.user.ui.zhuxiaoge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.widget.RatingBar;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.O2OWorkerBean;
import vip.jpark.app.common.uitls.ImageLoader;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.core.event.CommentSuccessEvent;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

public final class O2OOrderCommentsActivity extends BaseActivity<O2OCommentsPresenterImpl> implements IO2OCommentsView, View.OnClickListener {


    FrameLayout titleLayout;
    ImageView avatarView;
    TextView nameView;
    RatingBar ratingBar;
    RecyclerView recyclerView;

    /**
     * Same list instance as the adapter's data. It is cleared and refilled in place and never
     * replaced, so notifyDataSetChanged shows the new tags.
     */
    private List<String> tagList;
    private O2OOrderCommentsAdapter tagAdapter;

    /**
     * Last rating taken from the bar; 0 means no rating has been chosen yet, and that blocks
     * submitting.
     */
    private float lastScore;

    private O2OWorkerBean workerInfo;
    private String orderId;

    private void bindViews(){
        titleLayout = findViewById(ViewIds.titleFl);
        avatarView = findViewById(ViewIds.photoIv);
        nameView = findViewById(ViewIds.nameTv);
        ratingBar = findViewById(ViewIds.ratingBar);
        recyclerView = findViewById(ViewIds.recyclerView);
    }

    /**
     * Used for ratings of 3 or below; the adapter's selection is cleared along with the list, so
     * earlier picks are dropped.
     */
    private void showBadTags() {
        tagList.clear();
        tagList.add("服务态度差");
        tagList.add("不照单收费");
        tagList.add("衣着不整洁");

        tagAdapter.clearSelection();
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * Used for ratings above 3, with the same in-place refill as showBadTags.
     */
    private void showGoodTags() {
        tagList.clear();
        tagList.add("服务态度好");
        tagList.add("衣着整洁");
        tagList.add("准时");
        tagAdapter.clearSelection();
        tagAdapter.notifyDataSetChanged();
    }

    private void setupListeners() {
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float ratingCount) {
                // Swap the tag set only when the score crosses the 3-star boundary
                if (lastScore > 3) {
                    // Going from 4 down to 2 swaps in the low-score tags; going from 4 to 5 keeps
                    // the current tags and selection.
                    if (ratingCount <= 3) {
                        showBadTags();
                    }
                } else if (lastScore > 0) {
                    // Going from 2 up to 4 swaps in the high-score tags; going from 2 to 3 changes
                    // nothing.
                    if (ratingCount > 3) {
                        showGoodTags();
                    }
                } else {
                    // The first rating, while lastScore is still 0, always fills the list and
                    // picks the set by the new score.
                    if (ratingCount > 3) {
                        showGoodTags();
                    } else {
                        showBadTags();
                    }
                }

                // Stored after the comparison, because the branches above need the previous score.
                lastScore = ratingCount;
            }
        });
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The selection is toggled by the tag text at that position, not by its index.
                tagAdapter.toggleSelection(tagList.get(position));

                adapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void showCommentSuccess() {
        ToastUtil.show("评价成功");
        // Broadcasts the success on the default EventBus before the screen closes.
        EventBus.getDefault().post(new CommentSuccessEvent());
        finish();
    }


    @Override
    public int getLayoutId() {
        return LayoutIds.activity_o2o_order_comments;
    }

    @Override
    public void initEvent() {
        findViewById(ViewIds.backIv).setOnClickListener(this);
        findViewById(ViewIds.commentsTv).setOnClickListener(this);
    }

    @Override
    public void initView() {
        bindViews();
        ScreenUtils.applyStatusBarMargin(this, titleLayout);

        // Saved state takes priority over intent extras, so a recreated activity keeps the worker
        // and order id written in onSaveInstanceState.
        Bundle map = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (map != null) {
            workerInfo = map.getParcelable("workerInfo");
            orderId = map.getString("orderId");
            // A missing worker leaves the avatar and name unset, but submitting still works with a
            // null user id.
            if (workerInfo != null) {
                if (StringUtils.isNotBlank(workerInfo.getHeadPortrait())) {
                    ImageLoader.loadAvatar(mContext, workerInfo.getHeadPortrait(), avatarView);
                } else {
                    // A blank portrait falls back to a fixed default image.
                    ImageLoader.loadAvatar(mContext, "https://static.app.example/app_logo_default.png", avatarView);
                }
                nameView.setText(workerInfo.getUsername());
            }
        }

        // Three columns fit each three-tag set in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        tagList = new ArrayList<>();
        tagAdapter = new O2OOrderCommentsAdapter(tagList);
        recyclerView.setAdapter(tagAdapter);

        // Must run after tagAdapter exists, because it registers the item click listener on it.
        setupListeners();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.backIv) {
            finish();
        } else if (id == ViewIds.commentsTv) {
            if (lastScore == 0) {
                ToastUtil.show("请选择评分等级");
                return;
            }
            mPresenter.submitComment(workerInfo, orderId, lastScore, tagAdapter.getSelectedItems());
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones used by start and read in initView; changing one of them
        // breaks restore.
        outState.putParcelable("workerInfo", workerInfo);
        outState.putString("orderId", orderId);
    }


    /**
     * Passes the worker and order id as extras under the keys that initView reads.
     */
    public static void start(Context context, O2OWorkerBean workerInfo, String orderId) {
        Intent intent = new Intent(context, O2OOrderCommentsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("workerInfo", workerInfo);
        bundle.putString("orderId", orderId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
