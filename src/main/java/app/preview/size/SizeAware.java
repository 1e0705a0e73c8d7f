package app.preview.size;

/**
 * A marker interface.
 */
public interface SizeAware
{
}
