/*
 * Hosts either the recommendation list or the income list, chosen by the type extra, under a
 * shared filter bar for user level and date range. Filter picks are kept in fields. The query and
 * reset buttons publish them as a DisQueryEvent on the default EventBus; reset clears every field
 * first, so it posts an all-null event. Both dialogs are created on first use and reused after
 * that.
 */
package vip.jpark.app.user.ui.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.user.DisQueryEvent;
import vip.jpark.app.common.bean.user.DisUserLevel;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.dialog.DateRangeDialog;
import vip.jpark.app.user.dialog.DictionaryDialog;

@Route(path = "/module_user/my_recommend")
public final class DisManageActivity extends BaseActivity {

    View titleCl;
    TextView titleTv;
    TextView userTypeTv;
    TextView startDateTv;
    TextView endDateTv;

    /**
     * type selects which list is shown; the other three hold the current filter values, with null
     * meaning not set.
     */
    private String type, startDate, endDate, userType;

    private DictionaryDialog userTypeDialog;
    private DateRangeDialog dateDialog;

    /**
     * Filled only when the user level dialog is first created, so repeated taps do not add
     * duplicate entries.
     */
    private List<DictionaryDialog.DictionaryItem> userTypeItems = new ArrayList<>();

    /**
     * One listener and one dialog serve both date labels. The callback always sets both ends of
     * the range, whichever label was tapped.
     */
    private View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dateDialog == null) {
                dateDialog = new DateRangeDialog(mContext);
                dateDialog.setListener(new DateRangeDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String startYear, String startMonth,
                            String startDay, String endYear, String endMonth, String endDay) {
                        // For year Y, month M and day D, the query value becomes Y-M-D 00:00:00
                        // and the label Y.M.D. The end date is also set to 00:00:00, the start of
                        // its day.
                        startDate = String.format("%s-%s-%s 00:00:00", startYear, startMonth, startDay);
                        startDateTv.setText(String.format("%s.%s.%s", startYear, startMonth, startDay));
                        endDate = String.format("%s-%s-%s 00:00:00", endYear, endMonth, endDay);
                        endDateTv.setText(String.format("%s.%s.%s", endYear, endMonth, endDay));
                    }
                });
            }
            dateDialog.show();
        }
    };

    private void initViews() {
        titleCl = findViewById(ViewIds.titleCl);
        titleTv = findViewById(ViewIds.titleTv);
        userTypeTv = findViewById(ViewIds.userTypeTv);
        startDateTv = findViewById(ViewIds.startDateTv);
        endDateTv = findViewById(ViewIds.endDateTv);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_distribution_manage;
    }

    @Override
    public void initEvent() {
        findViewById(ViewIds.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(ViewIds.userTypeTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userTypeDialog == null) {
                    userTypeDialog = new DictionaryDialog(mContext);
                    userTypeItems.add(new DictionaryDialog.DictionaryItem(DisUserLevel.ALL.getType(), "全部"));
                    userTypeItems
                            .add(new DictionaryDialog.DictionaryItem(DisUserLevel.FOUNDER.getType(), "基础合伙人"));
                    userTypeItems
                            .add(new DictionaryDialog.DictionaryItem(DisUserLevel.PARTNER.getType(), "优质合伙人"));
                    userTypeDialog.setOnItemSelectListener(new DictionaryDialog.OnItemSelectListener() {
                        @Override
                        public void onItemSelected(DictionaryDialog.DictionaryItem item) {
                            userType = item.code;
                            // "All" means no filter on the user level
                            if (DisUserLevel.ALL.getType().equals(item.code)) {
                                userType = null;
                            }
                            // The label shows the chosen item's text, including for the all entry,
                            // while the filter field stays null.
                            userTypeTv.setText(item.text);
                        }
                    });
                }
                userTypeDialog.show("选择用户", userTypeItems);
            }
        });

        findViewById(ViewIds.startDateTv).setOnClickListener(dateClickListener);

        findViewById(ViewIds.endDateTv).setOnClickListener(dateClickListener);
        findViewById(ViewIds.resetTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chained assignment sets all three filters to null before the labels and the
                // posted event are updated, so the event carries no filter.
                userType = startDate = endDate = null;
                userTypeTv.setText("请选择");
                startDateTv.setText("请选择");
                endDateTv.setText("请选择");
                org.greenrobot.eventbus.EventBus.getDefault().post(new DisQueryEvent(userType, startDate, endDate));
            }
        });
        findViewById(ViewIds.queryTv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Posts whatever filters are set at the moment, even if none has been chosen.
                org.greenrobot.eventbus.EventBus.getDefault().post(new DisQueryEvent(userType, startDate, endDate));
            }
        });
    }

    @Override
    public void initView() {
        initViews();
        // Needs an extras bundle, since getExtras returns null otherwise. When the bundle has no
        // type key, the default "1" selects the recommendation list.
        type = this.getIntent().getExtras().getString("type", "1");
        ScreenUtils.applyStatusBarMargin(mContext, titleCl);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Only "1" picks the recommendation fragment; "0" and every other value fall through to
        // the income fragment.
        switch (type) {
            case "1":
                fragmentTransaction.add(ViewIds.fragmentFl, DisRecomFragment.newInstance(),
                        DisRecomFragment.TAG);
                titleTv.setText("我的推荐");
                break;
            case "0":
            default:
                fragmentTransaction.add(ViewIds.fragmentFl, DisIncomingFragment.newInstance(),
                        DisIncomingFragment.TAG);
                titleTv.setText("我的收入");
                break;
        }
        // commitNow attaches the fragment synchronously, before initView returns.
        fragmentTransaction.commitNow();

        userTypeTv.setText("请选择");
        startDateTv.setText("请选择");
        endDateTv.setText("请选择");
    }

    /**
     * initView reads type back under this same key.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, DisManageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
