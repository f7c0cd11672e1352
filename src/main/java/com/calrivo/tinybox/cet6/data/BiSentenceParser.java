/*
 * Parses a JSON array string with Gson into a list of bilingual sentence entities for the sentence
 * widget, mapping one entity per array element.
 */
package com.calrivo.tinybox.cet6.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.calrivo.widget.BiSentenceView;

import java.util.ArrayList;
import java.util.List;

public class BiSentenceParser {
    public static List<BiSentenceView.BiEntity> parseBiSentences(String data) {
        // Null or empty input returns null, not an empty list, so callers must check for null.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        List<BiSentenceView.BiEntity> biSentences = new ArrayList<>();
        try {
            JsonElement element = parser.parse(data);
            JsonArray array = element.isJsonArray() ? element.getAsJsonArray() : null;
            for (JsonElement ele : array) {
                biSentences.add(gson.fromJson(ele, BiSentenceView.BiEntity.class));
            }
        } catch (Exception e) {
            // Any parse or mapping failure, including a top-level value that is not an array,
            // returns null instead of a partial list.
            biSentences = null;
        }
        return biSentences;
    }

}
