package Config;

/**
 * Tab positions of the main pager.
 */
public class Config {
    public static final int MyLibPos = 0;
    public static final int ExplorerPos = 1;
    public static final int SearchPos = 2;
    public static final int LocalMusic = 3;
    public static final int tabsSize = 4;
}
