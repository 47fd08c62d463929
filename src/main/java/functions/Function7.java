package functions;

import core.FunctionRoot;

public interface Function7 extends FunctionRoot {
Object invoke(Object o1, Object o2, Object o3, Object o4, Object o5, Object o6, Object o7);
}
