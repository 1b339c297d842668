/*
 * Converts JSON text with fastjson into beans, string maps and lists of string maps. The anonymous
 * TypeReference subclasses carry the full generic target type to the parser. parseJsonStr with a
 * type code handles a response envelope: the whole object becomes a Map<String, Object>, and only
 * its "data" entry is parsed again into the shape chosen by MAP, LIST_MAP or LIST_LIST_MAP.
 */
package com.galravo.module_base.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonUtil {
    /**
     * 返回的是{key: value}类型
     */
    public static final int MAP = 0;
    /**
     * 返回{key:[{key:value,key:value},{key:value,key:value}}]
     */
    public static final int LIST_MAP = 1;
    /**
     * [[{key:value,key:value},{key:value,key:value}]]
     */
    public static final int LIST_LIST_MAP = 2;
    
    //----------------------------直接字符串映射bean----------------------------------//

    /**
     * json字符串映射为实体对象类型，col中子元素是json格式
     *
     * @param source json字符串
     * @param cls    class对象
     */
    public static <T> List<T> parseJsonStrToBean(String source, Class<T> cls) {
        // Expects a JSON array; each element is bound to cls.
        return JSON.parseArray(source, cls);
    }

    /**
     * json字符串映射为实体对象类型，col中子元素是json格式
     *
     * @param source json字符串
     * @param cls    class对象
     */
    public static List parseJsonStrToBeanList(String source, Class cls) {
        return JSON.parseArray(source, cls);
    }

    /**
     * 字符串映射为实体对象类型
     * <p>
     * col中子元素是map对象
     *
     * @param source json字符串
     */
    public static Map<String, String> parseJsonStr(String source) {
        TypeReference<Map<String, String>> strategy = new TypeReference<Map<String, String>>() {
        }; //因为parse方法是需要传递TypeReference实例的
        return JSON.parseObject(source, strategy); //将json字符串转换成泛型对象
    }

    /**
     * 字符串映射为实体对象类型
     * <p>
     * col中子元素是map对象的map
     *
     * @param source json字符串
     */
    public static ArrayList<Map<String, String>> parseJsonStrToListmap(String source) {
        TypeReference<ArrayList<Map<String, String>>> strategy = new TypeReference<ArrayList<Map<String, String>>>() {
        }; //因为parse方法是需要传递TypeReference实例的
        return JSON.parseObject(source, strategy); //将json字符串转换成泛型对象
    }

    /**
     * With isList true, the parsed list is copied without its null elements, so a null parse
     * result yields an empty list and [{"a":"1"},null] gives one map. With false, the plain
     * overload's result is returned unchanged, null included.
     */
    public static ArrayList<Map<String, String>> parseJsonStrToListmap(String source, boolean isList) {
        if (isList) {
            ArrayList<Map<String, String>> returnlist = new ArrayList<Map<String, String>>();

            TypeReference<ArrayList<Map<String, String>>> strategy = new TypeReference<ArrayList<Map<String, String>>>() {
            }; //因为parse方法是需要传递TypeReference实例的
            ArrayList<Map<String, String>> list = JSON.parseObject(source, strategy); //将json字符串转换成泛型对象
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) != null) {
                        returnlist.add(list.get(i));
                    }
                }
            }
            return returnlist;
        } else {
            return parseJsonStrToListmap(source);
        }

    }

    //----------------------------data映射bean----------------------------------//
    public static Map<String, Object> parseJsonStr(String source, int type) {
        TypeReference<Map<String, Object>> strategy = new TypeReference<Map<String, Object>>() {
        }; //因为parse方法是需要传递TypeReference实例的
        Map<String, Object> map = JSON.parseObject(source, strategy); //将json字符串转换成泛型对象
        // Assumes the top level parses to a map; a null result makes this get throw.
        Object dataStr = map.get("data");//解析data字段
        // Null or empty-string data is left untouched. Otherwise its toString text is parsed again
        // and replaces the entry; for example, with LIST_MAP, {"data":[{"a":1}]} ends with data as
        // a List of one Map<String, String>.
        if (dataStr != null && !"".equals(dataStr)) {
            // A type code other than the three constants leaves data as first parsed.
            switch (type) {
                case MAP:
                    String temp = dataStr.toString();
                    Map<String, String> resultMap = JSON.parseObject(temp,
                            new TypeReference<Map<String, String>>() {
                            });
                    map.put("data", resultMap);
                    break;
                case LIST_MAP:
                    map.put("data", JSON.parseObject(dataStr.toString(), new TypeReference<List<Map<String,
                            String>>>() {
                    }));
                    break;
                case LIST_LIST_MAP:
                    map.put("data", JSON.parseObject(dataStr.toString(), new TypeReference<List<List<Map<String,
                            String>>>>() {
                    }));
                    break;
            }
        }
        return map;
    }

}
