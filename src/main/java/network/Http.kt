package network

// The network layer lives in app.http; this package name is another spelling of it.
typealias HttpResponse = app.http.HttpResponse
typealias ResponseCallback = app.http.ResponseCallback
