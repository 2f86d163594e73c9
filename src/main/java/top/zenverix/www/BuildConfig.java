package top.zenverix.www;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "top.zenverix.www";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 122;
  public static final String VERSION_NAME = "1.2.2";

  public static final String OAK = "YOUR_OAK";

  public static final String UTSVersion = "46464233334542";

}
