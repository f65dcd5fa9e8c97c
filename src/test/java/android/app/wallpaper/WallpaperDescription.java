// Empty stand-in for an Android 16 class that Robolectric's WallpaperManager shadow names; without it,
// WallpaperManager can't be set up on SDK 35.
package android.app.wallpaper;

/**
 * Declares no members; only the type's name has to resolve.
 */
public class WallpaperDescription {
}
