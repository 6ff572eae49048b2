package mobi.welnedor.popanimal.egame;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
