import java.awt.Color;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

class MSGLabels {

    private ResourceBundle resource;

    /**
     * baseName is a bundle base name such as "Settings.MockTest". Every getter below throws
     * MissingResourceException when its key is absent.
     */
    MSGLabels(String baseName) {
        resource = ResourceBundle.getBundle(baseName);
    }

    /**
     * Reads a value of the form "r,g,b", e.g. "153,160,186" gives Color(153,160,186). Each comma
     * is turned into ':' once it is used, so the next indexOf(",") finds the following comma. A
     * value outside 0-255 makes the Color constructor throw.
     */
    public Color getColor(String label) {

        String temp = resource.getString(label);
        int tempR = 0, tempG = 0, tempB = 0;
        tempR = Integer.parseInt(temp.substring(0, temp.indexOf(",")));                                                                        //extracts the color values and sets them
        temp = temp.replaceFirst(",", ":");                                                                                                              //into the variables tempR,tempG,tempB
        tempG = Integer.parseInt(temp.substring(temp.indexOf(":") + 1, temp.indexOf(",")));
        temp = temp.replaceFirst(",", ":");
        tempB = Integer.parseInt(temp.substring(temp.lastIndexOf(":") + 1));
        return new Color(tempR, tempG, tempB);
    }

    /**
     * Accepts "HH:MM:SS AM" or "HH:MM:SS PM" with HH 0-23 and MM, SS 0-59; any parse or index
     * exception gives false. Each used separator is swapped for a different mark so the next
     * indexOf lands on the following field: "09:30:00 PM" becomes "09:30:00%20PM", then
     * "09,30:00%20PM", then "09,30;00%20PM", then "09,30;00:PM", which leaves "PM".
     */
    public boolean isValid(String inString) {

        try {

            int tempI = 0;
            inString = inString.replaceFirst(" ", "%20");
            tempI = Integer.parseInt(inString.substring(0, inString.indexOf(":")));
            if (tempI > 23) {
                return false;
            } else if (tempI < 0) {
                return false;
            }
            inString = inString.replaceFirst(":", ",");
            tempI = Integer.parseInt(inString.substring(inString.indexOf(",") + 1, inString.indexOf(":")));
            if (tempI > 59) {
                return false;
            } else if (tempI < 0) {
                return false;
            }
            inString = inString.replaceFirst(":", ";");
            tempI = Integer.parseInt(inString.substring(inString.indexOf(";") + 1, inString.indexOf("%20")));
            if (tempI > 59) {
                return false;
            } else if (tempI < 0) {
                return false;
            }
            inString = inString.replaceFirst("%20", ":");
            inString = inString.substring(inString.lastIndexOf(":") + 1);
            if (inString.equals("AM")) {
                return true;
            } else if (inString.equals("PM")) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Style words other than PLAIN, BOLD or ITALC leave index at Font.PLAIN. "Cambria,BOLD,14"
     * gives a bold 14-point Cambria.
     */
    public Font getFont(String label) {

        String name = "", style = null, temp = resource.getString(label); // resource value has the form "name,style,size"
        int size = 0, index = Font.PLAIN;
        name = temp.substring(0, temp.indexOf(","));
        temp = temp.replaceFirst(",", ":");
        style = temp.substring(temp.indexOf(":") + 1, temp.indexOf(","));
        temp = temp.replaceFirst(",", ":");
        size = Integer.parseInt(temp.substring(temp.lastIndexOf(":") + 1));
        if (style.equalsIgnoreCase("PLAIN")) {
            index = Font.PLAIN;
        } else if (style.equalsIgnoreCase("BOLD")) {
            index = Font.BOLD;
        } else if (style.equalsIgnoreCase("ITALC")) {
            index = Font.ITALIC;
        }
        return new Font(name, index, size);
    }

    public String getString(String label) {
        return resource.getString(label);                    // gets the value from the resource for the given String
    }

    public Icon getIcon(String label) {

        return new ImageIcon(resource.getString(label));  // gets the value of the ImageIcon path location from the resource
    }
}
