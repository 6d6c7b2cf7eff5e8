/*
 * Holds integer identifiers for drawable images as compile-time constants in a nested class, so
 * callers name an image by field instead of a raw number. Neither class keeps instance state.
 * Because each field is static final with a literal initializer, Java inlines the number into any
 * class that reads it, so a changed value only reaches callers once they are recompiled.
 */
package com.brirovia.adlibs;

/**
 * Acts only as a namespace for the nested holder; final blocks subclassing, though the public
 * constructor still allows instances, which hold nothing.
 */
public final class AdLibsResources {
    public AdLibsResources() {
    }

    /**
     * Values rise in step with field order and are all distinct, so a number identifies exactly
     * one field here.
     */
    public static final class Drawable {
        /**
         * These five entries run consecutively from 2130837504 to 2130837508; 2130837509 and
         * 2130837510 are assigned to no field in this class.
         */
        public static final int cast_ic_notification_0 = 2130837504;
        public static final int cast_ic_notification_1 = 2130837505;
        public static final int cast_ic_notification_2 = 2130837506;
        public static final int cast_ic_notification_connecting = 2130837507;
        public static final int cast_ic_notification_on = 2130837508;
        public static final int common_full_open_on_phone = 2130837511;
        /**
         * Each button family lists a base entry followed by disabled, focused, normal and pressed
         * variants one number apart, for example 2130837512 for the base icon and 2130837516 for
         * its pressed form.
         */
        public static final int common_google_signin_btn_icon_dark = 2130837512;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837513;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837514;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837515;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837516;
        public static final int common_google_signin_btn_icon_light = 2130837517;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837518;
        public static final int common_google_signin_btn_icon_light_focused = 2130837519;
        public static final int common_google_signin_btn_icon_light_normal = 2130837520;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837521;
        public static final int common_google_signin_btn_text_dark = 2130837522;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837523;
        public static final int common_google_signin_btn_text_dark_focused = 2130837524;
        public static final int common_google_signin_btn_text_dark_normal = 2130837525;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837526;
        public static final int common_google_signin_btn_text_light = 2130837527;
        public static final int common_google_signin_btn_text_light_disabled = 2130837528;
        public static final int common_google_signin_btn_text_light_focused = 2130837529;
        public static final int common_google_signin_btn_text_light_normal = 2130837530;
        public static final int common_google_signin_btn_text_light_pressed = 2130837531;
        public static final int common_ic_googleplayservices = 2130837532;
        /**
         * This family repeats the same ten-entry layout of icon and text, dark and light, starting
         * at 2130837533, right after 2130837532.
         */
        public static final int common_plus_signin_btn_icon_dark = 2130837533;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837534;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837535;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837536;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837537;
        public static final int common_plus_signin_btn_icon_light = 2130837538;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837539;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837540;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837541;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837542;
        public static final int common_plus_signin_btn_text_dark = 2130837543;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837544;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837545;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837546;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837547;
        public static final int common_plus_signin_btn_text_light = 2130837548;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837549;
        public static final int common_plus_signin_btn_text_light_focused = 2130837550;
        public static final int common_plus_signin_btn_text_light_normal = 2130837551;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837552;
        /**
         * After 2130837556 the sequence skips 2130837557 before the next group.
         */
        public static final int ic_plusone_medium_off_client = 2130837553;
        public static final int ic_plusone_small_off_client = 2130837554;
        public static final int ic_plusone_standard_off_client = 2130837555;
        public static final int ic_plusone_tall_off_client = 2130837556;
        /**
         * Numbering follows the text order of the names, not the numeric suffix: inappad_10 gets
         * 2130837559, one above inappad_1, and inappad_2 follows at 2130837560, so adding a suffix
         * to a base number does not yield its identifier.
         */
        public static final int inappad_1 = 2130837558;
        public static final int inappad_10 = 2130837559;
        public static final int inappad_2 = 2130837560;
        public static final int inappad_3 = 2130837561;
        public static final int inappad_4 = 2130837562;
        public static final int inappad_5 = 2130837563;
        public static final int inappad_6 = 2130837564;
        public static final int inappad_7 = 2130837565;
        public static final int inappad_8 = 2130837566;
        public static final int inappad_9 = 2130837567;
        /**
         * The second series keeps that ordering, with inappad_world_1 at 2130837568 and
         * inappad_world_10 at 2130837569, continuing directly from inappad_9 at 2130837567.
         */
        public static final int inappad_world_1 = 2130837568;
        public static final int inappad_world_10 = 2130837569;
        public static final int inappad_world_2 = 2130837570;
        public static final int inappad_world_3 = 2130837571;
        public static final int inappad_world_4 = 2130837572;
        public static final int inappad_world_5 = 2130837573;
        public static final int inappad_world_6 = 2130837574;
        public static final int inappad_world_7 = 2130837575;
        public static final int inappad_world_8 = 2130837576;
        public static final int inappad_world_9 = 2130837577;
        public static final int mk_icon = 2130837578;
        public static final int openxad_initialize = 2130837579;
        public static final int places_ic_clear = 2130837580;
        public static final int places_ic_search = 2130837581;
        public static final int powered_by_google_dark = 2130837582;
        /**
         * Highest value in the class; a new entry needs a number not used above to keep each
         * identifier distinct.
         */
        public static final int powered_by_google_light = 2130837583;

        /**
         * Does nothing; every member is static and is read without an instance.
         */
        public Drawable() {
        }
    }
}
