/*
 * Second screen of bank card binding: it takes the holder name, identity number and bank item from
 * the launching intent, shows the bank name and card type, and collects the reserved phone number
 * and SMS code. The get-code and next buttons pass the field values to AddBankPresenterImpl. The
 * AddBankView callbacks onCodeSent and onBankCardAdded drive the countdown label and the success
 * dialog. The countdown subscription is kept in a field so it can be disposed when it reaches zero
 * or when the activity is destroyed.
 */
package vip.jpark.app.user.ui.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.user.BankCardTypes;
import vip.jpark.app.common.bean.user.BankItem;
import vip.jpark.app.common.bean.user.UserBeanUtils;
import vip.jpark.app.common.uitls.RxSchedulers;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.ImeObserver;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.ui.bank.presenter.AddBankPresenterImpl;
import vip.jpark.app.user.ui.bank.presenter.AddBankView;

public final class AddBankCardInfoActivity extends BaseActivity<AddBankPresenterImpl> implements AddBankView {

    View titleCl;
    View backIv;
    TextView nameTv;
    TextView typeTv;
    EditText phoneEt;
    EditText codeEt;
    TextView getCodeTv;
    CheckBox agreeCb;

    private BankItem bankItem;
    private String identity, userName;
    /**
     * Live countdown subscription, or null when none is running; only cancelCountdown clears it.
     */
    private Disposable countdownDisposable;

    private CommonDialog tipDialog;

    private void initViews() {
        titleCl = findViewById(ViewIds.titleCl);
        backIv = findViewById(ViewIds.backIv);
        nameTv = findViewById(ViewIds.nameTv);
        typeTv = findViewById(ViewIds.typeTv);
        phoneEt = findViewById(ViewIds.phoneEt);
        codeEt = findViewById(ViewIds.codeEt);
        getCodeTv = findViewById(ViewIds.getCodeTv);
        agreeCb = findViewById(ViewIds.agreeCb);
        ImeObserver.install(this);
    }

    /**
     * The null check makes repeated calls harmless, so both the zero tick and onDestroy can call
     * it.
     */
    private void cancelCountdown() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    /**
     * Starts an interval that emits 1 to 60 one second apart with no initial delay, so the label
     * changes right away.
     */
    @Override
    public void onCodeSent() {
        // 60-second countdown before the code can be requested again
        countdownDisposable = io.reactivex.Observable
                .intervalRange(1, 1 * 60, 0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.applySchedulers())
                .compose(this.bindToLife())
                .subscribe(aLong -> {
                    // Remaining seconds: the first value 1 gives 59 and the last value 60 gives 0,
                    // which is the only case that re-enables the button and disposes the
                    // subscription.
                    long n = 1 * 60 - aLong;
                    if (n == 0) {
                        getCodeTv.setEnabled(true);
                        getCodeTv.setText("重新获取");
                        cancelCountdown();
                    } else {
                        getCodeTv.setEnabled(false);
                        getCodeTv.setText(String.format("重新获取(%s)", n));
                    }
                });
    }

    /**
     * The dialog cannot be cancelled, so only its button leaves. The button posts a UserBeanUtils
     * event, which AddBankUserInfoActivity listens for to close itself, and then finishes this
     * screen, so both steps of the flow close together.
     */
    @Override
    public void onBankCardAdded() {
        CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(this);
        confirmDialog.setCancelable(false);
        confirmDialog.setTitle("绑定银行卡成功");
        confirmDialog.setPositiveButton("确定", "#FF6B00", v -> {
            org.greenrobot.eventbus.EventBus.getDefault().post(new UserBeanUtils());
            finish();
        });
        confirmDialog.show();
    }

    @Override
    public void initView() {
        initViews();
        // Requires the extras written by start, because getExtras returns null when the intent
        // carries none; the keys must match the ones used there.
        Bundle bundle = getIntent().getExtras();
        userName = bundle.getString("name");
        identity = bundle.getString("identity");
        bankItem = bundle.getParcelable("bankInfo");
        ScreenUtils.applyStatusBarMargin(mContext, titleCl);
        // A missing bank item leaves the bank name and card type labels unchanged.
        if (bankItem != null) {
            nameTv.setText(bankItem.bankName);
            typeTv.setText(BankCardTypes.getCardTypeName(bankItem.type));
        }

        backIv.setOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_add_bank_card_info;
    }

    @Override
    public void initEvent() {
        findViewById(ViewIds.tipIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap and reused on later taps.
                if (tipDialog == null) {
                    CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(mContext);
                    confirmDialog.setCancelable(false);
                    confirmDialog.setTitle("手机号码说明");
                    confirmDialog.setMessage("银行预设的手机号是办理该银行卡时所填写的手机号码。\n没有预留、手机号忘记或者已停用，请联系银行客服"
                            + "更新处理");
                    confirmDialog.setPositiveButton("确定", "#FF6B00", null);
                    tipDialog = confirmDialog.build();
                }
                tipDialog.show();
            }
        });

        findViewById(ViewIds.getCodeTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone text is passed as typed, without the trim applied on the next button.
                mPresenter.sendSmsCode(phoneEt.getText().toString());
            }
        });

        findViewById(ViewIds.nextTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEt.getText().toString().trim();
                String code = codeEt.getText().toString().trim();
                // The agreement checkbox state goes to the presenter along with the inputs and is
                // not checked here.
                mPresenter.addBankCard(agreeCb.isChecked(), bankItem, userName, identity, phone, code);
            }
        });
    }

    /**
     * Puts the three values under the same keys that initView reads back.
     */
    public static void start(Context context, String userName, String identity, BankItem bankItem) {
        Intent intent = new Intent(context, AddBankCardInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", userName);
        bundle.putString("identity", identity);
        bundle.putParcelable("bankInfo", bankItem);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountdown();
    }
}
