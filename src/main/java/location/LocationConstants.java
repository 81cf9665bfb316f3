package location;

/**
 * Shared constants: two mode flags, a table of span weights, and coordinate-type names for
 * setCoorType; the default option uses COORD_BD09LL.
 */
public class LocationConstants {
    public static final int MODE_FIRST=1;
    public static final int MODE_SECOND=2;
    public static float[] SPAN_WEIGHTS=new float[]{0.1f,0.2f,0.4f,0.6f,0.8f};

    public static final String COORD_GCJ02 = "gcj02";
    public static final String COORD_BD09LL = "bd09ll";
    public static final String COORD_BD09 = "bd09";
}
