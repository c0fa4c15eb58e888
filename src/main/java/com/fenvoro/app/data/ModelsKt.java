package com.fenvoro.app.data;

import L2.w_2;
import L2.z_2;

import V0.g_2;

import X2.c_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ModelsKt {
    /** Parses a paged response: items from "data" mapped by f (nulls dropped), paging from "meta". */
    public static final <T> Paged<T> paged(JSONObject j, c_2 f) {
        JSONObject meta = j.optJSONObject("meta");
        // Without "meta", paging falls back to page 1 of 1 with total 0.
        if (meta == null) {
            meta = new JSONObject();
        }
        JSONArray arr = j.optJSONArray("data");
        List data;
        if (arr == null) {
            data = w_2.d;
        } else {
            Iterable indices = g_2.Q(0, arr.length());
            ArrayList items = new ArrayList();
            Iterator iterator = indices.iterator();
            while (iterator.hasNext()) {
                // Elements that are not objects, and items the mapper returns null for, are
                // dropped. The list can therefore be shorter than the array, and "total" is not
                // recounted.
                JSONObject element = arr.optJSONObject(((z_2) iterator).a());
                Object obj = element != null ? f.invoke(element) : null;
                if (obj != null) {
                    items.add(obj);
                }
            }
            data = items;
        }
        return new Paged(data,
                meta.optInt("page", 1),
                meta.optInt("pages", 1),
                meta.optInt("total", 0));
    }
}
