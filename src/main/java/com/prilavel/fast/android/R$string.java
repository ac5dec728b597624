/*
 * String resource ids as int constants. Each field holds only an id, and the text it names is
 * fetched at run time through a Resources lookup, not stored in this class. The private
 * constructor blocks instances.
 */
package com.prilavel.fast.android;

public final class R$string {
  public static final int admobId = 2131886134;

  public static final int app_name = 2131886145;

  public static final int baseUrl = 2131886168;

  public static final int com_google_firebase_crashlytics_mapping_file_id = 2131886219;

  public static final int connect = 2131886245;

  public static final int connected = 2131886247;

  public static final int connecting = 2131886248;

  public static final int default_web_client_id = 2131886287;

  public static final int fbId = 2131886361;

  public static final int fbToken = 2131886362;

  public static final int gcm_defaultSenderId = 2131886374;

  public static final int google_api_key = 2131886379;

  public static final int google_app_id = 2131886380;

  public static final int google_crash_reporting_api_key = 2131886381;

  public static final int google_storage_bucket = 2131886382;

  public static final int project_id = 2131886614;

  private R$string() {}
}
