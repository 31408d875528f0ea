package localization;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

/**
 * A context in the album's locale that also keeps the configuration it was made from.
 */
public final class LocaleContextWrapper extends ContextWrapper {
    public final Configuration baseConfiguration;

    public LocaleContextWrapper(Context base, Configuration baseConfiguration) {
        super(base);
        this.baseConfiguration = baseConfiguration;
    }
}
