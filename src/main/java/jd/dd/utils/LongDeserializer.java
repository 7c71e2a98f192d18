package jd.dd.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a long from a number or a numeric string; null, an empty string or text that is not a
 * number give 0 instead of failing the whole packet.
 */
public class LongDeserializer implements JsonDeserializer<Long> {
    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return 0L;
        }
        try {
            String text = json.getAsString().trim();
            if (text.isEmpty()) {
                return 0L;
            }
            if (text.contains(".")) {
                return (long) Double.parseDouble(text);
            }
            return Long.parseLong(text);
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
