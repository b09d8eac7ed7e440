/*
 * Checks how MSGLabels reads values from the Settings bundles: a colour key gives an RGB Color, a
 * font key gives a name, style and size, and a missing key throws MissingResourceException. It
 * also checks the end-time rule in isValid.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.util.MissingResourceException;

/**
 * The forms MSGLabels reads from the Settings bundles, and the end-time rule.
 */
public class MSGLabelsTest {

    @org.junit.Test
    public void coloursAndFontStylesAreParsed() {
        MSGLabels test = new MSGLabels("Settings.Test");
        // Settings.Test is the bundle whose jButton1 keys are read here.
        assertEquals(new Color(153, 160, 186), test.getColor("jButton1.background"));
        Font bold = test.getFont("jButton1.font");
        assertEquals("SansSerif", bold.getName());
        assertEquals(Font.BOLD, bold.getStyle());
        assertEquals(12, bold.getSize());
        // A second bundle covers the italic and plain styles, which Settings.Test does not
        // exercise.
        MSGLabels window = new MSGLabels("Settings.MockTest");
        assertEquals(Font.ITALIC, window.getFont("jLabel1.font").getStyle());
        assertEquals(Font.PLAIN, window.getFont("jTree1.font").getStyle());
    }

    @org.junit.Test(expected = MissingResourceException.class)
    public void missingKeyThrows() {
        new MSGLabels("Settings.Test").getColor("no.such.key");
    }

    @org.junit.Test
    public void endTimeNeedsHoursMinutesSecondsInRangeAndAmOrPm() {
        MSGLabels test = new MSGLabels("Settings.Test");
        assertTrue(test.isValid("23:59:59 PM"));
        assertTrue(test.isValid("0:00:00 AM"));
        // The hour must be 0 to 23 even with a suffix, so 23:59:59 PM passes and 24 fails.
        assertFalse(test.isValid("24:00:00 PM"));
        assertFalse(test.isValid("12:60:00 PM"));
        assertFalse(test.isValid("12:00:60 PM"));
        assertFalse(test.isValid("12:00:00 XM"));
        // Two fields are not enough; all three fields are required.
        assertFalse(test.isValid("12:00 PM"));
        // This is the placeholder that TestTest sees put back into the end-time field, and it must
        // itself count as invalid.
        assertFalse(test.isValid("HH:MM:SS AM/PM "));
    }
}
