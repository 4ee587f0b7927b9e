package cinderella.interaction;

/**
 * The user's level: tools of a higher level get no toolbar button.
 */
public final class UserLevel {

    private UserLevel() {
    }

    /**
     * @return the level configured as cinderella.userlevel
     */
    public static int current() {
        return Integer.parseInt(Config.get("cinderella.userlevel").trim());
    }
}
