/*
 * Value pair of a library name and a version string, compared by both fields.
 */
package app.version;

import app.debug.MiscUtils;

public final class LibraryVersion {
  public final String libraryName;
  public final String version;

  public LibraryVersion(String libraryName, String version) {
    this.libraryName = libraryName;
    // Only version is checked for null. A null name is accepted here but makes equals and hashCode
    // throw NullPointerException.
    if (version == null) {
      throw new NullPointerException("Null version");
    } else {
      this.version = version;
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return this.libraryName.equals(that.libraryName) && this.version.equals(that.version);
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // Multiplication binds tighter than XOR, so this is ((nameHash ^ 1000003) * 1000003) ^
    // versionHash, with int overflow wrapping.
    return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
  }

  @Override
  public final String toString() {
    return MiscUtils.appendAndBuild(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
  }
}
