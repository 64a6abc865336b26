/*
 * Evaluates an arithmetic expression string to a double by recursive descent, one character at a
 * time. parseExpression handles + and -, parseTerm handles x, / and %, and parseFactor handles
 * signs, parentheses, numbers, named functions and ^. Each level calls the next for its operands.
 * pos and current are the shared cursor, and current is -1 past the end; since pos starts at -1
 * and current at 0, one nextChar call is needed before parsing.
 */
package app.ads;

/**
 * Recursive descent parser for calculator expressions.
 */
public final class ExpressionParser {
    public int pos = -1, current;
    public final String input;

    public ExpressionParser(String str) {
        this.input = str;
    }

    public void nextChar() {
        current = (++pos < input.length()) ? input.charAt(pos) : -1;
    }

    /**
     * Spaces are skipped before comparing, so they are allowed between tokens but not inside a
     * number or a function name.
     */
    public boolean eat(int charToEat) {
        while (current == ' ') nextChar();
        if (current == charToEat) {
            nextChar();
            return true;
        }
        return false;
    }

    public double parseExpression() {
        double x = parseTerm();
        for (; ; ) {
            if (eat('+')) x += parseTerm();
            else if (eat('-')) x -= parseTerm();
            else return x;
        }
    }

    public double parseTerm() {
        double x = parseFactor();
        for (; ; ) {
            if (eat('x')) x *= parseFactor();
            else if (eat('/')) x /= parseFactor();
            else if (eat('%')) {
                // Floored modulo, where the result takes the divisor's sign: -7 % 3 gives -7 -
                // floor(-2.33)*3 = -7 + 9 = 2.
                double divisor = parseFactor();
                double difference = Math.floor(x / divisor);
                x -= difference * divisor;
            } else return x;
        }
    }

    public double parseFactor() {
        if (eat('+')) return parseFactor(); // unary plus
        if (eat('-')) return -parseFactor(); // unary minus

        double x;
        int startPos = pos;
        if (eat('(')) { // parentheses
            x = parseExpression();
            eat(')');
        } else if ((current >= '0' && current <= '9') || current == '.') { // numbers
            while ((current >= '0' && current <= '9') || current == '.') nextChar();
            x = Double.parseDouble(input.substring(startPos, pos));
        } else if (current >= 'a' && current <= 'z') { // functions
            while (current >= 'a' && current <= 'z') nextChar();
            String func = input.substring(startPos, pos);
            x = parseFactor();
            if (func.equals("sqrt")) x = Math.sqrt(x);
            else if (func.equals("sin")) x = Math.sin(Math.toRadians(x));
            else if (func.equals("cos")) x = Math.cos(Math.toRadians(x));
            else if (func.equals("tan")) x = Math.tan(Math.toRadians(x));
            else throw new RuntimeException("Unknown function: " + func);
        } else {
            throw new RuntimeException("Unexpected: " + (char) current);
        }

        // The exponent is read through parseFactor, so it groups to the right: 2^3^2 is 2^9 = 512.
        // Unary minus wraps it, so -2^2 gives -4.
        if (eat('^')) x = Math.pow(x, parseFactor()); // exponentiation

        return x;
    }
}
