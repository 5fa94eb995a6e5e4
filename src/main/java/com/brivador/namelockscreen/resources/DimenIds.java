/*
 * Holds integer ids of dimension resources as compile-time constants, with one field per named
 * dimension and no methods or state. Being static final ints, each value is copied into the class
 * files of any code that uses it. Editing a number here therefore has no effect on compiled
 * callers until they are rebuilt. Fields are listed by name, not by value, so ids do not increase
 * down the list.
 */
package com.brivador.namelockscreen.resources;

/** Dimension resource ids. */
public final class DimenIds {
 
	/**
	 * The abc_ run covers action bar, button, control, dialog, drop-down, edit text, list, panel,
	 * search, switch and text-size dimensions. Each field must keep the exact value its resource
	 * lookup expects, because nothing in this class checks or derives it.
	 */
	public static final int abc_action_bar_content_inset_material = 2131296298;
	public static final int abc_action_bar_default_height_material = 2131296297;
	public static final int abc_action_bar_default_padding_end_material = 2131296300;
	public static final int abc_action_bar_default_padding_start_material = 2131296299;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131296301;
	public static final int abc_action_bar_overflow_padding_end_material = 2131296306;
	public static final int abc_action_bar_overflow_padding_start_material = 2131296305;
	public static final int abc_action_bar_progress_bar_size = 2131296264;
	public static final int abc_action_bar_stacked_max_height = 2131296263;
	public static final int abc_action_bar_stacked_tab_max_width = 2131296262;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296303;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131296302;
	public static final int abc_action_button_min_height_material = 2131296309;
	public static final int abc_action_button_min_width_material = 2131296308;
	public static final int abc_action_button_min_width_overflow_material = 2131296307;
	public static final int abc_alert_dialog_button_bar_height = 2131296288;
	/**
	 * Button, control and edit text insets and paddings come as horizontal and vertical pairs, or
	 * as top and bottom, so a change to one side leaves the other as it was.
	 */
	public static final int abc_button_inset_horizontal_material = 2131296276;
	public static final int abc_button_inset_vertical_material = 2131296275;
	public static final int abc_button_padding_horizontal_material = 2131296278;
	public static final int abc_button_padding_vertical_material = 2131296277;
	public static final int abc_config_prefDialogWidth = 2131296261;
	public static final int abc_control_corner_material = 2131296281;
	public static final int abc_control_inset_material = 2131296279;
	public static final int abc_control_padding_material = 2131296280;
	public static final int abc_dialog_list_padding_vertical_material = 2131296289;
	public static final int abc_dialog_min_width_major = 2131296290;
	public static final int abc_dialog_min_width_minor = 2131296291;
	public static final int abc_dialog_padding_material = 2131296286;
	public static final int abc_dialog_padding_top_material = 2131296287;
	/**
	 * Entries named as alpha values and a floating window z are kept in this dimension table by
	 * name alongside the size entries.
	 */
	public static final int abc_disabled_alpha_material_dark = 2131296327;
	public static final int abc_disabled_alpha_material_light = 2131296326;
	public static final int abc_dropdownitem_icon_width = 2131296270;
	public static final int abc_dropdownitem_text_padding_left = 2131296268;
	public static final int abc_dropdownitem_text_padding_right = 2131296269;
	public static final int abc_edit_text_inset_bottom_material = 2131296284;
	public static final int abc_edit_text_inset_horizontal_material = 2131296282;
	public static final int abc_edit_text_inset_top_material = 2131296283;
	public static final int abc_floating_window_z = 2131296325;
	public static final int abc_list_item_padding_horizontal_material = 2131296304;
	public static final int abc_panel_menu_list_width = 2131296265;
	public static final int abc_search_view_preferred_width = 2131296267;
	public static final int abc_search_view_text_min_width = 2131296266;
	public static final int abc_switch_padding = 2131296285;
	/**
	 * Text sizes run from body through display, headline, menu and title, including separate
	 * toolbar variants for subtitle and title, and each is its own id.
	 */
	public static final int abc_text_size_body_1_material = 2131296319;
	public static final int abc_text_size_body_2_material = 2131296318;
	public static final int abc_text_size_button_material = 2131296321;
	public static final int abc_text_size_caption_material = 2131296320;
	public static final int abc_text_size_display_1_material = 2131296313;
	public static final int abc_text_size_display_2_material = 2131296312;
	public static final int abc_text_size_display_3_material = 2131296311;
	public static final int abc_text_size_display_4_material = 2131296310;
	public static final int abc_text_size_headline_material = 2131296314;
	public static final int abc_text_size_large_material = 2131296322;
	public static final int abc_text_size_medium_material = 2131296323;
	public static final int abc_text_size_menu_material = 2131296317;
	public static final int abc_text_size_small_material = 2131296324;
	public static final int abc_text_size_subhead_material = 2131296316;
	public static final int abc_text_size_subtitle_material_toolbar = 2131296296;
	public static final int abc_text_size_title_material = 2131296315;
	public static final int abc_text_size_title_material_toolbar = 2131296295;
	/**
	 * The default_ entries name padding, preview and slider sizes. A slider's height, bar height,
	 * handler radius and two margins each have their own id, so callers can change one without the
	 * others.
	 */
	public static final int default_padding_side = 2131296342;
	public static final int default_preview_height = 2131296343;
	public static final int default_preview_image_height = 2131296344;
	public static final int default_slider_bar_height = 2131296340;
	public static final int default_slider_handler_radius = 2131296341;
	public static final int default_slider_height = 2131296338;
	public static final int default_slider_margin_btw_title = 2131296345;
	public static final int default_slider_margin = 2131296339;
	/**
	 * Fixed dialog sizes come in major and minor pairs for both width and height.
	 */
	public static final int dialog_fixed_height_major = 2131296273;
	public static final int dialog_fixed_height_minor = 2131296274;
	public static final int dialog_fixed_width_major = 2131296271;
	public static final int dialog_fixed_width_minor = 2131296272;
	/**
	 * Disabled and highlight alpha entries sit here under names separate from the abc_ alpha
	 * entries above.
	 */
	public static final int disabled_alpha_material_dark = 2131296257;
	public static final int disabled_alpha_material_light = 2131296256;
	public static final int highlight_alpha_material_colored = 2131296260;
	public static final int highlight_alpha_material_dark = 2131296259;
	public static final int highlight_alpha_material_light = 2131296258;
	/**
	 * Notification entries hold the large icon height and width and a subtext size as three
	 * separate ids.
	 */
	public static final int notification_large_icon_height = 2131296293;
	public static final int notification_large_icon_width = 2131296292;
	public static final int notification_subtext_size = 2131296294;
}
