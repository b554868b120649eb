package expression;

/**
 * Parses the calculator sheet's expression: decimal numbers joined by + and -, an optional leading
 * -, and an optional trailing "=" that ends it. Anything else throws IllegalArgumentException (or
 * NumberFormatException for a malformed number).
 */
public final class ExpressionParser {
    public final String text;
    private double value;

    public ExpressionParser(String text) {
        this.text = text;
    }

    public final ExpressionParser parse() {
        String body = text.endsWith("=") ? text.substring(0, text.length() - 1) : text;
        double sum = 0;
        int sign = 1;
        int pos = 0;
        if (body.startsWith("-")) {
            sign = -1;
            pos = 1;
        }
        while (true) {
            int start = pos;
            while (pos < body.length() && (Character.isDigit(body.charAt(pos)) || body.charAt(pos) == '.')) {
                pos++;
            }
            if (start == pos) {
                throw new IllegalArgumentException("Number expected at " + start + " in " + text);
            }
            sum += sign * Double.parseDouble(body.substring(start, pos));
            if (pos == body.length()) {
                break;
            }
            char op = body.charAt(pos++);
            if (op != '+' && op != '-') {
                throw new IllegalArgumentException("Unexpected '" + op + "' in " + text);
            }
            sign = op == '+' ? 1 : -1;
        }
        value = sum;
        return this;
    }

    public final double evaluate() {
        return value;
    }
}
