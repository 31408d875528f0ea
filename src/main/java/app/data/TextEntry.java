/*
 * Mutable pair of a title and a content string, both null until assigned.
 */
package app.data;

public final class TextEntry {
    public String title;
    public String content;
}
