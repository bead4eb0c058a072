/*
 * Recursive-descent reader over a Tokenizer that turns JSON-like tokens into Java values: objects
 * become HashMaps, arrays LinkedLists, and strings and numbers stay as the token's text. Booleans
 * become Boolean and null stays null. Each method reads the token in hand with get() and moves on
 * with next(). parserValue always advances once past its value, so its caller resumes on the token
 * that follows.
 */
package cn.symedor.brivirel.easeui.domain;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Parser {
    public static Map<String, Object> parserObject(Tokenizer tokenizer) throws Exception {
        Map<String, Object> result = new HashMap<String, Object>();
        while (true) {
            Token token = tokenizer.get();
            // For {"a":1}: ObjectStart is skipped and "a" is taken as the key. The colon is
            // checked and skipped, and parserValue returns "1" and moves onto ObjectEnd, which
            // ends the loop. The calling parserValue's finally then steps past the closing brace.
            if (token.type == TokenType.ObjectEnd) {
                break;
            } else if (token.type == TokenType.ObjectStart) {
                token = tokenizer.next();
                continue;
            } else if (token.type == TokenType.Comma) {
                token = tokenizer.next();
                continue;
            }

            String name = token.value;

            token = tokenizer.next();
            if (token.type == TokenType.Colon) {
                token = tokenizer.next();
                result.put(name, parserValue(tokenizer));
            } else {
                // A key not followed by a colon aborts with a bare Exception.
                throw new Exception();
            }
        }
        return result;
    }

    public static List<Object> parserArray(Tokenizer tokenizer) throws Exception {
        List<Object> result = new LinkedList<Object>();
        while (true) {
            Token token = tokenizer.get();
            if (token.type == TokenType.ArrayEnd) {
                break;
            } else if (token.type == TokenType.ArrayStart) {
                token = tokenizer.next();
                continue;
            } else if (token.type == TokenType.Comma) {
                token = tokenizer.next();
                continue;
            }

            result.add(parserValue(tokenizer));
        }
        return result;
    }

    public static Object parserValue(Tokenizer tokenizer) throws Exception {
        Token token = tokenizer.get();
        try {
            if (token.type == TokenType.ObjectStart) {
                return parserObject(tokenizer);
            } else if (token.type == TokenType.ArrayStart) {
                return parserArray(tokenizer);
            } else if (token.type == TokenType.Boolean) {
                return Boolean.valueOf(token.value);
            } else if (token.type == TokenType.String) {
                return token.value;
            } else if (token.type == TokenType.Number) {
                // Numbers come back as their text, unconverted, so callers must parse them.
                return token.value;
            } else if (token.type == TokenType.Null) {
                return null;
            } else {
                throw new Exception("");
            }
        } finally {
            // Runs even when an exception is thrown, so the tokenizer has still advanced.
            tokenizer.next();
        }
    }
}
