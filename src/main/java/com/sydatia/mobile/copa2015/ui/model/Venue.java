/*
 * Describes eight stadium venues. Each one turns six resource ids into a single ContentItem, built
 * once when the enum initializes. The indicator is a string resource tagged TEXT, where
 * ShortcutType uses an image icon instead. getAll returns all eight items in declaration order,
 * which is alphabetical by city.
 */
package com.sydatia.mobile.copa2015.ui.model;

import com.sydatia.mobile.copa2015.R;

import java.util.Arrays;
import java.util.List;

public enum Venue
{
    /**
     * Arguments follow the constructor order: indicator string, stadium drawable, title, summary,
     * button text, URL. All of them are plain ints, so swapping two still compiles and shows the
     * wrong resource.
     */
    ANTOFAGASTA(
            R.string.antofagasta_indicator,
            R.drawable.stadium_antofagasta,
            R.string.antofagasta_title,
            R.string.antofagasta_summary,
            R.string.antofagasta_button_text,
            R.string.antofagasta_url),

    CONCEPCION(
            R.string.concepcion_indicator,
            R.drawable.stadium_concepcion,
            R.string.concepcion_title,
            R.string.concepcion_summary,
            R.string.concepcion_button_text,
            R.string.concepcion_url),

    LA_SERENA(
            R.string.la_serena_indicator,
            R.drawable.stadium_laserena,
            R.string.la_serena_title,
            R.string.la_serena_summary,
            R.string.la_serena_button_text,
            R.string.la_serena_url),

    RANCAGUA(
            R.string.rancagua_indicator,
            R.drawable.stadium_rancagua,
            R.string.rancagua_title,
            R.string.rancagua_summary,
            R.string.rancagua_button_text,
            R.string.rancagua_url),

    SANTIAGO(
            R.string.santiago_indicator,
            R.drawable.stadium_santiago,
            R.string.santiago_title,
            R.string.santiago_summary,
            R.string.santiago_button_text,
            R.string.santiago_url),

    TEMUCO(
            R.string.temuco_indicator,
            R.drawable.stadium_temuco,
            R.string.temuco_title,
            R.string.temuco_summary,
            R.string.temuco_button_text,
            R.string.temuco_url),

    VALPARAISO(
            R.string.valparaiso_indicator,
            R.drawable.stadium_valparaiso,
            R.string.valparaiso_title,
            R.string.valparaiso_summary,
            R.string.valparaiso_button_text,
            R.string.valparaiso_url),

    VINA_DEL_MAR(
            R.string.vina_del_mar_indicator,
            R.drawable.stadium_vinadelmar,
            R.string.vina_del_mar_title,
            R.string.vina_del_mar_summary,
            R.string.vina_del_mar_button_text,
            R.string.vina_del_mar_url);

    /**
     * Created once per constant and never replaced; getAll hands out these same instances.
     */
    private final ContentItem menuItem;

    /**
     * Only the first argument is wrapped, as a TEXT TypedResource. The other five pass to
     * ContentItem as given, with R.color.transparent placed before urlRes.
     */
    Venue(final int indicatorRes,
          final int imageRes,
          final int titleRes,
          final int summaryRes,
          final int buttonRes,
          final int urlRes)
    {
        // Unlike NationalTeam, venues pass no color of their own; every item uses R.color.transparent.
        this.menuItem = new ContentItem(
                new TypedResource(indicatorRes, ResourceType.TEXT),
                imageRes,
                titleRes,
                summaryRes,
                buttonRes,
                R.color.transparent,
                urlRes);
    }

    /**
     * A new constant also needs an entry here, because the list is written out by hand rather than
     * taken from values().
     */
    public static List<ContentItem> getAll()
    {

        // Each call builds a new fixed-size list, so add or remove throws
        // UnsupportedOperationException; the ContentItem objects inside it are the shared ones.
        return Arrays.asList(
                ANTOFAGASTA.menuItem,
                CONCEPCION.menuItem,
                LA_SERENA.menuItem,
                RANCAGUA.menuItem,
                SANTIAGO.menuItem,
                TEMUCO.menuItem,
                VALPARAISO.menuItem,
                VINA_DEL_MAR.menuItem
        );
    }
}
