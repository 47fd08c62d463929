package functions;

import core.FunctionRoot;

public interface MarkerFunction14 extends FunctionRoot {
}
