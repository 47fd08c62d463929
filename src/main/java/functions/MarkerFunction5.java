package functions;

import core.FunctionRoot;

public interface MarkerFunction5 extends FunctionRoot {
}
