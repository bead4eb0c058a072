package cn.symedor.brivirel.easeui.domain;

/**
 * Splits JSON text into tokens for Parser. get() is the current token (the first one before any next()),
 * next() moves on and answers the new current token, null past the end of the text.
 */
public class Tokenizer {
    private final String text;
    private int pos;
    private Token current;
    private boolean started;

    public Tokenizer(String text) {
        this.text = text == null ? "" : text;
    }

    public Token get() throws Exception {
        if (!started) {
            started = true;
            current = read();
        }
        return current;
    }

    public Token next() throws Exception {
        if (!started) {
            get();
        }
        current = read();
        return current;
    }

    private Token read() throws Exception {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
        if (pos >= text.length()) {
            return null;
        }
        char c = text.charAt(pos);
        switch (c) {
            case '{':
                pos++;
                return new Token(TokenType.ObjectStart, "{");
            case '}':
                pos++;
                return new Token(TokenType.ObjectEnd, "}");
            case '[':
                pos++;
                return new Token(TokenType.ArrayStart, "[");
            case ']':
                pos++;
                return new Token(TokenType.ArrayEnd, "]");
            case ',':
                pos++;
                return new Token(TokenType.Comma, ",");
            case ':':
                pos++;
                return new Token(TokenType.Colon, ":");
            case '"':
                return new Token(TokenType.String, readString());
            default:
                break;
        }
        if (text.startsWith("true", pos) || text.startsWith("false", pos)) {
            String word = text.startsWith("true", pos) ? "true" : "false";
            pos += word.length();
            return new Token(TokenType.Boolean, word);
        }
        if (text.startsWith("null", pos)) {
            pos += 4;
            return new Token(TokenType.Null, null);
        }
        if (c == '-' || Character.isDigit(c)) {
            int start = pos;
            pos++;
            while (pos < text.length() && "0123456789.eE+-".indexOf(text.charAt(pos)) >= 0) {
                pos++;
            }
            return new Token(TokenType.Number, text.substring(start, pos));
        }
        throw new Exception("unexpected character '" + c + "' at " + pos);
    }

    private String readString() throws Exception {
        StringBuilder out = new StringBuilder();
        pos++;
        while (pos < text.length()) {
            char c = text.charAt(pos++);
            if (c == '"') {
                return out.toString();
            }
            if (c != '\\') {
                out.append(c);
                continue;
            }
            if (pos >= text.length()) {
                break;
            }
            char e = text.charAt(pos++);
            switch (e) {
                case 'n':
                    out.append('\n');
                    break;
                case 't':
                    out.append('\t');
                    break;
                case 'r':
                    out.append('\r');
                    break;
                case 'b':
                    out.append('\b');
                    break;
                case 'f':
                    out.append('\f');
                    break;
                case 'u':
                    if (pos + 4 > text.length()) {
                        throw new Exception("broken \\u escape at " + pos);
                    }
                    out.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                    pos += 4;
                    break;
                default:
                    out.append(e);
                    break;
            }
        }
        throw new Exception("unterminated string");
    }
}
