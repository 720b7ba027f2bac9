package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Reads always go straight to the delegate. Writes may switch to the adapter for the value's
 * runtime class, chosen by the rules below.
 */
final class TypeAdapterWrapper<T> extends TypeAdapter<T> {
	private final Gson gson;
	private final TypeAdapter<T> delegate;
	private final Type type;

	TypeAdapterWrapper(Gson gson, TypeAdapter<T> delegate,
			Type type) {
		this.gson = gson;
		this.delegate = delegate;
		this.type = type;
	}

	@Override
	public T read(JsonReader in) throws IOException {
		return delegate.read(in);
	}

	@Override
	public void write(JsonWriter out, T value) throws IOException {
		// Order of preference for choosing type adapters
		// First preference: a type adapter registered for the runtime type
		// Second preference: a type adapter registered for the declared type
		// Third preference: reflective type adapter for the runtime type (if
		// it is a sub class of the declared type)
		// Fourth preference: reflective type adapter for the declared type
		// For this, we simply start with the runtime type adapter and move
		// forward
		// until we find one, falling back on the current delegate in the worst
		// case.

		TypeAdapter<T> chosen = delegate;
		// Only a non-null value whose declared type is Object, a type variable or a plain Class is
		// widened to value.getClass(). Null values and parameterized types keep the declared type,
		// so the delegate writes them.
		Type runtimeType = resolveType(type, value);
		if (runtimeType != type) {
			TypeAdapter<T> runtimeTypeAdapter = (TypeAdapter<T>) gson
					.getAdapter(TypeToken.get(runtimeType));
			// A reflective runtime adapter wins only over a delegate that is also reflective. An
			// adapter registered for the declared type is never replaced by a reflective one.
			if (!(runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)
					|| delegate instanceof ReflectiveTypeAdapterFactory.Adapter) {
				chosen = runtimeTypeAdapter;
			}
		}
		chosen.write(out, value);
	}

	private Type resolveType(Type type, Object value) {
		if (value != null) {
			if (type == Object.class || type instanceof TypeVariable<?>
					|| type instanceof Class<?>) {
				type = value.getClass();
			}
		}
		return type;
	}
}
