/*
 * Maps names to fixed int ids, grouped by kind into seven nested holder classes: color, drawable,
 * mipmap, plurals, string, style and xml. Callers read a value by qualified name, such as
 * AppResources.string.cancel, and get back the int written here. No methods compute anything. The
 * only shared state is the public static fields, so calls can come in any order. Each nested class
 * is a separate class that the JVM initializes on first use, so reading a string id never triggers
 * initialization of color or xml.
 */
package com.fenvoro.app;

/**
 * Being final with a private constructor, this class can't be subclassed or instantiated from
 * outside, so only its static members matter. The same shape repeats in every nested holder.
 */
public final class AppResources {

    /**
     * Declaring this constructor stops the compiler from adding a public default constructor. That
     * leaves no way to create an AppResources instance outside this file.
     */
    private AppResources() {
    }

    /**
     * Holds fourteen colour ids, from 2130837506 for bg up to 2130837534 for text_2. Each is
     * larger than the one listed before it, so no two share a value. The lowercase class name is
     * legal Java and is reached as AppResources.color.
     */
    public static final class color {
        /**
         * These fields are static but not final, so they are not compile-time constants. Each read
         * fetches the field's current value at run time rather than a copy inlined by the
         * compiler. For the same reason a switch label such as case AppResources.color.bg: will
         * not compile, and callers must compare with == in if chains instead.
         */
        public static int bg = 2130837506;
        public static int border = 2130837507;
        /**
         * brand_1, brand_2 and brand_3 happen to be consecutive: 2130837508 + 1 = 2130837509 =
         * brand_2. Nothing in the class requires that, so code that steps from one to the next by
         * adding 1 depends on this exact listing. Reading each field by name does not.
         */
        public static int brand_1 = 2130837508;
        public static int brand_2 = 2130837509;
        public static int brand_3 = 2130837510;
        public static int card = 2130837513;
        /**
         * The light and dark variants have separate, adjacent ids: nav_bar is 2130837525 and
         * nav_bar_dark is 2130837526. Choosing the dark one means reading a different field, not
         * applying an offset. status_bar and status_bar_dark below follow the same pattern at
         * 2130837531 and 2130837532.
         */
        public static int nav_bar = 2130837525;
        public static int nav_bar_dark = 2130837526;
        public static int nav_bar_divider = 2130837527;
        /**
         * splash_background here and drawable.splash are unrelated ints, 2130837530 and
         * 2130968623, even though they share a word. A name in one nested class says nothing about
         * a like-named field in another.
         */
        public static int splash_background = 2130837530;
        public static int status_bar = 2130837531;
        public static int status_bar_dark = 2130837532;
        /**
         * text and text_2 are neighbours, 2130837533 and 2130837534. The suffix is part of the
         * name and is not derived from anything.
         */
        public static int text = 2130837533;
        public static int text_2 = 2130837534;

        /**
         * Each nested holder ends with a private empty constructor like this one. It keeps the
         * holder from being instantiated, so its fields are only ever reached statically.
         */
        private color() {
        }
    }

    /**
     * Holds four drawable ids from 2130968606 to 2130968623. All of them are above every colour
     * id, so a colour id and a drawable id can never be equal. Code that receives a bare int can't
     * tell which class it came from, though, so it must already know the kind.
     */
    public static final class drawable {
        /**
         * The launcher background lives in drawable while ic_launcher_foreground lives in mipmap.
         * Code that wants both halves must read from two different holder classes.
         */
        public static int ic_launcher_background = 2130968606;
        public static int ic_notification = 2130968607;
        /**
         * launch_background (2130968609) and splash (2130968623) are separate ids. Using one in
         * place of the other compiles fine and only shows up as a different value at run time.
         */
        public static int launch_background = 2130968609;
        public static int splash = 2130968623;

        private drawable() {
        }
    }

    /**
     * Holds three mipmap ids that run consecutively from 2131230720 to 2131230722, in the order
     * listed.
     */
    public static final class mipmap {
        /**
         * ic_launcher and ic_launcher_round are distinct ids, 2131230720 and 2131230722. The round
         * variant is a separate field, not a flag on the first.
         */
        public static int ic_launcher = 2131230720;
        public static int ic_launcher_foreground = 2131230721;
        public static int ic_launcher_round = 2131230722;

        private mipmap() {
        }
    }

    /**
     * Holds a single id, and it sits in its own nested class apart from string. Because each
     * nested class is its own namespace, a field called services_count could also exist in string
     * without a clash. Its value 2131296256 lies above every mipmap id and below every string id.
     */
    public static final class plurals {
        /**
         * Only one plurals entry exists. Any code that wants a count-dependent label reads this
         * field, not an entry under string.
         */
        public static int services_count = 2131296256;

        private plurals() {
        }
    }

    /**
     * The largest holder, with ids from 2131427328 for account_details to 2131427964 for
     * your_discount. Fields are listed in alphabetical order, and each value is larger than the
     * one before it. So no two string ids are equal, and every one lies between the plurals id and
     * the style ids.
     */
    public static final class string {
        public static int account_details = 2131427328;
        public static int add_and_continue = 2131427329;
        public static int add_another_service = 2131427330;
        public static int add_funds = 2131427331;
        public static int add_to_order = 2131427332;
        public static int all_categories = 2131427333;
        public static int always_on = 2131427334;
        public static int amount = 2131427335;
        /**
         * amount and amount_in are two separate ids, 2131427335 and 2131427336. A shared prefix
         * never means shared text or a shared value anywhere in this class.
         */
        public static int amount_in = 2131427336;
        public static int api_access = 2131427338;
        public static int api_docs = 2131427339;
        public static int api_info = 2131427340;
        /**
         * api_key_created and api_key_once sit side by side at 2131427341 and 2131427342. Each
         * field is looked up on its own.
         */
        public static int api_key_created = 2131427341;
        public static int api_key_once = 2131427342;
        public static int app_settings = 2131427343;
        public static int app_version = 2131427344;
        public static int available_now = 2131427346;
        public static int average_time = 2131427347;
        public static int back = 2131427348;
        public static int balance_after = 2131427349;
        public static int bonus = 2131427350;
        public static int bonus_percent = 2131427351;
        public static int browse_services = 2131427352;
        public static int by_email = 2131427353;
        public static int by_sms = 2131427354;
        /**
         * cancel is 2131427362, and the longer cancel_ names that follow it take the next values
         * up to 2131427366. Picking the plain cancel where a longer name was meant still compiles,
         * because every field is just an int.
         */
        public static int cancel = 2131427362;
        public static int cancel_available = 2131427363;
        public static int cancel_requested = 2131427364;
        public static int cancel_service_body = 2131427365;
        public static int cancel_service_q = 2131427366;
        public static int cart_empty = 2131427367;
        public static int cart_empty_body = 2131427368;
        /**
         * The seven channel_ fields (account, announcements, orders, payments, referrals,
         * security, support) run consecutively from 2131427369 to 2131427375. A loop over them
         * needs its own array of these seven references, since Java can't form a field name like
         * channel_ plus a word at run time without reflection.
         */
        public static int channel_account = 2131427369;
        public static int channel_announcements = 2131427370;
        public static int channel_orders = 2131427371;
        public static int channel_payments = 2131427372;
        public static int channel_referrals = 2131427373;
        public static int channel_security = 2131427374;
        public static int channel_support = 2131427375;
        public static int charge = 2131427376;
        public static int clear_search = 2131427377;
        public static int close = 2131427378;
        public static int confirm_and_pay = 2131427399;
        public static int confirm_order = 2131427400;
        public static int confirm_order_body = 2131427401;
        public static int confirm_password = 2131427402;
        public static int contact_support = 2131427403;
        /**
         * The trailing underscore is there because continue is a reserved Java keyword and can't
         * be a field name. AppResources.string.continue would not compile, so callers write
         * AppResources.string.continue_ (2131427404).
         */
        public static int continue_ = 2131427404;
        public static int copied = 2131427405;
        public static int copy = 2131427406;
        public static int create = 2131427407;
        public static int create_account = 2131427408;
        public static int create_api_key = 2131427409;
        public static int currency_note = 2131427410;
        public static int current_password = 2131427411;
        public static int delete_account = 2131427414;
        public static int delete_balance_warning = 2131427415;
        public static int delete_body = 2131427416;
        public static int delete_title = 2131427417;
        public static int deletion_policy = 2131427418;
        public static int deletion_scheduled = 2131427419;
        public static int delivered_of = 2131427420;
        public static int deposit_done = 2131427421;
        public static int deposit_failed = 2131427422;
        public static int deposit_manual = 2131427423;
        public static int deposit_waiting = 2131427424;
        public static int depositors = 2131427425;
        public static int display_currency = 2131427426;
        public static int done = 2131427427;
        public static int dripfeed = 2131427428;
        public static int dripfeed_hint = 2131427429;
        public static int edit = 2131427431;
        public static int email = 2131427432;
        public static int enter_quantity = 2131427433;
        /**
         * The six err_ fields (interval, link, max, min, required, runs) take consecutive values
         * from 2131427434 to 2131427439. Each one is reached by its own name.
         */
        public static int err_interval = 2131427434;
        public static int err_link = 2131427435;
        public static int err_max = 2131427436;
        public static int err_min = 2131427437;
        public static int err_required = 2131427438;
        public static int err_runs = 2131427439;
        public static int error_title = 2131427440;
        public static int estimated_cost = 2131427441;
        public static int estimated_total = 2131427442;
        public static int fee = 2131427444;
        public static int fee_percent = 2131427445;
        public static int filter_all = 2131427446;
        public static int forgot_email_subtitle = 2131427447;
        public static int forgot_password = 2131427448;
        public static int forgot_sms_subtitle = 2131427449;
        public static int forgot_title = 2131427450;
        public static int free = 2131427451;
        public static int full_name = 2131427452;
        public static int get_help = 2131427453;
        public static int get_started = 2131427454;
        public static int hello_name = 2131427455;
        public static int hide_history = 2131427456;
        public static int hide_password = 2131427457;
        public static int inbox_empty = 2131427459;
        public static int inbox_empty_body = 2131427460;
        public static int interval_minutes = 2131427462;
        public static int item_number = 2131427463;
        public static int keep_it = 2131427464;
        public static int keep_my_account = 2131427465;
        public static int key_name = 2131427466;
        /**
         * The six lang_ fields run from lang_ar at 2131427467 through lang_system at 2131427472,
         * consecutive and in listed order. lang_system sorts last only because of its name.
         */
        public static int lang_ar = 2131427467;
        public static int lang_en = 2131427468;
        public static int lang_fr = 2131427469;
        public static int lang_sv = 2131427470;
        public static int lang_sw = 2131427471;
        public static int lang_system = 2131427472;
        public static int language = 2131427473;
        public static int last_used = 2131427474;
        public static int lines_count = 2131427475;
        public static int link = 2131427476;
        public static int link_hint = 2131427477;
        public static int load_more = 2131427478;
        public static int login_subtitle = 2131427479;
        public static int login_title = 2131427480;
        public static int maintenance_default = 2131427538;
        public static int mark_all_read = 2131427539;
        /**
         * The twenty market_ fields, from market_balance (2131427540) to market_title
         * (2131427559), form one unbroken run. Their order follows the names, not any flow between
         * them.
         */
        public static int market_balance = 2131427540;
        public static int market_buy = 2131427541;
        public static int market_closed = 2131427542;
        public static int market_downloading = 2131427543;
        public static int market_empty = 2131427544;
        public static int market_empty_body = 2131427545;
        public static int market_files = 2131427546;
        public static int market_get = 2131427547;
        public static int market_n_files = 2131427548;
        public static int market_no_files = 2131427549;
        public static int market_open = 2131427550;
        public static int market_paid_owned = 2131427551;
        public static int market_paid_wallet = 2131427552;
        public static int market_pay_from_wallet = 2131427553;
        public static int market_pay_hint = 2131427554;
        public static int market_pay_mobile = 2131427555;
        public static int market_pay_wallet = 2131427556;
        public static int market_purchased = 2131427557;
        public static int market_search = 2131427558;
        public static int market_title = 2131427559;
        public static int max_items = 2131427560;
        public static int message = 2131427561;
        public static int method_limits = 2131427562;
        public static int min_max = 2131427563;
        public static int min_payout = 2131427564;
        public static int mobile_money_hint = 2131427565;
        public static int mobile_money_number = 2131427566;
        public static int move_to_wallet = 2131427567;
        /**
         * The twelve ms_ fields run consecutively from ms_all_reached at 2131427568 to
         * ms_total_spent at 2131427579.
         */
        public static int ms_all_reached = 2131427568;
        public static int ms_before_start = 2131427569;
        public static int ms_being_credited = 2131427570;
        public static int ms_credited = 2131427571;
        public static int ms_intro = 2131427572;
        public static int ms_level = 2131427573;
        public static int ms_locked = 2131427574;
        public static int ms_next = 2131427575;
        public static int ms_paused = 2131427576;
        public static int ms_spend = 2131427577;
        public static int ms_title = 2131427578;
        public static int ms_total_spent = 2131427579;
        public static int my_orders = 2131427580;
        public static int never = 2131427582;
        public static int new_order = 2131427583;
        public static int new_password = 2131427584;
        public static int new_ticket = 2131427585;
        public static int next = 2131427586;
        public static int no_api_keys = 2131427587;
        public static int no_matches = 2131427588;
        public static int no_matches_body = 2131427589;
        public static int no_matching_orders = 2131427590;
        public static int no_methods = 2131427591;
        public static int no_methods_body = 2131427592;
        public static int no_orders_yet = 2131427593;
        public static int no_orders_yet_body = 2131427594;
        public static int no_services = 2131427595;
        public static int no_tickets = 2131427596;
        public static int no_tickets_body = 2131427597;
        public static int no_transactions = 2131427598;
        public static int no_transactions_body = 2131427599;
        public static int not_enough_balance = 2131427600;
        public static int not_enough_balance_short = 2131427601;
        public static int not_enough_data = 2131427602;
        public static int not_now = 2131427603;
        public static int not_verified = 2131427605;
        public static int notif_card_body = 2131427606;
        public static int notif_card_title = 2131427607;
        public static int notification_settings = 2131427608;
        public static int notifications = 2131427609;
        public static int notifications_unread = 2131427610;
        /**
         * The onboarding-style pairs put each body just before its title: ob1_body is 2131427611
         * and ob1_title is 2131427612, up to ob3_title at 2131427616. Code that shows pages 1 to 3
         * by index needs its own array of these ids, because a field name like ob plus n can't be
         * built at run time without reflection.
         */
        public static int ob1_body = 2131427611;
        public static int ob1_title = 2131427612;
        public static int ob2_body = 2131427613;
        public static int ob2_title = 2131427614;
        public static int ob3_body = 2131427615;
        public static int ob3_title = 2131427616;
        public static int offline_banner = 2131427617;
        public static int offline_title = 2131427618;
        public static int open = 2131427619;
        public static int open_payment_page = 2131427620;
        public static int optional = 2131427621;
        public static int order_again = 2131427622;
        public static int order_id = 2131427623;
        public static int order_multi = 2131427624;
        public static int order_number = 2131427625;
        public static int order_placed = 2131427626;
        public static int order_placed_body = 2131427627;
        public static int order_search_hint = 2131427628;
        public static int order_title = 2131427629;
        public static int ordered_times = 2131427630;
        public static int paid_out = 2131427631;
        public static int password = 2131427632;
        public static int password_change_info = 2131427633;
        public static int password_hint = 2131427634;
        public static int password_security = 2131427635;
        public static int passwords_differ = 2131427636;
        public static int pay_amount = 2131427637;
        public static int pay_check_phone = 2131427638;
        public static int pay_failed = 2131427639;
        public static int pay_waiting_confirm = 2131427640;
        public static int payment_method = 2131427641;
        public static int payout_requested = 2131427642;
        public static int per_1000 = 2131427643;
        public static int per_order = 2131427644;
        public static int phone = 2131427645;
        public static int phone_hint = 2131427646;
        public static int place_order = 2131427647;
        public static int place_order_amount = 2131427648;
        public static int placed_on = 2131427649;
        public static int prefs_inbox_note = 2131427650;
        public static int privacy = 2131427651;
        public static int privacy_policy = 2131427652;
        /**
         * push_blocked (2131427653) and push_not_configured (2131427654) are distinct entries, so
         * a caller chooses between them explicitly.
         */
        public static int push_blocked = 2131427653;
        public static int push_not_configured = 2131427654;
        public static int quantity = 2131427655;
        public static int quantity_hint = 2131427656;
        public static int recent_deposits = 2131427659;
        public static int recent_orders = 2131427660;
        public static int refer_earn = 2131427661;
        public static int refer_headline = 2131427662;
        public static int reference_x = 2131427663;
        public static int referral_code = 2131427664;
        public static int referrals_paused = 2131427665;
        public static int refill = 2131427666;
        public static int refill_days = 2131427667;
        public static int refunded_amount = 2131427668;
        public static int register_subtitle = 2131427669;
        public static int register_title = 2131427670;
        public static int remains = 2131427671;
        public static int remove = 2131427672;
        public static int request_cancel = 2131427673;
        public static int retry = 2131427674;
        public static int review_order = 2131427675;
        public static int revoke = 2131427676;
        public static int revoke_key_body = 2131427677;
        public static int revoke_key_q = 2131427678;
        public static int runs = 2131427679;
        public static int save = 2131427680;
        public static int saved = 2131427681;
        public static int scope_manage = 2131427682;
        public static int scope_orders = 2131427683;
        public static int scope_read = 2131427684;
        public static int search = 2131427685;
        public static int search_orders = 2131427686;
        public static int search_results = 2131427687;
        public static int see_all = 2131427688;
        public static int send = 2131427690;
        public static int send_code = 2131427691;
        public static int send_link = 2131427692;
        public static int session_ended = 2131427693;
        public static int share = 2131427694;
        public static int share_text = 2131427695;
        public static int show_history = 2131427696;
        public static int show_password = 2131427697;
        public static int sign_in = 2131427698;
        public static int sign_out = 2131427699;
        public static int sign_out_body = 2131427700;
        public static int sign_out_q = 2131427701;
        public static int signups = 2131427702;
        public static int skip = 2131427703;
        /**
         * The thirty-six sms_ fields, from sms_add (2131427704) to sms_updates_hint (2131427739),
         * form one unbroken run. They are sorted by name, so sms_send and sms_sender_id sit near
         * each other without being related by value.
         */
        public static int sms_add = 2131427704;
        public static int sms_add_numbers = 2131427705;
        public static int sms_and_more = 2131427706;
        public static int sms_batch_recipients = 2131427707;
        public static int sms_batch_status = 2131427708;
        public static int sms_chars = 2131427709;
        public static int sms_clear_all = 2131427710;
        public static int sms_code = 2131427711;
        public static int sms_confirm_body = 2131427712;
        public static int sms_confirm_title = 2131427713;
        public static int sms_csv_hint = 2131427714;
        public static int sms_disabled = 2131427715;
        public static int sms_file_added = 2131427716;
        public static int sms_file_none = 2131427717;
        public static int sms_from_contacts = 2131427718;
        public static int sms_history = 2131427719;
        public static int sms_import_csv = 2131427720;
        public static int sms_intro = 2131427721;
        public static int sms_max = 2131427722;
        public static int sms_name_tip = 2131427723;
        public static int sms_no_history = 2131427724;
        public static int sms_preview_for = 2131427725;
        public static int sms_queued = 2131427726;
        public static int sms_recipients_n = 2131427727;
        public static int sms_register = 2131427728;
        public static int sms_register_body = 2131427729;
        public static int sms_register_title = 2131427730;
        public static int sms_send = 2131427731;
        public static int sms_send_after_approval = 2131427732;
        public static int sms_sender_id = 2131427733;
        public static int sms_sender_status = 2131427734;
        public static int sms_sender_submitted = 2131427735;
        public static int sms_skipped = 2131427736;
        public static int sms_title = 2131427737;
        public static int sms_updates = 2131427738;
        public static int sms_updates_hint = 2131427739;
        public static int some_unavailable = 2131427741;
        /**
         * The four sort_ fields (cheapest, name, priciest, recommended) are consecutive,
         * 2131427742 to 2131427745.
         */
        public static int sort_cheapest = 2131427742;
        public static int sort_name = 2131427743;
        public static int sort_priciest = 2131427744;
        public static int sort_recommended = 2131427745;
        public static int spent_30d = 2131427746;
        /**
         * The fourteen st_ fields, from st_answered (2131427747) to st_unknown (2131427760), take
         * consecutive values in the order listed. These are plain ints, so code that maps some
         * status onto one of them must do it with its own comparisons.
         */
        public static int st_answered = 2131427747;
        public static int st_awaiting = 2131427748;
        public static int st_canceled = 2131427749;
        public static int st_closed = 2131427750;
        public static int st_completed = 2131427751;
        public static int st_expired = 2131427752;
        public static int st_failed = 2131427753;
        public static int st_open = 2131427754;
        public static int st_partial = 2131427755;
        public static int st_pending = 2131427756;
        public static int st_processing = 2131427757;
        public static int st_rejected = 2131427758;
        public static int st_review = 2131427759;
        public static int st_unknown = 2131427760;
        public static int start_count = 2131427761;
        public static int subject = 2131427766;
        public static int support = 2131427767;
        public static int support_team = 2131427768;
        /**
         * The five tab_ fields run consecutively from tab_home at 2131427771 to tab_wallet at
         * 2131427775. tab_order and tab_orders are two different ids even though their names
         * differ by one letter.
         */
        public static int tab_home = 2131427771;
        public static int tab_order = 2131427772;
        public static int tab_orders = 2131427773;
        public static int tab_profile = 2131427774;
        public static int tab_wallet = 2131427775;
        /**
         * The four tcat_ fields (api, general, order, payment) take values 2131427776 to
         * 2131427779.
         */
        public static int tcat_api = 2131427776;
        public static int tcat_general = 2131427777;
        public static int tcat_order = 2131427778;
        public static int tcat_payment = 2131427779;
        public static int terms = 2131427781;
        /**
         * The three tfa_ fields are consecutive, 2131427782 to 2131427784, and are read separately
         * from two_factor and its variants below.
         */
        public static int tfa_code = 2131427782;
        public static int tfa_subtitle = 2131427783;
        public static int tfa_title = 2131427784;
        public static int ticket_closed = 2131427785;
        public static int ticket_hint = 2131427786;
        public static int ticket_number = 2131427787;
        public static int total = 2131427790;
        public static int total_earned = 2131427791;
        public static int total_spent = 2131427792;
        public static int track_order = 2131427793;
        public static int transaction_reference = 2131427794;
        public static int transaction_reference_hint = 2131427795;
        public static int transactions = 2131427796;
        public static int turn_on = 2131427797;
        public static int two_factor = 2131427798;
        public static int two_factor_off = 2131427799;
        public static int two_factor_on = 2131427800;
        /**
         * The nine tx_ fields, from tx_bonus (2131427801) to tx_refund (2131427809), are
         * consecutive in listed order, with tx_other at 2131427807.
         */
        public static int tx_bonus = 2131427801;
        public static int tx_commission = 2131427802;
        public static int tx_credit = 2131427803;
        public static int tx_debit = 2131427804;
        public static int tx_deposit = 2131427805;
        public static int tx_order = 2131427806;
        public static int tx_other = 2131427807;
        public static int tx_product = 2131427808;
        public static int tx_refund = 2131427809;
        public static int type_username = 2131427810;
        public static int update_available = 2131427811;
        public static int update_body = 2131427812;
        public static int update_download = 2131427813;
        public static int update_now = 2131427814;
        public static int update_password = 2131427815;
        public static int update_service = 2131427816;
        public static int update_title = 2131427817;
        public static int username = 2131427818;
        public static int username_or_email = 2131427819;
        public static int verified = 2131427820;
        public static int verify = 2131427821;
        public static int verify_email_banner = 2131427822;
        public static int visits = 2131427823;
        /**
         * The nine w_ fields, from w_active (2131427824) to w_suspended (2131427832), are
         * consecutive.
         */
        public static int w_active = 2131427824;
        public static int w_approved = 2131427825;
        public static int w_connected = 2131427826;
        public static int w_error = 2131427827;
        public static int w_expired = 2131427828;
        public static int w_paid = 2131427829;
        public static int w_pending = 2131427830;
        public static int w_rejected = 2131427831;
        public static int w_suspended = 2131427832;
        /**
         * The wa_ fields form one unbroken run of 126 values, from wa_about at 2131427833 to
         * wa_your_services at 2131427958, with each value one more than the field before it.
         */
        public static int wa_about = 2131427833;
        public static int wa_ai_answers = 2131427834;
        public static int wa_ai_off = 2131427835;
        public static int wa_ai_used = 2131427836;
        public static int wa_app_secret = 2131427837;
        public static int wa_applied = 2131427838;
        public static int wa_apply = 2131427839;
        public static int wa_assistant = 2131427840;
        public static int wa_auto_renew = 2131427841;
        public static int wa_bot = 2131427842;
        public static int wa_business_name = 2131427843;
        public static int wa_change_plan = 2131427844;
        public static int wa_chars = 2131427845;
        public static int wa_choose_plan = 2131427846;
        public static int wa_clear = 2131427847;
        public static int wa_comm_line = 2131427848;
        public static int wa_commission_pct = 2131427849;
        public static int wa_commissions = 2131427850;
        public static int wa_connected_as = 2131427851;
        public static int wa_customer = 2131427852;
        public static int wa_days = 2131427853;
        public static int wa_disconnect = 2131427854;
        public static int wa_disconnect_body = 2131427855;
        public static int wa_disconnect_q = 2131427856;
        public static int wa_faqs = 2131427857;
        public static int wa_faqs_ph = 2131427858;
        public static int wa_graph = 2131427859;
        public static int wa_handover_keywords = 2131427860;
        public static int wa_handover_keywords_hint = 2131427861;
        public static int wa_handover_keywords_ph = 2131427862;
        public static int wa_handover_rule = 2131427863;
        public static int wa_handover_rule_ph = 2131427864;
        public static int wa_how_to = 2131427865;
        public static int wa_lang_auto = 2131427866;
        public static int wa_lang_ensw = 2131427867;
        public static int wa_last_message = 2131427868;
        public static int wa_last_test = 2131427869;
        public static int wa_mobile_money = 2131427870;
        public static int wa_n_orders = 2131427871;
        public static int wa_no_chats = 2131427872;
        public static int wa_no_commissions = 2131427873;
        public static int wa_no_orders = 2131427874;
        public static int wa_no_plans = 2131427875;
        public static int wa_no_services = 2131427876;
        public static int wa_number = 2131427877;
        public static int wa_open_chats = 2131427878;
        public static int wa_orders = 2131427879;
        public static int wa_own_key = 2131427880;
        public static int wa_own_key_hint = 2131427881;
        public static int wa_paid_active = 2131427882;
        public static int wa_partner_body = 2131427883;
        public static int wa_partner_inactive = 2131427884;
        public static int wa_partner_name = 2131427885;
        public static int wa_partner_note = 2131427886;
        public static int wa_partner_pending = 2131427887;
        public static int wa_partner_suspended = 2131427888;
        public static int wa_partner_title = 2131427889;
        public static int wa_pay_balance = 2131427890;
        public static int wa_pay_plan_body = 2131427891;
        public static int wa_pay_plan_title = 2131427892;
        public static int wa_pending_comm = 2131427893;
        public static int wa_phone_id = 2131427894;
        public static int wa_plan_active = 2131427895;
        public static int wa_plan_ai_only = 2131427896;
        public static int wa_plan_ended = 2131427897;
        public static int wa_plan_manual = 2131427898;
        public static int wa_plan_replies = 2131427899;
        public static int wa_plan_training = 2131427900;
        public static int wa_policies = 2131427901;
        public static int wa_price = 2131427902;
        public static int wa_products = 2131427903;
        public static int wa_products_ph = 2131427904;
        public static int wa_release = 2131427905;
        public static int wa_renews = 2131427906;
        public static int wa_reply_language = 2131427907;
        public static int wa_reply_ph = 2131427908;
        public static int wa_request_withdrawal = 2131427909;
        public static int wa_sales = 2131427910;
        public static int wa_save_training = 2131427911;
        public static int wa_saved_hint = 2131427912;
        public static int wa_saved_keep = 2131427913;
        public static int wa_secret_ph = 2131427914;
        public static int wa_send_request = 2131427915;
        /**
         * wa_step1 through wa_step6 take 2131427916 to 2131427921, so wa_step1 + 5 equals wa_step6
         * numerically. Each is still a separate field, and code walking the steps by number needs
         * its own array of them.
         */
        public static int wa_step1 = 2131427916;
        public static int wa_step2 = 2131427917;
        public static int wa_step3 = 2131427918;
        public static int wa_step4 = 2131427919;
        public static int wa_step5 = 2131427920;
        public static int wa_step6 = 2131427921;
        public static int wa_subscribe = 2131427922;
        public static int wa_subscribe_body = 2131427923;
        public static int wa_subscribe_first = 2131427924;
        public static int wa_subscribe_q = 2131427925;
        /**
         * The four wa_tab_ fields (ai, chats, partner, training) are consecutive at 2131427926 to
         * 2131427929.
         */
        public static int wa_tab_ai = 2131427926;
        public static int wa_tab_chats = 2131427927;
        public static int wa_tab_partner = 2131427928;
        public static int wa_tab_training = 2131427929;
        public static int wa_teach_body = 2131427930;
        public static int wa_teach_title = 2131427931;
        public static int wa_test = 2131427932;
        public static int wa_test_hint = 2131427933;
        public static int wa_test_ph = 2131427934;
        public static int wa_test_title = 2131427935;
        public static int wa_title = 2131427936;
        public static int wa_title_short = 2131427937;
        public static int wa_to_balance = 2131427938;
        public static int wa_token = 2131427939;
        public static int wa_token_ph = 2131427940;
        public static int wa_tone = 2131427941;
        public static int wa_tone_ph = 2131427942;
        public static int wa_training_saved = 2131427943;
        public static int wa_unavailable = 2131427944;
        public static int wa_unavailable_body = 2131427945;
        public static int wa_unknown_rule = 2131427946;
        public static int wa_unknown_rule_ph = 2131427947;
        public static int wa_verify_token = 2131427948;
        public static int wa_waba_id = 2131427949;
        public static int wa_webhook = 2131427950;
        public static int wa_window_closed = 2131427951;
        public static int wa_withdraw = 2131427952;
        public static int wa_withdraw_hint = 2131427953;
        public static int wa_withdraw_requested = 2131427954;
        public static int wa_would_handover = 2131427955;
        public static int wa_your_commission = 2131427956;
        public static int wa_your_number = 2131427957;
        public static int wa_your_services = 2131427958;
        /**
         * wallet_balance at 2131427959 comes right after the last wa_ field, since the
         * alphabetical order continues straight on.
         */
        public static int wallet_balance = 2131427959;
        public static int wallet_credit = 2131427960;
        public static int write_reply = 2131427961;
        public static int you = 2131427962;
        public static int you_pay = 2131427963;
        /**
         * your_discount holds the highest string id, 2131427964, which is still below the first
         * style id of 2131492881.
         */
        public static int your_discount = 2131427964;

        /**
         * Inside AppResources, an unqualified string refers to this nested class. Java is
         * case-sensitive, so it never collides with java.lang.String.
         */
        private string() {
        }
    }

    /**
     * Holds two style ids, 2131492881 and 2131492882, both above every string id and below every
     * xml id.
     */
    public static final class style {
        /**
         * Java identifiers can't contain dots, so the theme names are written with underscores.
         * Theme_FenvoRo_Splash is a separate id one above Theme_FenvoRo, not a field nested under
         * it.
         */
        public static int Theme_FenvoRo = 2131492881;
        public static int Theme_FenvoRo_Splash = 2131492882;

        private style() {
        }
    }

    /**
     * Holds five xml ids that run consecutively from 2131623936 to 2131623940. They are the
     * highest values in the file.
     */
    public static final class xml {
        public static int data_extraction_rules = 2131623936;
        public static int file_paths = 2131623937;
        public static int locales_config = 2131623938;
        /**
         * network_security_config (2131623939) and network_security_config_debug (2131623940)
         * differ by one. An off-by-one slip in a hard-coded number would pick the other entry,
         * which is why both are read by name.
         */
        public static int network_security_config = 2131623939;
        public static int network_security_config_debug = 2131623940;

        private xml() {
        }
    }
}
