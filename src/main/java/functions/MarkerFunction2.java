package functions;

import core.FunctionRoot;

public interface MarkerFunction2 extends FunctionRoot {
}
