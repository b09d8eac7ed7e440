/**
 * Turns each line break, "\r\n" or "\n", into ':', so "a\r\nb" and "a\nb" become "a:b".
 */
class Clear {
    
    public static final String path = "file:///"+ System.getProperty("user.dir");
    
    public static String trimPath(String loc){
        return (path + loc).replaceAll(" ", "%20");    //replaces all the spaces by %20 
    }

    /**
     * Callers split on ':' or search up to the next ':' to find where a line ends.
     */
    public static String trimLine(String loc){
        return loc.replaceAll("\r?\n", ":");
    }
}
