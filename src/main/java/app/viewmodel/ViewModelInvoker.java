package app.viewmodel;

import functions.Function1;

public final class ViewModelInvoker implements Function1 {
    public final ViewModelController first;
    public final ViewModelEntry second;

    // options is accepted but not kept
    public ViewModelInvoker(ViewModelController controller, ViewModelEntry entry, ViewModelController.Options options) {
        this.first = controller;
        this.second = entry;
    }

    @Override
    public final Object invoke(Object obj) {
        return ViewModelController.handle(this.first, this.second, null, (ViewModelEvent) obj);
    }
}
