package com.cj.cssbox;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import org.junit.Test;

/** Fetches the example page from the Jetty that the build starts and checks what the tags wrote. */
public class CssBoxPageIT {

    private static void assertHas(String page, String part) {
        // The full page goes into the message so a failure shows what was served.
        assertTrue("page lacks: " + part + "\n" + page, page.contains(part));
    }

    @Test
    public void examplePageDrawsBoxes() throws Exception {
        String page;
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // response; an empty body throws NoSuchElementException.
        try (InputStream in = new URL("http://localhost:8080/").openStream();
             Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            page = s.next();
        }
        // box 0: 200x100 with the default colours
        assertHas(page, ".curved0 {position:relative; width:200px; height:100px; background:#DDD; color:black;");
        assertHas(page, "color:#DDD; background:#FFF;overflow:hidden;}");
        // The corner offset is the size minus 20: 100-20=80 and 200-20=180.
        assertHas(page, "#cbr0{top:80px; left:180px;}");
        // The text area is inset 5px and is the size minus 10: 200-10=190 and 100-10=90.
        assertHas(page, "#curvedtext0 {position:absolute; top:5px; left:5px; width:190px; height:90px; color:black;}");
        assertHas(page, "<div id=\"curvedtext0\">Default colours, 42</div></div>");
        // box 1: 300x120 with its colours set
        assertHas(page, ".curved1 {position:relative; width:300px; height:120px; background:#925E3A; color:white;");
        assertHas(page, "color:#925E3A; background:yellow;overflow:hidden;}");
        assertHas(page, "#cbr1{top:100px; left:280px;}");
        assertHas(page, "width:290px; height:110px; color:navy;}");
        assertHas(page, "<div id=\"curvedtext1\">Colours set</div></div>");
        // cond="false": the body alone, no third box
        assertHas(page, "</div></div>\n\nPlain text, no box\n</body>");
        assertFalse(page.contains("curved2"));
    }
}
