/*
 * Abstract WalkEntry subclass that adds nothing beyond passing its file to the superclass.
 */
package app.io;

import java.io.File;

public abstract class FileEntry extends WalkEntry
{
    public FileEntry(File file)
    {
        super(file);
    }
}
