package functions;

import core.FunctionRoot;

public interface MarkerFunction11 extends FunctionRoot {
}
