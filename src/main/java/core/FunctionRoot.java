package core;

/** The root of the function interfaces: Kotlin's own. */
public interface FunctionRoot extends kotlin.Function<Object> {
}
