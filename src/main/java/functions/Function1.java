package functions;

import core.FunctionRoot;

public interface Function1 extends FunctionRoot {
Object invoke(Object o1);
}
