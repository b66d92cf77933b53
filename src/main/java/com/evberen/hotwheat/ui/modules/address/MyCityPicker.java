package com.evberen.hotwheat.ui.modules.address;

import android.content.Context;

import androidx.activity.ComponentActivity;

import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.ListResult;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.ui.dialog.LocationSelectDialog;
import com.tencent.tim.bean.ProvinceData;
import com.tencent.tim.component.network.api.ProfileAPI;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.widgets.wheelview.data.IPickerViewData;

import java.util.List;

/**
 * Province, city and district picker of the address form. Provinces and their cities come from the
 * server (/appuser/getProvinceCityInfo), on the wheels of LocationSelectDialog. The server names no
 * districts, so the district handed back is empty.
 */
public class MyCityPicker {
    private ComponentActivity mActivity;
    private List<ProvinceData> mProvinces;
    private OnCityPickerClickListener mListener;
    /**
     * Set when show is called before the provinces arrive; they open the picker then.
     */
    private boolean mShowWhenLoaded;

    /**
     * context: the activity the picker opens over. Loads the provinces.
     */
    public void initData(Context context) {
        mActivity = (ComponentActivity) context;
        ProfileAPI.getAddressList(new SimpleCallBack<ListResult<ProvinceData>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtil.toastShortMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(ListResult<ProvinceData> result) {
                super.onSuccess(result);
                if (!result.isSuccess() || result.data.isEmpty()) {
                    ToastUtil.toastShortMessage(result.msg);
                    return;
                }
                mProvinces = result.data;
                if (mShowWhenLoaded) {
                    show(3);
                }
            }
        });
    }

    public void setListener(OnCityPickerClickListener listener) {
        mListener = listener;
    }

    /**
     * levels: the wheels asked for; the server has two (province and city), so a third, the
     * district, comes back empty.
     */
    public void show(int levels) {
        if (mProvinces == null) {
            mShowWhenLoaded = true;
            return;
        }
        mShowWhenLoaded = false;
        LocationSelectDialog dialog = new LocationSelectDialog(mActivity, mProvinces);
        dialog.setOnCloseListener((result, canceled) -> {
            if (canceled || result == null || mListener == null) return;
            String city = result.getSelectedCity();
            mListener.onSelect(new CityJsonBean(result.getProvince()),
                    new CityJsonBean.CityBean(city == null ? "" : city),
                    new CityJsonBean.CityBean.AreaBean(""));
        });
        dialog.show();
    }

    public interface OnCityPickerClickListener {
        void onSelect(CityJsonBean province, CityJsonBean.CityBean city, CityJsonBean.CityBean.AreaBean district);
    }

    /**
     * A province.
     */
    public static class CityJsonBean implements IPickerViewData {
        private final String name;

        CityJsonBean(String name) {
            this.name = name;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        public static class CityBean implements IPickerViewData {
            private final String name;

            CityBean(String name) {
                this.name = name;
            }

            @Override
            public String getPickerViewText() {
                return name;
            }

            public static class AreaBean implements IPickerViewData {
                private final String name;

                AreaBean(String name) {
                    this.name = name;
                }

                @Override
                public String getPickerViewText() {
                    return name;
                }
            }
        }
    }
}
