/*
 * Sends the app's points, shipping address, region lookup, goods and order requests. Each
 * interface method maps to one fixed endpoint and passes the caller's parameter map, tag and
 * callback unchanged to a submit helper inherited from BaseServiceImpl. The first four endpoints
 * are literal paths under /api-app/account; every later one is a UrlConstants.UrlConfig constant,
 * so those paths are defined there. Results come back only through the callback given to each
 * call, and getInstance hands out one shared instance.
 */
package com.telrenix.szwb.education.network.order.impl;

import com.telrenix.szwb.education.network.BaseServiceImpl;
import com.telrenix.szwb.education.network.RequestHttpCallback;
import com.telrenix.szwb.education.network.UrlConstants;
import com.telrenix.szwb.education.network.order.IOrderService;

import java.util.HashMap;

public class OrderServiceImpl extends BaseServiceImpl implements IOrderService {

    /**
     * None of the request methods read this field: their own TAG parameter shadows it, so the tag
     * passed on is always the caller's.
     */
    private static final String TAG = OrderServiceImpl.class.getSimpleName();

    /**
     * Holds the lazily created shared instance; it stays null until the first getInstance call.
     */
    private static OrderServiceImpl mInstance;

    /**
     * Checks once without the lock, then again while holding this class's lock, so threads racing
     * past the first check still create only one instance.
     */
    public static OrderServiceImpl getInstance() {
        if (mInstance == null) {
            synchronized (OrderServiceImpl.class) {
                if (mInstance == null) {
                    mInstance = new OrderServiceImpl();
                }
            }
        }
        return mInstance;
    }


    /**
     * Every request method below has this shape: pass everything straight through, and if
     * submitting throws, print the stack trace and return normally, so the caller gets no
     * exception from the call.
     */
    @Override
    public void getMyPointsRulesAll(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitServiceCommit(requestParams, "/api-app/account/integralRules/getMyAll", TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMyIntegralStat(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitServiceCommit(requestParams, "/api-app/account/integral/getMyStat", TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getMyIntegralList(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitServiceCommit(requestParams, "/api-app/account/integral/getMyList", TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Of the four points calls, only the ranking list uses the Get helper; the rules, stat and
     * own-record calls use submitServiceCommit.
     */
    @Override
    public void getRankingList(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(requestParams, "/api-app/account/integral/getRankingList", TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listing, province, city, area and single-address lookups use the Get helper, while creating
     * and modifying an address use submitServiceCommit.
     */
    @Override
    public void getAddressList(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(requestParams, UrlConstants.UrlConfig.GET_ADDRESS_LIST, TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getProvincesList(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(requestParams, UrlConstants.UrlConfig.GET_PROVINCES_LIST, TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each region level is its own endpoint and nothing here chains them, so any province, then
     * city, then area sequence has to be driven by the caller.
     */
    @Override
    public void getCitiesListByProvincesId(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(requestParams, UrlConstants.UrlConfig.GET_CITY_LIST_BY_PROVINCES, TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAreasListByCityNo(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(requestParams, UrlConstants.UrlConfig.GET_AREAS_LIST_BY_CITY_NO, TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void crateAddress(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitServiceCommit(requestParams, UrlConstants.UrlConfig.CREATE_ADDRESS, TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAddressView(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(requestParams, UrlConstants.UrlConfig.GET_ADDRESS_VIEW, TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void modifyAddress(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitServiceCommit(requestParams, UrlConstants.UrlConfig.MODIFY_ADDRESS, TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing an address and setting the default one both go through the Get helper, unlike
     * create and modify.
     */
    @Override
    public void removeAddress(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(requestParams, UrlConstants.UrlConfig.REMOVE_ADDRESS, TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uplsDefaultAddress(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(requestParams, UrlConstants.UrlConfig.UPLS_ADDRESS, TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goods calls mix helpers: category and detail use the Get helper, while the goods list uses
     * submitServiceCommit.
     */
    @Override
    public void getGoodsCategory(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(requestParams, UrlConstants.UrlConfig.GET_GOOD_CATEGORY, TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getGoodsList(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitServiceCommit(requestParams, UrlConstants.UrlConfig.GET_GOOD_LIST, TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getGoodsView(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(requestParams, UrlConstants.UrlConfig.GET_GOOD_VIEW, TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every order call uses submitServiceCommit except getOrderView, which uses the Get helper.
     */
    @Override
    public void orderCreate(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitServiceCommit(requestParams, UrlConstants.UrlConfig.ORDER_CREATE, TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getOrderView(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(requestParams, UrlConstants.UrlConfig.GET_ORDER_DETAILS, TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failure while submitting a refund is only printed here, so any error report the caller
     * receives can come only through the callback.
     */
    @Override
    public void orderRefund(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitServiceCommit(requestParams, UrlConstants.UrlConfig.ORDER_REFUND, TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void orderRemove(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitServiceCommit(requestParams, UrlConstants.UrlConfig.ORDER_REMOVE, TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getOrderList(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitServiceCommit(requestParams, UrlConstants.UrlConfig.GET_ORDER_LIST, TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new endpoint is added by declaring it in IOrderService and repeating this pass-through
     * shape with its path constant and the helper that endpoint needs.
     */
    @Override
    public void orderReceipt(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitServiceCommit(requestParams, UrlConstants.UrlConfig.ORDER_RECEIPT, TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
