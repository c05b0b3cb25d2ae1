/*
 * Holds the integer identifiers of string resources as public compile-time constants, one for each
 * message, label, title or setting text that other code looks up by name. The ninety-six values
 * cover every number from 2131230720 to 2131230815 exactly once. After catalog the order written
 * no longer matches numeric order, so a new field has to be checked against the whole range, not
 * just the last line.
 */
package com.welrotec.coloring;

/**
 * This class contains different String resources
 */
public final class Strings {
	/**
	 * Fields from here through catalog rise by one per line, from 2131230720 to 2131230784.
	 */
	public static final int auth_client_using_bad_version_title = 2131230720;
	public static final int auth_client_needs_enabling_title = 2131230721;
	public static final int auth_client_needs_installation_title = 2131230722;
	public static final int auth_client_needs_update_title = 2131230723;
	public static final int auth_client_play_services_err_notification_msg = 2131230724;
	public static final int auth_client_requested_by_msg = 2131230725;
	public static final int common_google_play_services_notification_ticker = 2131230726;
	public static final int common_google_play_services_notification_needs_installation_title = 2131230727;
	public static final int common_google_play_services_notification_needs_update_title = 2131230728;
	public static final int common_google_play_services_needs_enabling_title = 2131230729;
	public static final int common_google_play_services_error_notification_requested_by_msg = 2131230730;
	public static final int common_google_play_services_install_title = 2131230731;
	public static final int common_google_play_services_install_text_phone = 2131230732;
	public static final int common_google_play_services_install_text_tablet = 2131230733;
	public static final int common_google_play_services_install_button = 2131230734;
	public static final int common_google_play_services_enable_title = 2131230735;
	public static final int common_google_play_services_enable_text = 2131230736;
	public static final int common_google_play_services_enable_button = 2131230737;
	public static final int common_google_play_services_update_title = 2131230738;
	public static final int common_google_play_services_update_text = 2131230739;
	public static final int common_google_play_services_network_error_title = 2131230740;
	public static final int common_google_play_services_network_error_text = 2131230741;
	public static final int common_google_play_services_invalid_account_title = 2131230742;
	public static final int common_google_play_services_invalid_account_text = 2131230743;
	public static final int common_google_play_services_unknown_issue = 2131230744;
	public static final int common_google_play_services_unsupported_title = 2131230745;
	public static final int common_google_play_services_unsupported_text = 2131230746;
	public static final int common_google_play_services_unsupported_date_text = 2131230747;
	public static final int common_google_play_services_update_button = 2131230748;
	public static final int common_signin_button_text = 2131230749;
	public static final int common_signin_button_text_long = 2131230750;
	public static final int wallet_buy_button_place_holder = 2131230751;
	public static final int msg_save = 2131230752;
	public static final int msg_dialog_ok = 2131230753;
	public static final int msg_dialog_cancel = 2131230754;
	public static final int msg_saving = 2131230755;
	public static final int msg_save_failed = 2131230756;
	public static final int msg_scan_failed = 2131230757;
	public static final int msg_share_failed = 2131230758;
	public static final int msg_scanning = 2131230759;
	public static final int msg_sendImage_label = 2131230760;
	public static final int msg_save_succeeded_dialog_title = 2131230761;
	public static final int msg_save_succeeded_dialog_body_format = 2131230762;
	public static final int msg_save_succeeded_dialog_view = 2131230763;
	public static final int msg_save_succeeded_dialog_share = 2131230764;
	public static final int msg_save_succeeded_dialog_cancel = 2131230765;
	public static final int quit_msg = 2131230766;
	public static final int magic_coloring = 2131230767;
	public static final int restart = 2131230768;
	public static final int yes = 2131230769;
	public static final int no = 2131230770;
	public static final int images = 2131230771;
	public static final int save = 2131230772;
	public static final int what_to_do = 2131230773;
	public static final int share_subject = 2131230774;
	public static final int cannot_share = 2131230775;
	public static final int please_wait = 2131230776;
	/**
	 * email, email1, email2 and email3 are consecutive, 2131230777 to 2131230780, so email + n for
	 * n from 0 to 3 picks among them.
	 */
	public static final int email = 2131230777;
	public static final int email1 = 2131230778;
	public static final int email2 = 2131230779;
	public static final int email3 = 2131230780;
	public static final int invite = 2131230781;
	public static final int msg_dialog_send = 2131230782;
	public static final int library = 2131230783;
	public static final int catalog = 2131230784;
	/**
	 * From here the values are out of numeric order. get_inspired holds 2131230785, the next
	 * number after catalog, although it is listed last in this group. my_works, more,
	 * share_your_work, back, later, add_filters and apply fill 2131230786 to 2131230792 in a
	 * different sequence from the one written.
	 */
	public static final int my_works = 2131230786;
	public static final int add_filters = 2131230791;
	public static final int apply = 2131230792;
	public static final int back = 2131230789;
	public static final int later = 2131230790;
	public static final int share_your_work = 2131230788;
	public static final int more = 2131230787;
	public static final int get_inspired = 2131230785;
	/**
	 * The upper-case names hold 2131230804 to 2131230807, with START_NEW one below SHARE. Their
	 * numeric order is therefore START_NEW, SHARE, CONTINUE, DELETE, not the order written here.
	 */
	public static final int SHARE = 2131230805;
	public static final int START_NEW = 2131230804;
	public static final int CONTINUE = 2131230806;
	public static final int DELETE = 2131230807;
	public static final int admobAppId = 2131230808;
	public static final int admobInterstitialAdId = 2131230809;
	public static final int url_info = 2131230810;
	/**
	 * palette_1 to palette_5 are consecutive, 2131230798 to 2131230802, so palette_1 + (n - 1)
	 * selects palette n for n from 1 to 5. One further, 2131230803, is custom, not a sixth
	 * palette.
	 */
	public static final int palette_1 = 2131230798;
	public static final int palette_2 = 2131230799;
	public static final int palette_3 = 2131230800;
	public static final int palette_4 = 2131230801;
	public static final int palette_5 = 2131230802;
	public static final int custom = 2131230803;
	/**
	 * cancel (2131230793) is one below ok (2131230794) although it is written after it. Together
	 * with lines, loading_failed and basic_colors, these two fill the numbers between apply and
	 * palette_1.
	 */
	public static final int ok = 2131230794;
	public static final int cancel = 2131230793;
	public static final int lines = 2131230795;
	public static final int loading_failed = 2131230796;
	public static final int basic_colors = 2131230797;
	public static final int done_with_app = 2131230811;
	public static final int url_ad_manager = 2131230812;
	public static final int url_ad_status = 2131230813;
	/**
	 * msg_facebook (2131230815) is the highest value in the class, one above msg_website, which is
	 * written after it.
	 */
	public static final int msg_facebook = 2131230815;
	public static final int msg_website = 2131230814;
}
