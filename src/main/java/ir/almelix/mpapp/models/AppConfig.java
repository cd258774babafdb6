/*
 * Holds the backend's app settings as a flat set of private String fields, each bound to one JSON
 * key by Gson's @SerializedName and read back through a matching getter. There is no setter and no
 * logic, so the values are written only by reflection. Gson builds the object through the implicit
 * no-arg constructor, so the field initializers run first and any key present in the JSON then
 * overwrites its field. Nothing here checks a value; meaning is given by each caller. For example,
 * VoicePlayer.setup runs getMainAppElementsColor through AppUtil.parseColor and
 * getAppEnvironmentCardRadius through AppUtil.dpStringToPx, so a malformed setting shows up only
 * where some caller parses it.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The app's settings from the backend (colours, icons, switches, versions, ad keys...). Every
 * value is kept as the backend's text: switches read "1"/"0", sizes and versions are parsed by
 * the callers. Fields start as "", so a setting the backend leaves out reads as empty, never null.
 */
public class AppConfig {
    @SerializedName("account_background_color")
    private String accountBackgroundColor = "";
    /**
     * Stored exactly as the backend sends it. Nothing in this class checks that the text refers to
     * a loadable image, so any caller that loads it must cope with an empty or unusable value on
     * its own.
     */
    @SerializedName("account_header_image")
    private String accountHeaderImage = "";
    /**
     * Colour settings are plain text here. In the shown callers such text only becomes a colour
     * int once it passes through AppUtil.parseColor or one of AppUtil's themed-colour helpers, so
     * the formats that work are whatever those helpers accept.
     */
    @SerializedName("action_bar_color")
    private String actionBarColor = "";
    /**
     * The second and third action-bar options each arrive as three separate keys (icon code,
     * intent data, intent type), with the slot number inside the key. Nothing groups a slot's
     * three values, so a wrong key string for one of them leaves only that value at its initial
     * text while the other two still load.
     */
    @SerializedName("action_bar_option2_icon_code")
    private String actionBarOption2IconCode = "";
    @SerializedName("action_bar_option2_intent_data")
    private String actionBarOption2IntentData = "";
    @SerializedName("action_bar_option2_intent_type")
    private String actionBarOption2IntentType = "";
    /**
     * Third slot of the same three-key pattern as the second slot above. A caller that wires this
     * slot needs all three values from the same slot number, because mixing keys from two slots
     * still compiles and still loads.
     */
    @SerializedName("action_bar_option3_icon_code")
    private String actionBarOption3IconCode = "";
    @SerializedName("action_bar_option3_intent_data")
    private String actionBarOption3IntentData = "";
    @SerializedName("action_bar_option3_intent_type")
    private String actionBarOption3IntentType = "";
    /**
     * The only switch among the slot keys. Like every value here it is a String, so a caller must
     * test it with equals rather than ==. == compares references, and a string read by Gson is a
     * different object from a literal even when the characters match.
     */
    @SerializedName("action_bar_option_active")
    private String actionBarOptionActive = "";
    /**
     * The first slot's keys carry no slot number, unlike the option2 and option3 keys. A caller
     * that builds key names from a slot number therefore cannot reach this slot by the same rule.
     */
    @SerializedName("action_bar_option_icon_code")
    private String actionBarOptionIconCode = "";
    @SerializedName("action_bar_option_intent_data")
    private String actionBarOptionIntentData = "";
    @SerializedName("action_bar_option_intent_type")
    private String actionBarOptionIntentType = "";
    @SerializedName("add_to_favorite_posts")
    private String addToFavoritePosts = "";
    /**
     * If the backend sends a JSON boolean or number where a string is expected, Gson's String
     * adapter still accepts it and stores its text. For example, true arrives as "true" and 1 as
     * "1", so a caller that tests for only one spelling will not match the other.
     */
    @SerializedName("app_debug_mode")
    private String appDebugMode = "";
    @SerializedName("app_environment_background_of_dialogs")
    private String appEnvironmentBackgroundOfDialogs = "";
    @SerializedName("app_environment_background_of_texts_color")
    private String appEnvironmentBackgroundOfTextsColor = "";
    /**
     * VoicePlayer.setup passes this text, with the activity and the isDark flag, to
     * AppUtil.getThemedBackgroundColor to colour the audio card. The dark-theme handling happens
     * in that helper; this field holds a single value for both themes.
     */
    @SerializedName("app_environment_boxes_background_color")
    private String appEnvironmentBoxesBackgroundColor = "";
    /**
     * A radius given as text. VoicePlayer.setup converts it with AppUtil.dpStringToPx before
     * handing it to the card's setRadius, so the stored value is expected in the form that helper
     * understands, not in pixels.
     */
    @SerializedName("app_environment_card_radius")
    private String appEnvironmentCardRadius = "";
    @SerializedName("app_environment_clickable_texts_color")
    private String appEnvironmentClickableTextsColor = "";
    @SerializedName("app_environment_header_texts_color")
    private String appEnvironmentHeaderTextsColor = "";
    /**
     * If the backend sends a JSON object or array for this key or any other key here, Gson's
     * String adapter cannot read it and throws. The whole deserialization then fails, instead of
     * only this one field being left at its initial value.
     */
    @SerializedName("app_environment_main_background_color")
    private String appEnvironmentMainBackgroundColor = "";
    @SerializedName("app_environment_search_box_et_background_color")
    private String appEnvironmentSearchBoxEtBackgroundColor = "";
    /**
     * VoicePlayer.setup passes this text to AppUtil.getThemedTextColor together with isDark. The
     * resulting colour is used for both the audio block's title and its time label, so a change
     * here restyles both.
     */
    @SerializedName("app_environment_text_color")
    private String appEnvironmentTextColor = "";
    @SerializedName("app_environment_transparent_text_color")
    private String appEnvironmentTransparentTextColor = "";
    @SerializedName("app_exit_type")
    private String appExitType = "";
    @SerializedName("app_indicator_color")
    private String appIndicatorColor = "";
    @SerializedName("app_indicator_selected_color")
    private String appIndicatorSelectedColor = "";
    @SerializedName("app_intro_active")
    private String appIntroActive = "";
    @SerializedName("app_intro_navigation_color")
    private String appIntroNavigationColor = "";
    @SerializedName("app_intro_text_color")
    private String appIntroTextColor = "";
    @SerializedName("app_intro_user_can_skip")
    private String appIntroUserCanSkip = "";
    /**
     * Layout direction is kept as whatever text the backend chose. Mapping it to an Android
     * layout-direction constant, and deciding what an unknown or empty value means, is left to the
     * caller.
     */
    @SerializedName("app_layouts_direction")
    private String appLayoutsDirection = "";
    @SerializedName("app_on_button_text_color")
    private String appOnButtonTextColor = "";
    /**
     * One of several start-up switches read as text. Because Gson keeps a boolean's text (see
     * app_debug_mode above), a caller that compares with "1" treats a JSON true as off unless it
     * checks that spelling too.
     */
    @SerializedName("app_start_with_dark_theme")
    private String appStartWithDarkTheme = "";
    @SerializedName("app_turbo_load_in_home")
    private String appTurboLoadInHome = "";
    @SerializedName("app_under_construct_background_color")
    private String appUnderConstructBackgroundColor = "";
    @SerializedName("app_under_construct_icon_background_color")
    private String appUnderConstructIconBackgroundColor = "";
    @SerializedName("app_under_construct_icon_code")
    private String appUnderConstructIconCode = "";
    @SerializedName("app_under_construct_icon_color")
    private String appUnderConstructIconColor = "";
    @SerializedName("app_under_construct_show_login_btn")
    private String appUnderConstructShowLoginBtn = "";
    @SerializedName("app_under_construct_text_color")
    private String appUnderConstructTextColor = "";
    /**
     * Audio-player behaviour switches sit next to the seek-bar settings further down. Changing
     * them does not touch VoicePlayer, which only reports taps and seeks to its screen and never
     * reads this config for playback decisions.
     */
    @SerializedName("audio_player_auto_play_next_audio_on_finish")
    private String audioPlayerAutoPlayNextAudioOnFinish = "";
    @SerializedName("audio_player_skips_option")
    private String audioPlayerSkipsOption = "";
    /**
     * A position for the skip option, kept as text. Any arithmetic on it first needs an explicit
     * parse: "15" + 5 in Java gives the string "155", not 20, if the caller forgets to convert.
     */
    @SerializedName("audio_player_skips_option_jump_to_pos")
    private String audioPlayerSkipsOptionJumpToPos = "";
    @SerializedName("back_arrow_icon_code")
    private String backArrowIconCode = "";
    @SerializedName("bottombar_active")
    private String bottombarActive = "";
    @SerializedName("bottombar_background_color")
    private String bottombarBackgroundColor = "";
    /**
     * Keys that the backend sends without a matching field in this class are skipped by Gson
     * without error. A new setting therefore has no effect in the app until a field with that
     * exact key is declared here.
     */
    @SerializedName("bottombar_big_center_option_active")
    private String bottombarBigCenterOptionActive = "";
    @SerializedName("bottombar_big_center_option_background_color")
    private String bottombarBigCenterOptionBackgroundColor = "";
    @SerializedName("bottombar_big_center_option_text_and_icon_color")
    private String bottombarBigCenterOptionTextAndIconColor = "";
    @SerializedName("bubble_color_action_bar")
    private String bubbleColorActionBar = "";
    @SerializedName("bubble_color_bottom_bar")
    private String bubbleColorBottomBar = "";
    @SerializedName("bubble_color_nav_drawer")
    private String bubbleColorNavDrawer = "";
    /**
     * Bubble sizes, like every size in this class, arrive as text. A caller that needs a number
     * must parse it; for example, Integer.parseInt("12") gives 12. Parsing an empty value throws
     * NumberFormatException, so a size the backend leaves out has to be caught or defaulted by the
     * caller.
     */
    @SerializedName("bubble_size_in_action_bar")
    private String bubbleSizeInActionBar = "";
    @SerializedName("bubble_size_in_bottom_bar")
    private String bubbleSizeInBottomBar = "";
    @SerializedName("bubble_size_in_navigation_drawer")
    private String bubbleSizeInNavigationDrawer = "";
    @SerializedName("bubble_text_color_action_bar")
    private String bubbleTextColorActionBar = "";
    @SerializedName("bubble_text_color_bottom_bar")
    private String bubbleTextColorBottomBar = "";
    @SerializedName("bubble_text_color_nav_drawer")
    private String bubbleTextColorNavDrawer = "";
    @SerializedName("buy_btn_color")
    private String buyBtnColor = "";
    @SerializedName("buy_btn_icon")
    private String buyBtnIcon = "";
    @SerializedName("category_background_color")
    private String categoryBackgroundColor = "";
    @SerializedName("category_background_image")
    private String categoryBackgroundImage = "";
    @SerializedName("category_breadcrumb_active")
    private String categoryBreadcrumbActive = "";
    /**
     * The changelog, current version code and name, last supported version and update-button
     * intent data and type each come in four copies, one per key suffix. This class keeps all four
     * and offers no lookup by suffix, so choosing the copy for the running build is the caller's
     * job.
     */
    @SerializedName("changelog_bazaar")
    private String changelogBazaar = "";
    @SerializedName("changelog_googleplay")
    private String changelogGoogleplay = "";
    @SerializedName("changelog_myket")
    private String changelogMyket = "";
    @SerializedName("changelog_private")
    private String changelogPrivate = "";
    @SerializedName("close_ticket_button_color")
    private String closeTicketButtonColor = "";
    @SerializedName("comment_allowed_for_guest")
    private String commentAllowedForGuest = "";
    @SerializedName("comment_icon_code")
    private String commentIconCode = "";
    @SerializedName("currency_symbol")
    private String currencySymbol = "";
    /**
     * Version codes are text, so they must be converted before any ordering test. As Strings,
     * "10".compareTo("9") is negative because '1' sorts before '9'. After Integer.parseInt the
     * same pair gives 10 > 9, which is the intended order.
     */
    @SerializedName("current_version_code_bazaar")
    private String currentVersionCodeBazaar = "";
    @SerializedName("current_version_code_googleplay")
    private String currentVersionCodeGoogleplay = "";
    @SerializedName("current_version_code_myket")
    private String currentVersionCodeMyket = "";
    @SerializedName("current_version_code_private")
    private String currentVersionCodePrivate = "";
    /**
     * Version names are separate from version codes and are not comparable by number; they are
     * kept only as text for display or matching.
     */
    @SerializedName("current_version_name_bazaar")
    private String currentVersionNameBazaar = "";
    @SerializedName("current_version_name_googleplay")
    private String currentVersionNameGoogleplay = "";
    @SerializedName("current_version_name_myket")
    private String currentVersionNameMyket = "";
    @SerializedName("current_version_name_private")
    private String currentVersionNamePrivate = "";
    @SerializedName("dark_theme_main_actionbar_background_color")
    private String darkThemeMainActionbarBackgroundColor = "";
    /**
     * The aspect ratio is stored exactly as sent. Splitting it into width and height, or reading
     * it as a decimal, is up to the caller, and no format is enforced here.
     */
    @SerializedName("default_post_list_images_aspect_ratio")
    private String defaultPostListImagesAspectRatio = "";
    @SerializedName("dialog_close_icon_code")
    private String dialogCloseIconCode = "";
    @SerializedName("dialog_close_icon_color")
    private String dialogCloseIconColor = "";
    /**
     * A radius given as text, like app_environment_card_radius above. A caller applying it as a
     * view radius must convert it to pixels first, as VoicePlayer does for the card radius through
     * AppUtil.dpStringToPx.
     */
    @SerializedName("dialog_corner_radius")
    private String dialogCornerRadius = "";
    @SerializedName("dialog_header_color")
    private String dialogHeaderColor = "";
    @SerializedName("dialog_icon_code")
    private String dialogIconCode = "";
    @SerializedName("dialog_icon_color")
    private String dialogIconColor = "";
    @SerializedName("dialog_negative_btn_color")
    private String dialogNegativeBtnColor = "";
    @SerializedName("dialog_neutral_btn_color")
    private String dialogNeutralBtnColor = "";
    @SerializedName("dialog_positive_btn_color")
    private String dialogPositiveBtnColor = "";
    @SerializedName("dialog_text_color")
    private String dialogTextColor = "";
    /**
     * A choice of dialog style kept as free text. Any value the caller does not recognise,
     * including an empty one, falls through to whatever branch the caller takes by default.
     */
    @SerializedName("dialog_type")
    private String dialogType = "";
    @SerializedName("discount_percent_bg_color")
    private String discountPercentBgColor = "";
    @SerializedName("discount_percent_txt_color")
    private String discountPercentTxtColor = "";
    @SerializedName("divider_in_navigation_drawer")
    private String dividerInNavigationDrawer = "";
    @SerializedName("donate_icon")
    private String donateIcon = "";
    @SerializedName("expired_subscribe_background_color")
    private String expiredSubscribeBackgroundColor = "";
    @SerializedName("expired_subscribe_text_color")
    private String expiredSubscribeTextColor = "";
    @SerializedName("find_in_page_search_box_background_color")
    private String findInPageSearchBoxBackgroundColor = "";
    @SerializedName("find_in_pages")
    private String findInPages = "";
    @SerializedName("floating_settings_background_color")
    private String floatingSettingsBackgroundColor = "";
    @SerializedName("floating_settings_icons_color")
    private String floatingSettingsIconsColor = "";
    @SerializedName("floating_settings_text_color")
    private String floatingSettingsTextColor = "";
    /**
     * Each available font has its own on/off key, and font_default names the default separately.
     * Nothing here checks that the default font is one whose switch is on.
     */
    @SerializedName("font_dana_active")
    private String fontDanaActive = "";
    @SerializedName("font_default")
    private String fontDefault = "";
    @SerializedName("font_default_line_spacing")
    private String fontDefaultLineSpacing = "";
    /**
     * The default size and line spacing are text that the caller parses. Parsing "1.5" with
     * Integer.parseInt throws, while Float.parseFloat gives 1.5, so the parser must match the
     * number form the backend sends.
     */
    @SerializedName("font_default_size")
    private String fontDefaultSize = "";
    /**
     * VoicePlayer.setup passes this value to FontHolder.getFace twice: with true for the audio
     * title and with false for the time label. The same configured font therefore yields two
     * typefaces chosen by that flag.
     */
    @SerializedName("font_of_app_environment")
    private String fontOfAppEnvironment = "";
    @SerializedName("font_sahel_active")
    private String fontSahelActive = "";
    @SerializedName("font_sans_active")
    private String fontSansActive = "";
    @SerializedName("font_shabnam_active")
    private String fontShabnamActive = "";
    @SerializedName("font_user_can_change_font_and_size")
    private String fontUserCanChangeFontAndSize = "";
    @SerializedName("font_user_can_change_font_and_size_in_quick_settings")
    private String fontUserCanChangeFontAndSizeInQuickSettings = "";
    @SerializedName("font_vazir_active")
    private String fontVazirActive = "";
    @SerializedName("font_yekan_active")
    private String fontYekanActive = "";
    /**
     * Sign-up switches (force_signup, signup_phone_or_email, disable_app_signup) are separate
     * keys. This class does not resolve conflicts between them, such as sign-up being both forced
     * and disabled; callers decide which one wins.
     */
    @SerializedName("force_signup")
    private String forceSignup = "";
    @SerializedName("fully_kill_app_when_exit")
    private String fullyKillAppWhenExit = "";
    @SerializedName("gallery_activity_save_icon")
    private String galleryActivitySaveIcon = "";
    @SerializedName("gallery_activity_share_icon")
    private String galleryActivityShareIcon = "";
    @SerializedName("home_background_color")
    private String homeBackgroundColor = "";
    @SerializedName("home_background_image")
    private String homeBackgroundImage = "";
    @SerializedName("home_fullscreen")
    private String homeFullscreen = "";
    @SerializedName("home_swipe_to_refresh")
    private String homeSwipeToRefresh = "";
    @SerializedName("image_caching")
    private String imageCaching = "";
    @SerializedName("is_app_under_construction")
    private String isAppUnderConstruction = "";
    @SerializedName("jump_to_bottom_top")
    private String jumpToBottomTop = "";
    @SerializedName("jump_to_next_background_color")
    private String jumpToNextBackgroundColor = "";
    @SerializedName("jump_to_next_card_radius")
    private String jumpToNextCardRadius = "";
    @SerializedName("jump_to_next_next_ic")
    private String jumpToNextNextIc = "";
    @SerializedName("jump_to_next_prev_ic")
    private String jumpToNextPrevIc = "";
    @SerializedName("jump_to_next_previous")
    private String jumpToNextPrevious = "";
    @SerializedName("jump_to_next_text_color")
    private String jumpToNextTextColor = "";
    /**
     * The last supported version is the other side of an update check against the running build's
     * version code. Both values have to be parsed as integers before comparing, for the reason
     * shown at current_version_code_bazaar above.
     */
    @SerializedName("last_supported_version_bazaar")
    private String lastSupportedVersionBazaar = "";
    @SerializedName("last_supported_version_googleplay")
    private String lastSupportedVersionGoogleplay = "";
    @SerializedName("last_supported_version_myket")
    private String lastSupportedVersionMyket = "";
    @SerializedName("last_supported_version_private")
    private String lastSupportedVersionPrivate = "";
    @SerializedName("light_action_bar")
    private String lightActionBar = "";
    @SerializedName("like_icon_color")
    private String likeIconColor = "";
    /**
     * VoicePlayer.setup turns this text into a colour int through AppUtil.parseColor and applies
     * it to the audio block's loading indicator, separately from main_app_elements_color.
     */
    @SerializedName("loading_color")
    private String loadingColor = "";
    /**
     * Passed unchanged as a String to the loading indicator's setIndicator in VoicePlayer.setup.
     * The set of names that work is decided by that indicator view, not by this class.
     */
    @SerializedName("loading_model")
    private String loadingModel = "";
    @SerializedName("loading_view_background_color")
    private String loadingViewBackgroundColor = "";
    @SerializedName("low_focus_button_color")
    private String lowFocusButtonColor = "";
    @SerializedName("low_focus_button_text_color")
    private String lowFocusButtonTextColor = "";
    /**
     * VoicePlayer.setup parses this colour once and reuses the int for the play/pause colour
     * filter (SRC_IN), the seek bar's progress tint and its thumb tint. One value therefore
     * colours every interactive part of an audio block.
     */
    @SerializedName("main_app_elements_color")
    private String mainAppElementsColor = "";
    @SerializedName("main_menu_header_center_gravity")
    private String mainMenuHeaderCenterGravity = "";
    @SerializedName("main_menu_header_logo_img")
    private String mainMenuHeaderLogoImg = "";
    @SerializedName("main_menu_header_logo_img_black")
    private String mainMenuHeaderLogoImgBlack = "";
    /**
     * An address kept as raw text. Nothing here checks its scheme or form, so any caller that
     * opens or requests it must validate it.
     */
    @SerializedName("majoris_web_address")
    private String majorisWebAddress = "";
    @SerializedName("navigation_drawer_active")
    private String navigationDrawerActive = "";
    @SerializedName("navigation_drawer_background_color")
    private String navigationDrawerBackgroundColor = "";
    @SerializedName("navigation_drawer_header_image")
    private String navigationDrawerHeaderImage = "";
    @SerializedName("navigation_drawer_icon_code")
    private String navigationDrawerIconCode = "";
    @SerializedName("navigation_drawer_icons_color")
    private String navigationDrawerIconsColor = "";
    @SerializedName("navigation_drawer_items_arrow")
    private String navigationDrawerItemsArrow = "";
    @SerializedName("navigation_drawer_items_arrow_color")
    private String navigationDrawerItemsArrowColor = "";
    @SerializedName("navigation_drawer_items_divider_color")
    private String navigationDrawerItemsDividerColor = "";
    @SerializedName("navigation_drawer_show_user_account_info")
    private String navigationDrawerShowUserAccountInfo = "";
    @SerializedName("navigation_drawer_switch_night_mode_active")
    private String navigationDrawerSwitchNightModeActive = "";
    @SerializedName("navigation_drawer_switch_night_mode_dayic")
    private String navigationDrawerSwitchNightModeDayic = "";
    @SerializedName("navigation_drawer_switch_night_mode_nightic")
    private String navigationDrawerSwitchNightModeNightic = "";
    @SerializedName("navigationbar_color")
    private String navigationbarColor = "";
    @SerializedName("navigationbar_light_mode")
    private String navigationbarLightMode = "";
    @SerializedName("no_main_menu_action_bar")
    private String noMainMenuActionBar = "";
    @SerializedName("nothing_found_icon_code")
    private String nothingFoundIconCode = "";
    @SerializedName("nothing_found_icon_color")
    private String nothingFoundIconColor = "";
    @SerializedName("nothing_found_text_color")
    private String nothingFoundTextColor = "";
    @SerializedName("notificationbar_color")
    private String notificationbarColor = "";
    @SerializedName("notificationbar_light_mode")
    private String notificationbarLightMode = "";
    @SerializedName("notify_user_for_vpn_connection")
    private String notifyUserForVpnConnection = "";
    /**
     * The orientation limit is free text. Turning it into an ActivityInfo screen-orientation
     * constant, and deciding what an empty value means, happens where a screen reads it.
     */
    @SerializedName("orientation_limit")
    private String orientationLimit = "";
    @SerializedName("play_audios_on_background")
    private String playAudiosOnBackground = "";
    @SerializedName("post_padding")
    private String postPadding = "";
    /**
     * Post padding and vertical item spacing are text sizes. Like the card radius, they must go
     * through a dp-to-pixel conversion before being used as view dimensions.
     */
    @SerializedName("post_page_items_vertical_spacing")
    private String postPageItemsVerticalSpacing = "";
    @SerializedName("prevent_take_screenshot_and_screen_record")
    private String preventTakeScreenshotAndScreenRecord = "";
    @SerializedName("preview_warning_card_background_color")
    private String previewWarningCardBackgroundColor = "";
    @SerializedName("price_old_text_color")
    private String priceOldTextColor = "";
    @SerializedName("price_text_color")
    private String priceTextColor = "";
    @SerializedName("pro_post_warning_background_color")
    private String proPostWarningBackgroundColor = "";
    @SerializedName("pro_post_warning_text_color")
    private String proPostWarningTextColor = "";
    @SerializedName("quiz_activity_quiz_hosting_background_color")
    private String quizActivityQuizHostingBackgroundColor = "";
    @SerializedName("quiz_activity_results_background_color")
    private String quizActivityResultsBackgroundColor = "";
    @SerializedName("quiz_celebrate_active")
    private String quizCelebrateActive = "";
    @SerializedName("quiz_celebrate_icon_code")
    private String quizCelebrateIconCode = "";
    @SerializedName("quiz_celebrate_icon_color")
    private String quizCelebrateIconColor = "";
    @SerializedName("quiz_celebrate_img_icon_url")
    private String quizCelebrateImgIconUrl = "";
    /**
     * A percentage held as text. Comparing it as a String gives wrong answers: "80".compareTo("9")
     * is negative, although 80 > 9. A result threshold must therefore be parsed to a number before
     * it is compared with a score.
     */
    @SerializedName("quiz_celebrate_min_great_result_percent")
    private String quizCelebrateMinGreatResultPercent = "";
    @SerializedName("quiz_celebrate_type")
    private String quizCelebrateType = "";
    @SerializedName("quiz_show_result_chart")
    private String quizShowResultChart = "";
    @SerializedName("quiz_show_result_chart_color")
    private String quizShowResultChartColor = "";
    @SerializedName("referral_page_btn_color")
    private String referralPageBtnColor = "";
    @SerializedName("referral_page_header_icon")
    private String referralPageHeaderIcon = "";
    @SerializedName("referral_page_header_image")
    private String referralPageHeaderImage = "";
    @SerializedName("referral_page_send_invite_btn_data")
    private String referralPageSendInviteBtnData = "";
    @SerializedName("referral_page_terms_btn_intent_data")
    private String referralPageTermsBtnIntentData = "";
    @SerializedName("referral_page_terms_btn_intent_type")
    private String referralPageTermsBtnIntentType = "";
    /**
     * A seek-bar setting for the audio player. VoicePlayer itself keeps no saved position: its
     * reset() always returns the seek bar to 0, so restoring a saved position has to come from the
     * screen that owns the player.
     */
    @SerializedName("save_audio_player_seekbar")
    private String saveAudioPlayerSeekbar = "";
    @SerializedName("save_video_on_cache_folder")
    private String saveVideoOnCacheFolder = "";
    @SerializedName("scroll_to_hide_actionbar_in_posts")
    private String scrollToHideActionbarInPosts = "";
    @SerializedName("search_activity_clear_text_icon")
    private String searchActivityClearTextIcon = "";
    @SerializedName("search_activity_go_icon")
    private String searchActivityGoIcon = "";
    @SerializedName("search_activity_highlight_color")
    private String searchActivityHighlightColor = "";
    @SerializedName("search_activity_icon")
    private String searchActivityIcon = "";
    @SerializedName("search_box_btn_go_color")
    private String searchBoxBtnGoColor = "";
    @SerializedName("search_switch_between_titles_contents")
    private String searchSwitchBetweenTitlesContents = "";
    @SerializedName("send_new_comments_icon_code")
    private String sendNewCommentsIconCode = "";
    @SerializedName("share_posts")
    private String sharePosts = "";
    @SerializedName("show_date_of_post")
    private String showDateOfPost = "";
    @SerializedName("show_last_update_of_post")
    private String showLastUpdateOfPost = "";
    @SerializedName("show_likes_of_post")
    private String showLikesOfPost = "";
    @SerializedName("show_post_sheet_image_on_content")
    private String showPostSheetImageOnContent = "";
    /**
     * The update-dialog interval is text, and its unit is not fixed by this class. A caller must
     * parse it, and must handle an empty value without a NumberFormatException escaping.
     */
    @SerializedName("show_update_dialog_every_x_time")
    private String showUpdateDialogEveryXTime = "";
    @SerializedName("show_user_identity_on_videos")
    private String showUserIdentityOnVideos = "";
    @SerializedName("show_views_of_post")
    private String showViewsOfPost = "";
    @SerializedName("signup_phone_or_email")
    private String signupPhoneOrEmail = "";
    /**
     * This key sits out of alphabetical order among the others. Gson binds by the key string, not
     * by field position, so field order never affects loading, and new fields may be added
     * anywhere.
     */
    @SerializedName("disable_app_signup")
    private String disableAppSignup = "";
    @SerializedName("slider_auto_slide_active")
    private String sliderAutoSlideActive = "";
    /**
     * The slide delay is text. A caller that passes it to a timer must parse it first, and "0" or
     * a negative number after parsing is not rejected here.
     */
    @SerializedName("slider_auto_slide_delay")
    private String sliderAutoSlideDelay = "";
    @SerializedName("spinner_header_active")
    private String spinnerHeaderActive = "";
    /**
     * A minimum item count, as text, compared against how many entries a spinner has.
     * Integer.parseInt("5") gives 5, so with that value a list of 5 or more items would be at or
     * above the threshold.
     */
    @SerializedName("spinner_minimum_items_count_to_show_search_box")
    private String spinnerMinimumItemsCountToShowSearchBox = "";
    @SerializedName("spinner_search_box_background")
    private String spinnerSearchBoxBackground = "";
    @SerializedName("splash_active")
    private String splashActive = "";
    @SerializedName("splash_app_name_text_color")
    private String splashAppNameTextColor = "";
    @SerializedName("splash_screen_color")
    private String splashScreenColor = "";
    @SerializedName("splash_screen_img")
    private String splashScreenImg = "";
    @SerializedName("splash_screen_mode")
    private String splashScreenMode = "";
    @SerializedName("splash_text_color")
    private String splashTextColor = "";
    /**
     * Splash timings are text. If a caller adds the transition duration to the wait time, both
     * must be parsed first; otherwise Java's + joins them, so "300" + "2000" becomes "3002000"
     * instead of 2300.
     */
    @SerializedName("splash_transition_duration")
    private String splashTransitionDuration = "";
    @SerializedName("splash_transition_type")
    private String splashTransitionType = "";
    @SerializedName("splash_wait_time")
    private String splashWaitTime = "";
    @SerializedName("sticky_audio")
    private String stickyAudio = "";
    /**
     * Ad settings come as an on/off switch plus a key for each of the banner, interstitial and
     * rewarded kinds, plus one general tapsell_key. Each switch and its key are independent
     * fields, so an ad kind can be switched on while its key is still empty.
     */
    @SerializedName("tapsell_banner_ads_active")
    private String tapsellBannerAdsActive = "";
    @SerializedName("tapsell_banner_key")
    private String tapsellBannerKey = "";
    @SerializedName("tapsell_interstitial_ads_active")
    private String tapsellInterstitialAdsActive = "";
    @SerializedName("tapsell_interstitial_key")
    private String tapsellInterstitialKey = "";
    /**
     * The general key is returned as the very String Gson read, with no copy. Because Java Strings
     * are immutable, no caller can change the stored value through the reference it gets back.
     */
    @SerializedName("tapsell_key")
    private String tapsellKey = "";
    @SerializedName("tapsell_rewarded_ads_active")
    private String tapsellRewardedAdsActive = "";
    @SerializedName("tapsell_rewarded_key")
    private String tapsellRewardedKey = "";
    @SerializedName("ticket_status_color_answered")
    private String ticketStatusColorAnswered = "";
    @SerializedName("ticket_status_color_closed")
    private String ticketStatusColorClosed = "";
    @SerializedName("ticket_status_color_useranswered")
    private String ticketStatusColorUseranswered = "";
    @SerializedName("ticket_status_color_waiting")
    private String ticketStatusColorWaiting = "";
    @SerializedName("ticket_status_color_working")
    private String ticketStatusColorWorking = "";
    @SerializedName("tickets_attachment_enable")
    private String ticketsAttachmentEnable = "";
    /**
     * Allowed attachment formats are a single string. Splitting it into separate extensions and
     * matching them against a file name are left entirely to the caller.
     */
    @SerializedName("tickets_attachment_formats")
    private String ticketsAttachmentFormats = "";
    /**
     * A maximum attachment size as text, with its unit not fixed here. Any size check must parse
     * it first, and Long.parseLong is safer than Integer.parseInt if the value might be larger
     * than 2147483647.
     */
    @SerializedName("tickets_attachment_max_size")
    private String ticketsAttachmentMaxSize = "";
    @SerializedName("transfer_money_attachment_formats")
    private String transferMoneyAttachmentFormats = "";
    @SerializedName("under_construction_icon_code")
    private String underConstructionIconCode = "";
    @SerializedName("update_button_intent_data_bazaar")
    private String updateButtonIntentDataBazaar = "";
    @SerializedName("update_button_intent_data_googleplay")
    private String updateButtonIntentDataGoogleplay = "";
    @SerializedName("update_button_intent_data_myket")
    private String updateButtonIntentDataMyket = "";
    @SerializedName("update_button_intent_data_private")
    private String updateButtonIntentDataPrivate = "";
    @SerializedName("update_button_intent_type_bazaar")
    private String updateButtonIntentTypeBazaar = "";
    @SerializedName("update_button_intent_type_googleplay")
    private String updateButtonIntentTypeGoogleplay = "";
    @SerializedName("update_button_intent_type_myket")
    private String updateButtonIntentTypeMyket = "";
    @SerializedName("update_button_intent_type_private")
    private String updateButtonIntentTypePrivate = "";
    @SerializedName("update_dialog_icon_code")
    private String updateDialogIconCode = "";
    @SerializedName("update_dialog_icon_color")
    private String updateDialogIconColor = "";
    @SerializedName("update_force_text_color")
    private String updateForceTextColor = "";
    /**
     * Adding a setting means adding a field with its own key here and a getter below. If two
     * fields declare the same key, Gson throws IllegalArgumentException when it builds this
     * class's adapter, so every key string must stay unique.
     */
    @SerializedName("user_can_change_dark_theme")
    private String userCanChangeDarkTheme = "";

    /**
     * Every getter only returns its field. None of them trims, defaults or converts, so whatever
     * Gson stored, including text with stray spaces, reaches the caller unchanged.
     */
    public String getAccountBackgroundColor() {
        return accountBackgroundColor;
    }

    public String getAccountHeaderImage() {
        return accountHeaderImage;
    }

    public String getActionBarColor() {
        return actionBarColor;
    }

    public String getActionBarOption2IconCode() {
        return actionBarOption2IconCode;
    }

    public String getActionBarOption2IntentData() {
        return actionBarOption2IntentData;
    }

    public String getActionBarOption2IntentType() {
        return actionBarOption2IntentType;
    }

    public String getActionBarOption3IconCode() {
        return actionBarOption3IconCode;
    }

    public String getActionBarOption3IntentData() {
        return actionBarOption3IntentData;
    }

    public String getActionBarOption3IntentType() {
        return actionBarOption3IntentType;
    }

    public String getActionBarOptionActive() {
        return actionBarOptionActive;
    }

    public String getActionBarOptionIconCode() {
        return actionBarOptionIconCode;
    }

    public String getActionBarOptionIntentData() {
        return actionBarOptionIntentData;
    }

    public String getActionBarOptionIntentType() {
        return actionBarOptionIntentType;
    }

    public String getAddToFavoritePosts() {
        return addToFavoritePosts;
    }

    public String getAppDebugMode() {
        return appDebugMode;
    }

    public String getAppEnvironmentBackgroundOfDialogs() {
        return appEnvironmentBackgroundOfDialogs;
    }

    public String getAppEnvironmentBackgroundOfTextsColor() {
        return appEnvironmentBackgroundOfTextsColor;
    }

    /**
     * Read by VoicePlayer.setup, the only shown caller of this getter, which hands the result to
     * AppUtil.getThemedBackgroundColor together with the whole config object.
     */
    public String getAppEnvironmentBoxesBackgroundColor() {
        return appEnvironmentBoxesBackgroundColor;
    }

    /**
     * Returns text, not pixels. VoicePlayer.setup wraps it in AppUtil.dpStringToPx before calling
     * setRadius on the card.
     */
    public String getAppEnvironmentCardRadius() {
        return appEnvironmentCardRadius;
    }

    public String getAppEnvironmentClickableTextsColor() {
        return appEnvironmentClickableTextsColor;
    }

    public String getAppEnvironmentHeaderTextsColor() {
        return appEnvironmentHeaderTextsColor;
    }

    public String getAppEnvironmentMainBackgroundColor() {
        return appEnvironmentMainBackgroundColor;
    }

    public String getAppEnvironmentSearchBoxEtBackgroundColor() {
        return appEnvironmentSearchBoxEtBackgroundColor;
    }

    /**
     * The same String is returned on every call. VoicePlayer.setup turns it into one colour int
     * per call of setup and applies that int to both the title and the time label.
     */
    public String getAppEnvironmentTextColor() {
        return appEnvironmentTextColor;
    }

    public String getAppEnvironmentTransparentTextColor() {
        return appEnvironmentTransparentTextColor;
    }

    public String getAppExitType() {
        return appExitType;
    }

    public String getAppIndicatorColor() {
        return appIndicatorColor;
    }

    public String getAppIndicatorSelectedColor() {
        return appIndicatorSelectedColor;
    }

    public String getAppIntroActive() {
        return appIntroActive;
    }

    public String getAppIntroNavigationColor() {
        return appIntroNavigationColor;
    }

    public String getAppIntroTextColor() {
        return appIntroTextColor;
    }

    public String getAppIntroUserCanSkip() {
        return appIntroUserCanSkip;
    }

    public String getAppLayoutsDirection() {
        return appLayoutsDirection;
    }

    public String getAppOnButtonTextColor() {
        return appOnButtonTextColor;
    }

    public String getAppStartWithDarkTheme() {
        return appStartWithDarkTheme;
    }

    public String getAppTurboLoadInHome() {
        return appTurboLoadInHome;
    }

    public String getAppUnderConstructBackgroundColor() {
        return appUnderConstructBackgroundColor;
    }

    public String getAppUnderConstructIconBackgroundColor() {
        return appUnderConstructIconBackgroundColor;
    }

    public String getAppUnderConstructIconCode() {
        return appUnderConstructIconCode;
    }

    public String getAppUnderConstructIconColor() {
        return appUnderConstructIconColor;
    }

    public String getAppUnderConstructShowLoginBtn() {
        return appUnderConstructShowLoginBtn;
    }

    public String getAppUnderConstructTextColor() {
        return appUnderConstructTextColor;
    }

    public String getAudioPlayerAutoPlayNextAudioOnFinish() {
        return audioPlayerAutoPlayNextAudioOnFinish;
    }

    public String getAudioPlayerSkipsOption() {
        return audioPlayerSkipsOption;
    }

    public String getAudioPlayerSkipsOptionJumpToPos() {
        return audioPlayerSkipsOptionJumpToPos;
    }

    public String getBackArrowIconCode() {
        return backArrowIconCode;
    }

    public String getBottombarActive() {
        return bottombarActive;
    }

    public String getBottombarBackgroundColor() {
        return bottombarBackgroundColor;
    }

    public String getBottombarBigCenterOptionActive() {
        return bottombarBigCenterOptionActive;
    }

    public String getBottombarBigCenterOptionBackgroundColor() {
        return bottombarBigCenterOptionBackgroundColor;
    }

    public String getBottombarBigCenterOptionTextAndIconColor() {
        return bottombarBigCenterOptionTextAndIconColor;
    }

    public String getBubbleColorActionBar() {
        return bubbleColorActionBar;
    }

    public String getBubbleColorBottomBar() {
        return bubbleColorBottomBar;
    }

    public String getBubbleColorNavDrawer() {
        return bubbleColorNavDrawer;
    }

    public String getBubbleSizeInActionBar() {
        return bubbleSizeInActionBar;
    }

    public String getBubbleSizeInBottomBar() {
        return bubbleSizeInBottomBar;
    }

    public String getBubbleSizeInNavigationDrawer() {
        return bubbleSizeInNavigationDrawer;
    }

    public String getBubbleTextColorActionBar() {
        return bubbleTextColorActionBar;
    }

    public String getBubbleTextColorBottomBar() {
        return bubbleTextColorBottomBar;
    }

    public String getBubbleTextColorNavDrawer() {
        return bubbleTextColorNavDrawer;
    }

    public String getBuyBtnColor() {
        return buyBtnColor;
    }

    public String getBuyBtnIcon() {
        return buyBtnIcon;
    }

    public String getCategoryBackgroundColor() {
        return categoryBackgroundColor;
    }

    public String getCategoryBackgroundImage() {
        return categoryBackgroundImage;
    }

    public String getCategoryBreadcrumbActive() {
        return categoryBreadcrumbActive;
    }

    public String getChangelogBazaar() {
        return changelogBazaar;
    }

    public String getChangelogGoogleplay() {
        return changelogGoogleplay;
    }

    public String getChangelogMyket() {
        return changelogMyket;
    }

    public String getChangelogPrivate() {
        return changelogPrivate;
    }

    public String getCloseTicketButtonColor() {
        return closeTicketButtonColor;
    }

    public String getCommentAllowedForGuest() {
        return commentAllowedForGuest;
    }

    public String getCommentIconCode() {
        return commentIconCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     * Returns text. An update check must parse it, for example Integer.parseInt, before comparing
     * it with the build's integer version code, or the comparison follows character order.
     */
    public String getCurrentVersionCodeBazaar() {
        return currentVersionCodeBazaar;
    }

    public String getCurrentVersionCodeGoogleplay() {
        return currentVersionCodeGoogleplay;
    }

    public String getCurrentVersionCodeMyket() {
        return currentVersionCodeMyket;
    }

    public String getCurrentVersionCodePrivate() {
        return currentVersionCodePrivate;
    }

    public String getCurrentVersionNameBazaar() {
        return currentVersionNameBazaar;
    }

    public String getCurrentVersionNameGoogleplay() {
        return currentVersionNameGoogleplay;
    }

    public String getCurrentVersionNameMyket() {
        return currentVersionNameMyket;
    }

    public String getCurrentVersionNamePrivate() {
        return currentVersionNamePrivate;
    }

    public String getDarkThemeMainActionbarBackgroundColor() {
        return darkThemeMainActionbarBackgroundColor;
    }

    public String getDefaultPostListImagesAspectRatio() {
        return defaultPostListImagesAspectRatio;
    }

    public String getDialogCloseIconCode() {
        return dialogCloseIconCode;
    }

    public String getDialogCloseIconColor() {
        return dialogCloseIconColor;
    }

    public String getDialogCornerRadius() {
        return dialogCornerRadius;
    }

    public String getDialogHeaderColor() {
        return dialogHeaderColor;
    }

    public String getDialogIconCode() {
        return dialogIconCode;
    }

    public String getDialogIconColor() {
        return dialogIconColor;
    }

    public String getDialogNegativeBtnColor() {
        return dialogNegativeBtnColor;
    }

    public String getDialogNeutralBtnColor() {
        return dialogNeutralBtnColor;
    }

    public String getDialogPositiveBtnColor() {
        return dialogPositiveBtnColor;
    }

    public String getDialogTextColor() {
        return dialogTextColor;
    }

    public String getDialogType() {
        return dialogType;
    }

    public String getDiscountPercentBgColor() {
        return discountPercentBgColor;
    }

    public String getDiscountPercentTxtColor() {
        return discountPercentTxtColor;
    }

    public String getDividerInNavigationDrawer() {
        return dividerInNavigationDrawer;
    }

    public String getDonateIcon() {
        return donateIcon;
    }

    public String getExpiredSubscribeBackgroundColor() {
        return expiredSubscribeBackgroundColor;
    }

    public String getExpiredSubscribeTextColor() {
        return expiredSubscribeTextColor;
    }

    public String getFindInPageSearchBoxBackgroundColor() {
        return findInPageSearchBoxBackgroundColor;
    }

    public String getFindInPages() {
        return findInPages;
    }

    public String getFloatingSettingsBackgroundColor() {
        return floatingSettingsBackgroundColor;
    }

    public String getFloatingSettingsIconsColor() {
        return floatingSettingsIconsColor;
    }

    public String getFloatingSettingsTextColor() {
        return floatingSettingsTextColor;
    }

    public String getFontDanaActive() {
        return fontDanaActive;
    }

    public String getFontDefault() {
        return fontDefault;
    }

    public String getFontDefaultLineSpacing() {
        return fontDefaultLineSpacing;
    }

    public String getFontDefaultSize() {
        return fontDefaultSize;
    }

    /**
     * VoicePlayer.setup calls this getter twice per audio block, once for the bold title face and
     * once for the regular time face.
     */
    public String getFontOfAppEnvironment() {
        return fontOfAppEnvironment;
    }

    public String getFontSahelActive() {
        return fontSahelActive;
    }

    public String getFontSansActive() {
        return fontSansActive;
    }

    public String getFontShabnamActive() {
        return fontShabnamActive;
    }

    public String getFontUserCanChangeFontAndSize() {
        return fontUserCanChangeFontAndSize;
    }

    public String getFontUserCanChangeFontAndSizeInQuickSettings() {
        return fontUserCanChangeFontAndSizeInQuickSettings;
    }

    public String getFontVazirActive() {
        return fontVazirActive;
    }

    public String getFontYekanActive() {
        return fontYekanActive;
    }

    public String getForceSignup() {
        return forceSignup;
    }

    public String getFullyKillAppWhenExit() {
        return fullyKillAppWhenExit;
    }

    public String getGalleryActivitySaveIcon() {
        return galleryActivitySaveIcon;
    }

    public String getGalleryActivityShareIcon() {
        return galleryActivityShareIcon;
    }

    public String getHomeBackgroundColor() {
        return homeBackgroundColor;
    }

    public String getHomeBackgroundImage() {
        return homeBackgroundImage;
    }

    public String getHomeFullscreen() {
        return homeFullscreen;
    }

    public String getHomeSwipeToRefresh() {
        return homeSwipeToRefresh;
    }

    public String getImageCaching() {
        return imageCaching;
    }

    public String getIsAppUnderConstruction() {
        return isAppUnderConstruction;
    }

    public String getJumpToBottomTop() {
        return jumpToBottomTop;
    }

    public String getJumpToNextBackgroundColor() {
        return jumpToNextBackgroundColor;
    }

    public String getJumpToNextCardRadius() {
        return jumpToNextCardRadius;
    }

    public String getJumpToNextNextIc() {
        return jumpToNextNextIc;
    }

    public String getJumpToNextPrevIc() {
        return jumpToNextPrevIc;
    }

    public String getJumpToNextPrevious() {
        return jumpToNextPrevious;
    }

    public String getJumpToNextTextColor() {
        return jumpToNextTextColor;
    }

    public String getLastSupportedVersionBazaar() {
        return lastSupportedVersionBazaar;
    }

    public String getLastSupportedVersionGoogleplay() {
        return lastSupportedVersionGoogleplay;
    }

    public String getLastSupportedVersionMyket() {
        return lastSupportedVersionMyket;
    }

    public String getLastSupportedVersionPrivate() {
        return lastSupportedVersionPrivate;
    }

    public String getLightActionBar() {
        return lightActionBar;
    }

    public String getLikeIconColor() {
        return likeIconColor;
    }

    /**
     * VoicePlayer.setup parses this value with AppUtil.parseColor before calling setIndicatorColor
     * on the loading view.
     */
    public String getLoadingColor() {
        return loadingColor;
    }

    /**
     * Handed straight to setIndicator on the loading view in VoicePlayer.setup, with no mapping in
     * between.
     */
    public String getLoadingModel() {
        return loadingModel;
    }

    public String getLoadingViewBackgroundColor() {
        return loadingViewBackgroundColor;
    }

    public String getLowFocusButtonColor() {
        return lowFocusButtonColor;
    }

    public String getLowFocusButtonTextColor() {
        return lowFocusButtonTextColor;
    }

    /**
     * VoicePlayer.setup parses this value once through AppUtil.parseColor and reuses the colour
     * int for the play button and the seek bar.
     */
    public String getMainAppElementsColor() {
        return mainAppElementsColor;
    }

    public String getMainMenuHeaderCenterGravity() {
        return mainMenuHeaderCenterGravity;
    }

    public String getMainMenuHeaderLogoImg() {
        return mainMenuHeaderLogoImg;
    }

    public String getMainMenuHeaderLogoImgBlack() {
        return mainMenuHeaderLogoImgBlack;
    }

    public String getMajorisWebAddress() {
        return majorisWebAddress;
    }

    public String getNavigationDrawerActive() {
        return navigationDrawerActive;
    }

    public String getNavigationDrawerBackgroundColor() {
        return navigationDrawerBackgroundColor;
    }

    public String getNavigationDrawerHeaderImage() {
        return navigationDrawerHeaderImage;
    }

    public String getNavigationDrawerIconCode() {
        return navigationDrawerIconCode;
    }

    public String getNavigationDrawerIconsColor() {
        return navigationDrawerIconsColor;
    }

    public String getNavigationDrawerItemsArrow() {
        return navigationDrawerItemsArrow;
    }

    public String getNavigationDrawerItemsArrowColor() {
        return navigationDrawerItemsArrowColor;
    }

    public String getNavigationDrawerItemsDividerColor() {
        return navigationDrawerItemsDividerColor;
    }

    public String getNavigationDrawerShowUserAccountInfo() {
        return navigationDrawerShowUserAccountInfo;
    }

    public String getNavigationDrawerSwitchNightModeActive() {
        return navigationDrawerSwitchNightModeActive;
    }

    public String getNavigationDrawerSwitchNightModeDayic() {
        return navigationDrawerSwitchNightModeDayic;
    }

    public String getNavigationDrawerSwitchNightModeNightic() {
        return navigationDrawerSwitchNightModeNightic;
    }

    public String getNavigationbarColor() {
        return navigationbarColor;
    }

    public String getNavigationbarLightMode() {
        return navigationbarLightMode;
    }

    public String getNoMainMenuActionBar() {
        return noMainMenuActionBar;
    }

    public String getNothingFoundIconCode() {
        return nothingFoundIconCode;
    }

    public String getNothingFoundIconColor() {
        return nothingFoundIconColor;
    }

    public String getNothingFoundTextColor() {
        return nothingFoundTextColor;
    }

    public String getNotificationbarColor() {
        return notificationbarColor;
    }

    public String getNotificationbarLightMode() {
        return notificationbarLightMode;
    }

    public String getNotifyUserForVpnConnection() {
        return notifyUserForVpnConnection;
    }

    public String getOrientationLimit() {
        return orientationLimit;
    }

    public String getPlayAudiosOnBackground() {
        return playAudiosOnBackground;
    }

    public String getPostPadding() {
        return postPadding;
    }

    public String getPostPageItemsVerticalSpacing() {
        return postPageItemsVerticalSpacing;
    }

    public String getPreventTakeScreenshotAndScreenRecord() {
        return preventTakeScreenshotAndScreenRecord;
    }

    public String getPreviewWarningCardBackgroundColor() {
        return previewWarningCardBackgroundColor;
    }

    public String getPriceOldTextColor() {
        return priceOldTextColor;
    }

    public String getPriceTextColor() {
        return priceTextColor;
    }

    public String getProPostWarningBackgroundColor() {
        return proPostWarningBackgroundColor;
    }

    public String getProPostWarningTextColor() {
        return proPostWarningTextColor;
    }

    public String getQuizActivityQuizHostingBackgroundColor() {
        return quizActivityQuizHostingBackgroundColor;
    }

    public String getQuizActivityResultsBackgroundColor() {
        return quizActivityResultsBackgroundColor;
    }

    public String getQuizCelebrateActive() {
        return quizCelebrateActive;
    }

    public String getQuizCelebrateIconCode() {
        return quizCelebrateIconCode;
    }

    public String getQuizCelebrateIconColor() {
        return quizCelebrateIconColor;
    }

    public String getQuizCelebrateImgIconUrl() {
        return quizCelebrateImgIconUrl;
    }

    public String getQuizCelebrateMinGreatResultPercent() {
        return quizCelebrateMinGreatResultPercent;
    }

    public String getQuizCelebrateType() {
        return quizCelebrateType;
    }

    public String getQuizShowResultChart() {
        return quizShowResultChart;
    }

    public String getQuizShowResultChartColor() {
        return quizShowResultChartColor;
    }

    public String getReferralPageBtnColor() {
        return referralPageBtnColor;
    }

    public String getReferralPageHeaderIcon() {
        return referralPageHeaderIcon;
    }

    public String getReferralPageHeaderImage() {
        return referralPageHeaderImage;
    }

    public String getReferralPageSendInviteBtnData() {
        return referralPageSendInviteBtnData;
    }

    public String getReferralPageTermsBtnIntentData() {
        return referralPageTermsBtnIntentData;
    }

    public String getReferralPageTermsBtnIntentType() {
        return referralPageTermsBtnIntentType;
    }

    public String getSaveAudioPlayerSeekbar() {
        return saveAudioPlayerSeekbar;
    }

    public String getSaveVideoOnCacheFolder() {
        return saveVideoOnCacheFolder;
    }

    public String getScrollToHideActionbarInPosts() {
        return scrollToHideActionbarInPosts;
    }

    public String getSearchActivityClearTextIcon() {
        return searchActivityClearTextIcon;
    }

    public String getSearchActivityGoIcon() {
        return searchActivityGoIcon;
    }

    public String getSearchActivityHighlightColor() {
        return searchActivityHighlightColor;
    }

    public String getSearchActivityIcon() {
        return searchActivityIcon;
    }

    public String getSearchBoxBtnGoColor() {
        return searchBoxBtnGoColor;
    }

    public String getSearchSwitchBetweenTitlesContents() {
        return searchSwitchBetweenTitlesContents;
    }

    public String getSendNewCommentsIconCode() {
        return sendNewCommentsIconCode;
    }

    public String getSharePosts() {
        return sharePosts;
    }

    public String getShowDateOfPost() {
        return showDateOfPost;
    }

    public String getShowLastUpdateOfPost() {
        return showLastUpdateOfPost;
    }

    public String getShowLikesOfPost() {
        return showLikesOfPost;
    }

    public String getShowPostSheetImageOnContent() {
        return showPostSheetImageOnContent;
    }

    public String getShowUpdateDialogEveryXTime() {
        return showUpdateDialogEveryXTime;
    }

    public String getShowUserIdentityOnVideos() {
        return showUserIdentityOnVideos;
    }

    public String getShowViewsOfPost() {
        return showViewsOfPost;
    }

    public String getSignupPhoneOrEmail() {
        return signupPhoneOrEmail;
    }

    /**
     * This getter is placed out of alphabetical order, matching its field's position. As with the
     * fields, order has no effect on Gson or on callers.
     */
    public String getDisableAppSignup() {
        return disableAppSignup;
    }

    public String getSliderAutoSlideActive() {
        return sliderAutoSlideActive;
    }

    public String getSliderAutoSlideDelay() {
        return sliderAutoSlideDelay;
    }

    public String getSpinnerHeaderActive() {
        return spinnerHeaderActive;
    }

    public String getSpinnerMinimumItemsCountToShowSearchBox() {
        return spinnerMinimumItemsCountToShowSearchBox;
    }

    public String getSpinnerSearchBoxBackground() {
        return spinnerSearchBoxBackground;
    }

    public String getSplashActive() {
        return splashActive;
    }

    public String getSplashAppNameTextColor() {
        return splashAppNameTextColor;
    }

    public String getSplashScreenColor() {
        return splashScreenColor;
    }

    public String getSplashScreenImg() {
        return splashScreenImg;
    }

    public String getSplashScreenMode() {
        return splashScreenMode;
    }

    public String getSplashTextColor() {
        return splashTextColor;
    }

    public String getSplashTransitionDuration() {
        return splashTransitionDuration;
    }

    public String getSplashTransitionType() {
        return splashTransitionType;
    }

    public String getSplashWaitTime() {
        return splashWaitTime;
    }

    public String getStickyAudio() {
        return stickyAudio;
    }

    public String getTapsellBannerAdsActive() {
        return tapsellBannerAdsActive;
    }

    public String getTapsellBannerKey() {
        return tapsellBannerKey;
    }

    public String getTapsellInterstitialAdsActive() {
        return tapsellInterstitialAdsActive;
    }

    public String getTapsellInterstitialKey() {
        return tapsellInterstitialKey;
    }

    public String getTapsellKey() {
        return tapsellKey;
    }

    public String getTapsellRewardedAdsActive() {
        return tapsellRewardedAdsActive;
    }

    public String getTapsellRewardedKey() {
        return tapsellRewardedKey;
    }

    public String getTicketStatusColorAnswered() {
        return ticketStatusColorAnswered;
    }

    public String getTicketStatusColorClosed() {
        return ticketStatusColorClosed;
    }

    public String getTicketStatusColorUseranswered() {
        return ticketStatusColorUseranswered;
    }

    public String getTicketStatusColorWaiting() {
        return ticketStatusColorWaiting;
    }

    public String getTicketStatusColorWorking() {
        return ticketStatusColorWorking;
    }

    public String getTicketsAttachmentEnable() {
        return ticketsAttachmentEnable;
    }

    public String getTicketsAttachmentFormats() {
        return ticketsAttachmentFormats;
    }

    public String getTicketsAttachmentMaxSize() {
        return ticketsAttachmentMaxSize;
    }

    public String getTransferMoneyAttachmentFormats() {
        return transferMoneyAttachmentFormats;
    }

    public String getUnderConstructionIconCode() {
        return underConstructionIconCode;
    }

    public String getUpdateButtonIntentDataBazaar() {
        return updateButtonIntentDataBazaar;
    }

    public String getUpdateButtonIntentDataGoogleplay() {
        return updateButtonIntentDataGoogleplay;
    }

    public String getUpdateButtonIntentDataMyket() {
        return updateButtonIntentDataMyket;
    }

    public String getUpdateButtonIntentDataPrivate() {
        return updateButtonIntentDataPrivate;
    }

    public String getUpdateButtonIntentTypeBazaar() {
        return updateButtonIntentTypeBazaar;
    }

    public String getUpdateButtonIntentTypeGoogleplay() {
        return updateButtonIntentTypeGoogleplay;
    }

    public String getUpdateButtonIntentTypeMyket() {
        return updateButtonIntentTypeMyket;
    }

    public String getUpdateButtonIntentTypePrivate() {
        return updateButtonIntentTypePrivate;
    }

    public String getUpdateDialogIconCode() {
        return updateDialogIconCode;
    }

    public String getUpdateDialogIconColor() {
        return updateDialogIconColor;
    }

    public String getUpdateForceTextColor() {
        return updateForceTextColor;
    }

    /**
     * The last getter. Any new field added above needs a getter like this one, because the fields
     * are private and no other member of this class exposes them.
     */
    public String getUserCanChangeDarkTheme() {
        return userCanChangeDarkTheme;
    }
}
