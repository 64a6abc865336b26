package app.calc.util;

import app.ads.ExpressionParser;

/**
 * The keypad's arithmetic: evaluates the display through ExpressionParser and tells operator keys
 * apart.
 */
public final class CalcUtils {

    private CalcUtils() {
    }

    /**
     * The value of the whole expression. Input left over after it is an error, as any other
     * character the parser does not expect.
     */
    public static double evaluate(String expression) {
        ExpressionParser parser = new ExpressionParser(expression);
        parser.nextChar();
        double result = parser.parseExpression();
        if (parser.current != -1) {
            throw new RuntimeException("Unexpected: " + (char) parser.current);
        }
        return result;
    }

    /**
     * True for the keypad's operator labels, which the parser reads as operators.
     */
    public static boolean isOperator(char c) {
        return "+-x/%^".indexOf(c) >= 0;
    }
}
