/*
 * A form screen that creates a new shipping address or edits an existing one. start may put an
 * AddressBean into the intent; customInitialize then fills the fields from it and keeps its id, so
 * it relies on the views that bindViews looked up. Tapping the address text opens a region picker
 * whose choice is written into that text. Tapping submit checks the four fields in turn and sends
 * them, with the id, to ShopAPI.getAddAddress, closing the screen on success.
 */
package com.evberen.hotwheat.ui.modules.address;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.StringResult;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.data.remote.ShopAPI;
import com.tencent.tim.utils.ToastUtil;

import java.io.Serializable;

public class AddAddressActivit extends BaseActivity {

    EditText et_name;
    EditText et_phone;
    EditText et_detail;
    TextView tv_address;
    /**
     * Stays null when the screen is opened without a bean, which is the add case; otherwise it
     * holds the bean's id as text.
     */
    String addressId;

    public static void start(Context context, AddressBean addressBean) {
        Intent intent = new Intent(context, AddAddressActivit.class);
        // A null bean gives a null extra, which customInitialize reads as the add case.
        intent.putExtra("AddressBean",addressBean);
        context.startActivity(intent);
    }

    public AddAddressActivit() {
        super(R.layout.activity_add_address);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        et_detail = findViewById(R.id.et_detail);
        tv_address = findViewById(R.id.tv_address);
        // Both clickable views share onViewClicked, which picks the action by view id.
        tv_address.setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_submit).setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void customInitialize() {
        Serializable addressBean = getIntent().getSerializableExtra("AddressBean");
        if (addressBean!=null){
            AddressBean ad = (AddressBean) addressBean;
            // Concatenating with an empty string turns the id into text, so an id of 12 becomes
            // "12".
            addressId=ad.getId()+"";
            et_name.setText(ad.getName());
            et_phone.setText(ad.getPhone());
            tv_address.setText(ad.getAddress());
            et_detail.setText(ad.getAddressmessage());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                selSQ();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void selSQ(){
        MyCityPicker cityPicker = new MyCityPicker();
        cityPicker.initData(this);
        cityPicker.setListener(new MyCityPicker.OnCityPickerClickListener() {
            @Override
            public void onSelect(MyCityPicker.CityJsonBean province, MyCityPicker.CityJsonBean.CityBean city, MyCityPicker.CityJsonBean.CityBean.AreaBean district) {
                // The three picker names are joined with no separator, so "A", "B" and "C" give
                // "ABC"; the submit check later treats this text as the chosen address.
                tv_address.setText(String.format("%s%s%s",province.getPickerViewText(),city.getPickerViewText(),district.getPickerViewText()));
            }
        });
        cityPicker.show(3);
    }

    private void submit(){
        String name = et_name.getText().toString();
        String phone = et_phone.getText().toString();
        String address = tv_address.getText().toString();
        String addressMessage = et_detail.getText().toString();

        // Checks run in the order name, phone, address, house number; the first empty field shows
        // its toast and stops the submit. Text made only of spaces has a length above zero, so it
        // passes.
        if(TextUtils.isEmpty(name)){
            ToastUtil.toastShortMessage("请输入姓名");
            return;
        }
        if(TextUtils.isEmpty(phone)){
            ToastUtil.toastShortMessage("请输入联系号码");
            return;
        }
        if(TextUtils.isEmpty(address)){
            ToastUtil.toastShortMessage("请选择收货地址");
            return;
        }
        if(TextUtils.isEmpty(addressMessage)){
            ToastUtil.toastShortMessage("请输入门牌号");
            return;
        }

        // On success the server's message is shown and the screen closes; on error only the base
        // callback runs, so the form stays open with its input.
        ShopAPI.getAddAddress(addressId,name,phone,address,addressMessage, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(StringResult data) {
                super.onSuccess(data);
                ToastUtil.toastShortMessage(data.msg);
                finish();
            }
        });
    }
}
