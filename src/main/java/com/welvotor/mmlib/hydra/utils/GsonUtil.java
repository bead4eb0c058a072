/*
 * Provides a shared Gson that writes only @Expose fields and serializes nulls, and a JSON validity
 * check that streams through every token without building objects.
 */
package com.welvotor.mmlib.hydra.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

public class GsonUtil {

	public static Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().create();
	/**
	 * Check input string whether is a json str
	 *
	 * @param inStr
	 * @return boolean
	 */
	public static boolean isJSONValid(String inStr) {
		// Null is invalid. An IOException while reading, such as reaching end of input on an empty
		// string, also counts as invalid.
		if (inStr == null) {
			return false;
		}
		try {
			return GsonUtil.isJsonValid(inStr);
		} catch (IOException e) {
			return false;
		}
	}
	private static boolean isJsonValid(String json) throws IOException {
		return isJsonValid(new StringReader(json));
	}

	private static boolean isJsonValid(Reader jsonReader) throws IOException {
		return isJsonValid(new JsonReader(jsonReader));
	}

	private static boolean isJsonValid(JsonReader reader) throws IOException {
		try {
			while (true) {
				// peek both classifies and syntax-checks the next token, and consuming each token
				// keeps the loop moving. For {"a":[1,true]} the walk is BEGIN_OBJECT, NAME,
				// BEGIN_ARRAY, NUMBER, BOOLEAN, END_ARRAY, END_OBJECT, then END_DOCUMENT, and the
				// method returns true.
				JsonToken token = reader.peek();
				if (token == JsonToken.END_DOCUMENT || token == null) {
					break;
				}

				switch (token) {

					case BEGIN_ARRAY:
						reader.beginArray();
						break;

					case END_ARRAY:
						reader.endArray();
						break;

					case BEGIN_OBJECT:
						reader.beginObject();
						break;

					case END_OBJECT:
						reader.endObject();
						break;

					case NAME:
						reader.nextName();
						break;

					case STRING:
					case NUMBER:
					case BOOLEAN:
					case NULL:
						reader.skipValue();
						break;

					case END_DOCUMENT:
						break;

					default:
						// This should never happen!
						throw new AssertionError(token);
				}
			}
			return true;
		} catch (MalformedJsonException ex) {
			return false;
		}
	}
}
