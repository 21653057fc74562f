package com.lorderio.client;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static int app_name = 2131427334;

        // Home
        public static int home_title = 2131427418;
        public static int home_welcome = 2131427419;
        public static int home_find_doctor = 2131427412;
        public static int home_find_pharmacy = 2131427413;
        public static int home_specialties = 2131427417;
        public static int home_featured_doctors = 2131427411;
        public static int home_quick_actions = 2131427414;
        public static int home_search_button = 2131427415;
        public static int home_search_placeholder = 2131427416;

        // Doctors
        public static int doctors_title = 2131427399;
        public static int doctors_count = 2131427397;
        public static int doctors_search_placeholder = 2131427398;
        public static int doctor_prefix = 2131427396;
        public static int specialty = 2131427573;
        public static int wilaya = 2131427590;
        public static int all = 2131427330;
        public static int loading = 2131427426;
        public static int retry = 2131427549;
        public static int no_doctors_found = 2131427501;
        public static int load_more = 2131427425;

        // Doctor Detail
        public static int doctor_detail_title = 2131427392;
        public static int doctor_information = 2131427393;
        public static int doctor_notes = 2131427394;
        public static int doctor_photo = 2131427395;
        public static int address = 2131427329;
        public static int clinic = 2131427361;
        public static int slots_available = 2131427572;
        public static int no_slots_available = 2131427509;
        public static int book_appointment = 2131427344;
        public static int call = 2131427349;
        public static int directions = 2131427391;
        public static int reviews = 2131427559;
        public static int rating_1 = 2131427537;
        public static int rating_2 = 2131427538;
        public static int rating_3 = 2131427539;
        public static int rating_4 = 2131427540;
        public static int rating_5 = 2131427541;
        public static int review_doctor = 2131427552;
        public static int loading_slots = 2131427427;

        // Pharmacies
        public static int pharmacies_title = 2131427529;
        public static int pharmacies_subtitle = 2131427528;
        public static int pharmacies_count = 2131427525;
        public static int pharmacies_found = 2131427526;
        public static int pharmacies_search_placeholder = 2131427527;
        public static int wilaya_code_name = 2131427591;
        public static int all_wilayas = 2131427332;
        public static int search_wilaya = 2131427561;
        public static int on_duty_only = 2131427520;
        public static int on_duty = 2131427519;
        public static int open_now = 2131427521;
        public static int confirm = 2131427384;
        public static int cancel = 2131427357;
        public static int no_pharmacies_found = 2131427508;
        public static int no_pharmacies_filter_results = 2131427507;
        public static int closed = 2131427365;

        // View toggles
        public static int list_view = 2131427424;
        public static int map_view = 2131427492;
        public static int my_location = 2131427497;
        public static int searching_pharmacies = 2131427562;

        // Appointments
        public static int appointments_title = 2131427342;
        public static int appointments_subtitle = 2131427341;
        public static int upcoming = 2131427588;
        public static int past = 2131427524;
        public static int view_my_appointments = 2131427589;
        public static int no_appointments = 2131427500;
        public static int no_upcoming_appointments_message = 2131427510;
        public static int no_past_appointments_message = 2131427506;
        public static int appointment_details = 2131427338;
        public static int booking_success_title = 2131427346;
        public static int booking_success_message = 2131427345;
        public static int booking_summary = 2131427347;
        public static int booking_with_doctor = 2131427348;
        public static int appointment_reason = 2131427340;
        public static int appointment_in = 2131427339;
        public static int phone_number = 2131427531;
        public static int cancel_appointment = 2131427358;
        public static int cancel_appointment_title = 2131427360;
        public static int cancel_appointment_message = 2131427359;
        public static int cancel_appointment_confirm = 2131427594;
        public static int cancel_failed = 2131427595;
        public static int appointment_cancelled_title = 2131427337;
        public static int appointment_cancelled_message = 2131427336;
        public static int reminder_two_hours = 2131427545;
        public static int your_appointment = 2131427592;
        public static int active_appointments = 2131427593;
        public static int review_question = 2131427555;
        public static int review_help_others = 2131427554;

        // Booking
        public static int select_date = 2131427565;
        public static int select_time = 2131427567;
        public static int confirm_booking = 2131427385;
        public static int try_another_date = 2131427587;

        // Reviews
        public static int review_doctor_title = 2131427553;
        public static int review_submit = 2131427556;
        public static int review_comment_placeholder = 2131427551;
        public static int review_comment_optional = 2131427550;
        public static int review_success_title = 2131427558;
        public static int review_success_message = 2131427557;

        // Time
        public static int seconds = 2131427563;
        public static int minutes = 2131427496;
        public static int hours = 2131427420;
        public static int days = 2131427387;
        public static int duration_minutes = 2131427401;

        // Opening hours
        public static int opening_hours = 2131427522;

        // Favorites
        public static int favorites_title = 2131427407;
        public static int favorites_subtitle = 2131427406;
        public static int no_favorites = 2131427502;
        public static int no_favorites_message = 2131427503;
        public static int status_pending = 2131427581;
        public static int status_confirmed = 2131427578;
        public static int status_cancelled = 2131427576;
        public static int status_completed = 2131427577;
        public static int status_declined = 2131427579;
        public static int status_no_show = 2131427580;
        public static int remove_favorite_title = 2131427548;
        public static int remove_favorite_message = 2131427547;
        public static int remove = 2131427546;

        // Notifications
        public static int notifications = 2131427512;
        public static int notifications_title = 2131427515;
        public static int notifications_subtitle = 2131427514;
        public static int no_notifications_title = 2131427505;
        public static int no_notifications_message = 2131427504;
        public static int mark_all_read = 2131427493;
        public static int mark_all_read_title = 2131427495;
        public static int mark_all_read_message = 2131427494;
        public static int delete = 2131427390;
        public static int notifications_list_subtitle = 2131427513;

        // Profile
        public static int profile_title = 2131427534;
        public static int language = 2131427423;
        public static int about = 2131427328;
        public static int location = 2131427428;
        public static int app_version = 2131427335;
        public static int logout = 2131427433;
        public static int logout_title = 2131427435;
        public static int logout_message = 2131427434;
        public static int select_language = 2131427566;
        public static int settings_section_general = 2131427570;
        public static int settings_section_support = 2131427571;
        public static int help = 2131427409;
        public static int help_subtitle = 2131427410;
        public static int privacy = 2131427532;
        public static int privacy_subtitle = 2131427533;

        // Auth
        public static int login_title = 2131427432;
        public static int login_subtitle = 2131427431;
        public static int login_phone_placeholder = 2131427430;
        public static int phone = 2131427530;
        public static int password = 2131427523;
        public static int login_button = 2131427429;
        public static int no_account = 2131427499;
        public static int register_link = 2131427543;
        public static int register_title = 2131427544;
        public static int full_name = 2131427408;
        public static int confirm_password = 2131427386;
        public static int register_button = 2131427542;
        public static int error_fill_all_fields = 2131427403;
        public static int error_password_length = 2131427404;
        public static int error_passwords_mismatch = 2131427405;
        public static int error = 2131427402;

        // Generic
        public static int ok = 2131427517;
        public static int no = 2131427597;
        public static int close = 2131427362;
        public static int back = 2131427343;
        public static int go_back = 2131427596;
        public static int search = 2131427560;
        public static int see_all = 2131427564;
        public static int select_wilaya = 2131427568;
        public static int all_specialties = 2131427331;

        // Star ratings (generic)
        public static int star_number = 2131427574;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_launcher_background = 2131099676;
        public static int ic_launcher_foreground = 2131099677;
        public static int ic_launcher_foreground_raw = 2131099678;
        public static int logo = 2131099679;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131361792;
        public static int ic_launcher_round = 2131361793;
    }

    public static final class color {
        private color() {}

        public static int primary = 2130968596;
        public static int primary_dark = 2130968597;
        public static int primary_light = 2130968598;
        public static int background = 2130968578;
        public static int success = 2130968599;
        public static int error = 2130968592;
        public static int warning = 2130968605;
        public static int info = 2130968593;
        public static int text_primary = 2130968600;
        public static int text_secondary = 2130968601;
        public static int text_tertiary = 2130968602;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2131623936;
        public static int data_extraction_rules = 2131623937;
    }

    public static final class style {
        private style() {}

        public static int Theme_TiziClient = 2131492872;
    }
}
