/*
 * Shows the user's account flow records page by page in a list. initView binds the title and back
 * views, builds a RecyclerContainer around this activity, sets up its RecyclerView and empty view,
 * then asks for page 1. getData forwards each page number to the presenter's loadRecords, and the
 * result comes back through showFlowList into the container's delegate. The container must exist
 * before any response arrives, because showFlowList reads it without a null check.
 */
package vip.jpark.app.user.ui.withdraw;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.base.page.IPage;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.bean.user.AccountFlowItem;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResourceIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.adapter.AccountFlowAdapter;
import vip.jpark.app.user.adapter.DividerOffsetDecoration;

@Route(path = "/module_user/account_flow")
public final class AccountFlowActivity extends BaseActivity<AccountFlowPresenterImpl> implements IAccountFlowView , IPage {

    public static void start(Context from){
        from.startActivity(new Intent(from, AccountFlowActivity.class));
    }

    /**
     * Created in initView and null until then.
     */
    RecyclerContainer<AccountFlowItem> recyclerContainer;

    View titleView;

    View backView;

    private void bindViews(){
        titleView = findViewById(ViewIds.titleCl);
        backView = findViewById(ViewIds.backIv);
    }

    /**
     * Adapter the activity provides through IPage, starting with an empty list.
     */
    @Override
    public BaseQuickAdapter<AccountFlowItem, BaseViewHolder> createAdapter() {
        return new AccountFlowAdapter(new ArrayList<>());
    }

    @Override
    public void showFlowList(List<AccountFlowItem> data) {
        // Receives null when the request fails, and a list when it succeeds.
        recyclerContainer.getDelegate().handleData(data);
    }

    @Override
    public void getData(int page) {
        mPresenter.loadRecords(page);
    }


    @Override
    public int getLayoutId() {
        return LayoutIds.activity_account_flow;
    }


    @Override
    public void initView() {
        bindViews();
        ScreenUtils.applyStatusBarMargin(mContext, titleView);

        // The activity is passed for both arguments, as the context and as the IPage that provides
        // createAdapter and getData.
        recyclerContainer = new RecyclerContainer<>(this, this);

        recyclerContainer.getDelegate()
                .getRecyclerView()
                .setLayoutManager(new LinearLayoutManager(this));
        recyclerContainer.getDelegate()
                .getRecyclerView()
                .addItemDecoration(new DividerOffsetDecoration(this));

        // Inflated with a null parent, so the layout attributes on the XML root are not applied.
        View view = LayoutInflater.from(mContext).inflate(LayoutIds.message_list_empty, null);
        TextView tv = view.findViewById(ViewIds.tipTv);
        ImageView image = view.findViewById(ViewIds.tagImg);
        image.setImageResource(ResourceIds.ic_empty_no_data);
        tv.setText("~暂无数据~");
        recyclerContainer.getDelegate().setEmptyView(view);


        backView.setOnClickListener(v -> finish());
        // Loads the first page once the container and views are ready; page numbers start at 1.
        getData(1);
    }

}
