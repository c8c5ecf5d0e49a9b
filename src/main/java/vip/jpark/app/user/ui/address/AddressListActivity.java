/*
 * Shows the shipping addresses loaded by AddressListPresenterImpl in a RecyclerContainer. It
 * reloads them on every onResume, so changes made in AddAddressActivity appear on return. In
 * select mode a tapped row, or on leaving the row whose id matches the passed id, is sent back
 * through setResult under "SELECTED_ADDRESS", but only if its city is in the optional allowed
 * list. A row's edit icon opens AddAddressActivity with that row, and addNewAddr opens it empty.
 */
package vip.jpark.app.user.ui.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.base.page.IPage;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.common.uitls.SpanUtils;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.user.R;
import vip.jpark.app.user.ResourceString;

/**
 * 收货地址
 */
@Route(path = "/module_user/address_list")
public class AddressListActivity extends BaseActivity<AddressListPresenterImpl> implements AddressListView, IPage<AddressListInfo> {


    private RecyclerContainer<AddressListInfo> container;
    private View titleBar;
    private View backButton;
    /**
     * Set from the "isSelectMode" extra. When false, row taps do nothing and no result is set.
     */
    private boolean selectMode = false;
    /**
     * Read from the "select_address_id" extra and matched against row ids when leaving the screen.
     */
    private String selectedAddressId;
    /**
     * Allowed city names. An empty list means there is no city restriction.
     */
    private List<String> cityLimit = new ArrayList<>();
    
    public static void start(Activity activity){
        // Opens a plain list with select mode off, no city limit and request code 0.
        startWithCityLimit(activity, false, null, 0);
    }
    
    /**
     * 启动选择模式的地址列表
     * @param selectMode 是否选择模式
     * @param requestCode 请求码
     */
    public static void startSelectMode(Activity activity, boolean selectMode, int requestCode){
        startWithCityLimit(activity, selectMode, null, requestCode);
    }
    
    /**
     * 启动选择模式的地址列表（支持城市限制）
     * @param selectMode 是否选择模式
     * @param cityLimitList 允许选择的城市列表
     * @param requestCode 请求码
     */
    public static void startWithCityLimit(Activity activity, boolean selectMode, 
            ArrayList<String> cityLimitList, int requestCode){
        Intent intent = new Intent(activity, AddressListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelectMode", selectMode);
        // A null list adds no extra, which leaves cityLimit empty and therefore unrestricted.
        if (cityLimitList != null) {
            bundle.putStringArrayList("CITY_LIMIT", cityLimitList);
        }
        intent.putExtras(bundle);
        // The screen is always started for a result, even outside select mode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list_refactor;
    }

    @Override
    public void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            selectMode = bundle.getBoolean("isSelectMode");
            selectedAddressId = bundle.getString("select_address_id", "");
            
            // 获取城市限制列表
            ArrayList<String> cities = bundle.getStringArrayList("CITY_LIMIT");
            if (cities != null) {
                // Cleared before filling so that a repeated initData does not duplicate entries.
                cityLimit.clear();
                cityLimit.addAll(cities);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        container = new RecyclerContainer<>(mContext, this);
        // Handed to the container's delegate as its empty-state view.
        View emptyView = View.inflate(mContext, R.layout.live_empty_layout, null);
        ((ImageView) emptyView.findViewById(R.id.tagImg)).setImageResource(R.mipmap.address_empty);
        ((TextView) emptyView.findViewById(R.id.tipTv)).setText(ResourceString.address_empty);
        container.getDelegate().setEmptyView(emptyView);

        titleBar = findViewById(R.id.titleFl);
        backButton = findViewById(R.id.backIv);
        
        // 应用系统状态栏偏移
        vip.jpark.app.common.uitls.ScreenUtils.applyStatusBarPadding(mContext, titleBar);
        // The back button and system back both run returnSelectedAddress before finishing, so a
        // result is set before the screen closes.
        backButton.setOnClickListener(v -> {
            returnSelectedAddress();
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the front, which picks up edits and deletions
        // made in AddAddressActivity.
        getData(1);
    }
    
    @Override
    public void onBackPressed() {
        returnSelectedAddress();
        super.onBackPressed();
    }
    
    /**
     * 返回选中的地址信息
     */
    private void returnSelectedAddress() {
        // Walks the loaded rows for the one matching selectedAddressId. If none matches, or its
        // city is outside cityLimit, no result is set here.
        if (selectMode) {
            List<AddressListInfo> addressList = container.getDelegate().getListData();
            for (AddressListInfo address : addressList) {
                if (address.id.equals(selectedAddressId)) {
                    // 检查城市限制
                    if (!cityLimit.isEmpty() && !cityLimit.contains(address.city)) {
                        vip.jpark.app.common.uitls.ToastUtil.show("当前城市尚未开通该服务");
                        return;
                    }
                    
                    Intent intent = new Intent();
                    intent.putExtra("SELECTED_ADDRESS", address);
                    setResult(RESULT_OK, intent);
                    break;
                }
            }
        }
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_address_list;
    }

    @Override
    public void setItemView(BaseViewHolder holder, AddressListInfo item) {

        holder.setText(R.id.itemAddressListName, item.consignee);
        holder.setText(R.id.itemAddressListPhone, item.mobile);
        // A null or empty street becomes "" so it adds nothing to the joined address.
        String street = TextUtils.isEmpty(item.street) ? "" : item.street;
        // Region parts are joined without separators and followed by the detail line.
        String s = item.province + item.city + item.area + street + item.address;
        // The default address (isDefault 1) gets the default icon and a 20-unit space before its
        // text. Other addresses get plain text.
        if (item.isDefault == 1) {
            SpanUtils spanUtils = SpanUtils.with((TextView) holder.getView(R.id.itemAddressListAddress));
            spanUtils.appendImage(R.mipmap.addres_def);
            spanUtils.appendSpace(20);
            spanUtils.append(s);
            spanUtils.create();
        } else {
            holder.setText(R.id.itemAddressListAddress, s);
        }
        // Registers the edit icon so that taps on it reach handleItemChildClick.
        holder.addOnClickListener(R.id.itemAddressListRedact);
    }

    @Override
    public void getData(int requestPage) {
        // The page number is ignored, and each call loads the full list.
        mPresenter.loadAddresses();
    }

    @Override
    public void onSuccess() {
        // A success callback triggers a reload of the whole list.
        getData(1);
    }

    @Override
    public void onError() {
        container.getDelegate().handleError();
    }

    @Override
    public void onAddressesLoaded(List<AddressListInfo> data) {
        container.getDelegate().handleData(data);
    }

    @Override
    public void handleItemClick(AddressListInfo data, View view, BaseQuickAdapter adapter, int position) {
        // Outside select mode a row tap does nothing. In select mode a row in an allowed city is
        // returned and the screen closes, while any other row only gets a toast.
        if (selectMode) {
            // 检查城市限制
            if (!cityLimit.isEmpty() && !cityLimit.contains(data.city)) {
                vip.jpark.app.common.uitls.ToastUtil.show("当前城市尚未开通该服务");
                return;
            }
            
            Intent intent = new Intent();
            intent.putExtra("SELECTED_ADDRESS", data);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void handleItemChildClick(AddressListInfo data, View view, BaseQuickAdapter adapter, int position) {
        if (view.getId() == R.id.itemAddressListRedact) {
            // Passes the row under "DATA_KEY", which puts AddAddressActivity into edit mode.
            Intent intent = new Intent(mContext, AddAddressActivity.class);
            intent.putExtra("DATA_KEY", data);
            startActivity(intent);
        }
    }

    public void addNewAddr(View view){

        // No extra is passed, so AddAddressActivity opens in add mode.
        Intent intent = new Intent(mContext, AddAddressActivity.class);

        startActivity(intent);
    }
}
