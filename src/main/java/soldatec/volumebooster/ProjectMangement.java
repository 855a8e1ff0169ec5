package soldatec.volumebooster;

/**
 * State shared across the app. check is 1 while the equalizer switch is on and 0 while it is off.
 */
public class ProjectMangement {
    /**
     * Static, so it holds one value for the whole process, not one per activity.
     */
    public static int check;
}
