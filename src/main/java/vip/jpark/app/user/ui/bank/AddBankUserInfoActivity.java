/*
 * First screen of bank card binding: it collects the holder name, card number and identity number
 * and passes them to BankInfoPresenterImpl.queryBankInfo. When the BankInfoView callback
 * showBankInfo delivers a bank item, it opens AddBankCardInfoActivity with the name and identity.
 * The activity stays registered on the default EventBus from onCreate to onDestroy, so the
 * UserBeanUtils event posted after a successful binding also finishes this screen.
 */
package vip.jpark.app.user.ui.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.user.BankItem;
import vip.jpark.app.common.bean.user.UserBeanUtils;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.ui.bank.presenter.BankInfoPresenterImpl;
import vip.jpark.app.user.ui.bank.presenter.BankInfoView;

public final class AddBankUserInfoActivity extends BaseActivity<BankInfoPresenterImpl> implements
        BankInfoView {

    View titleCl;
    View backIv;
    EditText nameEt;
    EditText noEt;
    EditText identityEt;

    private CommonDialog tipDialog;

    private void initViews() {
        titleCl = findViewById(ViewIds.titleCl);
        backIv = findViewById(ViewIds.backIv);
        nameEt = findViewById(ViewIds.nameEt);
        noEt = findViewById(ViewIds.noEt);
        identityEt = findViewById(ViewIds.identityEt);
    }

    private void setupInputs() {
        // Identity number input is forced to upper case
        InputFilter filterAll = (source, start, end, dest, dstart, dend) -> source.toString().toUpperCase(Locale.CHINA);
        identityEt.setFilters(new InputFilter[]{filterAll});
        backIv.setOnClickListener(v -> finish());
    }

    /**
     * Runs on the main thread when the binding screen posts UserBeanUtils after success, which
     * closes this step as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addBankCardSuccess(UserBeanUtils userBean) {
        finish();
    }

    @Override
    public void initView() {
        initViews();
        ScreenUtils.applyStatusBarMargin(mContext, titleCl);
        setupInputs();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_add_bank_user_info;
    }

    @Override
    public void initEvent() {
        findViewById(ViewIds.tipIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built once and reused on later taps.
                if (tipDialog == null) {
                    CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(mContext);
                    confirmDialog.setCancelable(false);
                    confirmDialog.setTitle("持卡人说明");
                    confirmDialog.setMessage("为了资金安全，只能绑定当前卡人 的银行卡，如需绑定其他持卡人的 "
                            + "银行卡，请更换实名信息");
                    confirmDialog.setPositiveButton("知道了", "#FF6B00", null);
                    tipDialog = confirmDialog.build();
                }
                tipDialog.show();
            }
        });

        findViewById(ViewIds.nextTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEt.getText().toString().trim();
                String no = noEt.getText().toString().trim();
                String identity = identityEt.getText().toString().trim();
                mPresenter.queryBankInfo(name, no, identity);
            }
        });
    }

    /**
     * Registering here pairs with the unregister in onDestroy; only events posted between the two
     * reach addBankCardSuccess.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AddBankUserInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * The name and identity are read again from the fields when the result arrives, so any edit
     * made after the query is what gets passed on.
     */
    @Override
    public void showBankInfo(BankItem bankInfo) {
        AddBankCardInfoActivity.start(this, nameEt.getText().toString().trim(),
                identityEt.getText().toString().trim(), bankInfo);
    }
}
