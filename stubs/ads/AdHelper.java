// Stand-in for the splash ad helper (ads.AdHelper), written from this app's calls: the app only creates it.
package ads;

public class AdHelper {
}
