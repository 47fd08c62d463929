package functions;

import core.FunctionRoot;

public interface MarkerFunction9 extends FunctionRoot {
}
