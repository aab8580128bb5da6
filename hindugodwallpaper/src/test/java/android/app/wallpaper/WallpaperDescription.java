package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in method
 * signatures, so WallpaperManager fails to load on SDK 35 without it. Nothing calls it there.
 */
public class WallpaperDescription {
}
