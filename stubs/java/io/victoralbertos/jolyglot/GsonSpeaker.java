// Stands in for io.victoralbertos.jolyglot:gson GsonSpeaker (Jolyglot's Gson adapter used by RxCache),
// which no registry here serves. Only what DataRepository and the RxCache stand-in use.
package io.victoralbertos.jolyglot;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;

public class GsonSpeaker {

    private final Gson gson;

    public GsonSpeaker(Gson gson) {
        this.gson = gson;
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(File file, Type typeOfT) throws IOException {
        Reader reader = new FileReader(file);
        try {
            return gson.fromJson(reader, typeOfT);
        } finally {
            reader.close();
        }
    }
}
