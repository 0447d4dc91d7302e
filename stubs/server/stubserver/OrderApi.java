// Part of the stand-in for the app's REST backend and live chat (see EduStubServer); for tests and the start command.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static stubserver.Req.fail;
import static stubserver.Store.obj;

/** Points, addresses, regions, the points mall and its orders (OrderServiceImpl). */
final class OrderApi {

    private static final List<String> ADDRESS_KEYS = List.of("name", "mobile", "provinceNo", "cityNo", "areaNo", "provinceName",
            "cityName", "areaName", "address");

    static void register(EduStubServer s) {
        Store st = s.store;

        // points
        s.on("account/integralRules/getMyAll", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject rule : st.where("pointRules", x -> true)) {
                int today = st.earned(r.myId(), rule.getString("code"), Store.today());
                out.add(obj("id", rule.getIntValue("id"), "name", rule.getString("name"), "explain", rule.getString("explain"),
                        "integral", today, "maxValue", rule.getIntValue("maxValue"), "completeFlg", today >= rule.getIntValue("maxValue"),
                        "buttonName", rule.getString("buttonName"), "linkHead", rule.getString("linkHead"), "linkContent", rule.getString("linkContent")));
            }
            return out;
        });
        s.on("account/integral/getMyStat", r -> {
            String week = LocalDate.now().with(DayOfWeek.MONDAY).toString();
            int day = 0, wk = 0;
            for (JSONObject rule : st.where("pointRules", x -> true)) {
                int max = rule.getIntValue("maxValue");
                day += Math.max(0, max - st.earned(r.myId(), rule.getString("code"), Store.today()));
                wk += Math.max(0, max * 7 - st.earned(r.myId(), rule.getString("code"), week));
            }
            return obj("integral", r.me.getIntValue("integral"), "integralBalance", r.me.getIntValue("integralBalance"),
                    "dayIntegral", day, "weekIntegral", wk);
        });
        s.on("account/integral/getMyList", r -> {
            boolean income = r.i("incomeExpenditure", 1) == 1;
            JSONArray out = new JSONArray();
            for (JSONObject p : Store.reversed(st.where("pointRecords", p -> p.getIntValue("accountId") == r.myId()
                    && (income ? p.getIntValue("integral") > 0 : p.getIntValue("integral") < 0))))
                out.add(obj("id", p.getIntValue("id"), "integral", p.getIntValue("integral"), "remarks", p.getString("remarks"), "createTime", p.getString("createTime")));
            return Store.page(out, r);
        });
        s.on("account/integral/getRankingList", r -> {
            List<JSONObject> accounts = st.where("accounts", a -> a.getIntValue("status") == 1 && a.getBooleanValue("isActivate"));
            accounts.sort((a, b) -> b.getIntValue("integral") - a.getIntValue("integral"));
            JSONArray out = new JSONArray();
            for (JSONObject a : accounts) {
                JSONArray depts = st.deptChain(a.getString("deptId"));
                out.add(obj("id", a.getIntValue("id"), "name", a.getString("name"), "deptName", depts.isEmpty() ? "" : depts.getJSONObject(0).getString("name"),
                        "avatar", st.avatar(a.getIntValue("id")), "integral", a.getIntValue("integral"), "ranking", out.size() + 1));
            }
            return out;
        });

        // addresses and regions
        s.on("account/address/getList", r -> new JSONArray(st.where("addresses", a -> a.getIntValue("accountId") == r.myId()).stream().map(a -> (Object) a).toList()));
        s.on("system/administrative/getProvincesList", r -> st.list("provinces"));
        s.on("system/administrative/getCitiesListByProvincesId", r -> new JSONArray(st.where("cities",
                c -> c.getString("provinceNo").equals(r.s("provincesNo"))).stream().map(c -> (Object) c).toList()));
        s.on("system/administrative/getAreasListByCityNo", r -> new JSONArray(st.where("areas",
                a -> a.getString("cityNo").equals(r.s("cityNo"))).stream().map(a -> (Object) a).toList()));
        s.on("account/address/create", r -> {
            JSONObject a = obj("accountId", r.myId());
            for (String k : ADDRESS_KEYS) a.put(k, r.s(k) == null ? "" : r.s(k));
            a.put("isDefault", 0);
            a.put("createTime", Store.now());
            boolean first = st.count("addresses", x -> x.getIntValue("accountId") == r.myId()) == 0;
            st.add("addresses", a);
            if (first || r.i("isDefault", 0) == 1) makeDefault(st, a);
            return a;
        });
        s.on("account/address/getView", r -> myAddress(st, r));
        s.on("account/address/modify", r -> {
            JSONObject a = myAddress(st, r);
            for (String k : ADDRESS_KEYS) if (r.s(k) != null) a.put(k, r.s(k));
            if (r.i("isDefault", -1) == 1) makeDefault(st, a);
            else if (r.i("isDefault", -1) == 0) a.put("isDefault", 0);
            return a;
        });
        s.on("account/address/remove", r -> {
            JSONObject a = myAddress(st, r);
            st.list("addresses").remove(a);
            List<JSONObject> rest = st.where("addresses", x -> x.getIntValue("accountId") == r.myId());
            if (a.getIntValue("isDefault") == 1 && !rest.isEmpty()) makeDefault(st, rest.get(0));
            return null;
        });
        s.on("account/address/upIsDefault", r -> {
            makeDefault(st, myAddress(st, r));
            return null;
        });

        // goods
        s.on("shop/goods/gtGoodsCategory", r -> st.list("goodsCategories"));
        s.on("shop/goods/getGoodsList", r -> {
            int cat = r.i("categoryId", 0);
            JSONArray out = new JSONArray();
            for (JSONObject g : Store.newest(st.where("goods", g -> cat == 0 || g.getIntValue("categoryId") == cat), "createTime"))
                out.add(obj("id", g.getIntValue("id"), "goodsName", g.getString("goodsName"), "goodsPrice", g.getString("goodsPrice"),
                        "marketPrice", g.getString("marketPrice"), "integral", g.getString("integral"), "inventory", g.getString("inventory"),
                        "categoryId", g.getIntValue("categoryId"), "categoryName", categoryName(st, g), "createTime", g.getString("createTime"),
                        "coverImg", g.getJSONArray("coverImgList")));
            return Store.page(out, r);
        });
        s.on("shop/goods/getGoodsView", r -> {
            JSONObject g = st.get("goods", r.i("id", 0), "商品不存在");
            JSONObject v = obj();
            v.putAll(g);
            v.remove("shipContent");
            v.remove("shipRemarks");
            JSONArray covers = g.getJSONArray("coverImgList");
            v.putAll(obj("categoryName", categoryName(st, g), "shareTitle", g.getString("goodsName"), "shareContent", g.getString("sellingPoint"),
                    "shareImg", covers.isEmpty() ? st.fileUrl("logo.png") : covers.getJSONObject(0).getString("url"), "shareUrl", st.fileUrl("share.html")));
            return v;
        });

        // orders
        s.on("shop/order/orderCreate", r -> {
            JSONObject g = st.get("goods", r.i("goodsId", 0), "商品不存在");
            int num = Math.max(1, r.i("shopGoodsNum", 1)), cost = g.getIntValue("integral") * num;
            if (g.getIntValue("inventory") < num) throw fail(400, "库存不足");
            if (r.me.getIntValue("integralBalance") < cost) throw fail(400, "积分不足");
            boolean delivery = g.getBooleanValue("isDelivery");
            JSONObject a = st.byId("addresses", r.i("addressId", 0));
            if (delivery && (a == null || a.getIntValue("accountId") != r.myId())) throw fail(400, "请选择收货地址");
            if (!delivery) a = obj();
            String now = Store.now();
            JSONObject o = st.add("orders", obj("orderType", 1, "orderStatus", 1, "orderStatusName", statusName(1, delivery), "orderNtatus", "1",
                    "message", "", "accountId", r.myId(), "goodsId", g.getIntValue("id"), "goodsName", g.getString("goodsName"),
                    "goodsIntegral", g.getIntValue("integral"), "realIntegral", cost, "realAmount", 0, "shopGoodsNum", num, "isDelivery", delivery,
                    "recipientName", str(a, "name"), "recipientMobile", str(a, "mobile"), "recipientProvinces", str(a, "provinceName"),
                    "recipientCity", str(a, "cityName"), "recipientAreas", str(a, "areaName"), "recipientAddress", str(a, "address"),
                    "shipContent", "", "shipRemarks", "", "remark", "", "addTime", now, "confirmTime", "", "refundTime", "", "refundRemark", "",
                    "completeTime", "", "expressNo", "", "expressName", "", "expressTime", "", "refundAmount", 0, "refundIntegral", 0,
                    "coverImg", g.getJSONArray("coverImgList")));
            o.put("orderNo", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", o.getIntValue("id")));
            st.points(r.me, -cost, "兑换" + g.getString("goodsName"), null, null);
            g.put("inventory", g.getIntValue("inventory") - num);
            g.put("swapNumber", g.getIntValue("swapNumber") + num);
            return o.getIntValue("id");
        });
        s.on("shop/order/getOrderView", r -> myOrder(st, r));
        s.on("shop/order/getOrderList", r -> {
            int status = r.i("orderStatus", 0);
            return Store.page(Store.newest(st.where("orders", o -> o.getIntValue("accountId") == r.myId()
                    && (status == 0 || o.getIntValue("orderStatus") == status)), "addTime"), r);
        });
        s.on("shop/order/orderRefund", r -> {
            JSONObject o = myOrder(st, r);
            if (o.getIntValue("orderStatus") != 1) throw fail(400, "当前订单状态不可退货");
            int pts = o.getIntValue("realIntegral");
            status(o, 3);
            o.putAll(obj("refundRemark", r.s("refundRemark") == null ? "" : r.s("refundRemark"), "refundTime", Store.now(), "refundIntegral", pts));
            st.points(r.me, pts, "退货返还：" + o.getString("goodsName"), null, null);
            JSONObject g = st.byId("goods", o.getIntValue("goodsId"));
            if (g != null) {
                g.put("inventory", g.getIntValue("inventory") + o.getIntValue("shopGoodsNum"));
                g.put("swapNumber", Math.max(0, g.getIntValue("swapNumber") - o.getIntValue("shopGoodsNum")));
            }
            return null;
        });
        s.on("shop/order/orderRemove", r -> {
            JSONObject o = myOrder(st, r);
            if (o.getIntValue("orderStatus") < 3) throw fail(400, "当前订单状态不可删除");
            st.list("orders").remove(o);
            return null;
        });
        s.on("shop/order/orderReceipt", r -> {
            JSONObject o = myOrder(st, r);
            if (o.getIntValue("orderStatus") != 2) throw fail(400, "当前订单状态不可确认收货");
            status(o, 4);
            o.put("confirmTime", Store.now());
            o.put("completeTime", Store.now());
            return null;
        });
    }

    /** The admin's shipping of an order in state 1: express data for goods, the card text for virtual goods. */
    static void ship(Store st, int id) {
        JSONObject o = st.get("orders", id, "订单不存在");
        if (o.getIntValue("orderStatus") != 1) throw fail(400, "当前订单状态不可发货");
        status(o, 2);
        o.put("expressTime", Store.now());
        if (o.getBooleanValue("isDelivery")) {
            o.put("expressName", "顺丰速运");
            o.put("expressNo", "SF" + (100000000L + o.getIntValue("id")));
        } else {
            JSONObject g = st.byId("goods", o.getIntValue("goodsId"));
            o.put("shipContent", g == null ? "" : g.getString("shipContent"));
            o.put("shipRemarks", g == null ? "" : g.getString("shipRemarks"));
        }
    }

    private static void status(JSONObject o, int status) {
        o.put("orderStatus", status);
        o.put("orderNtatus", String.valueOf(status));
        o.put("orderStatusName", statusName(status, o.getBooleanValue("isDelivery")));
    }

    static String statusName(int status, boolean delivery) {
        return switch (status) {
            case 1 -> delivery ? "待发货" : "待发放";
            case 2 -> "待收货";
            case 3 -> "已退货";
            case 4 -> "已完成";
            default -> "已关闭";
        };
    }

    private static JSONObject myOrder(Store st, Req r) {
        JSONObject o = st.byId("orders", r.i("id", 0));
        if (o == null || o.getIntValue("accountId") != r.myId()) throw fail(404, "订单不存在");
        return o;
    }

    private static JSONObject myAddress(Store st, Req r) {
        JSONObject a = st.byId("addresses", r.i("id", 0));
        if (a == null || a.getIntValue("accountId") != r.myId()) throw fail(404, "地址不存在");
        return a;
    }

    private static void makeDefault(Store st, JSONObject a) {
        for (JSONObject x : st.where("addresses", x -> x.getIntValue("accountId") == a.getIntValue("accountId"))) x.put("isDefault", 0);
        a.put("isDefault", 1);
    }

    private static String categoryName(Store st, JSONObject g) {
        JSONObject c = st.byId("goodsCategories", g.getIntValue("categoryId"));
        return c == null ? "" : c.getString("name");
    }

    private static String str(JSONObject o, String k) { return o.getString(k) == null ? "" : o.getString(k); }
}
