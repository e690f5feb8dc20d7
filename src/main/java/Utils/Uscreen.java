package Utils;

/**
 * The screen width in pixels, set by SplachScreenActivity at start.
 */
public class Uscreen {
    public static int width;
}
