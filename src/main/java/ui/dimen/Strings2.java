package ui.dimen;

/** Another spelling of the hidden-string helper. */
public abstract class Strings2 extends Strings {
}
