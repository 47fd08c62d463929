package navigation

typealias AdSwitch = app.ads.AdSwitch
