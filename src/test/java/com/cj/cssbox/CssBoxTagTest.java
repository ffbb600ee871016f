/*
 * Checks that CssBoxTag's end-tag step rejects a missing, non-numeric or too-small height or width
 * with a JspException carrying an exact message.
 */
package com.cj.cssbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import javax.servlet.jsp.JspException;
import org.junit.Test;

public class CssBoxTagTest {

    /**
     * The AssertionError from fail is not a JspException, so it escapes the catch and a tag that
     * accepts the sizes fails the test.
     */
    private static void assertRejected(String height, String width, String message) {
        CssBoxTag tag = new CssBoxTag();
        tag.setHeight(height);
        tag.setWidth(width);
        try {
            tag.doEndTag();
            fail("expected: " + message);
        } catch (JspException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void heightAndWidthAreRequired() {
        assertRejected(null, "200", "cssbox: you have to set a height");
        assertRejected("100", null, "cssbox: you have to set a width");
    }

    @Test
    public void nonNumericOrSmallSizesAreRejected() {
        assertRejected("abc", "200", "cssbox: invalid height value");
        assertRejected("20", "200", "cssbox: invalid height value");
        // Height 100 passes, so the error must name the width.
        assertRejected("100", "x", "cssbox: invalid width value");
        assertRejected("100", "20", "cssbox: invalid width value");
    }
}
