package prank.bra.xray.scanner;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
