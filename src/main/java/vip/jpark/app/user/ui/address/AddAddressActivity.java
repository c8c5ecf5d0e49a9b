/*
 * Creates or edits one shipping address. When started with an AddressListInfo under "DATA_KEY" it
 * prefills the form and shows the delete option; otherwise the form starts empty. Region names and
 * codes come from the area picker or the loaded record, and they stay in activity fields until
 * saving. A throttled save tap runs submit, which validates the inputs and passes them to
 * saveAddress; that method fills the record and posts it through submitAddress. Delete asks for
 * confirmation and then posts the record id, and either request closes the screen on success.
 */
package vip.jpark.app.user.ui.address;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import okhttp3.RequestBody;

import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.common.dialog.MainMenuDialog;
import vip.jpark.app.common.http.refactor.bean.JsonParams;
import vip.jpark.app.common.uitls.EmojiInputFilter;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.common.widget.ImeObserver;
import vip.jpark.app.common.widget.CommonDialog.ConfirmDialog;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.user.R;
import vip.jpark.app.user.dialog.AddressPickDialog;

public class AddAddressActivity  extends BaseActivity {

    /**
     * Created on first use and then reused, so its listener is attached only once.
     */
    private AddressPickDialog areaPicker;
    /**
     * Package-private so DeleteAddressListener can read the id. Null means a new address is being
     * added, and saveAddress fills it in either way.
     */
    AddressListInfo addressInfo;
    private EasyTitleBar titleBar;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText detailEdit;
    private Switch defaultSwitch;
    private TextView saveButton;
    private TextView areaText;
    private TextView deleteText;

    /**
     * Region names shown in areaText. They are set by the picker listener or by initData and
     * copied into the record on save.
     */
    private String province;
    private String city;
    private String area;
    private String street;

    /**
     * Region codes that go with the names above and are set at the same points.
     */
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private String streetCode;

    private void initViews() {
        titleBar = findViewById(R.id.addNewAddressEtb);
        nameEdit = findViewById(R.id.addNewAddressName);
        phoneEdit = findViewById(R.id.addNewAddressPhone);
        detailEdit = findViewById(R.id.addNewAddressDetailAddress);
        defaultSwitch = findViewById(R.id.switch3);
        saveButton = findViewById(R.id.invoiceListAdd);
        areaText = findViewById(R.id.tv_area);
        deleteText = findViewById(R.id.deleteTv);
    }

    private void showAreaPicker(){
        if (areaPicker == null) {
            areaPicker = new AddressPickDialog(mContext);
            // Each pick overwrites all four names and codes together, so a name never sits beside
            // a code from an earlier pick.
            areaPicker.setOnAddressPickedListener((province1, city1, district, street1) -> {
                this.province = province1.name;
                provinceCode = province1.code;
                this.city = city1.name;
                cityCode = city1.code;
                this.area = district.name;
                areaCode = district.code;
                this.street = street1.name;
                streetCode = street1.code;
                // Joins the names with no separator, so "P", "C", "D" and "S" give "PCDS". submit
                // only checks that this text is non-empty.
                areaText.setText(String.format("%s%s%s%s", province1.name, city1.name, district.name, street1.name));
            });
        }
        areaPicker.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_add;
    }

    /**
     * Checks run in order: receiver name, phone, area, then detail. The first failure stops the
     * save, so only one message shows at a time.
     */
    public void submit() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String detail = detailEdit.getText().toString().trim();
        String areaStr = areaText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入收货人");
            return;
        }
        // No toast is raised here, so any feedback for a bad phone number has to come from
        // validatePhone.
        if (!StringUtils.validatePhone(phone)) {
            return;
        }
        if (TextUtils.isEmpty(areaStr)) {
            ToastUtil.show("请选择地址");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            ToastUtil.show("请输入详细地址");
            return;
        }


        saveAddress(name, phone, detail.trim(),areaStr);
    }

    /**
     * Writes to views found by initViews, so it relies on initView having run first.
     */
    @Override
    public void initData() {
        // AddressListActivity uses the same key when it opens this screen to edit an entry.
        addressInfo = getIntent().getParcelableExtra("DATA_KEY");
        if (addressInfo != null) {
            titleBar.setTitle("编辑地址");
            nameEdit.setText(addressInfo.consignee);
            phoneEdit.setText(addressInfo.mobile);
            // Builds the same separator-free text as the picker, so an edited address reads the
            // same as a fresh pick.
            areaText.setText(String.format("%s%s%s%s",
                    addressInfo.province, addressInfo.city, addressInfo.area, addressInfo.street));
            detailEdit.setText(addressInfo.address);
            province = addressInfo.province;
            city = addressInfo.city;
            area = addressInfo.area;
            street = addressInfo.street;
            // 1 marks the default address, and saveAddress writes 1 or 2 back from the switch.
            defaultSwitch.setChecked(addressInfo.isDefault == 1);
            // Codes are restored as well, so saving without reopening the picker keeps the region
            // unchanged.
            provinceCode = addressInfo.provinceCode;
            cityCode = addressInfo.cityCode;
            areaCode = addressInfo.areaCode;
            streetCode = addressInfo.streetCode;
            deleteText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        ImeObserver.install(this);
        initViews();
        // The receiver name is capped at 8 characters. The detail field only gets the emoji filter
        // and has no length cap.
        nameEdit.setFilters(new InputFilter[]{new EmojiInputFilter(), new InputFilter.LengthFilter(8)});
        detailEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        titleBar.setRightImageResource(R.mipmap.ic_through);
        titleBar.setRightLayoutClickListener(v -> new MainMenuDialog(mContext,null)
                .show());
        // throttleFirst passes only the first click in each one-second window, so quick double
        // taps send a single save request.
        RxView.clicks(saveButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        submit();
                    }
                });
        deleteText.setOnClickListener(v -> {
            // The delete text is made visible only in edit mode. This check also guards the
            // listener, which reads addressInfo.id.
            if (addressInfo != null) {
                ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                // The dialog is not cancelable, so it closes only through one of its two buttons,
                // and the cancel button has no handler.
                confirmDialog.setCancelable(false);
                confirmDialog.setMessage("确定要删除该地址吗？");
                confirmDialog.setNegativeButton("取消", null);
                confirmDialog.setPositiveButton("确定", new DeleteAddressListener(this));
                confirmDialog.show();
            }
        });
    }

    /**
     * Sends {"id": id} as JSON. On success it shows a toast and finishes, and the list screen
     * reloads in its onResume. Failure handling is left to CallbackBase.
     */
    public void deleteAddress(String id) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        RequestBody body = RequestBody.create(JsonParams.JSON_MEDIA_TYPE, json.toString());
        RequestBuilder2 requestBuilder2 = RequestBuilder2.post("jf-jpark-app-web-api/user/deleteUserShippingAddressById");
        requestBuilder2.setContext(getContext());
        requestBuilder2.setBody(body);
        requestBuilder2.execute(new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtil.show("删除成功");
                mContext.finish();
            }
        });
    }

    /**
     * Its View parameter fits a click-handler signature, and it only opens the picker.
     */
    public void selectArea(View view) {
        showAreaPicker();
    }

    /**
     * Gson serializes the whole record into the body, including the id on an edit. Adding and
     * editing both use this same endpoint.
     */
    public void submitAddress(AddressListInfo addressListInfo) {
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(JsonParams.JSON_MEDIA_TYPE, gson.toJson(addressListInfo));
        RequestBuilder2 requestBuilder2 = RequestBuilder2.post("jf-jpark-app-web-api/user/saveUserShippingAddressById");
        requestBuilder2.setContext(getContext());
        requestBuilder2.setBody(body);
        requestBuilder2.execute(new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtil.show("操作成功");
                mContext.finish();
            }
        });
    }

    private void saveAddress(String name, String phone, String detail,String areaStr) {

        // Editing reuses the loaded record, so its id and other fields carry over. A new record
        // gets the current user id from UserCache.
        if (addressInfo != null) {
            addressInfo.consignee = name;
            addressInfo.mobile = phone;
            addressInfo.address = detail;
            // The switch on maps to 1 and off maps to 2.
            addressInfo.isDefault = defaultSwitch.isChecked() ? 1 : 2;
        } else {
            addressInfo = new AddressListInfo();
            addressInfo.userId = UserCache.getInstance().getUserId();
            addressInfo.consignee = name;
            addressInfo.mobile = phone;
            addressInfo.address = detail;
            addressInfo.isDefault = defaultSwitch.isChecked() ? 1 : 2;
        }
        // Both branches copy the region fields from the activity, whichever source set them.
        addressInfo.province = province;
        addressInfo.city = city;
        addressInfo.area = area;
        addressInfo.street = street;
        addressInfo.provinceCode = provinceCode;
        addressInfo.cityCode = cityCode;
        addressInfo.areaCode = areaCode;
        addressInfo.streetCode = streetCode;

        submitAddress(addressInfo);

    }

}
