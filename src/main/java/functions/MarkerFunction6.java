package functions;

import core.FunctionRoot;

public interface MarkerFunction6 extends FunctionRoot {
}
