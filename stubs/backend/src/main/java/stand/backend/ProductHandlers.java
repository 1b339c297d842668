// Backend stand-in: insurance products (product/hand/list/v2) and the profession tree (system/profession/list).
package stand.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class ProductHandlers {
    private ProductHandlers() {
    }

    static void register(BackendServer s) {
        s.post("product/hand/list/v2", ProductHandlers::products);
        s.post("system/profession/list", ProductHandlers::professions);
    }

    /** One product. */
    public static final class Product {
        public final String productCode;
        public final String productName;
        public final int productType;
        public final String productTypeName;
        /** 1 new policy, 2 policy change (保全). */
        public final int insureType;
        /** Sales terminal the product is sold through. */
        public final int riskType;
        /** Whether it has quota online. */
        public final boolean quotaAvailable;

        public Product(String productCode, String productName, int productType, String productTypeName, int insureType,
                       int riskType, boolean quotaAvailable) {
            this.productCode = productCode;
            this.productName = productName;
            this.productType = productType;
            this.productTypeName = productTypeName;
            this.insureType = insureType;
            this.riskType = riskType;
            this.quotaAvailable = quotaAvailable;
        }
    }

    /** Products and professions on offer. */
    public static final class Catalog {
        public final List<Product> products = new ArrayList<>();
        /** {code, desc, children} four levels deep. */
        public final JsonArray professions = new JsonArray();

        Catalog() {
            String[] types = {"", "寿险", "年金险", "健康险", "意外险"};
            String[][] names = {
                    {"康宁终身保险", "福满堂两全保险", "金玉满堂终身寿险", "如意定期寿险"},
                    {"鑫享年金保险", "添福养老年金保险", "常青藤年金保险"},
                    {"安康医疗保险", "守护重大疾病保险", "e康住院医疗保险", "倍护防癌保险"},
                    {"畅行意外伤害保险", "护身符意外保险"},
            };
            int n = 0;
            for (int t = 1; t <= 4; t++) {
                for (String name : names[t - 1]) {
                    n++;
                    products.add(new Product(String.format("PR%04d", n), name, t, types[t], n % 3 == 0 ? 2 : 1, 1 + n % 2, n % 4 != 0));
                }
            }
            String[][][] tree = {
                    {{"01", "国家机关、党群组织、企事业单位负责人"}, {"0101", "国家机关负责人"}, {"0102", "企业负责人"}},
                    {{"02", "专业技术人员"}, {"0201", "工程技术人员"}, {"0202", "卫生专业技术人员"}},
                    {{"03", "商业、服务业人员"}, {"0301", "购销人员"}, {"0302", "餐饮服务人员"}},
            };
            for (String[][] first : tree) {
                JsonArray seconds = new JsonArray();
                for (int i = 1; i < first.length; i++) {
                    JsonArray thirds = new JsonArray();
                    for (int j = 1; j <= 2; j++) {
                        String thirdCode = first[i][0] + "0" + j;
                        JsonArray lasts = new JsonArray();
                        for (int k = 1; k <= 2; k++) {
                            lasts.add(node(thirdCode + "0" + k, first[i][1] + "（" + j + "类" + k + "级）", null));
                        }
                        thirds.add(node(thirdCode, first[i][1] + "（" + j + "类）", lasts));
                    }
                    seconds.add(node(first[i][0], first[i][1], thirds));
                }
                professions.add(node(first[0][0], first[0][1], seconds));
            }
        }

        private static JsonObject node(String code, String desc, JsonArray children) {
            return Json.obj("code", code, "desc", desc, "children", children == null ? new JsonArray() : children);
        }
    }

    public static Catalog catalog(BackendState state) {
        return state.area(Catalog.class, Catalog::new);
    }

    /** {perpage, page, productType, insureType, riskType[, quotaAvailable]}; 0 means any type. */
    static Reply products(Call c) {
        long perPage = Math.max(1, c.num("perpage", 10));
        long page = Math.max(1, c.num("page", 1));
        long productType = c.num("productType", 0);
        long insureType = c.num("insureType", 0);
        long riskType = c.num("riskType", 0);
        boolean onlyOnline = c.num("quotaAvailable", 0) == 1;
        List<Product> matching = new ArrayList<>();
        for (Product p : catalog(c.state()).products) {
            if ((productType == 0 || p.productType == productType) && (insureType == 0 || p.insureType == insureType)
                    && (riskType == 0 || p.riskType == riskType) && (!onlyOnline || p.quotaAvailable)) {
                matching.add(p);
            }
        }
        JsonArray items = new JsonArray();
        for (long i = (page - 1) * perPage; i < Math.min(matching.size(), page * perPage); i++) {
            Product p = matching.get((int) i);
            items.add(Json.obj("productCode", p.productCode, "productType", p.productType, "productName", p.productName,
                    "productTypeName", p.productTypeName));
        }
        return Reply.ok(Json.obj("totalCount", matching.size(), "productInfoList", items));
    }

    static Reply professions(Call c) {
        return Reply.ok(catalog(c.state()).professions.deepCopy());
    }
}
