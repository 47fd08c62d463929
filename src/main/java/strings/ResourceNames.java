package strings;

/** Another spelling of the hidden-string helper. */
public abstract class ResourceNames extends ui.dimen.Strings {
}
