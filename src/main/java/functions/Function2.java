package functions;

import core.FunctionRoot;

public interface Function2 extends FunctionRoot {
Object invoke(Object o1, Object o2);
}
