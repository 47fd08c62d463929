package functions;

import core.FunctionRoot;

public interface MarkerFunction7 extends FunctionRoot {
}
