package functions;

import core.FunctionRoot;

public interface MarkerFunction13 extends FunctionRoot {
}
