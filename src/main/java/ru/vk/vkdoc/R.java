package ru.vk.vkdoc;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int cycle = 2130771992;

    public static int shake = 2130772017;

    public static int slide_down_with_alpha = 2130772018;

    public static int slide_up = 2130772019;

    public static int stationary = 2130772020;
  }

  public static final class array {
    private array() {}

    public static int upload_items = 2130903046;
  }

  public static final class attr {
    private attr() {}

    public static int backgroundColor = 2130968656;

    public static int cancelText = 2130968739;

    public static int cornerAll = 2130968920;

    public static int cornerLeftBottom = 2130968926;

    public static int cornerLeftTop = 2130968927;

    public static int cornerRightBottom = 2130968929;

    public static int cornerRightTop = 2130968930;

    public static int icon = 2130969168;

    public static int length = 2130969325;

    public static int strokeColor = 2130969751;

    public static int strokeDash = 2130969752;

    public static int strokeWidth = 2130969753;
  }

  public static final class color {
    private color() {}

    public static int bottom_menu_background = 2131099683;

    public static int checkable_icon_tint_selector = 2131099698;

    public static int checkable_indicator_text_selector = 2131099699;

    public static int checkable_selector = 2131099700;

    public static int checkable_text_color_selector = 2131099701;

    public static int checkable_text_selector = 2131099702;

    public static int colorAccentGreen = 2131099704;

    public static int colorAccentRed = 2131099705;

    public static int colorBGGreen = 2131099706;

    public static int colorBackgroundAccent = 2131099707;

    public static int colorBackgroundPrimary = 2131099708;

    public static int colorBackgroundProgressAlpha = 2131099709;

    public static int colorBackgroundQuaternary = 2131099710;

    public static int colorBackgroundRed = 2131099711;

    public static int colorBackgroundSecondary = 2131099712;

    public static int colorBackgroundTertiary = 2131099713;

    public static int colorBlack = 2131099714;

    public static int colorBrandBlue = 2131099715;

    public static int colorBrandDarkBlue = 2131099716;

    public static int colorBrandGray = 2131099717;

    public static int colorHintGreen = 2131099718;

    public static int colorLabelAttentionAlpha = 2131099719;

    public static int colorLabelFiredAlpha = 2131099720;

    public static int colorLabelSuccess = 2131099721;

    public static int colorLabelSuccessAlpha = 2131099722;

    public static int colorLightBlack = 2131099723;

    public static int colorLightBlue = 2131099724;

    public static int colorSkeleton = 2131099727;

    public static int colorTextPrimary = 2131099728;

    public static int colorTextPrimaryAlpha = 2131099729;

    public static int colorTextSecondary = 2131099730;

    public static int colorTextTertiary = 2131099731;

    public static int colorTransparent = 2131099732;

    public static int colorWhite = 2131099733;

    public static int color_background_status = 2131099734;

    public static int color_brand_green = 2131099735;

    public static int color_certificates = 2131099736;

    public static int color_first_story = 2131099737;

    public static int color_mangers = 2131099738;

    public static int color_menu_item_unselected = 2131099739;

    public static int color_pony_express = 2131099740;

    public static int color_progress_bkg_tint = 2131099741;

    public static int color_second_story = 2131099742;

    public static int color_secondary_progress_tint = 2131099743;

    public static int color_stroke_grey = 2131099744;

    public static int color_stroke_grey_dark = 2131099745;

    public static int color_stroke_light_grey = 2131099746;

    public static int color_third_story = 2131099747;

    public static int color_thumb_tint = 2131099748;

    public static int color_vacation = 2131099749;

    public static int enabalable_alter_selector = 2131099804;

    public static int enabalable_red_selector = 2131099805;

    public static int enabalable_selector = 2131099806;

    public static int enabalable_text_selector = 2131099807;

    public static int enable_default_selector = 2131099808;

    public static int filter_background_selected = 2131099813;

    public static int filter_background_unselected = 2131099814;

    public static int filter_icon_selected = 2131099815;

    public static int filter_icon_unselected = 2131099816;

    public static int icon_tint_selector = 2131099821;

    public static int menu_item_color = 2131100421;

    public static int progress_primary = 2131100488;

    public static int progress_secondary = 2131100489;

    public static int purple_200 = 2131100490;

    public static int purple_500 = 2131100491;

    public static int purple_700 = 2131100492;

    public static int screen_background = 2131100495;

    public static int selector = 2131100500;

    public static int teal_200 = 2131100509;

    public static int teal_700 = 2131100510;

    public static int text_button_selector = 2131100511;

    public static int text_color_selector = 2131100512;

    public static int text_input_button_selector = 2131100513;

    public static int text_input_error_selector = 2131100514;

    public static int text_input_hint_selector = 2131100515;

    public static int text_input_selector = 2131100516;

    public static int text_input_selector_search = 2131100517;
  }

  public static final class dimen {
    private dimen() {}

    public static int bottom_menu_badge_horizontal_offset = 2131165266;

    public static int bottom_menu_badge_vertical_offset = 2131165267;

    public static int chat_additional_padding = 2131165271;

    public static int chat_bubble_corner_radius = 2131165272;

    public static int corner_radius = 2131165281;

    public static int corner_radius_half = 2131165282;

    public static int image_margin_bottom = 2131165345;

    public static int logo_margin_top = 2131165349;

    public static int pattern_transition = 2131165988;

    public static int popup_arrow_top_margin = 2131165989;

    public static int popup_invite_decreased_x_offset = 2131165990;

    public static int popup_period_decreased_x_offset = 2131165991;

    public static int popup_profit_decreased_x_offset = 2131165992;

    public static int progress_bar_height = 2131165993;

    public static int progress_bar_space_width = 2131165994;

    public static int side_margin = 2131165995;

    public static int side_margin_half = 2131165996;

    public static int story_1_arrow_height = 2131166005;

    public static int story_1_arrow_margin_top = 2131166006;

    public static int toolbar_title_margin_start = 2131166017;

    public static int top_image_margin_bottom = 2131166026;

    public static int top_image_margin_top = 2131166027;
  }

  public static final class drawable {
    private drawable() {}

    public static int background_selector = 2131230853;

    public static int bg_brand_blue = 2131230854;

    public static int bg_dash_stroke = 2131230855;

    public static int bg_intro_advice = 2131230856;

    public static int bg_ripple = 2131230857;

    public static int bg_search = 2131230858;

    public static int bg_stroke = 2131230859;

    public static int bg_white = 2131230860;

    public static int bg_white_inner_corners = 2131230861;

    public static int bg_white_no_left_corners = 2131230862;

    public static int bg_white_no_right_bottom_corner = 2131230863;

    public static int bg_white_stroke = 2131230864;

    public static int branding_image_drawable = 2131230865;

    public static int chat_attachment = 2131230874;

    public static int chat_download_image = 2131230875;

    public static int chat_file_placeholder = 2131230876;

    public static int chat_menu_item = 2131230877;

    public static int chat_menu_item_active = 2131230878;

    public static int chat_menu_item_not_active = 2131230879;

    public static int chat_send_enabled = 2131230880;

    public static int checkable_background_selector = 2131230881;

    public static int checkable_background_selector_inverted = 2131230882;

    public static int checkbox = 2131230883;

    public static int checkbox_outlined = 2131230884;

    public static int dialog_header = 2131230912;

    public static int divider = 2131230913;

    public static int flex_divider = 2131230918;

    public static int help = 2131230921;

    public static int ic_about_app = 2131230923;

    public static int ic_active = 2131230924;

    public static int ic_add = 2131230925;

    public static int ic_add_card_button = 2131230926;

    public static int ic_add_receipt = 2131230927;

    public static int ic_alert_circle = 2131230928;

    public static int ic_alert_circle_small = 2131230929;

    public static int ic_arrow = 2131230931;

    public static int ic_arrow_down = 2131230934;

    public static int ic_arrow_triangle_down = 2131230935;

    public static int ic_arrow_triangle_up = 2131230936;

    public static int ic_arrow_up = 2131230937;

    public static int ic_attach = 2131230938;

    public static int ic_attach_button = 2131230939;

    public static int ic_attach_button_no_bg = 2131230940;

    public static int ic_attach_file = 2131230941;

    public static int ic_attention = 2131230942;

    public static int ic_attention_no_bg = 2131230943;

    public static int ic_back = 2131230944;

    public static int ic_basnner_profile = 2131230945;

    public static int ic_bb_logo = 2131230946;

    public static int ic_bell = 2131230947;

    public static int ic_calendar = 2131230949;

    public static int ic_camera = 2131230956;

    public static int ic_certificates = 2131230957;

    public static int ic_chat_profile = 2131230958;

    public static int ic_check = 2131230959;

    public static int ic_check_circle_device = 2131230960;

    public static int ic_chevron = 2131230961;

    public static int ic_circle = 2131230962;

    public static int ic_circle_close = 2131230963;

    public static int ic_clean = 2131230964;

    public static int ic_clock = 2131230966;

    public static int ic_clock_no_bg = 2131230968;

    public static int ic_clock_red = 2131230969;

    public static int ic_close = 2131230970;

    public static int ic_close_roudable = 2131230971;

    public static int ic_close_wout_circle = 2131230972;

    public static int ic_company = 2131230973;

    public static int ic_copy = 2131230974;

    public static int ic_delete = 2131230975;

    public static int ic_doc_count = 2131230976;

    public static int ic_document = 2131230977;

    public static int ic_document_with_words = 2131230978;

    public static int ic_done_circle = 2131230979;

    public static int ic_door_arrow_right = 2131230980;

    public static int ic_dot = 2131230981;

    public static int ic_dot_active = 2131230982;

    public static int ic_download = 2131230983;

    public static int ic_edit = 2131230984;

    public static int ic_electronical_sign = 2131230985;

    public static int ic_empty_events_wout_bg = 2131230986;

    public static int ic_error = 2131230987;

    public static int ic_esia_logo = 2131230988;

    public static int ic_event_all_events = 2131230989;

    public static int ic_event_corp_documents = 2131230990;

    public static int ic_event_in_progress = 2131230991;

    public static int ic_event_on_me = 2131230992;

    public static int ic_favorite = 2131230993;

    public static int ic_filter = 2131230994;

    public static int ic_first_story_first_page = 2131230995;

    public static int ic_first_story_mini = 2131230996;

    public static int ic_first_story_second_page = 2131230997;

    public static int ic_folder = 2131230998;

    public static int ic_goods = 2131230999;

    public static int ic_goods_blue = 2131231000;

    public static int ic_goods_red = 2131231001;

    public static int ic_green = 2131231002;

    public static int ic_holiday = 2131231003;

    public static int ic_home = 2131231004;

    public static int ic_icon_delete_red = 2131231005;

    public static int ic_info = 2131231006;

    public static int ic_info_blue = 2131231007;

    public static int ic_info_circle = 2131231008;

    public static int ic_intro_pattern = 2131231009;

    public static int ic_label = 2131231011;

    public static int ic_label_attention = 2131231012;

    public static int ic_label_dark_inactive = 2131231013;

    public static int ic_label_fired = 2131231014;

    public static int ic_label_for_counter = 2131231015;

    public static int ic_label_for_disabled_counter = 2131231016;

    public static int ic_label_for_numbers = 2131231017;

    public static int ic_label_grey = 2131231018;

    public static int ic_label_inactive = 2131231019;

    public static int ic_label_rounded = 2131231020;

    public static int ic_label_rounded_secondary = 2131231021;

    public static int ic_label_success = 2131231022;

    public static int ic_landscape_artframe = 2131231023;

    public static int ic_launcher_background = 2131231024;

    public static int ic_launcher_blue_background = 2131231025;

    public static int ic_launcher_foreground = 2131231026;

    public static int ic_line = 2131231027;

    public static int ic_list = 2131231028;

    public static int ic_logo = 2131231029;

    public static int ic_logo_trivio = 2131231030;

    public static int ic_logo_vk = 2131231031;

    public static int ic_logo_vk_hr_tek = 2131231032;

    public static int ic_mask_group = 2131231036;

    public static int ic_messages_outline = 2131231037;

    public static int ic_money = 2131231038;

    public static int ic_more = 2131231039;

    public static int ic_more_vertical = 2131231040;

    public static int ic_new_tab = 2131231045;

    public static int ic_on_work = 2131231046;

    public static int ic_other = 2131231047;

    public static int ic_other_red = 2131231048;

    public static int ic_pause_unep = 2131231049;

    public static int ic_payday_logo = 2131231050;

    public static int ic_payslip_banner = 2131231051;

    public static int ic_payslips = 2131231052;

    public static int ic_philanthropy = 2131231053;

    public static int ic_pony_logo = 2131231054;

    public static int ic_project_vk = 2131231055;

    public static int ic_question = 2131231056;

    public static int ic_radio_button_checked = 2131231057;

    public static int ic_radio_button_unchecked = 2131231058;

    public static int ic_read = 2131231059;

    public static int ic_recognize_roundable = 2131231060;

    public static int ic_red_dot = 2131231061;

    public static int ic_register = 2131231062;

    public static int ic_requests = 2131231063;

    public static int ic_require_dot = 2131231064;

    public static int ic_return_success = 2131231065;

    public static int ic_search = 2131231066;

    public static int ic_search_outline = 2131231068;

    public static int ic_second_story_first_page = 2131231069;

    public static int ic_second_story_mini = 2131231070;

    public static int ic_second_story_second_page = 2131231071;

    public static int ic_send = 2131231072;

    public static int ic_server_error_wout_bg = 2131231073;

    public static int ic_share_external = 2131231075;

    public static int ic_status_canceled = 2131231076;

    public static int ic_status_review = 2131231077;

    public static int ic_status_success = 2131231078;

    public static int ic_system_message = 2131231079;

    public static int ic_telegram = 2131231080;

    public static int ic_third_story_mini = 2131231081;

    public static int ic_transport = 2131231082;

    public static int ic_transport_red = 2131231083;

    public static int ic_trash = 2131231084;

    public static int ic_unread = 2131231085;

    public static int ic_user = 2131231086;

    public static int ic_user_circle = 2131231087;

    public static int ic_users = 2131231088;

    public static int ic_vacation = 2131231089;

    public static int ic_vk_hr_tek = 2131231090;

    public static int ic_warning = 2131231091;

    public static int ic_work = 2131231092;

    public static int ic_write = 2131231093;

    public static int ic_write_outline_24 = 2131231094;

    public static int logo_image_drawable = 2131231097;

    public static int paperclip = 2131231170;

    public static int pin_biometric = 2131231172;

    public static int pin_item_empty = 2131231173;

    public static int pin_item_full = 2131231174;

    public static int pl_ann = 2131231175;

    public static int pl_const = 2131231176;

    public static int pl_olga = 2131231177;

    public static int pl_petr = 2131231178;

    public static int placeholder_avatar = 2131231179;

    public static int placeholder_document = 2131231180;

    public static int placeholder_document_prikaz = 2131231181;

    public static int placeholder_video = 2131231182;

    public static int popup_top_arrow = 2131231183;

    public static int radiobutton_selector = 2131231184;

    public static int seekbar_competitions = 2131231186;

    public static int selected_bg = 2131231187;

    public static int selected_bg_middle = 2131231188;

    public static int selected_bg_middle_sides = 2131231189;

    public static int show_password_selector = 2131231194;

    public static int subtract = 2131231195;
  }

  public static final class id {
    private id() {}

    public static int aboutAppFragment = 2131296274;

    public static int acceptRequest = 2131296276;

    public static int acceptRequestFragment = 2131296277;

    public static int acceptRequestMoreDialog = 2131296278;

    public static int accountHint = 2131296312;

    public static int actionButton = 2131296314;

    public static int action_acceptRequestFragment_to_acceptRequestMoreDialog = 2131296318;

    public static int action_acceptRequestFragment_to_signRequestFragment = 2131296319;

    public static int action_chatFragment_to_imagePreviewFragment = 2131296327;

    public static int action_chatFragment_to_selectMediaFragment = 2131296328;

    public static int action_childEventsFragment_to_infoFilteredDialog = 2131296329;

    public static int action_childEventsFragment_to_requestTemplateFragment = 2131296330;

    public static int action_companyChildEventsFragment_to_filtersFragment = 2131296331;

    public static int action_companyChildEventsFragment_to_infoFilteredDialog = 2131296332;

    public static int action_companyChildEventsFragment_to_multiCompanyFragment = 2131296333;

    public static int action_companyChildEventsFragment_to_requestTemplateFragment = 2131296334;

    public static int action_companyEventsListFragment_to_acceptRequestFragment = 2131296335;

    public static int action_companyEventsListFragment_to_filtersFragment = 2131296336;

    public static int action_companyEventsListFragment_to_multiCompanyFragment = 2131296337;

    public static int action_companyEventsListFragment_to_policyDetailFragment = 2131296338;

    public static int action_companyEventsListFragment_to_requestTemplateFragment = 2131296339;

    public static int action_createRequestFragment_to_copyInstructionFragment = 2131296342;

    public static int action_createRequestFragment_to_multiCompanyFragment = 2131296343;

    public static int action_createRequestFragment_to_policyDetailFragment = 2131296344;

    public static int action_createRequestFragment_to_requestTemplateFragment = 2131296345;

    public static int action_documentViewFragment_to_payslipErrorFragment = 2131296347;

    public static int action_eventCancelOptionsFragment_to_eventCancelationFragment = 2131296348;

    public static int action_eventDetailFragment_to_acceptRequestFragment = 2131296349;

    public static int action_eventDetailFragment_to_appendableListSearchFragment = 2131296350;

    public static int action_eventDetailFragment_to_calcFormulaFragment = 2131296351;

    public static int action_eventDetailFragment_to_childEventsListFragment = 2131296352;

    public static int action_eventDetailFragment_to_chooseDateFragment = 2131296353;

    public static int action_eventDetailFragment_to_commentsFragment = 2131296354;

    public static int action_eventDetailFragment_to_companyChildEventsListFragment = 2131296355;

    public static int action_eventDetailFragment_to_competencyTooltipsFragment = 2131296356;

    public static int action_eventDetailFragment_to_copyInstructionFragment = 2131296357;

    public static int action_eventDetailFragment_to_deadlineFragment = 2131296358;

    public static int action_eventDetailFragment_to_docViewFragment = 2131296359;

    public static int action_eventDetailFragment_to_eventCancelOptionsFragment = 2131296360;

    public static int action_eventDetailFragment_to_eventDeclineFragment = 2131296361;

    public static int action_eventDetailFragment_to_eventInfoFragment = 2131296362;

    public static int action_eventDetailFragment_to_eventNodeInfoFragment = 2131296363;

    public static int action_eventDetailFragment_to_eventPreviewFragment = 2131296364;

    public static int action_eventDetailFragment_to_eventReceiptFragment = 2131296365;

    public static int action_eventDetailFragment_to_generateErrorFragment = 2131296366;

    public static int action_eventDetailFragment_to_paymentDeleted = 2131296367;

    public static int action_eventDetailFragment_to_returnEventFragment = 2131296368;

    public static int action_eventDetailFragment_to_selectItemFragment = 2131296369;

    public static int action_eventDetailFragment_to_selectMediaFragment = 2131296370;

    public static int action_eventDetailFragment_to_signRequestFragment = 2131296371;

    public static int action_eventDetailFragment_to_successCancelEventFragment = 2131296372;

    public static int action_eventDetailFragment_to_successEventFragment = 2131296373;

    public static int action_eventDetailFragment_to_successReturnEventFragment = 2131296374;

    public static int action_eventDetailFragment_to_validatorRulesFragment = 2131296375;

    public static int action_eventInfoFragment_to_docViewFragment = 2131296376;

    public static int action_eventNodeInfoFragment_to_docViewFragment = 2131296377;

    public static int action_eventReceiptFragment_to_chooseDateFragment = 2131296378;

    public static int action_eventReceiptFragment_to_deleteOrCancelDialog = 2131296379;

    public static int action_eventReceiptFragment_to_infoBottomSheetDialog = 2131296380;

    public static int action_filterDeadlineFragment_to_dateChooseFragment = 2131296381;

    public static int action_filtersFragment_to_filterChooseTypeFragment = 2131296382;

    public static int action_filtersFragment_to_filterDeadlineFragment = 2131296383;

    public static int action_filtersFragment_to_filterSearchFragment = 2131296384;

    public static int action_global_chooseDateFragment = 2131296385;

    public static int action_global_createEvent = 2131296386;

    public static int action_global_detailEvent = 2131296387;

    public static int action_global_fatalBlockingError = 2131296388;

    public static int action_global_homeFragment = 2131296389;

    public static int action_global_introFragment = 2131296390;

    public static int action_global_loginFragment = 2131296391;

    public static int action_global_loginFragment_to_loginFragment = 2131296392;

    public static int action_global_pincodeFragment = 2131296393;

    public static int action_global_registrationFragment = 2131296394;

    public static int action_global_serviceUnavailableError = 2131296395;

    public static int action_global_unepReleaseFragment = 2131296396;

    public static int action_global_updateAppBlockingError = 2131296397;

    public static int action_homeFragment_to_homeVacationDialogFragment = 2131296398;

    public static int action_homeFragment_to_multiCompanyFragment = 2131296399;

    public static int action_homeFragment_to_payslipsFragment = 2131296400;

    public static int action_introFragment_to_loginFragment = 2131296402;

    public static int action_introFragment_to_oauthTypeSelectorFragment = 2131296403;

    public static int action_introFragment_to_phoneChangeFragment = 2131296404;

    public static int action_introFragment_to_phoneFragment = 2131296405;

    public static int action_introFragment_to_pinCreation = 2131296406;

    public static int action_introFragment_to_registrationFragment = 2131296407;

    public static int action_loginFragment_to_auth_blocked_error = 2131296408;

    public static int action_loginFragment_to_changePasswordFragment = 2131296409;

    public static int action_loginFragment_to_changePhoneFragment = 2131296410;

    public static int action_loginFragment_to_oauthTypeSelectorFragment = 2131296411;

    public static int action_loginFragment_to_pinCreation = 2131296412;

    public static int action_loginFragment_to_registerFragment = 2131296413;

    public static int action_loginFragment_to_smsFragment = 2131296414;

    public static int action_passwordChange_to_passwordCreation = 2131296420;

    public static int action_passwordChange_to_smsConfirm = 2131296421;

    public static int action_passwordCreation_to_pinCreation = 2131296422;

    public static int action_passwordCreation_to_smsConfirm = 2131296423;

    public static int action_payslipViewFragment_to_payslipErrorFragment = 2131296424;

    public static int action_payslipsFragment_to_payslipDetailFragment = 2131296425;

    public static int action_phoneChange_to_linkSended = 2131296426;

    public static int action_phoneFragment_to_auth_blocked_error = 2131296427;

    public static int action_phoneFragment_to_smsFragment = 2131296428;

    public static int action_policyDetailFragment_to_docViewFragment = 2131296429;

    public static int action_policyDetailFragment_to_eventInfoFragment = 2131296430;

    public static int action_policyDetailFragment_to_eventNodeInfoFragment = 2131296431;

    public static int action_policyDetailFragment_to_generateErrorFragment = 2131296432;

    public static int action_policyDetailFragment_to_shareOrCancelDialog = 2131296433;

    public static int action_policyDetailFragment_to_signFragment = 2131296434;

    public static int action_policyDetailFragment_to_successEventFragment = 2131296435;

    public static int action_profileFragment_to_aboutAppFragment = 2131296436;

    public static int action_profileFragment_to_chatFragment = 2131296437;

    public static int action_profileFragment_to_companyFragment = 2131296438;

    public static int action_profileFragment_to_notificationsFragment = 2131296439;

    public static int action_profileFragment_to_signaturesFragment = 2131296440;

    public static int action_requestsListFragment_to_acceptRequestFragment = 2131296441;

    public static int action_selectEventTypeFragment_to_companySearchFragment = 2131296442;

    public static int action_selectEventTypeFragment_to_copyInstructionFragment = 2131296443;

    public static int action_selectEventTypeFragment_to_createRequestFragment = 2131296444;

    public static int action_selectEventTypeFragment_to_requestTemplateFragment = 2131296445;

    public static int action_selectEventTypeFragment_to_selectGroupFragment = 2131296446;

    public static int action_signRequestFragment_to_successRequestFragment = 2131296447;

    public static int action_smsConfirmFragment_to_auth_blocked_error = 2131296448;

    public static int action_smsFragment_to_passwordCreation = 2131296449;

    public static int action_smsFragment_to_phoneFragment = 2131296450;

    public static int action_smsFragment_to_pinCreation = 2131296451;

    public static int action_snilsFragment_to_auth_blocked_error = 2131296452;

    public static int action_snilsFragment_to_passwordCreation = 2131296453;

    public static int action_snilsFragment_to_phoneFragment = 2131296454;

    public static int action_unepEsiaFragment_to_homeFragment = 2131296456;

    public static int action_unepEsiaFragment_to_unepPreviewFragment = 2131296457;

    public static int action_unepEsiaFragment_to_unep_blocked_error = 2131296458;

    public static int action_unepEsiaFragment_to_unep_esia_info_dialog = 2131296459;

    public static int action_unepReleaseFragment_to_unepEsiaFragment = 2131296460;

    public static int action_unepReleaseFragment_to_unepPreviewFragment = 2131296461;

    public static int action_unepReleaseFragment_to_unepSmsFragment = 2131296462;

    public static int action_unepReleaseFragment_to_unep_blocked_error = 2131296463;

    public static int action_unepSmsConfirmFragment_to_unepReleaseSuccessFragment = 2131296464;

    public static int action_unepSmsConfirmFragment_to_unep_blocked_error = 2131296465;

    public static int action_unepWaitReleaseFragment_to_unepReleaseFragment = 2131296466;

    public static int action_unepWaitReleaseFragment_to_unepReleasePauseFragment = 2131296467;

    public static int action_unepWaitReleaseFragment_to_unepReleaseSuccessFragment = 2131296468;

    public static int action_unepWaitReleaseFragment_to_unep_blocked_error = 2131296469;

    public static int appbarLayout = 2131296489;

    public static int appendableListSearchFragment = 2131296490;

    public static int arrow = 2131296493;

    public static int attachCardView = 2131296496;

    public static int attachmentContainer = 2131296497;

    public static int auth_blocked_error = 2131296498;

    public static int avatar = 2131296504;

    public static int backTop = 2131296505;

    public static int barrier = 2131296506;

    public static int blockedErrorFragment = 2131296511;

    public static int bottomAppBar = 2131296514;

    public static int bottomLayout = 2131296515;

    public static int bottomSeparator = 2131296516;

    public static int bottomSpacer = 2131296517;

    public static int btnAccept = 2131296523;

    public static int btnBack = 2131296524;

    public static int btnCancel = 2131296525;

    public static int btnDelete = 2131296526;

    public static int btnDownload = 2131296527;

    public static int btnNewCode = 2131296528;

    public static int btnOptions = 2131296529;

    public static int btnPK = 2131296530;

    public static int btnPS = 2131296531;

    public static int btnPhoneChanged = 2131296532;

    public static int btnShare = 2131296533;

    public static int buttonContainer = 2131296534;

    public static int buttons = 2131296536;

    public static int calendarDayText = 2131296538;

    public static int calendarRoundBgView = 2131296539;

    public static int calendarRoundLeftBgView = 2131296540;

    public static int calendarRoundRightBgView = 2131296541;

    public static int calendarView = 2131296542;

    public static int cancelButton = 2131296543;

    public static int cancelEvent = 2131296544;

    public static int cardView = 2131296547;

    public static int card_request_title = 2131296548;

    public static int centerCardView = 2131296551;

    public static int changePassword = 2131296558;

    public static int changePasswordFragment = 2131296559;

    public static int changePhone = 2131296560;

    public static int changePhoneFragment = 2131296561;

    public static int chat = 2131296562;

    public static int chatFragment = 2131296563;

    public static int chatNoNavigation = 2131296564;

    public static int chatNoNavigationFragment = 2131296565;

    public static int childEventsListFragment = 2131296568;

    public static int clDocuments = 2131296571;

    public static int clEmptyDocument = 2131296572;

    public static int clIntro = 2131296573;

    public static int clIntroContainer = 2131296574;

    public static int clPolicyTitle = 2131296575;

    public static int clRequestTitle = 2131296576;

    public static int clVacation = 2131296577;

    public static int clZeroScreen = 2131296578;

    public static int collapsed = 2131296586;

    public static int collapsed_top = 2131296587;

    public static int collapsed_top_avatar = 2131296588;

    public static int commentsFragment = 2131296591;

    public static int companyChildsEventsListFragment = 2131296592;

    public static int companyContainer = 2131296593;

    public static int companyContainerConstraint = 2131296594;

    public static int companyEventsListFragment = 2131296595;

    public static int companyFragment = 2131296596;

    public static int companySearchFilterFragment = 2131296597;

    public static int companyTab = 2131296598;

    public static int composableView = 2131296599;

    public static int container = 2131296605;

    public static int copyInstructionsDialog = 2131296612;

    public static int createPassword = 2131296617;

    public static int createPasswordFragment = 2131296618;

    public static int createRequestFragment = 2131296619;

    public static int create_event = 2131296620;

    public static int cvAssignStatus = 2131296625;

    public static int cvBadge = 2131296626;

    public static int cvChildEvents = 2131296627;

    public static int cvComments = 2131296628;

    public static int cvCompanyLogo = 2131296629;

    public static int cvData = 2131296630;

    public static int cvDateLabel = 2131296631;

    public static int cvDocument = 2131296632;

    public static int cvDocumentPlaceholder = 2131296633;

    public static int cvDocuments = 2131296634;

    public static int cvEmployeeCounter = 2131296635;

    public static int cvEmptyDocument = 2131296636;

    public static int cvEnterMessage = 2131296637;

    public static int cvError = 2131296638;

    public static int cvInstructions = 2131296639;

    public static int cvLabel = 2131296640;

    public static int cvLabelAdditional = 2131296641;

    public static int cvLabelFilter = 2131296642;

    public static int cvLabelFiltered = 2131296643;

    public static int cvLabelGoskey = 2131296644;

    public static int cvLabelNoLNA = 2131296645;

    public static int cvLabelNoUnep = 2131296646;

    public static int cvLabelSignType = 2131296647;

    public static int cvLabelTrivio = 2131296648;

    public static int cvLinkedEvents = 2131296649;

    public static int cvParentEvents = 2131296650;

    public static int cvPlaceholder = 2131296651;

    public static int cvPolicy = 2131296652;

    public static int cvPolling = 2131296653;

    public static int cvPollingDesctiprion = 2131296654;

    public static int cvProfile = 2131296655;

    public static int cvRequest = 2131296656;

    public static int cvSecondInstructions = 2131296657;

    public static int cvTotalAvailableDaysExplainer = 2131296658;

    public static int cvTotalAvailableDaysWithoutWeekendsExplainer = 2131296659;

    public static int cvType = 2131296660;

    public static int cvVacationBadge = 2131296661;

    public static int cvVacationCounterBadge = 2131296662;

    public static int cvVacationLabel = 2131296663;

    public static int cvZero = 2131296664;

    public static int cwAvatar = 2131296665;

    public static int cwAvatarContainer = 2131296666;

    public static int cwBackLayer = 2131296667;

    public static int cwDay = 2131296668;

    public static int cwDot = 2131296669;

    public static int dateChooseFragment = 2131296672;

    public static int dayTextView = 2131296674;

    public static int deadlineInfoFragment = 2131296675;

    public static int deleteOrCancelFragment = 2131296682;

    public static int delete_or_cancel = 2131296685;

    public static int descriptionTextView = 2131296688;

    public static int detail_event = 2131296694;

    public static int detail_policy = 2131296695;

    public static int divider = 2131296706;

    public static int dividerBottom = 2131296707;

    public static int dividerBottomCompanies = 2131296708;

    public static int dividerMiddle = 2131296709;

    public static int dividerMiddleCompanies = 2131296710;

    public static int dividerMiddleSigns = 2131296711;

    public static int docContainer = 2131296712;

    public static int docViewer = 2131296713;

    public static int documentViewFragment = 2131296714;

    public static int downloadDocs = 2131296715;

    public static int downloadImage = 2131296716;

    public static int error = 2131296743;

    public static int errorContainer = 2131296744;

    public static int errorText = 2131296745;

    public static int esiaButton = 2131296747;

    public static int esiaText = 2131296748;

    public static int etAttribute = 2131296749;

    public static int etComment = 2131296750;

    public static int etCommentt = 2131296751;

    public static int etSearch = 2131296752;

    public static int eventCancelOptionsFragment = 2131296753;

    public static int eventCancelationFragment = 2131296754;

    public static int eventDeclineFragment = 2131296755;

    public static int eventDetailFragment = 2131296756;

    public static int eventInfoFragment = 2131296757;

    public static int eventNodeInfoFragment = 2131296758;

    public static int eventPreviewFragment = 2131296759;

    public static int eventReceiptFragment = 2131296760;

    public static int eventReturnFragment = 2131296761;

    public static int eventTypeConstraint = 2131296762;

    public static int eventTypeContainer = 2131296763;

    public static int event_error = 2131296764;

    public static int expanded = 2131296767;

    public static int explanationTextView = 2131296769;

    public static int fab = 2131296770;

    public static int fabCompact = 2131296771;

    public static int fatalBlockedErrorFragment = 2131296773;

    public static int fatal_blocked_error = 2131296774;

    public static int filePreview = 2131296775;

    public static int fileProgressBar = 2131296776;

    public static int filterChooseTypeFragment = 2131296781;

    public static int filterDeadlineFragment = 2131296782;

    public static int filterSearchFragment = 2131296783;

    public static int filters = 2131296784;

    public static int filtersFragment = 2131296785;

    public static int firedTop = 2131296790;

    public static int flBlockingLoadingScreen = 2131296798;

    public static int formulaCalcFragment = 2131296804;

    public static int generateErrorFragment = 2131296808;

    public static int groupSelectFragment = 2131296815;

    public static int guideline = 2131296819;

    public static int headerText = 2131296821;

    public static int home = 2131296827;

    public static int homeFragment = 2131296829;

    public static int homeVacationDialogFragment = 2131296830;

    public static int icDelete = 2131296834;

    public static int image = 2131296841;

    public static int imagePreviewFragment = 2131296842;

    public static int imageView = 2131296843;

    public static int indicator = 2131296847;

    public static int indicatorGroup = 2131296848;

    public static int indicatorOuter = 2131296849;

    public static int infoBottomSheetDialog = 2131296851;

    public static int infoDescription = 2131296852;

    public static int infoFilterDialog = 2131296853;

    public static int infoHeader = 2131296854;

    public static int infoMessageTextView = 2131296855;

    public static int intro = 2131296858;

    public static int introFragment = 2131296859;

    public static int ivAddCard = 2131296865;

    public static int ivAppIcon = 2131296866;

    public static int ivArrow = 2131296867;

    public static int ivArrow2 = 2131296868;

    public static int ivAttach = 2131296869;

    public static int ivAttachDocx = 2131296870;

    public static int ivAttention = 2131296871;

    public static int ivCantRecognize = 2131296872;

    public static int ivChevron = 2131296873;

    public static int ivClose = 2131296874;

    public static int ivColleague = 2131296875;

    public static int ivCompany = 2131296876;

    public static int ivCopy = 2131296877;

    public static int ivDate = 2131296878;

    public static int ivDeadlineArrow = 2131296879;

    public static int ivDelete = 2131296880;

    public static int ivDocument = 2131296881;

    public static int ivDocumentDocs = 2131296882;

    public static int ivDocumentDocx = 2131296883;

    public static int ivDocumentMore = 2131296884;

    public static int ivDocumentPlaceholder = 2131296885;

    public static int ivDocumentSkeleton = 2131296886;

    public static int ivDot = 2131296887;

    public static int ivDropdown = 2131296888;

    public static int ivEmployeeArrow = 2131296889;

    public static int ivEmptyDocument = 2131296890;

    public static int ivEsia = 2131296891;

    public static int ivEventMore = 2131296892;

    public static int ivEventMoreList = 2131296893;

    public static int ivExit = 2131296894;

    public static int ivImage = 2131296895;

    public static int ivInfo = 2131296896;

    public static int ivInfoCircle = 2131296897;

    public static int ivIntroPattern = 2131296898;

    public static int ivLineBottom = 2131296899;

    public static int ivLineTop = 2131296900;

    public static int ivLogo = 2131296901;

    public static int ivLogoSkeleton = 2131296902;

    public static int ivNavigate = 2131296903;

    public static int ivNew = 2131296904;

    public static int ivParentEvent = 2131296905;

    public static int ivPhoto = 2131296906;

    public static int ivPlaceholder = 2131296907;

    public static int ivPreviewDocument = 2131296908;

    public static int ivProfile = 2131296909;

    public static int ivQuestion = 2131296910;

    public static int ivRead = 2131296911;

    public static int ivRequiredDot = 2131296912;

    public static int ivRequiredDotTo = 2131296913;

    public static int ivSelected = 2131296914;

    public static int ivSendMessage = 2131296915;

    public static int ivTnformerInfo = 2131296916;

    public static int ivTrash = 2131296917;

    public static int ivType = 2131296918;

    public static int ivTypeArrow = 2131296919;

    public static int ivUser = 2131296920;

    public static int ivVacationDaysInfo = 2131296921;

    public static int ivVideo = 2131296922;

    public static int ivWarningsInfo = 2131296923;

    public static int ivZero = 2131296924;

    public static int keyboard = 2131296927;

    public static int lTextDescription = 2131296928;

    public static int label = 2131296929;

    public static int labelContainer = 2131296930;

    public static int labelValid = 2131296931;

    public static int layout = 2131296933;

    public static int layoutRemove = 2131296934;

    public static int left_guideline = 2131296937;

    public static int linkButton = 2131296944;

    public static int linkSendedFragment = 2131296945;

    public static int linked_info_dialog = 2131296946;

    public static int login = 2131296951;

    public static int loginFragment = 2131296952;

    public static int logoImageView = 2131296953;

    public static int lrRoot = 2131296955;

    public static int matcompanyContainer = 2131296963;

    public static int mbAcceptRequest = 2131296985;

    public static int mbCancelRequest = 2131296986;

    public static int mbDateChosen = 2131296987;

    public static int mbEdit = 2131296988;

    public static int mbNext = 2131296989;

    public static int mbNextButton = 2131296990;

    public static int mbPrevButton = 2131296991;

    public static int mcbNoEmployee = 2131296992;

    public static int mcvButtonsContainer = 2131296993;

    public static int mcvNextButtonContainer = 2131296994;

    public static int menu_badge = 2131296996;

    public static int menu_item_badge = 2131296997;

    public static int messageButton = 2131296999;

    public static int messageCardView = 2131297000;

    public static int messageEditText = 2131297001;

    public static int more = 2131297011;

    public static int moreFragment = 2131297012;

    public static int multiCompanyFragment = 2131297037;

    public static int nameTextView = 2131297039;

    public static int navContainer = 2131297040;

    public static int navView = 2131297041;

    public static int nextButton = 2131297054;

    public static int nextButtonCounter = 2131297055;

    public static int nextButtonText = 2131297056;

    public static int nonEsiaButton = 2131297059;

    public static int notificationsFragment = 2131297066;

    public static int nsvDetails = 2131297068;

    public static int nsvFilters = 2131297069;

    public static int nsvRequests = 2131297070;

    public static int nswRoot = 2131297071;

    public static int oauthTypeSelectorFragment = 2131297072;

    public static int operatorCardView = 2131297091;

    public static int operatorFileCardView = 2131297092;

    public static int operatorFileNameTextView = 2131297093;

    public static int operatorImageView = 2131297094;

    public static int operatorImageViewCardView = 2131297095;

    public static int operatorMessageButton = 2131297096;

    public static int operatorNameFileTextView = 2131297097;

    public static int operatorNameTextView = 2131297098;

    public static int operatorTimeTextView = 2131297099;

    public static int paperClip = 2131297105;

    public static int paymentDeletedFragment = 2131297114;

    public static int payment_deleted = 2131297115;

    public static int payslipErrorFragment = 2131297116;

    public static int payslipViewFragment = 2131297117;

    public static int payslips = 2131297118;

    public static int payslipsFragment = 2131297119;

    public static int pbCountLoader = 2131297120;

    public static int pbLoader = 2131297121;

    public static int pbPolling = 2131297122;

    public static int pbSign = 2131297123;

    public static int pdfContainer = 2131297124;

    public static int phoneContainer = 2131297127;

    public static int phoneFragment = 2131297128;

    public static int phoneStep = 2131297129;

    public static int pinCreationFragment = 2131297131;

    public static int pinValidationFragment = 2131297132;

    public static int pin_code = 2131297133;

    public static int pin_code_container = 2131297134;

    public static int pin_creation = 2131297135;

    public static int pin_validation = 2131297136;

    public static int placeholder = 2131297137;

    public static int policyDetailFragment = 2131297138;

    public static int prDocument = 2131297142;

    public static int privacyCardView = 2131297144;

    public static int profile = 2131297145;

    public static int profileContainer = 2131297146;

    public static int profileFragment = 2131297147;

    public static int profileTopContainer = 2131297148;

    public static int progressBar = 2131297149;

    public static int recyclerView = 2131297159;

    public static int registration = 2131297160;

    public static int removeImageView = 2131297161;

    public static int requests = 2131297163;

    public static int requestsListFragment = 2131297164;

    public static int rgReasons = 2131297168;

    public static int right_guideline = 2131297171;

    public static int rlAddGroup = 2131297175;

    public static int rlAddMoreDoc = 2131297176;

    public static int rlAddMorePos = 2131297177;

    public static int rlAttach = 2131297178;

    public static int rlButton = 2131297179;

    public static int rlCantRecognize = 2131297180;

    public static int rlComment = 2131297181;

    public static int rlCompanyComment = 2131297182;

    public static int rlDocument = 2131297183;

    public static int rlDocuments = 2131297184;

    public static int rlDocumentsToSign = 2131297185;

    public static int rlEventType = 2131297186;

    public static int rlEventTypes = 2131297187;

    public static int rlInformer = 2131297188;

    public static int rlInstructions = 2131297189;

    public static int rlNestedDocument = 2131297190;

    public static int rlOption = 2131297191;

    public static int rlOptionText = 2131297192;

    public static int rlPdfContainer = 2131297193;

    public static int rlProgressDocument = 2131297194;

    public static int rlRules = 2131297195;

    public static int rlVacationAvailable = 2131297196;

    public static int rlVacationDaysInfo = 2131297197;

    public static int rlVacationWeekendsInfo = 2131297198;

    public static int rlValidators = 2131297199;

    public static int root = 2131297200;

    public static int rvActions = 2131297206;

    public static int rvAttributes = 2131297207;

    public static int rvAttrs = 2131297208;

    public static int rvButtons = 2131297209;

    public static int rvCards = 2131297210;

    public static int rvColleagues = 2131297211;

    public static int rvCurrentActions = 2131297212;

    public static int rvDataGroup = 2131297213;

    public static int rvDisplayItems = 2131297214;

    public static int rvDocument = 2131297215;

    public static int rvDocumentGroup = 2131297216;

    public static int rvDocumentStatuses = 2131297217;

    public static int rvDocuments = 2131297218;

    public static int rvEventDetails = 2131297219;

    public static int rvEventDocuments = 2131297220;

    public static int rvFilters = 2131297221;

    public static int rvInstructions = 2131297222;

    public static int rvMeta = 2131297223;

    public static int rvMetaDataGroupContainer = 2131297224;

    public static int rvMetaEmployee = 2131297225;

    public static int rvMetaPlain = 2131297226;

    public static int rvMetaSubBlockContainer = 2131297227;

    public static int rvMetaTemplates = 2131297228;

    public static int rvNewNotifications = 2131297229;

    public static int rvNotificationBlocks = 2131297230;

    public static int rvOptionalRoles = 2131297231;

    public static int rvOptions = 2131297232;

    public static int rvPositions = 2131297233;

    public static int rvReceipt = 2131297234;

    public static int rvRequests = 2131297235;

    public static int rvRequiredRoles = 2131297236;

    public static int rvSecondInstructions = 2131297237;

    public static int rvSubBlock = 2131297238;

    public static int rvTemplates = 2131297239;

    public static int rvTooltips = 2131297240;

    public static int rvViewedNotifications = 2131297241;

    public static int scvCode = 2131297252;

    public static int selectEventTypeFragment = 2131297263;

    public static int selectItemFragment = 2131297264;

    public static int selectMediaFragment = 2131297265;

    public static int sendLink = 2131297269;

    public static int separator = 2131297282;

    public static int serverUnavailableBlockedErrorFragment = 2131297283;

    public static int server_unavailable_error = 2131297284;

    public static int shareOrCancelFragment = 2131297285;

    public static int share_or_cancel = 2131297287;

    public static int signRequestFragment = 2131297294;

    public static int sign_request = 2131297295;

    public static int signaturesFragment = 2131297296;

    public static int sizeTextView = 2131297298;

    public static int smsConfirm = 2131297304;

    public static int smsConfirmFragment = 2131297305;

    public static int snilsFragment = 2131297310;

    public static int softValidatorWarnings = 2131297311;

    public static int softValidatorWarningsContainer = 2131297312;

    public static int spaceEmployeeDivider = 2131297315;

    public static int spaceEnd = 2131297316;

    public static int ssbCompetencyRl = 2131297332;

    public static int ssbCompetencySeekbar = 2131297333;

    public static int subtitle = 2131297346;

    public static int successCancelEventFragment = 2131297347;

    public static int successEventFragment = 2131297348;

    public static int successReturnEventFragment = 2131297349;

    public static int suggestChipGroup = 2131297350;

    public static int svFilters = 2131297352;

    public static int swipeRefresh = 2131297353;

    public static int tbChat = 2131297368;

    public static int textView = 2131297376;

    public static int textView0 = 2131297377;

    public static int textView1 = 2131297378;

    public static int textView2 = 2131297379;

    public static int textView3 = 2131297380;

    public static int textView4 = 2131297381;

    public static int textView5 = 2131297382;

    public static int textView6 = 2131297383;

    public static int textView7 = 2131297384;

    public static int textView8 = 2131297385;

    public static int textView9 = 2131297386;

    public static int textViewCancel = 2131297387;

    public static int thing = 2131297399;

    public static int tilAttribute = 2131297400;

    public static int tilTextValue = 2131297401;

    public static int tilTextValueFrom = 2131297402;

    public static int tilTextValueTo = 2131297403;

    public static int timeTextView = 2131297405;

    public static int title = 2131297406;

    public static int titleContainer = 2131297407;

    public static int titleTextView = 2131297409;

    public static int toWork = 2131297411;

    public static int toolbar = 2131297413;

    public static int toolbarMotionLayout = 2131297414;

    public static int tooltipsCompetencyFragment = 2131297415;

    public static int topCardView = 2131297417;

    public static int trivioButton = 2131297432;

    public static int tvAdditionalDropdown = 2131297433;

    public static int tvAdditionalTitle = 2131297434;

    public static int tvAppTitle = 2131297435;

    public static int tvAttention = 2131297436;

    public static int tvAttribute = 2131297437;

    public static int tvAttributeLabel = 2131297438;

    public static int tvAuthorName = 2131297439;

    public static int tvBadge = 2131297440;

    public static int tvBirthDate = 2131297441;

    public static int tvBlockTitle = 2131297442;

    public static int tvCancelDate = 2131297443;

    public static int tvCantRecognize = 2131297444;

    public static int tvChildEventList = 2131297445;

    public static int tvClear = 2131297446;

    public static int tvColleagueDescription = 2131297447;

    public static int tvColleagueName = 2131297448;

    public static int tvColleagueType = 2131297449;

    public static int tvCommentTime = 2131297450;

    public static int tvCompany = 2131297451;

    public static int tvCompanyAvatar = 2131297452;

    public static int tvCompanyComment = 2131297453;

    public static int tvCompanyDescription = 2131297454;

    public static int tvCompanyInfo = 2131297455;

    public static int tvCompanyLabel = 2131297456;

    public static int tvCompanyName = 2131297457;

    public static int tvCompanyRole = 2131297458;

    public static int tvCompetencyDescription = 2131297459;

    public static int tvCompetencyStages = 2131297460;

    public static int tvCompetencyTitle = 2131297461;

    public static int tvComponentCounter = 2131297462;

    public static int tvComponentSubTitle = 2131297463;

    public static int tvComponentTitle = 2131297464;

    public static int tvComponentTitleFrom = 2131297465;

    public static int tvComponentTitleTo = 2131297466;

    public static int tvCount = 2131297467;

    public static int tvCounter = 2131297468;

    public static int tvCreateAttention = 2131297469;

    public static int tvCreation = 2131297470;

    public static int tvCreationLabel = 2131297471;

    public static int tvDataList = 2131297472;

    public static int tvDate = 2131297473;

    public static int tvDateLabel = 2131297474;

    public static int tvDateTitle = 2131297475;

    public static int tvDays = 2131297476;

    public static int tvDaysSelected = 2131297477;

    public static int tvDeadlineValue = 2131297478;

    public static int tvDescription = 2131297479;

    public static int tvDescriptionSelected = 2131297480;

    public static int tvDescriptionWeekends = 2131297481;

    public static int tvDisclaimer = 2131297482;

    public static int tvDoc = 2131297483;

    public static int tvDocDescription = 2131297484;

    public static int tvDocLabel = 2131297485;

    public static int tvDocList = 2131297486;

    public static int tvDocMore = 2131297487;

    public static int tvDocName = 2131297488;

    public static int tvDocument = 2131297489;

    public static int tvDocumentContents = 2131297490;

    public static int tvDocumentRead = 2131297491;

    public static int tvDocumentTitle = 2131297492;

    public static int tvDocuments = 2131297493;

    public static int tvDot = 2131297494;

    public static int tvEmail = 2131297495;

    public static int tvEmailLabel = 2131297496;

    public static int tvEmployee = 2131297497;

    public static int tvEmployeeCounter = 2131297498;

    public static int tvEmployeeLabel = 2131297499;

    public static int tvEmployeeValue = 2131297500;

    public static int tvEmployeesValue = 2131297501;

    public static int tvEmployerCounter = 2131297502;

    public static int tvEmployerLabel = 2131297503;

    public static int tvEmptyDocument = 2131297504;

    public static int tvError = 2131297505;

    public static int tvErrorDescription = 2131297506;

    public static int tvErrorQuestion = 2131297507;

    public static int tvErrorQuestionLink = 2131297508;

    public static int tvErrorText = 2131297509;

    public static int tvErrorTextView = 2131297510;

    public static int tvErrorTitle = 2131297511;

    public static int tvEventDocuments = 2131297512;

    public static int tvEventMore = 2131297513;

    public static int tvEventType = 2131297514;

    public static int tvEventTypeLabel = 2131297515;

    public static int tvFileError = 2131297516;

    public static int tvFilterDeadline = 2131297517;

    public static int tvFilterType = 2131297518;

    public static int tvFilters = 2131297519;

    public static int tvFirstAbsenceDaysLabel = 2131297520;

    public static int tvFirstAbsenceDaysText = 2131297521;

    public static int tvFirstAbsenceEndLabel = 2131297522;

    public static int tvFirstAbsenceEndText = 2131297523;

    public static int tvFirstAbsenceStartLabel = 2131297524;

    public static int tvFirstAbsenceStartText = 2131297525;

    public static int tvFirstDay = 2131297526;

    public static int tvFirstDayLabel = 2131297527;

    public static int tvHello = 2131297528;

    public static int tvIndicators = 2131297529;

    public static int tvInformerSubtitle = 2131297530;

    public static int tvInformerTitle = 2131297531;

    public static int tvInstruction = 2131297532;

    public static int tvInstructionLabel = 2131297533;

    public static int tvInstructionText = 2131297534;

    public static int tvInstructionTitle = 2131297535;

    public static int tvInstructionsTitle = 2131297536;

    public static int tvIntroDescription = 2131297537;

    public static int tvIntroTitle = 2131297538;

    public static int tvLabel = 2131297539;

    public static int tvLabelAdditional = 2131297540;

    public static int tvLabelFilter = 2131297541;

    public static int tvLabelFiltered = 2131297542;

    public static int tvLabelGoskey = 2131297543;

    public static int tvLabelNoLNA = 2131297544;

    public static int tvLabelNoUnep = 2131297545;

    public static int tvLabelSignType = 2131297546;

    public static int tvLabelTrivio = 2131297547;

    public static int tvLastDay = 2131297548;

    public static int tvLastDayLabel = 2131297549;

    public static int tvLegalUnit = 2131297550;

    public static int tvLegalUnitLabel = 2131297551;

    public static int tvLettersAvatar = 2131297552;

    public static int tvLinkedEventsTitle = 2131297553;

    public static int tvMainText = 2131297554;

    public static int tvMetaEmployee = 2131297555;

    public static int tvMonth = 2131297556;

    public static int tvMoreTitle = 2131297557;

    public static int tvName = 2131297558;

    public static int tvNameWeekends = 2131297559;

    public static int tvNeedActionDescription = 2131297560;

    public static int tvNeedActionTitle = 2131297561;

    public static int tvNewNotifications = 2131297562;

    public static int tvNotification = 2131297563;

    public static int tvNumber = 2131297564;

    public static int tvNumberFive = 2131297565;

    public static int tvNumberFiveExplain = 2131297566;

    public static int tvNumberFour = 2131297567;

    public static int tvNumberFourExplain = 2131297568;

    public static int tvNumberLabel = 2131297569;

    public static int tvNumberOne = 2131297570;

    public static int tvNumberOneExplain = 2131297571;

    public static int tvNumberThree = 2131297572;

    public static int tvNumberThreeExplain = 2131297573;

    public static int tvNumberTwo = 2131297574;

    public static int tvNumberTwoExplain = 2131297575;

    public static int tvOptionDescription = 2131297576;

    public static int tvOptionText = 2131297577;

    public static int tvParentEvent = 2131297578;

    public static int tvPhone = 2131297579;

    public static int tvPhoneAdditional = 2131297580;

    public static int tvPhoneLabel = 2131297581;

    public static int tvPhoneLabelAdditional = 2131297582;

    public static int tvPolicyName = 2131297583;

    public static int tvPolicyTitle = 2131297584;

    public static int tvPolling = 2131297585;

    public static int tvPollingDescription = 2131297586;

    public static int tvPopup = 2131297587;

    public static int tvPreviousValuesHint = 2131297588;

    public static int tvProfileDescription = 2131297589;

    public static int tvProfileLabel = 2131297590;

    public static int tvProfileName = 2131297591;

    public static int tvReason = 2131297592;

    public static int tvRecognizeEnabled = 2131297593;

    public static int tvRole = 2131297594;

    public static int tvRuleExplain = 2131297595;

    public static int tvSNILS = 2131297596;

    public static int tvSNILSLabel = 2131297597;

    public static int tvSearch = 2131297598;

    public static int tvSecondAbsenceDaysLabel = 2131297599;

    public static int tvSecondAbsenceDaysText = 2131297600;

    public static int tvSecondAbsenceEndLabel = 2131297601;

    public static int tvSecondAbsenceEndText = 2131297602;

    public static int tvSecondAbsenceStartLabel = 2131297603;

    public static int tvSecondAbsenceStartText = 2131297604;

    public static int tvSecondBlockTitle = 2131297605;

    public static int tvSelectedDate = 2131297606;

    public static int tvSignCount = 2131297607;

    public static int tvSignDocument = 2131297608;

    public static int tvSignErrorMessage = 2131297609;

    public static int tvSignatureType = 2131297610;

    public static int tvSignatureTypeLabel = 2131297611;

    public static int tvStage = 2131297612;

    public static int tvStageTitle = 2131297613;

    public static int tvStatus = 2131297614;

    public static int tvSubtitle = 2131297615;

    public static int tvText = 2131297616;

    public static int tvTextAvatar = 2131297617;

    public static int tvTextValue = 2131297618;

    public static int tvTextValueFrom = 2131297619;

    public static int tvTextValueTo = 2131297620;

    public static int tvTitle = 2131297621;

    public static int tvTitleDocuments = 2131297622;

    public static int tvTotalAvailableDays = 2131297623;

    public static int tvTotalAvailableDaysExplainer = 2131297624;

    public static int tvTotalAvailableDaysLabel = 2131297625;

    public static int tvTotalAvailableDaysWithoutWeekendsExplainer = 2131297626;

    public static int tvTotalCounter = 2131297627;

    public static int tvTotalDays = 2131297628;

    public static int tvTotalDaysLabel = 2131297629;

    public static int tvTotalLabel = 2131297630;

    public static int tvTypeValue = 2131297631;

    public static int tvUnepAdvice = 2131297632;

    public static int tvUnepEsiaDescription = 2131297633;

    public static int tvUnepLinkDescription = 2131297634;

    public static int tvUnit = 2131297635;

    public static int tvUnitLabel = 2131297636;

    public static int tvUserName = 2131297637;

    public static int tvVacation = 2131297638;

    public static int tvVacationBadge = 2131297639;

    public static int tvVacationCounterBadge = 2131297640;

    public static int tvVacationDaysExplain = 2131297641;

    public static int tvVacationLabel = 2131297642;

    public static int tvVerification = 2131297643;

    public static int tvVersion = 2131297644;

    public static int tvViewedNotifications = 2131297645;

    public static int tvWarning = 2131297646;

    public static int tvZeroText = 2131297647;

    public static int unepEsiaFragment = 2131297649;

    public static int unepEsiaInfoDialog = 2131297650;

    public static int unepPreviewFragment = 2131297651;

    public static int unepRelease = 2131297652;

    public static int unepReleaseErrorFragment = 2131297653;

    public static int unepReleaseFragment = 2131297654;

    public static int unepReleasePauseFragment = 2131297655;

    public static int unepReleaseSuccessFragment = 2131297656;

    public static int unepSmsConfirmFragment = 2131297657;

    public static int unepWaitReleaseFragment = 2131297658;

    public static int unep_blocked_error = 2131297659;

    public static int updateAppBlockedErrorFragment = 2131297663;

    public static int update_app_blocked_error = 2131297664;

    public static int userAttachmentContainer = 2131297666;

    public static int userFileCardView = 2131297667;

    public static int userFileImageView = 2131297668;

    public static int userFileNameTextView = 2131297669;

    public static int userImageContainer = 2131297670;

    public static int userNumber = 2131297671;

    public static int userSignAttnetion = 2131297672;

    public static int userSignType = 2131297673;

    public static int userSizeTextView = 2131297674;

    public static int vDivider = 2131297675;

    public static int vEmployeeDivider = 2131297676;

    public static int vLeftBg = 2131297677;

    public static int vVacationDaysDivider = 2131297678;

    public static int vVacationDivider = 2131297679;

    public static int validationRulesFragment = 2131297680;

    public static int validationRulesHint = 2131297681;

    public static int webview = 2131297692;
  }

  public static final class layout {
    private layout() {}

    public static int about_app_fragment = 2131492892;

    public static int accept_event_item = 2131492893;

    public static int accept_request_fragment = 2131492894;

    public static int accept_request_more_dialog = 2131492895;

    public static int accept_stage_item = 2131492896;

    public static int appendable_list_item = 2131492897;

    public static int appendable_list_search_fragment = 2131492898;

    public static int attribute_file_item = 2131492899;

    public static int attribute_item = 2131492900;

    public static int attributes_meta_data_group_content_item = 2131492901;

    public static int attributes_meta_document_group_content_item = 2131492902;

    public static int attributes_meta_employee_item = 2131492903;

    public static int attributes_meta_file_item = 2131492904;

    public static int attributes_meta_item = 2131492905;

    public static int attributes_meta_plain_block_item = 2131492906;

    public static int attributes_meta_sub_block_container_item = 2131492907;

    public static int attributes_meta_sub_block_item = 2131492908;

    public static int bottom_nav_bage = 2131492909;

    public static int calculate_formula_dialog = 2131492910;

    public static int calendar_day_layout = 2131492911;

    public static int calendar_header_layout = 2131492912;

    public static int chat_date_separator = 2131492913;

    public static int chat_fragment = 2131492914;

    public static int chat_info_message = 2131492915;

    public static int chat_operator_file = 2131492916;

    public static int chat_operator_message = 2131492917;

    public static int chat_suggests_message = 2131492918;

    public static int chat_user_file = 2131492919;

    public static int chat_user_message = 2131492920;

    public static int child_events_list_fragment = 2131492921;

    public static int choice_item = 2131492922;

    public static int choose_company_dialog = 2131492923;

    public static int choose_date_fragment = 2131492924;

    public static int choose_item = 2131492925;

    public static int choose_type_filter_fragment = 2131492926;

    public static int choose_type_item = 2131492927;

    public static int colleague_item = 2131492928;

    public static int colleague_job_item = 2131492929;

    public static int colleague_profile_fragment = 2131492930;

    public static int colleagues_list_fragment = 2131492931;

    public static int comment_dialog = 2131492932;

    public static int comment_item = 2131492933;

    public static int company_childs_events_list_fragment = 2131492934;

    public static int company_item = 2131492935;

    public static int company_search_filter_fragment = 2131492936;

    public static int competency_tooltips_dialog = 2131492937;

    public static int computed_item = 2131492938;

    public static int copy_instruction_item = 2131492939;

    public static int copy_instructions_dialog = 2131492940;

    public static int create_request_fragment = 2131492943;

    public static int credit_card_item = 2131492944;

    public static int credit_card_template_item = 2131492945;

    public static int data_group_meta_item = 2131492947;

    public static int data_group_meta_item_item = 2131492948;

    public static int deadline_info_fragment = 2131492949;

    public static int delete_or_cancel_fragment = 2131492950;

    public static int document_item = 2131492966;

    public static int document_meta_item = 2131492967;

    public static int document_meta_upload_item = 2131492968;

    public static int document_sign_item = 2131492969;

    public static int document_status_items = 2131492970;

    public static int document_upload_batch_item = 2131492971;

    public static int document_upload_generate_item = 2131492972;

    public static int document_upload_item = 2131492973;

    public static int document_upload_meta_item = 2131492974;

    public static int document_view_fragment = 2131492975;

    public static int document_view_item = 2131492976;

    public static int error_generate_fragment = 2131492978;

    public static int error_payslip_fragment = 2131492979;

    public static int event_actions_dialog = 2131492980;

    public static int event_cancel_options_fragment = 2131492981;

    public static int event_cancelation_fragment = 2131492982;

    public static int event_decline_fragment = 2131492983;

    public static int event_detail_fragment = 2131492984;

    public static int event_more_dialog = 2131492985;

    public static int event_node_more_dialog = 2131492986;

    public static int event_option_item = 2131492987;

    public static int event_receipt_fragment = 2131492988;

    public static int event_return_fragment = 2131492989;

    public static int event_return_success_fragment = 2131492990;

    public static int fatal_error_fragment = 2131492991;

    public static int file_item = 2131492992;

    public static int filter_item = 2131492993;

    public static int filter_list_fragment = 2131492994;

    public static int fragment_compose = 2131492996;

    public static int full_notification_fragment = 2131492997;

    public static int gallery_notification_item = 2131492998;

    public static int generate_from_template_event_item = 2131492999;

    public static int home_vacation_dialog_fragment = 2131493000;

    public static int hrtek_activity = 2131493001;

    public static int image_preview_fragment = 2131493002;

    public static int info_bottom_sheet_fragment = 2131493005;

    public static int info_filtered_dialog = 2131493006;

    public static int intro_fragment = 2131493007;

    public static int item_competency = 2131493008;

    public static int item_competency_page = 2131493009;

    public static int item_event_action = 2131493010;

    public static int item_event_comment = 2131493011;

    public static int item_event_competency = 2131493012;

    public static int item_event_current_action = 2131493013;

    public static int item_event_document = 2131493014;

    public static int item_event_document_button = 2131493015;

    public static int item_event_header = 2131493016;

    public static int item_event_linked = 2131493017;

    public static int item_event_list_current_action = 2131493018;

    public static int item_event_sign_verification = 2131493019;

    public static int item_event_trivio = 2131493020;

    public static int item_position_attribute = 2131493021;

    public static int item_receipt_position = 2131493022;

    public static int item_tooltip = 2131493023;

    public static int link_feild_item = 2131493024;

    public static int lna_detail_fragment = 2131493025;

    public static int media_selector_fragment = 2131493046;

    public static int meta_employee_item = 2131493047;

    public static int multi_document_upload_item = 2131493080;

    public static int multifile_item = 2131493081;

    public static int multifile_select_item = 2131493082;

    public static int node_more_event_item = 2131493083;

    public static int not_on_me_event_item = 2131493084;

    public static int notification_item = 2131493087;

    public static int notifications_list_fragment = 2131493101;

    public static int oauth_type_selector_fragment = 2131493102;

    public static int payment_document_deleted_fragment = 2131493103;

    public static int payslip_item = 2131493104;

    public static int payslip_view_fragment = 2131493105;

    public static int payslips_list_fragment = 2131493106;

    public static int photo_notification_item = 2131493107;

    public static int pin_code_creation_fragment = 2131493108;

    public static int pin_code_validation_fragment = 2131493109;

    public static int pin_dot_view = 2131493110;

    public static int pin_keyboard = 2131493111;

    public static int pin_row_view = 2131493112;

    public static int popup_change_number = 2131493113;

    public static int popup_sign_explain = 2131493114;

    public static int popup_signature_type = 2131493115;

    public static int popup_top_arrow = 2131493116;

    public static int popup_ukep = 2131493117;

    public static int preview_event_fragment = 2131493118;

    public static int request_filter_button = 2131493119;

    public static int request_item = 2131493120;

    public static int request_item_skeleton = 2131493121;

    public static int request_type_skeleton = 2131493122;

    public static int role_item = 2131493123;

    public static int select_catalog_item = 2131493124;

    public static int select_date_item = 2131493125;

    public static int select_deadline_filter_fragment = 2131493126;

    public static int select_file_item = 2131493130;

    public static int select_filter_fragment = 2131493131;

    public static int select_item = 2131493132;

    public static int select_media_item = 2131493133;

    public static int select_reason_item = 2131493134;

    public static int selector_fragment = 2131493135;

    public static int server_unavailable_error_fragment = 2131493137;

    public static int share_or_cancel_fragment = 2131493138;

    public static int sign_event_item = 2131493139;

    public static int sign_request_fragment = 2131493140;

    public static int soft_warning_item = 2131493141;

    public static int success_request_fragment = 2131493143;

    public static int text_feild_item = 2131493145;

    public static int text_field_no_input_item = 2131493146;

    public static int text_notification_item = 2131493147;

    public static int title_divider_item = 2131493148;

    public static int title_notification_item = 2131493149;

    public static int trivio_event_item = 2131493150;

    public static int type_item = 2131493151;

    public static int ukep_item = 2131493152;

    public static int unep_esia_fragment = 2131493153;

    public static int unep_esia_info_dialog = 2131493154;

    public static int upload_batch_event_item = 2131493155;

    public static int upload_document_dialog = 2131493156;

    public static int upload_document_item = 2131493157;

    public static int upload_event_item = 2131493158;

    public static int vacation_cancel_item = 2131493159;

    public static int vacation_instructions_dialog = 2131493160;

    public static int vacation_interval_item = 2131493161;

    public static int vacation_move_dialog = 2131493162;

    public static int validation_rules_fragment = 2131493163;

    public static int validation_rules_item = 2131493164;

    public static int video_notification_item = 2131493165;

    public static int webim_notification = 2131493166;
  }

  public static final class menu {
    private menu() {}

    public static int bottom_nav_chat_menu = 2131623936;

    public static int bottom_nav_company_menu = 2131623937;

    public static int events_options_menu = 2131623940;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131689472;

    public static int ic_launcher_background = 2131689473;

    public static int ic_launcher_foreground = 2131689474;

    public static int ic_launcher_round = 2131689475;
  }

  public static final class navigation {
    private navigation() {}

    public static int accept_request = 2131755008;

    public static int auth_blocked_error = 2131755009;

    public static int change_password = 2131755010;

    public static int change_phone = 2131755011;

    public static int chat = 2131755012;

    public static int chat_no_navigation = 2131755013;

    public static int company_events = 2131755014;

    public static int create_password = 2131755015;

    public static int create_request = 2131755016;

    public static int delete_or_cancel = 2131755018;

    public static int document_viewer = 2131755019;

    public static int event_detail = 2131755020;

    public static int event_error = 2131755021;

    public static int event_payment_deleted = 2131755022;

    public static int fatal_blocked_error = 2131755023;

    public static int filters = 2131755024;

    public static int home = 2131755025;

    public static int intro = 2131755026;

    public static int linked_info_dialog = 2131755027;

    public static int login = 2131755028;

    public static int more = 2131755029;

    public static int payslips = 2131755030;

    public static int phone_step = 2131755031;

    public static int pin_creation = 2131755032;

    public static int pin_validation = 2131755033;

    public static int policy_detail = 2131755034;

    public static int profile = 2131755035;

    public static int registration = 2131755036;

    public static int requests = 2131755037;

    public static int send_link = 2131755038;

    public static int server_unavailable_blocked_error = 2131755039;

    public static int share_or_cancel = 2131755040;

    public static int sign_request = 2131755041;

    public static int sms_confirm = 2131755042;

    public static int unep_blocked_error = 2131755043;

    public static int unep_release = 2131755044;

    public static int update_app_blocked_error = 2131755045;
  }

  public static final class string {
    private string() {}

    public static int about_app = 2131951643;

    public static int action_start = 2131951644;

    public static int action_update_app = 2131951645;

    public static int app_name = 2131951647;

    public static int auth_already_registered = 2131951649;

    public static int biometric_prompt_cancel = 2131951650;

    public static int biometric_prompt_create_title = 2131951651;

    public static int biometric_prompt_title = 2131951652;

    public static int chat_attach_camera = 2131951669;

    public static int chat_attach_file = 2131951670;

    public static int chat_attach_image = 2131951671;

    public static int chat_download_finish = 2131951672;

    public static int chat_download_start = 2131951673;

    public static int chat_download_write_permission_not_granted = 2131951674;

    public static int chat_image_preview_title = 2131951675;

    public static int chat_upload_cancel = 2131951676;

    public static int chat_upload_error = 2131951677;

    public static int chat_upload_error_name_incorrect = 2131951678;

    public static int chat_upload_error_size_exceeded = 2131951679;

    public static int chat_upload_error_type_not_allowed = 2131951680;

    public static int chat_upload_title = 2131951681;

    public static int chat_user_message_hint = 2131951682;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131951687;

    public static int company_notifications_label_working = 2131951706;

    public static int company_notifications_note_email_text = 2131951707;

    public static int company_notifications_note_phone_template = 2131951708;

    public static int company_notifications_note_phone_text = 2131951709;

    public static int company_notifications_note_text = 2131951710;

    public static int company_notifications_status_disabled = 2131951711;

    public static int company_notifications_status_enabled = 2131951712;

    public static int content_first_story_first_page = 2131951714;

    public static int content_first_story_second_page = 2131951715;

    public static int content_second_story_first_page = 2131951716;

    public static int content_second_story_second_page = 2131951717;

    public static int content_third_story_first_page = 2131951718;

    public static int create_password_prefill_description = 2131951720;

    public static int dialog_exit_cancel = 2131951736;

    public static int dialog_exit_confirm = 2131951737;

    public static int dialog_exit_message = 2131951738;

    public static int dialog_exit_title = 2131951739;

    public static int error_cant_find_user = 2131951742;

    public static int error_limit_user = 2131951744;

    public static int error_reg_invite = 2131951745;

    public static int error_reg_invite_description = 2131951746;

    public static int error_reg_question_title = 2131951747;

    public static int error_reg_support = 2131951748;

    public static int esia_login_text = 2131951749;

    public static int filter_certificates = 2131951753;

    public static int filter_manage = 2131951754;

    public static int filter_on_me = 2131951755;

    public static int filter_other = 2131951756;

    public static int filter_policy = 2131951757;

    public static int filter_vacation = 2131951758;

    public static int filter_work_trips = 2131951759;

    public static int gcm_defaultSenderId = 2131951767;

    public static int google_api_key = 2131951771;

    public static int google_app_id = 2131951772;

    public static int google_crash_reporting_api_key = 2131951773;

    public static int google_storage_bucket = 2131951774;

    public static int help_hrtek_doc = 2131951775;

    public static int hint_back = 2131951777;

    public static int hint_back_action = 2131951778;

    public static int hint_back_to_auth = 2131951779;

    public static int hint_cancel = 2131951780;

    public static int hint_chat_user_message = 2131951781;

    public static int hint_close = 2131951782;

    public static int hint_colleague = 2131951783;

    public static int hint_create_document = 2131951784;

    public static int hint_employer = 2131951785;

    public static int hint_link_phone_change_sended = 2131951786;

    public static int hint_link_register_sended = 2131951787;

    public static int hint_password = 2131951788;

    public static int hint_password_create = 2131951789;

    public static int hint_password_repeat = 2131951790;

    public static int hint_phone = 2131951791;

    public static int hint_sign_document = 2131951792;

    public static int hint_sms = 2131951793;

    public static int label_INN = 2131951801;

    public static int label_KPP = 2131951802;

    public static int label_OGRN = 2131951803;

    public static int label_SNILS = 2131951804;

    public static int label_accept = 2131951805;

    public static int label_address = 2131951806;

    public static int label_ask_code = 2131951807;

    public static int label_attention_sign = 2131951808;

    public static int label_company = 2131951809;

    public static int label_company_data = 2131951810;

    public static int label_company_year = 2131951811;

    public static int label_continue = 2131951812;

    public static int label_copied = 2131951813;

    public static int label_create_vacation = 2131951814;

    public static int label_decline = 2131951815;

    public static int label_done = 2131951816;

    public static int label_edit = 2131951817;

    public static int label_email = 2131951818;

    public static int label_enter_sms_code = 2131951819;

    public static int label_first_vacation_day = 2131951820;

    public static int label_go_to_preview = 2131951821;

    public static int label_hide = 2131951822;

    public static int label_instruction = 2131951823;

    public static int label_intro_description = 2131951824;

    public static int label_intro_description_no_auth = 2131951825;

    public static int label_intro_title = 2131951826;

    public static int label_intro_title_no_auth = 2131951827;

    public static int label_last_vacation_day = 2131951828;

    public static int label_legal_unit = 2131951829;

    public static int label_links = 2131951830;

    public static int label_must_contains = 2131951831;

    public static int label_need_read = 2131951832;

    public static int label_new = 2131951833;

    public static int label_next = 2131951834;

    public static int label_number = 2131951835;

    public static int label_ok = 2131951836;

    public static int label_on_the_work = 2131951837;

    public static int label_password = 2131951838;

    public static int label_password_not_rememder = 2131951839;

    public static int label_phone = 2131951840;

    public static int label_phone_changed = 2131951841;

    public static int label_policy_agreement = 2131951842;

    public static int label_policy_confidential = 2131951843;

    public static int label_profile = 2131951844;

    public static int label_profile_info = 2131951845;

    public static int label_request_creation_day = 2131951846;

    public static int label_resend_code = 2131951847;

    public static int label_send_code = 2131951848;

    public static int label_show = 2131951849;

    public static int label_sign = 2131951850;

    public static int label_skip = 2131951851;

    public static int label_sms_code = 2131951852;

    public static int label_to_notifications_settings = 2131951853;

    public static int label_total_absence_days = 2131951854;

    public static int label_total_avaliable_vacation_days = 2131951855;

    public static int label_total_vacation_days = 2131951856;

    public static int label_unep_description = 2131951857;

    public static int label_unep_document = 2131951858;

    public static int label_unep_esia_description = 2131951859;

    public static int label_unep_release = 2131951860;

    public static int label_unit = 2131951861;

    public static int label_update_app_description = 2131951862;

    public static int label_update_app_title = 2131951863;

    public static int label_upload = 2131951864;

    public static int label_viewed = 2131951865;

    public static int label_you_fired = 2131951866;

    public static int link_support = 2131951876;

    public static int menu_title_chat = 2131951972;

    public static int menu_title_company = 2131951973;

    public static int menu_title_home = 2131951974;

    public static int menu_title_profile = 2131951975;

    public static int menu_title_requests = 2131951976;

    public static int notification_downloading = 2131952044;

    public static int notification_file_downloaded = 2131952045;

    public static int notification_title_downloaning = 2131952046;

    public static int onboarding_about = 2131952048;

    public static int onboarding_connect_company = 2131952049;

    public static int onboarding_description = 2131952050;

    public static int onboarding_hello = 2131952051;

    public static int onboarding_login = 2131952052;

    public static int personal_data_phone = 2131952058;

    public static int personal_data_sign = 2131952059;

    public static int personal_data_snils = 2131952060;

    public static int personal_email = 2131952061;

    public static int personal_manager = 2131952062;

    public static int personal_number = 2131952063;

    public static int personal_position = 2131952064;

    public static int personal_unit = 2131952065;

    public static int pin_code_available_attempts = 2131952066;

    public static int pin_code_create_invalid = 2131952067;

    public static int pin_code_create_invalid_in_order = 2131952068;

    public static int pin_code_create_invalid_same_same = 2131952069;

    public static int pin_code_create_step_first = 2131952070;

    public static int pin_code_create_step_second = 2131952071;

    public static int pin_code_create_step_third = 2131952072;

    public static int pin_code_failed_button = 2131952073;

    public static int pin_code_failed_message = 2131952074;

    public static int pin_code_validation = 2131952075;

    public static int pin_code_validation_cancel = 2131952076;

    public static int placeholder_phone = 2131952077;

    public static int placeholder_snils = 2131952078;

    public static int profile_personal_data = 2131952079;

    public static int project_id = 2131952081;

    public static int requests_zero_title = 2131952084;

    public static int signatures_list_no_signatures = 2131952093;

    public static int signatures_list_title = 2131952094;

    public static int status_need_accept = 2131952099;

    public static int status_need_sign = 2131952100;

    public static int status_need_view = 2131952101;

    public static int status_success = 2131952102;

    public static int support_chat_title = 2131952103;

    public static int title_all_notifications = 2131952107;

    public static int title_all_requests = 2131952108;

    public static int title_cancel_reason = 2131952109;

    public static int title_choose_type_request = 2131952110;

    public static int title_colleague = 2131952111;

    public static int title_company = 2131952112;

    public static int title_company_events_list = 2131952113;

    public static int title_create_request = 2131952114;

    public static int title_first_story_first_page = 2131952115;

    public static int title_first_story_second_page = 2131952116;

    public static int title_hello = 2131952117;

    public static int title_link_sended = 2131952118;

    public static int title_lna = 2131952119;

    public static int title_login = 2131952120;

    public static int title_more = 2131952121;

    public static int title_more_lna = 2131952122;

    public static int title_my_companies = 2131952123;

    public static int title_new_request = 2131952124;

    public static int title_notifications = 2131952125;

    public static int title_oauth_type_change = 2131952126;

    public static int title_password_recovery = 2131952127;

    public static int title_payslips = 2131952128;

    public static int title_payslips_full = 2131952129;

    public static int title_phone_change = 2131952130;

    public static int title_register = 2131952131;

    public static int title_registration = 2131952132;

    public static int title_restore_password = 2131952133;

    public static int title_second_story_first_page = 2131952134;

    public static int title_second_story_second_page = 2131952135;

    public static int title_single_request = 2131952136;

    public static int title_third_story_first_page = 2131952137;

    public static int title_unep_release = 2131952138;

    public static int title_vacation = 2131952139;

    public static int title_vacation_available = 2131952140;

    public static int toast_copied = 2131952141;

    public static int toast_file_downloading = 2131952142;

    public static int url_connect_company = 2131952145;

    public static int url_forgot = 2131952146;

    public static int url_market = 2131952147;

    public static int wait_of_verify_delay_hint = 2131952149;

    public static int zero_filter_no_employee_placeholder = 2131952150;

    public static int zero_filter_placeholder = 2131952151;
  }

  public static final class style {
    private style() {}

    public static int AlertDialogBodyTextStyle = 2132017154;

    public static int AlertDialogTitleTextStyle = 2132017155;

    public static int Base_Theme_MaterialThemeBuilder = 2132017275;

    public static int CustomCardViewStyle = 2132017454;

    public static int CustomCardViewStyleNot = 2132017455;

    public static int ErrorOverlayTextAppearance = 2132017459;

    public static int GreenButtonThemeOverlay = 2132017462;

    public static int NeutralButtonStyle = 2132017483;

    public static int PinKeyboardText = 2132017484;

    public static int PositiveButtonStyle = 2132017499;

    public static int ShapeAppearanceOverlay_card_custom_corners = 2132017583;

    public static int ShapeAppearanceOverlay_card_no_corners = 2132017584;

    public static int ShapeAppearance_MyTheme_BottomSheet = 2132017561;

    public static int ShapeAppearance_MyTheme_BottomSheetNoShape = 2132017562;

    public static int ShapeAppearance_MyTheme_MediumComponent = 2132017563;

    public static int TextAppearance_Font_CaptionRegular = 2132017654;

    public static int TextAppearance_Font_Headline1 = 2132017655;

    public static int TextAppearance_MyTheme_Body1 = 2132017709;

    public static int TextAppearance_MyTheme_Body2 = 2132017710;

    public static int TextAppearance_MyTheme_Button = 2132017711;

    public static int TextAppearance_MyTheme_Caption = 2132017712;

    public static int TextAppearance_MyTheme_Caption1 = 2132017713;

    public static int TextAppearance_MyTheme_Caption2 = 2132017714;

    public static int TextAppearance_MyTheme_Headline2 = 2132017715;

    public static int TextAppearance_MyTheme_Headline3 = 2132017716;

    public static int TextAppearance_MyTheme_Headline4 = 2132017717;

    public static int TextAppearance_MyTheme_Headline4_Bold_17 = 2132017718;

    public static int TextAppearance_MyTheme_Headline4_Bold_28 = 2132017719;

    public static int TextAppearance_MyTheme_Headline5 = 2132017720;

    public static int TextAppearance_MyTheme_Headline6 = 2132017721;

    public static int TextAppearance_MyTheme_Headline6_Medium_16 = 2132017722;

    public static int TextAppearance_MyTheme_Headline6_Medium_20 = 2132017723;

    public static int TextAppearance_MyTheme_Overline = 2132017724;

    public static int TextAppearance_MyTheme_Regular = 2132017725;

    public static int TextAppearance_MyTheme_Regular2 = 2132017726;

    public static int TextAppearance_MyTheme_Regular3 = 2132017727;

    public static int TextAppearance_MyTheme_Subtitle1 = 2132017728;

    public static int TextAppearance_MyTheme_Subtitle2 = 2132017729;

    public static int TextAppearance_MyTheme_Subtitle3 = 2132017730;

    public static int TextAppearance_MyTheme_TextInput_ErrorText = 2132017731;

    public static int TextAppearance_MyTheme_Title1 = 2132017732;

    public static int TextAppearance_MyTheme_Title1_Regular = 2132017733;

    public static int TextAppearance_MyTheme_Title3 = 2132017734;

    public static int Theme_VkDoc = 2132017848;

    public static int Theme_VkDoc_Splash = 2132017849;

    public static int Widget_MyTheme_BottomNavigationView = 2132018347;

    public static int Widget_MyTheme_BottomSheet = 2132018348;

    public static int Widget_MyTheme_BottomSheetComposable = 2132018349;

    public static int Widget_MyTheme_BottomSheetComposableDialog = 2132018350;

    public static int Widget_MyTheme_BottomSheetDialog = 2132018351;

    public static int Widget_MyTheme_BottomSheetDialogNoShape = 2132018352;

    public static int Widget_MyTheme_BottomSheetNoShape = 2132018353;

    public static int Widget_VK_AlertDialogTheme = 2132018355;

    public static int Widget_VK_Button = 2132018356;

    public static int Widget_VK_Button_Alter = 2132018357;

    public static int Widget_VK_Button_ForceDisabled = 2132018358;

    public static int Widget_VK_Button_Outlined = 2132018359;

    public static int Widget_VK_Button_Text = 2132018360;

    public static int Widget_VK_LogoutConfirmAlertDialogTheme = 2132018361;

    public static int Widget_VK_TextInput = 2132018362;

    public static int Widget_VK_TextInput_Disabled = 2132018363;

    public static int Widget_VK_TextInput_ErrorEnabled = 2132018364;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] CheckableIndicatorButton = new int[] {
      16843014
    };

    public static int CheckableIndicatorButton_android_checked = 0;

    public static int[] IndicatorButton = new int[] {
      16842766, 16843087, 2130969168
    };

    public static int IndicatorButton_android_enabled = 0;

    public static int IndicatorButton_android_text = 1;

    public static int IndicatorButton_icon = 2;

    public static int[] PinCodeView = new int[] {
      2130969325
    };

    public static int PinCodeView_length = 0;

    public static int[] PinKeyboardView = new int[] {
      2130968739
    };

    public static int PinKeyboardView_cancelText = 0;

    public static int[] RoundableLayout = new int[] {
      2130968656, 2130968920, 2130968926, 2130968927, 2130968929, 2130968930, 2130969751, 2130969752,
      2130969753
    };

    public static int RoundableLayout_backgroundColor = 0;

    public static int RoundableLayout_cornerAll = 1;

    public static int RoundableLayout_cornerLeftBottom = 2;

    public static int RoundableLayout_cornerLeftTop = 3;

    public static int RoundableLayout_cornerRightBottom = 4;

    public static int RoundableLayout_cornerRightTop = 5;

    public static int RoundableLayout_strokeColor = 6;

    public static int RoundableLayout_strokeDash = 7;

    public static int RoundableLayout_strokeWidth = 8;
  }

  public static final class xml {
    private xml() {}

    public static int accept_toolbar_scene = 2132148224;

    public static int all_notification_fragment_scene = 2132148225;

    public static int child_list_scene = 2132148226;

    public static int collapsing_toolbar_scene = 2132148227;

    public static int collapsing_toolbar_without_navigation_scene = 2132148228;

    public static int colleague_collapsing_toolbar_scene = 2132148229;

    public static int company_child_list_scene = 2132148230;

    public static int company_collapsing_toolbar_scene = 2132148231;

    public static int company_list_scene = 2132148232;

    public static int data_extraction_rules = 2132148233;

    public static int event_type_toolbar_scene = 2132148234;

    public static int main_fragment_backdrop_scene = 2132148236;

    public static int main_fragment_scene = 2132148237;

    public static int payslips_collapsing_toolbar_scene = 2132148238;

    public static int profile_fragment_scene = 2132148239;

    public static int provider_file = 2132148240;

    public static int toolbar_scene = 2132148241;
  }
}
