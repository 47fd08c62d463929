package app.viewmodel;

public final class ToggleState {
    private boolean enabled;
    private boolean pending;

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isPending() {
        return this.pending;
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
    }
}
