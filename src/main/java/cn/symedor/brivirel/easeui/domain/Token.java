package cn.symedor.brivirel.easeui.domain;

/**
 * One token of JSON text: its kind and its text (the unescaped text of a string, the digits of a number).
 */
public class Token {
    public final TokenType type;
    public final String value;

    Token(TokenType type, String value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public String toString() {
        return type + (value == null ? "" : "(" + value + ")");
    }
}
