package com.selrono.app.baselibrary.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gson helpers. A String source is parsed as JSON text; any other object (a JsonElement, a map)
 * is converted through the JSON tree. A null source gives null.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    private static JsonElement tree(Object src) {
        if (src instanceof String) {
            return JsonParser.parseString((String) src);
        }
        return gson.toJsonTree(src);
    }

    public static String GsonToString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T GsonToBean(Object src, Class<T> cls) {
        if (src == null) {
            return null;
        }
        return gson.fromJson(tree(src), cls);
    }

    /**
     * Always an ArrayList of real T elements; empty for a null source.
     */
    public static <T> List<T> GsonToList(Object src, Class<T> cls) {
        if (src == null) {
            return new ArrayList<>();
        }
        List<T> list = gson.fromJson(tree(src), TypeToken.getParameterized(ArrayList.class, cls).getType());
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * Top-level object to a map (in file order) of key to the JSON text of each member.
     */
    public static Map<String, String> GsonToMaps(String json) {
        Map<String, String> map = new LinkedHashMap<>();
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            map.put(entry.getKey(), entry.getValue().toString());
        }
        return map;
    }

    public static Map<String, String> newGsonToMap(String json) {
        return GsonToMaps(json);
    }
}
