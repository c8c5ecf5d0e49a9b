/*
 * Lets the user pick a bank card and submit a withdrawal amount against the cached account
 * balance. initView reads the balance from UserCache, shows it, installs the amount filter and
 * asks the presenter for cards. showBankCards stores the cards in bankItems, the list the lazily
 * created BankSelectDialog is built with. Picking a card in the dialog updates selectedBank and
 * the card row. A default change goes through the presenter and comes back in
 * onDefaultBankCardSet, and a UserBeanUtils event reloads the cards. Submit passes selectedBank,
 * the typed amount and the balance to the presenter; onWithdrawSuccess opens the result screen and
 * closes this one.
 */
package vip.jpark.app.user.ui.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.UserData;
import vip.jpark.app.common.bean.user.BankItem;
import vip.jpark.app.common.bean.user.UserBeanUtils;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.ImeObserver;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.dialog.BankSelectDialog;
import vip.jpark.app.user.ui.aftersale.view.WithdrawPresenter;
import vip.jpark.app.user.ui.aftersale.view.WithdrawView;
import vip.jpark.app.user.ui.withdraw.AccountFlowActivity;
import vip.jpark.app.user.ui.withdraw.WithdrawResultActivity;

@Route(path = "/module_user/withdraw_apply")
public final class WithdrawApplyActivity extends BaseActivity<WithdrawPresenter> implements WithdrawView {
    View titleView;
    View backView;
    View accountView;
    ImageView bankLogoView;
    TextView bankNameView;
    TextView bankDescView;
    TextView selectBankView;
    EditText amountInput;
    TextView remainAmountView;
    /**
     * Card used for the withdrawal. It stays null until cards load or the user picks one, and it
     * is passed to the presenter as is on submit.
     */
    private BankItem selectedBank;
    private BankSelectDialog bankDialog;
    /**
     * Balance as text. It is shown in the hint and copied into the input by the all button, and it
     * stays 0.00 when the cache has none.
     */
    private String balance = "0.00";
    /**
     * One list instance is kept for the activity's life and passed to the dialog; showBankCards
     * refills it in place rather than replacing it.
     */
    private List<BankItem> bankItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_withdraw_apply;
    }

    @Override
    public void initEvent() {
        findViewById(ViewIds.bankCl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built on the first tap, and that same instance is shown again
                // later; card reloads reach it through refreshList.
                if (bankDialog == null) {
                    bankDialog = new BankSelectDialog(mContext, bankItems);
                    bankDialog.setListener(new BankSelectDialog.BankSelectListener() {
                        @Override
                        public void onAddBankClick() {
                            AddBankUserInfoActivity.start(mContext);
                        }

                        @Override
                        public void onBankSelected(BankItem bankItem) {
                            showSelectedBank(bankItem);
                        }

                        @Override
                        public void onDefaultChanged(int position, String bankCardNo) {
                            mPresenter.setDefaultBankCard(position, bankCardNo);
                        }
                    });
                }
                bankDialog.show();
            }
        });
        findViewById(ViewIds.submitTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount is only trimmed here. selectedBank may still be null if no card has
                // been loaded or picked.
                String amount = amountInput.getText().toString().trim();
                mPresenter.applyWithdrawal(selectedBank, amount, balance);
            }
        });
        findViewById(ViewIds.allTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amountInput.setText(balance);
                // Puts the cursor after the inserted balance, for example at index 4 for 0.00.
                amountInput.setSelection(balance.length());
            }
        });
    }

    @Override
    public void initView() {
        initViews();
        ScreenUtils.applyStatusBarMargin(mContext,titleView);
        // The cache returns an Object, so its type is checked before the balance is read; a
        // missing or empty balance falls back to 0.00.
        Object userData = UserCache.getInstance().getAllUserData(UserData.class);
        if (userData instanceof UserData) {
            UserData data = (UserData) userData;
            balance = TextUtils.isEmpty(data.accountBalance) ? "0.00" : data.accountBalance;
        }

        remainAmountView.setText(String.format("剩余账额：%s", balance));
        amountInput.setHint(balance);
        // initFilters also wires the back and account buttons, so it must run after initViews has
        // found them.
        initFilters();
        mPresenter.loadBankCards();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription covers the whole activity lifetime, from onCreate to onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        titleView = findViewById(ViewIds.titleCl);
        backView = findViewById(ViewIds.backIv);
        accountView = findViewById(ViewIds.accountTv);
        bankLogoView = findViewById(ViewIds.bankLogoIv);
        bankNameView = findViewById(ViewIds.bankNameTv);
        bankDescView = findViewById(ViewIds.bankDescTv);
        selectBankView = findViewById(ViewIds.selectBankCardTv);
        amountInput = findViewById(ViewIds.amountEt);
        remainAmountView = findViewById(ViewIds.remainAmountTv);
        ImeObserver.install(this);
    }

    private void initFilters() {
        backView.setOnClickListener(view -> finish());
        accountView.setOnClickListener(view -> AccountFlowActivity.start(mContext));
        // Once the amount has two decimal places, input after the dot is rejected
        InputFilter filter2Dot = (source, start, end, dest, dstart, dend) -> {
            // dest holds the text before the edit. The pattern accepts digits, a dot and exactly
            // two decimals, for example 12.34 or .50.
            String old = dest.toString();
            boolean isValid = old.matches("^\\d*\\.\\d{2}$");
            if (isValid) {
                // An edit placed after the dot is replaced by nothing, so 12.34 cannot become
                // 12.345. Typing at or before the dot is allowed: at dstart 0 the text becomes
                // 512.34, and dstart 2 equals the dot's index. Text without two decimals passes
                // unfiltered.
                if (dstart > old.indexOf(".")) {
                    return "";
                }
                return null;
            }
            return null;
        };
        amountInput.setFilters(new InputFilter[]{filter2Dot});
    }

    @Override
    public void onError() {
        setErrorStatus();
    }

    @Override
    public void reTry() {
        mPresenter.loadBankCards();
    }

    @Override
    public void onWithdrawSuccess() {
        WithdrawResultActivity.start(mContext);
        finish();
    }

    @Override
    public void showBankCards(List<BankItem> items) {
        // A null list keeps the current cards and only leaves the loading state.
        if (items == null) {
            setContentStatus();
            return;
        }
        bankItems.clear();
        bankItems.addAll(items);
        // A card is chosen automatically only while none is selected. The first card becomes
        // selectedBank, then the first card whose isDefault is 0 is selected and displayed
        // instead. If no card has isDefault 0, the first card is selected but the card row is not
        // updated.
        if (selectedBank == null && !bankItems.isEmpty()) {
            selectedBank = bankItems.get(0);
            for (BankItem bankItem : bankItems) {
                if (bankItem.isDefault == 0) {
                    showSelectedBank(bankItem);
                    break;
                }
            }
        }
        if (bankDialog != null) {
            // The dialog, shown or hidden, is refreshed with the reloaded list.
            bankDialog.refreshList(true);
        }
        setContentStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addBankCard(UserBeanUtils addEvent) {
        // The current selection survives this reload, because showBankCards picks a card only
        // while none is selected.
        mPresenter.loadBankCards();
    }

    @Override
    protected boolean isStartWithLoading() {
        return true;
    }

    private void showSelectedBank(BankItem selectedBank) {
        this.selectedBank = selectedBank;
        // The prompt to select a card is hidden once a card is shown.
        selectBankView.setVisibility(View.GONE);
        Glide.with(mContext).asBitmap().load(this.selectedBank.logo).into(bankLogoView);
        bankNameView.setText(this.selectedBank.bankName);
        bankDescView.setText("预计2小时到账");
    }

    @Override
    public void onDefaultBankCardSet(int position) {
        int size = bankItems.size();
        for (int i = 0; i < size; i++) {
            // 0 marks the default card and 1 marks every other, matching the check in
            // showBankCards. For example, position 2 of 4 cards gives 1, 1, 0, 1.
            bankItems.get(i).isDefault = i == position ? 0 : 1;
        }
        // bankDialog exists here, because default changes are only requested from its listener.
        bankDialog.refreshList(false);
    }

    public static void start(Context context){
        Intent intent = new Intent(context,WithdrawApplyActivity.class);
        context.startActivity(intent);
    }
}
