/*
 * Gson adapter for String, registered in GsonProvider. It accepts any JSON primitive in a String
 * field and writes Strings back as JSON strings.
 */
package com.evdanor.ixdelin.repository.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * 将number解析为string
 **/
public class StringTypeAdapter implements JsonDeserializer, JsonSerializer<String> {

    @Override
    public String deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        // Any primitive becomes its text, e.g. 12 gives "12" and true gives "true". An object or
        // array throws, because getAsJsonPrimitive only accepts primitives.
        return json.getAsJsonPrimitive().getAsString();
    }


    @Override
    public JsonElement serialize(String src, Type typeOfSrc,
                                  JsonSerializationContext context) {
        // When called with a null String, this writes an empty string instead of JSON null.
        if (src == null)
            return new JsonPrimitive("");
        return new JsonPrimitive(src.toString());
    }
}
