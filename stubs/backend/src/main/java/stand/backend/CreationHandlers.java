// Backend stand-in: paper order creation (order/hand/add, order/addQuota) and the policy lookup BQ orders start from (order/quotaDetail).
package stand.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CreationHandlers {
    /** Keys under which the forms send the order / policy number (the app takes them from its config). */
    private static final String[] NUMBER_KEYS = {"单证编号", "保单号", "投保单号", "订单号"};

    private CreationHandlers() {
    }

    static void register(BackendServer s) {
        s.post("order/hand/add", CreationHandlers::handAdd);
        s.post("order/addQuota", CreationHandlers::addQuota);
        s.post("order/quotaDetail", CreationHandlers::quotaDetail);
    }

    /** Policies on file, by policy number, in the form order/quotaDetail answers. */
    public static final class Policies {
        private final Map<String, JsonObject> byNumber = new LinkedHashMap<>();

        Policies() {
            add("P2026600001", "自保件", "冯一", "110101198001011234", "男", "1980-01-01", "康宁终身保险", "冯一");
            add("P2026600002", "非自保件", "陈二", "110101197505052345", "女", "1975-05-05", "鑫享年金保险", "陈小二");
        }

        /** Adds a policy with one applicant, one insured person and one main insurance. */
        public synchronized JsonObject add(String number, String policyType, String applicant, String idNumber, String gender,
                                           String birthday, String product, String insured) {
            JsonObject p = Json.obj(
                    "订单基本信息", Json.obj("保单号", number, "保单类型", policyType),
                    "投保人信息", Json.obj("姓名", applicant, "证件类型", "身份证", "证件号码", idNumber, "性别", gender,
                            "出生日期", birthday, "投保人是被保人的", applicant.equals(insured) ? "本人" : "父母", "电话号码", "13900000000"),
                    "被保人信息", Json.arr(Json.obj("姓名", insured, "证件类型", "身份证", "证件号码", idNumber, "性别", gender,
                            "出生日期", birthday, "被保人是投保人的", applicant.equals(insured) ? "本人" : "子女")),
                    "保险信息", Json.arr(Json.obj("产品名称", product, "保险期限", "至终身", "每期缴费金额", "5000",
                            "缴费期限", "20年", "缴费方式", "年交", "被保人", Json.arr(insured), "附加险", new JsonArray())));
            byNumber.put(number, p);
            return p;
        }

        synchronized JsonObject get(String number) {
            JsonObject p = byNumber.get(number);
            return p == null ? null : p.deepCopy();
        }
    }

    public static Policies policies(BackendState state) {
        return state.area(Policies.class, Policies::new);
    }

    /** {identifier: policy number, businessType} -> the policy's details. */
    static Reply quotaDetail(Call c) {
        String number = c.str("identifier").trim();
        if (number.isEmpty()) {
            return Reply.fail(1501, "保单号不能为空");
        }
        JsonObject policy = policies(c.state()).get(number);
        if (policy == null) {
            return Reply.fail(1502, "未查询到保单信息");
        }
        return Reply.ok(policy);
    }

    /** A new-contract paper order: {订单基本信息, 投保人信息, 被保人信息[], 主险信息[], 附加险信息[]}. */
    static Reply handAdd(Call c) {
        JsonObject body = c.jsonObject();
        JsonObject main = first(body, "主险信息");
        if (main == null || Json.str(main, "产品名称").isEmpty()) {
            return Reply.fail(1402, "请添加主险信息");
        }
        return create(c, body, Json.str(main, "产品名称"));
    }

    /** A BQ order: the policy details plus the BQ item (and 新增附加险[] when riders are added). */
    static Reply addQuota(Call c) {
        JsonObject body = c.jsonObject();
        String product = "";
        for (String key : new String[]{"新增附加险", "主险信息", "保险信息"}) {
            JsonObject o = first(body, key);
            if (o != null) {
                product = Json.str(o, "附加险名称").isEmpty() ? Json.str(o, "产品名称") : Json.str(o, "附加险名称");
                if (!product.isEmpty()) {
                    break;
                }
            }
        }
        return create(c, body, product);
    }

    private static JsonObject first(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e != null && e.isJsonArray() && e.getAsJsonArray().size() > 0 && e.getAsJsonArray().get(0).isJsonObject()) {
            return e.getAsJsonArray().get(0).getAsJsonObject();
        }
        return null;
    }

    /** Creates the order; one that repeats a number already waiting to record stays pending until order/add/confirm. */
    private static Reply create(Call c, JsonObject body, String product) {
        JsonElement baseElement = body.get("订单基本信息");
        if (baseElement == null || !baseElement.isJsonObject()) {
            return Reply.fail(1401, "订单基本信息不能为空");
        }
        JsonObject base = baseElement.getAsJsonObject();
        String orderId = "";
        for (String key : NUMBER_KEYS) {
            orderId = Json.str(base, key).trim();
            if (!orderId.isEmpty()) {
                break;
            }
        }
        if (orderId.isEmpty()) {
            return Reply.fail(1403, "单证编号不能为空");
        }
        JsonElement applicantElement = body.get("投保人信息");
        String customer = applicantElement != null && applicantElement.isJsonObject() ? Json.str(applicantElement.getAsJsonObject(), "姓名") : "";
        return OrderHandlers.createOrReplace(OrderHandlers.orders(c.state()), c.user().username, orderId, product, customer,
                Json.obj("orderSource", "1"), sections(body));
    }

    /** The order's detail sections ({title, content:[{title, content}]}) from the form's blocks. */
    private static JsonArray sections(JsonObject body) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonObject()) {
                out.add(section(e.getKey(), e.getValue().getAsJsonObject()));
            } else if (e.getValue().isJsonArray()) {
                JsonArray a = e.getValue().getAsJsonArray();
                for (int i = 0; i < a.size(); i++) {
                    if (a.get(i).isJsonObject()) {
                        out.add(section(a.size() > 1 ? e.getKey() + (i + 1) : e.getKey(), a.get(i).getAsJsonObject()));
                    }
                }
            }
        }
        return out;
    }

    private static JsonObject section(String title, JsonObject block) {
        JsonArray content = new JsonArray();
        for (Map.Entry<String, JsonElement> f : block.entrySet()) {
            JsonElement v = f.getValue();
            String text;
            if (v.isJsonArray()) {
                StringBuilder sb = new StringBuilder();
                for (JsonElement x : v.getAsJsonArray()) {
                    sb.append(sb.length() == 0 ? "" : "、").append(x.isJsonPrimitive() ? x.getAsString() : x.toString());
                }
                text = sb.toString();
            } else {
                text = v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString();
            }
            content.add(Json.obj("title", f.getKey(), "content", text));
        }
        return Json.obj("title", title, "content", content);
    }
}
