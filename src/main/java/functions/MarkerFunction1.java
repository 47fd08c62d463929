package functions;

import core.FunctionRoot;

public interface MarkerFunction1 extends FunctionRoot {
}
