/*
 * Shows the answers for one help category, whose title arrives in the "flag_cart_ids" extra
 * written by start. initView reads that title into questionType, shows it in the title bar and
 * prepares the list. initData maps the title to a category number and asks the presenter to load
 * it. The presenter answers through showHelpers, which fills an AnswerAdapter. initData depends on
 * initView having set questionType first, and the other view callbacks do nothing here.
 */
package vip.jpark.app.user.ui.helpcenter;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vip.jpark.app.baseui.dialog.type.LiveFeedbackType;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.user.ContentInfo;
import vip.jpark.app.common.bean.user.HelperModel;
import vip.jpark.app.common.widget.divider.DividerBuilder;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.user.ColorResources;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.adapter.AnswerAdapter;

public class AnswerHelpActivity extends BaseActivity<HelpCenterPresenter> implements HelpCenterView {

    RecyclerView recyclerView;
    /**
     * Titles outside the four known ones, including empty, fall to cases that send no request.
     */
    String questionType = "";
    EasyTitleBar titleBar;

    AnswerAdapter answerAdapter;

    /**
     * @param titleType 标题类型
     */
    public static void start(Context context, String titleType) {
        Intent intent = new Intent(context, AnswerHelpActivity.class);
        // The key must match the one read back in initView.
        intent.putExtra("flag_cart_ids", titleType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_answer_help;
    }

    @Override
    public void initData() {

        // The numbers match the cases in HelpCenterPresenter.loadHelpers. For example, "物流问题"
        // gives 3, which requests GetLogisticsHelper.
        switch (questionType) {
            case "宝石问题":
                mPresenter.loadHelpers(1);
                break;
            case "订单问题":
                mPresenter.loadHelpers(2);
                break;
            case "物流问题":
                mPresenter.loadHelpers(3);
                break;
            case "款式问题":
                mPresenter.loadHelpers(4);
                break;
            case "":

                break;
            default:

                break;
        }



    }

    @Override
    public void initView() {
        recyclerView = findViewById(ViewIds.recyclerView);
        titleBar = findViewById(ViewIds.titleBar);
        questionType = getIntent().getStringExtra("flag_cart_ids");

        titleBar.setTitle(questionType);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by dividers in the app background colour.
        DividerBuilder dividerBuilder = new DividerBuilder();
        dividerBuilder.setColor(getContext().getResources().getColor(ColorResources.app_bg));
        recyclerView.addItemDecoration(dividerBuilder.build());

    }

    @Override
    public void showHelpers(List<HelperModel> data) {
        // Only the first returned model's content is listed. An empty result leaves the list
        // without an adapter.
        if (data.size() > 0) {
            HelperModel helperModel = data.get(0);

            List<ContentInfo> list = helperModel.contentInfos;

            answerAdapter = new AnswerAdapter(list);

            recyclerView.setAdapter(answerAdapter);
        }
    }

    @Override
    public void showFaq(List<ContentInfo> data) { }

    @Override
    public void onFeedbackSuccess() {

    }

    @Override
    public void showUploadedImages(List<String> urls) {

    }

    @Override
    public void showFeedbackTypes(List<LiveFeedbackType> data) {

    }

}
