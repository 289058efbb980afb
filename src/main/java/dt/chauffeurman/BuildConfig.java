package dt.chauffeurman;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "dt.chauffeurman.aspcabman";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "aspcabman";
  public static final int VERSION_CODE = 162410199;
  public static final String VERSION_NAME = "1.9.9";
  public static final String DTProductsMobApiKey = "YOUR_API_KEY";
}
