/*
 * Static holder for a fixed default instance and an override field that starts null.
 */
package toolbar.defaults;

import androidx.appcompat.widget.t1;

public abstract class ToolbarDefaults {

    public static final t1 defaultStyle = new t1(null, null, null);

    public static t1 styleOverride;
}
