/*
 * Each test parses text with one shared Calculator and evaluates it against a Variables set
 * rebuilt before every test. The tests then check values, operator grouping, the built-in
 * functions, which expressions count as constant, and the exceptions that malformed input raises.
 */
package com.fennetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The expression language, parsed by Calculator and evaluated against Variables.
 */
public class CalculatorTest {
    private final Calculator calculator = new Calculator();
    private Variables variables;

    @Before
    public void setUp() {
        variables = new Variables();
        // w is set with the last argument true and time with false; only expressions that read w
        // alone come out constant below.
        variables.set("w", 10f, true);
        variables.set("time", 2f, false);
    }

    private float eval(String text) {
        // parse also gets the variables, and isConstant below depends on what they held at parse
        // time.
        return calculator.parse(text, variables).evaluate(variables);
    }

    @Test
    public void precedenceAndLeftAssociativity() {
        assertEquals(7f, eval("1+2*3"), 0f);
        assertEquals(9f, eval("(1+2)*3"), 0f);
        // Left grouping gives (8/2)/2 = 2; grouping from the right would give 8/(2/2) = 8.
        assertEquals(2f, eval("8/2/2"), 0f);
        // Left grouping gives (8-2)-2 = 4; grouping from the right would give 8-(2-2) = 8.
        assertEquals(4f, eval("8-2-2"), 0f);
        assertEquals(70f, eval("2*(3+4)*5"), 0f);
    }

    @Test
    public void functions() {
        assertEquals(6f, eval("min(3,2)+max(1,4)"), 0f);
        assertEquals(3f, eval("7%4"), 0f);
        // A nonzero first argument selects the second value and zero selects the third.
        assertEquals(2f, eval("test(1,2,3)"), 0f);
        assertEquals(3f, eval("test(0,2,3)"), 0f);
        assertEquals(1f, eval("sin(0)+cos(0)"), 1e-6f);
        assertEquals(1f, eval("triangle(0.5,1)"), 1e-6f);
        assertEquals(0.25f, eval("saw(1.25,1)"), 1e-6f);
        assertEquals(0f, eval("elasticOut(0,1)"), 1e-6f);
        // The result is only near 1 at input 5, hence the looser tolerance.
        assertEquals(1f, eval("elasticOut(5,1)"), 1e-3f);
    }

    @Test
    public void variablesAndConstness() {
        Expression constant = calculator.parse("w*2", variables);
        assertEquals(20f, constant.evaluate(variables), 0f);
        assertTrue(constant.isConstant());

        Expression changing = calculator.parse("w+time", variables);
        assertFalse(changing.isConstant());
        // The value is set after parsing, and evaluation reads the new one: 10 + 5 = 15.
        variables.set("time", 5f, false);
        assertEquals(15f, changing.evaluate(variables), 0f);

        // A stored constant value keeps expressions that read it constant.
        assertEquals(30f, calculator.parse("w*3", variables).evaluateAs("h", variables), 0f);
        assertTrue(calculator.parse("h+1", variables).isConstant());
        // A name that was never set is not treated as constant.
        assertFalse(calculator.parse("undefined+1", variables).isConstant());

        // Constant setters run at once, the others wait in the runner list.
        List<Runnable> runners = new ArrayList<Runnable>();
        // A one-element array lets the lambda bump a counter captured from this method.
        final int[] runs = new int[1];
        Runnable setter = () -> runs[0]++;
        Variables.schedule(runners, constant, setter);
        Variables.schedule(runners, changing, setter);
        assertEquals(1, runs[0]);
        // Each schedule call either ran the setter or queued it, giving one run and one queued
        // runner.
        assertEquals(1, runners.size());
    }

    @Test(expected = EmptyStackException.class)
    public void missingOperandFails() {
        eval("1+");
    }

    @Test(expected = EmptyStackException.class)
    public void unbalancedParenthesisFails() {
        eval("1+2)");
    }

    @Test(expected = ClassCastException.class)
    public void unknownVariableFails() {
        // An unknown name surfaces as ClassCastException, not as a dedicated error.
        eval("unknown+1");
    }
}
