package ir.almelix.mpapp.models;


/**
 * One slide of the intro pager; the slides come in root config's intro_items.
 */
public class IntroItemsItem {
}
