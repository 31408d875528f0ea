/*
 * Wraps a file so that takeFile hands it out once; every later call returns null until taken is
 * cleared again.
 */
package app.io;

import java.io.File;

public final class SingleUseFileEntry extends WalkEntry
{
    public boolean taken;

    @Override
    public final File takeFile()
    {
        if (!taken)
        {
            taken = true;
            return file;
        }
        return null;
    }

    public SingleUseFileEntry(File file)
    {
        super(file);
    }
}
