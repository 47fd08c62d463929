package functions;

import core.FunctionRoot;

public interface Function4 extends FunctionRoot {
Object invoke(Object o1, Object o2, Object o3, Object o4);
}
