/**
 * Turns each line break, "\r\n" or "\n", into ':', so "a\r\nb" and "a\nb" become "a:b".
 */
class Clear {
    
    public static final String path = "file:///"+ System.getProperty("user.dir");
    
    public static String trimPath(String loc){
        String tempS = path + loc;                    //replaces all the spaces by %20 
        tempS = tempS.replaceAll(" ", "%20");
        return tempS;
    }

    /**
     * Callers split on ':' or search up to the next ':' to find where a line ends.
     */
    public static String trimLine(String loc){
        String temp = loc.replaceAll("\r?\n", ":");
        return temp;
    }
}
