package app.charge.viewmodel

/** Base of the app's view models: error handling and the signals of BaseErrorViewModel. */
abstract class BaseViewModel : BaseErrorViewModel()
