package app.config2

import androidx.lifecycle.ViewModel

// MainActivity's own view model (by viewModels()), shared with its fragments; it holds no state.
class MainViewModel : ViewModel()
