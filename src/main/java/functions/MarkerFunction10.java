package functions;

import core.FunctionRoot;

public interface MarkerFunction10 extends FunctionRoot {
}
