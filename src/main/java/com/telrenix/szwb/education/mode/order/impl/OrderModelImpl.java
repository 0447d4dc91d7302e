/*
 * Carries the shop, points and address features between callers and the network layer. Each
 * request method builds a map of text parameters, logs it as JSON, and calls the matching
 * OrderServiceImpl method with the token. Its callback wraps the returned StatusMsg in an
 * EventMainBean with a fixed EventType and posts it on the default EventBus, so a result reaches
 * subscribers as an event, never as a return value. Some callbacks first stamp the message with a
 * caller value through setType. The parse methods turn JSON text into beans or bean lists with
 * fastjson.
 */
package com.telrenix.szwb.education.mode.order.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.order.AddressBean;
import com.telrenix.szwb.education.entity.order.AreaBean;
import com.telrenix.szwb.education.entity.order.CityBean;
import com.telrenix.szwb.education.entity.order.GoodCategoryBean;
import com.telrenix.szwb.education.entity.order.GoodInfoBean;
import com.telrenix.szwb.education.entity.order.GoodListBean;
import com.telrenix.szwb.education.entity.order.IntegralBean;
import com.telrenix.szwb.education.entity.order.OrderInfoBean;
import com.telrenix.szwb.education.entity.order.OrderInfoListBean;
import com.telrenix.szwb.education.entity.order.PointsDetailsListBean;
import com.telrenix.szwb.education.entity.order.PointsRulesBean;
import com.telrenix.szwb.education.entity.order.ProvinceBean;
import com.telrenix.szwb.education.entity.order.RankListBean;
import com.telrenix.szwb.education.mode.order.IOrderModel;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.network.RequestHttpCallback;
import com.telrenix.szwb.education.network.order.impl.OrderServiceImpl;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.Utils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no per-request state of its own, so one shared instance can serve every screen; each call
 * keeps its values only in its own local map and callback.
 */
public class OrderModelImpl implements IOrderModel {

    private static final String TAG = OrderModelImpl.class.getSimpleName();

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static OrderModelImpl mInstance;

    /**
     * Returns the single shared instance, creating it on the first call.
     */
    public static OrderModelImpl getInstance() {
        if (mInstance == null) {
            synchronized (AccountModelImpl.class) {
                // The second null check runs inside the lock, so when two threads both pass the
                // outer check, only the first one to enter creates the object and the other reuses
                // it.
                if (mInstance == null) {
                    mInstance = new OrderModelImpl();
                }
            }
        }
        return mInstance;
    }

    

    // ---------------------------  积分  --------------------------------


    @Override
    public void getMyPointsRulesAll(String token) {
        // The points rules request sends no extra fields, so the map stays empty and the log below
        // prints {}.
        HashMap<String, String> params = new HashMap<>();
        // Every request method logs its parameters this way before sending; HashMap does not keep
        // insertion order, so field order in the log may differ from the put order.
        LogUtil.show(TAG, "json = " + JSON.toJSONString(params));
        // The anonymous callback is the only path back to callers; whatever StatusMsg the service
        // hands over, success or failure, is forwarded unchanged.
        OrderServiceImpl.getInstance().getMyPointsRulesAll(params, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // Subscribers tell this reply apart from others only by NETWORK_POINTS_RULES_LIST,
                // so this EventType must match the one the receiving screen filters on.
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_POINTS_RULES_LIST, msg));
            }
        });
    }

    @Override
    public void getMyIntegralStat(String token) {
        // The points total request also carries only the token.
        HashMap<String, String> params = new HashMap<>();
        LogUtil.show(TAG, "json = " + JSON.toJSONString(params));
        OrderServiceImpl.getInstance().getMyIntegralStat(params, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // Posts the raw message; the subscriber is expected to pass its JSON to
                // parseIntegralBean.
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_POINTS_MY_STAT, msg));
            }
        });
    }

    @Override
    public void getMyIntegralList(String token, int incomeExpenditure, int pageNum, int pageSize, final int type) {
        HashMap<String, String> params = new HashMap<>();
        // Integers go into the map as text, for example incomeExpenditure 1 becomes "1", because
        // the map only holds strings.
        params.put("incomeExpenditure", String.valueOf(incomeExpenditure));
        // Asks the server to order entries by id, with the next line making it descending.
        params.put("orderKey", "id");
        params.put("orderType", "desc");
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));

        LogUtil.show(TAG, "json = " + JSON.toJSONString(params));
        OrderServiceImpl.getInstance().getMyIntegralList(params, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // Tags the reply with the caller's value, for example 2, so a screen that shows
                // several point lists can ignore pages that belong to another list.
                msg.setType(type);
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_INTEGRAL_MY_LIST, msg));
            }
        });
    }

    @Override
    public void getRankingList(String token) {
        HashMap<String, String> params = new HashMap<>();
        LogUtil.show(TAG, "json = " + JSON.toJSONString(params));
        // The ranking request sends only the token.
        OrderServiceImpl.getInstance().getRankingList(params, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_RANKLIST_INTEGRAL, msg));
            }
        });
    }


    // ------------------------------- 地址 ------------------------------------

    @Override
    public void getAddressList(String token, final int type) {
        // The address list request sends no fields; the type argument is only echoed back.
        HashMap<String, String> params = new HashMap<>();
        LogUtil.show(TAG, "json = " + JSON.toJSONString(params));
        OrderServiceImpl.getInstance().getAddressList(params, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // Echoes the caller's type, for example 1, onto the reply so the screen that asked
                // can recognise its own list among NETWORK_GET_ADDRESS_LIST events.
                msg.setType(type);
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_ADDRESS_LIST, msg));
            }
        });
    }

    @Override
    public void getProvincesList(String token) {
        HashMap<String, String> params = new HashMap<>();
        LogUtil.show(TAG, "json = " + JSON.toJSONString(params));
        // Provinces are the first step of the region chain: a chosen province number feeds
        // getCitiesListByProvincesId, and a chosen city number feeds getAreasListByCityNo.
        OrderServiceImpl.getInstance().getProvincesList(params, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_PROVINCES_LIST, msg));
            }
        });
    }

    @Override
    public void getCitiesListByProvincesId(String token, String provincesNo) {
        HashMap<String, String> params = new HashMap<>();
        // The province number goes out as given; a null value is still stored, because HashMap
        // accepts null values.
        params.put("provincesNo", provincesNo);
        LogUtil.show(TAG, "json = " + JSON.toJSONString(params));
        OrderServiceImpl.getInstance().getCitiesListByProvincesId(params, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_CITY_LIST_BY_PROVINCESID, msg));
            }
        });
    }

    @Override
    public void getAreasListByCityNo(String token, String cityNo) {
        HashMap<String, String> params = new HashMap<>();
        // The city number picked from the city list is sent as given.
        params.put("cityNo", cityNo);
        LogUtil.show(TAG, "json = " + JSON.toJSONString(params));
        OrderServiceImpl.getInstance().getAreasListByCityNo(params, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_AREAS_LIST_BY_CITYNO, msg));
            }
        });
    }

    @Override
    public void crateAddress(String token, String name, String mobile,
                             String provinceNo, String cityNo, String areaNo,
                             String provinceName, String cityName, String areaName,
                             String address, int isDefault) {
        // Sends both the region numbers and their display names, so the caller must pass matching
        // pairs from the province, city and area lists.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("provinceNo", provinceNo);
        params.put("cityNo", cityNo);
        params.put("areaNo", areaNo);
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);
        params.put("areaName", areaName);
        params.put("address", address);
        // The default flag goes out as its decimal text, for example 1 becomes "1"; what each
        // value means is up to the server.
        params.put("isDefault", String.valueOf(isDefault));

        LogUtil.show(TAG, "json = " + JSON.toJSONString(params));
        // The reply carries no caller tag, so only the NETWORK_CREATE_ADDRESS event type tells
        // subscribers what finished.
        OrderServiceImpl.getInstance().crateAddress(params, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_CREATE_ADDRESS, msg));
            }
        });
    }

    @Override
    public void getAddressView(String token, final int id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(params));
        OrderServiceImpl.getInstance().getAddressView(params, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // Puts the requested address id on the reply, for example 15, so the subscriber
                // can match the detail to the address it opened.
                msg.setType(id);
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_DETAILS_ADDRESS, msg));
            }
        });
    }

    @Override
    public void modifyAddress(String token, final int id,
                              String name, String mobile,
                              String provinceNo, String cityNo, String areaNo,
                              String provinceName, String cityName, String areaName,
                              String address, int isDefault) {
        HashMap<String, String> params = new HashMap<>();
        // Unlike crateAddress, the id goes first in the map so the server knows which stored
        // address to replace; the other fields mirror crateAddress.
        params.put("id", String.valueOf(id));
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("provinceNo", provinceNo);
        params.put("cityNo", cityNo);
        params.put("areaNo", areaNo);
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);
        params.put("areaName", areaName);
        params.put("address", address);
        params.put("isDefault", String.valueOf(isDefault));

        LogUtil.show(TAG, "json = " + JSON.toJSONString(params));
        OrderServiceImpl.getInstance().modifyAddress(params, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // Echoes the edited id so the list screen can find which entry changed.
                msg.setType(id);
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_MODIFY_ADDRESS, msg));
            }
        });
    }

    @Override
    public void removeAddress(String token, final int id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(params));
        OrderServiceImpl.getInstance().removeAddress(params, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // Echoes the removed id, for example 15, letting a subscriber drop that entry
                // locally once the reply arrives.
                msg.setType(id);
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_REMOVE_ADDRESS, msg));
            }
        });
    }

    @Override
    public void uplsDefaultAddress(String token, final int id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(params));
        OrderServiceImpl.getInstance().uplsDefaultAddress(params, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // Echoes the id that was asked to become the default address.
                msg.setType(id);
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_UPLS_ADDRESS, msg));
            }
        });
    }


    // ------------------------------- 商品 ------------------------------------

    @Override
    public void getGoodsCategory(String token) {
        // Categories need only the token; the returned ids are what getGoodsList takes as
        // categoryId.
        HashMap<String, String> params = new HashMap<>();
        LogUtil.show(TAG, "json = " + JSON.toJSONString(params));
        OrderServiceImpl.getInstance().getGoodsCategory(params, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_GOOD_CATEGORY, msg));
            }
        });
    }

    @Override
    public void getGoodsList(String token, int bbsBoardId, int pageNum, int pageSize, final int categoryId) {
        HashMap<String, String> params = new HashMap<>();
        // Page arguments are sent as text, for example page 1 of size 10 becomes "1" and "10".
        params.put("bbsBoardId", String.valueOf(bbsBoardId));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("categoryId", String.valueOf(categoryId));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(params));
        OrderServiceImpl.getInstance().getGoodsList(params, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // The category id is both sent in the request and stamped on the reply, for
                // example 5, so a screen with one tab per category can route each page to the
                // right tab.
                msg.setType(categoryId);
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_GOOD_LIST, msg));
            }
        });
    }

    @Override
    public void getGoodsView(String token, int id) {
        HashMap<String, String> params = new HashMap<>();
        // Goods detail is looked up by the goods id alone.
        params.put("id", String.valueOf(id));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(params));
        OrderServiceImpl.getInstance().getGoodsView(params, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_GOOD_VIEW, msg));
            }
        });
    }

    @Override
    public void orderCreate(String token, int goodsId, int shopGoodsNum, int addressId) {
        HashMap<String, String> params = new HashMap<>();
        // Creates an order from one goods id, a quantity and a saved address id; all three come
        // from earlier goods and address calls.
        params.put("goodsId", String.valueOf(goodsId));
        params.put("shopGoodsNum", String.valueOf(shopGoodsNum));
        params.put("addressId", String.valueOf(addressId));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(params));
        OrderServiceImpl.getInstance().orderCreate(params, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_ORDER_CREATE, msg));
            }
        });
    }

    @Override
    public void getOrderView(String token, String id) {
        HashMap<String, String> params = new HashMap<>();
        // The id is already a String here; String.valueOf returns it unchanged, and turns a null
        // id into the text "null".
        params.put("id", String.valueOf(id));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(params));
        OrderServiceImpl.getInstance().getOrderView(params, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_ORDER_VIEW, msg));
            }
        });
    }

    @Override
    public void orderRefund(String token, int id, String refundRemark) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        // The refund reason is sent as given, next to the order id.
        params.put("refundRemark", refundRemark);
        LogUtil.show(TAG, "json = " + JSON.toJSONString(params));
        OrderServiceImpl.getInstance().orderRefund(params, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // Posts under NETWORK_ORDER_RESUND, so subscribers must use that exact name to
                // receive refund results.
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_ORDER_RESUND, msg));
            }
        });
    }

    @Override
    public void orderRemove(String token, int id) {
        HashMap<String, String> params = new HashMap<>();
        // Removing an order needs only its id; the reply carries no id tag.
        params.put("id", String.valueOf(id));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(params));
        OrderServiceImpl.getInstance().orderRemove(params, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_ORDER_REMOVE, msg));
            }
        });
    }

    @Override
    public void getOrderList(String token, int pageNum, int pageSize, final int orderStatus) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        // The status filter is sent to the server and also kept for the callback below.
        params.put("orderStatus", String.valueOf(orderStatus));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(params));
        OrderServiceImpl.getInstance().getOrderList(params, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // Stamps the requested status, for example 3, on the reply so a screen with one
                // tab per status can drop replies meant for another tab.
                msg.setType(orderStatus);
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_ORDER_LIST, msg));
            }
        });
    }

    @Override
    public void orderReceipt(String token, int id) {
        HashMap<String, String> params = new HashMap<>();
        // Confirms receipt by order id only; the result arrives as NETWORK_ORDER_RECEIPT.
        params.put("id", String.valueOf(id));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(params));
        OrderServiceImpl.getInstance().orderReceipt(params, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_ORDER_RECEIPT, msg));
            }
        });
    }


    // ------------------------  解析  ------------------------


    @Override
    public ArrayList<PointsRulesBean> parsePintsRulesBeanList(String json) {
        // fastjson reads the text as a JSON array of rule objects, then Utils.toArrayList gives
        // the ArrayList type the interface returns.
        return Utils.toArrayList(JSONArray.parseArray(json, PointsRulesBean.class));
    }

    @Override
    public IntegralBean parseIntegralBean(String json) {
        // Reads a single JSON object into the points summary bean.
        return JSON.parseObject(json, IntegralBean.class);
    }

    @Override
    public PointsDetailsListBean parsePointsDetailsListBean(String json) {
        // Reads one paged object, not a bare array, unlike the rule and ranking parsers.
        return JSON.parseObject(json, PointsDetailsListBean.class);
    }

    @Override
    public ArrayList<RankListBean> parseRankListBean(String json) {
        // Same array-to-ArrayList path as the rules parser, with ranking entries.
        return Utils.toArrayList(JSONArray.parseArray(json, RankListBean.class));
    }

    @Override
    public ArrayList<AddressBean> parseAddressBean(String json) {
        // Expects a JSON array of addresses; parseAddressBeanDetails reads a single address object
        // instead.
        return Utils.toArrayList(JSONArray.parseArray(json, AddressBean.class));
    }

    @Override
    public ArrayList<ProvinceBean> parseProvinceBean(String json) {
        // Each region parser expects a JSON array of its level: provinces here, then cities and
        // areas below.
        return Utils.toArrayList(JSONArray.parseArray(json, ProvinceBean.class));
    }

    @Override
    public ArrayList<CityBean> parseCityBean(String json) {
        return Utils.toArrayList(JSONArray.parseArray(json, CityBean.class));
    }

    @Override
    public ArrayList<AreaBean> parseAreanBean(String json) {
        return Utils.toArrayList(JSONArray.parseArray(json, AreaBean.class));
    }

    @Override
    public AddressBean parseAddressBeanDetails(String json) {
        // Reads one address object into the same bean type the list parser uses.
        return JSON.parseObject(json, AddressBean.class);
    }

    @Override
    public ArrayList<GoodCategoryBean> parseGoodCategoryBeanList(String json) {
        // The array of categories parsed here supplies the ids used as categoryId in getGoodsList.
        return Utils.toArrayList(JSONArray.parseArray(json, GoodCategoryBean.class));
    }

    @Override
    public GoodListBean parseGoodListBean(String json) {
        // Goods list replies are read as one object, not a bare array, so this parser cannot be
        // swapped for the array form.
        return JSON.parseObject(json, GoodListBean.class);
    }

    @Override
    public GoodInfoBean parseGoodInfoBean(String json) {
        return JSON.parseObject(json, GoodInfoBean.class);
    }

    @Override
    public OrderInfoBean parseOrderInfoBean(String json) {
        // Reads one order object into its detail bean.
        return JSON.parseObject(json, OrderInfoBean.class);
    }

    @Override
    public OrderInfoListBean parseOrderInfoListBean(String json) {
        // Order list replies are read as a single object, in the same way as parseGoodListBean.
        return JSON.parseObject(json, OrderInfoListBean.class);
    }
}
