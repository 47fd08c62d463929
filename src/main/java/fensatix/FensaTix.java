package fensatix;

public final class FensaTix {
}
