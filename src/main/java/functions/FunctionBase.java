package functions;

import core.FunctionRoot;

public interface FunctionBase extends FunctionRoot {
}
