package app.config2

import androidx.lifecycle.ViewModel

// MainActivity's own view model (by viewModels()); no member of it is read yet.
class Strings2 : ViewModel()
