package com.telrenix.szwb.education.network.order;

import com.telrenix.szwb.education.network.RequestHttpCallback;

import java.util.HashMap;

/**
 * Calls for points, delivery addresses, goods and orders. Every method returns void, and any
 * result can reach the caller only through the RequestHttpCallback. requestParams is the full set
 * of values sent with the request, and the methods add nothing of their own here. TAG is supplied
 * per call, so one caller can tell its own requests apart. Going by the names, the region lookups
 * chain: getProvincesList first, then getCitiesListByProvincesId keyed by a province id, then
 * getAreasListByCityNo keyed by a city number. The misspelled names crateAddress and
 * uplsDefaultAddress are the real method names, and both the implementation and its callers must
 * use them exactly. OrderServiceImpl in this code implements this interface by mapping each method
 * to one fixed server path.
 */
public interface IOrderService {

    /**
     * 我的积分说明
     *
     * @param requestParams params
     * @param TAG           tag
     * @param callback      callback
     */
    void getMyPointsRulesAll(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback);

    /**
     * 我的积分统计
     *
     * @param requestParams params
     * @param TAG           tag
     * @param callback      callback
     */
    void getMyIntegralStat(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback);

    /**
     * 我的积分记录
     *
     * @param requestParams params
     * @param TAG           tag
     * @param callback      callback
     */
    void getMyIntegralList(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback);

    /**
     * 积分排名
     *
     * @param requestParams params
     * @param TAG           tag
     * @param callback      callback
     */
    void getRankingList(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback);

    /**
     * 收货地址列表
     *
     * @param requestParams params
     * @param TAG           tag
     * @param callback      callback
     */
    void getAddressList(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback);

    /**
     * 省列表
     *
     * @param requestParams params
     * @param TAG           tag
     * @param callback      callback
     */
    void getProvincesList(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback);

    /**
     * 市列表
     *
     * @param requestParams params
     * @param TAG           tag
     * @param callback      callback
     */
    void getCitiesListByProvincesId(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback);

    /**
     * 区列表
     *
     * @param requestParams params
     * @param TAG           tag
     * @param callback      callback
     */
    void getAreasListByCityNo(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback);

    /**
     * 创建地址
     *
     * @param requestParams params
     * @param TAG           tag
     * @param callback      callback
     */
    void crateAddress(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback);

    /**
     * 收货地址详情
     *
     * @param requestParams params
     * @param TAG           tag
     * @param callback      callback
     */
    void getAddressView(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback);

    /**
     * 修改地址
     *
     * @param requestParams params
     * @param TAG           tag
     * @param callback      callback
     */
    void modifyAddress(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback);

    /**
     * 删除收货地址
     *
     * @param requestParams params
     * @param TAG           tag
     * @param callback      callback
     */
    void removeAddress(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback);

    /**
     * 修改为默认地址
     *
     * @param requestParams params
     * @param TAG           tag
     * @param callback      callback
     */
    void uplsDefaultAddress(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback);

    /**
     * 商品类型
     *
     * @param requestParams params
     * @param TAG           tag
     * @param callback      callback
     */
    void getGoodsCategory(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback);

    /**
     * 商品列表
     *
     * @param requestParams params
     * @param TAG           tag
     * @param callback      callback
     */
    void getGoodsList(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback);

    /**
     * 商品详情
     *
     * @param requestParams params
     * @param TAG           tag
     * @param callback      callback
     */
    void getGoodsView(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback);

    /**
     * 订单创建
     *
     * @param requestParams params
     * @param TAG           tag
     * @param callback      callback
     */
    void orderCreate(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback);

    /**
     * 订单详情
     *
     * @param requestParams params
     * @param TAG           tag
     * @param callback      callback
     */
    void getOrderView(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback);


    /**
     * 订单退款
     *
     * @param requestParams params
     * @param TAG           tag
     * @param callback      callback
     */
    void orderRefund(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback);


    /**
     * 删除订单
     *
     * @param requestParams params
     * @param TAG           tag
     * @param callback      callback
     */
    void orderRemove(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback);

    /**
     * 订单列表
     *
     * @param requestParams params
     * @param TAG           tag
     * @param callback      callback
     */
    void getOrderList(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback);

    /**
     * 确认收货
     *
     * @param requestParams params
     * @param TAG           tag
     * @param callback      callback
     */
    void orderReceipt(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback);
}
