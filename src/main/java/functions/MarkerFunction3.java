package functions;

import core.FunctionRoot;

public interface MarkerFunction3 extends FunctionRoot {
}
