/*
 * Edits an existing delivery address. The screen loads the province list and, when an address id
 * comes in the launching intent, that address's details, then lets the user pick a new province,
 * city and area through three chained wheel dialogs before submitting. Every request goes through
 * the shared order model singleton, and its reply comes back as an EventBus event that
 * onDataMainEvent routes by type. The picks form a chain: a province pick requests cities, whose
 * arrival opens the city wheel, and a city pick requests areas, whose arrival opens the area
 * wheel. A successful modify posts a list-refresh event and closes the screen.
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
import com.telrenix.szwb.education.entity.order.AddressBean;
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

public class ModifyAddressActivity extends BaseActivity {

    private static final String TAG = ModifyAddressActivity.class.getSimpleName();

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
     * Region lists fetched from the server; until the province list holds at least one entry,
     * tapping the region row opens nothing.
     */
    private ArrayList<ProvinceBean> mProvinceList;
    private ArrayList<CityBean> mCityList;
    private ArrayList<AreaBean> mAreaList;
    /**
     * Current wheel picks. saveAddress uses them only when all three are set, so a half-finished
     * pick falls back to the loaded address's region.
     */
    private ProvinceBean mSelectProvince;
    private CityBean mSelectCity;
    private AreaBean mSelectArea;
    /**
     * 1 marks the address as default and 0 does not; the icon tap toggles it and the loaded
     * details overwrite it.
     */
    private int isDefault = 0;
    /**
     * Address id from the intent extra "data", or -1 when the extra is absent, which skips the
     * details request; it is also sent back with the modify request.
     */
    private int id;
    /**
     * Server copy of the address; it supplies the region when no complete new pick exists and is
     * null until the details reply parses.
     */
    private AddressBean mAddressBean;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_address_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent != null){
            id = intent.getIntExtra("data",-1);
        }
        OrderModelImpl.getInstance().getProvincesList(SharedPreferenceHelper.getUserToken(this));
        if(id != -1){
            showLoadingDialog(R.string.loading_title);
            OrderModelImpl.getInstance().getAddressView(SharedPreferenceHelper.getUserToken(this),id);
        }
    }

    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(true);
        needHeader(false);
        txt_title.setText("修改地址");
    }

    /**
     * Handles the four bound views; the binding class debounces the clicks before they reach this
     * method.
     */
    @OnClick({R.id.left_back, R.id.llyt_select_address,R.id.img_default,R.id.txt_right})
    public void onClickView(View v){
        switch (v.getId()){
            case R.id.left_back:
                finish();
                break;
            case R.id.txt_right:
                saveAddress();
                break;
            // Flips between 1 and 0 and swaps the icon to match: a loaded 1 becomes 0 and shows
            // icon_off, and any other value becomes 1.
            case R.id.img_default:
                if(isDefault == 1){
                    isDefault = 0;
                    img_default.setImageResource(R.mipmap.icon_off);
                }else{
                    isDefault = 1;
                    img_default.setImageResource(R.mipmap.icon_on);
                }
                break;
            case R.id.llyt_select_address:
                if(mProvinceList != null && mProvinceList.size() > 0){
                    // Level 1 shows provinces only; the city and area lists are passed as null
                    // because they are fetched after a pick.
                    AddressWheelDialog addressWheelDialog = new AddressWheelDialog(this, mProvinceList, null, null,1, new AddressWheelDialog.OnSelectDataListener() {
                        @Override
                        public void onProvinceSelect(ProvinceBean provinceBean) {
                            // Choosing a province replaces the shown text and asks for that
                            // province's cities. Any earlier city and area picks are cleared.
                            mSelectProvince = provinceBean;
                            mSelectCity = null;
                            mSelectArea = null;
                            if(mSelectProvince != null){
                                txt_address.setText(mSelectProvince.toString());
                                OrderModelImpl.getInstance().getCitiesListByProvincesId(SharedPreferenceHelper.getUserToken(ModifyAddressActivity.this),mSelectProvince.provinceNo);
                            }
                        }

                        @Override
                        public void onCitySelect(CityBean cityBean) { }

                        @Override
                        public void onAreaSelect(AreaBean areaBean) { }
                    });
                    addressWheelDialog.show();
                }
                break;
        }
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Override
    public void onDataMainEvent(EventMainBean eventBean) {
        // A province reply only stores the list; no dialog opens until the user taps the region
        // row.
        if (eventBean.getType() == EventType.NETWORK_GET_PROVINCES_LIST) {
            StatusMsg statusMsg = (StatusMsg)eventBean.getObj();
            if(statusMsg.isSuccess()){
                String jsonData = statusMsg.getData();
                LogUtil.show(TAG,"NETWORK_GET_PROVINCES_LISTJSON:"+jsonData);
                mProvinceList = OrderModelImpl.getInstance().parseProvinceBean(jsonData);
            }else{
                ToastUtils.toastShow(this,statusMsg.getErrorMsg());
            }
        } else if (eventBean.getType() == EventType.NETWORK_GET_CITY_LIST_BY_PROVINCESID) {
            StatusMsg statusMsg = (StatusMsg)eventBean.getObj();
            if(statusMsg.isSuccess()){
                String jsonData = statusMsg.getData();
                LogUtil.show(TAG,"NETWORK_GET_CITY_LIST_BY_PROVINCESIDJSON:"+jsonData);
                mCityList = OrderModelImpl.getInstance().parseCityBean(jsonData);
                // The city wheel (level 2) opens as soon as cities arrive; an empty or null list
                // leaves the text showing the province alone.
                if(mCityList != null && mCityList.size() > 0){
                    AddressWheelDialog addressWheelDialog = new AddressWheelDialog(this, null, mCityList, null,2, new AddressWheelDialog.OnSelectDataListener() {
                        @Override
                        public void onProvinceSelect(ProvinceBean provinceBean) { }

                        @Override
                        public void onCitySelect(CityBean cityBean) {
                            mSelectCity = cityBean;
                            if(mSelectCity != null) {
                                // The text joins the beans' toString output with no separator,
                                // province first, and the city pick then requests that city's
                                // areas.
                                txt_address.setText(mSelectProvince.toString() + mSelectCity.toString());
                                OrderModelImpl.getInstance().getAreasListByCityNo(SharedPreferenceHelper.getUserToken(ModifyAddressActivity.this), mSelectCity.cityNo);
                            }
                        }

                        @Override
                        public void onAreaSelect(AreaBean areaBean) { }
                    });
                    addressWheelDialog.show();
                }
            }else{
                ToastUtils.toastShow(this,statusMsg.getErrorMsg());
            }
        } else if (eventBean.getType() == EventType.NETWORK_GET_AREAS_LIST_BY_CITYNO) {
            StatusMsg statusMsg = (StatusMsg)eventBean.getObj();
            if(statusMsg.isSuccess()){
                String jsonData = statusMsg.getData();
                LogUtil.show(TAG,"NETWORK_GET_AREAS_LIST_BY_CITYNOJSON:"+jsonData);
                mAreaList = OrderModelImpl.getInstance().parseAreanBean(jsonData);
                // The area wheel (level 3) is the last step, and its pick only updates the text;
                // nothing is sent until the save tap.
                if(mAreaList != null && mAreaList.size() > 0){
                    AddressWheelDialog addressWheelDialog = new AddressWheelDialog(this, null, null, mAreaList,3, new AddressWheelDialog.OnSelectDataListener() {
                        @Override
                        public void onProvinceSelect(ProvinceBean provinceBean) { }

                        @Override
                        public void onCitySelect(CityBean cityBean) { }

                        @Override
                        public void onAreaSelect(AreaBean areaBean) {
                            mSelectArea = areaBean;
                            if(mSelectArea != null) {
                                txt_address.setText(mSelectProvince.toString() + mSelectCity.toString() + mSelectArea.toString());
                            }
                        }
                    });
                    addressWheelDialog.show();
                }
            }else{
                ToastUtils.toastShow(this,statusMsg.getErrorMsg());
            }
        } else if (eventBean.getType() == EventType.NETWORK_MODIFY_ADDRESS) {
            StatusMsg statusMsg = (StatusMsg)eventBean.getObj();
            // The loading dialog from saveAddress is dismissed before the result is checked, so it
            // also closes on failure, where the error is toasted and the screen stays open.
            dismissLoadingDialog();
            if(statusMsg.isSuccess()){
                String jsonData = statusMsg.getData();
                LogUtil.show(TAG,"NETWORK_MODIFY_ADDRESSJSON:"+jsonData);
                // Posts NOTIFY_REFRESH_LIST on the default bus for its subscribers, then closes
                // this screen.
                EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_REFRESH_LIST));
                finish();
            }else{
                ToastUtils.toastShow(this,statusMsg.getErrorMsg());
            }
        }else if(eventBean.getType() == EventType.NETWORK_DETAILS_ADDRESS){
            StatusMsg statusMsg = (StatusMsg)eventBean.getObj();
            dismissLoadingDialog();
            if(statusMsg.isSuccess()){
                String jsonData = statusMsg.getData();
                LogUtil.show(TAG,"NETWORK_DETAILS_ADDRESSJSON:"+jsonData);
                // The parsed details fill the form; if parsing yields null, updateAddressInfo
                // leaves the fields as they are.
                mAddressBean = OrderModelImpl.getInstance().parseAddressBeanDetails(jsonData);
                updateAddressInfo();
            }else{
                ToastUtils.toastShow(this,statusMsg.getErrorMsg());
            }
        }
    }

    /**
     * Copies the loaded details into the form. The region text is the three stored names joined
     * with no separator, and the icon follows isDefault: 1 shows icon_on and anything else shows
     * icon_off.
     */
    private void updateAddressInfo() {
        if(mAddressBean != null){
            edt_name.setText(mAddressBean.name);
            edt_mobile.setText(mAddressBean.mobile);
            edt_address_details.setText(mAddressBean.address);
            txt_address.setText(mAddressBean.provinceName+mAddressBean.cityName+mAddressBean.areaName);
            isDefault = mAddressBean.isDefault;
            if(isDefault == 1){
                img_default.setImageResource(R.mipmap.icon_on);
            }else{
                img_default.setImageResource(R.mipmap.icon_off);
            }
        }
    }

    /**
     * Validates the form, chooses where the region comes from, then sends the modify request with
     * the id from the intent; the reply returns as NETWORK_MODIFY_ADDRESS.
     */
    private void saveAddress() {
        String name = edt_name.getText().toString().trim();
        String mobile = edt_mobile.getText().toString().trim();
        String addressDetails = edt_address_details.getText().toString().trim();
        // An empty name, after trimming, stops here with a toast, and no request is sent.
        if(TextUtils.isEmpty(name)){
            ToastUtils.toastShow(this,"请输入收货人姓名");
            return;
        }
        // The mobile number must pass Utils.isMobileNO; otherwise a toast is shown and nothing is
        // sent.
        if(!Utils.isMobileNO(mobile)){
            ToastUtils.toastShow(this,"请输入正确的手机号码");
            return;
        }
        // Use the newly picked region if complete, otherwise keep the loaded address's region
        String provinceNo,cityNo,areaNo;
        String provinceName,cityName,areaName;
        if(mSelectProvince != null && mSelectCity != null && mSelectArea != null){
            provinceNo = mSelectProvince.provinceNo;
            cityNo = mSelectArea.cityNo;
            areaNo = mSelectArea.areaNo;
            provinceName = mSelectProvince.provinceName;
            cityName = mSelectCity.cityName;
            areaName = mSelectArea.areaName;
        } else {
            // With no complete pick and no loaded details there is no region to send, so the user
            // is asked to choose one.
            if(mAddressBean == null){
                ToastUtils.toastShow(this,"请选择收货地址");
                return;
            }
            provinceNo = mAddressBean.provinceNo;
            cityNo = mAddressBean.cityNo;
            areaNo = mAddressBean.areaNo;
            provinceName = mAddressBean.provinceName;
            cityName = mAddressBean.cityName;
            areaName = mAddressBean.areaName;
        }
        // The NETWORK_MODIFY_ADDRESS branch of onDataMainEvent dismisses this dialog.
        showLoadingDialog(R.string.submit_title);
        OrderModelImpl.getInstance().modifyAddress(SharedPreferenceHelper.getUserToken(this),id,name,mobile,provinceNo,cityNo,areaNo,provinceName,cityName,areaName,addressDetails,isDefault);
    }
}
