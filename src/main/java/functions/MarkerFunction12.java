package functions;

import core.FunctionRoot;

public interface MarkerFunction12 extends FunctionRoot {
}
