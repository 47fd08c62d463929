package functions;

import core.FunctionRoot;

public interface Function0 extends FunctionRoot {
Object invoke();
}
