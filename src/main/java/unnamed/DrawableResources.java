/*
 * Fixed integer identifiers for drawable resources: the launcher icon, notification backgrounds
 * and segment images. Nothing here is computed. Each value must match the identifier the resource
 * table assigns to that drawable, or code that looks images up by these constants gets the wrong
 * image or none.
 */
package unnamed;

/** Drawable defines */
public final class DrawableResources {
    public static final int ic_launcher = 2131165351;
    public static final int notification_action_background = 2131165368;
    public static final int notification_bg = 2131165369;
    public static final int notification_bg_low = 2131165370;
    public static final int notification_bg_low_normal = 2131165371;
    public static final int notification_bg_low_pressed = 2131165372;
    public static final int notification_bg_normal = 2131165373;
    public static final int notification_bg_normal_pressed = 2131165374;
    public static final int notification_icon_background = 2131165375;
    public static final int notification_template_icon_bg = 2131165376;
    public static final int notification_template_icon_low_bg = 2131165377;
    public static final int notification_tile_bg = 2131165378;
    public static final int notify_panel_notification_icon_bg = 2131165379;
    /**
     * The seg_ entries come in pairs, a plain name and a _dark name, for the decimal point and the
     * up, down, left, right and middle segments.
     */
    public static final int seg_decimal = 2131165408;
    public static final int seg_decimal_dark = 2131165409;
    public static final int seg_down = 2131165410;
    public static final int seg_down_dark = 2131165411;
    public static final int seg_left = 2131165412;
    public static final int seg_left_dark = 2131165413;
    public static final int seg_middle = 2131165414;
    public static final int seg_middle_dark = 2131165415;
    public static final int seg_right = 2131165416;
    public static final int seg_right_dark = 2131165417;
    public static final int seg_up = 2131165418;
    public static final int seg_up_dark = 2131165419;
}
