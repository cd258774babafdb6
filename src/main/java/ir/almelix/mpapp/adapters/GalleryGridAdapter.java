package ir.almelix.mpapp.adapters;

/**
 * Type of IntroActivity's unused adapter field (declared there, never created); the intro's
 * pages come from AppIntroSliderAdapter.
 */
public class GalleryGridAdapter {
}
