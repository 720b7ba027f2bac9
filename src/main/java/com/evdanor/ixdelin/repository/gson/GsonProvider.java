/*
 * Lazily builds one shared Gson with fixed settings. Fields marked with FieldMarker are left out
 * of both writing and reading. Booleans are read leniently from booleans, numbers or strings, and
 * Strings go through StringTypeAdapter. getGson is the only public entry, so every caller gets the
 * same configured instance.
 */
package com.evdanor.ixdelin.repository.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.evdanor.ixdelin.common.annotation.FieldMarker;

import java.io.IOException;

public class GsonProvider {

    /**
     * Returning true for any field that carries FieldMarker makes Gson ignore that field; whole
     * classes are never skipped.
     */
    private static class ExcludeAnnotationStrategy implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes fieldAttributes) {
            return (fieldAttributes.getAnnotation(FieldMarker.class))
                    != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> aClass) {
            return false;
        }
    }

    /**
     * Registered below for both Boolean and primitive boolean. In write, the parameter named
     * reader is the JsonWriter being written to.
     */
    private static final TypeAdapter<Boolean> booleanAdapter = new TypeAdapter<Boolean>() {
        @Override
        public void write(JsonWriter reader, Boolean value) throws IOException {
            if (value == null) {
                reader.nullValue();
                return;
            }
            reader.value(value);
        }

        @Override
        public Boolean read(JsonReader reader) throws IOException {
            Boolean result;
            // Examples: true stays true; number 2 gives true and 0 gives false; the string "TRUE"
            // gives true, while "1" or "yes" give false, because parseBoolean only matches true,
            // ignoring case; JSON null gives null. Objects and arrays throw.
            JsonToken peek = reader.peek();
            switch (peek) {
                case BOOLEAN:
                    result = reader.nextBoolean();
                    break;
                case NUMBER:
                    // nextInt needs an integral value that fits in an int, so a fraction such as
                    // 1.5 makes the reader throw rather than count as non-zero.
                    result = reader.nextInt() != 0;
                    break;
                case STRING:
                    result = Boolean.parseBoolean(reader.nextString());
                    break;
                case NULL:
                    reader.nextNull();
                    result = null;
                    break;
                default:
                    throw new IllegalStateException(
                            "Expected BOOLEAN or NUMBER but was " + peek);
            }
            return result;
        }
    };

    /**
     * volatile, so a thread that sees a non-null value in the unlocked check also sees the fully
     * built Gson.
     */
    private static volatile Gson gson = null;

    public static Gson getGson() {
        // Double-checked: the outer test avoids locking once the instance is set, and the inner
        // test stops two threads that both saw null from each building one.
        if (gson == null) {
            synchronized (GsonProvider.class) {
                if (gson == null)
                    gson = new GsonBuilder().addSerializationExclusionStrategy(new ExcludeAnnotationStrategy())
                            .addDeserializationExclusionStrategy(new ExcludeAnnotationStrategy()).registerTypeAdapter(Boolean.class, booleanAdapter).registerTypeAdapter(boolean.class, booleanAdapter)
                            .registerTypeAdapter(String.class, new StringTypeAdapter()).create();
            }
        }

        return gson;
    }
}
