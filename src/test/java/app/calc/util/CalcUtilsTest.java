/*
 * Checks CalcUtils.evaluate against expected values and error messages. The exact comparisons use
 * a delta of 0 because each expected result is representable in a double, while sin(30) needs a
 * tolerance.
 */
package app.calc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class CalcUtilsTest {

    @Test
    public void precedenceAndLeftAssociativity() {
        assertEquals(14.0, CalcUtils.evaluate("2+3x4"), 0);
        assertEquals(3.0, CalcUtils.evaluate("8-3-2"), 0);
        assertEquals(1.0, CalcUtils.evaluate("8/4/2"), 0);
    }

    @Test
    public void powerIsRightAssociativeAndTighterThanUnaryMinus() {
        // 2^3^2 is read as 2^(3^2) = 2^9 = 512, not 8^2 = 64, and -2^2 is -(2^2) = -4.
        assertEquals(512.0, CalcUtils.evaluate("2^3^2"), 0);
        assertEquals(-4.0, CalcUtils.evaluate("-2^2"), 0);
    }

    @Test
    public void moduloIsFloored() {
        // Floored modulo gives -7 = 3 × (-3) + 2, so the result is 2, where Java's % would give
        // -1.
        assertEquals(2.0, CalcUtils.evaluate("-7%3"), 0);
    }

    @Test
    public void functionsTakeDegreesWithOrWithoutParentheses() {
        assertEquals(4.0, CalcUtils.evaluate("sqrt 16"), 0);
        assertEquals(0.5, CalcUtils.evaluate("sin(30)"), 1e-12);
    }

    @Test
    public void aMissingClosingParenthesisIsAccepted() {
        // End of input closes the open parenthesis, so the value is 2 × 3 = 6.
        assertEquals(6.0, CalcUtils.evaluate("2x(1+2"), 0);
    }

    @Test
    public void errorsNameWhatWasNotUnderstood() {
        assertEquals("Unknown function: log", assertThrows(RuntimeException.class, () -> CalcUtils.evaluate("log 2")).getMessage());
        assertEquals("Unexpected: *", assertThrows(RuntimeException.class, () -> CalcUtils.evaluate("2+*3")).getMessage());
        // The parse stops at ')' and evaluate's leftover check reports that character.
        assertEquals("Unexpected: )", assertThrows(RuntimeException.class, () -> CalcUtils.evaluate("2)3")).getMessage());
    }
}
