package com.cj.cssbox;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * CssBoxTag.java
 *
 * Create a nice box in your page
 * This tag is a 100% CSS solution.
 * The rounded corners are two absolute manipulated <div>s (like <div> bullets).
 * Every box on a page gets its own numbered set of css classes and ids.
 */
public class CssBoxTag extends BodyTagSupport {

    // static defaults
    private static final String DEFAULT_BOXBACKGROUND = "#DDD";
    private static final String DEFAULT_CORNERBACKGROUND = "#FFF";
    private static final String DEFAULT_BOXCOLOR = "black";
    private static final String DEFAULT_TEXTCOLOR = "black";
    private static final String CSSBOXTAG = "cssbxcj2005";

    // instance fields
    private String height = null;
    private String width = null;
    private String boxBackground = null;
    private String cornerBackground = null;
    private String boxColor = null;
    private boolean cond = true;
    private String textColor = null;
    // collected body content of the tag
    private String sBody = null;

    /**
     * Create a box depending this boolean
     *
     * @param x true or false
     */
    public void setCond(boolean x) {
        cond = x;
    }

    public boolean getCond() {
        return cond;
    }

    public String getHeight() {
        return height;
    }

    /**
     * Height cannot be lower or equal to 20
     *
     * @param height i.e. 100
     */
    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    /**
     * Width cannot be lower or equal to 20
     *
     * @param width
     */
    public void setWidth(String width) {
        this.width = width;
    }
    /**
     * Give the background color of the box
     *
     * @param backBox i.e. "#925E3A" (LightBrown)
     */
    public void setBoxBackground(String backBox) {
        this.boxBackground = backBox;
    }

    public String getBoxBackground() {
        return boxBackground;
    }

    /**
     * Give the background color of the curved corner
     *
     * @param cornerBack i.e. "YELLOW"
     */
    public void setCornerBackground(String cornerBack) {
        this.cornerBackground = cornerBack;
    }

    public String getCornerBackground() {
        return cornerBackground;
    }

    public void setBoxColor(String boxColor) {
        this.boxColor = boxColor;
    }

    public String getBoxColor() {
        return boxColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTextColor() {
        return textColor;
    }

    /**
     * Collects the content of the BodyContent and clears it,
     * so the body is not written out directly.
     */
    public int doAfterBody() throws JspException {
        BodyContent bodyData = getBodyContent();
        if (bodyData != null) {
            // read the body content data
            sBody = bodyData.getString();
            // Make the BodyContent 'empty'.
            // This is not the out stream from the jsp.
            // The content (writing progress of the tag) will be
            // dropped when we clear this.
            bodyData.clearBody();
        }
        // The body is evaluated once and its output is kept in sBody, not written directly.
        return SKIP_BODY;
    }

    public int doEndTag() throws JspException {
        StringBuffer sb = new StringBuffer("");
        // With no body, an empty box is still drawn.
        if (sBody == null)
            sBody = "";
        int iUsed = 0;
        if (cond) {
            // the parameters of this tag
            // must be checked
            if (height == null)
                throw new JspException("cssbox: you have to set a height");
            if (width == null)
                throw new JspException("cssbox: you have to set a width");
            int iHeight = 0;
            int iWidth = 0;
            try
            {
                iHeight = Integer.parseInt(height);
                // Values of 20 or less are rejected because the corner divs are 20px squares
                // placed at height - 20 and width - 20.
                if (iHeight <= 20)
                    throw new JspException("cssbox: invalid height value");
            }
            catch(Exception e) {
                // The JspException thrown above for a small value is caught here too, so a
                // non-numeric value and a value of 20 or less give the same message.
                throw new JspException("cssbox: invalid height value");
            }
            try
            {
                iWidth = Integer.parseInt(width);
                if (iWidth <= 20)
                    throw new JspException("cssbox: invalid width value");
            }
            catch(Exception e) {
                throw new JspException("cssbox: invalid width value");
            }
            // if not set, take our defaults
            if (boxBackground == null)
                boxBackground = DEFAULT_BOXBACKGROUND;
            if (cornerBackground == null)
                cornerBackground = DEFAULT_CORNERBACKGROUND;
            if (boxColor == null)
                boxColor = DEFAULT_BOXCOLOR;
            if (textColor == null)
                textColor = DEFAULT_TEXTCOLOR;
            // Here we get the internal number that is used on creating
            // this curved graphics
            Integer num = (Integer)pageContext.getAttribute(CSSBOXTAG);
            if (num == null)
                iUsed = 0;
            else
                iUsed = num.intValue();
            // Append the css .curved & style
            sb.append(getCommons(iHeight, iWidth, iUsed));
            // set the new value to the page scope
            pageContext.setAttribute(CSSBOXTAG, new Integer(iUsed + 1));
            // html: the box divs
            sb.append("<div class=\"curved" + iUsed);
            sb.append("\">\n");
            sb.append("<div id=\"ctl" + iUsed);
            sb.append("\"><div id=\"qtl" + iUsed);
            sb.append("\">&bull;</div></div>\n");
            sb.append("<div id=\"cbl" + iUsed);
            sb.append("\"><div id=\"qbl" + iUsed);
            sb.append("\">&bull;</div></div>\n");
            sb.append("<div id=\"ctr" + iUsed);
            sb.append("\"><div id=\"qtr" + iUsed);
            sb.append("\">&bull;</div></div>\n");
            sb.append("<div id=\"cbr" + iUsed);
            sb.append("\"><div id=\"qbr" + iUsed);
            sb.append("\">&bull;</div></div>\n");
            sb.append("<div id=\"curvedtext" + iUsed);
            sb.append("\">");
            // here goes the body content
            sb.append(sBody);
            sb.append("</div></div>\n");
        }
        else {
            // normal text
            sb.append(sBody);
        }
        try{
            pageContext.getOut().write(sb.toString());
        }
        catch(Exception ioe) {
            throw new JspException("Could not write data " + ioe.toString());
        }
        // Clears per-use state, including the defaults filled in above, so the next use of this
        // handler starts fresh.
        dropData();
        // continue evaluating the rest of the page
        return EVAL_PAGE;
    }

    @Override
    public void release() {
        dropData();
        super.release();
    }

    /**
     * Restores every field to its initial value; cond goes back to true.
     */
    private void dropData() {
        height = null;
        width = null;
        boxBackground = null;
        cornerBackground = null;
        boxColor = null;
        textColor = null;
        cond = true;
        sBody = null;
    }

    private String getCommons(int iHeight, int iWidth, int iUsed) {
        StringBuffer sb = new StringBuffer("");
        sb.append("\n<style type=\"text/css\">\n");
        sb.append(".curved" + iUsed);
        sb.append(" {position:relative; width:");
        sb.append(iWidth + "px; height:");
        sb.append(iHeight + "px; background:");
        sb.append(boxBackground);
        sb.append("; color:");
        sb.append(boxColor);
        sb.append("; margin:5em 0;}\n");
        sb.append("#ctl" + iUsed);
        sb.append(", #cbl" + iUsed);
        sb.append(", #ctr" + iUsed);
        sb.append(", #cbr" + iUsed);
        // Each corner is a 20x20 clipped square in the corner color, and the bullet inside is
        // drawn in the box color, so only part of its curve shows.
        sb.append(" {position:absolute; width:20px; height:20px; color:");
        sb.append(boxBackground);
        sb.append("; background:");
        sb.append(cornerBackground);
        sb.append(";overflow:hidden;}\n");
        sb.append("#ctl" + iUsed);
        sb.append("{top:0px; left:0px;}\n");
        sb.append("#cbl" + iUsed);
        sb.append("{top:");
        // The bottom corners sit 20px above the box's bottom edge; with height 100 they get
        // top:80px.
        sb.append((iHeight - 20) + "px; left:0px;}\n");
        sb.append("#ctr" + iUsed);
        sb.append("{top:0px; left:");
        // The right corners sit 20px in from the right edge; with width 200 they get left:180px.
        sb.append((iWidth - 20) + "px;}\n");
        sb.append("#cbr" + iUsed);
        sb.append("{top:");
        sb.append((iHeight - 20) + "px; left:");
        sb.append((iWidth - 20) + "px;}\n");
        sb.append("#qtl" + iUsed);
        sb.append(", #qtr" + iUsed);
        sb.append(", #qbl" + iUsed);
        sb.append(", #qbr" + iUsed);
        // The 140px bullet is larger than its 20px corner, and the left and top offsets below move
        // it so a different part of its curve shows in each corner.
        sb.append(" {position:absolute; font-size:");
        sb.append("140px; font-family:arial; color:");
        sb.append(boxBackground);
        sb.append(";line-height:40px;}\n");
        sb.append("#qtl" + iUsed);
        sb.append(" {left:-8px;}\n");
        sb.append("#qtr" + iUsed);
        sb.append(" {left:-22px;}\n");
        sb.append("#qbl" + iUsed);
        sb.append(" {left:-8px; top:-15px;}\n");
        sb.append("#qbr" + iUsed);
        sb.append(" {left:-22px; top:-15px;}\n");
        sb.append("#curvedtext" + iUsed);
        sb.append(" {position:absolute; top:5px; left:5px; width:");
        // The text area is inset 5px on each side; a 200x100 box gives a 190x90 text area.
        sb.append((iWidth - 10) + "px; height:");
        sb.append((iHeight - 10) + "px; color:");
        sb.append(textColor);
        sb.append(";}\n");
        sb.append("</style>\n");
        return sb.toString();
    }
}
