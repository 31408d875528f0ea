package listeners;

/** A device of the other-devices list: its name and picture. */
public class DeviceItem {
    public final String name;
    public final int imageRes;

    public DeviceItem(String name, int imageRes) {
        this.name = name;
        this.imageRes = imageRes;
    }
}
