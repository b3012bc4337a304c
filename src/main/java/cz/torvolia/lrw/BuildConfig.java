package cz.torvolia.lrw;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "cz.torvolia.lrw";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "full";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String BASE_URL = System.getProperty("lrw.baseUrl", "https://api.example/public/");
  public static final String APP_MODE = "full";
  public static final Boolean LIVE_WIDGET_EFFECTS = false;
}
