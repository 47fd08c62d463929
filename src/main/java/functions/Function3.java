package functions;

import core.FunctionRoot;

public interface Function3 extends FunctionRoot {
Object invoke(Object o1, Object o2, Object o3);
}
