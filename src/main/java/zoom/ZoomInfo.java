package zoom;

/** One zoom step: the Camera.Parameters zoom index and its label, e.g. "1x". */
public class ZoomInfo {
    public final int zoom;
    public final String label;

    public ZoomInfo(int zoom, String label) {
        this.zoom = zoom;
        this.label = label;
    }
}
