package functions;

import core.FunctionRoot;

public interface MarkerFunction8 extends FunctionRoot {
}
