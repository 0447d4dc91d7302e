package com.telrenix.szwb.education.mode.order;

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

import java.util.ArrayList;

/**
 * Splits into request methods and parse methods. Request methods return nothing. The reply arrives
 * later through an asynchronous callback, so a caller must listen for it rather than read a return
 * value. Every request takes the session token apart from its other inputs. Province, city and
 * area codes are strings. Cities are fetched with a province code and areas with a city code, so
 * each level needs a code taken from the level above. Address and order ids are ints, except in
 * getOrderView, which takes its id as a String. isDefault is an int flag. pageNum and pageSize are
 * passed on as given, and neither this contract nor its implementation checks their range. The
 * parse methods take the text of a reply and map it onto the named bean types. List forms return
 * an ArrayList and the others return a single bean. Names such as crateAddress,
 * uplsDefaultAddress, parsePintsRulesBeanList and parseAreanBean are part of the contract, so
 * implementations and callers must spell them exactly as written.
 */
public interface IOrderModel {

    // ---------------  积分  -----------------
    /**
     * 获取全部积分规则接口
     *
     * @param token
     */
    void getMyPointsRulesAll(String token);

    /**
     * 获取用户积分统计接口
     *
     * @param token
     */
    void getMyIntegralStat(String token);

    /**
     * 获我的积分列表接口
     *
     * @param token
     * @param incomeExpenditure 收支类型
     * @param pageNum
     * @param pageSize
     * @param eventType         类型
     */
    void getMyIntegralList(String token, int incomeExpenditure, int pageNum, int pageSize, int eventType);

    /**
     * 获取排行榜列表接口
     *
     * @param token
     */
    void getRankingList(String token);

    // ---------------  地址  -----------------

    /**
     * 我的地址列表接口
     *
     * @param token
     * @param type
     */
    void getAddressList(String token, int type);

    /**
     * 获取省列表接口
     *
     * @param token
     */
    void getProvincesList(String token);

    /**
     * 根据省id批量获取市列表接口
     *
     * @param token
     * @param provincesNo 省市区编号
     */
    void getCitiesListByProvincesId(String token, String provincesNo);

    /**
     * 通过市号批量获取区/县列表接口
     *
     * @param token
     * @param cityNo 省市区编号
     */
    void getAreasListByCityNo(String token, String cityNo);

    /**
     * 创建地址接口
     *
     * @param token
     * @param name         联系人姓名
     * @param mobile       联系人电话
     * @param provinceNo   省市区编号
     * @param cityNo       省市区编号
     * @param areaNo       省市区编号
     * @param provinceName 省市区名称
     * @param cityName     省市区名称
     * @param areaName     省市区名称
     * @param address      详细地址
     * @param isDefault    是否默认地址
     */
    void crateAddress(String token, String name, String mobile,
                      String provinceNo, String cityNo, String areaNo,
                      String provinceName, String cityName, String areaName,
                      String address, int isDefault);

    /**
     * 我的地址详情接口
     *
     * @param token
     * @param id 地址id
     */
    void getAddressView(String token, int id);

    /**
     * 修改地址接口
     *
     * @param token
     * @param id           地址id
     * @param name         联系人姓名
     * @param mobile       联系人电话
     * @param provinceNo   省市区编号
     * @param cityNo       省市区编号
     * @param areaNo       省市区编号
     * @param provinceName 省市区名称
     * @param cityName     省市区名称
     * @param areaName     省市区名称
     * @param address      详细地址
     * @param isDefault    是否默认地址
     */
    void modifyAddress(String token, int id,
                       String name, String mobile,
                       String provinceNo, String cityNo, String areaNo,
                       String provinceName, String cityName, String areaName,
                       String address, int isDefault);

    /**
     * 删除地址接口
     *
     * @param token
     * @param id 地址id
     */
    void removeAddress(String token, int id);

    /**
     * 设置默认地址
     *
     * @param token
     * @param id 地址id
     */
    void uplsDefaultAddress(String token, int id);


    // ---------------  商品  -----------------

    /**
     * 获取商品分类接口
     *
     * @param token
     */
    void getGoodsCategory(String token);

    /**
     * 获取商品列表接口
     *
     * @param token
     * @param bbsBoardId
     * @param pageNum       当前页码
     * @param pageSize      每页数量
     * @param categoryId    分类编号
     */
    void getGoodsList(String token, int bbsBoardId, int pageNum, int pageSize, int categoryId);

    /**
     * 获取商品详情接口
     *
     * @param token
     * @param id 商品id
     */
    void getGoodsView(String token, int id);

    /**
     * 创建订单接口
     *
     * @param token
     * @param goodsId     商品id
     * @param shopGoodsNum  商品数量
     * @param addressId     邮寄地址id
     */
    void orderCreate(String token, int goodsId, int shopGoodsNum, int addressId);

    /**
     * 订单详情接口
     *
     * @param token
     * @param id      订单id
     */
    void getOrderView(String token, String id);

    /**
     * 订单退款接口
     *
     * @param token
     * @param id      订单id
     * @param refundRemark 退款理由
     */
    void orderRefund(String token, int id, String refundRemark);

    /**
     * 订单删除接口
     *
     * @param token
     * @param id        订单id
     */
    void orderRemove(String token, int id);

    /**
     * 我的订单列表接口
     *
     * @param token
     * @param pageNum       当前页码
     * @param pageSize      每页数量
     * @param orderStatus   订单状态
     */
    void getOrderList(String token, int pageNum, int pageSize, int orderStatus);

    /**
     * 订单收货接口
     *
     * @param token
     * @param id        订单id
     */
    void orderReceipt(String token, int id);


    // ---------------  结果解析  -----------------

    /**
     * 解析积分规则
     *
     * @param json
     * @return
     */
    ArrayList<PointsRulesBean> parsePintsRulesBeanList(String json);

    /**
     * 解析积分统计
     *
     * @param json
     * @return
     */
    IntegralBean parseIntegralBean(String json);

    /**
     * 解析某类型积分列表
     *
     * @param json
     * @return
     */
    PointsDetailsListBean parsePointsDetailsListBean(String json);

    /**
     * 解析排行榜
     *
     * @param json
     * @return
     */
    ArrayList<RankListBean> parseRankListBean(String json);

    /**
     * 解析地址列表
     *
     * @param json
     * @return
     */
    ArrayList<AddressBean> parseAddressBean(String json);

    /**
     * 解析省份列表
     *
     * @param json
     * @return
     */
    ArrayList<ProvinceBean> parseProvinceBean(String json);

    /**
     * 解析城市列表
     *
     * @param json
     * @return
     */
    ArrayList<CityBean> parseCityBean(String json);

    /**
     * 解析区/县列表
     *
     * @param json
     * @return
     */
    ArrayList<AreaBean> parseAreanBean(String json);

    /**
     * 解析地址详情
     *
     * @param json
     * @return
     */
    AddressBean parseAddressBeanDetails(String json);

    /**
     * 解析商品分类列表
     *
     * @param json
     * @return
     */
    ArrayList<GoodCategoryBean> parseGoodCategoryBeanList(String json);

    /**
     * 解析商品列表
     *
     * @param json
     * @return
     */
    GoodListBean parseGoodListBean(String json);

    /**
     * 解析商品详情
     *
     * @param json
     * @return
     */
    GoodInfoBean parseGoodInfoBean(String json);

    /**
     * 解析订单详情
     *
     * @param json
     * @return
     */
    OrderInfoBean parseOrderInfoBean(String json);

    /**
     * 解析订单列表
     *
     * @param json
     * @return
     */
    OrderInfoListBean parseOrderInfoListBean(String json);
}
