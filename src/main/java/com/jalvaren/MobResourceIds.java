/*
 * Groups int identifier constants for message strings in a nested class. Every value is a fixed
 * literal in this file.
 */
package com.jalvaren;

/**
 * IDs
 */
public final class MobResourceIds {

    public static final class MobStringIds {
          /**
           * These two are blank finals assigned in the static block. Because of that they are not
           * compile-time constants, so other classes read them at run time instead of inlining
           * their values.
           */
          public static final int msg_receive_true_user_info;
		  public static final int msg_receive_reinstall_check_info;
		  public static final int msg_mob_action_clear_webview_cache = 2131296598;
		  public static final int msg_mob_action_msg_logout_success = 2131296599;
		  public static final int msg_mob_message_end = 2131296600;
		  public static final int msg_mob_response_session_fail = 2131296601;
		  public static final int msg_mob_status_apk_installed = 2131296602;
		  public static final int msg_mob_status_apk_uninstalled = 2131296603;
          public static final int msg_mob_status_check_file_attributes_error = 2131296604;
		  public static final int msg_mob_status_downlaod_common_fail = 2131296605;
		  public static final int msg_mob_status_downlaod_sdcard_cant_write = 2131296606;
		  public static final int msg_mob_status_downlaod_sdcard_full = 2131296607;
		  public static final int msg_mob_status_download_start = 2131296608;
                  public static final int msg_mob_status_networkinfo_change = 2131296609;
		  public static final int msg_mob_status_phone_power_connected = 2131296610;
		  public static final int msg_mob_status_phone_power_disconnected = 2131296611;
		  public static final int msg_mob_status_phone_screen_off = 2131296612;
		  public static final int msg_mob_status_phone_screen_on = 2131296613;
		  public static final int msg_mob_status_response_session_fail = 2131296614;
		  /**
		   * The values are not contiguous; the two fields set in the static block fill part of the
		   * gap between this value and the next one.
		   */
		  public static final int msg_receive_check_string_file_end = 2131296617;
		  public static final int msg_receive_creat_string_file_end = 2131296618;
		  public static final int msg_release_memory = 2131296623;
          static {
                        msg_receive_true_user_info = 2131296622;
                        msg_receive_reinstall_check_info = 2131296620;
          }

          /**
           * The public constructor allows instances even though every member is static.
           */
          public MobStringIds() {
          }
    }
}
