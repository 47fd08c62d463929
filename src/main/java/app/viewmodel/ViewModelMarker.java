package app.viewmodel;

public interface ViewModelMarker {
}
