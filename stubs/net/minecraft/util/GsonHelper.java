// Stand-in for Minecraft's GsonHelper, on Gson.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.Reader;

public class GsonHelper {

    public static JsonObject parse(Reader reader) {
        // Gson's parseReader reads leniently, where Minecraft's GsonHelper parses strictly.
        return JsonParser.parseReader(reader).getAsJsonObject();
    }

    public static int getAsInt(JsonObject json, String key, int fallback) {
        JsonElement value = json.get(key);
        if (value != null && !(value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber())) {
            throw new JsonSyntaxException(key + " is not a number");
        }
        return value == null ? fallback : value.getAsInt();
    }
}
