package functions;

import core.FunctionRoot;

public interface MarkerFunction4 extends FunctionRoot {
}
