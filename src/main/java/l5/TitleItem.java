package l5;

/** One tab of the other-devices screen. */
public class TitleItem {
    public String title;
    public boolean selected;
}
