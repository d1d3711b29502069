/*
 * Maps each appcompat string resource name to an integer identifier, used wherever text such as
 * descriptions, hints or labels is looked up by field name.
 */
package android.support.v7.appcompat;

public final class R$string {
    public static final int abc_action_bar_home_description = 2131165185;
    /**
     * Numeric order does not follow declaration order: this value is 2131165389, while the field
     * above is 2131165185 and the one below is 2131165186, so sorting or ranging over these
     * identifiers gives no meaningful grouping.
     */
    public static final int abc_action_bar_home_description_format = 2131165389;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165390;
    public static final int abc_action_bar_up_description = 2131165186;
    public static final int abc_action_menu_overflow_description = 2131165187;
    public static final int abc_action_mode_done = 2131165188;
    public static final int abc_activity_chooser_view_see_all = 2131165189;
    public static final int abc_activitychooserview_choose_application = 2131165190;
    public static final int abc_search_hint = 2131165391;
    public static final int abc_searchview_description_clear = 2131165191;
    public static final int abc_searchview_description_query = 2131165192;
    public static final int abc_searchview_description_search = 2131165193;
    public static final int abc_searchview_description_submit = 2131165194;
    public static final int abc_searchview_description_voice = 2131165195;
    public static final int abc_shareactionprovider_share_with = 2131165196;
    public static final int abc_shareactionprovider_share_with_application = 2131165197;
    public static final int abc_toolbar_collapse_description = 2131165392;
}
