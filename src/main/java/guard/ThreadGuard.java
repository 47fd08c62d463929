package guard;

public abstract class ThreadGuard {
}
