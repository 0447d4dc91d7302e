/*
 * Form that creates a shipping address from a name, a mobile number, a province/city/area chain
 * and detail text. The region is picked in stages. init fetches provinces, and tapping the address
 * row opens a province wheel. Picking a province requests cities, and the city result opens a city
 * wheel. Picking a city requests areas, and that result opens an area wheel. saveAddress validates
 * the form and submits it. A successful creation posts refresh events for other screens and closes
 * this one.
 */
package com.telrenix.szwb.education.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.order.AreaBean;
import com.telrenix.szwb.education.entity.order.CityBean;
import com.telrenix.szwb.education.entity.order.ProvinceBean;
import com.telrenix.szwb.education.mode.order.impl.OrderModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.Utils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.wheel.AddressWheelDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName CreateAddressActivity
 * @Descrip 地址添加
 */
public class CreateAddressActivity extends BaseActivity {

    private static final String TAG = CreateAddressActivity.class.getSimpleName();

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.txt_address)
    TextView txt_address;

    @BindView(R.id.img_default)
    ImageView img_default;

    @BindView(R.id.edt_name)
    EditText edt_name;

    @BindView(R.id.edt_mobile)
    EditText edt_mobile;

    @BindView(R.id.edt_address_details)
    EditText edt_address_details;

    /**
     * Filled only by a successful province fetch; while null or empty, tapping the address row
     * does nothing.
     */
    private ArrayList<ProvinceBean > mProvinceList;
    private ArrayList<CityBean > mCityList;
    private ArrayList<AreaBean > mAreaList;

    /**
     * The three selections form a chain. Choosing a province clears city and area, so saveAddress
     * rejects the form until all three are picked again.
     */
    private ProvinceBean  mSelectProvince;
    private CityBean mSelectCity;
    private AreaBean mSelectArea;

    //0:非默认  1：默认
    private int isDefault = 0;
    /**
     * From the "type" extra (0 if absent). When it is 1, a successful creation also posts
     * NOTIFY_CREATE_ADDRESS.
     */
    private int mType;


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_address_layout;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        Intent it = getIntent();
        if (it != null) {
            Bundle bundle = it.getExtras();
            if (bundle != null) {
                mType = bundle.getInt("type");
            }
        }
        // Provinces are requested once per screen; a failed fetch shows a toast and is not retried
        // here.
        OrderModelImpl.getInstance().getProvincesList(SharedPreferenceHelper.getUserToken(this));
    }


    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(true);
        needHeader(false);
        txt_title.setText("新建地址");
    }


    @OnClick({R.id.left_back, R.id.llyt_select_address, R.id.img_default,R.id.txt_right})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.txt_right:
                saveAddress();
                break;
            case R.id.img_default:
                // Flips isDefault between 0 and 1 and swaps the icon to match; the value is sent
                // as-is by saveAddress.
                if(isDefault == 1){
                    isDefault = 0;
                    img_default.setImageResource(R.mipmap.icon_off);
                }else{
                    isDefault = 1;
                    img_default.setImageResource(R.mipmap.icon_on);
                }
                break;
            case R.id.llyt_select_address:
                if(mProvinceList != null && mProvinceList.size() > 0) {
                    // Mode 1 with only the province list; of the three callbacks, only
                    // onProvinceSelect does anything.
                    AddressWheelDialog addressWheelDialog = new AddressWheelDialog(this, mProvinceList, null, null, 1, new AddressWheelDialog.OnSelectDataListener() {
                        @Override
                        public void onProvinceSelect(ProvinceBean provinceBean) {
                            mSelectProvince = provinceBean;
                            mSelectCity = null;
                            mSelectArea = null;
                            if (mSelectProvince != null) {
                                txt_address.setText(mSelectProvince.toString());
                                // The city wheel is not opened here but in the
                                // NETWORK_GET_CITY_LIST_BY_PROVINCESID branch once the response
                                // arrives.
                                OrderModelImpl.getInstance().getCitiesListByProvincesId(SharedPreferenceHelper.getUserToken(CreateAddressActivity.this), mSelectProvince.provinceNo);
                            }
                        }

                        @Override
                        public void onCitySelect(CityBean cityBean) {

                        }

                        @Override
                        public void onAreaSelect(AreaBean areaBean) {

                        }
                    });
                    addressWheelDialog.show();
                }
                break;

        }
    }


    @Override
    public void onDataMainEvent(EventMainBean event) {
        if (event.getType() == EventType.NETWORK_GET_PROVINCES_LIST) {
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            if (statusMsg.isSuccess()) {
                String result = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_PROVINCES_LISTJSON:" + result);
                mProvinceList = OrderModelImpl.getInstance().parseProvinceBean(result);
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        } else if (event.getType() == EventType.NETWORK_GET_CITY_LIST_BY_PROVINCESID) {
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            if (statusMsg.isSuccess()) {
                String result = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_CITY_LIST_BY_PROVINCESIDJSON:" + result);
                mCityList = OrderModelImpl.getInstance().parseCityBean(result);
                if (mCityList != null && mCityList.size() > 0) {
                    // Every successful non-empty city result opens a fresh mode-2 wheel; an empty
                    // result opens nothing and leaves the city unselected.
                    AddressWheelDialog addressWheelDialog = new AddressWheelDialog(this, null, mCityList, null, 2, new AddressWheelDialog.OnSelectDataListener() {
                        @Override
                        public void onProvinceSelect(ProvinceBean provinceBean) {

                        }

                        @Override
                        public void onCitySelect(CityBean cityBean) {
                            mSelectCity = cityBean;
                            if (mSelectCity != null) {
                                // The label is the concatenated toString() of province and city;
                                // the area request's result opens the next wheel.
                                txt_address.setText(mSelectProvince.toString() + mSelectCity.toString());
                                OrderModelImpl.getInstance().getAreasListByCityNo(SharedPreferenceHelper.getUserToken(CreateAddressActivity.this), mSelectCity.cityNo);
                            }
                        }

                        @Override
                        public void onAreaSelect(AreaBean areaBean) {

                        }
                    });
                    addressWheelDialog.show();
                }
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        } else if (event.getType() == EventType.NETWORK_GET_AREAS_LIST_BY_CITYNO) {
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            if (statusMsg.isSuccess()) {
                String result = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_AREAS_LIST_BY_CITYNOJSON:" + result);
                mAreaList = OrderModelImpl.getInstance().parseAreanBean(result);
                if (mAreaList != null && mAreaList.size() > 0) {
                    // Mode-3 wheel over the areas; only onAreaSelect records a choice.
                    AddressWheelDialog addressWheelDialog = new AddressWheelDialog(this, null, null, mAreaList, 3, new AddressWheelDialog.OnSelectDataListener() {
                        @Override
                        public void onProvinceSelect(ProvinceBean provinceBean) {

                        }

                        @Override
                        public void onCitySelect(CityBean cityBean) {

                        }

                        @Override
                        public void onAreaSelect(AreaBean areaBean) {
                            mSelectArea = areaBean;
                            if (mSelectArea != null) {
                                // Completes the label as province, city and area text joined
                                // without separators.
                                txt_address.setText(mSelectProvince.toString() + mSelectCity.toString() + mSelectArea.toString());
                            }
                        }
                    });
                    addressWheelDialog.show();
                }
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        }else if (event.getType() == EventType.NETWORK_CREATE_ADDRESS) {
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            // Dismissed before the success check because saveAddress showed it for either outcome.
            dismissLoadingDialog();
            if (statusMsg.isSuccess()) {
                String result = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_CREATE_ADDRESSJSON:" + result);
                // AddressListActivity reloads its list when it receives this event.
                EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_REFRESH_LIST));
                if(mType == 1) {
                    EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_CREATE_ADDRESS));
                }
                // The screen closes only on success; on failure it stays open with the entered
                // data.
                finish();
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        }
    }


    /**
     * Checks run in order: name, then mobile format via Utils.isMobileNO, then the full
     * province/city/area chain, then details. The first failure shows a toast and returns. On
     * success it shows the loading dialog and sends both the number and the name of each region
     * level plus isDefault; the outcome arrives as NETWORK_CREATE_ADDRESS.
     */
    private void saveAddress(){
        // Fields are trimmed, so input made only of whitespace counts as empty.
        String name = edt_name.getText().toString().trim();
        String mobile = edt_mobile.getText().toString().trim();
        String addressDetails = edt_address_details.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            ToastUtils.toastShow(this,"请输入收货人姓名");
            return;
        }
        if(!Utils.isMobileNO(mobile)){
            ToastUtils.toastShow(this,"请输入正确的手机号码");
            return;
        }
        if(mSelectProvince == null || mSelectCity == null || mSelectArea == null){
            ToastUtils.toastShow(this,"请选择地址");
            return;
        }
        if(TextUtils.isEmpty(addressDetails)){
            ToastUtils.toastShow(this,"请输入详细地址");
            return;
        }
        showLoadingDialog(R.string.submit_title);
        OrderModelImpl.getInstance().crateAddress(SharedPreferenceHelper.getUserToken(this),name,mobile,
                mSelectProvince.provinceNo,mSelectCity.cityNo,mSelectArea.areaNo,mSelectProvince.provinceName,mSelectCity.cityName,mSelectArea.areaName,addressDetails,isDefault);
    }
}
