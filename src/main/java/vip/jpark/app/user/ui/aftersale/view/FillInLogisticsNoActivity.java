/*
 * Screen where the user enters the logistics company and tracking number for an after-sale return.
 * Typing in the company field queries matching companies through ExpressPresenter, and the matches
 * appear in a sliding result list. Tapping a match fills in the name and remembers that company,
 * and the submit button only proceeds when the typed name still equals the remembered one. A
 * successful fillExpress call comes back through showSuccess, which returns RESULT_OK to the
 * screen that opened this one through start.
 */
package vip.jpark.app.user.ui.aftersale.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldremch.widget.round.RoundRelativeLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.widget.ImeObserver;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.adapter.LogististsListAdapter;
import vip.jpark.app.user.bean.AfterSaleData;
import vip.jpark.app.user.bean.LogisticData;

public class FillInLogisticsNoActivity extends BaseActivity<ExpressPresenter> implements ExpressCompanyView, View.OnClickListener {


	View titleLayout;
	EditText expressNameInput;
	EditText logisticsNoInput;
	View resultLayout;
	RecyclerView logisticsRecycler;

	private LogististsListAdapter logisticsAdapter;

	/**
	 * Set only by tapping a result item. Submission requires this to be non-null and its
	 * expressName to match the text field exactly.
	 */
	private LogisticData selectedLogistics;
	/**
	 * This list is shared with logisticsAdapter. It is updated in place and followed by
	 * notifyDataSetChanged, never replaced, so the adapter keeps seeing it.
	 */
	private List<LogisticData> logisticsList = new ArrayList<>();

	private View emptyView;
	private AfterSaleData afterSaleData;

	/**
	 * Only the fields are kept; the local views are looked up but not used afterward.
	 */
	private void bindViews() {
		titleLayout = findViewById(ViewIds.titleCl);
		expressNameInput = findViewById(ViewIds.tv_name);
		RoundRelativeLayout inputLayout = findViewById(ViewIds.rl);
		TextView hintText = findViewById(ViewIds.tv);
		logisticsNoInput = findViewById(ViewIds.et_no);
		resultLayout = findViewById(ViewIds.ll_result);
		ImageView closeIcon = findViewById(ViewIds.iv_cloase);
		logisticsRecycler = findViewById(ViewIds.rv);
		TextView actionText = findViewById(ViewIds.tv_action);
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.activity_fill_in_logisticsno;
	}

	@Override
	public void initView() {
		bindViews();

		mBar.transparentStatusBar().init();

		ScreenUtils.applyStatusBarMargin(mContext, titleLayout);

		// Reads the record under the same "DATA_KEY" that start() writes; its id is sent with the
		// submission.
		afterSaleData = getIntent().getParcelableExtra("DATA_KEY");

		// Inflated with the recycler's parent for layout params but not attached, because the
		// adapter adds it itself when the list is empty.
		emptyView = getLayoutInflater().inflate(LayoutIds.empty_view, (ViewGroup) logisticsRecycler.getParent(), false);
		logisticsAdapter = new LogististsListAdapter(logisticsList);
		logisticsAdapter.setEmptyView(emptyView);
		logisticsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// setText fires afterTextChanged synchronously, which queries again with the full
				// name. The result list is still visible at that moment because hiding is delayed
				// 200 ms, so it is not re-shown before the hide runs.
				selectedLogistics = logisticsList.get(position);
				expressNameInput.setText(selectedLogistics.expressName);
				// Places the cursor after the filled-in name.
				expressNameInput.setSelection(selectedLogistics.expressName.length());
				setResultVisible(0, 1, View.GONE);
			}
		});
		logisticsRecycler.setLayoutManager(new LinearLayoutManager(mContext));
		logisticsRecycler.setAdapter(logisticsAdapter);

		// 监听键盘的弹出
		ImeObserver.install(this);

		expressNameInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			// Every edit issues a new company query. If the results are hidden, they slide up from
			// one full height below into place.
			@Override
			public void afterTextChanged(Editable s) {
				mPresenter.queryCompanies(s.toString());
				if (resultLayout.getVisibility() != View.VISIBLE) {
					setResultVisible(1, 0, View.VISIBLE);
				}
			}
		});

	}

	@Override
	public void initEvent() {
		findViewById(ViewIds.backIv).setOnClickListener(this);
		findViewById(ViewIds.iv_cloase).setOnClickListener(this);
		findViewById(ViewIds.tv_action).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if (vId == ViewIds.backIv) {
			finish();
		} else if (vId == ViewIds.iv_cloase) {
			setResultVisible(0, 1, View.GONE);
		} else if (vId == ViewIds.tv_action) {
			// Checks run in this order: company name, then tracking number, then whether the
			// company was picked from the list; each failure shows its own toast and stops.
			String expressStr = expressNameInput.getText().toString();
			if (TextUtils.isEmpty(expressStr)) {
				Toast.makeText(mContext, "请输入物流公司名字", Toast.LENGTH_SHORT).show();
				return;
			}
			String logisticNoStr = logisticsNoInput.getText().toString();
			if (TextUtils.isEmpty(logisticNoStr)) {
				Toast.makeText(mContext, "请输入物流单号", Toast.LENGTH_SHORT).show();
				return;
			}

			if (selectedLogistics != null && selectedLogistics.expressName.equals(expressStr)) {
				// Sends the selected company's name and code, the typed number, an empty string,
				// and the after-sale id.
				mPresenter.fillExpress(selectedLogistics.expressName, logisticNoStr, selectedLogistics.expressCode, "", afterSaleData.id);
			} else {
				Toast.makeText(mContext, "请选择物流公司", Toast.LENGTH_SHORT).show();
			}

		}
	}


	/**
	 * Replaces the results with the query's matches; the adapter shows emptyView when there are
	 * none.
	 */
	@Override
	public void showExpressCompanies(List<LogisticData> list) {
		logisticsList.clear();
		logisticsList.addAll(list);
		logisticsAdapter.notifyDataSetChanged();
	}

	/**
	 * A failed query empties the list, so the empty view appears instead of stale matches.
	 */
	@Override
	public void showFaild() {
		logisticsList.clear();
		logisticsAdapter.notifyDataSetChanged();
	}

	/**
	 * Returns RESULT_OK to the caller of start so it can refresh, then closes.
	 */
	@Override
	public void showSuccess() {
		ToastUtil.show("操作成功");
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Must be used to open this screen so that "DATA_KEY" is present and the result reaches the
	 * caller's onActivityResult.
	 */
	public static void start(Activity activity, AfterSaleData afterSaleData, int requestCode) {
		Intent intent = new Intent(activity, FillInLogisticsNoActivity.class);
		intent.putExtra("DATA_KEY", afterSaleData);
		activity.startActivityForResult(intent, requestCode);
	}


	// 结果列表按自身高度从 fromY 平移到 toY，延迟后切换可见性
	private void setResultVisible(int fromY, int toY, final int targetVisibility) {

		// Offsets are fractions of the layout's own height: 1 means one full height below its
		// resting place and 0 means its resting place.
		final TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.f,
				Animation.RELATIVE_TO_SELF, 0.f,
				Animation.RELATIVE_TO_SELF, fromY,
				Animation.RELATIVE_TO_SELF, toY);

		animation.setDuration(300);
		animation.setInterpolator(new DecelerateInterpolator());

		// The change starts 200 ms after the call and then animates for 300 ms, so a show call,
		// (1, 0, VISIBLE), has the list settled about 500 ms later.
		resultLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				resultLayout.setVisibility(targetVisibility);
				resultLayout.startAnimation(animation);
			}
		}, 200);
	}


}
