/*
 * Holds integer ids of view resources as compile-time constants, with one field per named view or
 * attribute value and no methods or state. Values are inlined into callers at compile time, so
 * changing one here takes effect only once dependent code is rebuilt.
 */
package com.brivador.namelockscreen.resources;

/** View resource ids. */
public final class ViewIds {
 
	/**
	 * The first fields are not in alphabetical order, and the alphabetical run starts at action0.
	 * Position in the class carries no meaning.
	 */
	public static final int checkbox = 2131427432;
	public static final int up = 2131427329;
	public static final int home = 2131427328;
	public static final int action_bar_spinner = 2131427330;
	public static final int action_bar_activity_content = 2131427331;
	public static final int action_mode_close_button = 2131427413;
	public static final int search_src_text = 2131427449;
	public static final int image_preview = 2131427587;
	/**
	 * CIRCLE and FLOWER are upper-case names and are referenced exactly as spelled here.
	 */
	public static final int CIRCLE = 2131427406;
	public static final int FLOWER = 2131427407;
	/**
	 * The action_ run names action bar, context bar, divider, menu and mode views, plus a stub
	 * used for the mode bar.
	 */
	public static final int action0 = 2131427598;
	public static final int action_bar = 2131427440;
	public static final int action_bar_container = 2131427439;
	public static final int action_bar_root = 2131427435;
	public static final int action_bar_subtitle = 2131427412;
	public static final int action_bar_title = 2131427411;
	public static final int action_context_bar = 2131427441;
	public static final int action_divider = 2131427602;
	public static final int action_menu_divider = 2131427333;
	public static final int action_menu_presenter = 2131427334;
	public static final int action_mode_bar = 2131427437;
	public static final int action_mode_bar_stub = 2131427436;
	public static final int activity_chooser_view_content = 2131427414;
	public static final int alertTitle = 2131427424;
	/**
	 * Words such as always, never, ifRoom, beginning, middle and end share this table with view
	 * ids, each under its own value.
	 */
	public static final int always = 2131427354;
	public static final int beginning = 2131427359;
	public static final int buttonPanel = 2131427430;
	public static final int cancel_action = 2131427599;
	public static final int chronometer = 2131427605;
	public static final int collapseActionView = 2131427355;
	public static final int color_indicator = 2131427588;
	public static final int contentPanel = 2131427425;
	public static final int custom = 2131427429;
	public static final int customPanel = 2131427428;
	public static final int decor_content_parent = 2131427438;
	public static final int default_activity_button = 2131427417;
	public static final int disableHome = 2131427342;
	public static final int edit_query = 2131427442;
	public static final int end = 2131427360;
	public static final int end_padder = 2131427610;
	public static final int expand_activities_button = 2131427415;
	public static final int expanded_menu = 2131427431;
	public static final int homeAsUp = 2131427343;
	public static final int icon = 2131427419;
	public static final int ifRoom = 2131427356;
	public static final int image = 2131427416;
	public static final int info = 2131427609;
	public static final int line1 = 2131427603;
	public static final int line3 = 2131427607;
	/**
	 * listMode, normal and tabMode are separate fields, as are the disableHome, showCustom,
	 * showHome, showTitle, useLogo and homeAsUp entries.
	 */
	public static final int listMode = 2131427339;
	public static final int list_item = 2131427418;
	public static final int media_actions = 2131427601;
	public static final int middle = 2131427361;
	public static final int multiply = 2131427349;
	public static final int never = 2131427357;
	public static final int none = 2131427344;
	public static final int normal = 2131427340;
	public static final int parentPanel = 2131427421;
	public static final int progress_circular = 2131427335;
	public static final int progress_horizontal = 2131427336;
	public static final int radio = 2131427434;
	public static final int screen = 2131427350;
	public static final int scrollView = 2131427426;
	/**
	 * The search_ run covers badge, bar, buttons, edit frame, icons, plate and source text.
	 * search_src_text is declared earlier, ahead of the run.
	 */
	public static final int search_badge = 2131427444;
	public static final int search_bar = 2131427443;
	public static final int search_button = 2131427445;
	public static final int search_close_btn = 2131427450;
	public static final int search_edit_frame = 2131427446;
	public static final int search_go_btn = 2131427452;
	public static final int search_mag_icon = 2131427447;
	public static final int search_plate = 2131427448;
	public static final int search_voice_btn = 2131427453;
	public static final int select_dialog_listview = 2131427454;
	public static final int shortcut = 2131427433;
	public static final int showCustom = 2131427345;
	public static final int showHome = 2131427346;
	public static final int showTitle = 2131427347;
	public static final int split_action_bar = 2131427332;
	/**
	 * src_atop, src_in and src_over are listed together with multiply and screen elsewhere in the
	 * class.
	 */
	public static final int src_atop = 2131427351;
	public static final int src_in = 2131427352;
	public static final int src_over = 2131427353;
	/**
	 * The notification content views, from status_bar_latest_event_content through time, text and
	 * end_padder, are scattered by name rather than grouped.
	 */
	public static final int status_bar_latest_event_content = 2131427600;
	public static final int submit_area = 2131427451;
	public static final int tabMode = 2131427341;
	public static final int text = 2131427608;
	public static final int text2 = 2131427606;
	public static final int textSpacerNoButtons = 2131427427;
	public static final int time = 2131427604;
	public static final int title = 2131427420;
	public static final int title_template = 2131427423;
	public static final int topPanel = 2131427422;
	public static final int useLogo = 2131427348;
	public static final int withText = 2131427358;
	/**
	 * wrap_content is the last field, and nothing depends on the order in which fields are
	 * declared.
	 */
	public static final int wrap_content = 2131427338;
}
