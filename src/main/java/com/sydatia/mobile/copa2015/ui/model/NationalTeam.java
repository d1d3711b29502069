/*
 * One constant per team, ordered alphabetically. Each constant builds a ContentItem from seven
 * resource ids at class load, and getAll returns those items in the same order. The flag id is
 * wrapped as an IMAGE TypedResource, and the other six ids go into ContentItem unchanged.
 */
package com.sydatia.mobile.copa2015.ui.model;

import com.sydatia.mobile.copa2015.R;

import java.util.Arrays;
import java.util.List;

/**
 * The twelve teams, each with a flag icon, image, texts, its own bar color and a url.
 */
public enum NationalTeam
{
    /**
     * Argentina is ordinal 0 and getAll index 0; all seven arguments are ints, so swapping two
     * still compiles and only shows the wrong content when run.
     */
    ARGENTINA(
            R.drawable.flag_large_argintina,
            R.drawable.team_argintina,
            R.string.argentina_title,
            R.string.argentina_summary,
            R.string.argentina_button_text,
            R.color.copa_team_bar_argentina,
            R.string.argentina_url),

    /**
     * Index 1 in getAll; with twelve constants the indexes run from 0 to 11.
     */
    BOLIVIA(
            R.drawable.flag_large_bolivia,
            R.drawable.team_bolivia,
            R.string.bolivia_title,
            R.string.bolivia_summary,
            R.string.bolivia_button_text,
            R.color.copa_team_bar_bolivia,
            R.string.bolivia_url),

    /**
     * getAll().get(2) is BRAZIL.menuItem itself, the same object, because getAll reads the fields
     * rather than copying them.
     */
    BRAZIL(
            R.drawable.flag_large_brazil,
            R.drawable.team_brazil,
            R.string.brazil_title,
            R.string.brazil_summary,
            R.string.brazil_button_text,
            R.color.copa_team_bar_brazil,
            R.string.brazil_url),

    /**
     * The flag id becomes new TypedResource(flag id, IMAGE), while the team image id stays a plain
     * int in imageRes.
     */
    CHILE(
            R.drawable.flag_large_chile,
            R.drawable.team_chile,
            R.string.chile_title,
            R.string.chile_summary,
            R.string.chile_button_text,
            R.color.copa_team_bar_chile,
            R.string.chile_url),

    /**
     * Every id must name an existing resource under the exact name used here, or compilation
     * fails.
     */
    COLOMBIA(
            R.drawable.flag_large_columbia,
            R.drawable.team_colombia,
            R.string.colombia_title,
            R.string.colombia_summary,
            R.string.colombia_button_text,
            R.color.copa_team_bar_colombia,
            R.string.colombia_url),

    /**
     * Its color id lands in ContentItem.colorRes as an id, not a color value.
     */
    ECUADOR(
            R.drawable.flag_large_ecuador,
            R.drawable.team_ecuador,
            R.string.ecuador_title,
            R.string.ecuador_summary,
            R.string.ecuador_button_text,
            R.color.copa_team_bar_ecuador,
            R.string.ecuador_url),

    /**
     * Ordinal 6; inserting a team alphabetically before it shifts this and every later index by
     * one.
     */
    JAMAICA(
            R.drawable.flag_large_jamaica,
            R.drawable.team_jamaica,
            R.string.jamaica_title,
            R.string.jamaica_summary,
            R.string.jamaica_button_text,
            R.color.copa_team_bar_jamaica,
            R.string.jamaica_url),

    /**
     * Ordinal 7 and getAll index 7, because declaration order and list order match.
     */
    MEXICO(
            R.drawable.flag_large_mexico,
            R.drawable.team_mexico,
            R.string.mexico_title,
            R.string.mexico_summary,
            R.string.mexico_button_text,
            R.color.copa_team_bar_mexico,
            R.string.mexico_url),

    /**
     * Its URL is a string resource id, so the URL text can differ by locale.
     */
    PARAGUAY(
            R.drawable.flag_large_paraguay,
            R.drawable.team_paraguay,
            R.string.paraguay_title,
            R.string.paraguay_summary,
            R.string.paraguay_button_text,
            R.color.copa_team_bar_paraguay,
            R.string.paraguay_url),

    /**
     * Index 9; values() yields the same sequence as getAll, so ordinals and list positions agree.
     */
    PERU(
            R.drawable.flag_large_peru,
            R.drawable.team_peru,
            R.string.peru_title,
            R.string.peru_summary,
            R.string.peru_button_text,
            R.color.copa_team_bar_peru,
            R.string.peru_url),

    /**
     * Index 10, the second to last entry in getAll.
     */
    URUGUAY(
            R.drawable.flag_large_uruguay,
            R.drawable.team_uruguay,
            R.string.uruguay_title,
            R.string.uruguay_summary,
            R.string.uruguay_button_text,
            R.color.copa_team_bar_uruguay,
            R.string.uruguay_url),

    /**
     * Last constant; the semicolon after its arguments closes the constant list, so a team added
     * after it must take over the semicolon.
     */
    VENEZUELA(
            R.drawable.flag_large_venezuela,
            R.drawable.team_venezuela,
            R.string.venezuela_title,
            R.string.venezuela_summary,
            R.string.venezuela_button_text,
            R.color.copa_team_bar_venezuela,
            R.string.venezuela_url);

    /**
     * Public, unlike the private menuItem fields in ShortcutType and Venue, so callers can reach
     * one team's item directly.
     */
    public final ContentItem menuItem;

    /**
     * Argument order is flag, image, title, summary, button, color, url; ContentItem takes the icon
     * first and the color sixth.
     */
    NationalTeam(final int flagRes,
         final int imageRes,
         final int titleRes,
         final int summaryRes,
         final int buttonRes,
         final int colorRes,
         final int urlRes)
    {
        // One ContentItem per constant, built once with the enum and shared by every caller.
        this.menuItem = new ContentItem(
                new TypedResource(flagRes, ResourceType.IMAGE),
                imageRes,
                titleRes,
                summaryRes,
                buttonRes,
                colorRes,
                urlRes);
    }

    /**
     * Lists all twelve teams in declaration order. A new constant must be added here by hand or it
     * never shows.
     */
    public static List<ContentItem> getAll()
    {
        // Arrays.asList gives a fixed-size list, so add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(
                ARGENTINA.menuItem,
                BOLIVIA.menuItem,
                BRAZIL.menuItem,
                CHILE.menuItem,
                COLOMBIA.menuItem,
                ECUADOR.menuItem,
                JAMAICA.menuItem,
                MEXICO.menuItem,
                PARAGUAY.menuItem,
                PERU.menuItem,
                URUGUAY.menuItem,
                VENEZUELA.menuItem
        );
    }
}
