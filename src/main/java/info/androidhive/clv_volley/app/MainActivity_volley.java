package info.androidhive.clv_volley.app;

/**
 * Only its simple name is used, as a log tag.
 */
public class MainActivity_volley {
}
