/*
 * Builds a user-agent string of name/version tokens. The versions given to the constructor are
 * formatted once, and each getUserAgent call appends whatever the registry's version set holds at
 * that moment. The registry's versions field is cast to HashSet and locked while it is read, which
 * keeps out writers that lock the same set.
 */
package app.version;

import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class VersionUserAgentPublisher implements UserAgentPublisher {
    public final String userAgent;
    public final HeartBeatSingleton registry;

    /**
     * @param setOfVersions {@code Set} of {@code LibraryVersion}.
     */
    public VersionUserAgentPublisher(Set<LibraryVersion> setOfVersions, HeartBeatSingleton registry) {
        this.userAgent = toUserAgentString(setOfVersions);
        this.registry = registry;
    }

    @Override
    public final String getUserAgent() {
        // 每次取已注册版本的只读快照
        Set<LibraryVersion> registered;
        // This first locked view only decides whether anything is registered. An empty registry
        // returns the constructor's string with no trailing space.
        synchronized ((HashSet) registry.versions) {
            registered = Collections.unmodifiableSet((HashSet) registry.versions);
        }
        if (registered.isEmpty()) {
            return userAgent;
        }
        Set<LibraryVersion> latest;
        // The copy is taken under the lock, so the formatting below iterates a snapshot rather
        // than the live set.
        synchronized ((HashSet) registry.versions) {
            latest = Collections.unmodifiableSet(new HashSet<LibraryVersion>((HashSet) registry.versions));
        }
        return userAgent + ' ' + toUserAgentString(latest);
    }

    /**
     * Joins entries as name/version with single spaces and no trailing space, in the set's
     * iteration order. For example, {a 1.0, b 2.0} can give "a/1.0 b/2.0", and an empty set gives
     * an empty string.
     */
    public static String toUserAgentString(Set<LibraryVersion> setOfVersions) {
        StringBuilder libraryVersionsString = new StringBuilder();
        for (Iterator<LibraryVersion> iterator = setOfVersions.iterator(); iterator.hasNext(); ) {
            LibraryVersion libraryVersion = iterator.next();
            libraryVersionsString.append(libraryVersion.libraryName);
            libraryVersionsString.append('/');
            libraryVersionsString.append(libraryVersion.version);
            if (iterator.hasNext()) {
                libraryVersionsString.append(' ');
            }
        }
        return libraryVersionsString.toString();
    }
}
